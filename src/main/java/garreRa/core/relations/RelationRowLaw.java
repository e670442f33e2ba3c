/*
 * Holds a CircusLaw together with a line number and an optional IdtCommentAnn; only the law is set
 * when the object is built.
 */
package garreRa.core.relations;

import garreRa.core.idt.IdtCommentAnn;
import net.sourceforge.czt.circuspatt.util.CircusLaw;

/**
 * Uma lei aplicada como aparece no desenvolvimento: a lei, a linha do seu cabecalho e o
 * comentario ligado a essa linha (ou null).
 */
public class RelationRowLaw {
	private CircusLaw law;
	/**
	 * Zero until setLinha is called.
	 */
	private int linha;
	/**
	 * Null until setIdt is called.
	 */
	private IdtCommentAnn idt;

	public RelationRowLaw(CircusLaw law) {
		this.law = law;
	}

	public CircusLaw getLaw() {
		return law;
	}

	public int getLinha() {
		return linha;
	}

	public void setLinha(int linha) {
		this.linha = linha;
	}

	public IdtCommentAnn getIdt() {
		return idt;
	}

	public void setIdt(IdtCommentAnn idt) {
		this.idt = idt;
	}
}
