/*
 * Records the collection of an action or process paragraph by name. doStep collects through the
 * manager and pushes the answer onto the history, while undo and redo delegate to the manager's
 * collection stacks.
 */
package garreRa.core.storage;

import garreRa.core.CollectAnswer;
import garreRa.core.ExternalManager;
import garreRa.core.TipoColeta;

/**
 * Coleta de um paragrafo de acao ou de processo pelo nome.
 */
public class Coleta extends StepOfExecution {
	private TipoColeta tipo;
	private String nome;

	public Coleta() {
	}

	public Coleta(TipoColeta tipo, String nome) {
		this.tipo = tipo;
		this.nome = nome;
	}

	/** A coleta nao se registra no historico; o passo o faz. */
	public void doStep(ExternalManager gerExt) {
		// Any type other than ACAO is collected as a process.
		CollectAnswer resposta = tipo == TipoColeta.ACAO ? gerExt.coletarCodigoAcao(nome) : gerExt.coletarCodigoProcesso(nome);
		gerExt.adicionarColetaAoHistorico(resposta);
	}

	public void undoStep(ExternalManager gerExt) {
		// Undo clears the latest identifier relations, then the screen, then the stack of
		// collected terms, in that order.
		gerExt.desfazerUltimasRelacoes_Idts();
		gerExt.retornarTelaDesenvolvimento().desfazer();
		gerExt.DesfazendoPilhaTermosColetados();
	}

	public void redoStep(ExternalManager gerExt) {
		gerExt.refazerColeta();
	}

	public TipoColeta getTipo() {
		return tipo;
	}

	public void setTipo(TipoColeta tipo) {
		this.tipo = tipo;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}
}
