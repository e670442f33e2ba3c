/*
 * Sends any CZT term to the sub-printer for its kind and returns its display lines. Sub-printers
 * call back into pr, which accepts the term with the chosen visitor, falls back to outro when that
 * visitor returns no lines, adds comments in the commented modes and records which lines the term
 * covers. These records are keyed by array identity in regs and shifted by Linhas.juntar as
 * sub-arrays are merged. When the outer array comes back, imprimir therefore knows every term's
 * line range and, with recording on, annotates each term with a RelationsAnn and a Relacionamento.
 */
package garreRa.core.print;

import garreRa.core.NoPrograma;
import garreRa.core.Relacionamento;
import garreRa.core.relations.RelationsAnn;
import garreRa.core.util.Text;
import garreRa.util.ComentariosUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.base.visitor.TermVisitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.circus.ast.*;
import net.sourceforge.czt.session.Markup;
import net.sourceforge.czt.z.ast.*;
import net.sourceforge.czt.zpatt.ast.Joker;
import net.sourceforge.czt.zpatt.ast.Sequent;
import net.sourceforge.czt.zpatt.ast.SequentList;

/**
 * Prints any term as display lines, handing each kind of node to its sub-printer. With
 * inserirRelsAnn set, every printed term gets the RelationsAnn of its lines (relative to the first
 * printed line) and a Relacionamento.
 */
public class Printer implements TermVisitor<Object>
{
	/**
	 * Static, so one setting affects the visitTerm of every Printer; printAll ignores it.
	 */
	public static boolean inserirRelsAnn = false;

	protected ActionPrint actionPrint_;
	protected ParActionPrint parActionPrint_;
	protected CommunPrint communPrint_;
	protected CommandPrint commandPrint_;
	protected PredPrint predPrint_;
	protected DeclPrint declPrint_;
	protected ProcessPrint processPrint_;
	protected ParProcessPrint parProcessPrint_;
	protected ParaPrint paraPrint_;
	protected ParaListPrint paraListPrint_;
	protected ProgramPrint programPrint_;
	protected ExprPrint exprPrint_;
	/**
	 * Only the two commented development modes make pr insert comments.
	 */
	protected Text tipo = Text.DESENVOLVIMENTO;
	protected Markup markUp;

	/** True while a whole LaTeX specification is printed: paragraphs then go in their boxes. */
	boolean caixa;
	/**
	 * Set by each imprimir call; reg records line ranges only while it is true.
	 */
	private boolean rel;
	/**
	 * Only imprimir appends to it, one entry per recorded term of a print.
	 */
	private final List<Relacionamento> relacionamentos = new ArrayList<Relacionamento>();
	/** Terms printed in each line array, with their lines inside it. */
	private final IdentityHashMap<String[], List<Reg>> regs = new IdentityHashMap<String[], List<Reg>>();
	/**
	 * Compared by identity, so a term reached twice, such as a paragraph body, gets its comment
	 * placed only once.
	 */
	private final Set<Term> comentados = Collections.newSetFromMap(new IdentityHashMap<Term, Boolean>());

	/**
	 * A printed term with the indices of its first and last line within one array, both inclusive.
	 */
	record Reg(Term termo, int linhaInicial, int linhaFinal) {}

	public Printer()
	{
		this(Markup.UNICODE);
	}

	public Printer(Markup markup)
	{
		markUp = markup;
		actionPrint_ = new ActionPrint(this);
		parActionPrint_ = new ParActionPrint(this);
		communPrint_ = new CommunPrint(this);
		commandPrint_ = new CommandPrint(this);
		predPrint_ = new PredPrint(this);
		declPrint_ = new DeclPrint(this);
		processPrint_ = new ProcessPrint(this);
		parProcessPrint_ = new ParProcessPrint(this);
		paraPrint_ = new ParaPrint(this);
		paraListPrint_ = new ParaListPrint(this);
		programPrint_ = new ProgramPrint(this);
		exprPrint_ = new ExprPrint(this);
	}

