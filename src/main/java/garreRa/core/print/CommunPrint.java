/*
 * Prints a communication as its channel followed directly by each field's text, with no
 * separators, so c?x!e prints as written.
 */
package garreRa.core.print;

import net.sourceforge.czt.circus.ast.*;
import net.sourceforge.czt.circus.visitor.*;

/** Prints communications: the channel and its fields (c?x!e.f). */
public class CommunPrint extends BasePrint implements CommunicationVisitor<Object>, InputFieldVisitor<Object>,
		OutputFieldVisitor<Object>, DotFieldVisitor<Object>
{
	public CommunPrint(Printer printer)
	{
		super(printer);
	}

	public Object visitCommunication(Communication term)
	{
		Printer.Linhas b = novasLinhas().juntar(pr(term.getChannelExpr()));
		// A null field list prints the channel alone.
		if (term.getCircusFieldList() != null)
			for (Field f : term.getCircusFieldList())
				b.juntar(pr(f));
		return b.get();
	}

	public Object visitInputField(InputField term)
	{
		return novasLinhas().texto("?").juntar(pr(term.getVariableName())).get();
	}

	public Object visitOutputField(OutputField term)
	{
		// A non-primary expression is parenthesised, as in c!(x + 1), so that it does not run into
		// the following fields.
		return novasLinhas().texto("!").juntar(pr(term.getExpr()), nivel(term.getExpr()) < 9).get();
	}

	public Object visitDotField(DotField term)
	{
		// The same bracketing rule as output fields.
		return novasLinhas().texto(".").juntar(pr(term.getExpr()), nivel(term.getExpr()) < 9).get();
	}
}
