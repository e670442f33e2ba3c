// CZT stand-in written for this project.
package net.sourceforge.czt.circus.ast;
public interface ParallelAction extends ParAction {
  ChannelSet getChannelSet();
  NameSet getRightNameSet();
}
