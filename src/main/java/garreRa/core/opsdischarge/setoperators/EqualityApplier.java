/*
 * Tests whether an expression equals the element of a set expression by AST equals, and reports
 * malformed input as CannotEvaluateException.
 */
package garreRa.core.opsdischarge.setoperators;

import garreRa.core.opsdischarge.syntacticfunctions.CannotEvaluateException;

import net.sourceforge.czt.base.util.UnsupportedAstClassException;
import net.sourceforge.czt.z.ast.Expr;
import net.sourceforge.czt.z.ast.SetExpr;

public class EqualityApplier {

	public Boolean apply(Expr e1, SetExpr c1) throws CannotEvaluateException {
		try {
			// Only the first listed element is compared and any further elements are ignored. An
			// empty list raises IndexOutOfBoundsException, which becomes CannotEvaluateException.
			Expr e2 = c1.getZExprList().get(0);
			return e1.equals(e2);
		} catch (UnsupportedAstClassException e) {
			throw new CannotEvaluateException(e);
		} catch (IndexOutOfBoundsException e) {
			throw new CannotEvaluateException(e);
		}
		
	}
	
	public Boolean apply(Expr e1, Expr e2) throws CannotEvaluateException {
		try {
			// A non-SetExpr second operand fails the cast and is reported as
			// CannotEvaluateException.
			return apply(e1, (SetExpr) e2);
		} catch (ClassCastException e) {
			throw new CannotEvaluateException(e);
		}
	}
}
