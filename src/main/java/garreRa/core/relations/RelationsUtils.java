/*
 * Static helpers over each term's stack of RelationsAnn, which lives in the term's annotation list
 * with the last RelationsAnn as the top. percorrer visits a term and every descendant term in
 * pre-order. The visitors in this package combine it with tirarTopo to remove, shift or stash the
 * top of every node.
 */
package garreRa.core.relations;

import java.util.List;
import java.util.Stack;
import java.util.function.Consumer;

import net.sourceforge.czt.base.ast.Term;

public final class RelationsUtils {
	private RelationsUtils() {
	}

	/** Pilha, por termo, das RelationsAnn tiradas por DesfazerRelationsVisitor. */
	public static final class Desfeitas extends Stack<RelationsAnn> {
	}

	/** A ultima RelationsAnn do termo, ou null. */
	public static RelationsAnn retornarTopo(Term termo) {
		List<Object> anns = termo.getAnns();
		for (int i = anns.size() - 1; i >= 0; i--)
			if (anns.get(i) instanceof RelationsAnn)
				return (RelationsAnn) anns.get(i);
		return null;
	}

	/** Tira o topo de cada termo da arvore, para a nova exibicao por o seu. */
	public static void removeRelationsAnn(Term termo) {
		// A term with no RelationsAnn is unaffected, since tirarTopo then returns null.
		percorrer(termo, RelationsUtils::tirarTopo);
	}

	/** Tira todas as anotacoes de relacao de todos os termos da arvore. */
	public static void removeStack(Term termo) {
		// This also drops the Desfeitas stacks, so undone ranges can no longer be restored.
		percorrer(termo, t -> t.getAnns().removeIf(RelationsUtils::ehRelacao));
	}

	public static boolean ehRelacao(Object ann) {
		return ann instanceof RelationsAnn || ann instanceof Desfeitas;
	}

	/**
	 * Scans from the end so the most recent RelationsAnn is removed and older ones stay; returns
	 * null when there is none.
	 */
	static RelationsAnn tirarTopo(Term termo) {
		List<Object> anns = termo.getAnns();
		for (int i = anns.size() - 1; i >= 0; i--)
			if (anns.get(i) instanceof RelationsAnn)
				return (RelationsAnn) anns.remove(i);
		return null;
	}

	/** Aplica f ao termo e, em pre-ordem, a todos os seus subtermos (listas inclusive). */
	static void percorrer(Term termo, Consumer<Term> f) {
		// Children that are not Terms are skipped, and the recursion goes as deep as the tree.
		f.accept(termo);
		for (Object filho : termo.getChildren())
			if (filho instanceof Term)
				percorrer((Term) filho, f);
	}
}
