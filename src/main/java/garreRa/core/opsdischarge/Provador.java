package garreRa.core.opsdischarge;

import garreRa.core.opsdischarge.setoperators.EqualityApplier;
import garreRa.core.opsdischarge.setoperators.MembershipOperatorApplier;
import garreRa.core.opsdischarge.setoperators.SubseteqApplier;
import garreRa.core.opsdischarge.syntacticfunctions.CannotEvaluateException;
import garreRa.util.OPTipos;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.base.util.UnsupportedAstClassException;
import net.sourceforge.czt.base.visitor.TermVisitor;
import net.sourceforge.czt.circuspatt.ast.CircusPatternFactory;
import net.sourceforge.czt.circuspatt.impl.CircusPatternFactoryImpl;
import net.sourceforge.czt.z.ast.AndPred;
import net.sourceforge.czt.z.ast.IffPred;
import net.sourceforge.czt.z.ast.ImpliesPred;
import net.sourceforge.czt.z.ast.MemPred;
import net.sourceforge.czt.z.ast.NegPred;
import net.sourceforge.czt.z.ast.OrPred;
import net.sourceforge.czt.z.ast.Pred;
import net.sourceforge.czt.z.ast.RefExpr;
import net.sourceforge.czt.z.ast.SetExpr;
import net.sourceforge.czt.z.ast.ZName;
import net.sourceforge.czt.z.visitor.AndPredVisitor;
import net.sourceforge.czt.z.visitor.IffPredVisitor;
import net.sourceforge.czt.z.visitor.ImpliesPredVisitor;
import net.sourceforge.czt.z.visitor.MemPredVisitor;
import net.sourceforge.czt.z.visitor.NegPredVisitor;
import net.sourceforge.czt.z.visitor.OrPredVisitor;

/**
 * Avalia um predicado, retornando se ele é verdadeiro, falso ou se não pode
 * ser avaliado. Essa é uma das etapas finais para discarregar operações.
 */
