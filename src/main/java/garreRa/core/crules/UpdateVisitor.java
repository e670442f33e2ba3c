/*
 * Both methods are static. update calls substituir from the root, which searches depth first and
 * rebuilds the parent at the first child that contains old, then stops. If the same object occurs
 * twice, only the first occurrence is replaced.
 */
package garreRa.core.crules;

import net.sourceforge.czt.base.ast.Term;

/**
 * Builds a new AST in which the subterm old (the very object) is replaced by novo itself. Only the
 * ancestors of old are rebuilt (each with a copy of its annotation list); every other subterm is
 * shared with the old AST.
 */
public class UpdateVisitor {

	private UpdateVisitor() {
	}

	/** Returns ast itself when old does not occur in it. */
	public static Term update(Term old, Term novo, Term ast) {
		Term result = substituir(ast, old, novo);
		return result == null ? ast : result;
	}

	/** The rebuilt term, or null when old is not inside termo. */
	private static Term substituir(Term termo, Term old, Term novo) {
		// This is an identity test, so an equal but different object is not replaced.
		if (termo == old) {
			return novo;
		}
		Object[] filhos = termo.getChildren();
		for (int i = 0; i < filhos.length; i++) {
			if (filhos[i] instanceof Term) {
				Term novoFilho = substituir((Term) filhos[i], old, novo);
				if (novoFilho != null) {
					filhos[i] = novoFilho;
					// The method returns here, so later siblings are never searched.
					Term pai = termo.create(filhos);
					pai.getAnns().addAll(termo.getAnns());
					return pai;
				}
			}
		}
		// null tells the caller that old was absent; update turns a null at the top level into the
		// unchanged ast.
		return null;
	}
}
