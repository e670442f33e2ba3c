// CZT stand-in written for this project.
package net.sourceforge.czt.z.ast;
public interface VarDecl extends Decl {
  NameList getNameList();
  ZNameList getZNameList();
  Expr getExpr();
}
