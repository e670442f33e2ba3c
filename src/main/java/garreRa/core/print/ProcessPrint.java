/*
 * Prints Circus processes: binary composition, hiding, calls and basic processes, passing
 * operators and operands to bin. A basic process becomes a begin line, an indented state line and
 * paragraph list, and an end line. In a LaTeX specification the surrounding circus box is closed
 * after begin and reopened before end, so each paragraph between them can take a box of its own.
 */
package garreRa.core.print;

import net.sourceforge.czt.circus.ast.*;
import net.sourceforge.czt.circus.util.CircusString;
import net.sourceforge.czt.circus.visitor.*;

/** Prints processes like actions; parallel and interleaved processes go to ParProcessPrint. */
public class ProcessPrint extends BasePrint implements CircusProcessVisitor<Object>, Process2Visitor<Object>,
		HideProcessVisitor<Object>, CallProcessVisitor<Object>, BasicProcessVisitor<Object>
{
	public ProcessPrint(Printer printer)
	{
		super(printer);
	}

	public Object visitCircusProcess(CircusProcess term)
	{
		return printer.outro(term, this);
	}

	public Object visitProcess2(Process2 term)
	{
		int n = nivel(term);
		// Levels 0 and 9 get no operator here and fall back to outro; level 3 is sequence, 2 is
		// external choice, and any other level is internal choice.
		if (n == 0 || n == 9) return printer.outro(term, this);
		String o = n == 3 ? uniOuLatex(";", "\\circseq") : sym(n == 2 ? CircusString.EXTCHOICE : CircusString.INTCHOICE);
		return bin(term.getLeftProcess(), um(o), term.getRightProcess(), n, term.getClass());
	}

	public Object visitHideProcess(HideProcess term)
	{
		String[] x = pr(term.getCircusProcess());
		// The hidden process is put in parentheses when its level is below 9.
		Printer.Linhas b = novasLinhas().juntar(x, nivel(term.getCircusProcess()) < 9);
		// A process of several lines puts the hiding operator on a line of its own, and a one-line
		// process keeps it on the same line.
		if (x.length > 1) b.nl();
		else b.texto(" ");
		return b.texto(sym(CircusString.CIRCHIDING) + " ").juntar(pr(term.getChannelSet())).get();
	}

	public Object visitCallProcess(CallProcess term)
	{
		return pr(term.getName());
	}

	/**
	 * begin, the state, the paragraphs (the main action last) and end. In a LaTeX specification
	 * the paragraphs go in boxes of their own between the circus boxes of begin and end.
	 */
	public Object visitBasicProcess(BasicProcess term)
	{
		boolean cx = printer.caixa;
		Printer.Linhas b = novasLinhas().texto(sym("begin"));
		if (cx) b.nl().texto("\\end{circus}");
		// Lines inside LaTeX boxes get no indentation.
		b.ind = cx ? "" : tab();
		if (term.getStateName() != null)
			b.nl().juntar(caixa("circusaction", novasLinhas().texto(uniOuLatex("state ", "\\circstate ")).juntar(pr(term.getStateName())).get()));
		if (term.getParaList() != null) b.nl().juntar(pr(term.getParaList()));
		b.ind = "";
		if (cx) b.nl().texto("\\begin{circus}");
		return b.nl().texto(sym("end")).get();
	}
}
