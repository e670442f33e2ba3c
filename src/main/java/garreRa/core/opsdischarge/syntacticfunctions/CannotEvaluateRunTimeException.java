/*
 * Unchecked evaluation failure thrown inside visitors. Callers such as
 * WrittenVariablesApplier.apply catch it and rethrow it wrapped in the checked
 * CannotEvaluateException.
 */
package garreRa.core.opsdischarge.syntacticfunctions;

/**
 * An evaluation failure inside a visitor, which cannot throw checked exceptions.
 */
public class CannotEvaluateRunTimeException extends RuntimeException {

	public CannotEvaluateRunTimeException() {
		super();
	}

	public CannotEvaluateRunTimeException(String message) {
		super(message);
	}

	public CannotEvaluateRunTimeException(Throwable cause) {
		super(cause);
	}
}
