/*
 * Tests membership of an expression in a set expression using HashSet.contains on the converted
 * elements, so the result depends on Expr equals and hashCode.
 */
package garreRa.core.opsdischarge.setoperators;

import garreRa.core.opsdischarge.syntacticfunctions.CannotEvaluateException;

import java.util.Set;

import net.sourceforge.czt.z.ast.Expr;
import net.sourceforge.czt.z.ast.SetExpr;

public class MembershipOperatorApplier {

	public Boolean apply(Expr e, SetExpr c) throws CannotEvaluateException {
		// The elements are converted to their normal form here; e is compared as given.
		Set<Expr> conj = OperadorBinarioConjuntos.transformarRepresentacao(c);
		return conj.contains(e);
	}
	
	public Boolean apply(Expr e, Expr c) throws CannotEvaluateException {
		try {
			return apply(e, (SetExpr) c);
		} catch (ClassCastException exc) {
			throw new CannotEvaluateException(exc);
		}
		
	}
}
