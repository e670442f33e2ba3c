// CZT stand-in written for this project.
package net.sourceforge.czt.z.ast;
public interface InclDecl extends Decl {
  Expr getExpr();
}
