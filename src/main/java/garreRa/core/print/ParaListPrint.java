/*
 * Stacks the printed paragraphs of a Z paragraph list one below another, each wrapped by caixa in
 * the LaTeX environment that ambiente picks for it.
 */
package garreRa.core.print;

import net.sourceforge.czt.circus.ast.ActionPara;
import net.sourceforge.czt.circus.ast.NameSetPara;
import net.sourceforge.czt.z.ast.*;
import net.sourceforge.czt.z.visitor.ZParaListVisitor;

/** Prints a paragraph list, each paragraph from a new line (in its box in a LaTeX specification). */
public class ParaListPrint extends BasePrint implements ZParaListVisitor<Object>
{
	public ParaListPrint(Printer printer)
	{
		super(printer);
	}

	public Object visitZParaList(ZParaList term)
	{
		Printer.Linhas b = novasLinhas();
		for (Para p : term) {
			// A new line goes only between paragraphs, so there is no leading empty line; an empty
			// list still gives one empty line from get.
			if (!b.linhas.isEmpty()) b.nl();
			b.juntar(caixa(ambiente(p), pr(p)));
		}
		return b.get();
	}

	/** The LaTeX box of a paragraph; null for schema and axiomatic boxes, which print their own. */
	protected String ambiente(Para p)
	{
		// Example: an AxPara with any box other than a schema or axdef box goes in zed, while
		// those two boxes get null.
		if (p instanceof AxPara a) return a.getBox() == Box.SchBox || a.getBox() == Box.AxBox ? null : "zed";
		if (p instanceof GivenPara || p instanceof FreePara || p instanceof ConjPara) return "zed";
		return p instanceof ActionPara || p instanceof NameSetPara ? "circusaction" : "circus";
	}
}
