/*
 * Static helpers that convert between jokers and the CZT binding terms that record their values.
 * getBinding chooses the binding class from the kind of the joker, out of five kinds. getValor
 * scans a set of bindings in order and returns the value of the first binding whose joker equals
 * the one asked for.
 */
package garreRa.core.crules;

import java.util.Set;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.base.impl.TermImpl;
import net.sourceforge.czt.base.util.UnsupportedAstClassException;
import net.sourceforge.czt.circuspatt.ast.JokerAction;
import net.sourceforge.czt.circuspatt.ast.JokerChannelSet;
import net.sourceforge.czt.circuspatt.impl.CircuspattAst;
import net.sourceforge.czt.zpatt.ast.Binding;
import net.sourceforge.czt.zpatt.ast.JokerDeclList;
import net.sourceforge.czt.zpatt.ast.JokerExpr;
import net.sourceforge.czt.zpatt.ast.JokerPred;
import net.sourceforge.czt.zpatt.impl.ZpattAst;

/**
 * Creates the binding that suits the kind of a joker, and reads bindings back.
 */
public final class BindingGetter {

	private BindingGetter() {
	}

	/**
	 * Throws UnsupportedAstClassException for any other term, including a joker kind not listed
	 * here; the value is not checked against the category of the joker.
	 */
	public static Binding getBinding(Term joker, Term valor) {
		if (joker instanceof JokerExpr) {
			return TermImpl.mk(ZpattAst.JokerExprBindingImpl.class, joker, valor);
		} else if (joker instanceof JokerPred) {
			return TermImpl.mk(ZpattAst.JokerPredBindingImpl.class, joker, valor);
		} else if (joker instanceof JokerDeclList) {
			return TermImpl.mk(ZpattAst.JokerDeclListBindingImpl.class, joker, valor);
		} else if (joker instanceof JokerAction) {
			return TermImpl.mk(CircuspattAst.JokerActionBindingImpl.class, joker, valor);
		} else if (joker instanceof JokerChannelSet) {
			return TermImpl.mk(CircuspattAst.JokerChannelSetBindingImpl.class, joker, valor);
		}
		throw new UnsupportedAstClassException("Não é um joker: " + joker);
	}

	/**
	 * The value bound to the joker (equal by kind and name), or null. A binding's children are
	 * [joker, value].
	 */
	public static Term getValor(Set<Binding> binds, Term joker) {
		for (Binding bind : binds) {
			Object[] filhos = bind.getChildren();
			// equals is called on the joker that was asked for; if the set holds several bindings
			// for equal jokers, the iteration order of the set decides which value is returned.
			if (joker.equals(filhos[0])) {
				return (Term) filhos[1];
			}
		}
		// Callers get null for an unbound joker and must check for it before casting or using the
		// value.
		return null;
	}
}
