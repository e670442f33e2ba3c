/*
 * Computes usedV of a Circus action: a visitor walks the action tree and returns the set of
 * variable names the action reads or writes. Expressions and predicates inside the action are
 * handed to a FreeVariablesApplier built from the expanded-names set given at construction.
 * Declarations, let bindings, variable blocks and input prefixes remove the names they bind from
 * their body's set. Recursion through MuAction is tracked in a set of accepted action names, so
 * calls back to an enclosing mu contribute nothing. getUsedVariables creates a fresh visitor for
 * each call and turns visitor runtime failures into CannotEvaluateException, and apply then
 * converts the resulting set into an expression.
 */
package garreRa.core.opsdischarge.syntacticfunctions;

import garreRa.core.opsdischarge.OPsDischargeUtils;
import garreRa.core.opsdischarge.SyntacticFunctionsUtils;

import java.util.HashSet;
import java.util.Set;

import net.sourceforge.czt.base.util.UnsupportedAstClassException;
import net.sourceforge.czt.circus.ast.Action1;
import net.sourceforge.czt.circus.ast.Action2;
import net.sourceforge.czt.circus.ast.ActionD;
import net.sourceforge.czt.circus.ast.AssignmentCommand;
import net.sourceforge.czt.circus.ast.AssignmentPairs;
import net.sourceforge.czt.circus.ast.BasicAction;
import net.sourceforge.czt.circus.ast.CallAction;
import net.sourceforge.czt.circus.ast.CircusAction;
import net.sourceforge.czt.circus.ast.GuardedAction;
import net.sourceforge.czt.circus.ast.IfGuardedCommand;
import net.sourceforge.czt.circus.ast.LetVarAction;
import net.sourceforge.czt.circus.ast.MuAction;
import net.sourceforge.czt.circus.ast.PrefixingAction;
import net.sourceforge.czt.circus.ast.SchExprAction;
import net.sourceforge.czt.circus.ast.SpecStmtCommand;
import net.sourceforge.czt.circus.ast.SubstitutionAction;
import net.sourceforge.czt.circus.ast.VarDeclCommand;
import net.sourceforge.czt.circus.visitor.Action1Visitor;
import net.sourceforge.czt.circus.visitor.Action2Visitor;
import net.sourceforge.czt.circus.visitor.ActionDVisitor;
import net.sourceforge.czt.circus.visitor.AssignmentCommandVisitor;
import net.sourceforge.czt.circus.visitor.BasicActionVisitor;
import net.sourceforge.czt.circus.visitor.CallActionVisitor;
import net.sourceforge.czt.circus.visitor.GuardedActionVisitor;
import net.sourceforge.czt.circus.visitor.IfGuardedCommandVisitor;
import net.sourceforge.czt.circus.visitor.LetVarActionVisitor;
import net.sourceforge.czt.circus.visitor.MuActionVisitor;
import net.sourceforge.czt.circus.visitor.PrefixingActionVisitor;
import net.sourceforge.czt.circus.visitor.SchExprActionVisitor;
import net.sourceforge.czt.circus.visitor.SpecStmtCommandVisitor;
import net.sourceforge.czt.circus.visitor.SubstitutionActionVisitor;
import net.sourceforge.czt.circus.visitor.VarDeclCommandVisitor;
import net.sourceforge.czt.circuspatt.ast.JokerAction;
import net.sourceforge.czt.circuspatt.visitor.JokerActionVisitor;
import net.sourceforge.czt.z.ast.Expr;
import net.sourceforge.czt.z.ast.Name;
import net.sourceforge.czt.z.ast.NewOldPair;
import net.sourceforge.czt.z.ast.NextStroke;
import net.sourceforge.czt.z.ast.ZName;

/**
 * Esta classe determina as variáveis utilizadas de uma ação Circus,
 * equivalente à aplicação de usedV na ação.
 *
 */

