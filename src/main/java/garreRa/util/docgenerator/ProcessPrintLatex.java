/*
 * Reuses the shared process printer for the document generator, overriding only the indentation
 * string returned by tab.
 */
package garreRa.util.docgenerator;

import garreRa.core.print.ProcessPrint;

/** Processes in the LaTeX document: nested lines are indented with \t1. */
public class ProcessPrintLatex extends ProcessPrint
{
	public ProcessPrintLatex(DocumentGenerator printer)
	{
		super(printer);
	}

	@Override
	protected String tab()
	{
		return "\\t1 ";
	}
}
