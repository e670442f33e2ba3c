package garreRa.core.opsdischarge.syntacticfunctions;

import garreRa.core.InternalManager;
import garreRa.core.crules.utils.NormalizeApplier;
import garreRa.core.opsdischarge.SyntacticFunctionsUtils;
import garreRa.core.util.ChildrenTermExtractor;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.sourceforge.czt.base.ast.ListTerm;
import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.base.util.UnsupportedAstClassException;
import net.sourceforge.czt.base.visitor.ListTermVisitor;
import net.sourceforge.czt.base.visitor.TermVisitor;
import net.sourceforge.czt.circus.ast.TransformerPred;
import net.sourceforge.czt.circus.visitor.TransformerPredVisitor;
import net.sourceforge.czt.rules.UnboundJokerException;
import net.sourceforge.czt.rules.rewriter.RewriteUtils;
import net.sourceforge.czt.session.CommandException;
import net.sourceforge.czt.z.ast.ApplExpr;
import net.sourceforge.czt.z.ast.BindExpr;
import net.sourceforge.czt.z.ast.BindSelExpr;
import net.sourceforge.czt.z.ast.ConstDecl;
import net.sourceforge.czt.z.ast.Decl;
import net.sourceforge.czt.z.ast.DecorExpr;
import net.sourceforge.czt.z.ast.Expr;
import net.sourceforge.czt.z.ast.NewOldPair;
import net.sourceforge.czt.z.ast.Pred;
import net.sourceforge.czt.z.ast.Qnt1Expr;
import net.sourceforge.czt.z.ast.QntPred;
import net.sourceforge.czt.z.ast.RefExpr;
import net.sourceforge.czt.z.ast.RenameExpr;
import net.sourceforge.czt.z.ast.SchExpr;
import net.sourceforge.czt.z.ast.VarDecl;
import net.sourceforge.czt.z.ast.ZExprList;
import net.sourceforge.czt.z.ast.ZName;
import net.sourceforge.czt.z.ast.ZNumeral;
import net.sourceforge.czt.z.ast.ZSchText;
import net.sourceforge.czt.z.visitor.ApplExprVisitor;
import net.sourceforge.czt.z.visitor.BindSelExprVisitor;
import net.sourceforge.czt.z.visitor.DecorExprVisitor;
import net.sourceforge.czt.z.visitor.ExprVisitor;
import net.sourceforge.czt.z.visitor.PredVisitor;
import net.sourceforge.czt.z.visitor.Qnt1ExprVisitor;
import net.sourceforge.czt.z.visitor.QntPredVisitor;
import net.sourceforge.czt.z.visitor.RefExprVisitor;
import net.sourceforge.czt.z.visitor.RenameExprVisitor;
import net.sourceforge.czt.z.visitor.SchExprVisitor;
import net.sourceforge.czt.z.visitor.ZExprListVisitor;
import net.sourceforge.czt.z.visitor.ZNumeralVisitor;

/**
 * Computes the free variables of an expression or predicate. References whose word is in
 * termosExpandidos are never reported.
 */
public class FreeVariablesApplier extends SyntacticFunctionApplier<Expr, Expr> {

    /**
     * Names of terms already expanded. References to these names are not
     * counted as free variables.
     */
    private Set<String> termosExpandidos; // Deveria ser sempre instanciado?

    /**
     * The set is stored as given, not copied, and visitRefExpr reads it on every lookup.
     */
    public FreeVariablesApplier(Set<String> termosExpandidos) {
        setTermosExpandidos(termosExpandidos);
    }

    protected Set<String> getTermosExpandidos() {
        return termosExpandidos;
    }

    private void setTermosExpandidos(Set<String> termosExpandidos) {
        this.termosExpandidos = termosExpandidos;
    }


    @Override
    public Expr apply(Expr expr) throws CannotEvaluateException {

        try {
            return transformarRepresentacaoConjuntoNomes(getFV(expr));
        }
        catch (CannotEvaluateRunTimeException ex) {
            throw new CannotEvaluateException(ex);
        }

        //TODO: Preciso realmente criar um conjunto de expressões 'SetExpr'?
        //Ou poderia ser um 'SetCompExpr'?
    }



    /**
     * Calculates the free variables of a term.
     *
     * @param expr the term to have its free variables calculated.
     * @return the set of free variables of the given term.
     * @throws CannotEvaluateException when a free variables set cannot be evaluated.
     */
    public HashSet<ZName> getFV(Expr expr)
            throws CannotEvaluateException {
        return getFVAux(expr);
    }

    /**
     * Calculates the free variables of a term.
     *
     * @param pred the term to have its free variables calculated.
     * @return the set of free variables of the given term.
     * @throws CannotEvaluateException when a free variables set cannot be evaluated.
     */
    public HashSet<ZName> getFV(Pred pred)
            throws CannotEvaluateException {
        return getFVAux(pred);
    }

