/*
 * Holds the undo and redo stacks of the development window: the start positions of appended text,
 * and the inserted and removed comments, each with its own redo stack. Callers push on the undo
 * side and pop with the last and redo methods; popping an empty java.util.Stack throws
 * EmptyStackException.
 */
package garreRa.gui.stacks;

import garreRa.gui.Comentario;

import java.util.Stack;

/**
 * Pilhas de undo/redo da tela de desenvolvimento (TelaDesenvolvimento): as posicoes de inicio dos
 * blocos de texto acrescentados e os comentarios inseridos ou removidos.
 */
public class TelaDesStacks {
	/**
	 * Reached only through its getter; no method here pushes, pops or clears it.
	 */
	private Stack<Integer> textoPosAntigo = new Stack<Integer>();
	private Stack<Comentario> commentsI = new Stack<Comentario>();
	private Stack<Comentario> redoCommentsI = new Stack<Comentario>();
	private Stack<Comentario> commentsR = new Stack<Comentario>();
	private Stack<Comentario> redoCommentsR = new Stack<Comentario>();

	public Stack<Integer> getTextoPosAntigo() {
		return textoPosAntigo;
	}

	public void addInsertedComment(Comentario comment) {
		commentsI.push(comment);
	}

	public Comentario lastInsertedComment() {
		return commentsI.pop();
	}

	public void addtoRedoInsertedComments(Comentario comment) {
		redoCommentsI.push(comment);
	}

	public Comentario redoInsertComment() {
		return redoCommentsI.pop();
	}

	public void addRemovedComment(Comentario comment) {
		commentsR.push(comment);
	}

	public Comentario lastRemovedComment() {
		return commentsR.pop();
	}

	public void addtoRedoRemovedComment(Comentario comment) {
		redoCommentsR.push(comment);
	}

	public Comentario redoRemoveComment() {
		return redoCommentsR.pop();
	}

	/**
	 * Returns the live stack, so the caller's changes act on these stacks.
	 */
	public Stack<Comentario> getCommentsR() {
		return commentsR;
	}

	/**
	 * Only the redo sides are cleared, which is what a new step needs.
	 */
	public void esvaziarRedoPilhas() {
		redoCommentsI.clear();
		redoCommentsR.clear();
	}

	/** Esvazia as pilhas de comentarios; as posicoes do texto ficam. */
	public void esvaziarPilhas() {
		commentsI.clear();
		commentsR.clear();
		esvaziarRedoPilhas();
	}

	/** Identificadores dos comentarios de cada pilha, para depuracao. */
	public String imprimirI() {
		// Lists every stack bottom to top; inserted comments 3 and 5 show as "inseridos:  (C3)
		// (C5)".
		return "inseridos: " + ids(commentsI) + "\nredo inseridos: " + ids(redoCommentsI) + "\nremovidos: " + ids(commentsR)
				+ "\nredo removidos: " + ids(redoCommentsR) + "\nposicoes: " + textoPosAntigo;
	}

	private static String ids(Stack<Comentario> pilha) {
		StringBuilder r = new StringBuilder();
		for (Comentario c : pilha)
			r.append(" (C").append(c.getIdentificador()).append(')');
		return r.toString();
	}
}
