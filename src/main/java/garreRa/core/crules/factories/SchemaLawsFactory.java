/*
 * Builds five Circus refinement laws about schema actions. Each builder makes a left and a right
 * action pattern from named jokers and joins them in an equivalence ActionTransformerPred under
 * the default refinement model. It then gathers proviso predicates, wraps everything with
 * CircusPattUtils.createCircusLaw, and attaches a LawNumberAnn and the schema law-type annotation.
 * A joker used on both sides, or in a proviso, is the same object each time, so one match binds
 * every occurrence. Provisos are applications of named functions such as alpha, DFV, wrtV and
 * usedV, combined through infix set operators.
 */
package garreRa.core.crules.factories;

import garreRa.core.astmodifiers.ActionArgumentAnn;
import garreRa.core.crules.anotations.NormalizeApplAnn;
import garreRa.core.crules.anotations.SeparateDeclListAnn;
import garreRa.core.crules.utils.LawTypeAnnUtils;
import garreRa.core.opsdischarge.OPsDischargeUtils;
import garreRa.util.Internacional;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import net.sourceforge.czt.circus.ast.ActionTransformerPred;
import net.sourceforge.czt.circus.ast.CircusNameSet;
import net.sourceforge.czt.circus.ast.ParallelAction;
import net.sourceforge.czt.circus.ast.SchExprAction;
import net.sourceforge.czt.circus.ast.SeqAction;
import net.sourceforge.czt.circus.ast.Transformation;
import net.sourceforge.czt.circus.util.CircusUtils;
import net.sourceforge.czt.circuspatt.ast.JokerAction;
import net.sourceforge.czt.circuspatt.ast.JokerChannelSet;
import net.sourceforge.czt.circuspatt.util.CircusLaw;
import net.sourceforge.czt.circuspatt.util.CircusPattUtils;
import net.sourceforge.czt.oz.ast.OzFactory;
import net.sourceforge.czt.oz.ast.PredExpr;
import net.sourceforge.czt.oz.impl.OzFactoryImpl;
import net.sourceforge.czt.z.ast.And;
import net.sourceforge.czt.z.ast.AndPred;
import net.sourceforge.czt.z.ast.ApplExpr;
import net.sourceforge.czt.z.ast.ExprList;
import net.sourceforge.czt.z.ast.IffPred;
import net.sourceforge.czt.z.ast.MemPred;
import net.sourceforge.czt.z.ast.Pred;
import net.sourceforge.czt.z.ast.RefExpr;
import net.sourceforge.czt.z.ast.SchExpr;
import net.sourceforge.czt.z.ast.SchText;
import net.sourceforge.czt.z.ast.SetExpr;
import net.sourceforge.czt.z.ast.TupleExpr;
import net.sourceforge.czt.z.ast.ZExprList;
import net.sourceforge.czt.z.ast.ZName;
import net.sourceforge.czt.z.ast.ZSchText;
import net.sourceforge.czt.z.util.ZString;
import net.sourceforge.czt.zpatt.ast.JokerDeclList;
import net.sourceforge.czt.zpatt.ast.JokerExpr;
import net.sourceforge.czt.zpatt.ast.JokerPred;

/**
 * Builds the refinement laws for schema actions. Each law is tagged as ACTION_REFINEMENT_SCHEMA
 * by an annotation; its name is the localized message of its code.
 */
public class SchemaLawsFactory extends LawsFactory {

    public SchemaLawsFactory(Internacional inter) {
        super(inter);
    }

    @Override
    public List<CircusLaw> createAll() {
        // Laws are added in a fixed order, so the returned list always holds the same five laws in
        // this sequence. Each call builds the patterns anew through the builders.
        List<CircusLaw> result = new LinkedList<CircusLaw>();
        result.add(createInitialisationSchemaSequenceIntrodution());
        result.add(createSchemasParallelismCompositionDistribution());

        result.add(createLawTransformPredicate());
        result.add(createLawNormalize());
        result.add(createLawSchemaDecomposition());
        
        return result;
    }

    /**
     * Supplies the schema law type to the two-argument createName, so each builder here passes
     * only its message code.
     */
    protected String createName(String cod) {
        return createName(LawType.ACTION_REFINEMENT_SCHEMA, cod);
    }

