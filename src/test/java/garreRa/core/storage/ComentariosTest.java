/*
 * Checks comments on development lines through insert, edit, remove, undo and redo, reading them
 * back as identifier:text pairs from the development window. A commented line gets a numbered
 * marker such as (C1) at its end. A comment on a law header also sets the identifier on the top
 * law; removing the comment clears it and undo restores it.
 */
package garreRa.core.storage;

import static org.junit.Assert.*;

import garreRa.Sessao;
import garreRa.gui.Comentario;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ComentariosTest extends Sessao {

	private List<String> textos() {
		List<String> r = new ArrayList<String>();
		for (Comentario c : em.retornarTelaDesenvolvimento().getComentarios())
			r.add(c.getIdentificador() + ":" + c.getTexto());
		return r;
	}

	@Test
	public void comentarioNumFragmentoENumaLinhaDeLeiEditarRemoverDesfazerRefazer() {
		int termo = linha("InitA ≙") + 1;
		em.insertComment("first", termo, termo);
		// The first comment gets identifier 1 and the marker (C1).
		assertTrue(des().get(termo).endsWith("(C1)"));
		int l = linha("NormA ≙") + 1;
		em.applyLaw(l, l, lei("Normalize"), new ArrayList<String>());
		int cabecalho = linha("\"" + lei("Normalize").getName() + "\"");
		em.insertComment("second", cabecalho, cabecalho);
		assertTrue(des().get(cabecalho).endsWith("(C2)"));
		assertNotNull(em.retornarTopoLei().getIdt());

		// Editing keeps identifier 1, and it is recorded as an AdicaoComentario, the same action
		// type as an insert.
		em.editComment("first, edited", termo, termo);
		assertEquals(List.of("1:first, edited", "2:second"), textos());
		assertTrue(em.getLastAction() instanceof AdicaoComentario);

		em.removeComment(cabecalho, cabecalho);
		assertFalse(des().get(cabecalho).contains("(C"));
		assertNull(em.retornarTopoLei().getIdt());
		assertTrue(em.getLastAction() instanceof RemocaoComentario);
		assertEquals(List.of("1:first, edited"), textos());

		// Undoing the removal brings back the marker, the top law's identifier 2 and the comment.
		// Redo removes them again and leaves comment 1 on its line.
		em.desfazer();
		assertTrue(des().get(cabecalho).endsWith("(C2)"));
		assertEquals(2, em.retornarTopoLei().getIdt().getIdt());
		assertEquals(List.of("1:first, edited", "2:second"), textos());

		em.refazer();
		assertFalse(des().get(cabecalho).contains("(C"));
		assertNull(em.retornarTopoLei().getIdt());
		assertTrue(des().get(termo).endsWith("(C1)"));
		assertEquals(List.of("1:first, edited"), textos());
	}

	/** The history's lines follow the LaTeX view, for a comment that was added and then removed too. */
	@Test
	public void umComentarioRemovidoNaoImpedeAMudancaDeFormato() throws Exception {
		int termo = linha("InitA ≙") + 1;
		em.insertComment("gone", termo, termo);
		em.removeComment(termo, termo);
		// After the removal, switching to LaTeX must still render the lines. The removal stays the
		// last action, so the switch itself is not recorded in the history.
		clicar(em, "COD0712");
		assertTrue(des().get(linha("InitA \\circdef") + 1).contains("\\lschexpract"));
		assertTrue(em.getLastAction() instanceof RemocaoComentario);
		assertTrue(textos().isEmpty());
	}
}
