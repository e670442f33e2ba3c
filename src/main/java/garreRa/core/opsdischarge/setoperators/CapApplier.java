/*
 * Intersects two set expressions: it converts both to HashSets of elements, keeps the common ones
 * and converts the result back into an expression.
 */
package garreRa.core.opsdischarge.setoperators;

import garreRa.core.opsdischarge.syntacticfunctions.CannotEvaluateException;

import java.util.HashSet;

import net.sourceforge.czt.z.ast.Expr;

/**
 * Set intersection. The pair argument is unpacked by OperadorBinarioConjuntos.apply(TupleExpr).
 */
public class CapApplier extends OperadorBinarioConjuntos <Expr> {

	@Override
	public Expr apply(Expr conj1, Expr conj2)
			throws CannotEvaluateException {
		HashSet<Expr> c1 = transformarRepresentacao(conj1);
		// Elements are matched by their equals and hashCode, so structurally equal expressions
		// count as the same element.
		c1.retainAll(transformarRepresentacao(conj2));
		return tranformarRepresentacao(c1);
	}

}
