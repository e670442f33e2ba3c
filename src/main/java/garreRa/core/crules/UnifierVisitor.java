/*
 * unify creates a fresh visitor, walks the program term and the pattern side by side, and returns
 * the bindings it collected, or throws UnificationException at the first mismatch. Two pieces of
 * state work together: valores tells whether a joker is already bound and to what, and unificacao
 * holds the Binding terms returned to the caller. A binding is added only the first time a joker
 * is met. Jokers are recognised only on the pattern side, so a joker inside the program term is
 * matched like any other node.
 */
package garreRa.core.crules;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.circus.ast.ChannelSet;
import net.sourceforge.czt.circus.ast.CircusAction;
import net.sourceforge.czt.circuspatt.ast.JokerAction;
import net.sourceforge.czt.rules.unification.UnificationException;
import net.sourceforge.czt.z.ast.DeclList;
import net.sourceforge.czt.z.ast.Expr;
import net.sourceforge.czt.z.ast.Pred;
import net.sourceforge.czt.zpatt.ast.Binding;
import net.sourceforge.czt.zpatt.ast.Joker;
import net.sourceforge.czt.zpatt.ast.JokerDeclList;
import net.sourceforge.czt.zpatt.ast.JokerExpr;
import net.sourceforge.czt.zpatt.ast.JokerPred;

/**
 * Matches a program term against a law pattern. A joker of the pattern binds the program subterm
 * at its place; a joker met again must meet an equal subterm. Everywhere else the classes and the
 * non-Term children must be equal, and lists must have the same size.
 */
public class UnifierVisitor {

	/** Values already bound, by joker (jokers are equal when kind and name are). */
	private final Map<Term, Term> valores = new HashMap<Term, Term>();
	/**
	 * Holds one Binding per distinct joker, built by BindingGetter for the kind of that joker.
	 */
	private final Set<Binding> unificacao = new HashSet<Binding>();

	/**
	 * The set is returned only when matching succeeds; on failure the exception carries no partial
	 * bindings.
	 */
	public static Set<Binding> unify(Term applicable, Term pattern) throws UnificationException {
		UnifierVisitor visitor = new UnifierVisitor();
		visitor.unificar(applicable, pattern);
		return visitor.unificacao;
	}

	private void unificar(Object termo, Object padrao) throws UnificationException {
		// This check comes before the class test below, so a joker matches any program node of its
		// category, whatever that node's class.
		if (padrao instanceof Joker) {
			Term joker = (Term) padrao;
			if (!cabe(joker, termo)) {
				throw new UnificationException(termo + " não unifica com o joker " + ((Joker) joker).getName());
			}
			// putIfAbsent records a first value and returns any earlier one. The two values are
			// compared with equals, not identity, so the pattern J ∧ J matches p ∧ q only if p
			// equals q.
			Term anterior = valores.putIfAbsent(joker, (Term) termo);
			if (anterior == null) {
				unificacao.add(BindingGetter.getBinding(joker, (Term) termo));
			} else if (!anterior.equals(termo)) {
				throw new UnificationException("O joker " + ((Joker) joker).getName()
						+ " unifica com termos diferentes");
			}
		} else if (padrao instanceof Term) {
			// A null on the program side fails against any Term of the pattern, and the classes
			// must be exactly the same, so a subclass does not match.
			if (termo == null || termo.getClass() != padrao.getClass()) {
				throw new UnificationException(termo + " não unifica com " + padrao);
			}
			Object[] filhos = ((Term) termo).getChildren();
			Object[] filhosPadrao = ((Term) padrao).getChildren();
			if (filhos.length != filhosPadrao.length) {
				throw new UnificationException(termo + " não unifica com " + padrao);
			}
			// Children are matched in order, and bindings made for earlier children constrain
			// later ones through valores.
			for (int i = 0; i < filhos.length; i++) {
				unificar(filhos[i], filhosPadrao[i]);
			}
		} else if (!Objects.equals(termo, padrao)) {
			throw new UnificationException(termo + " difere de " + padrao);
		}
	}

	/** Whether the value belongs to the syntactic category of the joker. */
	private static boolean cabe(Term joker, Object valor) {
		if (joker instanceof JokerExpr) {
			return valor instanceof Expr;
		} else if (joker instanceof JokerPred) {
			return valor instanceof Pred;
		} else if (joker instanceof JokerDeclList) {
			return valor instanceof DeclList;
		} else if (joker instanceof JokerAction) {
			return valor instanceof CircusAction;
		}
		// Every other joker, JokerChannelSet included, accepts only a ChannelSet; a null value
		// fails every test in this method.
		return valor instanceof ChannelSet;
	}
}
