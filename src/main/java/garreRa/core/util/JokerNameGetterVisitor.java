/*
 * Reads the name of any joker through a single visit method shared by all joker kinds.
 */
package garreRa.core.util;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.zpatt.ast.Joker;
import net.sourceforge.czt.zpatt.visitor.JokerVisitor;

public class JokerNameGetterVisitor implements JokerVisitor<String> {

	/** O nome do joker; null se o termo nao e um joker. */
	public static String getName(Term joker) {
		return joker.accept(new JokerNameGetterVisitor());
	}

	public String visitJoker(Joker joker) {
		return joker.getName();
	}
}
