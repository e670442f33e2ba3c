/*
 * Immutable value that ties a selected program term to the first and last line of the development
 * text where it was printed; none of the three fields changes after construction.
 */
package garreRa.core;

import net.sourceforge.czt.base.ast.Term;

/**
 * Trecho selecionado do programa e as linhas do texto do desenvolvimento de onde veio. O programa
 * e null quando as linhas nao correspondem a um termo (por exemplo, o cabecalho de uma lei).
 */
public class NoPrograma {
	private Term programa;
	private int linhaInicial;
	private int linhaFinal;

	/**
	 * The constructor does not check the order of the two line numbers.
	 */
	public NoPrograma(Term programa, int linhaInicial, int linhaFinal) {
		this.programa = programa;
		this.linhaInicial = linhaInicial;
		this.linhaFinal = linhaFinal;
	}

	public Term getPrograma() {
		return programa;
	}

	public int getLinhaInicial() {
		return linhaInicial;
	}

	public int getLinhaFinal() {
		return linhaFinal;
	}
}
