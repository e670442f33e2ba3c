/*
 * Walks a whole tree and moves the top RelationsAnn of each term onto that term's Desfeitas stack,
 * which is created on first use. RefazerRelationsVisitor pops the stack back, so each undo is
 * meant to be paired with one redo.
 */
package garreRa.core.relations;

import garreRa.core.relations.RelationsUtils.Desfeitas;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.base.visitor.TermVisitor;

/**
 * Tira o topo das relacoes de cada termo da arvore e o guarda para RefazerRelationsVisitor.
 */
public class DesfazerRelationsVisitor implements TermVisitor<Object> {

	public Object visitTerm(Term termo) {
		RelationsUtils.percorrer(termo, t -> {
			RelationsAnn topo = RelationsUtils.tirarTopo(t);
			// A term with no RelationsAnn is left untouched and gets no stack.
			if (topo == null)
				return;
			Desfeitas pilha = t.getAnn(Desfeitas.class);
			if (pilha == null)
				t.getAnns().add(pilha = new Desfeitas());
			pilha.push(topo);
		});
		return null;
	}
}
