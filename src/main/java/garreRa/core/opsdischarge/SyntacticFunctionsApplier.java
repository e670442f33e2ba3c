/*
 * Rewrites a term by evaluating, in place, applications of named syntactic functions and set
 * operators, and leaves every other node to the generic traversal. aplicarFuncoesSintaticas builds
 * one visitor that holds the set of expanded-term names and starts it on the term. visitApplExpr
 * compares the function name of each application against the names kept in OPsDischargeUtils. It
 * rewrites the argument with the same visitor first, so nested applications are evaluated
 * innermost-first, and then passes the result to the matching applier. visitRefExpr rebuilds
 * references that carry an ActionArgumentAnn, so the action they wrap is rewritten too. Evaluation
 * failures leave the traversal as CannotExpandRuntimeException and become the checked
 * CannotExpandException at the entry point.
 */
package garreRa.core.opsdischarge;

import garreRa.core.astmodifiers.ActionArgumentAnn;
import garreRa.core.astmodifiers.CommunicationArgumentAnn;
import garreRa.core.opsdischarge.setoperators.CapApplier;
import garreRa.core.opsdischarge.setoperators.CupApplier;
import garreRa.core.opsdischarge.syntacticfunctions.AlphaApplier;
import garreRa.core.opsdischarge.syntacticfunctions.CannotEvaluateException;
import garreRa.core.opsdischarge.syntacticfunctions.DashedFreeVariablesApplier;
import garreRa.core.opsdischarge.syntacticfunctions.FreeVariablesApplier;
import garreRa.core.opsdischarge.syntacticfunctions.InitialsApplier;
import garreRa.core.opsdischarge.syntacticfunctions.InputVarsApplier;
import garreRa.core.opsdischarge.syntacticfunctions.UsedChannelsApplier;
import garreRa.core.opsdischarge.syntacticfunctions.UsedVariablesApplier;
import garreRa.core.opsdischarge.syntacticfunctions.WrittenVariablesApplier;
import garreRa.core.print.Printer;

import java.util.Set;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.base.util.UnsupportedAstClassException;
import net.sourceforge.czt.base.visitor.TermVisitor;
import net.sourceforge.czt.base.visitor.VisitorUtils;
import net.sourceforge.czt.circus.ast.CircusAction;
import net.sourceforge.czt.circuspatt.ast.CircusPatternFactory;
import net.sourceforge.czt.circuspatt.impl.CircusPatternFactoryImpl;
import net.sourceforge.czt.session.Markup;
import net.sourceforge.czt.z.ast.ApplExpr;
import net.sourceforge.czt.z.ast.Expr;
import net.sourceforge.czt.z.ast.RefExpr;
import net.sourceforge.czt.z.ast.SchExpr;
import net.sourceforge.czt.z.ast.TupleExpr;
import net.sourceforge.czt.z.visitor.ApplExprVisitor;
import net.sourceforge.czt.z.visitor.RefExprVisitor;

/**
 * The three visitor interfaces make accept dispatch ApplExpr and RefExpr nodes to their own
 * methods and every other node to visitTerm.
 */
public class SyntacticFunctionsApplier implements TermVisitor <Term>, ApplExprVisitor<Term>, RefExprVisitor<Term>{

		
		/**
		 * Used only to create the fresh RefExpr built in visitRefExpr.
		 */
		CircusPatternFactory factory = new CircusPatternFactoryImpl();
		
		/**
		 * Visit methods cannot throw checked exceptions through accept, so they throw the runtime
		 * wrapper, which is caught here and rethrown as CannotExpandException. The returned term
		 * may be a new node rather than aExpandir itself.
		 */
		public static Term aplicarFuncoesSintaticas(Set<String> termosExpandidos, Term aExpandir) throws CannotExpandException{
			try{
				SyntacticFunctionsApplier visitor = new SyntacticFunctionsApplier(termosExpandidos);
				return aExpandir.accept(visitor);
			} catch (CannotExpandRuntimeException e){
				throw new CannotExpandException(e);
			}
				
			
		}
		
		/**
		 * Stored by reference without copying and handed unchanged to the free-variable,
		 * dashed-free-variable, used-variable and written-variable appliers; the other appliers
		 * are built without it.
		 */
		private Set<String> termosExpandidos;
		
