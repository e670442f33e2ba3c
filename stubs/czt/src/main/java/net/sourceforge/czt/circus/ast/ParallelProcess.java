// CZT stand-in written for this project.
package net.sourceforge.czt.circus.ast;
public interface ParallelProcess extends Process2 {
  ChannelSet getChannelSet();
}
