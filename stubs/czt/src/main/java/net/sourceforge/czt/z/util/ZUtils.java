// CZT stand-in written for this project.
package net.sourceforge.czt.z.util;
import net.sourceforge.czt.z.ast.*;
public final class ZUtils {
  private ZUtils() {}
  public static boolean isZPara(Para p) {
    return p instanceof GivenPara || p instanceof FreePara || p instanceof AxPara || p instanceof ConjPara;
  }
}
