/*
 * Records a manual change of a proof obligation's status as the old and new values at one
 * obligation index. Undo writes the old value to the obligation screen and redo writes the new
 * one.
 */
package garreRa.core.storage;

import garreRa.core.ExternalManager;
import garreRa.util.OPTipos;

/**
 * Mudanca manual do estado de uma obrigacao de prova.
 */
public class SetandoStatusOp extends StepOfExecution {
	private OPTipos tipoAnterior;
	private OPTipos tipoNovo;
	/**
	 * Position of the obligation on the obligation screen.
	 */
	private int indiceOP;

	public SetandoStatusOp() {
	}

	public SetandoStatusOp(OPTipos tipoAnterior, OPTipos tipoNovo, int indiceOP) {
		this.tipoAnterior = tipoAnterior;
		this.tipoNovo = tipoNovo;
		this.indiceOP = indiceOP;
	}

	/** Ao abrir um historico, o proprio passo se registra de novo. */
	public void doStep(ExternalManager gerExt) {
		// Replay reuses redoStep, so the new status is applied exactly as it is on redo.
		redoStep(gerExt);
		gerExt.adicionandoHistorico(this);
	}

	public void undoStep(ExternalManager gerExt) {
		gerExt.retornarTelaObrigacao().setarStatusOP(indiceOP, tipoAnterior);
	}

	public void redoStep(ExternalManager gerExt) {
		gerExt.retornarTelaObrigacao().setarStatusOP(indiceOP, tipoNovo);
	}

	public OPTipos getTipoAnterior() {
		return tipoAnterior;
	}

	public void setTipoAnterior(OPTipos tipoAnterior) {
		this.tipoAnterior = tipoAnterior;
	}

	public OPTipos getTipoNovo() {
		return tipoNovo;
	}

	public void setTipoNovo(OPTipos tipoNovo) {
		this.tipoNovo = tipoNovo;
	}

	public int getIndiceOP() {
		return indiceOP;
	}

	public void setIndiceOP(int indiceOP) {
		this.indiceOP = indiceOP;
	}
}
