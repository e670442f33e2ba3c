/*
 * Adds IdtAnn annotations to a term's annotation list and takes them off again, always acting on
 * the newest one of the requested type. COLETANDO is kept as a single counting annotation rather
 * than a stack.
 */
package garreRa.core.idt;

import garreRa.util.Identificador;

import java.util.List;

import net.sourceforge.czt.base.ast.Term;

/**
 * Poe e tira as anotacoes IdtAnn dos termos. Cada termo pode ter uma pilha de IdtAnn de cada
 * tipo; removeIdt tira a ultima. COLETANDO e um contador de quantas vezes o termo foi coletado.
 */
public final class IdtUtils {
	private IdtUtils() {
	}

	public static void InsertIdt(int idt, Term termo, Identificador tipo) {
		// Appends and never replaces, so repeated calls leave several annotations of the same type
		// on the term.
		termo.getAnns().add(new IdtAnn(idt, tipo));
	}

	public static void InsertCommentIdt(Term termo, int idt) {
		InsertIdt(idt, termo, Identificador.COMENTARIO);
	}

	public static void removeIdt(Term termo, Identificador tipo) {
		List<Object> anns = termo.getAnns();
		// A term without an IdtAnn of that type is left unchanged.
		int i = ultimo(anns, tipo);
		if (i >= 0)
			anns.remove(i);
	}

	public static void inserirIdtTermoColetado(Term termo) {
		int i = ultimo(termo.getAnns(), Identificador.COLETANDO);
		// Example: the first call adds a COLETANDO annotation holding 1, and a second call raises
		// it to 2 instead of adding another.
		if (i >= 0)
			((IdtAnn) termo.getAnns().get(i)).incrIdt();
		else
			InsertIdt(1, termo, Identificador.COLETANDO);
	}

	/** Decrementa o contador de coletas; a anotacao sai quando ele chega a zero. */
	public static void removeIdtTermoColetado(Term termo) {
		int i = ultimo(termo.getAnns(), Identificador.COLETANDO);
		if (i < 0)
			return;
		IdtAnn ann = (IdtAnn) termo.getAnns().get(i);
		ann.decrIdt();
		// Example: a counter at 2 needs two calls before its annotation is removed; a term with no
		// counter is left as it is.
		if (ann.getIdt() <= 0)
			termo.getAnns().remove(i);
	}

	/**
	 * Scans from the end and skips other annotation kinds; -1 means no IdtAnn of that type.
	 */
	private static int ultimo(List<Object> anns, Identificador tipo) {
		for (int i = anns.size() - 1; i >= 0; i--)
			if (anns.get(i) instanceof IdtAnn && ((IdtAnn) anns.get(i)).getWhich() == tipo)
				return i;
		return -1;
	}
}
