package garreRa.core.crules;

import net.sourceforge.czt.base.ast.Term;

/**
 * Keeps the offending joker term; this field is separate from Throwable.getCause().
 */
public class InvalidLawParameterException extends Exception{
	
	/**
	 * NEVER TO BE USED
	 */
	private static final long serialVersionUID = -6952163348634482125L;
	
	private Term cause;
	
	public InvalidLawParameterException(Term joker) {
		super();
		setJoker(joker);
	}
	
	public InvalidLawParameterException(Term joker, String msg) {
		super(msg);
		setJoker(joker);
	}

	public Term getJoker() {
		return cause;
	}

	private void setJoker(Term cause) {
		this.cause = cause;
	}
}
