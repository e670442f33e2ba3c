/*
 * Collects subterms of a given class from a term tree by a depth-first pre-order walk;
 * getActionsPara uses it for action paragraphs, and the other finders in this package reuse buscar
 * with their own classes and list types.
 */
package garreRa.core.finder;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.circus.ast.ActionPara;

public final class ActionParaFinder {
	private ActionParaFinder() {
	}

	/** Todos os paragrafos de acao do programa, $$mainAction inclusive, em pre-ordem. */
	public static List<ActionPara> getActionsPara(Term ast) {
		return buscar(ast, ActionPara.class, new ArrayList<ActionPara>());
	}

	/** Junta em r, em pre-ordem, os subtermos de ast da classe dada; ast null nao da nada. */
	static <T, L extends List<T>> L buscar(Term ast, Class<T> tipo, L r) {
		// A match is added before its children are visited, so an enclosing term precedes the
		// terms nested in it; children that are not Terms are skipped.
		if (ast != null) {
			if (tipo.isInstance(ast))
				r.add(tipo.cast(ast));
			for (Object filho : ast.getChildren())
				if (filho instanceof Term)
					buscar((Term) filho, tipo, r);
		}
		return r;
	}
}
