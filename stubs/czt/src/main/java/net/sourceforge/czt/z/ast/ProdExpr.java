// CZT stand-in written for this project.
package net.sourceforge.czt.z.ast;
public interface ProdExpr extends Expr {
  ExprList getExprList();
  ZExprList getZExprList();
}
