// CZT stand-in written for this project.
package net.sourceforge.czt.zpatt.ast;
import net.sourceforge.czt.z.ast.Expr;
public interface JokerExprBinding extends Binding {
  JokerExpr getJokerExpr();
  Expr getExpr();
}
