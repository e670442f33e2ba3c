// CZT stand-in written for this project.
package net.sourceforge.czt.z.ast;
public interface ApplExpr extends Expr {
  Expr getLeftExpr();
  Expr getRightExpr();
  Boolean getMixfix();
}
