/*
 * Immutable annotation that holds one communication and hands it back from getTerm as a plain
 * Term; a caller that needs the Communication type must cast it.
 */
package garreRa.core.astmodifiers;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.circus.ast.Communication;

/**
 * Leva uma comunicacao passada como argumento de inputVars, anotada numa RefExpr vazia.
 */
public class CommunicationArgumentAnn {
	private Communication comunicacao;

	public CommunicationArgumentAnn(Communication comunicacao) {
		this.comunicacao = comunicacao;
	}

	public Term getTerm() {
		return comunicacao;
	}
}
