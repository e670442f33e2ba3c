// CZT stand-in written for this project.
package net.sourceforge.czt.z.ast;
public interface ZSect extends Sect {
  String getName();
  ZParaList getParaList();
  ZParaList getZParaList();
}
