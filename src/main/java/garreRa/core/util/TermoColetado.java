/*
 * Pairs a collected paragraph name with whether it is an action or a process; the name can be
 * changed later, but the kind is fixed.
 */
package garreRa.core.util;

import garreRa.util.ActionOrProcess;

/**
 * Entrada das pilhas de undo/redo de coletas: o nome do paragrafo coletado e o seu tipo.
 */
public class TermoColetado {
	private String nome;
	private ActionOrProcess tipo;

	public TermoColetado(String nome, ActionOrProcess tipo) {
		this.nome = nome;
		this.tipo = tipo;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public ActionOrProcess getTipo() {
		return tipo;
	}
}
