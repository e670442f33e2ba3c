/*
 * Loads the locale's message bundle once and answers message codes from it.
 */
package garreRa.util;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Mensagens da interface, pelos codigos "CODnnnn", do pacote garreRa.util.messages.
 */
public class Internacional {
	private ResourceBundle mensagens;

	public Internacional(String linguagem, String pais) {
		// getBundle falls back through more general locales to the base bundle and throws
		// MissingResourceException when none exists.
		mensagens = ResourceBundle.getBundle("garreRa.util.messages", new Locale(linguagem, pais));
	}

	/** A mensagem do codigo; o proprio codigo quando ele nao esta no pacote. */
	public String retornarMensagem(String codigo) {
		// A missing key shows as its code text instead of throwing.
		return mensagens.containsKey(codigo) ? mensagens.getString(codigo) : codigo;
	}
}
