/*
 * Builds a Printer that emits LaTeX by filling its per-node printer fields with LaTeX variants
 * where they exist and generic printers elsewhere, each handed this generator so the printers can
 * reach one another through it. The two constructors differ: the one taking a Text uses
 * ParaPrintLatex and ProgramPrintLatex and keeps the given type. The no-argument one uses plain
 * ParaPrint and ProgramPrint and fixes the type to DESENVOLVIMENTO; both set LaTeX markup.
 */
package garreRa.util.docgenerator;

import garreRa.core.print.CommandPrint;
import garreRa.core.print.CommunPrint;
import garreRa.core.print.ParActionPrint;
import garreRa.core.print.ParProcessPrint;
import garreRa.core.print.ParaListPrint;
import garreRa.core.print.ParaPrint;
import garreRa.core.print.Printer;
import garreRa.core.print.ProgramPrint;
import garreRa.core.util.Text;

import net.sourceforge.czt.session.Markup;

public class DocumentGenerator extends Printer
{
	public DocumentGenerator(Text tipo)
	{
		actionPrint_ = new ActionPrintLatex(this);
		parActionPrint_ = new ParActionPrint(this);
		communPrint_ = new CommunPrint(this);
		commandPrint_ = new CommandPrint(this);
		predPrint_ = new PredPrintLatex(this);
		declPrint_ = new DeclPrintLatex(this);
		processPrint_ = new ProcessPrintLatex(this);
		parProcessPrint_ = new ParProcessPrint(this);
		paraPrint_ = new ParaPrintLatex(this);
		paraListPrint_ = new ParaListPrint(this);
		programPrint_ = new ProgramPrintLatex(this);
		exprPrint_ = new ExprPrintLatex(this);
		this.tipo = tipo;
		markUp = Markup.LATEX;
	}

	public DocumentGenerator()
	{
		actionPrint_ = new ActionPrintLatex(this);
		parActionPrint_ = new ParActionPrint(this);
		communPrint_ = new CommunPrint(this);
		commandPrint_ = new CommandPrint(this);
		predPrint_ = new PredPrintLatex(this);
		declPrint_ = new DeclPrintLatex(this);
		processPrint_ = new ProcessPrintLatex(this);
		parProcessPrint_ = new ParProcessPrint(this);
		paraPrint_ = new ParaPrint(this);
		paraListPrint_ = new ParaListPrint(this);
		programPrint_ = new ProgramPrint(this);
		exprPrint_ = new ExprPrintLatex(this);
		markUp = Markup.LATEX;
		tipo = Text.DESENVOLVIMENTO;

	}
}
