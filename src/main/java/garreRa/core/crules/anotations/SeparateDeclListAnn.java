/*
 * apply takes the declaration list bound to dl and finds, in the current program, the schema text
 * that owns that very list object. It reads the predicate of that schema text as a conjunction p1
 * ∧ p2. It then computes the free names of each side and sorts every declaration into two new
 * lists, splitting each variable declaration name by name, and binds the lists to dl1 and dl2.
 * Both bindings are added to unificacao in place, and the two jokers are returned as the ones
 * bound.
 */
package garreRa.core.crules.anotations;

import garreRa.core.LawAnswer;
import garreRa.core.crules.BindingGetter;
import garreRa.core.crules.CRulesUtils;
import garreRa.core.opsdischarge.syntacticfunctions.CannotEvaluateException;
import garreRa.core.opsdischarge.syntacticfunctions.FreeVariablesApplier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.circuspatt.ast.CircusPatternFactory;
import net.sourceforge.czt.circuspatt.impl.CircusPatternFactoryImpl;
import net.sourceforge.czt.z.ast.AndPred;
import net.sourceforge.czt.z.ast.ConstDecl;
import net.sourceforge.czt.z.ast.Decl;
import net.sourceforge.czt.z.ast.Name;
import net.sourceforge.czt.z.ast.Pred;
import net.sourceforge.czt.z.ast.RefExpr;
import net.sourceforge.czt.z.ast.VarDecl;
import net.sourceforge.czt.z.ast.ZDeclList;
import net.sourceforge.czt.z.ast.ZName;
import net.sourceforge.czt.z.ast.ZSchText;
import net.sourceforge.czt.zpatt.ast.Binding;
import net.sourceforge.czt.zpatt.ast.JokerDeclList;

/**
 * Law C-72, [dl | p1 ∧ p2] ≡ [dl1 | p1]; [dl2 | p2]: splits the declarations bound to dl. A declared
 * name goes to dl2 when it is free in p2, and to dl1 when it is free in p1 or in neither;
 * declarations without names (inclusions) go to dl1.
 */
public class SeparateDeclListAnn implements LawApplAnn {

	private final JokerDeclList dl;
	private final JokerDeclList dl1;
	private final JokerDeclList dl2;

	public SeparateDeclListAnn(JokerDeclList dl, JokerDeclList dl1, JokerDeclList dl2) {
		this.dl = dl;
		this.dl1 = dl1;
		this.dl2 = dl2;
	}

	@Override
	public Set<Term> apply(CRulesUtils utils, Set<Binding> unificacao, Term joker, LawAnswer resposta)
			throws Exception {
		// dl must already be bound to a ZDeclList, and that exact list must belong to a schema
		// text in the current program, because the code above calls getPred on the result of
		// texto.
		ZDeclList declaracoes = (ZDeclList) BindingGetter.getValor(unificacao, dl);
		// p1 and p2 are the sides of the conjunction of the program schema whose declarations were
		// bound to dl.
		AndPred conjuncao = (AndPred) texto(utils.getInterno().retornarProgAtual(), declaracoes).getPred();
		// The predicate must be an AndPred for the cast above to succeed. If free variables cannot
		// be computed, livres falls back to every referenced name, which only adds names and so
		// can place a declaration on both sides.
		Set<ZName> livres1 = livres(conjuncao.getLeftPred());
		Set<ZName> livres2 = livres(conjuncao.getRightPred());

		CircusPatternFactory factory = new CircusPatternFactoryImpl();
		List<Decl> lista1 = new ArrayList<Decl>();
		List<Decl> lista2 = new ArrayList<Decl>();
		for (Decl decl : declaracoes) {
			if (decl instanceof VarDecl) {
				List<Name> nomes1 = new ArrayList<Name>();
				List<Name> nomes2 = new ArrayList<Name>();
				for (Name nome : ((VarDecl) decl).getZNameList()) {
					// A name free in both p1 and p2 goes to both lists. For example, with x free
					// in both, y free only in p2 and z free in neither, x, y, z: N gives x, z: N
					// in dl1 and x, y: N in dl2.
					if (livres2.contains(nome)) {
						nomes2.add(nome);
					}
					if (livres1.contains(nome) || !livres2.contains(nome)) {
						nomes1.add(nome);
					}
				}
				// A VarDecl that has no names left on one side is dropped from that side rather
				// than kept empty; both halves are given the same type expression.
				if (!nomes1.isEmpty()) {
					lista1.add(factory.createVarDecl(factory.createZNameList(nomes1), ((VarDecl) decl).getExpr()));
				}
				if (!nomes2.isEmpty()) {
					lista2.add(factory.createVarDecl(factory.createZNameList(nomes2), ((VarDecl) decl).getExpr()));
				}
			} else {
				// A ConstDecl moves whole, under the same rule as a single variable name.
				Name nome = decl instanceof ConstDecl ? ((ConstDecl) decl).getName() : null;
				if (livres2.contains(nome)) {
					lista2.add(decl);
				}
				if (livres1.contains(nome) || !livres2.contains(nome)) {
					lista1.add(decl);
				}
			}
		}
		// Either list can be empty, for instance dl2 when none of the declared names is free in
		// p2; the binding is made all the same.
		unificacao.add(BindingGetter.getBinding(dl1, factory.createZDeclList(lista1)));
		unificacao.add(BindingGetter.getBinding(dl2, factory.createZDeclList(lista2)));
		return new HashSet<Term>(Arrays.asList(dl1, dl2));
	}

	/** The schema text of termo whose declaration list is declaracoes itself, or null. */
	private static ZSchText texto(Term termo, ZDeclList declaracoes) {
		if (termo instanceof ZSchText && ((ZSchText) termo).getDeclList() == declaracoes) {
			return (ZSchText) termo;
		}
		for (Object filho : termo.getChildren()) {
			ZSchText result = filho instanceof Term ? texto((Term) filho, declaracoes) : null;
			if (result != null) {
				return result;
			}
		}
		return null;
	}

	/**
	 * The free variables of the predicate. When they cannot be evaluated (FreeVariablesApplier does
	 * not evaluate applications such as x + 1), every referenced name is taken.
	 */
	private static Set<ZName> livres(Pred predicado) {
		// Any CannotEvaluateException switches to the fallback; every other exception passes out
		// of apply.
		try {
			return new FreeVariablesApplier(new HashSet<String>()).getFV(predicado);
		} catch (CannotEvaluateException e) {
			Set<ZName> result = new HashSet<ZName>();
			referencias(predicado, result);
			return result;
		}
	}

	/**
	 * Collects every ZName used in a RefExpr anywhere under termo, whether bound or free, so the
	 * fallback can include names that are not free. Children that are not Terms end the recursion
	 * at that point.
	 */
	private static void referencias(Object termo, Set<ZName> result) {
		if (termo instanceof RefExpr && ((RefExpr) termo).getName() instanceof ZName) {
			result.add(((RefExpr) termo).getZName());
		}
		if (termo instanceof Term) {
			for (Object filho : ((Term) termo).getChildren()) {
				referencias(filho, result);
			}
		}
	}
}
