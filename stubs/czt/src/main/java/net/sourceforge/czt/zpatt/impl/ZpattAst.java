// CZT stand-in written for this project.
package net.sourceforge.czt.zpatt.impl;
import net.sourceforge.czt.base.impl.TermImpl;
import net.sourceforge.czt.base.impl.ListTermImpl;
import net.sourceforge.czt.base.ast.*;
import net.sourceforge.czt.z.ast.*;
import net.sourceforge.czt.zpatt.ast.*;
/**
 * Unlike CZT, which ships each of these as its own top-level class in this package, the stub nests
 * them in one holder class and defines no accept methods.
 */
@SuppressWarnings("unchecked")
public final class ZpattAst {
  public static class JokerExprImpl extends TermImpl implements JokerExpr {
    public String getName() { return (String) child(0); }
  }
  public static class JokerPredImpl extends TermImpl implements JokerPred {
    public String getName() { return (String) child(0); }
  }
  public static class JokerDeclListImpl extends TermImpl implements JokerDeclList {
    public String getName() { return (String) child(0); }
  }
  public static class JokerExprBindingImpl extends TermImpl implements JokerExprBinding {
    public JokerExpr getJokerExpr() { return (JokerExpr) child(0); }
    public Expr getExpr() { return (Expr) child(1); }
  }
  public static class JokerPredBindingImpl extends TermImpl implements JokerPredBinding {
    public JokerPred getJokerPred() { return (JokerPred) child(0); }
    public Pred getPred() { return (Pred) child(1); }
  }
  public static class JokerDeclListBindingImpl extends TermImpl implements JokerDeclListBinding {
    public JokerDeclList getJokerDeclList() { return (JokerDeclList) child(0); }
    public DeclList getDeclList() { return (DeclList) child(1); }
  }
  public static class SequentImpl extends TermImpl implements Sequent {
    public Pred getPred() { return (Pred) child(0); }
    public void setPred(Pred p) { set(0, p); }
  }
  public static class SequentListImpl extends ListTermImpl<Sequent> implements SequentList {}
}
