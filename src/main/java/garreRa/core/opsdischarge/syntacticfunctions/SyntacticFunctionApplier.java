package garreRa.core.opsdischarge.syntacticfunctions;

import garreRa.core.opsdischarge.OPsDischargeUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.circus.ast.BasicChannelSetExpr;
import net.sourceforge.czt.circus.ast.Communication;
import net.sourceforge.czt.circuspatt.ast.CircusPatternFactory;
import net.sourceforge.czt.circuspatt.impl.CircusPatternFactoryImpl;
import net.sourceforge.czt.z.ast.Expr;
import net.sourceforge.czt.z.ast.Pred;
import net.sourceforge.czt.z.ast.RefExpr;
import net.sourceforge.czt.z.ast.SetExpr;
import net.sourceforge.czt.z.ast.ZName;

/**
 * Base for functions computed over the syntax of a term: A is the input term type and V the result
 * term type.
 */
public abstract class SyntacticFunctionApplier<A extends Term, V extends Term> {


    public static HashSet<Expr> verificaModificacaoVariavel(ZName dashedVar, Pred predicado) {

        // Ainda não implementado: sempre retorna null.
        return null;
    }



    /**
     * Applies the syntactic function to some Circus term.
     *
     * @param args  the Circus term
     * @return the term expected
     * @throws CannotEvaluateException when the function cannot be evaluated
     */
    public abstract V apply(A args) throws CannotEvaluateException;

    /**
     * Each applier builds its result terms with its own factory.
     */
    CircusPatternFactory factory = new CircusPatternFactoryImpl();


    /**
     * Builds a set expression with a reference to each given name, or the
     * empty set when there are no names.
     */
    protected Expr transformarRepresentacaoConjuntoNomes(Set<ZName> conj) {
        // Each name becomes a RefExpr with no arguments and both flags false. The element order
        // follows the iteration order of the given set: sorted for a TreeSet, unspecified for a
        // HashSet.
        Expr aRetornar;
        if (!conj.isEmpty()) {
            SetExpr result = factory.createSetExpr(factory.createZExprList());
            for (ZName nome: conj) {
                RefExpr toAdd = factory.createRefExpr(nome,
                        factory.createZExprList(),
                        false,
                        false);
                result.getZExprList().add(toAdd);
            }
            aRetornar = result;
        }
        else {
            aRetornar = OPsDischargeUtils.criarConjuntoVazio();
        }
        // TODO: Posso colocar aqui uma chamada para obter o nome das referências.
        return aRetornar;
    }

    protected Set<ZName> capturarNomesCanais(BasicChannelSetExpr cs) {
        // Only the channel name of each communication is kept, so several communications on the
        // same channel give one entry.
        Set<ZName> result = new TreeSet<>();
        for (Communication comm: cs.getCircusCommunicationList()) {
            result.add(getNameOfACommunication(comm));
        }
        return result;
    }

    protected ZName getNameOfACommunication(Communication c) {
        RefExpr ref = c.getChannelExpr();
        return ref.getZName();
    }
}
