package garreRa.core.crules.testeRules;

import net.sourceforge.czt.base.ast.Term;

/**
 * Rewrites a program with a rule section (debug feature).
 */
public final class RuleApplier {

	private RuleApplier() {
	}

	public static Term applyNormalization(String ruleSetName, Term prog) {
		throw new UnsupportedOperationException("Step 10: rewriting with rule tables");
	}
}
