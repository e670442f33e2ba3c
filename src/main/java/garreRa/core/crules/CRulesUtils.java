package garreRa.core.crules;

import garreRa.core.ExternalManager;
import garreRa.core.InternalManager;
import garreRa.core.LawAnswer;
import garreRa.core.annotations.TemporaryTermAnn;
import garreRa.core.crules.anotations.LawApplAnn;
import garreRa.core.util.BindingGetterVisitor;
import garreRa.core.util.JokerNameGetterVisitor;
import garreRa.core.util.JokersGetterVisitor;
import garreRa.util.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.base.util.UnmarshalException;
import net.sourceforge.czt.circus.ast.ActionTransformerPred;
import net.sourceforge.czt.circus.ast.ProcessTransformerPred;
import net.sourceforge.czt.circus.ast.Transformation;
import net.sourceforge.czt.circus.ast.TransformerPred;
import net.sourceforge.czt.circuspatt.util.CircusLaw;
import net.sourceforge.czt.parser.util.ParseException;
import net.sourceforge.czt.rules.RuleApplicationException;
import net.sourceforge.czt.rules.unification.UnificationException;
import net.sourceforge.czt.session.CommandException;
import net.sourceforge.czt.z.ast.Spec;
import net.sourceforge.czt.zpatt.ast.Binding;
import net.sourceforge.czt.zpatt.ast.SequentList;

/**
 * Applies Circus refinement laws to a term. The application mode decides whether missing law
 * parameters are asked of the user (NORMAL) or read from a stored list (OPEN_SAVE).
 */
public class CRulesUtils {

	private ApplicationMode modoAplicacao;
	private InternalManager interno;
	private ListIterator<String> parametros;

	public CRulesUtils(InternalManager manager) {
		super();
		this.setInterno(manager);
		this.setModoAplicacao(ApplicationMode.NORMAL);
	}

	public InternalManager getInterno() {
		return interno;
	}

	private void setInterno(InternalManager interno) {
		this.interno = interno;
	}

	private ApplicationMode getModoAplicacao() {
		return modoAplicacao;
	}

	private void setModoAplicacao(ApplicationMode modoAplicacao) {
		this.modoAplicacao = modoAplicacao;
	}

	private ListIterator<String> getParametros() {
		return parametros;
	}

	private void setParametros(ListIterator<String> parametros) {
		this.parametros = parametros;
	}

	// //////// M O D O
	public void mudarParaModoOpenSave(List<String> params) {
		// Modo OPEN_SAVE:
		// nao aceita clicks, logo nao possui nenhum necessário
		this.setModoAplicacao(ApplicationMode.OPEN_SAVE);
		// If params is null, whatever iterator was stored earlier stays in place and is read on
		// the next application.
		if (params != null) {
			this.setParametros(params.listIterator());
		}

	}

	public void mudarParaModoNormal() {
		// O usuario pode clicar na prova, interagir com a
		// interface grafica e decidir o que quer
		// logo, modo normal de aplicacao
		this.setModoAplicacao(ApplicationMode.NORMAL);
	}

	// //////// U N I F I C A C A O
	public Set<Binding> getParameters(List<Term> jokers, LawAnswer resposta)
			throws ParseException, IOException, UnmarshalException,
			CommandException, CancelledApplException {
		// The return object
		Set<Binding> binds;
		// If the manager is in a NORMAL state, which is a full
		// user interaction mode
		if (getModoAplicacao().equals(ApplicationMode.NORMAL)) {

			// Gets binds from that interaction mode
			binds = this.getInterno().unificarParametros(jokers, resposta);
		} else {
			// Gets binds from the stored parameters
			binds = this.getInterno().unificarParametros(jokers,
					this.getParametros(), resposta);
		}
		// In any case, return the collected binds
		return binds;
	}

