/*
 * Base class for binary set operators, with T as the result type (Expr for union, Boolean for
 * subset). transformarRepresentacao turns a set-valued expression into a HashSet of normalised
 * elements, and tranformarRepresentacao turns such a set back into an expression. apply(TupleExpr)
 * splits a pair and dispatches to the subclass's two-operand apply.
 */
package garreRa.core.opsdischarge.setoperators;

import garreRa.core.opsdischarge.OPsDischargeUtils;
import garreRa.core.opsdischarge.syntacticfunctions.CannotEvaluateException;
import garreRa.core.util.NormalASTGenerator;

import java.util.HashSet;
import java.util.Set;

import net.sourceforge.czt.base.util.UnsupportedAstClassException;
import net.sourceforge.czt.circus.ast.BasicChannelSetExpr;
import net.sourceforge.czt.circus.ast.Communication;
import net.sourceforge.czt.circuspatt.ast.CircusPatternFactory;
import net.sourceforge.czt.circuspatt.impl.CircusPatternFactoryImpl;
import net.sourceforge.czt.z.ast.Expr;
import net.sourceforge.czt.z.ast.RefExpr;
import net.sourceforge.czt.z.ast.SetExpr;
import net.sourceforge.czt.z.ast.TupleExpr;
import net.sourceforge.czt.z.ast.ZExprList;

public abstract class OperadorBinarioConjuntos <T> {

	/**
	 * A SetExpr contributes its listed elements, and a BasicChannelSetExpr contributes the channel
	 * expression of each communication. A RefExpr is accepted but yields an empty set. Any other
	 * expression throws CannotEvaluateException.
	 */
	public static HashSet<Expr> transformarRepresentacao(Expr c) throws CannotEvaluateException{
		HashSet<Expr> result = new HashSet<Expr>();

		if (c instanceof SetExpr) {
			result.addAll(((SetExpr) c).getZExprList());
		} else if (c instanceof BasicChannelSetExpr) {
			for (Communication comm : ((BasicChannelSetExpr) c).getCircusCommunicationList()) {
				result.add(comm.getChannelExpr());
			}
		} else if (! (c instanceof RefExpr)) {
			throw new CannotEvaluateException("Expressão "+c+" não "+"referencia um conjunto válido");
		}
		HashSet<Expr> aRetornar = new HashSet<Expr>();
		for (Expr expressao : result){
			// Each element is replaced by the result of gerarFormaNormal, and elements that become
			// equal after this step collapse into one entry.
			aRetornar.add((Expr)NormalASTGenerator.gerarFormaNormal(expressao));
		}

		return aRetornar;
	}

	/**
	 * The name differs by one letter from transformarRepresentacao and goes in the reverse
	 * direction, from set to expression. An empty set yields criarConjuntoVazio instead of a
	 * SetExpr with an empty list. Element order follows HashSet iteration and is unspecified.
	 */
	public static Expr tranformarRepresentacao(Set<Expr> c) {
		Expr result;
		if (!c.isEmpty()) {
			CircusPatternFactory factory = new CircusPatternFactoryImpl();
			ZExprList lista = factory.createZExprList();
			lista.addAll(c);
			result = factory.createSetExpr(lista);
		} else {
			result = OPsDischargeUtils.criarConjuntoVazio(); 
		}
		return result;
	}

	/**
	 * Only the first two tuple elements are read. Fewer than two raises IndexOutOfBoundsException,
	 * which becomes CannotEvaluateException.
	 */
	public T apply(TupleExpr tupla) throws CannotEvaluateException {
		T toReturn;
		try {
			ZExprList args = tupla.getZExprList();
			toReturn= apply(args.get(0), args.get(1));
		} catch (UnsupportedAstClassException e) {
			throw new CannotEvaluateException(e);
		} catch (ClassCastException e) {
			throw new CannotEvaluateException(e);
		} catch (IndexOutOfBoundsException e) {
			throw new CannotEvaluateException(e);
		}

		return toReturn;
	}
	
	/**
	 * Entry for untyped input: a non-tuple argument fails the cast and is reported as
	 * CannotEvaluateException.
	 */
	public T apply(Expr tupla) throws CannotEvaluateException {
		T toReturn;
		try {
			toReturn= apply((TupleExpr) tupla);
		} catch (ClassCastException e) {
			throw new CannotEvaluateException(e);
		}

		return toReturn;
	}

	/**
	 * Implemented by each operator on the two operands taken from the pair.
	 */
	public abstract T apply(Expr conj1, Expr conj2) throws CannotEvaluateException;

}
