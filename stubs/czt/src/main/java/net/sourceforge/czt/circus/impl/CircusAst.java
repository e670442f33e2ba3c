// CZT stand-in written for this project.
package net.sourceforge.czt.circus.impl;
import net.sourceforge.czt.base.impl.TermImpl;
import net.sourceforge.czt.base.impl.ListTermImpl;
import net.sourceforge.czt.base.ast.*;
import net.sourceforge.czt.circus.ast.*;
import net.sourceforge.czt.z.ast.*;
@SuppressWarnings("unchecked")
public final class CircusAst {
  public static class ChannelParaImpl extends TermImpl implements ChannelPara {
    public DeclList getDeclList() { return (DeclList) child(0); }
    /**
     * These Z getters return null when the child is missing, where CZT throws
     * UnsupportedAstClassException for anything that is not the Z class.
     */
    public ZDeclList getZDeclList() { return childAs(0, ZDeclList.class); }
  }
  public static class ChannelDeclImpl extends TermImpl implements ChannelDecl {
    public NameList getChannelNameList() { return (NameList) child(0); }
    public ZNameList getZChannelNameList() { return childAs(0, ZNameList.class); }
    public Expr getExpr() { return (Expr) child(1); }
  }
  public static class ChannelSetParaImpl extends TermImpl implements ChannelSetPara {
    public Name getName() { return (Name) child(0); }
    public ZName getZName() { return childAs(0, ZName.class); }
    public NameList getGenFormals() { return (NameList) child(1); }
    public ChannelSet getChannelSet() { return (ChannelSet) child(2); }
  }
  public static class CircusChannelSetImpl extends TermImpl implements CircusChannelSet {
    public Expr getExpr() { return (Expr) child(0); }
  }
  public static class BasicChannelSetExprImpl extends TermImpl implements BasicChannelSetExpr {
    public ListTerm<Communication> getCircusCommunicationList() { return (ListTerm<Communication>) child(0); }
  }
  public static class NameSetParaImpl extends TermImpl implements NameSetPara {
    public Name getName() { return (Name) child(0); }
    public ZName getZName() { return childAs(0, ZName.class); }
    public NameSet getNameSet() { return (NameSet) child(1); }
  }
  public static class CircusNameSetImpl extends TermImpl implements CircusNameSet {
    public Expr getExpr() { return (Expr) child(0); }
  }
  public static class ProcessParaImpl extends TermImpl implements ProcessPara {
    public Name getName() { return (Name) child(0); }
    public ZName getZName() { return childAs(0, ZName.class); }
    public NameList getGenFormals() { return (NameList) child(1); }
    public CircusProcess getCircusProcess() { return (CircusProcess) child(2); }
  }
  public static class BasicProcessImpl extends TermImpl implements BasicProcess {
    public ZParaList getParaList() { return (ZParaList) child(0); }
    public ZParaList getZParaList() { return childAs(0, ZParaList.class); }
    public Name getStateName() { return (Name) child(1); }
  }
  public static class CallProcessImpl extends TermImpl implements CallProcess {
    public Name getName() { return (Name) child(0); }
    public ZName getZName() { return childAs(0, ZName.class); }
  }
  public static class SeqProcessImpl extends TermImpl implements SeqProcess {
    public CircusProcess getLeftProcess() { return (CircusProcess) child(0); }
    public CircusProcess getRightProcess() { return (CircusProcess) child(1); }
  }
  public static class ExtChoiceProcessImpl extends TermImpl implements ExtChoiceProcess {
    public CircusProcess getLeftProcess() { return (CircusProcess) child(0); }
    public CircusProcess getRightProcess() { return (CircusProcess) child(1); }
  }
  public static class IntChoiceProcessImpl extends TermImpl implements IntChoiceProcess {
    public CircusProcess getLeftProcess() { return (CircusProcess) child(0); }
    public CircusProcess getRightProcess() { return (CircusProcess) child(1); }
  }
  public static class InterleaveProcessImpl extends TermImpl implements InterleaveProcess {
    public CircusProcess getLeftProcess() { return (CircusProcess) child(0); }
    public CircusProcess getRightProcess() { return (CircusProcess) child(1); }
  }
  public static class ParallelProcessImpl extends TermImpl implements ParallelProcess {
    public CircusProcess getLeftProcess() { return (CircusProcess) child(0); }
    public CircusProcess getRightProcess() { return (CircusProcess) child(1); }
    public ChannelSet getChannelSet() { return (ChannelSet) child(2); }
  }
  public static class HideProcessImpl extends TermImpl implements HideProcess {
    public CircusProcess getCircusProcess() { return (CircusProcess) child(0); }
    public ChannelSet getChannelSet() { return (ChannelSet) child(1); }
  }
  public static class ActionParaImpl extends TermImpl implements ActionPara {
    public Name getName() { return (Name) child(0); }
    public ZName getZName() { return childAs(0, ZName.class); }
    public CircusAction getCircusAction() { return (CircusAction) child(1); }
  }
  public static class SkipActionImpl extends TermImpl implements SkipAction {}
  public static class StopActionImpl extends TermImpl implements StopAction {}
  public static class ChaosActionImpl extends TermImpl implements ChaosAction {}
  public static class PrefixingActionImpl extends TermImpl implements PrefixingAction {
    public Communication getCommunication() { return (Communication) child(0); }
    public CircusAction getCircusAction() { return (CircusAction) child(1); }
  }
  public static class CommunicationImpl extends TermImpl implements Communication {
    public RefExpr getChannelExpr() { return (RefExpr) child(0); }
    public ListTerm<Field> getCircusFieldList() { return (ListTerm<Field>) child(1); }
    public CommPattern getCommPattern() { return (CommPattern) child(2); }
  }
  public static class InputFieldImpl extends TermImpl implements InputField {
    public Name getVariableName() { return (Name) child(0); }
    public ZName getVariableZName() { return childAs(0, ZName.class); }
  }
  public static class OutputFieldImpl extends TermImpl implements OutputField {
    public Expr getExpr() { return (Expr) child(0); }
  }
  public static class DotFieldImpl extends TermImpl implements DotField {
    public Expr getExpr() { return (Expr) child(0); }
  }
  public static class SeqActionImpl extends TermImpl implements SeqAction {
    public CircusAction getLeftAction() { return (CircusAction) child(0); }
    public CircusAction getRightAction() { return (CircusAction) child(1); }
  }
  public static class ExtChoiceActionImpl extends TermImpl implements ExtChoiceAction {
    public CircusAction getLeftAction() { return (CircusAction) child(0); }
    public CircusAction getRightAction() { return (CircusAction) child(1); }
  }
  public static class IntChoiceActionImpl extends TermImpl implements IntChoiceAction {
    public CircusAction getLeftAction() { return (CircusAction) child(0); }
    public CircusAction getRightAction() { return (CircusAction) child(1); }
  }
  public static class ParallelActionImpl extends TermImpl implements ParallelAction {
    public CircusAction getLeftAction() { return (CircusAction) child(0); }
    public CircusAction getRightAction() { return (CircusAction) child(1); }
    public NameSet getLeftNameSet() { return (NameSet) child(2); }
    public ChannelSet getChannelSet() { return (ChannelSet) child(3); }
    public NameSet getRightNameSet() { return (NameSet) child(4); }
  }
  public static class InterleaveActionImpl extends TermImpl implements InterleaveAction {
    public CircusAction getLeftAction() { return (CircusAction) child(0); }
    public CircusAction getRightAction() { return (CircusAction) child(1); }
    public NameSet getLeftNameSet() { return (NameSet) child(2); }
    public NameSet getRightNameSet() { return (NameSet) child(3); }
  }
  public static class HideActionImpl extends TermImpl implements HideAction {
    public CircusAction getCircusAction() { return (CircusAction) child(0); }
    public ChannelSet getChannelSet() { return (ChannelSet) child(1); }
  }
  public static class GuardedActionImpl extends TermImpl implements GuardedAction {
    public CircusAction getCircusAction() { return (CircusAction) child(0); }
    public Pred getPred() { return (Pred) child(1); }
  }
  public static class MuActionImpl extends TermImpl implements MuAction {
    public CircusAction getCircusAction() { return (CircusAction) child(0); }
    public Name getName() { return (Name) child(1); }
    public ZName getZName() { return childAs(1, ZName.class); }
  }
  public static class SubstitutionActionImpl extends TermImpl implements SubstitutionAction {
    public CircusAction getCircusAction() { return (CircusAction) child(0); }
    public ZRenameList getZRenameList() { return (ZRenameList) child(1); }
  }
  public static class SchExprActionImpl extends TermImpl implements SchExprAction {
    public Expr getExpr() { return (Expr) child(0); }
  }
  public static class CallActionImpl extends TermImpl implements CallAction {
    public Name getName() { return (Name) child(0); }
    public ZName getZName() { return childAs(0, ZName.class); }
    public ExprList getExprList() { return (ExprList) child(1); }
    public ZExprList getZExprList() { return childAs(1, ZExprList.class); }
  }
  public static class VarDeclCommandImpl extends TermImpl implements VarDeclCommand {
    public DeclList getDeclList() { return (DeclList) child(0); }
    public ZDeclList getZDeclList() { return childAs(0, ZDeclList.class); }
    public CircusAction getCircusAction() { return (CircusAction) child(1); }
  }
  public static class LetVarActionImpl extends TermImpl implements LetVarAction {
    public DeclList getDeclList() { return (DeclList) child(0); }
    public ZDeclList getZDeclList() { return childAs(0, ZDeclList.class); }
    public CircusAction getCircusAction() { return (CircusAction) child(1); }
  }
  public static class AssignmentCommandImpl extends TermImpl implements AssignmentCommand {
    public AssignmentPairs getAssignmentPairs() { return (AssignmentPairs) child(0); }
  }
  public static class AssignmentPairsImpl extends TermImpl implements AssignmentPairs {
    public NameList getLHS() { return (NameList) child(0); }
    public ZNameList getZLHS() { return childAs(0, ZNameList.class); }
    public ExprList getRHS() { return (ExprList) child(1); }
    public ZExprList getZRHS() { return childAs(1, ZExprList.class); }
  }
  public static class IfGuardedCommandImpl extends TermImpl implements IfGuardedCommand {
    public ListTerm<GuardedAction> getGuardedAction() { return (ListTerm<GuardedAction>) child(0); }
  }
  public static class SpecStmtCommandImpl extends TermImpl implements SpecStmtCommand {
    public NameList getFrame() { return (NameList) child(0); }
    public ZNameList getZFrame() { return childAs(0, ZNameList.class); }
    public Pred getPre() { return (Pred) child(1); }
    public Pred getPost() { return (Pred) child(2); }
  }
  public static class ActionTransformerPredImpl extends TermImpl implements ActionTransformerPred {
    public Transformation getTransformation() { return (Transformation) child(0); }
    public Model getModel() { return (Model) child(1); }
    public ListTerm<CircusAction> getCircusAction() { return (ListTerm<CircusAction>) child(2); }
    public CircusAction getSpec() { return getCircusAction().get(0); }
    public CircusAction getImpl() { return getCircusAction().get(1); }
  }
  public static class ProcessTransformerPredImpl extends TermImpl implements ProcessTransformerPred {
    public Transformation getTransformation() { return (Transformation) child(0); }
    public Model getModel() { return (Model) child(1); }
    public ListTerm<CircusProcess> getCircusProcess() { return (ListTerm<CircusProcess>) child(2); }
    public CircusProcess getSpec() { return getCircusProcess().get(0); }
    public CircusProcess getImpl() { return getCircusProcess().get(1); }
  }
  public static class TransformerParaImpl extends TermImpl implements TransformerPara {
    public Name getName() { return (Name) child(0); }
    public ZName getZName() { return childAs(0, ZName.class); }
    public TransformerPred getTransformerPred() { return (TransformerPred) child(1); }
  }
}