public class Provador implements NegPredVisitor<Boolean>, AndPredVisitor<Boolean>, OrPredVisitor<Boolean>, 
								ImpliesPredVisitor<Boolean>, IffPredVisitor<Boolean>,
								MemPredVisitor<Boolean>, TermVisitor<Boolean>{		
	
	/**
	 * Avalia o predicado de uma operação.
	 * 
	 * @param op a operação a ser conferida.
	 * @return o tipo correspondente da operação, caso reconhecida. Se não 
	 * suportada, retonará o valor apropriado.
	 */
	public static OPTipos prove(Pred op){
		// Any CannotProveException maps to OP_CHECADA_NRECONHECIDA, so an unprovable predicate
		// never reads as false.
		OPTipos result;
		try {
			if(proveAux(op)){
				result = OPTipos.OP_CHECADA_TRUE;
			}else{
				result = OPTipos.OP_CHECADA_FALSE;
			}
		} catch (CannotProveException e) {
			result = OPTipos.OP_CHECADA_NRECONHECIDA;	
		}
		return result;
	}
	
	/**
	 * Avalia o predicado de uma operação, lançando uma exceção caso ele não
	 * possa ser avaliado.
	 * 
	 * @param op a operação a ser conferida.
	 * @return o valor do predicado.
	 * @throws CannotProveException caso o predicado não possa ser avaliado.
	 */
	public static boolean proveAux(Pred op) throws CannotProveException{
		// Visitor methods cannot declare checked exceptions. Failures therefore travel as
		// CannotProveRuntimeException inside the visit and become the checked CannotProveException
		// here.
		try{
			Provador visitor = new Provador();
			return op.accept(visitor);
		}catch(CannotProveRuntimeException e){
			throw new CannotProveException(e);
		}
	}
	
	/**
	 * Fábrica de termos.
	 */
	CircusPatternFactory factory = new CircusPatternFactoryImpl();
	
	/*
	 * (non-Javadoc)
	 * @see net.sourceforge.czt.base.visitor.TermVisitor#visitTerm(net.sourceforge.czt.base.ast.Term)
	 */
	@Override
	public Boolean visitTerm(Term term) { 
		// Any predicate kind without its own visit method, such as a quantifier, makes the whole
		// proof unrecognised rather than false.
		throw new CannotProveRuntimeException("o termo "+term+" não pode ser avaliado");
	}

	/*
	 * (non-Javadoc)
	 * @see net.sourceforge.czt.z.visitor.NegPredVisitor#visitNegPred(net.sourceforge.czt.z.ast.NegPred)
	 */
	@Override
	public Boolean visitNegPred(NegPred negPred) {
		return !negPred.getPred().accept(this);
	}

	/*
	 * (non-Javadoc)
	 * @see net.sourceforge.czt.z.visitor.AndPredVisitor#visitAndPred(net.sourceforge.czt.z.ast.AndPred)
	 */
	@Override
	public Boolean visitAndPred(AndPred andPred) {
		// The right side is not evaluated when the left is false, so an unprovable right side
		// cannot fail a conjunction that is already false.
		if(andPred.getLeftPred().accept(this)){
			if(andPred.getRightPred().accept(this)){
				return true;
			}
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see net.sourceforge.czt.z.visitor.OrPredVisitor#visitOrPred(net.sourceforge.czt.z.ast.OrPred)
	 */
	@Override
	public Boolean visitOrPred(OrPred orPred) {
		// The right side is evaluated only when the left is false.
		if(!orPred.getLeftPred().accept(this)){
			if(!orPred.getRightPred().accept(this)){
				return false;
			}
		}		
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see net.sourceforge.czt.z.visitor.ImpliesPredVisitor#visitImpliesPred(net.sourceforge.czt.z.ast.ImpliesPred)
	 */
	@Override
	public Boolean visitImpliesPred(ImpliesPred impliesPred) {
		// The right side is evaluated only when the left holds. A false premise gives true without
		// touching it.
		if(impliesPred.getLeftPred().accept(this)){
			if(!impliesPred.getRightPred().accept(this)){
				return false;
			}
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see net.sourceforge.czt.z.visitor.IffPredVisitor#visitIffPred(net.sourceforge.czt.z.ast.IffPred)
	 */
	@Override
	public Boolean visitIffPred(IffPred iffPred) {
		// Both sides are always evaluated, so either one being unprovable fails the whole
		// equivalence.
		return iffPred.getLeftPred().accept(this).equals(iffPred.getRightPred().accept(this));
	}

	/*
	 * (non-Javadoc)
	 * @see net.sourceforge.czt.z.visitor.MemPredVisitor#visitMemPred(net.sourceforge.czt.z.ast.MemPred)
	 */
	@Override
	public Boolean visitMemPred(MemPred memPred) {
		try{
			Boolean result;
			// Non-mixfix is ordinary membership, and mixfix with a set display on the right is
			// treated as equality. Mixfix with a reference on the right is an operator
			// application. Of those, only SUBSETEQ is evaluated, and it receives the left
			// expression whole.
			if(!memPred.getMixfix()){
				//conjunto, usa pertinência
				MembershipOperatorApplier applier = new MembershipOperatorApplier();
				result = applier.apply(memPred.getLeftExpr(), memPred.getRightExpr());
			}else{
				if(memPred.getRightExpr() instanceof SetExpr){
					//igualdade
					EqualityApplier applier = new EqualityApplier();
					result = applier.apply(memPred.getLeftExpr(), memPred.getRightExpr());					
				}else{
					try{
						// A right side that is not a RefExpr throws ClassCastException, which
						// becomes a CannotProveRuntimeException like the other failures.
						RefExpr refOperador = (RefExpr)memPred.getRightExpr();
						ZName nomeOperador = refOperador.getZName();
						String strOperador = OPsDischargeUtils.getNomeReal(nomeOperador);//sem nome de argumentos
						if(strOperador.equals(OPsDischargeUtils.getNomeReal(OPsDischargeUtils.SUBSETEQ))){
							SubseteqApplier applier = new SubseteqApplier();
							result = applier.apply(memPred.getLeftExpr());										
						}else{
							throw new CannotProveRuntimeException("A função "+
									strOperador+" não pode ser avaliada");
						}
					}catch(ClassCastException e){
						throw new CannotProveRuntimeException(e);
					}catch (UnsupportedAstClassException e) {
						throw new CannotProveRuntimeException(e);
					}
				}
			}
			return result;
		}catch(CannotEvaluateException e ){
			throw new CannotProveRuntimeException(e);
		}
	}
}
