// CZT stand-in written for this project.
package net.sourceforge.czt.circuspatt.impl;
import net.sourceforge.czt.base.impl.TermImpl;
import net.sourceforge.czt.base.impl.ListTermImpl;
import net.sourceforge.czt.circus.ast.*;
import net.sourceforge.czt.circuspatt.ast.*;
import net.sourceforge.czt.zpatt.ast.*;
@SuppressWarnings("unchecked")
public final class CircuspattAst {
  /**
   * A CZT joker also carries an id, the second argument of createJokerAction, but these stub
   * classes expose only the name kept as the first child.
   */
  public static class JokerActionImpl extends TermImpl implements JokerAction {
    public String getName() { return (String) child(0); }
  }
  public static class JokerChannelSetImpl extends TermImpl implements JokerChannelSet {
    public String getName() { return (String) child(0); }
  }
  public static class JokerActionBindingImpl extends TermImpl implements JokerActionBinding {
    public JokerAction getJokerAction() { return (JokerAction) child(0); }
    public CircusAction getCircusAction() { return (CircusAction) child(1); }
  }
  public static class JokerChannelSetBindingImpl extends TermImpl implements JokerChannelSetBinding {
    public JokerChannelSet getJokerChannelSet() { return (JokerChannelSet) child(0); }
    public ChannelSet getChannelSet() { return (ChannelSet) child(1); }
  }
}
