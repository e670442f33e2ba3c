// CZT stand-in written for this project.
package net.sourceforge.czt.z.ast;
public interface ZName extends Name, Comparable<ZName> {
  String getWord();
  ZStrokeList getStrokeList();
  ZStrokeList getZStrokeList();
  void setStrokeList(ZStrokeList strokes);
}
