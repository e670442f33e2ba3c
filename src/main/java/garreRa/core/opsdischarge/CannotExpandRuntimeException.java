/*
 * Unchecked wrapper for an expansion failure, so it can leave visitor methods.
 */
package garreRa.core.opsdischarge;

/**
 * An expansion failure inside a visitor, which cannot throw checked exceptions.
 */
public class CannotExpandRuntimeException extends RuntimeException {

	public CannotExpandRuntimeException(Throwable cause) {
		super(cause);
	}
}
