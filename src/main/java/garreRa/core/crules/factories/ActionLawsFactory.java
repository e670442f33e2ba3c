/*
 * Abstract base whose only addition is a createName overload that fixes the law type to action
 * refinement and passes the code on to LawsFactory.
 */
package garreRa.core.crules.factories;

import garreRa.util.Internacional;

/**
 * Base for the factories of action refinement laws.
 */
public abstract class ActionLawsFactory extends LawsFactory {

	public ActionLawsFactory(Internacional inter) {
		super(inter);
	}

	protected String createName(String cod) {
		return createName(LawType.ACTION_REFINEMENT, cod);
	}
}
