/*
 * Records the loading of a specification: the step keeps the full source text and the markup in
 * force, and replaying it rebuilds the specification from that text.
 */
package garreRa.core.storage;

import garreRa.core.ExternalManager;
import net.sourceforge.czt.session.Markup;
import net.sourceforge.czt.session.StringSource;

/**
 * Primeiro passo: o texto da especificacao carregada e o formato de exibicao.
 */
public class CarregamentoEspecificacao extends StepOfExecution {
	private String textoEspecificacao;
	private Markup markupInicial;

	public CarregamentoEspecificacao() {
	}

	public CarregamentoEspecificacao(String textoEspecificacao, Markup markup) {
		this.textoEspecificacao = textoEspecificacao;
		this.markupInicial = markup;
	}

	public void doStep(ExternalManager gerExt) {
		// The text is wrapped as an in-memory source named "especificacao", so replay needs no
		// file on disk.
		gerExt.openSpecification(new StringSource(textoEspecificacao, "especificacao"));
		// The markup is set only after the specification is open.
		gerExt.mudarMarkup(markupInicial);
	}

	/** Sempre o primeiro passo; nao ha o que desfazer. */
	public void undoStep(ExternalManager gerExt) {
	}

	/**
	 * Redo is empty as well, since this step is never undone.
	 */
	public void redoStep(ExternalManager gerExt) {
	}

	public String getTextoEspecificacao() {
		return textoEspecificacao;
	}

	public void setTextoEspecificacao(String textoEspecificacao) {
		this.textoEspecificacao = textoEspecificacao;
	}

	public Markup getMarkupInicial() {
		return markupInicial;
	}

	public void setMarkupInicial(Markup markupInicial) {
		this.markupInicial = markupInicial;
	}
}
