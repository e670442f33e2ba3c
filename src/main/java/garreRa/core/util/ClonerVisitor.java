/*
 * Deep-copies a term tree, and a predicate fixed at construction decides which annotations each
 * copy keeps.
 */
package garreRa.core.util;

import garreRa.core.relations.RelationsUtils;

import java.util.function.Predicate;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.base.visitor.TermVisitor;

/**
 * Copia profunda de um termo; cada copia recebe as anotacoes do original que o filtro aceita.
 */
public class ClonerVisitor implements TermVisitor<Term> {
	private final Predicate<Object> manterAnn;

	/**
	 * Package-private: outside callers use the static factories, while NormalASTGenerator passes a
	 * filter that keeps nothing.
	 */
	ClonerVisitor(Predicate<Object> manterAnn) {
		this.manterAnn = manterAnn;
	}

	@SuppressWarnings("unchecked")
	public static <T extends Term> T cloneTerm(T termo) {
		return (T) new ClonerVisitor(ann -> true).visitTerm(termo);
	}

	/** Copia sem as pilhas de relacoes com o texto. */
	@SuppressWarnings("unchecked")
	public static <T extends Term> T cloneTermRemovingRelationsStack(T termo) {
		return (T) new ClonerVisitor(ann -> !RelationsUtils.ehRelacao(ann)).visitTerm(termo);
	}

	public Term visitTerm(Term termo) {
		// Term children are replaced in this array by their copies before create builds the new
		// node, so the copy is built bottom-up.
		Object[] filhos = termo.getChildren();
		for (int i = 0; i < filhos.length; i++)
			if (filhos[i] instanceof Term)
				filhos[i] = visitTerm((Term) filhos[i]);
		Term copia = termo.create(filhos);
		for (Object ann : termo.getAnns())
			if (manterAnn.test(ann))
				copia.getAnns().add(ann);
		return copia;
	}
}
