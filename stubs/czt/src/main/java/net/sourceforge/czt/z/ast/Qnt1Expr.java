// CZT stand-in written for this project.
package net.sourceforge.czt.z.ast;
public interface Qnt1Expr extends Expr {
  SchText getSchText();
  ZSchText getZSchText();
  Expr getExpr();
}
