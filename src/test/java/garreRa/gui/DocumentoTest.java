package garreRa.gui;

import static org.junit.Assert.*;

import garreRa.Sessao;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class DocumentoTest extends Sessao {

	private List<Object> sessao() {
		return Arrays.asList(des(), codigo(), em.getSizeOfHistorico(), em.getSizeOfRedoHistorico(),
				new ArrayList<Object>(em.getTermosAplicados()), new ArrayList<Object>(em.getRespostasLeis()),
				new ArrayList<Object>(em.retornarPilhaDeLeis()), new ArrayList<Object>(em.retornarTelaPrincipal().getUndoAcoesColetadas()),
				em.retornarProgAtual(), em.retornarTelaObrigacao().getOps().size());
	}

	@Test
	public void oDocumentoTemCadaParteEASessaoFicaComoEstava() throws Exception {
		em.retornarTelaPrincipal().coletar("StepA");
		int l = linha("StepA ≙") + 1;
		em.applyLaw(l, l, lei("C-72"), new ArrayList<String>());
		int r = linha("⟮ [x' : ℕ | x' = 1] ⟯");
		em.insertComment("split in two", r, r);
		em.desfazer();
		em.refazer();
		List<Object> antes = sessao();

		File dir = Files.createTempDirectory("doc").toFile();
		PrintOptionsFrame dialogo = new PrintOptionsFrame(em);
		Thread imprimir = new Thread(() -> {
			try {
				dialogo.ok_actionPerformed(null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		imprimir.start();
		JFileChooser escolha = null;
		for (int i = 0; i < 100 && escolha == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w.isShowing() && achar(w, JFileChooser.class) != null)
					escolha = achar(w, JFileChooser.class);
		}
		JFileChooser c = escolha;
		SwingUtilities.invokeAndWait(() -> {
			c.setSelectedFile(new File(dir, "doc"));
			c.approveSelection();
		});
		imprimir.join(10000);

		String doc = Files.readString(new File(dir, "doc.tex").toPath());
		for (String cod : new String[] { "COD0535", "COD0532", "COD0014", "COD0293", "COD0013" })
			assertTrue(cod, doc.contains("\\section{" + em.getMessage(cod) + "}"));
		assertTrue(doc.contains("\\circprocess"));
		assertTrue(doc.contains("\"" + lei("C-72").getName() + "\""));
		assertTrue(doc.contains("\\item"));
		assertTrue(doc.contains("split in two"));
		assertTrue(doc.contains("$ \\times $"));
		for (String sty : new String[] { "zed", "circus", "czt", "csp" })
			assertTrue(sty, new File(dir, sty + ".sty").isFile());
		assertEquals(antes, sessao());
	}
}
