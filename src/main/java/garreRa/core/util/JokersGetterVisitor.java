/*
 * Walks a term tree and collects every joker node it meets into the visitor's list.
 */
package garreRa.core.util;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.base.visitor.TermVisitor;
import net.sourceforge.czt.zpatt.ast.Joker;

/**
 * Junta, em pre-ordem, todos os jokers de um termo.
 */
public class JokersGetterVisitor implements TermVisitor<Object> {
	private List<Term> jokers = new ArrayList<Term>();

	/** Lista mutavel, com um elemento por ocorrencia. */
	public static List<Term> getJokers(Term termo) {
		JokersGetterVisitor visitor = new JokersGetterVisitor();
		visitor.visitTerm(termo);
		return visitor.jokers;
	}

	public Object visitTerm(Term termo) {
		// A joker is added before its own children are visited, which gives pre-order; a joker
		// that occurs twice is listed twice.
		if (termo instanceof Joker)
			jokers.add(termo);
		for (Object filho : termo.getChildren())
			if (filho instanceof Term)
				visitTerm((Term) filho);
		// The return value is unused; the results go to the list.
		return null;
	}
}
