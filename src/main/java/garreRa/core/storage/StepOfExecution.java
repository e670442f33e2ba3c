/*
 * Base type of every history step. Its helpers, shared by the steps, find a comment on the
 * development screen and put the comment's mark back.
 */
package garreRa.core.storage;

import garreRa.core.ExternalManager;
import garreRa.core.idt.IdtCommentAnn;
import garreRa.core.relations.RelationRowLaw;
import garreRa.gui.Comentario;

import net.sourceforge.czt.base.ast.Term;

/**
 * Um passo do historico. Os passos sao beans (construtor sem argumentos, getters e setters) para
 * serem gravados com XMLEncoder. doStep refaz o passo ao abrir um historico salvo; undoStep roda
 * enquanto o passo ainda e o ultimo do historico.
 */
public abstract class StepOfExecution {

	public abstract void doStep(ExternalManager gerExt) throws Exception;

	public abstract void undoStep(ExternalManager gerExt);

	public abstract void redoStep(ExternalManager gerExt);

	/** O comentario atual da tela de desenvolvimento com o identificador dado, ou null. */
	protected static Comentario comentario(ExternalManager gerExt, int identificador) {
		// Linear search by identifier; the first match wins.
		for (Comentario com : gerExt.retornarTelaDesenvolvimento().getComentarios())
			if (com.getIdentificador() == identificador)
				return com;
		return null;
	}

	/** Poe de volta a marca do comentario no termo das suas linhas, ou nas linhas de lei dela. */
	protected static void marcarComentario(ExternalManager gerExt, Comentario com) {
		// A null term means the lines are not a term of the program, so the mark goes on the law
		// rows instead.
		Term termo = gerExt.retornarProgramaSelecionado(com.getLinha(), com.getLinhaFinal()).getPrograma();
		if (termo != null) {
			gerExt.inserirIdtComent(termo, com.getIdentificador());
		} else {
			// Every applied law row whose line equals the comment's first line gets the identifier
			// annotation.
			for (RelationRowLaw lei : gerExt.retornarPilhaDeLeis())
				if (lei.getLinha() == com.getLinha())
					lei.setIdt(new IdtCommentAnn(com.getIdentificador(), 0));
		}
	}
}
