/*
 * Records where a comment was inserted into the development text, with a line range, the comment
 * text and an integer identifier. Only the range can change, through the StepAnswer setters, so
 * code holding a StepAnswer can shift it while the text and identifier stay as constructed.
 */
package garreRa.core;

/**
 * Resposta da insercao de um comentario.
 */
public class InsertCommentAnswer implements StepAnswer {
	private int linhaInicial;
	private int linhaFinal;
	private String text;
	private int identificador;

	public InsertCommentAnswer(int linhaInicial, int linhaFinal, String text, int identificador) {
		this.linhaInicial = linhaInicial;
		this.linhaFinal = linhaFinal;
		this.text = text;
		this.identificador = identificador;
	}

	public String getText() {
		return text;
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
