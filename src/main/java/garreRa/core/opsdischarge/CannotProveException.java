/*
 * Checked exception that only wraps the cause of a proof failure.
 */
package garreRa.core.opsdischarge;

/**
 * The checked form of the failure that travels through visitors as the runtime variant.
 */
public class CannotProveException extends Exception {

	public CannotProveException(Throwable cause) {
		super(cause);
	}
}
