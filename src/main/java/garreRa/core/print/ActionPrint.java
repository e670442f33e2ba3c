/*
 * Prints Circus actions as arrays of lines. Each visit method builds a Printer.Linhas from the
 * lines of its parts and returns them, and parentheses are decided by comparing precedence levels
 * from BasePrint.nivel. Kinds without a method of their own, including parallel actions, are
 * handed back to the printer through outro.
 */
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
		// Reached for action kinds that have no specific method in this class.
		return printer.outro(term, this);
	}

	public Object visitBasicAction(BasicAction term)
	{
		// Any BasicAction that is neither Skip nor Stop prints as Chaos; in LaTeX the name gets a
		// leading backslash.
		return um(uniOuLatex("", "\\") + (term instanceof SkipAction ? "Skip" : term instanceof StopAction ? "Stop" : "Chaos"));
	}

	public Object visitPrefixingAction(PrefixingAction term)
	{
		Printer.Linhas b = novasLinhas().juntar(pr(term.getCommunication())).texto(" " + sym(CircusString.PREFIXTHEN));
		// The continuation is parenthesised only when it binds looser than prefixing, below level
		// 4. Example: a → b → Skip needs none, while a → (P ; Q) does, because sequence is level
		// 3.
		return corpo(b, term.getCircusAction(), nivel(term.getCircusAction()) < 4).get();
	}

	public Object visitAction2(Action2 term)
	{
		// ParAction is also an Action2 but needs its own layout, so it goes back to the printer.
		if (term instanceof ParAction) return printer.outro(term, this);
		int n = nivel(term);
		// Level 3 selects the sequence symbol and level 2 external choice; any other level prints
		// as internal choice.
		String o = n == 3 ? uniOuLatex(";", "\\circseq") : sym(n == 2 ? CircusString.EXTCHOICE : CircusString.INTCHOICE);
		// Passing the class means every binary operand is parenthesised except a left operand of
		// the same class. So a ; b ; c keeps its left grouping without parentheses.
		return bin(term.getLeftAction(), um(o), term.getRightAction(), n, term.getClass());
	}

	public Object visitGuardedAction(GuardedAction term)
	{
		Printer.Linhas b = novasLinhas().texto("(").juntar(pr(term.getPred())).texto(") " + uniOuLatex("&", "\\circguard"));
		// Same rule as prefixing: the guarded action is parenthesised only below level 4.
		return corpo(b, term.getCircusAction(), nivel(term.getCircusAction()) < 4).get();
	}

	public Object visitHideAction(HideAction term)
	{
		String[] x = pr(term.getCircusAction());
		Printer.Linhas b = novasLinhas().juntar(x, nivel(term.getCircusAction()) < 9);
		// A multi-line action puts the hiding operator on a new line, and a one-line action keeps
		// it on the same line; any non-primary action is parenthesised.
		if (x.length > 1) b.nl();
		else b.texto(" ");
		return b.texto(sym(CircusString.CIRCHIDING) + " ").juntar(pr(term.getChannelSet())).get();
	}

	public Object visitMuAction(MuAction term)
	{
		Printer.Linhas b = novasLinhas().texto(sym(CircusString.CIRCMU) + " ").juntar(pr(term.getName()))
				.texto(" " + uniOuLatex(ZString.SPOT, "\\circspot"));
		// The body is never parenthesised, since mu reaches to the end of what follows it.
		return corpo(b, term.getCircusAction(), false).get();
	}

	public Object visitSchExprAction(SchExprAction term)
	{
		// The expression goes between the schema-action brackets, given as Unicode characters or
		// as LaTeX commands.
		return novasLinhas().texto(uniOuLatex("\u27EE ", "\\lschexpract ")).juntar(pr(term.getExpr())).texto(uniOuLatex(" \u27EF", " \\rschexpract")).get();
	}

	public Object visitCallAction(CallAction term)
	{
		Printer.Linhas b = novasLinhas().juntar(pr(term.getName()));
		// Arguments are printed in parentheses only for a non-empty ZExprList; otherwise only the
		// name is printed.
		if (term.getExprList() instanceof ZExprList l && !l.isEmpty())
			b.texto("(").juntar(pr(l)).texto(")");
		return b.get();
	}
}