	/**
	 * Moves the TemporaryTermAnn from oldTerm onto newTerm. It finds the position of the annotated
	 * real term among oldTerm's children and points at newTerm's child at that same position.
	 * Without the annotation or a matching child, newTerm is left unchanged.
	 */
	public void unwrapFromTransformer(Term oldTerm, Term newTerm) {
		TemporaryTermAnn ann = oldTerm.getAnn(TemporaryTermAnn.class);

		if (ann != null) {

			int index = 0;
			for (Object child : oldTerm.getChildren()) {

				if (child.equals(ann.getRealTerm())) {

					// Collected first and removed afterwards, so the annotation list is not
					// changed while it is being iterated.
					Set<TemporaryTermAnn> anns = new HashSet<TemporaryTermAnn>();
					for(Object anotacao : newTerm.getAnns()) {
						if(anotacao instanceof TemporaryTermAnn) {
							anns.add((TemporaryTermAnn) anotacao);
						}
					}
					
					for(TemporaryTermAnn anotacao : anns) {
						newTerm.getAnns().remove(anotacao);
					}
					
					// Assumes newTerm has at least as many children as oldTerm, in the same
					// layout.
					Term filho = (Term) newTerm.getChildren()[index];
					TemporaryTermAnn newAnn = new TemporaryTermAnn(filho);
					newTerm.getAnns().add(newAnn);

					return;
				}
				index++;
			}
		}
	}

	/**
	 * This method expects all theorems to have already been transformed
	 * internally to UnificationRules
	 * 
	 * @param applicable
	 * @param selectionedLaw
	 * @return a LawAnswer object, describing the application result
	 * @throws RuleApplicationException
	 * @throws ParseException
	 * @throws IOException
	 * @throws UnmarshalException
	 * @throws CommandException
	 * @throws CancelledApplException
	 */
	public LawAnswer applyLaw(Term applicable, CircusLaw selectionedLaw)
			throws RuleApplicationException, ParseException, IOException,
			UnmarshalException, CommandException, CancelledApplException {

		Term ast = getInterno().retornarProgAtual();
		LawAnswer result = new LawAnswer();
		Term leiAntes;
		Term leiDepois;
		Transformation type;

		if (selectionedLaw.isActionLaw()) {
			ActionTransformerPred trans = selectionedLaw.getActionRel();
			type = trans.getTransformation();
			leiAntes = trans.getSpec();
			leiDepois = trans.getImpl();

		} else if (selectionedLaw.isProcessLaw()) {
			ProcessTransformerPred trans = selectionedLaw.getProcessRel();
			type = trans.getTransformation();
			leiAntes = trans.getSpec();
			leiDepois = trans.getImpl();
		} else
			throw new RuleApplicationException(selectionedLaw, null, null);

		Set<Binding> unificacao;

		/*
		 * Unify applicable and the rule's ANTES
		 */
		try {
			// Tries the law forwards first. Only an Equivalence law may also be applied backwards;
			// for that, its sides are swapped so that leiDepois is always the side to build.
			unificacao = UnifierVisitor.unify(applicable, leiAntes);
		} catch (UnificationException e) {

			// In case we are aiming for Equivalence, we might need to invert
			// the rule
			if (type == Transformation.Equivalence) {

				Term aux = leiAntes;
				leiAntes = leiDepois;
				leiDepois = aux;

				try {
					unificacao = UnifierVisitor.unify(applicable, leiAntes);
				} catch (UnificationException exception) {
					throw new RuleApplicationException(selectionedLaw, null,
							exception);
				}

			} else
				throw new RuleApplicationException(selectionedLaw, null, e);
		}

		/*
		 * Provisoes e afins
		 */
		SequentList op = selectionedLaw.getProvisoos();

		/*
		 * End of proviso stage
		 */

		Term novo = BuilderVisitor.build(leiDepois, unificacao);
		// Jokers still present after building were not bound by unifying with the applicable term,
		// so they need values from elsewhere.
		List<Term> parametros = JokersGetterVisitor.getJokers(novo);

		// Building phase 1
		Set<Term> parametrosARemover = new HashSet<Term>();
		if (!parametros.isEmpty()) {

			for (Term parametro : parametros) {
				List<Object> anns = parametro.getAnns();

				for (Object ann : anns) {
					// A LawApplAnn may bind jokers itself. The terms it returns are removed from
					// the list that getParameters asks for.
					if (ann instanceof LawApplAnn) {

						try {
							Set<Term> aRemover = ((LawApplAnn) ann).apply(this,
									unificacao, parametro, result);
							parametrosARemover.addAll(aRemover);
						} catch (CancelledApplException e) {
							throw e;
						} catch (Exception e) {
							e.printStackTrace();
							throw new RuleApplicationException(selectionedLaw,
									null, e);
						}
					}
				}
			}

			// Will remove all previously removed jokers
			for (Term parametro : parametrosARemover) {
				parametros.remove(parametro);
			}

			// A joker used in several places is asked for once, by name.
			parametros = retirarRepetidos(parametros);

			Set<Binding> binds = this.getParameters(parametros, result);

			for (Binding bind : binds) {
				Pair<String, Term> mapeamento = BindingGetterVisitor.getMap(bind);

				// A binding without a value rejects the whole law.
				if (mapeamento.getSecond() == null) {
					throw new RuleApplicationException(selectionedLaw, null,
							null);
				}
			}

			unificacao.addAll(binds);

			// Building Phase 2
			novo = BuilderVisitor.build(novo, unificacao);

		}
		// Provisos are built after the parameters, so they see every binding.
		SequentList buildOP = (SequentList) BuilderVisitor.build(op, unificacao);
		// Must run before the update below, which reads the TemporaryTermAnn on novo.
		unwrapFromTransformer(applicable, novo);

		Term novaAST;

		// If we're dealing with a Temporary Term, because it
		// wraps a prover's Member; that requires extra care
		if (ExternalManager.isTemporaryTerm(applicable)) {

			Term applicableTemp = applicable
					.getAnn(TemporaryTermAnn.class).getRealTerm();
			Term novoTemp = novo
					.getAnn(TemporaryTermAnn.class).getRealTerm();

			novaAST = UpdateVisitor.update(applicableTemp, novoTemp, ast);
		} else {
			novaAST = UpdateVisitor.update(applicable, novo, ast);
		}

		// Only reached on success; an exception leaves the mode unchanged.
		mudarParaModoNormal();
		result.setProgResultante(novo);
		result.setNovaAST(novaAST);
		result.setObrigacoes(buildOP);
		result.gerarOPsExtendidas((Spec) getInterno().retornarProgAtual(),
				applicable);
		return result;
	}

