/*
 * Unchecked proof failure, built either from a message or by wrapping a cause, so it can leave
 * visitor methods.
 */
package garreRa.core.opsdischarge;

/**
 * A proof failure inside a visitor, which cannot throw checked exceptions.
 */
public class CannotProveRuntimeException extends RuntimeException {

	public CannotProveRuntimeException(String message) {
		super(message);
	}

	public CannotProveRuntimeException(Throwable cause) {
		super(cause);
	}
}
