package garreRa.core.opsdischarge.syntacticfunctions;

import garreRa.core.util.ChildrenTermExtractor;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.base.visitor.TermVisitor;
import net.sourceforge.czt.circus.ast.BasicChannelSetExpr;
import net.sourceforge.czt.circus.ast.CallAction;
import net.sourceforge.czt.circus.ast.CircusAction;
import net.sourceforge.czt.circus.ast.CircusChannelSet;
import net.sourceforge.czt.circus.ast.HideAction;
import net.sourceforge.czt.circus.ast.PrefixingAction;
import net.sourceforge.czt.circus.visitor.CallActionVisitor;
import net.sourceforge.czt.circus.visitor.CircusActionVisitor;
import net.sourceforge.czt.circus.visitor.HideActionVisitor;
import net.sourceforge.czt.circus.visitor.PrefixingActionVisitor;
import net.sourceforge.czt.z.ast.Expr;
import net.sourceforge.czt.z.ast.ZName;

/**
 * Esta classe determina o conjunto de canais utilizados de uma ação Circus,
 * equivalente à aplicação de usedC na ação.
 *
 */

public class UsedChannelsApplier
	extends SyntacticFunctionApplier<CircusAction, Expr>
{

	/**
	 * Every visit builds and returns a new set, so callers can add to it or remove from it freely.
	 */
	protected class UsedChannelsVisitor implements TermVisitor<HashSet<ZName>>,
		CircusActionVisitor<HashSet<ZName>>, PrefixingActionVisitor<HashSet<ZName>>,
		HideActionVisitor<HashSet<ZName>>, CallActionVisitor<HashSet<ZName>>
	{

		// Visit base
		public HashSet<ZName> visitTerm(Term term) {
			// Fallback for terms without a dedicated visit: it unions the channels of the
			// children. A term with no children yields the empty set.
			HashSet<ZName> result = new HashSet<>();
			List<Term> filhos = ChildrenTermExtractor.extrairFilhos(term);
			for (Term filho : filhos) {
				result.addAll(filho.accept(this));
			}
			return result;
		}

		// metodos especializados em visitar acoes circus
		public HashSet<ZName> visitCircusAction(CircusAction action) {
			HashSet<ZName> result = new HashSet<>();
			List<Term> filhos = ChildrenTermExtractor.extrairFilhos(action);
			for (Term filho : filhos) {
				result.addAll(filho.accept(this));
			}
			return result;
		}

		public HashSet<ZName> visitPrefixingAction(PrefixingAction prefixing) {

			ZName nomeCanal = getNameOfACommunication(prefixing.getCommunication());

			HashSet<ZName> result = new HashSet<>();
			// The channel of the communication counts as used, even when the continuation never
			// uses it again.
			result.add(nomeCanal);
			result.addAll(prefixing.getCircusAction().accept(this));

			return result;
		}

		public HashSet<ZName> visitHideAction(HideAction hide) {

			HashSet<ZName> result;
			// Nothing changes onlyVisible, so it is always true and hidden channels are
			// removed from the body's set. Both casts throw ClassCastException when the channel
			// set is not a basic set expression.
			if (isOnlyVisible()) {
				result = hide.getCircusAction().accept(this);
				CircusChannelSet cs = (CircusChannelSet) hide.getChannelSet();
				BasicChannelSetExpr conjuntoCanais = (BasicChannelSetExpr) cs
					.getExpr();
				Set<ZName> escondidos = capturarNomesCanais(conjuntoCanais);
				result.removeAll(escondidos);
			} else {
				result = visitCircusAction(hide);
			}

			return result;
		}

		public HashSet<ZName> visitCallAction(CallAction call) {
			// Referenced actions are never unfolded here, so any call makes the whole evaluation
			// fail.
			throw new CannotEvaluateRunTimeException(
				"Não pode aplicar usedC a CallAction " + call);
		}

	}

	/** Atributo booleano que define se a regra do ocultamento é seguida ou não */
	private boolean onlyVisible = true; 

	/**
	 * Indica se deve seguir ou não a regra do ocultamento de Usedc
	 * @return true se deve seguir a regra e false se não
	 */
	private boolean isOnlyVisible()
	{
		return onlyVisible;
	}

	/**
	 * Retorna o conjunto de canais utilizados
	 * na ação, representado como expressão.
	 */
	public Expr apply(CircusAction args)
		throws CannotEvaluateException
	{
		Set<ZName> conjunto = getUsedChannels(args);
		return transformarRepresentacaoConjuntoNomes(conjunto);
	}

	/**
	 * Calcula o conjunto de canais utilizados na ação. Equivale a aplicação
	 * de usedC na ação.
	 * @param args a ação analisada
	 * @return o conjunto de nomes dos canais utilizados
	 * @throws CannotEvaluateException
	 */
	public Set<ZName> getUsedChannels(CircusAction args)
		throws CannotEvaluateException
	{
		try {
			UsedChannelsVisitor visitor = new UsedChannelsVisitor();
			return args.accept(visitor);
		} catch (RuntimeException e) {
			throw new CannotEvaluateException(e);
		}
	}

}
