// CZT stand-in written for this project.
package net.sourceforge.czt.z.ast;
public interface ConjPara extends Para {
  NameList getNameList();
  ZNameList getZNameList();
  Pred getPred();
}
