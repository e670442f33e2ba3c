// CZT stand-in written for this project.
package net.sourceforge.czt.circus.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.circus.ast.SkipAction;
public interface SkipActionVisitor<R> extends Visitor<R> { R visitSkipAction(SkipAction term); }
