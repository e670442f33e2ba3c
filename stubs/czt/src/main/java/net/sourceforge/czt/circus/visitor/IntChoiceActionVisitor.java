// CZT stand-in written for this project.
package net.sourceforge.czt.circus.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.circus.ast.IntChoiceAction;
public interface IntChoiceActionVisitor<R> extends Visitor<R> { R visitIntChoiceAction(IntChoiceAction term); }
