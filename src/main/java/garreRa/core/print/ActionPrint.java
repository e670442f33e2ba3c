package garreRa.core.print;

import net.sourceforge.czt.circus.ast.*;
import net.sourceforge.czt.circus.util.CircusString;
import net.sourceforge.czt.circus.visitor.*;
import net.sourceforge.czt.z.ast.ZExprList;
import net.sourceforge.czt.z.util.ZString;

/**
 * Prints actions. A binary action takes the lines of its left operand, a line with the operator
 * and the lines of its right operand; parallel actions go to ParActionPrint, commands to
 * CommandPrint.
 */
public class ActionPrint extends BasePrint implements CircusActionVisitor<Object>, BasicActionVisitor<Object>,
		PrefixingActionVisitor<Object>, Action2Visitor<Object>, GuardedActionVisitor<Object>,
		HideActionVisitor<Object>, MuActionVisitor<Object>, SchExprActionVisitor<Object>, CallActionVisitor<Object>
{
	public ActionPrint(Printer printer)
	{
		super(printer);
	}

	public Object visitCircusAction(CircusAction term)
	{
		return printer.outro(term, this);
	}

	public Object visitBasicAction(BasicAction term)
	{
		return um(s("", "\\") + (term instanceof SkipAction ? "Skip" : term instanceof StopAction ? "Stop" : "Chaos"));
	}

	public Object visitPrefixingAction(PrefixingAction term)
	{
		Printer.Linhas b = b().c(pr(term.getCommunication())).t(" " + sym(CircusString.PREFIXTHEN));
		return corpo(b, term.getCircusAction(), nivel(term.getCircusAction()) < 4).get();
	}

	public Object visitAction2(Action2 term)
	{
		if (term instanceof ParAction) return printer.outro(term, this);
		int n = nivel(term);
		String o = n == 3 ? s(";", "\\circseq") : sym(n == 2 ? CircusString.EXTCHOICE : CircusString.INTCHOICE);
		return bin(term.getLeftAction(), um(o), term.getRightAction(), n, term.getClass());
	}

	public Object visitGuardedAction(GuardedAction term)
	{
		Printer.Linhas b = b().t("(").c(pr(term.getPred())).t(") " + s("&", "\\circguard"));
		return corpo(b, term.getCircusAction(), nivel(term.getCircusAction()) < 4).get();
	}

	public Object visitHideAction(HideAction term)
	{
		String[] x = pr(term.getCircusAction());
		Printer.Linhas b = b().p(x, nivel(term.getCircusAction()) < 9);
		if (x.length > 1) b.nl();
		else b.t(" ");
		return b.t(sym(CircusString.CIRCHIDING) + " ").c(pr(term.getChannelSet())).get();
	}

	public Object visitMuAction(MuAction term)
	{
		Printer.Linhas b = b().t(sym(CircusString.CIRCMU) + " ").c(pr(term.getName()))
				.t(" " + s(ZString.SPOT, "\\circspot"));
		return corpo(b, term.getCircusAction(), false).get();
	}

	public Object visitSchExprAction(SchExprAction term)
	{
		return b().t(s("\u27EE ", "\\lschexpract ")).c(pr(term.getExpr())).t(s(" \u27EF", " \\rschexpract")).get();
	}

	public Object visitCallAction(CallAction term)
	{
		Printer.Linhas b = b().c(pr(term.getName()));
		if (term.getExprList() instanceof ZExprList l && !l.isEmpty())
			b.t("(").c(pr(l)).t(")");
		return b.get();
	}
}
