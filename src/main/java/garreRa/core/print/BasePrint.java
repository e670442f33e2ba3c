/*
 * Provides the helpers shared by the sub-printers. Each sub-printer holds the Printer that owns
 * the markup choice, the sibling printers and line building, and uses these helpers to print
 * operands, lay out binary operators and bodies, and choose between Unicode symbols and LaTeX
 * commands. All parenthesisation rests on nivel: a caller compares an operand's level with its
 * operator's to decide on brackets.
 */
package garreRa.core.print;

import garreRa.UtilCircus.CircusToLatex;

import java.util.List;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.circus.ast.*;
import net.sourceforge.czt.circus.util.CircusString;
import net.sourceforge.czt.session.Markup;
import net.sourceforge.czt.z.ast.*;
import net.sourceforge.czt.z.util.ZString;

/** Common base of the sub-printers: the printer they work for, layout helpers and symbols. */
public abstract class BasePrint
{
	/**
	 * Two-space unit returned by tab.
	 */
	public static final String BRANCO = "  ";
	public static final String Space = " ";

	/** The LaTeX commands of the Unicode symbols, with the Circus ones the parent tables lack. */
	private static final class Tabela extends CircusToLatex
	{
		Tabela()
		{
			// Added to the inherited table so that sym can map these Circus symbols in LaTeX
			// output.
			table.put(CircusString.PREFIXTHEN, "\\then");
			table.put(CircusString.EQUALS, "\\equiv");
		}

		String get(String s)
		{
			// Null when a symbol has no LaTeX entry; sym then keeps the symbol unchanged.
			return table.get(s);
		}
	}

	/**
	 * One table shared by all printers; after construction it is only read.
	 */
	private static final Tabela TABELA = new Tabela();

	protected final Printer printer;

	protected BasePrint(Printer printer)
	{
		this.printer = printer;
	}

	public boolean getUnicoded()
	{
		// Every markup other than LATEX counts as Unicode.
		return printer.markUp != Markup.LATEX;
	}

	public DeclPrint declPrint() { return printer.declPrint_; }
	public ExprPrint exprPrint() { return printer.exprPrint_; }
	/** Names are printed by the expression printer. */
	public ExprPrint namePrint() { return printer.exprPrint_; }
	public ProcessPrint processPrint() { return printer.processPrint_; }
	public PredPrint predPrint() { return printer.predPrint_; }
	public ActionPrint actionPrint() { return printer.actionPrint_; }

	/** Indentation of nested lines. */
	protected String tab()
	{
		return BRANCO;
	}

	/** u in Unicode, l in LaTeX. */
	protected String uniOuLatex(String u, String l)
	{
		return getUnicoded() ? u : l;
	}

	/** A Unicode symbol, or its LaTeX command. */
	protected String sym(String u)
	{
		// Example: in Unicode the symbol is returned as is; in LaTeX PREFIXTHEN becomes \then, and
		// a symbol missing from the table is printed as given.
		String l = getUnicoded() ? null : TABELA.get(u);
		return l == null ? u : l;
	}

	/** The lines of any term (none for null). */
	protected String[] pr(Term t)
	{
		return printer.pr(t, printer.para(t));
	}

	protected Printer.Linhas novasLinhas()
	{
		// An inner-class instance, so each builder is tied to this printer.
		return printer.new Linhas();
	}

	protected static String[] um(String s)
	{
		return new String[] { s };
	}

	/** The terms separated by sep, on the last line. */
	protected Printer.Linhas lista(Printer.Linhas b, Iterable<?> xs, String sep)
	{
		boolean first = true;
		// Each element is cast to Term and its lines are joined onto b; a null or empty iterable
		// leaves b unchanged.
		if (xs != null)
			for (Object x : xs) {
				if (!first) b.texto(sep);
				first = false;
				b.juntar(pr((Term) x));
			}
		return b;
	}

	/**
	 * Binary operator on its own line between the operands' lines (left associative, level n).
	 * Unless k is null, binary operands are also parenthesised, except a left one of class k.
	 */
	protected String[] bin(Term esquerdo, String[] op, Term direito, int n, Class<?> k)
	{
		// A binary left operand of another class is parenthesised even at equal level, and one of
		// class k stays bare to keep left association.
		boolean parEsq = k != null && (esquerdo instanceof Action2 || esquerdo instanceof Process2) && esquerdo.getClass() != k;
		// When k is given, a binary right operand is always parenthesised.
		boolean parDir = k != null && (direito instanceof Action2 || direito instanceof Process2);
		// Otherwise brackets follow the levels: the left operand is bracketed below n and the
		// right one at or below n. Example with n = 2: a level-2 operand is bracketed on the right
		// but not on the left.
		return novasLinhas().juntar(pr(esquerdo), parEsq || nivel(esquerdo) < n).nl().juntar(op).nl().juntar(pr(direito), parDir || nivel(direito) <= n).get();
	}

