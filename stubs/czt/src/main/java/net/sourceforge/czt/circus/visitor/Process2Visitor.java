// CZT stand-in written for this project.
package net.sourceforge.czt.circus.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.circus.ast.Process2;
public interface Process2Visitor<R> extends Visitor<R> { R visitProcess2(Process2 term); }
