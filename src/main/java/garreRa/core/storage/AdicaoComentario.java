/*
 * Records the insertion of a comment over a line range as an undoable step that can be saved as a
 * bean. doStep inserts the text through the manager. undoStep finds the live comment by its
 * identifier and removes both its screen entry and its mark on the term. redoStep restores the
 * screen entry and puts the mark back through the shared helpers of StepOfExecution.
 */
package garreRa.core.storage;

import garreRa.core.ExternalManager;
import garreRa.gui.Comentario;

/**
 * Insercao de um comentario nas linhas dadas.
 */
public class AdicaoComentario extends StepOfExecution {
	private String comentario;
	private int linhaInicial;
	private int linhaFinal;
	/**
	 * Identifier of the comment on the development screen; undo and redo look up the live comment
	 * by this value, not by its lines.
	 */
	private int identificador;

	/**
	 * Empty constructor for XMLDecoder, which then fills the fields through the setters.
	 */
	public AdicaoComentario() {
	}

	public AdicaoComentario(String comentario, int linhaInicial, int linhaFinal, int identificador) {
		this.comentario = comentario;
		this.linhaInicial = linhaInicial;
		this.linhaFinal = linhaFinal;
		this.identificador = identificador;
	}

	public void doStep(ExternalManager gerExt) {
		gerExt.insertComment(comentario, linhaInicial, linhaFinal);
	}

	/** A tela tira o comentario; a marca dele sai do termo (ou da linha de lei). */
	public void undoStep(ExternalManager gerExt) {
		// The lookup must come before desfazer, because the screen drops the comment there and the
		// search would then find nothing.
		Comentario com = comentario(gerExt, identificador);
		gerExt.retornarTelaDesenvolvimento().desfazer();
		// The lines read from the comment select the program node whose term loses the comment's
		// mark.
		gerExt.removeIdtComment(gerExt.retornarProgramaSelecionado(com.getLinha(), com.getLinhaFinal()).getPrograma(), com);
	}

	public void redoStep(ExternalManager gerExt) {
		gerExt.retornarTelaDesenvolvimento().refazerAdicaoComentario();
		// The lookup must follow the screen redo, because that redo is what brings the comment
		// back.
		marcarComentario(gerExt, comentario(gerExt, identificador));
	}

	public String getComentario() {
		return comentario;
	}

	public void setComentario(String comentario) {
		this.comentario = comentario;
	}

	public int getLinhaInicial() {
		return linhaInicial;
	}

	public void setLinhaInicial(int linhaInicial) {
		this.linhaInicial = linhaInicial;
	}

	public int getLinhaFinal() {
		return linhaFinal;
	}

	public void setLinhaFinal(int linhaFinal) {
		this.linhaFinal = linhaFinal;
	}

	public int getIdentificador() {
		return identificador;
	}

	public void setIdentificador(int identificador) {
		this.identificador = identificador;
	}
}
