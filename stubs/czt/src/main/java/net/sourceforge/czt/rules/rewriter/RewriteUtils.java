// CZT stand-in written for this project.
package net.sourceforge.czt.rules.rewriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.base.impl.TermImpl;
import net.sourceforge.czt.rules.UnboundJokerException;
import net.sourceforge.czt.session.CommandException;
import net.sourceforge.czt.session.SectionManager;
import net.sourceforge.czt.z.ast.*;
import net.sourceforge.czt.z.impl.ZAst;
import net.sourceforge.czt.zpatt.ast.Joker;

/** Schema normalisation: a schema expression becomes [declarations | predicate], from the last loaded specification. */
public final class RewriteUtils {
  private RewriteUtils() {}
  private static final String NORMALIZE = "normalize";

  public static ApplExpr createNormalizeAppl(Expr expr) {
    return TermImpl.mk(ZAst.ApplExprImpl.class, ref(name(NORMALIZE, TermImpl.mk(ZAst.ZStrokeListImpl.class))), expr, false);
  }

  /** Replaces every normalisation application in the term by the normalised schema. */
  public static Term rewrite(Term term, SectionManager manager, String section) throws CommandException, UnboundJokerException {
    // The section argument is ignored in this stub: schema names are looked up only in the last
    // Spec the manager holds, whereas CZT resolves the rewrite against the named section.
    if (term instanceof ApplExpr && ((ApplExpr) term).getLeftExpr() instanceof RefExpr
        && NORMALIZE.equals(((RefExpr) ((ApplExpr) term).getLeftExpr()).getZName().getWord()))
      return normalize(((ApplExpr) term).getRightExpr(), definitions(manager));
    Object[] ch = term.getChildren();
    for (int i = 0; i < ch.length; i++) if (ch[i] instanceof Term) ch[i] = rewrite((Term) ch[i], manager, section);
    return term.create(ch);
  }

  private static Map<String, Expr> definitions(SectionManager manager) {
    Map<String, Expr> defs = new HashMap<String, Expr>();
    List<Spec> specs = manager.values(Spec.class);
    if (!specs.isEmpty()) collect(specs.get(specs.size() - 1), defs, false);
    return defs;
  }

  private static void collect(Object t, Map<String, Expr> defs, boolean inAxPara) {
    Expr e = t instanceof ConstDecl ? ((ConstDecl) t).getExpr() : null;
    if (inAxPara && (e instanceof SchExpr || e instanceof RefExpr || e instanceof DecorExpr))
      defs.put(((ConstDecl) t).getZName().getWord(), ((ConstDecl) t).getExpr());
    if (t instanceof Term) for (Object c : ((Term) t).getChildren()) collect(c, defs, inAxPara || t instanceof AxPara);
  }

  private static SchExpr normalize(Expr e, Map<String, Expr> defs) throws CommandException, UnboundJokerException {
    if (e instanceof Joker) throw new UnboundJokerException(((Joker) e).getName());
    if (e instanceof RefExpr) {
      Expr def = defs.get(((RefExpr) e).getZName().getWord());
      if (def == null) throw new CommandException("no schema named " + ((RefExpr) e).getZName().getWord());
      SchExpr s = normalize(def, defs);
      for (Stroke st : ((RefExpr) e).getZName().getZStrokeList()) s = decorate(s, st);
      return s;
    }
    if (e instanceof DecorExpr) return decorate(normalize(((DecorExpr) e).getExpr(), defs), ((DecorExpr) e).getStroke());
    if (!(e instanceof SchExpr)) throw new CommandException("not a schema: " + e);
    ZSchText text = ((SchExpr) e).getZSchText();
    if (text.getDeclList() instanceof Joker) throw new UnboundJokerException(((Joker) text.getDeclList()).getName());
    List<Decl> decls = new ArrayList<Decl>();
    List<Pred> preds = new ArrayList<Pred>();
    for (Decl d : text.getZDeclList()) {
      if (d instanceof InclDecl) {
        ZSchText inc = normalize(((InclDecl) d).getExpr(), defs).getZSchText();
        for (Decl i : inc.getZDeclList()) if (!decls.contains(i)) decls.add(i);
        preds.add(inc.getPred());
      } else if (!decls.contains(d)) decls.add(d);
    }
    preds.add(text.getPred());
    Pred pred = null;
    for (Pred p : preds)
      if (p != null && !(p instanceof TruePred)) pred = pred == null ? p : TermImpl.mk(ZAst.AndPredImpl.class, pred, p, And.Wedge);
    return schema(decls, pred == null ? TermImpl.mk(ZAst.TruePredImpl.class) : pred);
  }

  private static SchExpr schema(List<Decl> decls, Pred pred) {
    return TermImpl.mk(ZAst.SchExprImpl.class, TermImpl.mk(ZAst.ZSchTextImpl.class, TermImpl.mk(ZAst.ZDeclListImpl.class, decls.toArray()), pred));
  }

  /** The declared names and their uses in the predicate get the stroke. */
  private static SchExpr decorate(SchExpr s, Stroke stroke) {
    List<ZName> declared = new ArrayList<ZName>();
    for (Decl d : s.getZSchText().getZDeclList())
      if (d instanceof VarDecl) for (Name n : ((VarDecl) d).getZNameList()) declared.add((ZName) n);
      else if (d instanceof ConstDecl) declared.add(((ConstDecl) d).getZName());
    return (SchExpr) rename(s, declared, stroke);
  }

  private static Object rename(Object t, List<ZName> declared, Stroke stroke) {
    if (t instanceof ZName && declared.contains(t)) {
      ZStrokeList strokes = TermImpl.mk(ZAst.ZStrokeListImpl.class, ((ZName) t).getZStrokeList().toArray());
      strokes.add(stroke);
      return name(((ZName) t).getWord(), strokes);
    }
    if (!(t instanceof Term)) return t;
    Object[] ch = ((Term) t).getChildren();
    for (int i = 0; i < ch.length; i++) ch[i] = rename(ch[i], declared, stroke);
    return ((Term) t).create(ch);
  }

  private static ZName name(String word, ZStrokeList strokes) { return TermImpl.mk(ZAst.ZNameImpl.class, word, strokes); }
  private static RefExpr ref(ZName n) { return TermImpl.mk(ZAst.RefExprImpl.class, n, TermImpl.mk(ZAst.ZExprListImpl.class), false, false); }
}
