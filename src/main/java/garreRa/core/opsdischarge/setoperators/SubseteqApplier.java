/*
 * Subset-or-equal test: true when every converted element of the first operand is in the second.
 * For example, {a} and {a,b} gives true, and an empty first operand always gives true.
 */
package garreRa.core.opsdischarge.setoperators;

import garreRa.core.opsdischarge.syntacticfunctions.CannotEvaluateException;

import java.util.Set;

import net.sourceforge.czt.z.ast.Expr;

public class SubseteqApplier extends OperadorBinarioConjuntos <Boolean> {

	@Override
	public Boolean apply(Expr c1, Expr c2) throws CannotEvaluateException {
		Set<Expr> conj1 = transformarRepresentacao(c1);
		Set<Expr> conj2 = transformarRepresentacao(c2);
		return conj2.containsAll(conj1);
	}

	

}
