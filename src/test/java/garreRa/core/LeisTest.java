/*
 * Applies refinement laws to lines of the example development and checks the lines each law adds.
 * aplicar is the common path: it notes the length of the development, applies the law to a line
 * range with string parameters, and checks that the new header names the law and that a
 * LawApplication is now the last action. It then strips the line numbers from the added lines and
 * requires each one to appear in the code pane. Other tests cover a law that does not match, a
 * hand-built law whose unbound joker repeats, and the law details window opened through the law
 * box's menus.
 */
package garreRa.core;

import static org.junit.Assert.*;

import garreRa.Sessao;
import garreRa.core.crules.factories.LawNumberAnn;
import garreRa.core.storage.LawApplication;
import garreRa.gui.CaixaLeis;
import garreRa.gui.InfoLei;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.circus.ast.ActionTransformerPred;
import net.sourceforge.czt.circus.ast.Transformation;
import net.sourceforge.czt.circus.util.CircusUtils;
import net.sourceforge.czt.circuspatt.ast.CircusPatternFactory;
import net.sourceforge.czt.circuspatt.ast.JokerAction;
import net.sourceforge.czt.circuspatt.impl.CircusPatternFactoryImpl;
import net.sourceforge.czt.circuspatt.util.CircusLaw;
import net.sourceforge.czt.circuspatt.util.CircusPattUtils;
import net.sourceforge.czt.z.ast.Pred;

import org.junit.Test;

/** Each law applied to the lines of a fragment of the example, with its parameters given. */
public class LeisTest extends Sessao {

	/** The lines the application added after its header, which names the law. */
	private List<String> aplicar(String id, int de, int ate, String... params) {
		// antes becomes the header's index, because the application appends its lines after the
		// current last line.
		int antes = des().size();
		em.applyLaw(de, ate, lei(id), Arrays.asList(params));
		List<String> d = des();
		// The header shows the equivalence sign, then spaces, then the law's name in quotes.
		assertTrue(d.get(antes).contains("≡     \"" + lei(id).getName() + "\""));
		assertTrue(em.getLastAction() instanceof LawApplication);
		// subList is a view of d, so the set calls below rewrite the entries of d in place. Only
		// the lines after the header are returned.
		List<String> novas = d.subList(antes + 1, d.size());
		for (int i = 0; i < novas.size(); i++) {
			// Drops a leading line number and its whitespace, so that, for example, "12   ;"
			// becomes ";" before it is looked for in the code pane.
			novas.set(i, novas.get(i).replaceFirst("^\\d+\\s+", "").trim());
			assertTrue(novas.get(i), codigo().contains(novas.get(i)));
		}
		return novas;
	}

	private static void assertLinhas(List<String> novas, String... esperadas) {
		// Sizes are compared first, so a missing or extra line fails as a count mismatch rather
		// than as an index error.
		assertEquals(esperadas.length, novas.size());
		for (int i = 0; i < esperadas.length; i++)
			assertEquals(esperadas[i], novas.get(i));
	}

	@Test
	public void c72SeparaOEsquemaEmSequencia() {
		int l = linha("InitA ≙") + 1;
		// C-72 splits the two-variable schema on the line after InitA ≙ into two one-variable
		// schemas joined by ;, which gives three lines.
		assertLinhas(aplicar("C-72", l, l), "⟮ [x' : ℕ | x' = 0] ⟯", ";", "⟮ [y' : ℕ | y' = 1] ⟯");
	}

	@Test
	public void c73DistribuiOEsquemaNoParalelismo() {
		// The range runs from the first body line of Par to the line ending out!y → Skip), so the
		// whole parallel is the matched term.
		assertLinhas(aplicar("C-73", linha("Par ≙") + 1, linha("out!y → Skip)")), "(⟮ SetX ⟯", ";", "a → Skip)", "⟦ {x} | CS | {y} ⟧",
				"out!y → Skip");
	}

	@Test
	public void associatividadeDaSequencia() {
		int l = linha("Seq3 ≙");
		// The five lines after Seq3 ≙ hold the sequence; the result regroups it to the right, as
		// the parentheses around b and c show.
		assertLinhas(aplicar("SequenceAssociativity", l + 1, l + 5), "in?v → Skip", ";", "(b → Skip", ";", "c → Skip)");
	}

	@Test
	public void normalizeExpandeOEsquemaNomeado() {
		int l = linha("NormA ≙") + 1;
		assertLinhas(aplicar("Normalize", l, l), "⟮ [x' : ℕ; y' : ℕ | x' = 0 ∧ y' = 1] ⟯");
	}

	@Test
	public void transformPredicateTrocaOPredicadoPeloParametro() {
		int l = linha("InitA ≙") + 1;
		// The parameter is given in LaTeX and comes back in Unicode as the schema's new predicate.
		assertLinhas(aplicar("TransformPredicate", l, l, "y' = 1 \\land x' = 0"), "⟮ [x' : ℕ; y' : ℕ | y' = 1 ∧ x' = 0] ⟯");
	}

