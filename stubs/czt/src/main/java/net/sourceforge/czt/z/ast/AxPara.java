// CZT stand-in written for this project.
package net.sourceforge.czt.z.ast;
public interface AxPara extends Para {
  NameList getNameList();
  ZNameList getZNameList();
  SchText getSchText();
  ZSchText getZSchText();
  Box getBox();
}
