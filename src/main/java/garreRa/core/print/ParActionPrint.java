/*
 * Builds the operator lines for parallel and interleaved Circus actions and passes them to bin at
 * level 0, together with both operands. Parallel composition always shows both name sets and the
 * channel set between the bracket symbols. Interleaving prints the bare interleave symbol when
 * both name sets are empty or absent, and the bracketed name sets otherwise.
 */
package garreRa.core.print;

import net.sourceforge.czt.circus.ast.*;
import net.sourceforge.czt.circus.util.CircusString;
import net.sourceforge.czt.circus.visitor.*;
import net.sourceforge.czt.z.ast.SetExpr;
import net.sourceforge.czt.z.ast.ZExprList;

/** Prints parallel and interleaved actions, the operator with its sets on its own line. */
public class ParActionPrint extends BasePrint implements ParallelActionVisitor<Object>,
		InterleaveActionVisitor<Object>
{
	public ParActionPrint(Printer printer)
	{
		super(printer);
	}

	public Object visitParallelAction(ParallelAction term)
	{
		// Each set's first line goes on the current line and any further lines of it go on new
		// lines, so the operator stays one line array.
		String[] o = novasLinhas().texto(sym(CircusString.LPAR) + " ").juntar(pr(term.getLeftNameSet())).texto(" | ")
				.juntar(pr(term.getChannelSet())).texto(" | ").juntar(pr(term.getRightNameSet())).texto(" " + sym(CircusString.RPAR))
				.get();
		return bin(term.getLeftAction(), o, term.getRightAction(), 0, term.getClass());
	}

	public Object visitInterleaveAction(InterleaveAction term)
	{
		// Example: two null name sets, or two empty set displays, give the single interleave
		// symbol; one non-empty set forces the bracket form with both sets.
		String[] o = vazio(term.getLeftNameSet()) && vazio(term.getRightNameSet())
				? um(sym(CircusString.INTERLEAVE))
				: novasLinhas().texto(sym(CircusString.LINTER) + " ").juntar(pr(term.getLeftNameSet())).texto(" | ")
						.juntar(pr(term.getRightNameSet())).texto(" " + sym(CircusString.RINTER)).get();
		return bin(term.getLeftAction(), o, term.getRightAction(), 0, term.getClass());
	}

	private static boolean vazio(NameSet n)
	{
		// Null counts as empty, and so does a CircusNameSet whose expression is a set display with
		// an empty ZExprList; any other shape counts as non-empty.
		return n == null || n instanceof CircusNameSet c && c.getExpr() instanceof SetExpr s
				&& s.getExprList() instanceof ZExprList l && l.isEmpty();
	}
}
