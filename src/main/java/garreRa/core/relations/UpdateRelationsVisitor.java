/*
 * Shifts the top RelationsAnn of every term in a tree by a fixed offset, putting the new
 * annotation at the end of the list.
 */
package garreRa.core.relations;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.base.visitor.TermVisitor;

/**
 * Desloca o topo das relacoes de cada termo da arvore, tornando absolutas as linhas relativas ao
 * programa impresso.
 */
public class UpdateRelationsVisitor implements TermVisitor<Object> {
	private int deslocamento;

	public UpdateRelationsVisitor(int deslocamento) {
		this.deslocamento = deslocamento;
	}

	public Object visitTerm(Term termo) {
		RelationsUtils.percorrer(termo, t -> {
			RelationsAnn topo = RelationsUtils.tirarTopo(t);
			// Example: an offset of 10 turns a top range of 0 to 2 into 10 to 12; a term with no
			// range gets none.
			if (topo != null)
				t.getAnns().add(new RelationsAnn(topo.getLinhaInicial() + deslocamento, topo.getLinhaFinal() + deslocamento));
		});
		return null;
	}
}
