/*
 * Computes the written variables of a Circus action with a visitor that builds a new set of names
 * for each subterm and combines the sets bottom-up; apply then turns the final set into a set
 * expression. Failures inside the visitor travel as unchecked exceptions, and apply converts them
 * into CannotEvaluateException. The only state shared during one traversal is the set of enclosing
 * mu names, added before and removed after each mu body.
 */
package garreRa.core.opsdischarge.syntacticfunctions;

import garreRa.core.crules.utils.NormalizeApplier;
import garreRa.core.opsdischarge.SyntacticFunctionsUtils;

import java.util.HashSet;
import java.util.Set;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.base.util.UnsupportedAstClassException;
import net.sourceforge.czt.base.visitor.TermVisitor;
import net.sourceforge.czt.circus.ast.Action1;
import net.sourceforge.czt.circus.ast.Action2;
import net.sourceforge.czt.circus.ast.ActionD;
import net.sourceforge.czt.circus.ast.AssignmentCommand;
import net.sourceforge.czt.circus.ast.BasicAction;
import net.sourceforge.czt.circus.ast.CallAction;
import net.sourceforge.czt.circus.ast.CircusAction;
import net.sourceforge.czt.circus.ast.IfGuardedCommand;
import net.sourceforge.czt.circus.ast.MuAction;
import net.sourceforge.czt.circus.ast.PrefixingAction;
import net.sourceforge.czt.circus.ast.SchExprAction;
import net.sourceforge.czt.circus.ast.SpecStmtCommand;
import net.sourceforge.czt.circus.visitor.Action1Visitor;
import net.sourceforge.czt.circus.visitor.Action2Visitor;
import net.sourceforge.czt.circus.visitor.ActionDVisitor;
import net.sourceforge.czt.circus.visitor.AssignmentCommandVisitor;
import net.sourceforge.czt.circus.visitor.BasicActionVisitor;
import net.sourceforge.czt.circus.visitor.CallActionVisitor;
import net.sourceforge.czt.circus.visitor.IfGuardedCommandVisitor;
import net.sourceforge.czt.circus.visitor.MuActionVisitor;
import net.sourceforge.czt.circus.visitor.PrefixingActionVisitor;
import net.sourceforge.czt.circus.visitor.SchExprActionVisitor;
import net.sourceforge.czt.circus.visitor.SpecStmtCommandVisitor;
import net.sourceforge.czt.rules.UnboundJokerException;
import net.sourceforge.czt.session.CommandException;
import net.sourceforge.czt.z.ast.Expr;
import net.sourceforge.czt.z.ast.Name;
import net.sourceforge.czt.z.ast.NextStroke;
import net.sourceforge.czt.z.ast.Stroke;
import net.sourceforge.czt.z.ast.ZName;
import net.sourceforge.czt.z.ast.ZStrokeList;

/**
 * wrtV(A): the variables an action may write. They are the left-hand sides of assignments, the
 * frames of specification statements and the dashed declared variables of schema actions (without
 * the dash); binary actions give the union, and local variables and input variables are removed. A
 * CallAction is accepted only inside a mu of that name.
 */
public class WrittenVariablesApplier extends SyntacticFunctionApplier<CircusAction, Expr> {

	/** The expanded names play no part in wrtV. */
	public WrittenVariablesApplier(Set<String> termosExpandidos) {
	}

	@Override
	public Expr apply(CircusAction args) throws CannotEvaluateException {
		// A new visitor per call keeps accepted mu names from carrying over between evaluations.
		try {
			return transformarRepresentacaoConjuntoNomes(args.accept(new WrittenVariablesVisitor()));
		} catch (CannotEvaluateRunTimeException | UnsupportedAstClassException | ClassCastException e) {
			throw new CannotEvaluateException(e);
		}
	}

