/*
 * Lists every basic process in a term tree by delegating to ActionParaFinder.buscar, with a
 * ListTermImpl as the collecting list.
 */
package garreRa.core.finder;

import net.sourceforge.czt.base.ast.ListTerm;
import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.base.impl.ListTermImpl;
import net.sourceforge.czt.circus.ast.BasicProcess;

public final class BasicProcessFinder {
	private BasicProcessFinder() {
	}

	/** Todos os processos basicos do programa, em pre-ordem. */
	public static ListTerm<BasicProcess> listar(Term ast) {
		return ActionParaFinder.buscar(ast, BasicProcess.class, new ListTermImpl<BasicProcess>());
	}
}
