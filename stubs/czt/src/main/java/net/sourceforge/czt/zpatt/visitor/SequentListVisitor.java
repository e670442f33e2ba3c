// CZT stand-in written for this project.
package net.sourceforge.czt.zpatt.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.zpatt.ast.SequentList;
public interface SequentListVisitor<R> extends Visitor<R> { R visitSequentList(SequentList term); }
