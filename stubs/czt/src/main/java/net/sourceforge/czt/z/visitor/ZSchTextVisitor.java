// CZT stand-in written for this project.
package net.sourceforge.czt.z.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.z.ast.ZSchText;
public interface ZSchTextVisitor<R> extends Visitor<R> { R visitZSchText(ZSchText term); }
