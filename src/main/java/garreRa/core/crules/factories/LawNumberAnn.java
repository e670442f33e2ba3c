/*
 * Immutable annotation that holds a single string id; the constructor also takes a display name
 * but keeps only the id.
 */
package garreRa.core.crules.factories;

/**
 * The language-independent identifier of a law, kept in saved histories so that a replay finds the
 * law whatever the display language.
 */
public class LawNumberAnn {

	private final String id;

	/** nome, the localised law name, is not needed to find the law again. */
	public LawNumberAnn(String id, String nome) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
