/*
 * Reads a pattern-match binding back as a pair of joker name and bound term. getMap sends the
 * binding to a fresh visitor. The visit method for the binding's kind reads the name from the
 * joker and the term from the binding. Five kinds are handled: expression, predicate, declaration
 * list, action and channel set bindings.
 */
package garreRa.core.util;

import garreRa.util.Pair;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.circuspatt.ast.JokerActionBinding;
import net.sourceforge.czt.circuspatt.ast.JokerChannelSetBinding;
import net.sourceforge.czt.circuspatt.visitor.JokerActionBindingVisitor;
import net.sourceforge.czt.circuspatt.visitor.JokerChannelSetBindingVisitor;
import net.sourceforge.czt.zpatt.ast.Binding;
import net.sourceforge.czt.zpatt.ast.JokerDeclListBinding;
import net.sourceforge.czt.zpatt.ast.JokerExprBinding;
import net.sourceforge.czt.zpatt.ast.JokerPredBinding;
import net.sourceforge.czt.zpatt.visitor.JokerDeclListBindingVisitor;
import net.sourceforge.czt.zpatt.visitor.JokerExprBindingVisitor;
import net.sourceforge.czt.zpatt.visitor.JokerPredBindingVisitor;

/**
 * O nome do joker de uma ligacao e o valor ligado a ele (null se nao ligado).
 */
public class BindingGetterVisitor implements JokerExprBindingVisitor<Pair<String, Term>>,
		JokerPredBindingVisitor<Pair<String, Term>>, JokerDeclListBindingVisitor<Pair<String, Term>>,
		JokerActionBindingVisitor<Pair<String, Term>>, JokerChannelSetBindingVisitor<Pair<String, Term>> {

	public static Pair<String, Term> getMap(Binding ligacao) {
		// For example, a binding of an expression joker named E to x + 1 gives the pair (E, x +
		// 1).
		return ligacao.accept(new BindingGetterVisitor());
	}

	public Pair<String, Term> visitJokerExprBinding(JokerExprBinding b) {
		return new Pair<String, Term>(b.getJokerExpr().getName(), b.getExpr());
	}

	public Pair<String, Term> visitJokerPredBinding(JokerPredBinding b) {
		return new Pair<String, Term>(b.getJokerPred().getName(), b.getPred());
	}

	public Pair<String, Term> visitJokerDeclListBinding(JokerDeclListBinding b) {
		return new Pair<String, Term>(b.getJokerDeclList().getName(), b.getDeclList());
	}

	public Pair<String, Term> visitJokerActionBinding(JokerActionBinding b) {
		// For action bindings the bound term is the Circus action; the other four kinds follow the
		// same pattern with their own getters.
		return new Pair<String, Term>(b.getJokerAction().getName(), b.getCircusAction());
	}

	public Pair<String, Term> visitJokerChannelSetBinding(JokerChannelSetBinding b) {
		return new Pair<String, Term>(b.getJokerChannelSet().getName(), b.getChannelSet());
	}
}
