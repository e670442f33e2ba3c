// CZT stand-in written for this project.
package net.sourceforge.czt.circuspatt.impl;
import net.sourceforge.czt.base.impl.TermImpl;
import net.sourceforge.czt.base.impl.ListTermImpl;
import net.sourceforge.czt.circus.ast.*;
import net.sourceforge.czt.circuspatt.ast.*;
import net.sourceforge.czt.zpatt.ast.*;
@SuppressWarnings("unchecked")
public final class CircuspattAst {
  public static class JokerActionImpl extends TermImpl implements JokerAction {
    public String getName() { return (String) c(0); }
  }
  public static class JokerChannelSetImpl extends TermImpl implements JokerChannelSet {
    public String getName() { return (String) c(0); }
  }
  public static class JokerActionBindingImpl extends TermImpl implements JokerActionBinding {
    public JokerAction getJokerAction() { return (JokerAction) c(0); }
    public CircusAction getCircusAction() { return (CircusAction) c(1); }
  }
  public static class JokerChannelSetBindingImpl extends TermImpl implements JokerChannelSetBinding {
    public JokerChannelSet getJokerChannelSet() { return (JokerChannelSet) c(0); }
    public ChannelSet getChannelSet() { return (ChannelSet) c(1); }
  }
}