    /**
     * Both getFV overloads end here. Unsupported node classes and evaluation failures raised
     * inside the visitor leave as CannotEvaluateException.
     */
    private HashSet<ZName> getFVAux(Term termo)
            throws CannotEvaluateException {
        try {
            FreeVariablesVisitor visitor = new FreeVariablesVisitor();
            return termo.accept(visitor);
        }
        catch (UnsupportedAstClassException e) {
            throw new CannotEvaluateException(e);
        }
        catch (CannotEvaluateRunTimeException ex) {
            throw new CannotEvaluateException(ex);
        }
    }





    protected class FreeVariablesVisitor
            implements
            RefExprVisitor<HashSet<ZName>>,
            TermVisitor<HashSet<ZName>>,
            SchExprVisitor<HashSet<ZName>>,
            ApplExprVisitor<HashSet<ZName>>,
            BindSelExprVisitor<HashSet<ZName>>,
            DecorExprVisitor<HashSet<ZName>>,
            Qnt1ExprVisitor<HashSet<ZName>>,
            ExprVisitor<HashSet<ZName>>,
            RenameExprVisitor<HashSet<ZName>>,
            PredVisitor<HashSet<ZName>>,
            TransformerPredVisitor<HashSet<ZName>>,
            QntPredVisitor<HashSet<ZName>>,
            ListTermVisitor<HashSet<ZName>>,
            ZExprListVisitor<HashSet<ZName>>,
            ZNumeralVisitor<HashSet<ZName>> {

        /**
         * This is the fallback for terms that no more specific method handles. Reaching it aborts
         * the whole computation instead of assuming an empty set.
         */
        @Override
        public HashSet<ZName> visitTerm(Term term) {
            String msg = "Visitando um termo genérico";
            throw new CannotEvaluateRunTimeException(msg);
        }


        @Override
        public HashSet<ZName> visitListTerm(ListTerm listTerm) {
            HashSet<ZName> result = new HashSet<>();
            // List elements that are not Terms are skipped, and the result is the union over the
            // rest.
            for (Object elemento: listTerm) {
                if (elemento instanceof Term) {
                    result.addAll(((Term) elemento).accept(this));
                }
            }
            return result;
        }

        @Override
        public HashSet<ZName> visitZExprList(ZExprList exprList) {
            HashSet<ZName> result = new HashSet<>();
            for (Expr expr: exprList) {
                result.addAll(expr.accept(this));
            }
            return result;
        }

        @Override
        public HashSet<ZName> visitExpr(Expr expr) {
            // Expressions without a rule of their own contribute the union of their children's
            // free variables.
            return coletarNomesFilhos(expr);
        }


        private HashSet<ZName> coletarNomesFilhos(Term termo) {
            List<Term> filhos = ChildrenTermExtractor.extrairFilhos(termo);
            HashSet<ZName> result = new HashSet<>();
            for (Term filho: filhos) {
                result.addAll(filho.accept(this));
            }
            return result;
        }

        /**
         * The {@link net.sourceforge.czt.z.ast.RefExpr} nodes represent
         * references to declared elements, which are checked here.
         */
        @Override
        public HashSet<ZName> visitRefExpr(RefExpr refExpr) {

            HashSet<ZName> result = new HashSet<>();
            // Only ZName references count, and any other name kind contributes nothing.
            if (refExpr.getName() instanceof ZName) {
                ZName ref = refExpr.getZName();
                // The match uses the word only, so strokes are not compared: x' is excluded
                // whenever x is.
                if (!getTermosExpandidos().contains(ref.getWord())) {
                    result.add(ref);
                }
            }
            return result;
        }

        @Override
        public HashSet<ZName> visitSchExpr(SchExpr schExpr) {
            HashSet<ZName> result;
            try {
                // A schema contributes its declared variables after normalization. If the text is
                // not a ZSchText, the result is the empty set; a failed normalization aborts the
                // computation.
                SchExpr resultRewrite = NormalizeApplier.applyRewrite(schExpr);

                if (resultRewrite.getSchText() instanceof ZSchText) {
                    ZSchText schema = resultRewrite.getZSchText();
                    result = SyntacticFunctionsUtils.variaveisDeclaradas(schema.getZDeclList());
                }
                else {
                    result = new HashSet<>();
                }

            }
            catch (UnboundJokerException e) {
                throw new CannotEvaluateRunTimeException(e);
            }
            catch (CommandException e) {
                throw new CannotEvaluateRunTimeException(e);
            }

            return result;

        }

        /**
         * An {@link net.sourceforge.czt.z.ast.ApplExpr} node is used to represent
         * an application function. This should already have its terms expanded, and therefore there are no appl expressions in the term.
         * TODO: Refazer
         */
        @Override
        public HashSet<ZName> visitApplExpr(ApplExpr applExpr) {
            // Any ApplExpr still present aborts the computation.
            throw new CannotEvaluateRunTimeException();
        }


        @Override
        public HashSet<ZName> visitBindSelExpr(BindSelExpr bindSelExpr) {
            // For b.x the result is the free variables of the expression bound to x in b. For
            // example, binding x == y and z == w, then selecting x, gives {y}. If x is bound
            // twice, the last match wins.
            boolean naoPodeAvaliar = false;
            HashSet<ZName> result = new HashSet<>();
            Exception cause = null;


            try {
                // If the operand is not a BindExpr or a declaration is not a ConstDecl, a
                // ClassCastException is thrown. If no declaration matches, selecioned stays null
                // and accept throws NullPointerException. All three cases end as
                // CannotEvaluateRunTimeException.
                BindExpr binding = (BindExpr) bindSelExpr.getExpr();
                Expr selecioned = null;
                for (Decl decl: binding.getZDeclList()) {
                    ConstDecl constDecl = (ConstDecl) decl;
                    if (constDecl.getZName().equals(bindSelExpr.getZName())) {
                        selecioned = constDecl.getExpr();
                    }
                }
                result = selecioned.accept(this);
                return result;
            }
            catch (UnsupportedAstClassException e) {
                cause = e;
                naoPodeAvaliar = true;
            }
            catch (ClassCastException e) {
                cause = e;
                naoPodeAvaliar = true;
            }
            catch (NullPointerException e) {
                cause = e;
                naoPodeAvaliar = true;
            }


            if (naoPodeAvaliar) {
                throw new CannotEvaluateRunTimeException(cause);
            }
            return result;
        }

        /**
         * We should normalize a term for it to be expanded.
         */
        @Override
        public HashSet<ZName> visitDecorExpr(DecorExpr decorExpr) {
            // The decoration is resolved by rewriting with the expansion rules, and the rewritten
            // term is then visited. Rewrite failures abort the computation.
            ApplExpr applNormalize = RewriteUtils.createNormalizeAppl(decorExpr);
            try {
                Term resultRewrite = RewriteUtils.rewrite(applNormalize, InternalManager.getManager(), "expansion_rules");

                return resultRewrite.accept(this);
            }
            catch (CommandException e) {
                throw new CannotEvaluateRunTimeException(e);
            }
            catch (UnboundJokerException e) {
                throw new CannotEvaluateRunTimeException(e);
            }
        }

        @Override
        public HashSet<ZName> visitQnt1Expr(Qnt1Expr qnt1Expr) {
            // The names bound by the quantifier are removed from the body's free variables, e.g.
            // body {x, y} with x declared gives {y}; see livresNoEscopo.
            HashSet<ZName> variaveisLivres = qnt1Expr.getExpr().accept(this);
            return livresNoEscopo(variaveisLivres, qnt1Expr.getZSchText());
        }

        @Override
        public HashSet<ZName> visitRenameExpr(RenameExpr renameExpr) {
            HashSet<ZName> variaveisLivres = renameExpr.getExpr().accept(this);

            // Renamings are applied all at once, and a new name enters only if the old one was
            // free. For example, {x, y} renamed by [z/x] gives {z, y}, {x} renamed by [y/x, w/y]
            // gives {y}, and {x, y} renamed by [y/x, x/y] gives {x, y}.
            HashSet<ZName> novos = new HashSet<>();
            for (NewOldPair renomeacao: renameExpr.getZRenameList()) {
                if (variaveisLivres.remove(renomeacao.getZRefName())) {
                    // Se o nome antigo estava livre, é substituído pelo novo.
                    novos.add(renomeacao.getZDeclName());
                }
            }
            variaveisLivres.addAll(novos);
            return variaveisLivres;
        }

        @Override
        public HashSet<ZName> visitPred(Pred pred) {
            return coletarNomesFilhos(pred);
        }

        @Override
        public HashSet<ZName> visitTransformerPred(TransformerPred transformerPred) {
            // Transformer predicates contribute no free variables.
            return new HashSet<>();
        }

        @Override
        public HashSet<ZName> visitQntPred(QntPred qntPred) {
            // The names bound by the quantifier are removed from the free variables of the body
            // predicate; see livresNoEscopo.
            HashSet<ZName> variaveisLivres = qntPred.getPred().accept(this);
            return livresNoEscopo(variaveisLivres, qntPred.getZSchText());
        }

        /**
         * Adds the free variables of the constraint of texto to those of the body, removes the
         * declared names, and adds the free variables of the declared types, which are outside
         * the scope of the declaration.
         */
        private HashSet<ZName> livresNoEscopo(HashSet<ZName> variaveisLivres, ZSchText texto) {
            if (texto.getPred() != null) {
                variaveisLivres.addAll(texto.getPred().accept(this));
            }
            variaveisLivres.removeAll(SyntacticFunctionsUtils.variaveisDeclaradas(texto));
            for (Decl decl: texto.getZDeclList()) {
                if (decl instanceof VarDecl) {
                    variaveisLivres.addAll(((VarDecl) decl).getExpr().accept(this));
                } else if (decl instanceof ConstDecl) {
                    variaveisLivres.addAll(((ConstDecl) decl).getExpr().accept(this));
                }
            }
            return variaveisLivres;
        }

        @Override
        public HashSet<ZName> visitZNumeral(ZNumeral zNumeral) {
            return new HashSet<ZName>();
        }
    }
}
