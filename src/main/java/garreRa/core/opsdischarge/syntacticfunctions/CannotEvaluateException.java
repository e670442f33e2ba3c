/*
 * Checked failure of a syntactic function or set operator, built from a message or by wrapping the
 * cause.
 */
package garreRa.core.opsdischarge.syntacticfunctions;

/**
 * A syntactic function or set operator that cannot be evaluated.
 */
public class CannotEvaluateException extends Exception {

	public CannotEvaluateException(String message) {
		super(message);
	}

	public CannotEvaluateException(Throwable cause) {
		super(cause);
	}
}
