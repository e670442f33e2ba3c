/*
 * Lists the direct term children of a term.
 */
package garreRa.core.util;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.czt.base.ast.Term;

public final class ChildrenTermExtractor {
	private ChildrenTermExtractor() {
	}

	/** Os filhos diretos que sao termos, na ordem de getChildren. */
	public static List<Term> extrairFilhos(Term termo) {
		// Builds a new list on each call; children that are not terms, including null entries, are
		// skipped.
		List<Term> filhos = new ArrayList<Term>();
		for (Object filho : termo.getChildren())
			if (filho instanceof Term)
				filhos.add((Term) filho);
		return filhos;
	}
}
