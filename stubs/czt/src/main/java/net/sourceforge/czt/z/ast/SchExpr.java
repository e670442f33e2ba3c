// CZT stand-in written for this project.
package net.sourceforge.czt.z.ast;
public interface SchExpr extends Expr {
  SchText getSchText();
  ZSchText getZSchText();
}
