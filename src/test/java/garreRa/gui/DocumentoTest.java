/*
 * Checks the LaTeX document written through the print options dialog. imprimir presses OK on a
 * thread of its own and answers the file chooser that appears from the test thread. The tests
 * check the document's sections and the style files written next to it, that printing leaves the
 * session unchanged, that environments stay nested across page breaks, and that a path that cannot
 * be written is reported as an error.
 */
package garreRa.gui;

import static org.junit.Assert.*;

import garreRa.Sessao;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class DocumentoTest extends Sessao {

	private List<Object> sessao() {
		// The mutable lists are copied, so later changes to them cannot alter the snapshot.
		return Arrays.asList(des(), codigo(), em.getSizeOfHistorico(), em.getSizeOfRedoHistorico(),
				new ArrayList<Object>(em.getTermosAplicados()), new ArrayList<Object>(em.getRespostasLeis()),
				new ArrayList<Object>(em.retornarPilhaDeLeis()), new ArrayList<Object>(em.retornarTelaPrincipal().getUndoAcoesColetadas()),
				em.retornarProgAtual(), em.retornarTelaObrigacao().getOps().size());
	}

	/** Presses OK and saves to the file; what the printing threw, if anything. */
	private static Throwable imprimir(PrintOptionsFrame dialogo, File arquivo) throws Exception {
		// A one-element array lets the lambda hand back the exception it caught.
		Throwable[] erro = new Throwable[1];
		Thread imprimir = new Thread(() -> {
			try {
				dialogo.ok_actionPerformed(null);
			} catch (Exception e) {
				erro[0] = e;
			}
		});
		imprimir.start();
		JFileChooser escolha = null;
		// Looks for a showing window with a file chooser every 100 ms, up to 100 times.
		for (int i = 0; i < 100 && escolha == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w.isShowing() && achar(w, JFileChooser.class) != null)
					escolha = achar(w, JFileChooser.class);
		}
		JFileChooser c = escolha;
		// The chooser is set and approved on the event thread, which lets the blocked OK call go
		// on to write the file.
		SwingUtilities.invokeAndWait(() -> {
			c.setSelectedFile(arquivo);
			c.approveSelection();
		});
		// Waits at most ten seconds for the printing thread.
		imprimir.join(10000);
		return erro[0];
	}

	@Test
	public void oDocumentoTemCadaParteEASessaoFicaComoEstava() throws Exception {
		em.retornarTelaPrincipal().coletar("StepA");
		int l = linha("StepA ≙") + 1;
		em.applyLaw(l, l, lei("C-72"), new ArrayList<String>());
		int r = linha("⟮ [x' : ℕ | x' = 1] ⟯");
		em.insertComment("split in two", r, r);
		// Undo and redo run before the snapshot, so printing is checked against a session with
		// history behind it.
		em.desfazer();
		em.refazer();
		List<Object> antes = sessao();

		File dir = Files.createTempDirectory("doc").toFile();
		PrintOptionsFrame dialogo = new PrintOptionsFrame(em);
		// comments unchecked and checked again print in the list shown as chosen
		dialogo.commentBox.setSelected(false);
		dialogo.commentBox.setSelected(true);
		// The chosen name is doc, and the document appears as doc.tex in the same directory.
		assertNull(imprimir(dialogo, new File(dir, "doc")));

		String doc = Files.readString(new File(dir, "doc.tex").toPath());
		for (String cod : new String[] { "COD0535", "COD0532", "COD0014", "COD0293", "COD0013" })
			assertTrue(cod, doc.contains("\\section{" + em.getMessage(cod) + "}"));
		assertTrue(doc.contains("\\circprocess"));
		assertTrue(doc.contains("\"" + lei("C-72").getName() + "\""));
		assertTrue(doc.contains("\\item"));
		assertTrue(doc.contains("split in two"));
		assertTrue(doc.contains("$ \\times $"));
		// The style files must be written next to the document.
		for (String sty : new String[] { "zed", "circus", "czt", "csp" })
			assertTrue(sty, new File(dir, sty + ".sty").isFile());
		// Printing must leave every part of the snapshot as it was.
		assertEquals(antes, sessao());
	}

	/** Page breaks, one of them at the end of an environment, leave every environment closed in order. */
	@Test
	public void asQuebrasDePaginaFechamEReabremOsAmbientes() throws Exception {
		StringBuilder spec = new StringBuilder("\\begin{circus}\n\\circchannel a\n\\end{circus}\n\\begin{circus}\n\\circchannel b\n\\end{circus}\n"
				+ "\\begin{circus}\n\\circprocess P \\circdef \\circbegin\n\\end{circus}\n");
		// Fifty actions make the document long enough to need page breaks.
		for (int i = 0; i < 50; i++)
			spec.append("\\begin{circusaction}\nA" + i + " \\circdef a \\then \\Skip\n\\end{circusaction}\n");
		spec.append("\\begin{circusaction}\n\\circspot A0\n\\end{circusaction}\n\\begin{circus}\n\\circend\n\\end{circus}\n");
		File dir = Files.createTempDirectory("doc").toFile();
		File tex = new File(dir, "long.tex");
		Files.writeString(tex.toPath(), spec);
		em.openSpecification(tex.getPath());
		assertNull(imprimir(new PrintOptionsFrame(em), new File(dir, "doc")));
		Stack<String> abertos = new Stack<String>();
		// Each \begin other than document is pushed, and each \end must match the latest one still
		// open, so an environment closed or reopened out of order fails. Nothing may remain open
		// at the end.
		for (String linha : Files.readAllLines(new File(dir, "doc.tex").toPath()))
			if (linha.startsWith("\\begin{") && !linha.startsWith("\\begin{document}"))
				abertos.push(linha.substring(7, linha.indexOf('}')));
			else if (linha.startsWith("\\end{") && !linha.startsWith("\\end{document}"))
				assertEquals(abertos.pop(), linha.substring(5, linha.indexOf('}')));
		assertTrue(abertos.isEmpty());
	}

	/** A document that cannot be written is an error. */
	@Test
	public void umaPastaQueNaoExisteEUmErro() throws Exception {
		File dir = Files.createTempDirectory("doc").toFile();
		// The subdirectory does not exist, so writing fails and imprimir returns a non-null
		// exception.
		assertNotNull(imprimir(new PrintOptionsFrame(em), new File(dir, "missing/doc")));
	}
}
