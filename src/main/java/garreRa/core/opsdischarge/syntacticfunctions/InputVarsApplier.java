/*
 * Collects the variables bound by the input fields of a communication, either as a HashSet of
 * names for internal callers such as WrittenVariablesApplier or as a set expression. Output and
 * dot fields are ignored.
 */
package garreRa.core.opsdischarge.syntacticfunctions;

import java.util.HashSet;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.circus.ast.Communication;
import net.sourceforge.czt.circus.ast.Field;
import net.sourceforge.czt.circus.ast.InputField;
import net.sourceforge.czt.z.ast.Expr;
import net.sourceforge.czt.z.ast.ZName;

/**
 * inputVars(c): the variables of the input fields (?x) of a communication.
 */
public class InputVarsApplier extends SyntacticFunctionApplier<Term, Expr> {

	/** The argument must be a Communication; the result is a set expression. */
	@Override
	public Expr apply(Term comunicacao) {
		// A term that is not a Communication fails here with ClassCastException.
		return transformarRepresentacaoConjuntoNomes(apply((Communication) comunicacao));
	}

	public HashSet<ZName> apply(Communication comunicacao) {
		HashSet<ZName> result = new HashSet<ZName>();
		for (Field campo : comunicacao.getCircusFieldList()) {
			if (campo instanceof InputField) {
				// Example: for c?x!y?z the result is {x, z}, and a repeated input name is kept
				// once.
				result.add(((InputField) campo).getVariableZName());
			}
		}
		return result;
	}
}
