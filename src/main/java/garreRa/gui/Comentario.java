/*
 * Holds one development comment with its identifier and text. The comment is anchored either to a
 * term or to an applied law row, and its line range and kind are derived from whichever anchor is
 * set.
 */
package garreRa.gui;

import garreRa.core.ExternalManager;
import garreRa.core.relations.RelationRowLaw;
import garreRa.core.relations.RelationsAnn;
import garreRa.core.relations.RelationsUtils;
import garreRa.util.CommentsType;

import net.sourceforge.czt.base.ast.Term;

/**
 * A comment of the development: either on a term (termo) or on the header line of an applied law (lei).
 */
public class Comentario {
	private int identificador;
	private String texto;
	private Term termo;
	/**
	 * Used only when termo is null; a law comment always spans the law's single line.
	 */
	private RelationRowLaw lei;

	public Comentario(int identificador, String texto, Term termo, RelationRowLaw lei) {
		this.identificador = identificador;
		this.texto = texto;
		this.termo = termo;
		this.lei = lei;
	}

	public int getIdentificador() {
		return identificador;
	}

	public void setIdentficador(int identificador) {
		this.identificador = identificador;
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

	public Term getTermo() {
		return termo;
	}

	// A selected expression is held in its SchExprAction wrapper; the lines are on the real term.
	private RelationsAnn linhas() {
		return RelationsUtils.retornarTopo(ExternalManager.getRealTerm(termo));
	}

	public int getLinha() {
		return termo != null ? linhas().getLinhaInicial() : lei.getLinha();
	}

	public int getLinhaFinal() {
		return termo != null ? linhas().getLinhaFinal() : lei.getLinha();
	}

	public CommentsType getCommentType() {
		// The kind follows the anchor: a non-null term means a term comment.
		return termo != null ? CommentsType.COMENTARIO_DE_TERMO : CommentsType.COMENTARIO_DE_LEI;
	}
}
