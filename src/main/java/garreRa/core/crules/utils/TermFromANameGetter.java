/*
 * Searches a term tree for the term that directly holds a given name: each level's own children
 * first, then each child subtree in order, then the term carried by an ActionArgumentAnn.
 */
package garreRa.core.crules.utils;

import garreRa.core.astmodifiers.ActionArgumentAnn;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.z.ast.ZName;

/**
 * Finds where a name occurs in a term: the first subterm (in pre-order, actions carried by an
 * ActionArgumentAnn included) that has the name as a direct child, such as a RefExpr or a
 * CallAction.
 */
public final class TermFromANameGetter {

	private TermFromANameGetter() {
	}

	/** Returns null when the name does not occur in where. */
	public static Term getTerm(ZName name, Term where) {
		// Direct children are checked first, so a name held by where itself wins over any deeper
		// occurrence.
		Object[] filhos = where.getChildren();
		for (Object filho : filhos) {
			if (name.equals(filho)) {
				return where;
			}
		}
		for (Object filho : filhos) {
			Term result = filho instanceof Term ? getTerm(name, (Term) filho) : null;
			if (result != null) {
				return result;
			}
		}
		// The annotation is searched only when no child subtree holds the name.
		ActionArgumentAnn ann = where.getAnn(ActionArgumentAnn.class);
		return ann == null ? null : getTerm(name, ann.getTerm());
	}
}
