// CZT stand-in written for this project.
package net.sourceforge.czt.z.impl;
import net.sourceforge.czt.base.impl.TermImpl;
import net.sourceforge.czt.base.impl.ListTermImpl;
import net.sourceforge.czt.base.ast.*;
import net.sourceforge.czt.z.ast.*;
@SuppressWarnings("unchecked")
public final class ZAst {
  public static class SpecImpl extends TermImpl implements Spec {
    public ListTerm<Sect> getSect() { return (ListTerm<Sect>) child(0); }
  }
  public static class ZSectImpl extends TermImpl implements ZSect {
    public String getName() { return (String) child(0); }
    public ZParaList getParaList() { return (ZParaList) child(1); }
    public ZParaList getZParaList() { return childAs(1, ZParaList.class); }
  }
  public static class ZParaListImpl extends ListTermImpl<Para> implements ZParaList {}
  public static class GivenParaImpl extends TermImpl implements GivenPara {
    public NameList getNames() { return (NameList) child(0); }
    public ZNameList getZNameList() { return childAs(0, ZNameList.class); }
  }
  public static class FreeParaImpl extends TermImpl implements FreePara {
    public ZFreetypeList getFreetypeList() { return (ZFreetypeList) child(0); }
  }
  public static class FreetypeImpl extends TermImpl implements Freetype {
    public Name getName() { return (Name) child(0); }
    public ZName getZName() { return childAs(0, ZName.class); }
    public ZBranchList getBranchList() { return (ZBranchList) child(1); }
  }
  public static class BranchImpl extends TermImpl implements Branch {
    public Name getName() { return (Name) child(0); }
    public ZName getZName() { return childAs(0, ZName.class); }
    public Expr getExpr() { return (Expr) child(1); }
  }
  public static class ZBranchListImpl extends ListTermImpl<Branch> implements ZBranchList {}
  public static class ZFreetypeListImpl extends ListTermImpl<Freetype> implements ZFreetypeList {}
  public static class AxParaImpl extends TermImpl implements AxPara {
    public NameList getNameList() { return (NameList) child(0); }
    public ZNameList getZNameList() { return childAs(0, ZNameList.class); }
    public SchText getSchText() { return (SchText) child(1); }
    public ZSchText getZSchText() { return childAs(1, ZSchText.class); }
    public Box getBox() { return (Box) child(2); }
  }
  public static class ConjParaImpl extends TermImpl implements ConjPara {
    public NameList getNameList() { return (NameList) child(0); }
    public ZNameList getZNameList() { return childAs(0, ZNameList.class); }
    public Pred getPred() { return (Pred) child(1); }
  }
  public static class ZSchTextImpl extends TermImpl implements ZSchText {
    public DeclList getDeclList() { return (DeclList) child(0); }
    public ZDeclList getZDeclList() { return childAs(0, ZDeclList.class); }
    public Pred getPred() { return (Pred) child(1); }
  }
  public static class ZDeclListImpl extends ListTermImpl<Decl> implements ZDeclList {}
  public static class VarDeclImpl extends TermImpl implements VarDecl {
    public NameList getNameList() { return (NameList) child(0); }
    public ZNameList getZNameList() { return childAs(0, ZNameList.class); }
    public Expr getExpr() { return (Expr) child(1); }
  }
  public static class ConstDeclImpl extends TermImpl implements ConstDecl {
    public Name getName() { return (Name) child(0); }
    public ZName getZName() { return childAs(0, ZName.class); }
    public Expr getExpr() { return (Expr) child(1); }
  }
  public static class InclDeclImpl extends TermImpl implements InclDecl {
    public Expr getExpr() { return (Expr) child(0); }
  }
  public static class ZNameImpl extends TermImpl implements ZName {
    public String getWord() { return (String) child(0); }
    public ZStrokeList getStrokeList() { return (ZStrokeList) child(1); }
    public ZStrokeList getZStrokeList() { return childAs(1, ZStrokeList.class); }
    public void setStrokeList(ZStrokeList s) { set(1, s); }
    public int compareTo(ZName o) { int r = getWord().compareTo(o.getWord()); return r != 0 ? r : String.valueOf(getStrokeList()).compareTo(String.valueOf(o.getStrokeList())); }
  }
  public static class ZNameListImpl extends ListTermImpl<Name> implements ZNameList {}
  public static class ZStrokeListImpl extends ListTermImpl<Stroke> implements ZStrokeList {}
  public static class NextStrokeImpl extends TermImpl implements NextStroke {}
  public static class InStrokeImpl extends TermImpl implements InStroke {}
  public static class OutStrokeImpl extends TermImpl implements OutStroke {}
  public static class ZExprListImpl extends ListTermImpl<Expr> implements ZExprList {}
  public static class ZRenameListImpl extends ListTermImpl<NewOldPair> implements ZRenameList {}
  public static class NewOldPairImpl extends TermImpl implements NewOldPair {
    public Name getDeclName() { return (Name) child(0); }
    public ZName getZDeclName() { return childAs(0, ZName.class); }
    public Name getRefName() { return (Name) child(1); }
    public ZName getZRefName() { return childAs(1, ZName.class); }
  }
  public static class RefExprImpl extends TermImpl implements RefExpr {
    public Name getName() { return (Name) child(0); }
    public ZName getZName() { return childAs(0, ZName.class); }
    public ExprList getExprList() { return (ExprList) child(1); }
    public ZExprList getZExprList() { return childAs(1, ZExprList.class); }
    public Boolean getMixfix() { return (Boolean) child(2); }
    public Boolean getExplicit() { return (Boolean) child(3); }
  }
  public static class ApplExprImpl extends TermImpl implements ApplExpr {
    public Expr getLeftExpr() { return (Expr) child(0); }
    public Expr getRightExpr() { return (Expr) child(1); }
    public Boolean getMixfix() { return (Boolean) child(2); }
  }
  public static class TupleExprImpl extends TermImpl implements TupleExpr {
    public ExprList getExprList() { return (ExprList) child(0); }
    public ZExprList getZExprList() { return childAs(0, ZExprList.class); }
  }
  public static class SetExprImpl extends TermImpl implements SetExpr {
    public ExprList getExprList() { return (ExprList) child(0); }
    public ZExprList getZExprList() { return childAs(0, ZExprList.class); }
  }
  public static class ProdExprImpl extends TermImpl implements ProdExpr {
    public ExprList getExprList() { return (ExprList) child(0); }
    public ZExprList getZExprList() { return childAs(0, ZExprList.class); }
  }
  public static class SchExprImpl extends TermImpl implements SchExpr {
    public SchText getSchText() { return (SchText) child(0); }
    public ZSchText getZSchText() { return childAs(0, ZSchText.class); }
  }
  public static class DecorExprImpl extends TermImpl implements DecorExpr {
    public Expr getExpr() { return (Expr) child(0); }
    public Stroke getStroke() { return (Stroke) child(1); }
  }
  public static class PowerExprImpl extends TermImpl implements PowerExpr {
    public Expr getExpr() { return (Expr) child(0); }
  }
  public static class NumExprImpl extends TermImpl implements NumExpr {
    public ZNumeral getZNumeral() { return (ZNumeral) child(0); }
  }
  public static class ZNumeralImpl extends TermImpl implements ZNumeral {
    public Integer getValue() { return (Integer) child(0); }
  }
  public static class BindSelExprImpl extends TermImpl implements BindSelExpr {
    public Expr getExpr() { return (Expr) child(0); }
    public Name getName() { return (Name) child(1); }
    public ZName getZName() { return childAs(1, ZName.class); }
  }
  public static class BindExprImpl extends TermImpl implements BindExpr {
    public DeclList getDeclList() { return (DeclList) child(0); }
    public ZDeclList getZDeclList() { return childAs(0, ZDeclList.class); }
  }
  public static class RenameExprImpl extends TermImpl implements RenameExpr {
    public Expr getExpr() { return (Expr) child(0); }
    public ZRenameList getZRenameList() { return (ZRenameList) child(1); }
  }
  public static class AndPredImpl extends TermImpl implements AndPred {
    public Pred getLeftPred() { return (Pred) child(0); }
    public Pred getRightPred() { return (Pred) child(1); }
    public And getAnd() { return (And) child(2); }
  }
  public static class OrPredImpl extends TermImpl implements OrPred {
    public Pred getLeftPred() { return (Pred) child(0); }
    public Pred getRightPred() { return (Pred) child(1); }
  }
  public static class ImpliesPredImpl extends TermImpl implements ImpliesPred {
    public Pred getLeftPred() { return (Pred) child(0); }
    public Pred getRightPred() { return (Pred) child(1); }
  }
  public static class IffPredImpl extends TermImpl implements IffPred {
    public Pred getLeftPred() { return (Pred) child(0); }
    public Pred getRightPred() { return (Pred) child(1); }
  }
  public static class NegPredImpl extends TermImpl implements NegPred {
    public Pred getPred() { return (Pred) child(0); }
  }
  public static class MemPredImpl extends TermImpl implements MemPred {
    public Expr getLeftExpr() { return (Expr) child(0); }
    public Expr getRightExpr() { return (Expr) child(1); }
    public Boolean getMixfix() { return (Boolean) child(2); }
  }
  public static class ExprPredImpl extends TermImpl implements ExprPred {
    public Expr getExpr() { return (Expr) child(0); }
  }
  public static class TruePredImpl extends TermImpl implements TruePred {}
  public static class FalsePredImpl extends TermImpl implements FalsePred {}
  public static class ForallPredImpl extends TermImpl implements ForallPred {
    public SchText getSchText() { return (SchText) child(0); }
    public ZSchText getZSchText() { return childAs(0, ZSchText.class); }
    public Pred getPred() { return (Pred) child(1); }
  }
  public static class ExistsPredImpl extends TermImpl implements ExistsPred {
    public SchText getSchText() { return (SchText) child(0); }
    public ZSchText getZSchText() { return childAs(0, ZSchText.class); }
    public Pred getPred() { return (Pred) child(1); }
  }
}
