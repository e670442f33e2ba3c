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
		String[] o = b().t(sym(CircusString.LPAR) + " ").c(pr(term.getChannelSet())).t(" " + sym(CircusString.RPAR))
				.get();
		return bin(term.getLeftProcess(), o, term.getRightProcess(), 0, term.getClass());
	}

	public Object visitInterleaveProcess(InterleaveProcess term)
	{
		return bin(term.getLeftProcess(), um(sym(CircusString.INTERLEAVE)), term.getRightProcess(), 0, term.getClass());
	}
}
