// CZT stand-in written for this project.
package net.sourceforge.czt.z.ast;
public interface MemPred extends Pred {
  Expr getLeftExpr();
  Expr getRightExpr();
  Boolean getMixfix();
}
