// CZT stand-in written for this project.
package net.sourceforge.czt.z.ast;
public interface ConstDecl extends Decl {
  Name getName();
  ZName getZName();
  Expr getExpr();
}
