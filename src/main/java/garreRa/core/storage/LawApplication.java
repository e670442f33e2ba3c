/*
 * Records one law application as its law identifier, parameters and line range. doStep finds the
 * law by the identifier in its LawNumberAnn and applies it through the manager. undoStep and
 * redoStep move the manager's internal state, screens and stacks back and forward, and both end by
 * refreshing the code window.
 */
package garreRa.core.storage;

import garreRa.core.ExternalManager;
import garreRa.core.crules.factories.LawNumberAnn;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.czt.circuspatt.util.CircusLaw;

/**
 * Aplicacao de uma lei (pelo seu LawNumberAnn) nas linhas dadas, com os parametros usados.
 */
public class LawApplication extends StepOfExecution {
	private String lawId;
	/**
	 * Starts empty so that a bean built by the decoder before its parameters are set still has a
	 * list.
	 */
	private List<String> parametros = new ArrayList<String>();
	private int linhaInicial;
	private int linhaFinal;

	public LawApplication() {
	}

	public LawApplication(String lawId, List<String> parametros, int linhaInicial, int linhaFinal) {
		this.lawId = lawId;
		// Copied, so later changes to the caller's list do not alter the recorded step.
		this.parametros = new ArrayList<String>(parametros);
		setarLinhas(linhaInicial, linhaFinal);
	}

	public void doStep(ExternalManager gerExt) throws Exception {
		// Laws without a LawNumberAnn are skipped; the first law whose identifier matches is
		// applied and the search stops.
		for (CircusLaw lei : gerExt.getLaws()) {
			LawNumberAnn ann = lei.getAnn(LawNumberAnn.class);
			if (ann != null && ann.getId().equals(lawId)) {
				gerExt.applyLaw(linhaInicial, linhaFinal, lei, parametros);
				return;
			}
		}
		// Reached only when no loaded law carries the identifier, for example when a saved history
		// names a law that is not in the current set.
		throw new Exception("Lei desconhecida: " + lawId);
	}

	/** desfazerTelaObri_RespostaLei le o termo aplicado, por isso vem antes de desfazerPilhas. */
	public void undoStep(ExternalManager gerExt) {
		gerExt.desfazerInterno();
		gerExt.desfazerTelaObri_RespostaLei();
		gerExt.retornarTelaDesenvolvimento().desfazerAplicLei();
		gerExt.desfazerPilhas();
		gerExt.atualizarTelaCodigo();
		// Only undo refreshes the collection options.
		gerExt.atualizarOpcoesColeta();
	}

	public void redoStep(ExternalManager gerExt) {
		gerExt.refazerInterno();
		gerExt.reaplicarLei();
		gerExt.refazerPilhasLeis();
		gerExt.atualizarTelaCodigo();
	}

	public void setarLinhas(int linhaInicial, int linhaFinal) {
		this.linhaInicial = linhaInicial;
		this.linhaFinal = linhaFinal;
	}

	public String getLawId() {
		return lawId;
	}

	public void setLawId(String lawId) {
		this.lawId = lawId;
	}

	public List<String> getParametros() {
		return parametros;
	}

	public void setParametros(List<String> parametros) {
		this.parametros = parametros;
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
}