	/** Binary operator on one line; assocDireita for a right associative one. */
	protected String[] inf(Term esquerdo, String op, Term direito, int n, boolean assocDireita)
	{
		int nivelEsq = nivel(esquerdo), nivelDir = nivel(direito);
		// Left association brackets the left operand below n and the right one at or below n, and
		// right association swaps the equal-level case. Example: at n = 1, a ∩ b ∩ c prints its
		// left operand a ∩ b without parentheses.
		return novasLinhas().juntar(pr(esquerdo), assocDireita ? nivelEsq <= n : nivelEsq < n).texto(" " + op + " ").juntar(pr(direito), assocDireita ? nivelDir < n : nivelDir <= n).get();
	}

	/** Adds a body: on the same line when it has one line, else indented on the next lines. */
	protected Printer.Linhas corpo(Printer.Linhas b, Term t, boolean par)
	{
		String[] x = pr(t);
		// A one-line body follows after a space and keeps the builder's indentation.
		if (x.length == 1) return b.texto(" ").juntar(x, par);
		// Setting ind before nl indents the body's lines by tab.
		b.ind = tab();
		return b.nl().juntar(x, par);
	}

	/** The lines in a LaTeX box, when a whole specification is printed in LaTeX. */
	protected String[] caixa(String env, String[] x)
	{
		// Without box mode or an environment name the lines come back unchanged; otherwise they
		// are wrapped in \begin and \end lines of env.
		if (!printer.caixa || env == null) return x;
		return novasLinhas().texto("\\begin{" + env + "}").nl().juntar(x).nl().texto("\\end{" + env + "}").get();
	}

	/** The operator of an infix name "_op_", or null. */
	static String op(Object e)
	{
		if (e instanceof RefExpr r && r.getName() instanceof ZName n) {
			String w = n.getWord();
			// The word must be longer than two characters and start and end with ARG_TOK; its
			// first and last characters are dropped. A word made of just the two ARG_TOKs gives
			// null.
			if (w != null && w.length() > 2 && w.startsWith(ZString.ARG_TOK) && w.endsWith(ZString.ARG_TOK))
				return w.substring(1, w.length() - 1);
		}
		return null;
	}

	/** The two elements of a pair, or null. */
	static List<Expr> par(Object e)
	{
		// Returns the list itself, not a copy, and only for a tuple whose ZExprList has exactly
		// two elements.
		return e instanceof TupleExpr t && t.getExprList() instanceof ZExprList l && l.size() == 2 ? l : null;
	}

	/** The operator of an infix application, or null. */
	static String infixo(Term t)
	{
		// An application counts as infix only when it is marked mixfix, its argument is a pair and
		// its function is an infix name; otherwise the result is null.
		return t instanceof ApplExpr a && Boolean.TRUE.equals(a.getMixfix()) && par(a.getRightExpr()) != null
				? op(a.getLeftExpr()) : null;
	}

	/** Precedence level within actions, processes, predicates or expressions: lower binds looser, -1 extends to the right, 9 is a primary. */
	static int nivel(Term t)
	{
		// Only an AndPred with And.NL ranks 0; every other AndPred falls through to level 4.
		if (t instanceof ParAction || t instanceof ParallelProcess || t instanceof InterleaveProcess
				|| t instanceof AndPred && ((AndPred) t).getAnd() == And.NL) return 0;
		if (t instanceof IntChoiceAction || t instanceof IntChoiceProcess || t instanceof IffPred) return 1;
		if (t instanceof ExtChoiceAction || t instanceof ExtChoiceProcess || t instanceof ImpliesPred
				|| t instanceof PowerExpr) return 2;
		if (t instanceof SeqAction || t instanceof SeqProcess || t instanceof OrPred) return 3;
		if (t instanceof PrefixingAction || t instanceof GuardedAction || t instanceof AndPred) return 4;
		if (t instanceof NegPred) return 5;
		// Binders return -1, below every operator level, so they are bracketed whenever they
		// appear as an operand compared against a level of 0 or more.
		if (t instanceof ActionD || t instanceof MuAction || t instanceof QntPred || t instanceof TransformerPred
				|| t instanceof ProdExpr || t instanceof net.sourceforge.czt.oz.ast.PredExpr) return -1;
		if (t instanceof ApplExpr) {
			String o = infixo(t);
			// CAP and MULT infix applications rank 1, other infix applications 0, and plain
			// function application 3. Example: in (a ∪ b) ∩ c, the left operand at level 0 is
			// below 1 and gets parentheses.
			return o == null ? 3 : o.equals(ZString.CAP) || o.equals(ZString.MULT) ? 1 : 0;
		}
		// Anything else, names and literals included, is treated as a primary.
		return 9;
	}
}
