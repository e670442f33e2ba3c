/*
 * Records the removal of a comment from a line range. doStep removes it through the manager, and
 * undo and redo work on the development screen; undo also restores the comment's mark through the
 * StepOfExecution helpers.
 */
package garreRa.core.storage;

import garreRa.core.ExternalManager;

/**
 * Remocao do comentario das linhas dadas.
 */
public class RemocaoComentario extends StepOfExecution {
	private int linhaInicial;
	private int linhaFinal;
	/**
	 * Identifier of the removed comment, used on undo to find it again once the screen has
	 * restored it.
	 */
	private int identificador;

	public RemocaoComentario() {
	}

	public RemocaoComentario(int linhaInicial, int linhaFinal, int identificador) {
		this.linhaInicial = linhaInicial;
		this.linhaFinal = linhaFinal;
		this.identificador = identificador;
	}

	public void doStep(ExternalManager gerExt) {
		gerExt.removeComment(linhaInicial, linhaFinal);
	}

	/** A tela devolve o comentario; a marca dele volta ao termo (ou a linha de lei). */
	public void undoStep(ExternalManager gerExt) {
		gerExt.retornarTelaDesenvolvimento().desfazer();
		// The lookup must follow desfazer: before that call, the removed comment is not on the
		// screen.
		marcarComentario(gerExt, comentario(gerExt, identificador));
	}

	public void redoStep(ExternalManager gerExt) {
		gerExt.retornarTelaDesenvolvimento().refazerRemocaoComentario();
	}

	public int getLinhaInicial() {
		return linhaInicial;
	}

	public void setLinhaInicial(int linhaInicial) {
		this.linhaInicial = linhaInicial;
	}

	public int getLinhaFinal() {
		return linhaFinal;
	}

	public void setLinhaFinal(int linhaFinal) {
		this.linhaFinal = linhaFinal;
	}

	public int getIdentificador() {
		return identificador;
	}

	public void setIdentificador(int identificador) {
		this.identificador = identificador;
	}
}
