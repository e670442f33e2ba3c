// CZT stand-in written for this project.
package net.sourceforge.czt.circus.ast;
import net.sourceforge.czt.z.ast.Expr;
public interface CircusNameSet extends NameSet {
  Expr getExpr();
}
