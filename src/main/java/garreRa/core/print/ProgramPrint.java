/*
 * Prints a specification section by section, each starting on a new line. While a Z section's
 * paragraph list is printed, Printer.caixa is true for LaTeX output, and the earlier value is
 * restored afterwards.
 */
package garreRa.core.print;

import net.sourceforge.czt.z.ast.*;
import net.sourceforge.czt.z.visitor.*;

/** Prints a specification: its sections' paragraphs, in LaTeX each in its box. */
public class ProgramPrint extends BasePrint implements SpecVisitor<Object>, ZSectVisitor<Object>
{
	public ProgramPrint(Printer printer)
	{
		super(printer);
	}

	public Object visitSpec(Spec term)
	{
		Printer.Linhas b = novasLinhas();
		if (term.getSect() != null)
			for (Sect s : term.getSect()) {
				if (!b.linhas.isEmpty()) b.nl();
				b.juntar(pr(s));
			}
		return b.get();
	}

	public Object visitZSect(ZSect term)
	{
		boolean c = printer.caixa;
		printer.caixa = !getUnicoded();
		String[] r = pr(term.getParaList());
		printer.caixa = c;
		return r;
	}
}
