/*
 * Tests proof obligations: the ones raised when laws are applied, their status in the obligation
 * window, and the parts that discharge them. The syntactic functions, applied through
 * SyntacticFunctionsApplier, turn applications such as the alphabet or the initials of an action
 * into explicit sets. Provador.prove then decides predicates over those sets. ap builds such an
 * application, carrying an action argument in an ActionArgumentAnn on a placeholder reference;
 * conj and prova run the two stages.
 */
package garreRa.core.opsdischarge;

import static garreRa.util.OPTipos.*;
import static org.junit.Assert.*;

import garreRa.Sessao;
import garreRa.core.astmodifiers.ActionArgumentAnn;
import garreRa.core.storage.SetandoStatusOp;
import garreRa.util.OPTipos;

import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.circus.ast.CircusAction;
import net.sourceforge.czt.circuspatt.ast.CircusPatternFactory;
import net.sourceforge.czt.circuspatt.impl.CircusPatternFactoryImpl;
import net.sourceforge.czt.oz.impl.OzFactoryImpl;
import net.sourceforge.czt.parser.circus.ParseUtils;
import net.sourceforge.czt.z.ast.Expr;
import net.sourceforge.czt.z.ast.Pred;
import net.sourceforge.czt.z.ast.SetExpr;

import org.junit.Test;

public class ObrigacoesTest extends Sessao {
	/**
	 * Factory that ap uses to build placeholder references and application expressions.
	 */
	private final CircusPatternFactory f = new CircusPatternFactoryImpl();

	/**
	 * Applies C-72, with no parameters, to the line after the given action's header.
	 */
	private void c72(String acao) {
		int l = linha(acao + " ≙") + 1;
		em.applyLaw(l, l, lei("C-72"), Arrays.asList(new String[0]));
	}

	@Test
	public void c72ComPartesDisjuntasDaTresObrigacoesVerdadeiras() {
		c72("InitA");
		// InitA's two halves share no variables, so all three obligations are checked true and the
		// table has one row for each.
		assertEquals(Arrays.asList(OP_CHECADA_TRUE, OP_CHECADA_TRUE, OP_CHECADA_TRUE), status());
		assertEquals(3, achar(em.retornarTelaObrigacao(), JTable.class).getRowCount());
	}

	@Test
	public void c72ComVariavelComumTornaFalsaADisjuncao() {
		c72("StepA");
		// StepA's halves have a variable in common, so the first obligation, the disjointness of
		// their alphabets, is false while the other two hold.
		assertEquals(Arrays.asList(OP_CHECADA_FALSE, OP_CHECADA_TRUE, OP_CHECADA_TRUE), status());
	}

	@Test
	public void c73DaSuasDuasObrigacoes() {
		em.applyLaw(linha("Par ≙") + 1, linha("out!y → Skip)"), lei("C-73"), Arrays.asList(new String[0]));
		assertEquals(Arrays.asList(OP_CHECADA_TRUE, OP_CHECADA_TRUE), status());
	}

	@Test
	public void oStatusPostoPelaMaoAparece() throws Exception {
		c72("StepA");
		JTable tabela = achar(em.retornarTelaObrigacao(), JTable.class);
		// the first right-click shows the menu, though the development window was the active one
		em.retornarTelaDesenvolvimento().setSelected(true);
		// A BUTTON3 press with the popup trigger flag set is dispatched on the event thread. The
		// next invokeAndWait runs after it, so the menu is already showing.
		SwingUtilities.invokeAndWait(() -> tabela.dispatchEvent(new MouseEvent(tabela, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3)));
		SwingUtilities.invokeAndWait(() -> {
			JPopupMenu menu = achar(em.retornarTelaPrincipal().getLayeredPane(), JPopupMenu.class);
			assertTrue(menu.isShowing());
			for (JMenuItem i : todos(menu, JMenuItem.class))
				if (i.getText().equals(em.getMessage("COD0733")))
					i.doClick();
		});
		// The COD0733 item sets the first obligation to OP_MANUAL_PROOF_TRUE, puts COD0730 in the
		// third column and records a SetandoStatusOp.
		assertEquals(OP_MANUAL_PROOF_TRUE, status().get(0));
		assertEquals(em.getMessage("COD0730"), tabela.getValueAt(0, 2));
		assertTrue(em.getLastAction() instanceof SetandoStatusOp);
	}

	private static Term termo(String latex, String tipo) throws Exception {
		return ParseUtils.parseFragment(latex, tipo);
	}

	/** funcao(arg), an action argument travelling in an annotation. */
	private Expr ap(String funcao, Term arg) {
		// An expression argument is used as it is. Any other term is replaced by an empty
		// reference, and an action is also attached to that reference in its annotation.
		Expr a = arg instanceof Expr ? (Expr) arg : f.createRefExpr();
		if (arg instanceof CircusAction)
			a.getAnns().add(new ActionArgumentAnn((CircusAction) arg));
		return f.createApplExpr(Arrays.asList(OPsDischargeUtils.refFuncao(funcao), a), false);
	}