    /**
     * Law C-72 splits a schema whose predicate is a two-part conjunction, [dl | p1 ∧ p2], into the
     * sequence [dl1 | p1] ; [dl2 | p2]. The three provisos are built after the two sides.
     */
    public CircusLaw createInitialisationSchemaSequenceIntrodution() {
        JokerDeclList listaDecl = getFactory().createJokerDeclList("dl", null);
        JokerPred p1 = getFactory().createJokerPred("p1", null);
        JokerPred p2 = getFactory().createJokerPred("p2", null);
        // The left predicate is a two-operand ∧ of the jokers p1 and p2, so the left side has the
        // shape of a schema whose predicate is exactly such a conjunction.
        AndPred pred = getFactory().createAndPred(Arrays.asList(p1, p2), And.Wedge);
        SchText texto = getFactory().createZSchText(listaDecl, pred);
        SchExpr expr = getFactory().createSchExpr(texto);
        SchExprAction left = getFactory().createSchExprAction(expr);

        JokerDeclList ld1 = getFactory().createJokerDeclList("dl1", null);
        JokerDeclList ld2 = getFactory().createJokerDeclList("dl2", null);

        // The annotation on dl1 holds the left declaration list together with dl1 and dl2. This is
        // the only link in the law between dl and the two right-hand lists.
        ld1.getAnns().add(new SeparateDeclListAnn(listaDecl, ld1, ld2));

        // p1 and p2 are the same joker objects as on the left, so each right-hand schema keeps the
        // conjunct bound there.
        SchText texto2 = getFactory().createZSchText(ld1, p1);
        SchText texto3 = getFactory().createZSchText(ld2, p2);
        SchExpr expr2 = getFactory().createSchExpr(texto2);
        SchExpr expr3 = getFactory().createSchExpr(texto3);

        SchExprAction r1 = getFactory().createSchExprAction(expr2);
        SchExprAction r2 = getFactory().createSchExprAction(expr3);
        SeqAction right = getFactory().createSeqAction(Arrays.asList(r1, r2));

        // The law matches left against right, and ops holds the provisos.
        ActionTransformerPred trans = factory.createActionTransformerPred(null, Transformation.Equivalence, CircusUtils.DEFAULT_REFINEMENT_MODEL, Arrays.asList(left, right));

        List<Pred> ops = new ArrayList<Pred>();

        // One RefExpr for alpha is reused by every alpha application in the provisos.
        ZName nomeAlpha = getFactory().createZName(OPsDischargeUtils.ALPHA, getFactory().createZStrokeList(), null);
        RefExpr funAlpha = getFactory().createRefExpr(nomeAlpha, getFactory().createZExprList(), false, false);

        // The argument of alpha is a schema built from dl1 with a true predicate, so it reflects
        // only the declarations of the first right-hand schema.
        ZSchText textoArgS1Stroke = getFactory().createZSchText(ld1, getFactory().createTruePred());

        SchExpr argS1Stroke = getFactory().createSchExpr(textoArgS1Stroke);

        ApplExpr applAlphaS1 = getFactory().createApplExpr(Arrays.asList(funAlpha, argS1Stroke), false);

        ZSchText textoArgS2Stroke = getFactory().createZSchText(ld2, getFactory().createTruePred());

        SchExpr argS2Stroke = getFactory().createSchExpr(textoArgS2Stroke);

        ApplExpr applAlphaS2 = getFactory().createApplExpr(Arrays.asList(funAlpha, argS2Stroke), false);

        // alpha(S1) cap alpha(S2) in {{}}
        ZName nomeIntersecao = getFactory().createZName(OPsDischargeUtils.CAP, getFactory().createZStrokeList(), null);
        RefExpr funIntersecao = getFactory().createRefExpr(nomeIntersecao, getFactory().createZExprList(), false, false);
        ZExprList listaArgsAlphaS1AlphaS2 = getFactory().createZExprList(Arrays.asList(applAlphaS1, applAlphaS2));

        TupleExpr argsAlphaS1AlphaS2 = getFactory().createTupleExpr(listaArgsAlphaS1AlphaS2);
        // The intersection is applied with the mixfix flag set, as an infix operator between the
        // two alphabets. The alpha and DFV applications use the flag unset, as plain function
        // application.
        ApplExpr applIntersecaoAlphaS1AlphaS2 = getFactory().createApplExpr(Arrays.asList(funIntersecao, argsAlphaS1AlphaS2), true);

        SetExpr conjuntoUnitarioDoConjuntoVazio = montarConjuntoUnitarioDoConjuntoVazio();

        // m1 relates the intersection of the two alphabets to the set built by
        // montarConjuntoUnitarioDoConjuntoVazio, as in the comment above.
        MemPred m1 = getFactory().createMemPred(Arrays.asList(applIntersecaoAlphaS1AlphaS2, conjuntoUnitarioDoConjuntoVazio), true);

        ZName nomeDFV = getFactory().createZName(OPsDischargeUtils.DFV_Expr, getFactory().createZStrokeList(), null);
        RefExpr funDFV = getFactory().createRefExpr(nomeDFV, getFactory().createZExprList(), false, false);

        // PredExpr comes from the Object-Z AST, which is why a separate OzFactoryImpl is created.
        // It wraps predicate p1 as an expression so that p1 can be an argument of DFV.
        OzFactory factoryAux = new OzFactoryImpl();

        PredExpr argCS1 = factoryAux.createPredExpr(p1);

        ApplExpr applDFVCS1 = getFactory().createApplExpr(Arrays.asList(funDFV, argCS1), false);

        ApplExpr applAlphaS1Stroke = getFactory().createApplExpr(Arrays.asList(funAlpha, argS1Stroke), false);

        // DFV(p1) subseteq alpha(S1)
        ZName nomeSubsetEq = getFactory().createZName(OPsDischargeUtils.SUBSETEQ, getFactory().createZStrokeList(), null);
        RefExpr funSubsetEq = getFactory().createRefExpr(nomeSubsetEq, getFactory().createZExprList(), false, false);
        ZExprList listaArgsDFVCS1AplhaS1Stroke = getFactory().createZExprList(Arrays.asList(applDFVCS1, applAlphaS1Stroke));

        TupleExpr argsDFVCS1AplhaS1Stroke = getFactory().createTupleExpr(listaArgsDFVCS1AplhaS1Stroke);

        // A MemPred with a tuple on the left, a relation name on the right and mixfix set is the
        // CZT form of an infix relation, here DFV(p1) ⊆ alpha(S1).
        MemPred m2 = getFactory().createMemPred(Arrays.asList(argsDFVCS1AplhaS1Stroke, funSubsetEq), true);

        PredExpr argCS2 = factoryAux.createPredExpr(p2);

        ApplExpr applDFVCS2 = getFactory().createApplExpr(Arrays.asList(funDFV, argCS2), false);

        ApplExpr applAlphaS2Stroke = getFactory().createApplExpr(Arrays.asList(funAlpha, argS2Stroke), false);

        // DFV(p2) subseteq alpha(S2)
        ZExprList listaArgsDFVCS2AplhaS2Stroke = getFactory().createZExprList(Arrays.asList(applDFVCS2, applAlphaS2Stroke));

        TupleExpr argsDFVCS2AplhaS2Stroke = getFactory().createTupleExpr(listaArgsDFVCS2AplhaS2Stroke);

        MemPred m3 = getFactory().createMemPred(Arrays.asList(argsDFVCS2AplhaS2Stroke, funSubsetEq), true);

        // Provisos keep this order: disjoint alphabets first, then the DFV inclusions for p1 and
        // p2.
        ops.add(m1);
        ops.add(m2);
        ops.add(m3);

        String nome = createName("COD0554");
        CircusLaw result = CircusPattUtils.createCircusLaw(nome, trans, ops);
        // The number annotation carries the law id "C-72" alongside the localized name.
        LawNumberAnn id = new LawNumberAnn("C-72", nome);
        result.getAnns().add(id);
        LawTypeAnnUtils.insertAnnLawType(result, LawType.ACTION_REFINEMENT_SCHEMA);
        return result;
    }

