/*
 * Immutable pair returned after loading: the parsed term and the LaTeX source it came from, both
 * fixed at construction.
 */
package garreRa.core;

import net.sourceforge.czt.base.ast.Term;

/**
 * Resultado do carregamento de uma especificacao: a AST e o texto LaTeX lido.
 */
public class LoadAnswer {
	private Term programaCarregado;
	private String especificacao;

	/**
	 * Neither argument is checked for null.
	 */
	public LoadAnswer(Term programa, String especificacao) {
		this.programaCarregado = programa;
		this.especificacao = especificacao;
	}

	public Term getProgramaCarregado() {
		return programaCarregado;
	}

	public String getEspecificacao() {
		return especificacao;
	}
}