	/** Returns the String[] lines of the term. */
	public Object visitTerm(Term term)
	{
		// imprimir clears regs and comentados on entry, so a nested call would wipe the records of
		// the print in progress.
		return imprimir(term, inserirRelsAnn);
	}

	public static String printAll(Term term, Markup markup)
	{
		// A new Printer is made for each call and recording is off, so the term gets no
		// annotations.
		return String.join("\n", new Printer(markup).imprimir(term, false));
	}

	public List<Relacionamento> getRelacionamentos()
	{
		return relacionamentos;
	}

	private String[] imprimir(Term term, boolean relacoes)
	{
		rel = relacoes;
		regs.clear();
		comentados.clear();
		// After juntar has copied the sub-array ranges in, the ranges stored under the returned
		// array cover every recorded term in it, relative to its first line.
		String[] r = pr(term, para(term));
		if (rel)
			for (Reg g : regs.getOrDefault(r, List.of())) {
				g.termo().getAnns().add(new RelationsAnn(g.linhaInicial(), g.linhaFinal()));
				relacionamentos.add(new Relacionamento(g.linhaInicial(), g.linhaFinal(), new NoPrograma(g.termo(), g.linhaInicial(), g.linhaFinal())));
			}
		// Cleared again so the identity map does not hold line arrays between prints.
		regs.clear();
		return r;
	}

	/** The sub-printer for a kind of node. */
	Visitor<?> para(Term t)
	{
		// Order matters. ParAction and the four command kinds are also CircusActions, and parallel
		// and interleaved processes are CircusProcesses, so their tests must come first. Anything
		// unmatched, such as names and expressions, goes to exprPrint_.
		if (t instanceof ParAction) return parActionPrint_;
		if (t instanceof AssignmentCommand || t instanceof IfGuardedCommand || t instanceof VarDeclCommand
				|| t instanceof SpecStmtCommand) return commandPrint_;
		if (t instanceof CircusAction) return actionPrint_;
		if (t instanceof ParallelProcess || t instanceof InterleaveProcess) return parProcessPrint_;
		if (t instanceof CircusProcess) return processPrint_;
		if (t instanceof Pred || t instanceof Sequent || t instanceof SequentList) return predPrint_;
		if (t instanceof Decl || t instanceof DeclList) return declPrint_;
		if (t instanceof Communication || t instanceof Field) return communPrint_;
		if (t instanceof ZParaList) return paraListPrint_;
		if (t instanceof Para || t instanceof Freetype) return paraPrint_;
		if (t instanceof Spec || t instanceof Sect) return programPrint_;
		return exprPrint_;
	}

	/** Prints t with v (or, when v has no visit method for it, as outro does), adds the comments and records the lines. */
	String[] pr(Term t, Visitor<?> v)
	{
		// Null prints as no lines, and reg records nothing for an empty array.
		if (t == null) return new String[0];
		Object o = t.accept(v);
		// A visitor without a visit method for t returns something other than String[], and outro
		// then prints the term.
		String[] r = o instanceof String[] ? (String[]) o : outro(t, v);
		if (tipo == Text.DES_COMENTARIOS_ANTES || tipo == Text.DES_COMENTARIOS_DEPOIS) {
			// ParaPrintLatex prints the body of a paragraph without pr: its comment goes below the header.
			if (t instanceof ActionPara a) r = comentar(r, a.getCircusAction(), 1);
			if (t instanceof ProcessPara p) r = comentar(r, p.getCircusProcess(), 1);
			// The term's own comment goes at index 0 in before mode and after the last line in
			// after mode.
			r = comentar(r, t, 0);
		}
		return reg(t, r);
	}

