/*
 * Annotation object carrying a comment number, set once at construction and only read afterwards.
 */
package garreRa.core.idt;

/**
 * Numero do comentario ligado a um termo ou a uma linha de lei.
 */
public class IdtCommentAnn {
	private int idt;

	/** O segundo argumento (sempre 0 nos chamadores) nao e usado. */
	public IdtCommentAnn(int idtComentario, int x) {
		this.idt = idtComentario;
	}

	public int getIdt() {
		return idt;
	}
}
