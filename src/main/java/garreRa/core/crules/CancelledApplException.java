/*
 * Checked exception for a cancelled law application; applyLaw rethrows it directly instead of
 * wrapping it in RuleApplicationException.
 */
package garreRa.core.crules;

public class CancelledApplException extends Exception {
	
	/**
	 * NEVER TO BE USED
	 */
	private static final long serialVersionUID = -2619417167554286040L;
	
	public CancelledApplException() {
		super();
	}
	
	public CancelledApplException(String message) {
		super(message);
	}
}
