// CZT stand-in written for this project.
package net.sourceforge.czt.z.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.z.ast.ZSect;
public interface ZSectVisitor<R> extends Visitor<R> { R visitZSect(ZSect term); }
