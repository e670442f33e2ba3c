/*
 * Holds the undo and redo stacks of collected terms; the getters return the live stacks, which
 * TelaPrincipal pushes, pops and clears through them.
 */
package garreRa.gui.stacks;

import garreRa.core.util.TermoColetado;

import java.util.Stack;

/**
 * Stacks of the main window (TelaPrincipal): the collected paragraphs that can be undone and redone.
 */
public class TelaPrincipalStacks {
	private Stack<TermoColetado> undoAcoesColetadas = new Stack<TermoColetado>();
	private Stack<TermoColetado> redoAcoesColetadas = new Stack<TermoColetado>();

	public Stack<TermoColetado> getUndoAcoesColetadas() {
		return undoAcoesColetadas;
	}

	public Stack<TermoColetado> getRedoAcoesColetadas() {
		return redoAcoesColetadas;
	}
}