	private static OPTipos prova(Pred p) throws Exception {
		// The predicate is rewritten by the syntactic functions, with an empty TreeSet passed
		// alongside it, and the rewritten predicate is then proved.
		return Provador.prove((Pred) SyntacticFunctionsApplier.aplicarFuncoesSintaticas(new TreeSet<String>(), p));
	}

	/** The elements of the set that the syntactic function gives. */
	private static Set<String> conj(Expr e) throws Exception {
		Set<String> r = new TreeSet<String>();
		// When the result is not a SetExpr the set stays empty, so an application that is not
		// reduced reads as {}. Elements are kept as sorted strings.
		Term t = SyntacticFunctionsApplier.aplicarFuncoesSintaticas(new TreeSet<String>(), e);
		if (t instanceof SetExpr)
			for (Expr x : ((SetExpr) t).getZExprList())
				r.add(x.toString());
		return r;
	}

	private static Set<String> nomes(String... n) {
		return new TreeSet<String>(Arrays.asList(n));
	}

	@Test
	public void funcoesSintaticas() throws Exception {
		// For x' = y ∧ z' > 0, DFV_Expr gives the dashed names x' and z', while UDFV_Expr gives
		// the same names undashed, x and z.
		Term p = new OzFactoryImpl().createPredExpr((Pred) termo("x' = y \\land z' > 0", "PREDICATE"));
		assertEquals(nomes("x'", "y"), conj(ap(OPsDischargeUtils.ALPHA, termo("[x' : \\nat; y : \\nat | true]", "EXPRESSION"))));
		assertEquals(nomes("x'", "z'"), conj(ap(OPsDischargeUtils.DFV_Expr, p)));
		assertEquals(nomes("x", "z"), conj(ap(OPsDischargeUtils.UDFV_Expr, p)));
		Term q = new OzFactoryImpl().createPredExpr((Pred) termo("\\exists z : \\power w' | y' = z @ x' = z", "PREDICATE"));
		// The bound z is left out, but w' from z's declared type still counts, which gives w', x'
		// and y'.
		assertEquals(nomes("w'", "x'", "y'"), conj(ap(OPsDischargeUtils.DFV_Expr, q)));
		// WRT_V gives the written variables undashed: x from the assignment and y from the
		// schema's y'.
		assertEquals(nomes("x", "y"), conj(ap(OPsDischargeUtils.WRT_V, termo("x := 1 \\circseq \\lschexpract [y' : \\nat | y' = x] \\rschexpract", "ACTION"))));
		assertEquals(nomes("x", "y", "z"), conj(ap(OPsDischargeUtils.USED_V, termo("c!x \\then y := z", "ACTION"))));
		// USED_C leaves out the hidden channel d, so only c remains.
		assertEquals(nomes("c"), conj(ap(OPsDischargeUtils.USED_C, termo("(c \\then d \\then \\Skip) \\circhide \\lchanset d \\rchanset", "ACTION"))));
		assertEquals(nomes("c", "d"), conj(ap(OPsDischargeUtils.INITIALS, termo("(c \\then \\Skip) \\extchoice (d?x \\then e \\then \\Skip)", "ACTION"))));
		// Hiding removes c from the first branch and e comes after d in sequence, so only d is
		// initial.
		assertEquals(nomes("d"), conj(ap(OPsDischargeUtils.INITIALS, termo("((c \\then \\Skip) \\circhide \\lchanset c \\rchanset) \\extchoice (d \\then \\Skip) \\circseq (e \\then \\Skip)", "ACTION"))));
	}

	@Test
	public void operadoresDeConjuntos() throws Exception {
		String[] verdadeiros = { "\\{x, y\\} \\subseteq \\{x\\} \\cup \\{y\\}", "\\{x, y\\} \\cap \\{y\\} = \\{y\\}",
				"\\{x\\} \\cap \\{y\\} = \\emptyset", "x \\in \\{x, y\\}", "\\{x\\} = \\{x\\}" };
		String[] falsos = { "\\{x, z\\} \\subseteq \\{x\\} \\cup \\{y\\}", "\\{x, y\\} \\cap \\{y\\} = \\emptyset", "z \\in \\{x, y\\}",
				"\\{x\\} = \\{y\\}" };
		// Distinct names act as distinct elements here, so {x} ∩ {y} = ∅ holds while {x} = {y} and
		// z ∈ {x, y} are false.
		for (String s : verdadeiros)
			assertEquals(s, OP_CHECADA_TRUE, prova((Pred) termo(s, "PREDICATE")));
		for (String s : falsos)
			assertEquals(s, OP_CHECADA_FALSE, prova((Pred) termo(s, "PREDICATE")));
	}
}