	@Test
	public void schemaDecompositionTrocaOEsquemaPeloParametro() {
		int l = linha("NormA ≙") + 1;
		assertLinhas(aplicar("SchemaDecomposition", l, l, "[x' : \\nat | x' = 7]"), "⟮ [x' : ℕ | x' = 7] ⟯");
	}

	@Test
	public void umaLeiQueNaoUnificaNaoMudaOPrograma() {
		Term programa = em.retornarProgAtual();
		List<String> antes = des();
		int l = linha("InitA ≙") + 1;
		// SequenceAssociativity does not match a schema line, so the same program object is kept,
		// no line changes and the history still holds only the opening entry.
		em.applyLaw(l, l, lei("SequenceAssociativity"), Arrays.asList(new String[0]));
		assertSame(programa, em.retornarProgAtual());
		assertEquals(antes, des());
		assertEquals(1, em.getSizeOfHistorico());
	}

	/** A law whose right side holds the unbound joker P three times asks for P once. */
	@Test
	public void umParametroRepetidoEPedidoUmaVez() {
		// Left side joker A, right side P ; (P ; P), so P is not bound by the left side and must
		// be supplied as a parameter.
		CircusPatternFactory f = new CircusPatternFactoryImpl();
		JokerAction a = f.createJokerAction("A", null), p = f.createJokerAction("P", null);
		ActionTransformerPred t = f.createActionTransformerPred(null, Transformation.Refinement, CircusUtils.DEFAULT_REFINEMENT_MODEL,
				Arrays.asList(a, f.createSeqAction(Arrays.asList(p, f.createSeqAction(Arrays.asList(p, p))))));
		CircusLaw triplo = CircusPattUtils.createCircusLaw("Triple", t, new ArrayList<Pred>());
		// With a LawNumberAnn attached, the header ends with the quoted "Triple" that is checked
		// below.
		triplo.getAnns().add(new LawNumberAnn("Triple", "Triple"));
		int l = linha("InitA ≙") + 1;
		// The single parameter \Skip fills all three occurrences of P.
		em.applyLaw(l, l, triplo, Arrays.asList("\\Skip"));
		List<String> d = des();
		// The result takes five lines after its header, so the header is sixth from the end.
		// Joining those five lines and removing the line numbers gives Skip ; (Skip ; Skip).
		assertTrue(d.get(d.size() - 6).endsWith("\"Triple\""));
		assertEquals("Skip ; (Skip ; Skip)", String.join(" ", d.subList(d.size() - 5, d.size())).replaceAll("\\d+\\s+", ""));
	}

	/** Picks C-72 in the law box and asks for its details with the right button. */
	@Test
	public void osDetalhesDaC72MostramOsDoisLadosEAsTresCondicoes() throws Exception {
		CaixaLeis caixa = em.retornarCaixaLeis();
		// Everything runs on the event thread, and invokeAndWait returns only when it is done, so
		// the details window already exists when the windows are searched below.
		SwingUtilities.invokeAndWait(() -> {
			// A left click opens the law menu. The item named after C-72 is then found in one of
			// the category submenus and clicked, which picks that law.
			caixa.dispatchEvent(new MouseEvent(caixa, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
			JMenu raiz = (JMenu) achar(em.retornarTelaPrincipal().getLayeredPane(), JPopupMenu.class).getComponent(0);
			for (Component categoria : raiz.getMenuComponents())
				for (Component item : ((JMenu) categoria).getMenuComponents())
					if (((JMenuItem) item).getText().equals(lei("C-72").getName()))
						((JMenuItem) item).doClick();
			// A right click then opens a popup whose COD0273 item opens the details of the picked
			// law.
			caixa.dispatchEvent(new MouseEvent(caixa, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON3));
			for (JMenuItem item : todos(achar(em.retornarTelaPrincipal().getLayeredPane(), JPopupMenu.class), JMenuItem.class))
				if (item.getText().equals(em.getMessage("COD0273")))
					item.doClick();
		});
		InfoLei info = null;
		for (Window w : Window.getWindows())
			if (w instanceof InfoLei && w.isShowing())
				info = (InfoLei) w;
		// The three text areas hold, in order, the left side, the right side and the provisos, one
		// proviso per line.
		List<JTextArea> areas = todos(info, JTextArea.class);
		assertEquals("⟮ [dl | p1 ∧ p2] ⟯", areas.get(0).getText());
		assertEquals("⟮ [dl1 | p1] ⟯\n;\n⟮ [dl2 | p2] ⟯", areas.get(1).getText());
		String[] provisos = areas.get(2).getText().split("\n");
		assertEquals(3, provisos.length);
		assertTrue(provisos[0].startsWith("1)  \\alpha([dl1 | true]) ∩ \\alpha([dl2 | true]) = ∅"));
	}
}
