// CZT stand-in written for this project.
package net.sourceforge.czt.z.ast;
public interface RenameExpr extends Expr {
  Expr getExpr();
  ZRenameList getZRenameList();
}
