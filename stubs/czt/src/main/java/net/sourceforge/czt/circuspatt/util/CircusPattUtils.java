// CZT stand-in written for this project.
package net.sourceforge.czt.circuspatt.util;
import java.util.List;
import net.sourceforge.czt.base.impl.TermImpl;
import net.sourceforge.czt.circus.ast.ActionTransformerPred;
import net.sourceforge.czt.zpatt.ast.SequentList;
import net.sourceforge.czt.zpatt.impl.ZpattAst;
import net.sourceforge.czt.z.ast.Pred;
public final class CircusPattUtils {
  private CircusPattUtils() {}
  /** A law whose provisos are one sequent per predicate, in order. */
  public static CircusLaw createCircusLaw(String name, ActionTransformerPred rel, List<Pred> provisos) {
    SequentList seqs = TermImpl.mk(ZpattAst.SequentListImpl.class);
    for (Pred p : provisos) seqs.add(TermImpl.mk(ZpattAst.SequentImpl.class, p));
    return TermImpl.mk(CircusLaw.class, name, rel, null, seqs);
  }
}
