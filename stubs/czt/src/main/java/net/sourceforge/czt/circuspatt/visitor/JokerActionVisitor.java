// CZT stand-in written for this project.
package net.sourceforge.czt.circuspatt.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.circuspatt.ast.JokerAction;
public interface JokerActionVisitor<R> extends Visitor<R> { R visitJokerAction(JokerAction term); }
