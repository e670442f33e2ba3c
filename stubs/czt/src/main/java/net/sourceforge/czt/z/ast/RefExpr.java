// CZT stand-in written for this project.
package net.sourceforge.czt.z.ast;
public interface RefExpr extends Expr {
  Name getName();
  ZName getZName();
  ExprList getExprList();
  ZExprList getZExprList();
  Boolean getMixfix();
  Boolean getExplicit();
}
