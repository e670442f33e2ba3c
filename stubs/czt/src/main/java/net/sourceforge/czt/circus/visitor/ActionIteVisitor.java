// CZT stand-in written for this project.
package net.sourceforge.czt.circus.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.circus.ast.ActionIte;
public interface ActionIteVisitor<R> extends Visitor<R> { R visitActionIte(ActionIte term); }
