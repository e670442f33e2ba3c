// CZT stand-in written for this project.
package net.sourceforge.czt.z.ast;
public interface SetExpr extends Expr {
  ExprList getExprList();
  ZExprList getZExprList();
}
