/*
 * Records the removal of a comment as the affected line range and the identifier of the removed
 * comment, without its text. The identifier is fixed, and the range can be moved through the
 * StepAnswer setters.
 */
package garreRa.core;

/**
 * Resposta da remocao de um comentario.
 */
public class RemoveCommentAnswer implements StepAnswer {
	private int linhaInicial;
	private int linhaFinal;
	private int identificador;

	public RemoveCommentAnswer(int linhaInicial, int linhaFinal, int identificador) {
		this.linhaInicial = linhaInicial;
		this.linhaFinal = linhaFinal;
		this.identificador = identificador;
	}

	public int getIdentificador() {
		return identificador;
	}

	@Override
	public int getLinhaInicial() {
		return linhaInicial;
	}

	@Override
	public void setLinhaInicial(int linhaInicial) {
		this.linhaInicial = linhaInicial;
	}

	@Override
	public int getLinhaFinal() {
		return linhaFinal;
	}

	@Override
	public void setLinhaFinal(int linhaFinal) {
		this.linhaFinal = linhaFinal;
	}
}
