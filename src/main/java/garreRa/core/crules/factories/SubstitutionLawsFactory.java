/*
 * Contributes no laws: createAll returns a new empty list on each call, and the constructor only
 * passes localization to ActionLawsFactory.
 */
package garreRa.core.crules.factories;

import garreRa.util.Internacional;

import java.util.LinkedList;
import java.util.List;

import net.sourceforge.czt.circuspatt.util.CircusLaw;

public class SubstitutionLawsFactory extends ActionLawsFactory {

    public SubstitutionLawsFactory(Internacional inter) {
        super(inter);
    }

    @Override
    public List<CircusLaw> createAll() {
        List<CircusLaw> result = new LinkedList<CircusLaw>();
        return result;
    }
}
