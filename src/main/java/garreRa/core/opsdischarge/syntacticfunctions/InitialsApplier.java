/*
 * Computes the channels an action can offer first and returns them as a Z set expression of
 * channel references, built by the inherited helper. getInitials runs a new InitialsVisitor over
 * the action, which recurses over its structure: a prefix gives its own channel, both choices and
 * parallel composition unite both sides, a sequence takes its left side, a guard passes through to
 * its action, and hiding subtracts the hidden channels. Iterated actions throw a runtime exception
 * that getInitials turns into the checked CannotEvaluateException.
 */
package garreRa.core.opsdischarge.syntacticfunctions;

import java.util.Arrays;
import java.util.HashSet;

import net.sourceforge.czt.circus.ast.Action2;
import net.sourceforge.czt.circus.ast.ActionIte;
import net.sourceforge.czt.circus.ast.BasicChannelSetExpr;
import net.sourceforge.czt.circus.ast.CircusAction;
import net.sourceforge.czt.circus.ast.CircusChannelSet;
import net.sourceforge.czt.circus.ast.ExtChoiceAction;
import net.sourceforge.czt.circus.ast.GuardedAction;
import net.sourceforge.czt.circus.ast.HideAction;
import net.sourceforge.czt.circus.ast.IntChoiceAction;
import net.sourceforge.czt.circus.ast.ParAction;
import net.sourceforge.czt.circus.ast.PrefixingAction;
import net.sourceforge.czt.circus.ast.SeqAction;
import net.sourceforge.czt.circus.visitor.ActionIteVisitor;
import net.sourceforge.czt.circus.visitor.CircusActionVisitor;
import net.sourceforge.czt.circus.visitor.ExtChoiceActionVisitor;
import net.sourceforge.czt.circus.visitor.GuardedActionVisitor;
import net.sourceforge.czt.circus.visitor.HideActionVisitor;
import net.sourceforge.czt.circus.visitor.IntChoiceActionVisitor;
import net.sourceforge.czt.circus.visitor.ParActionVisitor;
import net.sourceforge.czt.circus.visitor.PrefixingActionVisitor;
import net.sourceforge.czt.circus.visitor.SeqActionVisitor;
import net.sourceforge.czt.z.ast.Expr;
import net.sourceforge.czt.z.ast.ZName;

/**
 * Calculates the initial channels of an action. All expressions are
 * expected to be expanded already, so references to definitions and
 * actions are not considered.
 */
public class InitialsApplier extends SyntacticFunctionApplier<CircusAction, Expr> {

    /**
     * Expects a program without references to actions and expressions.
     */
    @Override
    public Expr apply(CircusAction args) throws CannotEvaluateException {
        // An action with no initial channels gives the empty-set expression rather than an empty
        // SetExpr.
        return transformarRepresentacaoConjuntoNomes(getInitials(args));
    }

    public HashSet<ZName> getInitials(CircusAction acao)
    throws CannotEvaluateException {
        try {
            InitialsVisitor visitor = new InitialsVisitor();
            return acao.accept(visitor);
        } catch (CannotEvaluateRunTimeException ex) {
            // Only CannotEvaluateRunTimeException is rewrapped here; a ClassCastException from
            // visitHideAction propagates unchanged.
            throw new CannotEvaluateException(ex);
        }
    }

    protected class InitialsVisitor
        implements
            CircusActionVisitor<HashSet<ZName>>,
            PrefixingActionVisitor<HashSet<ZName>>,
            ExtChoiceActionVisitor<HashSet<ZName>>,
            IntChoiceActionVisitor<HashSet<ZName>>,
            ParActionVisitor<HashSet<ZName>>,
            ActionIteVisitor<HashSet<ZName>>,
            SeqActionVisitor<HashSet<ZName>>,
            GuardedActionVisitor<HashSet<ZName>>,
            HideActionVisitor<HashSet<ZName>>
    {

        @Override
        public HashSet<ZName> visitPrefixingAction(
                PrefixingAction prefixingAction) {
            // Only the channel reference is read, so parameters and the continuation are ignored:
            // c?x -> A gives {c}.
            ZName nomeCanal =
                getNameOfACommunication(prefixingAction.getCommunication());
            return new HashSet<>(Arrays.asList(nomeCanal));
        }

        /**
         * Action kinds with no more specific visit method here reach this fallback and contribute
         * no channels.
         */
        @Override
        public HashSet<ZName> visitCircusAction(CircusAction circusAction) {
            return new HashSet<>();
        }

        @Override
        public HashSet<ZName> visitExtChoiceAction(
                ExtChoiceAction extChoiceAction) {
            return unirCanais(extChoiceAction);
        }

        @Override
        public HashSet<ZName> visitIntChoiceAction(
                IntChoiceAction intChoiceAction) {
            // Both branches are counted, as for external choice.
            return unirCanais(intChoiceAction);
        }

        @Override
        public HashSet<ZName> visitParAction(ParAction parAction) {
            // The synchronisation channel set is not consulted; the result is just the union of
            // both sides.
            return unirCanais(parAction);

        }

        @Override
        public HashSet<ZName> visitActionIte(ActionIte actionIte) {
            String message = "Não consegue analisar os canais iniciais de "
                    + "uma ação iterada";
            // Reached for any iterated action; getInitials reports it as CannotEvaluateException.
            throw new CannotEvaluateRunTimeException(message);
        }

        @Override
        public HashSet<ZName> visitSeqAction(SeqAction seqAction) {
            // A sequence starts with its leading action.
            return seqAction.getLeftAction().accept(this);
        }

        @Override
        public HashSet<ZName> visitGuardedAction(GuardedAction guardedAction) {
            // The guard predicate is never evaluated, so the guarded action's initials are
            // included whether or not the guard can hold.
            return guardedAction.getCircusAction().accept(this);
        }

        @Override
        public HashSet<ZName> visitHideAction(HideAction hideAction) {
            // Hidden channels are not offered.
            HashSet<ZName> result = hideAction.getCircusAction().accept(this);
            // Assumes the channel set is a CircusChannelSet wrapping a BasicChannelSetExpr;
            // anything else fails with ClassCastException. Example: initials {a, b} hiding {| b |}
            // gives {a}.
            CircusChannelSet cs = (CircusChannelSet) hideAction.getChannelSet();
            result.removeAll(capturarNomesCanais((BasicChannelSetExpr) cs.getExpr()));
            return result;
        }

        private HashSet<ZName> unirCanais(Action2 action) {
            // The left result is a fresh set from the recursive visit, so it is extended in place:
            // left {a}, right {a, b} gives {a, b}.
            HashSet<ZName> result = action.getLeftAction().accept(this);
            result.addAll(action.getRightAction().accept(this));
            return result;
        }
    }
}
