// CZT stand-in written for this project.
package net.sourceforge.czt.z.ast;
public interface ExprPred extends Pred {
  Expr getExpr();
}
