/*
 * Reuses the shared expression printer, replacing two internal names by readable text and leaving
 * every other name to the base printer.
 */
package garreRa.util.docgenerator;

import garreRa.core.print.ExprPrint;

import net.sourceforge.czt.z.ast.ZName;

/** Expressions and names in the LaTeX document: $$mainAction is "Main Action" and $$defaultSt "Default". */
public class ExprPrintLatex extends ExprPrint
{
	public ExprPrintLatex(DocumentGenerator printer)
	{
		super(printer);
	}

	@Override
	public Object visitZName(ZName term)
	{
		String w = String.valueOf(term.getWord());
		// startsWith also matches names that carry a suffix after these prefixes.
		if (w.startsWith("$$mainAction")) return um("Main Action");
		if (w.startsWith("$$defaultSt")) return um("Default");
		return super.visitZName(term);
	}
}
