/*
 * Searches a term tree for the node whose top relation annotation spans exactly the selected
 * lines.
 */
package garreRa.core.util;

import garreRa.core.relations.RelationsAnn;
import garreRa.core.relations.RelationsUtils;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.base.visitor.TermVisitor;

/**
 * Acha, em pre-ordem, o termo mais externo cujo topo de relacoes tem exatamente as linhas
 * selecionadas; null se nenhum tem.
 */
public class SelectionTermVisitor implements TermVisitor<Term> {
	private RelationsAnn linhas;

	public SelectionTermVisitor(RelationsAnn linhas) {
		this.linhas = linhas;
	}

	public Term visitTerm(Term termo) {
		RelationsAnn topo = RelationsUtils.retornarTopo(termo);
		if (topo != null && topo.getLinhaInicial() == linhas.getLinhaInicial() && topo.getLinhaFinal() == linhas.getLinhaFinal())
			return termo;
		for (Object filho : termo.getChildren()) {
			// Children are searched in order, and the first hit is returned at once.
			if (filho instanceof Term) {
				Term achado = visitTerm((Term) filho);
				if (achado != null)
					return achado;
			}
		}
		return null;
	}
}
