// CZT stand-in written for this project.
package net.sourceforge.czt.z.ast;
public interface ZSchText extends SchText {
  DeclList getDeclList();
  ZDeclList getZDeclList();
  Pred getPred();
}
