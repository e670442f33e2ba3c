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
		return b().t(sym("channel") + " ").c(pr(term.getDeclList())).get();
	}

	public Object visitChannelSetPara(ChannelSetPara term)
	{
		return b().t(s("chanset ", "\\circchannelset ")).c(pr(term.getName())).t(" == ").c(pr(term.getChannelSet()))
				.get();
	}

	public Object visitProcessPara(ProcessPara term)
	{
		Printer.Linhas b = b().t(sym("process") + " ").c(pr(term.getName())).t(" " + sym(CircusString.CIRCDEF));
		b.ind = tab();
		return b.nl().c(pr(term.getCircusProcess())).get();
	}

	public Object visitNameSetPara(NameSetPara term)
	{
		return b().t(s("nameset ", "\\circnameset ")).c(pr(term.getName())).t(" == ").c(pr(term.getNameSet())).get();
	}

	public Object visitGivenPara(GivenPara term)
	{
		return b().t("[").c(pr(term.getNames())).t("]").get();
	}

	public Object visitFreePara(FreePara term)
	{
		return lista(b(), term.getFreetypeList(), " " + ZString.AMP + " ").get();
	}

	public Object visitFreetype(Freetype term)
	{
		Printer.Linhas b = b().c(pr(term.getName())).t(" ::= ");
		boolean first = true;
		if (term.getBranchList() != null)
			for (Branch r : term.getBranchList()) {
				if (!first) b.t(" | ");
				first = false;
				b.c(pr(r.getName()));
				if (r.getExpr() != null)
					b.t(s(" \u27EA", " \\ldata ")).c(pr(r.getExpr())).t(s("\u27EB", " \\rdata"));
			}
		return b.get();
	}

	public Object visitConjPara(ConjPara term)
	{
		return b().t(s("\u22A2? ", "\\vdash? ")).c(pr(term.getPred())).get();
	}

	public Object visitTransformerPara(TransformerPara term)
	{
		return pr(term.getTransformerPred());
	}

	/** "A ≙" and the action's lines; the main action prints as "• A". */
	public Object visitActionPara(ActionPara term)
	{
		Printer.Linhas b = b();
		if (term.getName() instanceof ZName n && n.getWord().startsWith("$$mainAction"))
			return corpo(b.t(s(ZString.SPOT, "\\circspot")), term.getCircusAction(), false).get();
		b.c(pr(term.getName())).t(" " + sym(CircusString.CIRCDEF));
		b.ind = tab();
		return b.nl().c(pr(term.getCircusAction())).get();
	}

	/** N == e; a schema or axiomatic box as its header, declarations, separator, predicate and footer lines. */
	public Object visitAxPara(AxPara term)
	{
		Printer.Linhas b = b();
		boolean sch = term.getBox() == Box.SchBox;
		if (!(term.getSchText() instanceof ZSchText t)) return b.c(pr(term.getSchText())).get();
		if (sch && t.getDeclList() instanceof ZDeclList l && l.size() == 1 && l.get(0) instanceof ConstDecl d
				&& d.getExpr() instanceof SchExpr e && e.getSchText() instanceof ZSchText u) {
			b.t(s("\u250C ", "\\begin{schema}{")).c(pr(d.getName())).t(s("", "}"));
			t = u;
		} else if (term.getBox() == Box.AxBox)
			b.t(s("\u250C", "\\begin{axdef}"));
		else
			return b.c(pr(t)).get();
		b.ind = s("\u2502 ", tab());
		b.nl().c(pr(t.getDeclList()));
		if (t.getPred() != null && !(sch && t.getPred() instanceof TruePred)) {
			b.ind = "";
			b.nl().t(s("\u251C", "\\where"));
			b.ind = s("\u2502 ", tab());
			b.nl().c(pr(t.getPred()));
		}
		b.ind = "";
		return b.nl().t(s("\u2514", "\\end{" + (sch ? "schema}" : "axdef}"))).get();
	}
}
