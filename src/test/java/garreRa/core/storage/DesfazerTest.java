/*
 * Checks undo and redo against snapshots of the whole session. The first test takes a snapshot
 * after each of three steps and compares the session to them after every undo and every redo. The
 * second test collects the main action of a second process, undoes and redoes that, and then saves
 * and reopens the development.
 */
package garreRa.core.storage;

import static org.junit.Assert.*;

import garreRa.Sessao;
import garreRa.core.ObrigacaoProva;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Undo and redo restore the development text, the code window, the obligations and the program. */
public class DesfazerTest extends Sessao {

	private List<Object> estado() {
		List<String> ops = new ArrayList<String>();
		for (ObrigacaoProva op : em.retornarTelaObrigacao().getOps())
			ops.add(op.getTipo() + " " + op.getPredicado());
		// The program term is compared with equals, so undo must bring back an equal term and not
		// only the same text.
		return Arrays.asList(des(), codigo(), ops, em.retornarProgAtual());
	}

	@Test
	public void coletarAplicarDuasLeisDesfazerTresVezesERefazerDuas() {
		List<List<Object>> estados = new ArrayList<List<Object>>();
		estados.add(estado());
		em.retornarTelaPrincipal().coletar("Par");
		assertTrue(em.getLastAction() instanceof Coleta);
		// Collecting Par puts the COD0540 header on the line just above Par ≙.
		assertEquals(em.getMessage("COD0540"), des().get(linha("Par ≙") - 1).replaceFirst("^\\d+\\s+", "").trim());
		estados.add(estado());
		em.applyLaw(linha("Par ≙") + 1, linha("out!y → Skip)"), lei("C-73"), new ArrayList<String>());
		assertEquals(2, em.retornarTelaObrigacao().getOps().size());
		estados.add(estado());
		int l = linha("Seq3 ≙");
		em.applyLaw(l + 1, l + 5, lei("SequenceAssociativity"), new ArrayList<String>());
		estados.add(estado());
		// Four history entries: the opening plus the three steps.
		assertEquals(4, em.getSizeOfHistorico());

		// Three undos go back to snapshots 2, 1 and 0. Two redos then return to 1 and 2, which
		// leaves three history entries and one redo entry.
		for (int i = 2; i >= 0; i--) {
			em.desfazer();
			assertEquals("undo to " + i, estados.get(i), estado());
		}
		for (int i = 1; i <= 2; i++) {
			em.refazer();
			assertEquals("redo to " + i, estados.get(i), estado());
		}
		assertEquals(3, em.getSizeOfHistorico());
		assertEquals(1, em.getSizeOfRedoHistorico());
	}

	@Test
	public void mainAction1ColetaAAcaoPrincipalDoSegundoProcesso() throws Exception {
		em = novo();
		em.openSpecification("src/test/resources/doisProcessos.tex");
		// The suffix (1) picks the main action of the second process, so the collected text must
		// end with • Show.
		em.retornarTelaPrincipal().coletar(em.getMessage("COD0471") + "(1)");
		List<String> coletada = des();
		assertTrue(coletada.toString(), coletada.get(coletada.size() - 1).endsWith("• Show"));
		em.desfazer();
		em.refazer();
		assertEquals(coletada, des());
		File f = File.createTempFile("development", ".xml");
		f.deleteOnExit();
		// Saving and then reopening the file in a fresh manager must give the same lines.
		em.save(f.getPath());
		em = novo();
		em.openFile(f.getPath());
		assertEquals(coletada, des());
	}
}