	/** The comment on t, once, as a line at k (before) or at the end (after); the lines of sub-terms are not kept. */
	private String[] comentar(String[] r, Term t, int k)
	{
		String c = ComentariosUtils.getTexto(t);
		if (c == null || !comentados.add(t)) return r;
		List<String> l = new ArrayList<String>(List.of(r));
		// Example: in before mode with a three-line r and k = 1, the comment "a_b" is inserted at
		// index 1 as \textit{a\_b}; newlines become spaces so the comment takes one line.
		l.add(tipo == Text.DES_COMENTARIOS_ANTES ? Math.min(k, l.size()) : l.size(), "\\textit{" + c.replace('\n', ' ').replaceAll("([&%$#_{}])", "\\\\$1") + "}");
		return l.toArray(new String[0]);
	}

	String[] reg(Term t, String[] r)
	{
		// Example: a term printed as three lines records Reg(t, 0, 2) under its own array.
		if (rel && r.length > 0) regs.computeIfAbsent(r, k -> new ArrayList<Reg>()).add(new Reg(t, 0, r.length - 1));
		return r;
	}

	/** Jokers print their name; other nodes go to their own sub-printer, else their Term children are printed. */
	String[] outro(Term t, Object de)
	{
		if (t instanceof Joker) return new String[] { ((Joker) t).getName() };
		Visitor<?> v = para(t);
		// The visitor that just failed is not asked again, so outro cannot call back into it
		// without end.
		if (v != de) {
			Object o = t.accept(v);
			if (o instanceof String[]) return (String[]) o;
		}
		Linhas b = new Linhas();
		// Fallback: the Term children are printed one after another, separated by a space, and any
		// other children are skipped.
		for (Object c : t.getChildren())
			if (c instanceof Term) {
				if (!b.linhas.isEmpty()) b.texto(" ");
				b.juntar(pr((Term) c, para((Term) c)));
			}
		return b.get();
	}

	/** Builds lines from text and from the lines of sub-terms, keeping the lines of the sub-terms. */
	public final class Linhas
	{
		/**
		 * The lines built so far.
		 */
		final ArrayList<String> linhas = new ArrayList<String>();
		/**
		 * Ranges of the merged sub-terms, already shifted to this builder's line numbers.
		 */
		final ArrayList<Reg> regsDasLinhas = new ArrayList<Reg>();
		/** Prefix of every new line. */
		public String ind = "";

		/** Appends text to the last line. */
		public Linhas texto(String s)
		{
			// The first text starts a line with the current prefix, and later text is added to the
			// end of the last line without one.
			if (linhas.isEmpty()) linhas.add(ind + s);
			else linhas.set(linhas.size() - 1, linhas.get(linhas.size() - 1) + s);
			return this;
		}

		public Linhas nl()
		{
			// A new line holds only the prefix until text is appended.
			linhas.add(ind);
			return this;
		}

		/** Appends lines: the first goes on the last line, the others on new lines. */
		public Linhas juntar(String[] x)
		{
			return juntar(x, false);
		}

		/** As juntar, in parentheses when par. */
		public Linhas juntar(String[] x, boolean par)
		{
			if (par) texto("(");
			int k = Math.max(linhas.size() - 1, 0);
			for (int i = 0; i < x.length; i++)
				if (i == 0) texto(x[0]);
				else linhas.add(ind + x[i]);
			for (Reg r : regs.getOrDefault(x, List.of()))
				regsDasLinhas.add(new Reg(r.termo(), r.linhaInicial() + k, r.linhaFinal() + k));
			if (par) texto(")");
			return this;
		}

		public String[] get()
		{
			// An empty builder still yields one empty line.
			if (linhas.isEmpty()) linhas.add("");
			String[] a = linhas.toArray(new String[0]);
			// The new array becomes the key for the ranges gathered here, so an enclosing juntar
			// can find and shift them.
			if (!regsDasLinhas.isEmpty()) regs.put(a, regsDasLinhas);
			return a;
		}
	}
}
