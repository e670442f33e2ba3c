/*
 * Keeps one static list of comments, replaced as a whole by setComments, and lets printers look up
 * the comment on a term.
 */
package garreRa.util;

import garreRa.core.ExternalManager;
import garreRa.gui.Comentario;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.czt.base.ast.Term;

/**
 * Guarda os comentarios atuais do desenvolvimento para os impressores do documento.
 */
public final class ComentariosUtils {
	private static List<Comentario> comments = new ArrayList<Comentario>();

	private ComentariosUtils() {
	}

	public static void setComments(ArrayList<Comentario> comentarios) {
		// The given list itself is kept, not copied, so later changes to it show here.
		comments = comentarios;
	}

	/** The text of the comment on the term (an expression comment holds its wrapper), or null. */
	public static String getTexto(Term termo) {
		for (Comentario c : comments) {
			// Compared by identity, so only the same term object matches; comments without a term
			// are skipped and the first match wins.
			if (c.getTermo() != null && ExternalManager.getRealTerm(c.getTermo()) == termo) {
				return c.getTexto();
			}
		}
		return null;
	}
}
