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
		String[] o = b().t(sym(CircusString.LPAR) + " ").c(pr(term.getLeftNameSet())).t(" | ")
				.c(pr(term.getChannelSet())).t(" | ").c(pr(term.getRightNameSet())).t(" " + sym(CircusString.RPAR))
				.get();
		return bin(term.getLeftAction(), o, term.getRightAction(), 0, term.getClass());
	}

	public Object visitInterleaveAction(InterleaveAction term)
	{
		String[] o = vazio(term.getLeftNameSet()) && vazio(term.getRightNameSet())
				? um(sym(CircusString.INTERLEAVE))
				: b().t(sym(CircusString.LINTER) + " ").c(pr(term.getLeftNameSet())).t(" | ")
						.c(pr(term.getRightNameSet())).t(" " + sym(CircusString.RINTER)).get();
		return bin(term.getLeftAction(), o, term.getRightAction(), 0, term.getClass());
	}

	private static boolean vazio(NameSet n)
	{
		return n == null || n instanceof CircusNameSet c && c.getExpr() instanceof SetExpr s
				&& s.getExprList() instanceof ZExprList l && l.isEmpty();
	}
}
