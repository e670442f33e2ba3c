// CZT stand-in written for this project.
package net.sourceforge.czt.circus.ast;
public interface ParAction extends Action2 {
  NameSet getLeftNameSet();
}
