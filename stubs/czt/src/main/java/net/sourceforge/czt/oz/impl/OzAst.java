// CZT stand-in written for this project.
package net.sourceforge.czt.oz.impl;
import net.sourceforge.czt.base.impl.TermImpl;
import net.sourceforge.czt.base.impl.ListTermImpl;
import net.sourceforge.czt.oz.ast.*;
import net.sourceforge.czt.z.ast.*;
@SuppressWarnings("unchecked")
public final class OzAst {
  public static class PredExprImpl extends TermImpl implements PredExpr {
    public Pred getPred() { return (Pred) child(0); }
  }
}