public class UsedVariablesApplier
	extends SyntacticFunctionApplier<CircusAction, Expr>
{

	/**
	 * Visitante que determina as variáveis utilizadas de uma ação Circus.
	 */
	protected class UsedVariablesVisitor implements ActionDVisitor<HashSet<ZName>>,
		Action2Visitor<HashSet<ZName>>, AssignmentCommandVisitor<HashSet<ZName>>,
		BasicActionVisitor<HashSet<ZName>>, CallActionVisitor<HashSet<ZName>>,
		IfGuardedCommandVisitor<HashSet<ZName>>, GuardedActionVisitor<HashSet<ZName>>,
		Action1Visitor<HashSet<ZName>>, JokerActionVisitor<HashSet<ZName>>,
		LetVarActionVisitor<HashSet<ZName>>, MuActionVisitor<HashSet<ZName>>,
		PrefixingActionVisitor<HashSet<ZName>>, SchExprActionVisitor<HashSet<ZName>>,
		SpecStmtCommandVisitor<HashSet<ZName>>, SubstitutionActionVisitor<HashSet<ZName>>,
		VarDeclCommandVisitor<HashSet<ZName>>
	{

		/** Armazena o conjunto de nomes de ações para o desdobramento de CallActions */
		private Set<ZName> referenciasAcoesAceitas;

		/**
		 * Computes the free variables of the expressions and predicates met during the walk; each
		 * visitor creates one from the expanded-names set.
		 */
		private FreeVariablesApplier applier;

		private FreeVariablesApplier getApplier()
		{
			return applier;
		}

		private void setApplier(FreeVariablesApplier applier)
		{
			this.applier = applier;
		}

		/**
		 * Each visitor starts with no accepted action names, so a CallAction that is not inside an
		 * enclosing MuAction fails.
		 */
		public UsedVariablesVisitor(Set<String> nomesExpandidos)
		{
			setReferenciasAcoesAceitas(new HashSet<ZName>());
			setApplier(new FreeVariablesApplier(nomesExpandidos));
		}

		private Set<ZName> getReferenciasAcoesAceitas()
		{
			return referenciasAcoesAceitas;
		}

		private void setReferenciasAcoesAceitas(Set<ZName> referenciasAcoesAceitas)
		{
			this.referenciasAcoesAceitas = referenciasAcoesAceitas;
		}

		/**
		 * Names declared by the parameter list are local, so they are removed from the body's set;
		 * for example, a body using {x, n} with declaration n gives {x}.
		 */
		public HashSet<ZName> visitActionD(ActionD actionD)
		{
			HashSet<ZName> result = actionD.getCircusAction().accept(this);
			Set<ZName> variaveisDeclaradas = SyntacticFunctionsUtils.variaveisDeclaradas(actionD.getZDeclList());
			result.removeAll(variaveisDeclaradas);

			return result;
		}

		public HashSet<ZName> visitAction2(Action2 action2)
		{
			// The left operand's set is reused as the accumulator and the right operand's names
			// are added to it, which gives the union.
			HashSet<ZName> result = action2.getLeftAction().accept(this);
			result.addAll(action2.getRightAction().accept(this));
			return result;
		}

		/**
		 * Left-hand variables count as used, together with the free variables of every right-hand
		 * expression; for x := y + z the result is {x, y, z}. A left-hand name that is not a ZName
		 * aborts the evaluation.
		 */
		public HashSet<ZName> visitAssignmentCommand(AssignmentCommand assignment)
		{

			AssignmentPairs atribuicao = assignment.getAssignmentPairs();
			HashSet<ZName> result = new HashSet<ZName>();

			// Identificar as variáveis do lado esquerdo
			for (Name nome : atribuicao.getZLHS()) {

				if (nome instanceof ZName) {
					result.add((ZName) nome);
				} else {
					throw new CannotEvaluateRunTimeException(
						"Há um nome no lado esquerdo da atribuição que não é instância de de ZName");
				}

			}

			// Identificar as variáveis do lado direito
			for (Expr expr : atribuicao.getZRHS()) {
				try {
					result.addAll(getApplier().getFV(expr));
				} catch (CannotEvaluateException e) {
					// getFV throws a checked exception that visitor methods cannot declare, so it
					// is wrapped here and converted back in getUsedVariables.
					throw new CannotEvaluateRunTimeException(e);
				}
			}

			return result;
		}

		public HashSet<ZName> visitBasicAction(BasicAction basic)
		{
			// Ação Básica não possui variáveis
			return new HashSet<ZName>();
		}

		/**
		 * Only calls to an action name bound by an enclosing MuAction are accepted, and they add
		 * no variables; any other call cannot be unfolded and fails.
		 */
		public HashSet<ZName> visitCallAction(CallAction call)
		{
			// Se a CallAction estiver na lista de ações aceitas pela cadeia
			// de recursividade, então a CallAction está bem formada.
			if (getReferenciasAcoesAceitas().contains(call.getZName())) {
				return new HashSet<ZName>();
			} else {
				// Placeholder shown in the message when the called name is not a ZName.
				String nomeAcao = "__";

				if (call.getName() instanceof ZName) {
					nomeAcao = call.getZName().getWord();
				}

				throw new CannotEvaluateRunTimeException("A CallAction " + nomeAcao +
					"não pode ser avaliada na aplicação de " + "usedV");
			}
		}

		public HashSet<ZName> visitIfGuardedCommand(IfGuardedCommand ifGuarded)
		{
			HashSet<ZName> result = new HashSet<ZName>();

			// Identificar as variáveis livre das ações que compõem a ação IFGuardedCommand
			for (CircusAction acao : ifGuarded.getGuardedAction()) {
				result.addAll(acao.accept(this));
			}

			return result;
		}

		/**
		 * A guarded action uses the variables of its body plus the free variables of its guard
		 * predicate.
		 */
		public HashSet<ZName> visitGuardedAction(GuardedAction guarded)
		{
			HashSet<ZName> result = guarded.getCircusAction().accept(this);

			try {
				result.addAll(getApplier().getFV(guarded.getPred()));
				return result;
			} catch (CannotEvaluateException e) {
				throw new CannotEvaluateRunTimeException(e);
			}
		}

		public HashSet<ZName> visitAction1(Action1 action1)
		{
			return action1.getCircusAction().accept(this);
		}

		public HashSet<ZName> visitJokerAction(JokerAction joker)
		{

			throw new CannotEvaluateRunTimeException("UsedV: O joker não pode ser analisado");

		}

		/**
		 * As with a declaration block, names bound by the let are local and are removed from the
		 * body's set.
		 */
		public HashSet<ZName> visitLetVarAction(LetVarAction letVar)
		{
			HashSet<ZName> result = letVar.getCircusAction().accept(this);
			Set<ZName> variaveisDeclaradas = SyntacticFunctionsUtils.variaveisDeclaradas(letVar.getZDeclList());
			result.removeAll(variaveisDeclaradas);

			return result;
		}

		/**
		 * The mu name is accepted only while its body is visited, so recursive calls inside the
		 * body succeed, and it is withdrawn on exit. The name is also removed from the result in
		 * case it was collected.
		 */
		public HashSet<ZName> visitMuAction(MuAction mu)
		{

			// Aceita a chamada de ação do nome da ação do MU
			getReferenciasAcoesAceitas().add(mu.getZName());

			// Aplica Used na CircusAction que compõe a ação do MU
			HashSet<ZName> result = mu.getCircusAction().accept(this);

			// Remove o nome da ação MU do cálculo de usedV
			result.remove(mu.getZName());

			// Remove nome da ação MU do conjunto de ações aceitas por usedv
			getReferenciasAcoesAceitas().remove(mu.getZName());

			return result;
		}

		/**
		 * Input variables bound by the communication are removed from the body's set before the
		 * output expressions' variables are added, so a name used in an output stays. For c?x!y
		 * followed by a body using x and z, the result is {z, y}.
		 */
		public HashSet<ZName> visitPrefixingAction(PrefixingAction prefixing)
		{
			try {
				InputVarsApplier ivApplier = new InputVarsApplier();

				HashSet<ZName> result = prefixing.getCircusAction().accept(this);

				// Remover as variáveis de entrada
				result.removeAll(ivApplier.apply(prefixing.getCommunication()));

				// Pegar as expressões de saída do canal
				HashSet<Expr> expressoes = SyntacticFunctionsUtils.expressoesSaidasCanal(prefixing.getCommunication());

				// Verificar as variáveis livres de cada expressão
				for (Expr saida : expressoes) {
					result.addAll(getApplier().getFV(saida));
				}

				return result;
			} catch (CannotEvaluateException e) {
				throw new CannotEvaluateRunTimeException(e);
			}
		}

		public HashSet<ZName> visitSchExprAction(SchExprAction schExpr)
		{
			try {
				return getApplier().getFV(schExpr.getExpr());
			} catch (CannotEvaluateException e) {
				throw new CannotEvaluateRunTimeException(e);
			}
		}

		/**
		 * A specification statement uses the free variables of its precondition and postcondition
		 * plus every frame name. A frame name that is not a ZName raises ClassCastException, which
		 * is wrapped like the other failures.
		 */
		public HashSet<ZName> visitSpecStmtCommand(SpecStmtCommand specStmt)
		{

			try {
				HashSet<ZName> result = new HashSet<ZName>();

				result.addAll(getApplier().getFV(specStmt.getPre()));
				result.addAll(getApplier().getFV(specStmt.getPost()));

				for (Name nome : specStmt.getZFrame()) {
					result.add((ZName) nome);
				}

				return result;
			} catch (UnsupportedAstClassException e) {
				throw new CannotEvaluateRunTimeException(e);
			} catch (ClassCastException e) {
				throw new CannotEvaluateRunTimeException(e);
			} catch (CannotEvaluateException e) {
				throw new CannotEvaluateRunTimeException(e);
			}
		}

		/**
		 * Each rename pair whose referenced name is in the body's set replaces that name with the
		 * declared name; a pair whose referenced name is absent adds nothing. For a body {a, b}
		 * and a pair with reference a and declaration c, the result is {c, b}.
		 */
		public HashSet<ZName> visitSubstitutionAction(SubstitutionAction substitution)
		{
			HashSet<ZName> result = substitution.getCircusAction().accept(this);

			try {
				for (NewOldPair renomeacao : substitution.getZRenameList()) {
					if (result.remove(renomeacao.getZRefName())) {
						result.add(renomeacao.getZDeclName());
					}
				}

				return result;
			} catch (UnsupportedAstClassException e) {
				throw new CannotEvaluateRunTimeException(e);
			}
		}

		/**
		 * Variables introduced by the block are local, so they are removed from the body's set.
		 */
		public HashSet<ZName> visitVarDeclCommand(VarDeclCommand varDecl)
		{
			HashSet<ZName> result = varDecl.getCircusAction().accept(this);

			try {
				result.removeAll(SyntacticFunctionsUtils.variaveisDeclaradas(varDecl.getZDeclList()));
			} catch (UnsupportedAstClassException e) {
				throw new CannotEvaluateRunTimeException(e);
			}

			return result;
		}

	}

	/**
	 * Names passed to the FreeVariablesApplier of every visitor that getUsedVariables creates.
	 */
	private Set<String> nomesExpandidos;

	public UsedVariablesApplier(Set<String> nomeExpandidos)
	{
		setNomesExpandidos(nomeExpandidos);
	}

	@Override
	public Expr apply(CircusAction args) throws CannotEvaluateException
	{
		HashSet<ZName> uv = getUsedVariables(args);
		return transformarRepresentacaoConjuntoNomes(uv);
	}

	public HashSet<ZName> getUsedVariables(CircusAction acao)
		throws CannotEvaluateException
	{

		// A fresh visitor is built for each call, so the accepted-names set never carries over
		// from one action to the next.
		UsedVariablesVisitor visitor = new UsedVariablesVisitor(getNomesExpandidos());
		// Only CannotEvaluateRunTimeException is converted to the checked exception; any other
		// runtime exception raised during the walk passes through unchanged.
		try {
			HashSet<ZName> result = acao.accept(visitor);
			return OPsDischargeUtils.removeStrokesOfNames(result, NextStroke.class);
		} catch (CannotEvaluateRunTimeException e) {
			throw new CannotEvaluateException(e);
		}

	}

	private Set<String> getNomesExpandidos()
	{
		return nomesExpandidos;
	}

	private void setNomesExpandidos(Set<String> nomesExpandidos)
	{
		this.nomesExpandidos = nomesExpandidos;
	}

}
