/*
 * Post-processes the lines the base printer returns for the specification, editing that array in
 * place.
 */
package garreRa.util.docgenerator;

import garreRa.core.print.ProgramPrint;

import net.sourceforge.czt.z.ast.Spec;

/**
 * The specification in the LaTeX document: box lines start at the left margin and every line
 * inside a box that another line follows ends with a LaTeX line break.
 */
public class ProgramPrintLatex extends ProgramPrint
{
	public ProgramPrintLatex(DocumentGenerator printer)
	{
		super(printer);
	}

	@Override
	public Object visitSpec(Spec term)
	{
		String[] l = (String[]) super.visitSpec(term);
		for (int i = 0; i < l.length; i++) {
			// indexOf gives -1 for an absent marker, so k is -1 only when neither appears; when
			// both appear, the later position is used.
			int k = Math.max(l[i].indexOf("\\begin{"), l[i].indexOf("\\end{"));
			// A k of 0 means the marker already starts the line and nothing changes; "
			// \begin{schema}{S}" becomes "\begin{schema}{S}".
			if (k > 0)
				l[i] = l[i].substring(k);
			else if (k < 0 && i + 1 < l.length && !l[i].endsWith("\\\\") && !l[i].endsWith("\\where")
					&& !l[i + 1].contains("\\end{") && !l[i + 1].endsWith("\\where"))
				l[i] += " \\\\";
		}
		return l;
	}
}
