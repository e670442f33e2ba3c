/*
 * Lists every process paragraph in a term tree by delegating to ActionParaFinder.buscar, with an
 * ArrayList as the collecting list.
 */
package garreRa.core.finder;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.circus.ast.ProcessPara;

public final class ProcessParaFinder {
	private ProcessParaFinder() {
	}

	/** Todos os paragrafos de processo do programa, em pre-ordem. */
	public static List<ProcessPara> getProcessPara(Term ast) {
		return ActionParaFinder.buscar(ast, ProcessPara.class, new ArrayList<ProcessPara>());
	}
}
