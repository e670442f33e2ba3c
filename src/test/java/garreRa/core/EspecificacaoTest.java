/*
 * Exercises opening a Circus specification and moving its text between Unicode and LaTeX, using
 * the session each test inherits. The first tests drive the program through its public calls and
 * its Swing widgets, then read back the development lines and the code pane. A malformed file must
 * leave no program loaded and must raise an error dialog that names the file and the failing line.
 * The last tests skip the GUI: they print terms in LaTeX with Printer and require the CZT parser
 * to read that output back as a term equal to the one it came from.
 */
package garreRa.core;

import static org.junit.Assert.*;

import garreRa.Sessao;
import garreRa.core.print.Printer;
import garreRa.core.storage.CarregamentoEspecificacao;
import garreRa.gui.ErrorDialog;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.parser.circus.ParseUtils;
import net.sourceforge.czt.session.FileSource;
import net.sourceforge.czt.session.Markup;
import net.sourceforge.czt.session.SectionManager;
import net.sourceforge.czt.session.StringSource;

import org.junit.Test;

public class EspecificacaoTest extends Sessao {

	@Test
	public void abrirMostraOsParagrafosEListaAsAcoesParaColetar() {
		// linha gives an index into the same list that des returns, so the entry after a header's
		// index holds that action's body.
		List<String> d = des();
		for (String s : new String[] { "[ID]", "channel in, out : ℕ", "process Example ≙", "InitA ≙", "Par ≙", "Seq3 ≙", "end" })
			assertTrue(s, linha(s) >= 0);
		assertTrue(d.get(linha("InitA ≙") + 1).contains("[x' : ℕ; y' : ℕ | x' = 0 ∧ y' = 1]"));
		assertTrue(codigo().contains("process Example ≙"));
		// Opening the file is recorded as a history entry of its own, so the history already has
		// length 1 before any law is applied.
		assertTrue(em.getLastAction() instanceof CarregamentoEspecificacao);
		assertEquals(1, em.getSizeOfHistorico());

		List<String> nomes = new ArrayList<String>();
		// Only combo boxes with more than two items are read, and item 0 of each is skipped. The
		// names gathered must be the actions in file order, followed by the COD0471 entry suffixed
		// with (0).
		for (JComboBox<?> c : todos(em.retornarTelaPrincipal(), JComboBox.class))
			if (c.getItemCount() > 2)
				for (int i = 1; i < c.getItemCount(); i++)
					nomes.add(c.getItemAt(i).toString());
		assertEquals(Arrays.asList("InitA", "StepA", "NormA", "Par", "Seq3", "Idle", em.getMessage("COD0471") + "(0)"), nomes);
	}

	@Test
	public void emLatexCadaPassoApareceEmLatexEEmUnicodeVoltaComoEra() throws Exception {
		// Par is collected first so that the LaTeX view also shows the COD0540 header, whose next
		// line must end in Par \circdef.
		em.retornarTelaPrincipal().coletar("Par");
		int l = linha("InitA ≙") + 1;
		// C-72 adds a header and a split schema, so the LaTeX text must carry the quoted law name
		// and the first half, \lschexpract [x' : \nat | x' = 0] \rschexpract.
		em.applyLaw(l, l, lei("C-72"), new ArrayList<String>());
		// This snapshot of the Unicode lines must come back exactly after the switch to LaTeX
		// (COD0712) and back (COD0713), so neither switch may lose or reorder a line.
		List<String> antes = des();
		clicar(em, "COD0712");
		String latex = String.join("\n", des());
		for (String s : new String[] { "\\circprocess Example \\circdef", "\"" + lei("C-72").getName() + "\"",
				"\\lschexpract [x' : \\nat | x' = 0] \\rschexpract" })
			assertTrue(s, latex.contains(s));
		assertTrue(des().get(linha(em.getMessage("COD0540")) + 1).endsWith("Par \\circdef"));
		// The LaTeX text may hold no Unicode definition sign and no Unicode schema bracket.
		assertFalse(latex.contains("≙") || latex.contains("⟮"));
		clicar(em, "COD0713");
		assertEquals(antes, des());
	}

