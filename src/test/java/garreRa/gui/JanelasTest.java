/*
 * Drives the main window through the frame and helpers inherited from Sessao: after a law is
 * applied, one menu item must empty the development, code, obligation table and history while the
 * law categories still hold six laws, a Shift press must extend the development list's selection,
 * and two other menu items hide and then show the three inner frames.
 */
package garreRa.gui;

import static org.junit.Assert.*;

import garreRa.Sessao;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The main window's menus for a new development and for the inner windows. */
public class JanelasTest extends Sessao {

	@Test
	public void umNovoDesenvolvimentoEsvaziaAsJanelasEOHistorico() throws Exception {
		// The law goes on the single line after the one holding this text, given as both ends of
		// the range.
		int l = linha("InitA ≙") + 1;
		em.applyLaw(l, l, lei("C-72"), new ArrayList<String>());
		clicar(em, "COD0703");
		assertTrue(des().isEmpty());
		assertEquals("", codigo());
		assertEquals(0, achar(em.retornarTelaObrigacao(), JTable.class).getRowCount());
		assertEquals(0, em.getSizeOfHistorico());
		int leis = 0;
		for (List<String> c : InicioTest.categorias(em.retornarTelaPrincipal()).values())
			leis += c.size();
		assertEquals(6, leis);
	}

	/** Shift on the development selects every line from the first selected to the last, and does nothing with none selected. */
	@Test
	public void shiftSelecionaDaPrimeiraAUltimaLinha() throws Exception {
		JList<?> lista = em.retornarTelaDesenvolvimento().retTextoDes();
		KeyEvent shift = new KeyEvent(lista, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED);
		// invokeAndWait returns only after the event thread has handled the press, so the assert
		// sees its effect.
		SwingUtilities.invokeAndWait(() -> lista.dispatchEvent(shift));
		assertTrue(lista.isSelectionEmpty());
		SwingUtilities.invokeAndWait(() -> {
			lista.setSelectedIndices(new int[] { 33, 35, 37 });
			lista.dispatchEvent(shift);
		});
		// The gaps between the lowest and highest selected index are filled, so 33, 35 and 37
		// become 33 to 37.
		assertArrayEquals(new int[] { 33, 34, 35, 36, 37 }, lista.getSelectedIndices());
	}

	@Test
	public void ocultarEMostrarAsJanelas() throws Exception {
		JInternalFrame[] janelas = { em.retornarTelaDesenvolvimento(), em.retornarTelaCodigo(), em.retornarTelaObrigacao() };
		clicar(em, "COD0715");
		for (JInternalFrame j : janelas)
			assertFalse(j.isVisible());
		clicar(em, "COD0714");
		for (JInternalFrame j : janelas)
			assertTrue(j.isVisible());
	}
}