    /**
     * Law C-73 moves a leading schema action into the left branch of a parallel composition: SExp
     * ; (A1 [nsE1 | cs | nsE2] A2) becomes (SExp ; A1) [nsE1 | cs | nsE2] A2.
     */
    public CircusLaw createSchemasParallelismCompositionDistribution() {
        JokerExpr exp1 = getFactory().createJokerExpr("SExp", null);

        SchExprAction sExpr = getFactory().createSchExprAction(exp1);

        JokerAction a1 = getFactory().createJokerAction("A1", null);

        JokerAction a2 = getFactory().createJokerAction("A2", null);

        JokerExpr exprNS1 = getFactory().createJokerExpr("nsE1", null);

        JokerExpr exprNS2 = getFactory().createJokerExpr("nsE2", null);

        CircusNameSet ns1 = getFactory().createCircusNameSet(exprNS1);

        CircusNameSet ns2 = getFactory().createCircusNameSet(exprNS2);

        JokerChannelSet cs = getFactory().createJokerChannelSet("cs", null);

        // Both parallel compositions reuse the same ns1, ns2 and cs objects, so the right side
        // keeps the name sets and channel set matched on the left.
        ParallelAction parAction = getFactory().createParallelAction(Arrays.asList(a1, a2), Arrays.asList(ns1, ns2), cs);

        SeqAction left = getFactory().createSeqAction(Arrays.asList(sExpr, parAction));

        // sExpr and a1 are the objects from the left pattern, placed here in the left branch of
        // the new sequence.
        SeqAction seq1 = getFactory().createSeqAction(Arrays.asList(sExpr, a1));

        ParallelAction right = getFactory().createParallelAction(Arrays.asList(seq1, a2), Arrays.asList(ns1, ns2), cs);
        ActionTransformerPred trans = factory.createActionTransformerPred(null, Transformation.Equivalence, CircusUtils.DEFAULT_REFINEMENT_MODEL, Arrays.asList(left, right));

        List<Pred> ops = new ArrayList<Pred>();

        // wrtV is named by a string literal here, while the other builder takes its function names
        // from OPsDischargeUtils constants.
        ZName nomeWrtV = getFactory().createZName("wrtV", getFactory().createZStrokeList(), null);
        RefExpr funWrtV = getFactory().createRefExpr(nomeWrtV, getFactory().createZExprList(), false, false);

        // An action cannot sit in an expression list, so an empty RefExpr takes its place and
        // carries the matched SExp action in an ActionArgumentAnn.
        RefExpr argSExpr = getFactory().createRefExpr();
        argSExpr.getAnns().add(new ActionArgumentAnn(sExpr));
        // This application is reused in both provisos of this law.
        ApplExpr applWrtVSExpr = getFactory().createApplExpr(Arrays.asList(funWrtV, argSExpr), false);

        // wrtV(SExp) subseteq nsE1
        ZName nomeSubsetEq = getFactory().createZName(ZString.ARG_TOK + ZString.SUBSETEQ + ZString.ARG_TOK, getFactory().createZStrokeList(), null);
        // The operator name is spelled with argument tokens around the symbol, the form CZT uses
        // to name an infix operator.
        RefExpr funSubsetEq = getFactory().createRefExpr(nomeSubsetEq, getFactory().createZExprList(), false, false);

        ZExprList listaArgsWrtVSExprNs1 = getFactory().createZExprList(Arrays.asList(applWrtVSExpr, exprNS1));
        
        TupleExpr argsWrtVSExprNs1 = getFactory().createTupleExpr(listaArgsWrtVSExprNs1);
        
        // op1 reads wrtV(SExp) ⊆ nsE1. exprNS1 is the joker already used inside ns1, so the
        // proviso refers to the name set matched in the pattern.
        MemPred op1 = getFactory().createMemPred(Arrays.asList(argsWrtVSExprNs1, funSubsetEq), true);
        
        ops.add(op1);

        // wrtV(SExp) cap usedV(A2) in {{}}
        RefExpr funUsedV = OPsDischargeUtils.refFuncao(OPsDischargeUtils.USED_V);
        // Same scheme as for SExp: the matched action A2 rides in an annotation on an empty
        // RefExpr.
        RefExpr argA2 = getFactory().createRefExpr();
        argA2.getAnns().add(new ActionArgumentAnn(a2));
        ApplExpr applUsedVA2 = getFactory().createApplExpr(Arrays.asList(funUsedV, argA2), false);
        
        ZName nomeIntersecao = getFactory().createZName(ZString.ARG_TOK + ZString.CAP + ZString.ARG_TOK, getFactory().createZStrokeList(), null);
        RefExpr funIntersecao = getFactory().createRefExpr(nomeIntersecao, getFactory().createZExprList(), false, false);

        ExprList listaArgsWrtVSExprUsedVA2 = getFactory().createZExprList(Arrays.asList(applWrtVSExpr, applUsedVA2));
        
        TupleExpr argsWrtVSExprUsedVA2 = getFactory().createTupleExpr(listaArgsWrtVSExprUsedVA2);

        ApplExpr applWrtVSExprCapUsedVA2 = getFactory().createApplExpr(Arrays.asList(funIntersecao, argsWrtVSExprUsedVA2), true);
        
        SetExpr conjuntoUnitarioDoConjuntoVazio = montarConjuntoUnitarioDoConjuntoVazio();
        
        // op2 relates wrtV(SExp) ∩ usedV(A2) to the set from
        // montarConjuntoUnitarioDoConjuntoVazio, as the comment above shows.
        MemPred op2 = getFactory().createMemPred(Arrays.asList(applWrtVSExprCapUsedVA2, conjuntoUnitarioDoConjuntoVazio), true);
        
        ops.add(op2);

        String nome = createName("COD0559");
        CircusLaw result = CircusPattUtils.createCircusLaw(nome, trans, ops);
        // Law id "C-73" is stored with the localized name from code COD0559.
        LawNumberAnn id = new LawNumberAnn("C-73", nome);
        result.getAnns().add(id);
        LawTypeAnnUtils.insertAnnLawType(result, LawType.ACTION_REFINEMENT_SCHEMA);

        return result;
    }

