package garreRa.core.crules.anotations;

import garreRa.core.LawAnswer;
import garreRa.core.crules.CRulesUtils;

import java.util.Set;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.zpatt.ast.Binding;

/**
 * An annotation on a joker that only the right side of a law has: the tool computes the joker's
 * value itself instead of asking the user.
 */
public interface LawApplAnn {

	/**
	 * Adds the bindings it computes to unificacao and returns the jokers it has bound.
	 */
	Set<Term> apply(CRulesUtils utils, Set<Binding> unificacao, Term joker, LawAnswer resposta)
			throws Exception;
}
