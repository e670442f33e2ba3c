// CZT stand-in written for this project.
package net.sourceforge.czt.circus.util;
import net.sourceforge.czt.circus.ast.*;
import net.sourceforge.czt.z.ast.Para;
public final class CircusUtils {
  private CircusUtils() {}
  public static final Model DEFAULT_REFINEMENT_MODEL = Model.FlDv;
  public static boolean isCircusGlobalPara(Para p) {
    return p instanceof ChannelPara || p instanceof ChannelSetPara || p instanceof ProcessPara;
  }
  public static boolean isCircusInnerProcessPara(Para p) {
    return p instanceof ActionPara || p instanceof NameSetPara || p instanceof TransformerPara;
  }
}
