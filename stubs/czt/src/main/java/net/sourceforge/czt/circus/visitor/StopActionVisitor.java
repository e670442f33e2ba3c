// CZT stand-in written for this project.
package net.sourceforge.czt.circus.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.circus.ast.StopAction;
public interface StopActionVisitor<R> extends Visitor<R> { R visitStopAction(StopAction term); }
