/*
 * Immutable link whose own line range is stored apart from the range inside its NoPrograma, so the
 * two ranges can differ; nothing here keeps them equal.
 */
package garreRa.core;

/**
 * Liga um intervalo de linhas do texto do desenvolvimento ao no do programa impresso nele.
 */
public class Relacionamento {
	private int linhaInicial;
	private int linhaFinal;
	private NoPrograma noPrograma;

	public Relacionamento(int linhaInicial, int linhaFinal, NoPrograma no) {
		this.linhaInicial = linhaInicial;
		this.linhaFinal = linhaFinal;
		this.noPrograma = no;
	}

	public int getLinhaInicial() {
		return linhaInicial;
	}

	public int getLinhaFinal() {
		return linhaFinal;
	}

	public NoPrograma getNoPrograma() {
		return noPrograma;
	}
}