	/**
	 * Checks only whether the left side (or, for Equivalence, the right side) unifies. Provisos
	 * and parameters are not considered. Exceptions other than UnificationException from the first
	 * unify propagate.
	 */
	public boolean testApplicability(Term prog, CircusLaw lei) {

		TransformerPred pred;
		Term left;
		Term right;

		if (lei.isActionLaw()) {

			pred = lei.getActionRel();

			left = lei.getActionRel().getCircusAction().get(0);
			right = lei.getActionRel().getCircusAction().get(1);

		} else if (lei.isProcessLaw()) {

			pred = lei.getProcessRel();

			left = lei.getProcessRel().getCircusProcess().get(0);
			right = lei.getProcessRel().getCircusProcess().get(1);

		} else {
			// It's not after all an Action or Process Law!
			return false;
		}

		try {
			UnifierVisitor.unify(prog, left);
		} catch (UnificationException e) {
			Transformation leiTrans = pred.getTransformation();

			if (leiTrans.equals(Transformation.Equivalence)) {
				try {
					UnifierVisitor.unify(prog, right); // SWITCHES THE ORDER OF
														// ANTES E DEPOIS
					return true;
				} catch (UnificationException e1) {
					return false;
				} catch (Exception e2) {
					return false;
				}
			} else {
				return false;
			}
		}

		return true;

	}

	/**
	 * Keeps the first joker of each name. Changes the given list and returns that same list.
	 */
	private List<Term> retirarRepetidos(List<Term> parametros) {
		Set<String> nomes = new HashSet<String>();
		List<Term> aRemover = new ArrayList<Term>();

		for (Term parametro : parametros) {

			String nome = JokerNameGetterVisitor.getName(parametro);

			if (nomes.contains(nome)) {
				aRemover.add(parametro);
			} else {
				nomes.add(nome);
			}

		}

		for (Term repetido : aRemover) {
			parametros.remove(repetido);
		}

		return parametros;
	}

}
