/*
 * apply reads the schema already bound to sch1, normalises it with NormalizeApplier, binds the
 * result to sch2 and reports sch2 as the only joker it bound. sch1 must already be bound in
 * unificacao when apply runs.
 */
package garreRa.core.crules.anotations;

import garreRa.core.LawAnswer;
import garreRa.core.crules.BindingGetter;
import garreRa.core.crules.CRulesUtils;
import garreRa.core.crules.utils.NormalizeApplier;

import java.util.Collections;
import java.util.Set;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.z.ast.Expr;
import net.sourceforge.czt.zpatt.ast.Binding;
import net.sourceforge.czt.zpatt.ast.JokerExpr;

/**
 * Binds sch2 to the normalised form of the schema bound to sch1 (law Normalize).
 */
public class NormalizeApplAnn implements LawApplAnn {

	private final JokerExpr sch1;
	private final JokerExpr sch2;

	public NormalizeApplAnn(JokerExpr sch1, JokerExpr sch2) {
		this.sch1 = sch1;
		this.sch2 = sch2;
	}

	@Override
	public Set<Term> apply(CRulesUtils utils, Set<Binding> unificacao, Term joker, LawAnswer resposta)
			throws Exception {
		// If sch1 is unbound, getValor returns null, and that null is what reaches normalizar.
		Expr esquema = (Expr) BindingGetter.getValor(unificacao, sch1);
		// unificacao is changed in place, so the caller's set gains the new binding.
		unificacao.add(BindingGetter.getBinding(sch2, NormalizeApplier.normalizar(esquema)));
		return Collections.<Term>singleton(sch2);
	}
}
