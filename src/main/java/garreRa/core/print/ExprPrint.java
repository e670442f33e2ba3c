/*
 * Prints expressions and the name and set structures around them, each as one line built with
 * Printer.Linhas. Infix applications, products, powers and bindings use nivel to decide on
 * parentheses, and terms with no method here fall back to printer.outro. Names are rendered from
 * their word and strokes, and symbolic words are mapped through sym.
 */
package garreRa.core.print;

import garreRa.core.astmodifiers.ActionArgumentAnn;

import java.util.List;

import net.sourceforge.czt.circus.ast.*;
import net.sourceforge.czt.circus.util.CircusString;
import net.sourceforge.czt.circus.visitor.*;
import net.sourceforge.czt.oz.ast.PredExpr;
import net.sourceforge.czt.oz.visitor.PredExprVisitor;
import net.sourceforge.czt.z.ast.*;
import net.sourceforge.czt.z.util.ZString;
import net.sourceforge.czt.z.visitor.*;

/** Prints expressions, names, channel sets and name sets, each on one line. */
public class ExprPrint extends BasePrint implements ExprVisitor<Object>, RefExprVisitor<Object>,
		ApplExprVisitor<Object>, SetExprVisitor<Object>, TupleExprVisitor<Object>, NumExprVisitor<Object>,
		PowerExprVisitor<Object>, ProdExprVisitor<Object>, SchExprVisitor<Object>, DecorExprVisitor<Object>,
		BindSelExprVisitor<Object>, PredExprVisitor<Object>, BasicChannelSetExprVisitor<Object>,
		CircusChannelSetVisitor<Object>, CircusNameSetVisitor<Object>, ZNameVisitor<Object>,
		ZNameListVisitor<Object>, ZExprListVisitor<Object>, ZSchTextVisitor<Object>
{
	public ExprPrint(Printer printer)
	{
		super(printer);
	}

	public Object visitExpr(Expr term)
	{
		return printer.outro(term, this);
	}

	/** The word without the argument places (ARG_TOK) of operator names, a symbol as its LaTeX command, and the strokes. */
	public Object visitZName(ZName term)
	{
		// A null word prints as empty.
		String w = term.getWord() == null ? "" : term.getWord();
		// Only words longer than one character are trimmed, so a word that is ARG_TOK alone stays
		// as it is.
		if (w.length() > 1) {
			if (w.startsWith(ZString.ARG_TOK)) w = w.substring(1);
			if (w.endsWith(ZString.ARG_TOK)) w = w.substring(0, w.length() - 1);
		}
		// A word with no letter, digit or underscore is treated as a symbol and passed to sym,
		// which gives a LaTeX command where the table has one.
		if (!w.matches(".*\\w.*")) w = sym(w);
		// Strokes are appended in order. Example: x with a NextStroke prints as x followed by
		// ZString.PRIME.
		if (term.getStrokeList() != null)
			for (Stroke s : term.getStrokeList())
				w += traco(s);
		return um(w);
	}

	static String traco(Stroke s)
	{
		// Any stroke other than next, input or output prints as empty.
		return s instanceof NextStroke ? ZString.PRIME : s instanceof InStroke ? ZString.INSTROKE
				: s instanceof OutStroke ? ZString.OUTSTROKE : "";
	}

	public Object visitRefExpr(RefExpr term)
	{
		// A RefExpr without a name stands for an action argument. The term in its
		// ActionArgumentAnn is printed, or an empty line when there is no annotation.
		if (term.getName() == null) {
			ActionArgumentAnn a = term.getAnn(ActionArgumentAnn.class);
			return a == null ? um("") : pr(a.getTerm());
		}
		Printer.Linhas b = novasLinhas().juntar(pr(term.getName()));
		// Generic actual parameters are printed in brackets, and only when present.
		if (term.getExprList() instanceof ZExprList l && !l.isEmpty())
			b.texto("[").juntar(pr(l)).texto("]");
		return b.get();
	}

	public Object visitApplExpr(ApplExpr term)
	{
		String o = infixo(term);
		if (o != null) {
			List<Expr> l = par(term.getRightExpr());
			// Infix applications print as left op right, with the operator passed through sym and
			// this application's own level used for the operands.
			return inf(l.get(0), sym(o), l.get(1), nivel(term), false);
		}
		Expr x = term.getRightExpr();
		// Otherwise it is a prefix application: the function is bracketed below level 3, and the
		// argument always unless it is a tuple, which brings its own parentheses. Example: f
		// applied to x prints f(x), and applied to (x, y) prints f(x, y).
		return novasLinhas().juntar(pr(term.getLeftExpr()), nivel(term.getLeftExpr()) < 3).juntar(pr(x), !(x instanceof TupleExpr)).get();
	}

	public Object visitSetExpr(SetExpr term)
	{
		// Braces are escaped in LaTeX.
		return novasLinhas().texto(uniOuLatex("{", "\\{")).juntar(pr(term.getExprList())).texto(uniOuLatex("}", "\\}")).get();
	}

	public Object visitTupleExpr(TupleExpr term)
	{
		return novasLinhas().texto("(").juntar(pr(term.getExprList())).texto(")").get();
	}

	public Object visitNumExpr(NumExpr term)
	{
		// A NumExpr without a numeral prints as an empty line.
		return um(term.getZNumeral() == null ? "" : String.valueOf(term.getZNumeral().getValue()));
	}

	public Object visitPowerExpr(PowerExpr term)
	{
		// The operand is bracketed below level 3, so a product prints as P (A × B).
		return novasLinhas().texto(sym(ZString.POWER) + " ").juntar(pr(term.getExpr()), nivel(term.getExpr()) < 3).get();
	}

	public Object visitProdExpr(ProdExpr term)
	{
		Printer.Linhas b = novasLinhas();
		boolean first = true;
		// A product whose list is not a ZExprList prints empty; a nested product sits below level
		// 3 and is bracketed.
		if (term.getExprList() instanceof ZExprList l)
			for (Expr e : l) {
				if (!first) b.texto(" " + sym(ZString.CROSS) + " ");
				first = false;
				b.juntar(pr(e), nivel(e) < 3);
			}
		return b.get();
	}

	public Object visitSchExpr(SchExpr term)
	{
		return novasLinhas().texto("[").juntar(pr(term.getSchText())).texto("]").get();
	}

	public Object visitZSchText(ZSchText term)
	{
		Printer.Linhas b = novasLinhas().juntar(pr(term.getDeclList()));
		// The bar and predicate appear only when there is a predicate, so [x : N] has no bar.
		if (term.getPred() != null) b.texto(" | ").juntar(pr(term.getPred()));
		return b.get();
	}

	public Object visitDecorExpr(DecorExpr term)
	{
		// The decorated expression is always bracketed before its stroke, as in (S)′.
		return novasLinhas().juntar(pr(term.getExpr()), true).texto(traco(term.getStroke())).get();
	}

	public Object visitBindSelExpr(BindSelExpr term)
	{
		// A non-primary expression is bracketed before the dot.
		return novasLinhas().juntar(pr(term.getExpr()), nivel(term.getExpr()) < 9).texto(".").juntar(pr(term.getName())).get();
	}

	public Object visitPredExpr(PredExpr term)
	{
		return pr(term.getPred());
	}

	public Object visitBasicChannelSetExpr(BasicChannelSetExpr term)
	{
		Printer.Linhas b = novasLinhas().texto(sym(CircusString.LCIRCCHANSET) + " ");
		// Communications are listed comma-separated between the channel-set brackets.
		return lista(b, term.getCircusCommunicationList(), ", ").texto(" " + sym(CircusString.RCIRCCHANSET)).get();
	}

	public Object visitCircusChannelSet(CircusChannelSet term)
	{
		// Only the inner expression is printed; the wrapper adds nothing.
		return pr(term.getExpr());
	}

	public Object visitCircusNameSet(CircusNameSet term)
	{
		// Same as channel sets: only the inner expression is printed.
		return pr(term.getExpr());
	}

	public Object visitZNameList(ZNameList term)
	{
		return lista(novasLinhas(), term, ", ").get();
	}

	public Object visitZExprList(ZExprList term)
	{
		return lista(novasLinhas(), term, ", ").get();
	}
}
