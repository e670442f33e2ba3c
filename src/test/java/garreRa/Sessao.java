/*
 * Base class for tests that drive a whole program session through the manager instead of the
 * mouse. Each test gets a manager built as main builds it, on a fixed 1280x900 screen, with the
 * example specification already opened; afterwards every window is disposed so frames do not carry
 * over between tests. The helpers find laws by id and development lines by text, apply laws
 * between two such lines, and read back the code text and the obligation statuses.
 */
package garreRa;

import garreRa.core.ExternalManager;
import garreRa.core.ObrigacaoProva;
import garreRa.core.crules.factories.LawNumberAnn;
import garreRa.util.OPTipos;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import net.sourceforge.czt.circuspatt.util.CircusLaw;

import org.junit.After;
import org.junit.Before;

/** A session of the program on the example specification, driven through ExternalManager. */
public abstract class Sessao {
	public static final String EXEMPLO = "examples/example.tex";
	protected ExternalManager em;

	/** The manager as the program's start builds it. */
	public static ExternalManager novo() {
		ExternalManager em = new ExternalManager("en", "US");
		em.setTamanhoMonitor(1280, 900);
		em.inicializar();
		return em;
	}

	@Before
	public void abrir() {
		em = novo();
		em.openSpecification(EXEMPLO);
	}

	@After
	public void fechar() {
		// Window.getWindows lists every window the program created, so dialogs are closed too.
		for (Window w : Window.getWindows())
			w.dispose();
	}

	protected CircusLaw lei(String id) {
		for (CircusLaw l : em.getLaws())
			if (l.getAnn(LawNumberAnn.class).getId().equals(id))
				return l;
		// An unknown id fails the test with the id as its message.
		throw new AssertionError(id);
	}

	protected List<String> des() {
		List<String> r = new ArrayList<String>();
		for (Object o : em.retornarTelaDesenvolvimento().retornarTextoDesenvolvimento())
			r.add(o.toString());
		return r;
	}

	/** The last development line containing the text. */
	protected int linha(String texto) {
		List<String> d = des();
		// Searching from the end returns the most recent matching line.
		for (int i = d.size() - 1; i >= 0; i--)
			if (d.get(i).contains(texto))
				return i;
		throw new AssertionError(texto + " not in " + d);
	}

	/** Applies the law to the lines from the one containing de to the one containing ate. */
	protected void aplicar(String id, String de, String ate, String... params) {
		// Both lines are looked up in the same development text before the law is applied.
		em.applyLaw(linha(de), linha(ate), lei(id), Arrays.asList(params));
	}

	protected String codigo() {
		// Takes the first text area found in the code window, depth first.
		return achar(em.retornarTelaCodigo(), JTextArea.class).getText();
	}

	protected List<OPTipos> status() {
		List<OPTipos> r = new ArrayList<OPTipos>();
		for (ObrigacaoProva op : em.retornarTelaObrigacao().getOps())
			r.add(op.getTipo());
		return r;
	}

	/** Clicks the item of the main window's menus that shows the message of the code. */
	public static void clicar(ExternalManager em, String cod) throws Exception {
		JMenuBar barra = em.retornarTelaPrincipal().getJMenuBar();
		for (int i = 0; i < barra.getMenuCount(); i++)
			for (Component c : barra.getMenu(i).getMenuComponents())
				if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(em.getMessage(cod))) {
					// invokeAndWait runs the click on the event thread and returns after its
					// listeners finish, so it must be called from another thread.
					SwingUtilities.invokeAndWait(((JMenuItem) c)::doClick);
					return;
				}
		throw new AssertionError(cod);
	}

	public static <T> T achar(Component c, Class<T> tipo) {
		List<T> r = todos(c, tipo);
		return r.isEmpty() ? null : r.get(0);
	}

	public static <T> List<T> todos(Component c, Class<T> tipo) {
		List<T> r = new ArrayList<T>();
		// The component itself comes before its children, so the list is in depth-first order from
		// the root.
		if (tipo.isInstance(c))
			r.add(tipo.cast(c));
		if (c instanceof Container)
			for (Component f : ((Container) c).getComponents())
				r.addAll(todos(f, tipo));
		return r;
	}
}
