/*
 * Set union: both operands become element sets, these are merged, and the result is turned back
 * into a SetExpr, or the empty-set expression when there are no elements.
 */
package garreRa.core.opsdischarge.setoperators;

import garreRa.core.opsdischarge.syntacticfunctions.CannotEvaluateException;

import java.util.HashSet;

import net.sourceforge.czt.z.ast.Expr;

public class CupApplier extends OperadorBinarioConjuntos <Expr> {

	@Override
	public Expr apply(Expr conj1, Expr conj2)
			throws CannotEvaluateException {
		HashSet<Expr> c1 = transformarRepresentacao(conj1);
		HashSet<Expr> c2 = transformarRepresentacao(conj2);
		// c1 is a fresh set, so neither operand changes. Given {a,b} and {b,c}, the result has the
		// three elements a, b and c.
		c1.addAll(c2);
		return tranformarRepresentacao(c1);
	}

}