    // [dl | pred1] is equivalent to [dl | pred2] provided pred1 <=> pred2
    public CircusLaw createLawTransformPredicate() {
        JokerPred pred = getFactory().createJokerPred("pred1", null);
        JokerDeclList listaDecl = getFactory().createJokerDeclList("dl", null);
        SchText texto = getFactory().createZSchText(listaDecl, pred);
        SchExpr expr = getFactory().createSchExpr(texto);
        SchExprAction left = getFactory().createSchExprAction(expr);

        JokerPred pred2 = getFactory().createJokerPred("pred2", null);
        // The same declaration-list joker is used on both sides, so the law keeps the declarations
        // and replaces only the predicate.
        SchText texto2 = getFactory().createZSchText(listaDecl, pred2);
        SchExpr expr2 = getFactory().createSchExpr(texto2);
        SchExprAction right = getFactory().createSchExprAction(expr2);

        ActionTransformerPred trans = factory.createActionTransformerPred(null, Transformation.Equivalence, CircusUtils.DEFAULT_REFINEMENT_MODEL, Arrays.asList(left, right));

        List<Pred> ops = new ArrayList<Pred>();
        // The single proviso pred1 ⇔ pred2 is built from the same joker objects that appear in the
        // two schemas.
        IffPred op1 = getFactory().createIffPred(Arrays.asList(pred, pred2));
        ops.add(op1);

        String nome = createName("COD0538");
        CircusLaw result = CircusPattUtils.createCircusLaw(nome, trans, ops);
        LawNumberAnn id = new LawNumberAnn("TransformPredicate", nome);
        result.getAnns().add(id);
        LawTypeAnnUtils.insertAnnLawType(result, LawType.ACTION_REFINEMENT_SCHEMA);
        return result;
    }

