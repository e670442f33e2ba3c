/*
 * Keeps a law's category in an annotation of a private class on the law itself, so only these two
 * methods can write or read it.
 */
package garreRa.core.crules.utils;

import garreRa.core.crules.factories.LawType;

import net.sourceforge.czt.circuspatt.util.CircusLaw;

/**
 * Attaches the category of a law to it, and reads it back.
 */
public final class LawTypeAnnUtils {

	private LawTypeAnnUtils() {
	}

	/** The law-category annotation. */
	private static class LawTypeAnn {
		private final LawType tipo;

		LawTypeAnn(LawType tipo) {
			this.tipo = tipo;
		}
	}

	public static void insertAnnLawType(CircusLaw law, LawType type) {
		// Each call adds another annotation, and nothing here removes an earlier one.
		law.getAnns().add(new LawTypeAnn(type));
	}

	/** The category of the law, or null when it has none. */
	public static LawType getLawType(CircusLaw law) {
		LawTypeAnn ann = law.getAnn(LawTypeAnn.class);
		return ann == null ? null : ann.tipo;
	}
}
