/*
 * Immutable carrier that pairs the kind of collection and the paragraph name with the collected
 * AST term; all three are fixed at construction and only read afterward.
 */
package garreRa.core;

import net.sourceforge.czt.base.ast.Term;

/**
 * Resultado de uma coleta: o paragrafo de acao ou processo com o nome dado, ou null.
 */
public class CollectAnswer {
	private TipoColeta tipo;
	private String nomeParagrafo;
	private Term termoColetado;

	/**
	 * No argument is checked, so null can be passed for any of them.
	 */
	public CollectAnswer(TipoColeta tipo, String nome, Term termo) {
		this.tipo = tipo;
		this.nomeParagrafo = nome;
		this.termoColetado = termo;
	}

	public TipoColeta getTipo() {
		return tipo;
	}

	public String getNomeParagrafo() {
		return nomeParagrafo;
	}

	public Term getTermoColetado() {
		return termoColetado;
	}
}
