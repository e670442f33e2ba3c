/*
 * Builds the operator lines for parallel and interleaved processes and passes them to bin at level
 * 0 with both operands. Parallel processes show only a channel set, and interleaving is always the
 * bare symbol.
 */
package garreRa.core.print;

import net.sourceforge.czt.circus.ast.*;
import net.sourceforge.czt.circus.util.CircusString;
import net.sourceforge.czt.circus.visitor.*;

/** Prints parallel and interleaved processes. */
public class ParProcessPrint extends BasePrint implements ParallelProcessVisitor<Object>,
		InterleaveProcessVisitor<Object>
{
	public ParProcessPrint(Printer printer)
	{
		super(printer);
	}

	public Object visitParallelProcess(ParallelProcess term)
	{
		String[] o = novasLinhas().texto(sym(CircusString.LPAR) + " ").juntar(pr(term.getChannelSet())).texto(" " + sym(CircusString.RPAR))
				.get();
		return bin(term.getLeftProcess(), o, term.getRightProcess(), 0, term.getClass());
	}

	public Object visitInterleaveProcess(InterleaveProcess term)
	{
		return bin(term.getLeftProcess(), um(sym(CircusString.INTERLEAVE)), term.getRightProcess(), 0, term.getClass());
	}
}