		public SyntacticFunctionsApplier(Set<String> termosExpandidos) {
			setTermosExpandidos(termosExpandidos);
		}
		
		private Set<String> getTermosExpandidos() {
			return termosExpandidos;
		}
		
		private void setTermosExpandidos(Set<String> termosExpandidos) {
			this.termosExpandidos = termosExpandidos;
		}

		@Override
		public Term visitTerm(Term term) {
			// Default for any node without a dedicated visit method: its children are visited with
			// this same visitor, so matching applications nested deep inside are still reached.
			return VisitorUtils.visitTerm(this, term, false);
		}
		
		@Override
		public Term visitRefExpr(RefExpr refExpr) {
			Term toReturn;
			// The action argument lives in the annotation rather than among the RefExpr's
			// children, so the generic traversal would never reach it; only annotated references
			// take the rebuilding path.
			ActionArgumentAnn ann = refExpr.getAnn(ActionArgumentAnn.class);
			if (ann == null) {
				toReturn = VisitorUtils.visitTerm(this, refExpr, false);
			} else {
				// The replacement RefExpr is fresh and carries only the new annotation. No other
				// annotation or content of refExpr is carried over.
				RefExpr novo = factory.createRefExpr();
				CircusAction acao = (CircusAction) VisitorUtils.visitTerm(this, ann.getTerm(), false);
				ActionArgumentAnn novaAnn = new ActionArgumentAnn(acao);
				toReturn = novo;
				toReturn.getAnns().add(novaAnn);
			}
			return toReturn;
		}