	@Test
	public void umArquivoMalFormadoMostraOErroComALinha() throws Exception {
		File f = File.createTempFile("broken", ".tex");
		f.deleteOnExit();
		Files.writeString(f.toPath(), "\\begin{circus}\n  \\circchannel a\n  \\circprocess P \\circdef a \\then\n\\end{circus}\n");
		// The file is opened by a separate manager from novo(), and that manager's haveProgram
		// must stay false after the failed parse.
		ExternalManager outro = novo();
		outro.openSpecification(f.getPath());
		assertFalse(outro.haveProgram());
		ErrorDialog dialogo = null;
		// If several error dialogs are showing, the last one in window order is kept.
		for (Window w : Window.getWindows())
			if (w instanceof ErrorDialog && w.isShowing())
				dialogo = (ErrorDialog) w;
		assertNotNull(dialogo);
		// The text field that achar finds in the dialog must hold exactly the path passed to
		// openSpecification.
		assertEquals(f.getPath(), achar(dialogo, JTextField.class).getText());
		boolean linha = false;
		for (JTextComponent t : todos(dialogo, JTextComponent.class))
			linha |= t.getText().contains("line 3");
		assertTrue(linha);
	}

	/**
	 * Parses each fragment as category tipo (ACTION, PROCESS, PREDICATE or EXPRESSION), prints it
	 * in LaTeX and parses that output again. The two terms must be equal, and a failure message
	 * shows the input and the printed LaTeX.
	 */
	private static void idaEVolta(String tipo, String... textos) throws Exception {
		for (String texto : textos) {
			Term t = ParseUtils.parseFragment(texto, tipo);
			String latex = Printer.printAll(t, Markup.LATEX);
			assertEquals(texto + " -> " + latex, t, ParseUtils.parseFragment(latex, tipo));
		}
	}

	@Test
	public void especificacoesImpressasEmLatexVoltamIguais() throws Exception {
		// Both sections are parsed with one SectionManager for the zpatt dialect and then reparsed
		// from their own LaTeX under it. The inline one covers given sets, a free type, an
		// abbreviation, a schema and an axiomatic definition; the other is the example file.
		SectionManager m = new SectionManager("zpatt");
		String z = "\\begin{zed} [A, B] \\also T ::= red | green \\ldata \\nat \\rdata \\also N == 3 \\end{zed}\n"
				+ "\\begin{schema}{S} x, y : \\nat; z : A \\where x < y \\\\ y \\leq 10 \\end{schema}\n"
				+ "\\begin{axdef} max : \\nat \\where max > 2 \\end{axdef}";
		for (Term t : new Term[] { ParseUtils.parse(new StringSource(z, "z"), m), ParseUtils.parse(new FileSource(EXEMPLO), m) })
			assertEquals(t, ParseUtils.parse(new StringSource(Printer.printAll(t, Markup.LATEX), "de novo"), m));
	}

	@Test
	public void acoesEProcessosImpressosEmLatexVoltamIguais() throws Exception {
		// The fragments cover choices, prefixes with input and output, guards, parallel and
		// interleaving with name sets, hiding, recursion, schema expressions, a variable block
		// with multiple assignment, and guarded alternation.
		idaEVolta("ACTION", "\\Skip \\intchoice \\Stop \\extchoice \\Chaos", "c?x \\then d!(x + 1) \\then e.x \\then \\Skip",
				"(x > 0) \\circguard (A \\circseq B) \\circseq C", "A \\lpar \\{x\\} | \\lchanset c, d \\rchanset | \\{y\\} \\rpar B",
				"A \\linter \\{x\\} | \\{y\\} \\rinter B", "(A \\extchoice B) \\circhide \\lchanset c \\rchanset",
				"\\circmu X \\circspot a \\then X", "\\lschexpract [x' : \\nat | x' = 1] \\rschexpract \\circseq \\lschexpract S \\rschexpract",
				"\\circvar x : \\nat \\circspot x, y := 1, x", "\\circif x > 0 \\circthen A \\circelse x = 0 \\circthen B \\circfi");
		idaEVolta("PROCESS", "(P \\circseq Q) \\extchoice R \\intchoice S", "P \\lpar CS \\rpar Q \\interleave R",
				"P \\circhide \\lchanset a \\rchanset");
	}

	@Test
	public void predicadosEExpressoesImpressosEmLatexVoltamIguais() throws Exception {
		// The predicates mix connectives, chained implication, membership, subset, order and
		// nested quantifiers. The expressions add the decorated names x', y? and z!, power sets,
		// application, tuples and empty sets.
		idaEVolta("PREDICATE", "true \\land \\lnot false \\lor x \\neq y", "p \\implies q \\implies r \\iff s",
				"x \\in S \\land x \\notin T \\land S \\subseteq T \\land x < y \\land x \\geq y",
				"\\forall x : \\nat | x > 0 @ \\exists y : \\nat @ y = x - 1");
		idaEVolta("EXPRESSION", "(A \\cup B) \\cap C \\setminus \\{x', y?, z!\\}", "\\power \\nat \\cup \\power \\num",
				"f(x, 2 * y) + (a, b) - \\emptyset", "\\{\\} \\cup [x : \\nat | x > 1]");
	}
}
