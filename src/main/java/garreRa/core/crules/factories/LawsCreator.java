/*
 * createLaws builds a fresh instance of each of four law factories with the stored language
 * settings. It joins what each createAll returns, in factory order: schema laws, then sequence,
 * substitution and variable-block laws. Each call creates new factories and a new list.
 */
package garreRa.core.crules.factories;

import garreRa.util.Internacional;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.czt.circuspatt.util.CircusLaw;

/**
 * Gathers the laws of every factory.
 */
public class LawsCreator {

	private final Internacional inter;

	public LawsCreator(Internacional inter) {
		this.inter = inter;
	}

	public List<CircusLaw> createLaws() {
		List<CircusLaw> result = new ArrayList<CircusLaw>();
		List<LawsFactory> fabricas = List.of(new SchemaLawsFactory(inter), new SequenceLawsFactory(inter),
				new SubstitutionLawsFactory(inter), new VariableBlocksLawsFactory(inter));
		for (LawsFactory fabrica : fabricas) {
			result.addAll(fabrica.createAll());
		}
		return result;
	}
}
