/*
 * Static helper that edits term annotations in place; the class cannot be instantiated.
 */
package garreRa.core.astmodifiers;

import net.sourceforge.czt.base.ast.Term;

public final class ASTModifiersUtils {
	private ASTModifiersUtils() {
	}

	/** Remove do termo todas as anotacoes da classe dada. */
	public static void removeAnn(Term termo, Class<?> tipo) {
		// isInstance also matches subclasses, and the term's own annotation list is the one
		// changed.
		termo.getAnns().removeIf(tipo::isInstance);
	}
}
