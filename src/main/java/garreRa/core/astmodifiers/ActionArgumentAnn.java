/*
 * Immutable annotation that holds one action; getTerm returns it typed as Term, so a reader casts
 * it back to CircusAction when it needs the action type.
 */
package garreRa.core.astmodifiers;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.circus.ast.CircusAction;

/**
 * Leva uma acao passada como argumento de uma funcao sintatica, anotada numa RefExpr vazia.
 */
public class ActionArgumentAnn {
	private CircusAction acao;

	public ActionArgumentAnn(CircusAction acao) {
		this.acao = acao;
	}

	public Term getTerm() {
		return acao;
	}
}
