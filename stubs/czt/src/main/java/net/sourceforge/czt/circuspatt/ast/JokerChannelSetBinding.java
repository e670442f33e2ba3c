// CZT stand-in written for this project.
package net.sourceforge.czt.circuspatt.ast;
import net.sourceforge.czt.circus.ast.ChannelSet;
import net.sourceforge.czt.zpatt.ast.Binding;
public interface JokerChannelSetBinding extends Binding {
  JokerChannelSet getJokerChannelSet();
  ChannelSet getChannelSet();
}
