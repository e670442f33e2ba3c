/*
 * Computes dashed free variables on top of FreeVariablesApplier: it keeps each free name that has
 * at least one NextStroke, optionally strips those strokes, and returns the names as a set
 * expression.
 */
package garreRa.core.opsdischarge.syntacticfunctions;

import garreRa.core.opsdischarge.OPsDischargeUtils;
import garreRa.core.util.ClonerVisitor;

import java.util.HashSet;
import java.util.Set;

import net.sourceforge.czt.z.ast.Expr;
import net.sourceforge.czt.z.ast.NextStroke;
import net.sourceforge.czt.z.ast.Stroke;
import net.sourceforge.czt.z.ast.ZName;

/**
 * DFV-E: the free variables of an expression that carry a dash (NextStroke). UDFV-E: the same
 * variables with the dash removed.
 */
public class DashedFreeVariablesApplier extends FreeVariablesApplier {

	/**
	 * Chooses between the UDFV form (true) and the DFV form (false).
	 */
	private final boolean semTraco;

	public DashedFreeVariablesApplier(Set<String> termosExpandidos) {
		this(termosExpandidos, false);
	}

	public DashedFreeVariablesApplier(Set<String> termosExpandidos, boolean semTraco) {
		super(termosExpandidos);
		this.semTraco = semTraco;
	}

	@Override
	public Expr apply(Expr expr) throws CannotEvaluateException {
		Set<ZName> result = new HashSet<ZName>();
		for (ZName nome : getFV(expr)) {
			// The break stops at the first NextStroke, so each name is added at most once.
			// Example: x′ is kept as x′, or as x with semTraco, and a plain x is skipped.
			for (Stroke stroke : nome.getZStrokeList()) {
				if (stroke instanceof NextStroke) {
					if (semTraco) {
						// a copy: the name may belong to the program
						nome = ClonerVisitor.cloneTerm(nome);
						OPsDischargeUtils.removeStrokes(nome, NextStroke.class);
					}
					result.add(nome);
					break;
				}
			}
		}
		// Because result is a set, x′ and x″ both collapse to one x when the strokes are removed.
		return transformarRepresentacaoConjuntoNomes(result);
	}
}
