package garreRa.core.opsdischarge.syntacticfunctions;

import java.util.HashSet;
import java.util.Set;

import net.sourceforge.czt.z.ast.Expr;
import net.sourceforge.czt.z.ast.NextStroke;
import net.sourceforge.czt.z.ast.Stroke;
import net.sourceforge.czt.z.ast.ZName;

/**
 * DFV-E: the free variables of an expression that carry a dash (NextStroke).
 */
public class DashedFreeVariablesApplier extends FreeVariablesApplier {

	public DashedFreeVariablesApplier(Set<String> termosExpandidos) {
		super(termosExpandidos);
	}

	@Override
	public Expr apply(Expr expr) throws CannotEvaluateException {
		Set<ZName> result = new HashSet<ZName>();
		for (ZName nome : getFV(expr)) {
			for (Stroke stroke : nome.getZStrokeList()) {
				if (stroke instanceof NextStroke) {
					result.add(nome);
				}
			}
		}
		return transformarRepresentacaoConjuntoNomes(result);
	}
}
