/*
 * applyNormalization loads the rule resource named after the section and reads it into a CZT rule
 * table. It then rewrites the program with the innermost strategy, using the shared section
 * manager. A null program returns null without opening the resource.
 */
package garreRa.core.crules.testeRules;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.rules.RuleTable;
import net.sourceforge.czt.rules.rewriter.RewriteVisitor;
import net.sourceforge.czt.rules.rewriter.Strategies;

import garreRa.core.InternalManager;

/**
 * Rewrites a program with a rule section (debug feature). The section ruleSetName is the rule file
 * ruleSetName.tex beside this class.
 */
public final class RuleApplier {

	private RuleApplier() {
	}

	public static Term applyNormalization(String ruleSetName, Term prog) {
		if (prog == null) {
			return null;
		}
		// getResourceAsStream returns null when the file is missing. The failure that follows,
		// like any read or rewrite failure, is wrapped in an IllegalStateException that names the
		// section.
		try (Reader leitor = new InputStreamReader(RuleApplier.class.getResourceAsStream(ruleSetName + ".tex"),
				StandardCharsets.UTF_8)) {
			RuleTable regras = RuleTable.read(leitor);
			return Strategies.innermost(prog, new RewriteVisitor(regras, InternalManager.getManager(), ruleSetName));
		} catch (Exception e) {
			throw new IllegalStateException("rule section " + ruleSetName, e);
		}
	}
}
