// CZT stand-in written for this project.
package net.sourceforge.czt.z.ast;
public interface NumExpr extends Expr {
  ZNumeral getZNumeral();
}
