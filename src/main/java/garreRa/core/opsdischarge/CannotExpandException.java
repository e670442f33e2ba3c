/*
 * Checked exception that only wraps the cause of an expansion failure.
 */
package garreRa.core.opsdischarge;

/**
 * The checked form of the failure that travels through visitors as the runtime variant.
 */
public class CannotExpandException extends Exception {

	public CannotExpandException(Throwable cause) {
		super(cause);
	}
}
