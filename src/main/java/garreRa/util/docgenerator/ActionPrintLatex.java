/*
 * Reuses the shared action printer for the document generator, overriding only the indentation
 * string returned by tab.
 */
package garreRa.util.docgenerator;

import garreRa.core.print.ActionPrint;

/** Actions in the LaTeX document: nested lines are indented with \t1. */
public class ActionPrintLatex extends ActionPrint
{
	public ActionPrintLatex(DocumentGenerator printer)
	{
		super(printer);
	}

	@Override
	protected String tab()
	{
		return "\\t1 ";
	}
}