		@Override
		public Term visitApplExpr(ApplExpr applExpr) {
			Term toReturn;
			// Only applications whose function part is a reference are candidates. Both sides of
			// each comparison go through getNomeReal, so they are compared in the same form.
			Expr funcao = applExpr.getLeftExpr();
			try {
				if (funcao instanceof RefExpr) {
					RefExpr defFuncao = (RefExpr) funcao;
					String stringDefFuncao = OPsDischargeUtils.getNomeReal(defFuncao.getZName());
					
					if (stringDefFuncao.equals(OPsDischargeUtils.getNomeReal(OPsDischargeUtils.FV_Expr))) {
						FreeVariablesApplier applier = new FreeVariablesApplier(getTermosExpandidos());
						// The argument is rewritten before the applier runs. For example, in cup
						// applied to the pair (FV a, FV b), the CUP branch visits the tuple, each
						// FV application is replaced by a set, and only then does CupApplier merge
						// the two sets.
						Term argAvaliado = applExpr.getRightExpr().accept(this);
						toReturn = applier.apply((Expr) argAvaliado);
					} else if (stringDefFuncao.equals(OPsDischargeUtils.getNomeReal(OPsDischargeUtils.DFV_Expr))) {
						DashedFreeVariablesApplier applier = new DashedFreeVariablesApplier(getTermosExpandidos());
						Term argAvaliado = applExpr.getRightExpr().accept(this);
						toReturn = applier.apply((Expr) argAvaliado);
					} else if (stringDefFuncao.equals(OPsDischargeUtils.getNomeReal(OPsDischargeUtils.UDFV_Expr))) {
						// The same applier as the DFV branch, but constructed with the extra flag
						// set to true.
						DashedFreeVariablesApplier applier = new DashedFreeVariablesApplier(getTermosExpandidos(), true);
						Term argAvaliado = applExpr.getRightExpr().accept(this);
						toReturn = applier.apply((Expr) argAvaliado);
					} else if (stringDefFuncao.equals(OPsDischargeUtils.getNomeReal(OPsDischargeUtils.ALPHA))) {
						AlphaApplier applier = new AlphaApplier();
						Term argAvaliado = applExpr.getRightExpr().accept(this);
						// ALPHA needs the rewritten argument to be a SchExpr. Any other kind
						// raises ClassCastException, which the catch below wraps.
						toReturn = applier.apply((SchExpr) argAvaliado);
					} else if (stringDefFuncao.equals(OPsDischargeUtils.getNomeReal(OPsDischargeUtils.USED_C))) {
						UsedChannelsApplier applier = new UsedChannelsApplier();
						Term argAvaliado = applExpr.getRightExpr().accept(this);
						// The action-based functions expect the argument to be a reference
						// carrying an ActionArgumentAnn, as produced by visitRefExpr. Without the
						// annotation, ann is null and getTerm throws NullPointerException, which
						// is wrapped below.
						ActionArgumentAnn ann = argAvaliado.getAnn(ActionArgumentAnn.class);
						toReturn = applier.apply((CircusAction) ann.getTerm());
					} else if (stringDefFuncao.equals(OPsDischargeUtils.getNomeReal(OPsDischargeUtils.INITIALS))) {
						InitialsApplier applier = new InitialsApplier();
						Term argAvaliado = applExpr.getRightExpr().accept(this);
						ActionArgumentAnn ann = argAvaliado.getAnn(ActionArgumentAnn.class);
						toReturn = applier.apply((CircusAction) ann.getTerm());
					} else if (stringDefFuncao.equals(OPsDischargeUtils.getNomeReal(OPsDischargeUtils.INPUT_VARS))) {
						InputVarsApplier applier = new InputVarsApplier();
						Term argAvaliado = applExpr.getRightExpr().accept(this);
						// INPUT_VARS reads a CommunicationArgumentAnn instead of an action
						// annotation.
						CommunicationArgumentAnn ann = argAvaliado.getAnn(CommunicationArgumentAnn.class);
						toReturn = applier.apply(ann.getTerm());
					} else if (stringDefFuncao.equals(OPsDischargeUtils.getNomeReal(OPsDischargeUtils.FV_Action))) {
						// FV_Action is evaluated with UsedVariablesApplier, the same applier the
						// USED_V branch uses.
						UsedVariablesApplier applier = new UsedVariablesApplier(getTermosExpandidos());
						Term argAvaliado = applExpr.getRightExpr().accept(this);
						ActionArgumentAnn ann = argAvaliado.getAnn(ActionArgumentAnn.class);
						toReturn = applier.apply((CircusAction) ann.getTerm());
					} else if (stringDefFuncao.equals(OPsDischargeUtils.getNomeReal(OPsDischargeUtils.WRT_V))) {
						WrittenVariablesApplier applier = new WrittenVariablesApplier(getTermosExpandidos());
						Term argAvaliado = applExpr.getRightExpr().accept(this);
						ActionArgumentAnn ann = argAvaliado.getAnn(ActionArgumentAnn.class);
						toReturn = applier.apply((CircusAction) ann.getTerm());
					} else if (stringDefFuncao.equals(OPsDischargeUtils.getNomeReal(OPsDischargeUtils.CUP))) {
						CupApplier applier = new CupApplier();
						// CUP and CAP require the rewritten argument to be a TupleExpr, whose
						// first two elements become the operands.
						TupleExpr argAvaliado = (TupleExpr) applExpr.getRightExpr().accept(this);
						toReturn = applier.apply(argAvaliado);
					} else if (stringDefFuncao.equals(OPsDischargeUtils.getNomeReal(OPsDischargeUtils.CAP))) {
						CapApplier applier = new CapApplier();
						TupleExpr argAvaliado = (TupleExpr) applExpr.getRightExpr().accept(this);
						toReturn = applier.apply(argAvaliado);
					} else if (stringDefFuncao.equals(OPsDischargeUtils.getNomeReal(OPsDischargeUtils.USED_V))) {
						UsedVariablesApplier applier = new UsedVariablesApplier(getTermosExpandidos());
						Term argAvaliado = applExpr.getRightExpr().accept(this);
						ActionArgumentAnn ann = argAvaliado.getAnn(ActionArgumentAnn.class);
						// Prints the LaTeX form of the action to standard output before evaluating
						// it.
						System.out.println(Printer.printAll(ann.getTerm(), Markup.LATEX));
						toReturn = applier.apply((CircusAction) ann.getTerm());
					} else {
						// An unrecognised function name is handled like any other node: its
						// children are visited.
						toReturn = VisitorUtils.visitTerm(this, applExpr, false);
					}
				} else {
					toReturn = VisitorUtils.visitTerm(this, applExpr, false);
				}
			} catch (UnsupportedAstClassException e) {
				throw new CannotExpandRuntimeException(e);
			} catch (ClassCastException e) {
				throw new CannotExpandRuntimeException(e);
			} catch (CannotEvaluateException e) {
				throw new CannotExpandRuntimeException(e);
			} catch (NullPointerException e) {
				throw new CannotExpandRuntimeException(e);
			}
			return toReturn;
		}

			
	}
