/*
 * Prints predicates and sequents as display lines. Binary connectives are chosen from the level
 * that nivel gives and handed to inf. Quantifiers, negation and relations are assembled in a
 * Linhas, with an operand put in parentheses when its level is below a threshold. Refinement
 * relations go to bin at level -2 so specification, symbol and implementation each keep their own
 * lines. A predicate kind with no specific visit method falls back to Printer.outro.
 */
package garreRa.core.print;

import java.util.List;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.circus.ast.*;
import net.sourceforge.czt.circus.util.CircusString;
import net.sourceforge.czt.circus.visitor.TransformerPredVisitor;
import net.sourceforge.czt.z.ast.*;
import net.sourceforge.czt.z.util.ZString;
import net.sourceforge.czt.z.visitor.*;
import net.sourceforge.czt.zpatt.ast.Sequent;
import net.sourceforge.czt.zpatt.ast.SequentList;
import net.sourceforge.czt.zpatt.visitor.SequentListVisitor;
import net.sourceforge.czt.zpatt.visitor.SequentVisitor;

/** Prints predicates (one line each, refinement relations over several lines) and sequents. */
public class PredPrint extends BasePrint implements PredVisitor<Object>, Pred2Visitor<Object>,
		QntPredVisitor<Object>, NegPredVisitor<Object>, MemPredVisitor<Object>, ExprPredVisitor<Object>,
		TruePredVisitor<Object>, FalsePredVisitor<Object>, TransformerPredVisitor<Object>,
		SequentVisitor<Object>, SequentListVisitor<Object>
{
	public PredPrint(Printer printer)
	{
		super(printer);
	}

	public Object visitPred(Pred term)
	{
		// Reached only for predicate kinds without a more specific visit method; outro sends the
		// term to another sub-printer or prints its children.
		return printer.outro(term, this);
	}

	public Object visitPred2(Pred2 term)
	{
		// Levels map to connectives as follows: 4 is and, 3 is or, 2 is implies, and any other
		// level gives the equivalence symbol. The last argument to inf is true only for
		// implication.
		int n = nivel(term);
		// a conjunction of lines prints as a new line in LaTeX
		String o = n == 0 ? (getUnicoded() ? ZString.AND : "\\\\") : n == 4 ? ZString.AND : n == 3 ? ZString.OR : n == 2 ? ZString.IMP : ZString.IFF;
		return inf(term.getLeftPred(), sym(o), term.getRightPred(), n, n == 2);
	}

	public Object visitQntPred(QntPred term)
	{
		return novasLinhas().texto(sym(term instanceof ExistsPred ? ZString.EXI : ZString.ALL) + " ").juntar(pr(term.getSchText()))
				.texto(" " + sym(ZString.SPOT) + " ").juntar(pr(term.getPred())).get();
	}

	public Object visitNegPred(NegPred term)
	{
		// Parentheses are added only when the negated predicate's level is below 5.
		return novasLinhas().texto(sym(ZString.NOT) + " ").juntar(pr(term.getPred()), nivel(term.getPred()) < 5).get();
	}

	/** a = b, a R b for an infix relation R, or a ∈ S. */
	public Object visitMemPred(MemPred term)
	{
		Expr l = term.getLeftExpr(), r = term.getRightExpr();
		// A mixfix membership encodes another relation. a = b is stored as a in the singleton set
		// {b}, and a R b as the pair of a and b in R when op finds an operator for R. Example: a
		// mixfix MemPred whose right side is {3} prints as a = 3.
		if (Boolean.TRUE.equals(term.getMixfix())) {
			if (r instanceof SetExpr s && s.getExprList() instanceof ZExprList z && z.size() == 1)
				return rel(l, ZString.EQUALS, z.get(0));
			List<Expr> p = par(l);
			if (p != null && op(r) != null) return rel(p.get(0), op(r), p.get(1));
		}
		// A non-mixfix term, or a mixfix one that matches neither shape, prints as plain
		// membership.
		return rel(l, ZString.MEM, r);
	}

	private String[] rel(Expr esquerdo, String simbolo, Expr direito)
	{
		// An operand is put in parentheses only when its level is negative.
		return novasLinhas().juntar(pr(esquerdo), nivel(esquerdo) < 0).texto(" " + sym(simbolo) + " ").juntar(pr(direito), nivel(direito) < 0).get();
	}

	public Object visitExprPred(ExprPred term)
	{
		return pr(term.getExpr());
	}

	public Object visitTruePred(TruePred term)
	{
		return um("true");
	}

	public Object visitFalsePred(FalsePred term)
	{
		return um("false");
	}

	/** spec, the relation symbol and impl, each on its own lines. */
	public Object visitTransformerPred(TransformerPred term)
	{
		// Any term that is not an action transformer is cast to a process transformer.
		List<? extends Term> l = term instanceof ActionTransformerPred a ? a.getCircusAction()
				: ((ProcessTransformerPred) term).getCircusProcess();
		Transformation t = term.getTransformation();
		String o = t == Transformation.Refinement ? CircusString.CIRCREFINES
				: t == Transformation.Simulation ? CircusString.CIRCSIMULATES : CircusString.EQUALS;
		// With exactly two operands, the relation symbol sits between them at level -2; a null
		// list or any other count prints the operands through lista with a space separator and no
		// symbol.
		return l == null || l.size() != 2 ? lista(novasLinhas(), l, " ").get() : bin(l.get(0), um(sym(o)), l.get(1), -2, null);
	}

	public Object visitSequent(Sequent term)
	{
		return pr(term.getPred());
	}

	public Object visitSequentList(SequentList term)
	{
		Printer.Linhas b = novasLinhas();
		for (Sequent s : term) {
			// A new line goes only between sequents.
			if (!b.linhas.isEmpty()) b.nl();
			b.juntar(pr(s));
		}
		return b.get();
	}
}
