/*
 * Turns each kind of Z and Circus paragraph into display lines, spelling symbols in Unicode or
 * LaTeX through uniOuLatex and sym. Channel, chanset, nameset, given-set, free-type and conjecture
 * paragraphs are built by appending text and sub-term lines to one Linhas. Action and process
 * paragraphs end their header with the definition symbol and indent the body lines with tab.
 * visitAxPara draws schema and axiomatic boxes by switching the Linhas prefix between the frame
 * and nothing for the header, separator and footer lines.
 */
package garreRa.core.print;

import net.sourceforge.czt.circus.ast.*;
import net.sourceforge.czt.circus.util.CircusString;
import net.sourceforge.czt.circus.visitor.*;
import net.sourceforge.czt.z.ast.*;
import net.sourceforge.czt.z.util.ZString;
import net.sourceforge.czt.z.visitor.*;

/** Prints paragraphs; an action or process paragraph is a header line followed by the body's lines. */
public class ParaPrint extends BasePrint implements ChannelParaVisitor<Object>, ChannelSetParaVisitor<Object>,
		ProcessParaVisitor<Object>, NameSetParaVisitor<Object>, GivenParaVisitor<Object>, FreeParaVisitor<Object>,
		FreetypeVisitor<Object>, ConjParaVisitor<Object>, TransformerParaVisitor<Object>, ActionParaVisitor<Object>,
		AxParaVisitor<Object>
{
	public ParaPrint(Printer printer)
	{
		super(printer);
	}

	public Object visitChannelPara(ChannelPara term)
	{
		return novasLinhas().texto(sym("channel") + " ").juntar(pr(term.getDeclList())).get();
	}

	public Object visitChannelSetPara(ChannelSetPara term)
	{
		return novasLinhas().texto(uniOuLatex("chanset ", "\\circchannelset ")).juntar(pr(term.getName())).texto(" == ").juntar(pr(term.getChannelSet()))
				.get();
	}

	public Object visitProcessPara(ProcessPara term)
	{
		Printer.Linhas b = novasLinhas().texto(sym("process") + " ").juntar(pr(term.getName())).texto(" " + sym(CircusString.CIRCDEF));
		// The indent is set after the header is built, so only the body lines added from here on
		// get it.
		b.ind = tab();
		return b.nl().juntar(pr(term.getCircusProcess())).get();
	}

	public Object visitNameSetPara(NameSetPara term)
	{
		return novasLinhas().texto(uniOuLatex("nameset ", "\\circnameset ")).juntar(pr(term.getName())).texto(" == ").juntar(pr(term.getNameSet())).get();
	}

	public Object visitGivenPara(GivenPara term)
	{
		return novasLinhas().texto("[").juntar(pr(term.getNames())).texto("]").get();
	}

	public Object visitFreePara(FreePara term)
	{
		return lista(novasLinhas(), term.getFreetypeList(), " " + ZString.AMP + " ").get();
	}

	public Object visitFreetype(Freetype term)
	{
		Printer.Linhas b = novasLinhas().juntar(pr(term.getName())).texto(" ::= ");
		// first holds back the bar before the first branch; a null branch list prints only the
		// name and ::=.
		boolean first = true;
		if (term.getBranchList() != null)
			for (Branch r : term.getBranchList()) {
				if (!first) b.texto(" | ");
				first = false;
				b.juntar(pr(r.getName()));
				// A branch with an expression is printed with that expression between the data
				// brackets.
				if (r.getExpr() != null)
					b.texto(uniOuLatex(" \u27EA", " \\ldata ")).juntar(pr(r.getExpr())).texto(uniOuLatex("\u27EB", " \\rdata"));
			}
		return b.get();
	}

	public Object visitConjPara(ConjPara term)
	{
		return novasLinhas().texto(uniOuLatex("\u22A2? ", "\\vdash? ")).juntar(pr(term.getPred())).get();
	}

	public Object visitTransformerPara(TransformerPara term)
	{
		return pr(term.getTransformerPred());
	}

	/** "A ≙" and the action's lines; the main action prints as "• A". */
	public Object visitActionPara(ActionPara term)
	{
		Printer.Linhas b = novasLinhas();
		// The main action has no name of its own to print: it becomes the spot symbol followed by
		// the action through corpo, with no indented block.
		if (term.getName() instanceof ZName n && n.getWord().startsWith("$$mainAction"))
			return corpo(b.texto(uniOuLatex(ZString.SPOT, "\\circspot")), term.getCircusAction(), false).get();
		b.juntar(pr(term.getName())).texto(" " + sym(CircusString.CIRCDEF));
		b.ind = tab();
		return b.nl().juntar(pr(term.getCircusAction())).get();
	}

	/** N == e; a schema or axiomatic box as its header, declarations, separator, predicate and footer lines. */
	public Object visitAxPara(AxPara term)
	{
		Printer.Linhas b = novasLinhas();
		boolean sch = term.getBox() == Box.SchBox;
		// A schema text that is not a ZSchText is printed as it stands, with no box.
		if (!(term.getSchText() instanceof ZSchText t)) return b.juntar(pr(term.getSchText())).get();
		// A schema box holds a single constant declaration whose value is a schema expression;
		// that name becomes the box title and the inner schema text supplies the declarations and
		// the predicate. Any other box that is not axdef prints its schema text inline.
		if (sch && t.getDeclList() instanceof ZDeclList l && l.size() == 1 && l.get(0) instanceof ConstDecl d
				&& d.getExpr() instanceof SchExpr e && e.getSchText() instanceof ZSchText u) {
			b.texto(uniOuLatex("\u250C ", "\\begin{schema}{")).juntar(pr(d.getName())).texto(uniOuLatex("", "}"));
			t = u;
		} else if (term.getBox() == Box.AxBox)
			b.texto(uniOuLatex("\u250C", "\\begin{axdef}"));
		else
			return b.juntar(pr(t)).get();
		// Declaration and predicate lines take the frame prefix in Unicode and the tab in LaTeX.
		b.ind = uniOuLatex("\u2502 ", tab());
		b.nl().juntar(pr(t.getDeclList()));
		// A schema whose predicate is just true gets no where part, but an axiomatic box still
		// shows it.
		if (t.getPred() != null && !(sch && t.getPred() instanceof TruePred)) {
			// The separator line starts without a prefix so it lines up with the header.
			b.ind = "";
			b.nl().texto(uniOuLatex("\u251C", "\\where"));
			b.ind = uniOuLatex("\u2502 ", tab());
			b.nl().juntar(pr(t.getPred()));
		}
		b.ind = "";
		return b.nl().texto(uniOuLatex("\u2514", "\\end{" + (sch ? "schema}" : "axdef}"))).get();
	}
}
