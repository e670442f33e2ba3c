package garreRa.core.opsdischarge.syntacticfunctions;

import garreRa.core.crules.utils.NormalizeApplier;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import net.sourceforge.czt.base.util.UnsupportedAstClassException;
import net.sourceforge.czt.rules.UnboundJokerException;
import net.sourceforge.czt.session.CommandException;
import net.sourceforge.czt.z.ast.ConstDecl;
import net.sourceforge.czt.z.ast.Decl;
import net.sourceforge.czt.z.ast.Expr;
import net.sourceforge.czt.z.ast.InclDecl;
import net.sourceforge.czt.z.ast.Name;
import net.sourceforge.czt.z.ast.SchExpr;
import net.sourceforge.czt.z.ast.VarDecl;
import net.sourceforge.czt.z.ast.ZDeclList;
import net.sourceforge.czt.z.ast.ZName;
import net.sourceforge.czt.z.ast.ZSchText;
import net.sourceforge.czt.z.visitor.ConstDeclVisitor;
import net.sourceforge.czt.z.visitor.InclDeclVisitor;
import net.sourceforge.czt.z.visitor.SchExprVisitor;
import net.sourceforge.czt.z.visitor.VarDeclVisitor;
import net.sourceforge.czt.z.visitor.ZDeclListVisitor;
import net.sourceforge.czt.z.visitor.ZSchTextVisitor;

/*
 Calcula o alfabeto de um esquema: os nomes declarados no esquema
 normalizado.
 */
public class AlphaApplier extends SyntacticFunctionApplier<SchExpr, Expr> {

    /**
     * The alphabet is returned as a set expression with one reference per declared name. A schema
     * that declares nothing yields the empty set from transformarRepresentacaoConjuntoNomes.
     */
    @Override
    public Expr apply(SchExpr expr)
    throws CannotEvaluateException {
        Set<ZName> conjunto = getDeclaredNames(expr);
        return transformarRepresentacaoConjuntoNomes(conjunto);
    }

    /**
     * Every failure inside the visitor leaves this method as the checked CannotEvaluateException,
     * so callers handle only one exception type.
     */
    public Set<ZName> getDeclaredNames(SchExpr expr)
    throws CannotEvaluateException {
        try {
            AlphaVisitor visitor = new AlphaVisitor();
            return expr.accept(visitor);
        }
        catch (ClassCastException e) {
            throw new CannotEvaluateException(e);
        }
        catch (UnsupportedAstClassException e) {
            throw new CannotEvaluateException(e);
        }
        catch (CannotEvaluateRunTimeException ex) {
            throw new CannotEvaluateException(ex);
        }
    }

    private class AlphaVisitor
            implements SchExprVisitor<Set<ZName>>,
            ZDeclListVisitor<Set<ZName>>,
            ConstDeclVisitor<Set<ZName>>,
            VarDeclVisitor<Set<ZName>>,
            InclDeclVisitor<Set<ZName>>,
            ZSchTextVisitor<Set<ZName>>
    {

        @Override
        public Set<ZName> visitSchExpr(SchExpr schExpr) {
            try {
                // The declarations are read from the normalized schema, not from the schema as
                // written.
                SchExpr normalizado = NormalizeApplier.applyRewrite(schExpr);
                return normalizado.getSchText().accept(this);
            }
            catch (CommandException e) {
                throw new CannotEvaluateRunTimeException(e);
            }
            catch (UnboundJokerException e) {
                throw new CannotEvaluateRunTimeException(e);
            }

        }

        @Override
        public Set<ZName> visitZSchText(ZSchText schText) {
            return schText.getDeclList().accept(this);
        }

        //TODO: Está tratando apenas as declarações de variáveis e
        // constantes? Verificar sobre outros tipos de declarações que
        // deveriam ser tratadas.
        @Override
        public Set<ZName> visitZDeclList(ZDeclList declList) {
            // A name declared more than once appears only once, e.g. declarations x, y and x again
            // give {x, y}.
            Set<ZName> result = new TreeSet<>();
            for (Decl decl: declList) {
                result.addAll(decl.accept(this));
            }
            return result;
        }

        @Override
        public Set<ZName> visitConstDecl(ConstDecl constDecl) {
            return new TreeSet<ZName>(Arrays.asList(constDecl.getZName()));
        }

        //TODO: seria possível capturar os nomes das variáveis temporais e
        // tela avaliação se dentro de outro esquema houverem referências
        // a estas variáveis
        @Override
        public Set<ZName> visitInclDecl(InclDecl inclDecl) {
            // Included schemas add no names to the alphabet.
            return new TreeSet<ZName>();
        }

        //TODO: Fazer a tradução dos nomes decorados para os não decorados dos
        // conjuntos? em algum ponto pode haver o tratamento para os nomes
        // decorados.
        @Override
        public Set<ZName> visitVarDecl(VarDecl varDecl) {
            Set<ZName> result = new TreeSet<ZName>();
            for(Name nome: varDecl.getZNameList()) {
                // A non-ZName here throws ClassCastException, which getDeclaredNames turns into
                // CannotEvaluateException.
                result.add((ZName) nome);
            }
            return result;
        }
    }
}
