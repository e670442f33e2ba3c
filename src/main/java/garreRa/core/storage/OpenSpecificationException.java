/*
 * Checked exception that wraps the error raised while replaying a saved step.
 */
package garreRa.core.storage;

/**
 * Falha ao refazer um passo de um historico aberto.
 */
public class OpenSpecificationException extends Exception {
	public OpenSpecificationException(Throwable causa) {
		super(causa);
	}
}
