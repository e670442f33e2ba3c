/*
 * Walks a whole tree and gives each term back its most recently undone RelationsAnn, popping it
 * from the Desfeitas stack and appending it so it becomes the top again.
 */
package garreRa.core.relations;

import garreRa.core.relations.RelationsUtils.Desfeitas;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.base.visitor.TermVisitor;

/**
 * Devolve a cada termo da arvore o topo de relacoes tirado por DesfazerRelationsVisitor.
 */
public class RefazerRelationsVisitor implements TermVisitor<Object> {

	public Object visitTerm(Term termo) {
		RelationsUtils.percorrer(termo, t -> {
			Desfeitas pilha = t.getAnn(Desfeitas.class);
			// A term with no stack, or with an emptied one, is skipped; an empty stack stays in
			// the annotations.
			if (pilha != null && !pilha.isEmpty())
				t.getAnns().add(pilha.pop());
		});
		return null;
	}
}
