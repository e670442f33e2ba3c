// CZT stand-in written for this project.
package net.sourceforge.czt.circus.ast;
public interface Action1 extends CircusAction {
  CircusAction getCircusAction();
}
