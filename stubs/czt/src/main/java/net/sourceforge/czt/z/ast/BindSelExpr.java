// CZT stand-in written for this project.
package net.sourceforge.czt.z.ast;
public interface BindSelExpr extends Expr {
  Expr getExpr();
  Name getName();
  ZName getZName();
}