	/**
	 * Every visit method returns a set its caller may change, which the union and removal steps
	 * below rely on.
	 */
	private class WrittenVariablesVisitor implements TermVisitor<Set<ZName>>, Action1Visitor<Set<ZName>>,
			Action2Visitor<Set<ZName>>, ActionDVisitor<Set<ZName>>, AssignmentCommandVisitor<Set<ZName>>,
			BasicActionVisitor<Set<ZName>>, CallActionVisitor<Set<ZName>>,
			IfGuardedCommandVisitor<Set<ZName>>, MuActionVisitor<Set<ZName>>,
			PrefixingActionVisitor<Set<ZName>>, SchExprActionVisitor<Set<ZName>>,
			SpecStmtCommandVisitor<Set<ZName>> {

		/** Names of the enclosing mu actions, whose calls are accepted. */
		private final Set<ZName> acoesAceitas = new HashSet<ZName>();

		/** Jokers and any other term cannot be analysed. */
		public Set<ZName> visitTerm(Term term) {
			throw new CannotEvaluateRunTimeException("wrtV: o termo " + term + " não pode ser avaliado");
		}

		public Set<ZName> visitAction1(Action1 action1) {
			// A unary action writes what its operand writes.
			return action1.getCircusAction().accept(this);
		}

		public Set<ZName> visitAction2(Action2 action2) {
			// Example: for x := 1 ; y := 2 the left set {x} is reused and gets {y} added, giving
			// {x, y}.
			Set<ZName> result = action2.getLeftAction().accept(this);
			result.addAll(action2.getRightAction().accept(this));
			return result;
		}

		public Set<ZName> visitActionD(ActionD actionD) {
			Set<ZName> result = actionD.getCircusAction().accept(this);
			// Variables declared by the ActionD are local to its body, so writes to them are not
			// visible outside. Example: with a declaration of x over x, y := 1, 2 the result is
			// {y}.
			result.removeAll(SyntacticFunctionsUtils.variaveisDeclaradas(actionD.getZDeclList()));
			return result;
		}

		public Set<ZName> visitAssignmentCommand(AssignmentCommand assignment) {
			// Only the left-hand names count; the right-hand expressions are only read.
			return nomes(assignment.getAssignmentPairs().getZLHS());
		}

		public Set<ZName> visitBasicAction(BasicAction basic) {
			// Basic actions write nothing, so an empty mutable set is returned.
			return new HashSet<ZName>();
		}

		public Set<ZName> visitCallAction(CallAction call) {
			// A call is accepted only inside a mu of the same name, where it re-enters a body
			// already being counted, so it adds nothing. Any other call fails, because the body of
			// the called action is not visited.
			if (!acoesAceitas.contains(call.getName())) {
				throw new CannotEvaluateRunTimeException("wrtV: a CallAction " + call + " não pode ser avaliada");
			}
			return new HashSet<ZName>();
		}

		public Set<ZName> visitIfGuardedCommand(IfGuardedCommand ifGuarded) {
			Set<ZName> result = new HashSet<ZName>();
			// Any branch may run, so the union over all branches is taken; the guards are not
			// examined.
			for (CircusAction acao : ifGuarded.getGuardedAction()) {
				result.addAll(acao.accept(this));
			}
			return result;
		}

		public Set<ZName> visitMuAction(MuAction mu) {
			// The name is added before the body is visited so that recursive calls inside it are
			// accepted, and removed afterwards so that later calls are rejected again.
			acoesAceitas.add(mu.getZName());
			Set<ZName> result = mu.getCircusAction().accept(this);
			acoesAceitas.remove(mu.getZName());
			return result;
		}

		public Set<ZName> visitPrefixingAction(PrefixingAction prefixing) {
			Set<ZName> result = prefixing.getCircusAction().accept(this);
			// Input variables are bound by the prefix and local to what follows it. Example: c?x →
			// x := 1 gives the empty set.
			result.removeAll(new InputVarsApplier().apply(prefixing.getCommunication()));
			return result;
		}

		public Set<ZName> visitSchExprAction(SchExprAction schExpr) {
			try {
				Set<ZName> result = new HashSet<ZName>();
				// Normalising first lets included and referenced schemas contribute their
				// declarations. Each declared name with a NextStroke is added with all NextStrokes
				// dropped and its other strokes kept. Example: declarations x, x′ and y! give {x}.
				for (ZName nome : SyntacticFunctionsUtils.variaveisDeclaradas(
						NormalizeApplier.normalizar(schExpr.getExpr()).getZSchText())) {
					ZStrokeList semDash = factory.createZStrokeList();
					for (Stroke stroke : nome.getZStrokeList()) {
						if (!(stroke instanceof NextStroke)) {
							semDash.add(stroke);
						}
					}
					// A shorter stroke list means at least one NextStroke was dropped; the new
					// name is built with a null id.
					if (semDash.size() < nome.getZStrokeList().size()) {
						result.add(factory.createZName(nome.getWord(), semDash, null));
					}
				}
				return result;
			} catch (CommandException | UnboundJokerException e) {
				// Normalisation failures are wrapped unchecked so they can leave the visitor.
				throw new CannotEvaluateRunTimeException(e);
			}
		}

		public Set<ZName> visitSpecStmtCommand(SpecStmtCommand specStmt) {
			// The frame lists the variables the specification statement may change.
			return nomes(specStmt.getZFrame());
		}

		/** A name that is not a ZName fails with ClassCastException. */
		private Set<ZName> nomes(Iterable<Name> lista) {
			Set<ZName> result = new HashSet<ZName>();
			for (Name nome : lista) {
				result.add((ZName) nome);
			}
			return result;
		}
	}
}
