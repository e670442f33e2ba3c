/*
 * Adds only a constructor that binds the shared predicate printer to the document generator.
 */
package garreRa.util.docgenerator;

import garreRa.core.print.PredPrint;

/** Predicates in the LaTeX document: the base printer already writes them in LaTeX. */
public class PredPrintLatex extends PredPrint
{
	public PredPrintLatex(DocumentGenerator printer)
	{
		super(printer);
	}
}