    /**
     * Normalize relates two schema-expression jokers, sch1 on the left and sch2 on the right, and
     * has no provisos.
     */
    public CircusLaw createLawNormalize() {
        JokerExpr sch = getFactory().createJokerExpr("sch1", null);
        SchExprAction left = getFactory().createSchExprAction(sch);

        JokerExpr sch2 = getFactory().createJokerExpr("sch2", null);
        // The annotation on sch2 holds both jokers, linking the right-hand expression to the one
        // matched on the left.
        sch2.getAnns().add(new NormalizeApplAnn(sch, sch2));
        SchExprAction right = getFactory().createSchExprAction(sch2);

        ActionTransformerPred trans = factory.createActionTransformerPred(null, Transformation.Equivalence, CircusUtils.DEFAULT_REFINEMENT_MODEL, Arrays.asList(left, right));

        // The list stays empty, so this law carries no provisos.
        List<Pred> ops = new ArrayList<Pred>();

        String nome = createName("COD0547");
        CircusLaw result = CircusPattUtils.createCircusLaw(nome, trans, ops);
        LawNumberAnn id = new LawNumberAnn("Normalize", nome);
        result.getAnns().add(id);
        LawTypeAnnUtils.insertAnnLawType(result, LawType.ACTION_REFINEMENT_SCHEMA);
        return result;
    }

    /**
     * Both sides are single joker schema expressions, A on the left and B on the right, with no
     * shared structure.
     */
    public CircusLaw createLawSchemaDecomposition() {
        JokerExpr schemaLeft = getFactory().createJokerExpr("A", null);
        SchExprAction left = getFactory().createSchExprAction(schemaLeft);
        JokerExpr schemaRight = getFactory().createJokerExpr("B", null);
        SchExprAction right = getFactory().createSchExprAction(schemaRight);
        ActionTransformerPred trans = factory.createActionTransformerPred(null, Transformation.Equivalence, CircusUtils.DEFAULT_REFINEMENT_MODEL, Arrays.asList(left, right));
        List<Pred> ops = new ArrayList<Pred>();
        ops.add(trans);
        // Code COD0591 gives the localized name. The number annotation uses the id
        // "SchemaDecomposition".
        String nome = createName("COD0591");
        CircusLaw result = CircusPattUtils.createCircusLaw(nome, trans, ops);
        LawNumberAnn id = new LawNumberAnn("SchemaDecomposition", nome);
        result.getAnns().add(id);
        LawTypeAnnUtils.insertAnnLawType(result, LawType.ACTION_REFINEMENT_SCHEMA);
        return result;
    }
}
