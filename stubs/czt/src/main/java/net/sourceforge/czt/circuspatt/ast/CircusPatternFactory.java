// CZT stand-in written for this project.
package net.sourceforge.czt.circuspatt.ast;
import java.util.List;
import net.sourceforge.czt.base.ast.*;
import net.sourceforge.czt.z.ast.*;
import net.sourceforge.czt.circus.ast.*;
import net.sourceforge.czt.zpatt.ast.*;
import net.sourceforge.czt.circuspatt.ast.*;
/** Creates Z, Circus and pattern nodes. */
public interface CircusPatternFactory {
  /**
   * Only these creators are declared in this stub, and it extends no other factory; the CZT
   * pattern factory has a creator for every Z, Circus and pattern node kind.
   */
  ActionTransformerPred createActionTransformerPred(Object id, Transformation t, Model m, List<? extends CircusAction> actions);
  AndPred createAndPred(List<? extends Pred> preds, And and);
  ApplExpr createApplExpr(List<? extends Expr> exprs, Boolean mixfix);
  CircusNameSet createCircusNameSet(Expr expr);
  IffPred createIffPred(List<? extends Pred> preds);
  JokerAction createJokerAction(String name, String id);
  JokerChannelSet createJokerChannelSet(String name, String id);
  JokerDeclList createJokerDeclList(String name, String id);
  JokerExpr createJokerExpr(String name, String id);
  JokerPred createJokerPred(String name, String id);
  MemPred createMemPred(List<? extends Expr> exprs, Boolean mixfix);
  ParallelAction createParallelAction(List<? extends CircusAction> actions, List<? extends NameSet> nameSets, ChannelSet cs);
  RefExpr createRefExpr();
  RefExpr createRefExpr(Name name, ExprList exprs, Boolean mixfix, Boolean explicit);
  SchExpr createSchExpr(SchText text);
  SchExprAction createSchExprAction(Expr expr);
  SeqAction createSeqAction(List<? extends CircusAction> actions);
  Sequent createSequent(Pred pred);
  SequentList createSequentList();
  SetExpr createSetExpr(ExprList exprs);
  TruePred createTruePred();
  TupleExpr createTupleExpr(ExprList exprs);
  ZExprList createZExprList();
  ZExprList createZExprList(List<? extends Expr> exprs);
  ZDeclList createZDeclList(List<? extends Decl> decls);
  ZNameList createZNameList(List<? extends Name> names);
  ZName createZName(String word, ZStrokeList strokes, String id);
  ZSchText createZSchText(DeclList decls, Pred pred);
  ZStrokeList createZStrokeList();
  VarDecl createVarDecl(NameList names, Expr expr);
}
