/*
 * Starts the whole program through TelaPrincipal.main and checks its first screen: three internal
 * frames in the desktop pane, and the law box's popup menu grouped by category. This class does
 * not extend Sessao, so it finds the main frame itself and disposes of every window after each
 * test.
 */
package garreRa.gui;

import static org.junit.Assert.*;

import garreRa.Sessao;
import garreRa.util.Internacional;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class InicioTest {

	@After
	public void fechar() {
		// Disposes of every open window, whichever test created it.
		for (Window w : Window.getWindows())
			w.dispose();
	}

	@Test
	public void oProgramaAbreComAsJanelasEOMenuDeLeisPorCategoria() throws Exception {
		TelaPrincipal.main(new String[0]);
		TelaPrincipal tela = null;
		// The frame may appear after main returns, so the frames are checked every 100 ms, up to
		// 100 times.
		for (int i = 0; i < 100 && tela == null; i++) {
			Thread.sleep(100);
			for (Frame f : Frame.getFrames())
				if (f instanceof TelaPrincipal && f.isShowing())
					tela = (TelaPrincipal) f;
		}
		assertNotNull(tela);
		assertEquals(3, Sessao.achar(tela, JDesktopPane.class).getAllFrames().length);

		// The expected labels come from the en/US messages, so the menu must be in that locale.
		Internacional i = new Internacional("en", "US");
		Map<String, List<String>> categorias = categorias(tela);
		assertEquals(Arrays.asList(i.retornarMensagem("COD0554"), i.retornarMensagem("COD0559"), i.retornarMensagem("COD0538"),
				i.retornarMensagem("COD0547"), i.retornarMensagem("COD0591")), categorias.get(i.retornarMensagem("COD0546")));
		assertEquals(Arrays.asList(i.retornarMensagem("COD0590")), categorias.get(i.retornarMensagem("COD0582")));
	}

	/** The laws of the law box's menu, by category. */
	static Map<String, List<String>> categorias(TelaPrincipal tela) throws Exception {
		CaixaLeis caixa = Sessao.achar(tela, CaixaLeis.class);
		// mostrarLeis builds the popup on the event thread. Its first component is the root menu,
		// whose label must be COD0544.
		SwingUtilities.invokeAndWait(() -> caixa.mostrarLeis(new MouseEvent(caixa, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
		JMenu raiz = (JMenu) Sessao.achar(tela.getLayeredPane(), JPopupMenu.class).getComponent(0);
		assertEquals(new Internacional("en", "US").retornarMensagem("COD0544"), raiz.getText());
		// LinkedHashMap keeps the categories in menu order, each mapped to its item labels in
		// order.
		Map<String, List<String>> categorias = new LinkedHashMap<String, List<String>>();
		for (Component c : raiz.getMenuComponents()) {
			List<String> leis = new ArrayList<String>();
			for (Component l : ((JMenu) c).getMenuComponents())
				leis.add(((JMenuItem) l).getText());
			categorias.put(((JMenu) c).getText(), leis);
		}
		return categorias;
	}
}
