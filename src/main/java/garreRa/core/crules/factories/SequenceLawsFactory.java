/*
 * Builds the sequence-composition laws, currently only associativity of ;. createName is
 * overridden so that names, like the type annotation, use the sequence law type. The law pairs A ;
 * (B ; C) with (A ; B) ; C as an equivalence under the default refinement model and has no
 * provisos.
 */
package garreRa.core.crules.factories;

import garreRa.core.crules.utils.LawTypeAnnUtils;
import garreRa.util.Internacional;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import net.sourceforge.czt.circus.ast.ActionTransformerPred;
import net.sourceforge.czt.circus.ast.SeqAction;
import net.sourceforge.czt.circus.ast.Transformation;
import net.sourceforge.czt.circus.util.CircusUtils;
import net.sourceforge.czt.circuspatt.ast.JokerAction;
import net.sourceforge.czt.circuspatt.util.CircusLaw;
import net.sourceforge.czt.circuspatt.util.CircusPattUtils;
import net.sourceforge.czt.z.ast.Pred;

public class SequenceLawsFactory extends ActionLawsFactory {

    public SequenceLawsFactory(Internacional inter) {
        super(inter);
    }

    /**
     * Law names are created with the sequence type instead of the one ActionLawsFactory would give.
     */
    @Override
    protected String createName(String cod) {
        return createName(LawType.ACTION_REFINEMENT_SEQUENCE, cod);
    }

    @Override
    public List<CircusLaw> createAll() {
        List<CircusLaw> result = new LinkedList<CircusLaw>();
        result.add(createLawSequenceAssociativity());
        return result;
    }

    /**
     * The same joker objects A, B and C appear on both sides, so one match binds each action once
     * and the regrouped right side reuses it.
     */
    public CircusLaw createLawSequenceAssociativity() {
        JokerAction a = getFactory().createJokerAction("A", null);
        JokerAction b = getFactory().createJokerAction("B", null);
        JokerAction c = getFactory().createJokerAction("C", null);
        SeqAction bSeqC = getFactory().createSeqAction(Arrays.asList(b, c));
        SeqAction left = getFactory().createSeqAction(Arrays.asList(a, bSeqC));
        SeqAction aSeqB = getFactory().createSeqAction(Arrays.asList(a, b));
        SeqAction right = getFactory().createSeqAction(Arrays.asList(aSeqB, c));
        ActionTransformerPred trans = factory.createActionTransformerPred(null, Transformation.Equivalence, CircusUtils.DEFAULT_REFINEMENT_MODEL, Arrays.asList(left, right));
        // Left empty: the law applies to any three actions without side conditions.
        List<Pred> ops = new ArrayList<Pred>();
        String nome = createName("COD0590");
        CircusLaw result = CircusPattUtils.createCircusLaw(nome, trans, ops);
        // The number annotation keeps the language-independent id, not the localized name.
        LawNumberAnn id = new LawNumberAnn("SequenceAssociativity", nome);
        result.getAnns().add(id);
        LawTypeAnnUtils.insertAnnLawType(result, LawType.ACTION_REFINEMENT_SEQUENCE);
        return result;
    }
}
