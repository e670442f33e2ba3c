// CZT stand-in written for this project.
package net.sourceforge.czt.z.ast;
public interface DecorExpr extends Expr {
  Expr getExpr();
  Stroke getStroke();
}
