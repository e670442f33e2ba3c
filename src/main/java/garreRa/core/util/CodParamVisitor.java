/*
 * Classifies a joker by the kind of parameter it stands for. getCode sends the term to a fresh
 * visitor, and each joker kind maps to one CodigoParametro code, paired with the joker's name.
 */
package garreRa.core.util;

import garreRa.util.CodNameParam;
import garreRa.util.CodigoParametro;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.circuspatt.ast.JokerAction;
import net.sourceforge.czt.circuspatt.ast.JokerChannelSet;
import net.sourceforge.czt.circuspatt.visitor.JokerActionVisitor;
import net.sourceforge.czt.circuspatt.visitor.JokerChannelSetVisitor;
import net.sourceforge.czt.zpatt.ast.JokerDeclList;
import net.sourceforge.czt.zpatt.ast.JokerExpr;
import net.sourceforge.czt.zpatt.ast.JokerPred;
import net.sourceforge.czt.zpatt.visitor.JokerDeclListVisitor;
import net.sourceforge.czt.zpatt.visitor.JokerExprVisitor;
import net.sourceforge.czt.zpatt.visitor.JokerPredVisitor;

/**
 * O tipo de parametro que um joker pede, com o nome do joker.
 */
public class CodParamVisitor implements JokerPredVisitor<CodNameParam>, JokerExprVisitor<CodNameParam>,
		JokerActionVisitor<CodNameParam>, JokerDeclListVisitor<CodNameParam>, JokerChannelSetVisitor<CodNameParam> {

	public static CodNameParam getCode(Term joker) {
		return joker.accept(new CodParamVisitor());
	}

	public CodNameParam visitJokerPred(JokerPred j) {
		// For example, a predicate joker named P gives (PREDICATE, P).
		return new CodNameParam(CodigoParametro.PREDICATE, j.getName());
	}

	public CodNameParam visitJokerExpr(JokerExpr j) {
		return new CodNameParam(CodigoParametro.EXPRESSION, j.getName());
	}

	public CodNameParam visitJokerAction(JokerAction j) {
		// Action and channel-set jokers come from the Circus pattern package, and the other three
		// kinds from the Z pattern package.
		return new CodNameParam(CodigoParametro.ACTION, j.getName());
	}

	public CodNameParam visitJokerDeclList(JokerDeclList j) {
		return new CodNameParam(CodigoParametro.DECLLIST, j.getName());
	}

	public CodNameParam visitJokerChannelSet(JokerChannelSet j) {
		return new CodNameParam(CodigoParametro.CHANSET, j.getName());
	}
}
