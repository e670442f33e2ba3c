// CZT stand-in written for this project.
package net.sourceforge.czt.oz.ast;
import net.sourceforge.czt.z.ast.Expr;
import net.sourceforge.czt.z.ast.Pred;
public interface PredExpr extends Expr {
  /**
   * Only the getter is declared, unlike CZT's generated AST interfaces, which pair each getter
   * with a setter.
   */
  Pred getPred();
}
