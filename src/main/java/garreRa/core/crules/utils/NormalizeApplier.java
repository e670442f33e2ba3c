/*
 * Brings a schema expression to normal form by wrapping it in a normalize application and
 * rewriting it with the expansion rules of the session manager, which holds the loaded
 * specification.
 */
package garreRa.core.crules.utils;

import garreRa.core.InternalManager;

import net.sourceforge.czt.rules.UnboundJokerException;
import net.sourceforge.czt.rules.rewriter.RewriteUtils;
import net.sourceforge.czt.session.CommandException;
import net.sourceforge.czt.z.ast.Expr;
import net.sourceforge.czt.z.ast.SchExpr;

/**
 * Normalises schemas to [declarations | predicate], expanding inclusions and (decorated) schema
 * references from the loaded specification.
 */
public final class NormalizeApplier {

	private NormalizeApplier() {
	}

	/**
	 * Same as normalizar, for callers that already hold a SchExpr.
	 */
	public static SchExpr applyRewrite(SchExpr schema) throws CommandException, UnboundJokerException {
		return normalizar(schema);
	}

	/** The normal form of a schema expression that may also be a (decorated) schema reference. */
	public static SchExpr normalizar(Expr schema) throws CommandException, UnboundJokerException {
		// The rewrite result is cast to SchExpr, so a rewrite ending in another kind of expression
		// throws ClassCastException; the declared exceptions come straight from the rewrite.
		return (SchExpr) RewriteUtils.rewrite(RewriteUtils.createNormalizeAppl(schema),
				InternalManager.getManager(), "expansion_rules");
	}
}
