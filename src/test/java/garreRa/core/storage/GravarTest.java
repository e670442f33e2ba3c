/*
 * Checks saving a development to XML and opening it again. estado takes a snapshot of the lines,
 * the code pane, the obligations, the comments with their line numbers, the program term and the
 * history length. After collecting, applying a law with a parameter and commenting the result, a
 * save and a reopen in a fresh manager must give back the same snapshot. A file that is not a
 * development must leave no program and show the COD0262 message in an error dialog.
 */
package garreRa.core.storage;

import static org.junit.Assert.*;

import garreRa.Sessao;
import garreRa.core.ExternalManager;
import garreRa.core.ObrigacaoProva;
import garreRa.gui.Comentario;
import garreRa.gui.ErrorDialog;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTextArea;

import org.junit.Test;

public class GravarTest extends Sessao {

	private List<Object> estado() {
		List<String> ops = new ArrayList<String>(), coms = new ArrayList<String>();
		for (ObrigacaoProva op : em.retornarTelaObrigacao().getOps())
			ops.add(op.getTipo() + " " + op.getPredicado());
		for (Comentario c : em.retornarTelaDesenvolvimento().getComentarios())
			coms.add(c.getIdentificador() + " " + c.getLinha() + " " + c.getTexto());
		return Arrays.asList(des(), codigo(), ops, coms, em.retornarProgAtual(), em.getSizeOfHistorico());
	}

	@Test
	public void gravarEAbrirDeNovoDevolveOMesmoEstado() throws Exception {
		em.retornarTelaPrincipal().coletar("InitA");
		int l = linha("InitA ≙") + 1;
		em.applyLaw(l, l, lei("TransformPredicate"), Arrays.asList("y' = 1 \\land x' = 0"));
		// The comment goes on the line with the transformed predicate, so its line number is part
		// of what must survive the save.
		int r = linha("y' = 1 ∧ x' = 0");
		em.insertComment("a comment", r, r);
		List<Object> antes = estado();
		File f = File.createTempFile("development", ".xml");
		f.deleteOnExit();
		em.save(f.getPath());

		em = novo();
		em.openFile(f.getPath());
		assertEquals(antes, estado());
	}

	@Test
	public void umArquivoQueNaoEDesenvolvimentoMostraOErro() throws Exception {
		File f = File.createTempFile("notadevelopment", ".xml");
		f.deleteOnExit();
		// The file holds a Z paragraph in LaTeX under a .xml name, which openFile must refuse.
		Files.writeString(f.toPath(), "\\begin{zed} [A] \\end{zed}");
		ExternalManager outro = novo();
		outro.openFile(f.getPath());
		assertFalse(outro.haveProgram());
		boolean mostrado = false;
		for (Window w : Window.getWindows())
			if (w instanceof ErrorDialog && w.isShowing())
				for (JTextArea t : todos(w, JTextArea.class))
					mostrado |= t.getText().equals(outro.getMessage("COD0262"));
		assertTrue(mostrado);
	}
}
