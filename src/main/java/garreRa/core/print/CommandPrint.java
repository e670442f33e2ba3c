/*
 * Prints Circus commands as line arrays using the BasePrint helpers. Bodies go through corpo, so a
 * one-line body stays inline and a longer one is indented on the following lines.
 */
package garreRa.core.print;

import net.sourceforge.czt.circus.ast.*;
import net.sourceforge.czt.circus.util.CircusString;
import net.sourceforge.czt.circus.visitor.*;
import net.sourceforge.czt.z.util.ZString;

/** Prints commands: assignment, guarded alternation, variable block and specification statement. */
public class CommandPrint extends BasePrint implements AssignmentCommandVisitor<Object>,
		IfGuardedCommandVisitor<Object>, VarDeclCommandVisitor<Object>, SpecStmtCommandVisitor<Object>
{
	public CommandPrint(Printer printer)
	{
		super(printer);
	}

	public Object visitAssignmentCommand(AssignmentCommand term)
	{
		AssignmentPairs p = term.getAssignmentPairs();
		// An assignment without pairs prints as one empty line; otherwise the left-hand names, :=,
		// and the right-hand expressions.
		return p == null ? um("") : novasLinhas().juntar(pr(p.getLHS())).texto(" := ").juntar(pr(p.getRHS())).get();
	}

	/** One branch "g → A" per line group, the first after "if", the others after "▯", then "fi". */
	public Object visitIfGuardedCommand(IfGuardedCommand term)
	{
		Printer.Linhas b = novasLinhas();
		if (term.getGuardedAction() != null)
			for (GuardedAction g : term.getGuardedAction()) {
				// An empty builder means no branch has been printed yet, which selects the opening
				// keyword; later branches start with the CIRCELSE symbol.
				Printer.Linhas r = novasLinhas().texto(b.linhas.isEmpty() ? uniOuLatex("if ", "\\circif ") : sym(CircusString.CIRCELSE) + " ")
						.juntar(pr(g.getPred())).texto(" " + sym(CircusString.CIRCTHEN));
				// Branches after the first start on a new line.
				if (!b.linhas.isEmpty()) b.nl();
				b.juntar(printer.reg(g, corpo(r, g.getCircusAction(), false).get()));
			}
		// fi goes through sym, so a LaTeX table entry is used if one exists; otherwise the word is
		// printed as is.
		return b.nl().texto(sym("fi")).get();
	}

	public Object visitVarDeclCommand(VarDeclCommand term)
	{
		Printer.Linhas b = novasLinhas().texto(sym("var") + " ").juntar(pr(term.getDeclList())).texto(" " + uniOuLatex(ZString.SPOT, "\\circspot"));
		// Unlike prefixing, the block's body is never parenthesised.
		return corpo(b, term.getCircusAction(), false).get();
	}

	public Object visitSpecStmtCommand(SpecStmtCommand term)
	{
		// Layout is frame : [pre, post], continued on the builder's last line.
		return novasLinhas().juntar(pr(term.getFrame())).texto(" : [").juntar(pr(term.getPre())).texto(", ").juntar(pr(term.getPost())).texto("]").get();
	}
}
