// CZT stand-in written for this project.
package net.sourceforge.czt.circus.ast;
public interface Action2 extends CircusAction {
  CircusAction getLeftAction();
  CircusAction getRightAction();
}
