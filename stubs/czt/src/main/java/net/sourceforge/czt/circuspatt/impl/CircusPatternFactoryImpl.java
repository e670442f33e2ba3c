// CZT stand-in written for this project.
package net.sourceforge.czt.circuspatt.impl;
import java.util.List;
import net.sourceforge.czt.base.ast.*;
import net.sourceforge.czt.z.ast.*;
import net.sourceforge.czt.circus.ast.*;
import net.sourceforge.czt.zpatt.ast.*;
import net.sourceforge.czt.circuspatt.ast.*;
import net.sourceforge.czt.base.impl.ListTermImpl;
import net.sourceforge.czt.circuspatt.ast.CircusPatternFactory;
import static net.sourceforge.czt.base.impl.TermImpl.mk;
import static net.sourceforge.czt.z.impl.ZAst.*;
import static net.sourceforge.czt.circus.impl.CircusAst.*;
import static net.sourceforge.czt.zpatt.impl.ZpattAst.*;
import static net.sourceforge.czt.circuspatt.impl.CircuspattAst.*;
public class CircusPatternFactoryImpl implements CircusPatternFactory {
  public ActionTransformerPred createActionTransformerPred(Object id, Transformation t, Model m, List<? extends CircusAction> actions) { return mk(ActionTransformerPredImpl.class, t, m, mk(ListTermImpl.class, actions.toArray())); }
  public AndPred createAndPred(List<? extends Pred> preds, And and) { return mk(AndPredImpl.class, preds.get(0), preds.get(1), and); }
  public ApplExpr createApplExpr(List<? extends Expr> exprs, Boolean mixfix) { return mk(ApplExprImpl.class, exprs.get(0), exprs.get(1), mixfix); }
  public CircusNameSet createCircusNameSet(Expr expr) { return mk(CircusNameSetImpl.class, expr); }
  public IffPred createIffPred(List<? extends Pred> preds) { return mk(IffPredImpl.class, preds.get(0), preds.get(1)); }
  /**
   * The id argument is ignored here and in the joker creators below, so the new joker holds only
   * its name. The CZT factory also stores the given id on the joker.
   */
  public JokerAction createJokerAction(String name, String id) { return mk(JokerActionImpl.class, name); }
  public JokerChannelSet createJokerChannelSet(String name, String id) { return mk(JokerChannelSetImpl.class, name); }
  public JokerDeclList createJokerDeclList(String name, String id) { return mk(JokerDeclListImpl.class, name); }
  public JokerExpr createJokerExpr(String name, String id) { return mk(JokerExprImpl.class, name); }
  public JokerPred createJokerPred(String name, String id) { return mk(JokerPredImpl.class, name); }
  public MemPred createMemPred(List<? extends Expr> exprs, Boolean mixfix) { return mk(MemPredImpl.class, exprs.get(0), exprs.get(1), mixfix); }
  public ParallelAction createParallelAction(List<? extends CircusAction> actions, List<? extends NameSet> nameSets, ChannelSet cs) { return mk(ParallelActionImpl.class, actions.get(0), actions.get(1), nameSets.get(0), cs, nameSets.get(1)); }
  public RefExpr createRefExpr() { return mk(RefExprImpl.class, null, null, null, null); }
  public RefExpr createRefExpr(Name name, ExprList exprs, Boolean mixfix, Boolean explicit) { return mk(RefExprImpl.class, name, exprs, mixfix, explicit); }
  public SchExpr createSchExpr(SchText text) { return mk(SchExprImpl.class, text); }
  public SchExprAction createSchExprAction(Expr expr) { return mk(SchExprActionImpl.class, expr); }
  public SeqAction createSeqAction(List<? extends CircusAction> actions) { return mk(SeqActionImpl.class, actions.get(0), actions.get(1)); }
  public Sequent createSequent(Pred pred) { return mk(SequentImpl.class, pred); }
  public SequentList createSequentList() { return mk(SequentListImpl.class); }
  public SetExpr createSetExpr(ExprList exprs) { return mk(SetExprImpl.class, exprs); }
  public TruePred createTruePred() { return mk(TruePredImpl.class); }
  public TupleExpr createTupleExpr(ExprList exprs) { return mk(TupleExprImpl.class, exprs); }
  public ZExprList createZExprList() { return mk(ZExprListImpl.class); }
  public ZExprList createZExprList(List<? extends Expr> exprs) { return mk(ZExprListImpl.class, exprs.toArray()); }
  public ZDeclList createZDeclList(List<? extends Decl> decls) { return mk(ZDeclListImpl.class, decls.toArray()); }
  public ZNameList createZNameList(List<? extends Name> names) { return mk(ZNameListImpl.class, names.toArray()); }
  /**
   * The id argument is dropped, so the new name carries only its word and strokes. The CZT factory
   * records that id on the ZName it creates.
   */
  public ZName createZName(String word, ZStrokeList strokes, String id) { return mk(ZNameImpl.class, word, strokes); }
  public ZSchText createZSchText(DeclList decls, Pred pred) { return mk(ZSchTextImpl.class, decls, pred); }
  public ZStrokeList createZStrokeList() { return mk(ZStrokeListImpl.class); }
  public VarDecl createVarDecl(NameList names, Expr expr) { return mk(VarDeclImpl.class, names, expr); }
}
