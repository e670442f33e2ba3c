// CZT stand-in written for this project.
package net.sourceforge.czt.zpatt.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.zpatt.ast.Sequent;
public interface SequentVisitor<R> extends Visitor<R> { R visitSequent(Sequent term); }
