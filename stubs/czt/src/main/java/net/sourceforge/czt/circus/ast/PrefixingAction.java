// CZT stand-in written for this project.
package net.sourceforge.czt.circus.ast;
public interface PrefixingAction extends CircusAction {
  Communication getCommunication();
  CircusAction getCircusAction();
}
