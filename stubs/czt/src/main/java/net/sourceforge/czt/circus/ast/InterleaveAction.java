// CZT stand-in written for this project.
package net.sourceforge.czt.circus.ast;
public interface InterleaveAction extends ParAction {
  NameSet getRightNameSet();
}
