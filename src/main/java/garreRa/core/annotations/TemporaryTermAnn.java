/*
 * Annotation object with one immutable field; getRealTerm returns the term given at construction,
 * so the wrapped expression can be recovered from the wrapper.
 */
package garreRa.core.annotations;

import net.sourceforge.czt.base.ast.Term;

/**
 * Marca o envoltorio temporario (uma SchExprAction) de uma expressao selecionada e guarda a
 * expressao real.
 */
public class TemporaryTermAnn {
	private Term realTerm;

	public TemporaryTermAnn(Term realTerm) {
		this.realTerm = realTerm;
	}

	public Term getRealTerm() {
		return realTerm;
	}
}
