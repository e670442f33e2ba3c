// CZT stand-in written for this project.
package net.sourceforge.czt.z.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.z.ast.ZName;
public interface ZNameVisitor<R> extends Visitor<R> { R visitZName(ZName term); }
