package garreRa.core.crules;

import net.sourceforge.czt.base.ast.Term;

/**
 * Keeps the offending joker term, apart from Throwable.getCause().
 */
public class InvalidLawParameterException extends Exception{
	
	/**
	 * NEVER TO BE USED
	 */
	private static final long serialVersionUID = -6952163348634482125L;
	
	private Term joker;
	
	public InvalidLawParameterException(Term joker) {
		super();
		setJoker(joker);
	}
	
	public InvalidLawParameterException(Term joker, String msg) {
		super(msg);
		setJoker(joker);
	}

	public Term getJoker() {
		return joker;
	}

	private void setJoker(Term joker) {
		this.joker = joker;
	}
}
