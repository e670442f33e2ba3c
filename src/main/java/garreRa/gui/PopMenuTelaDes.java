/*
 * Builds the development window's context menu from the state at the moment the menu opens: the
 * selected lines, the selected program node, the applied law rows and the law chosen in the law
 * box. That state decides which items are enabled. Each item passes its action to the manager, the
 * law box or the main window.
 */
package garreRa.gui;

import garreRa.core.ExternalManager;
import garreRa.core.NoPrograma;
import garreRa.core.relations.RelationRowLaw;
import garreRa.util.ActionOrProcess;

import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import net.sourceforge.czt.circuspatt.util.CircusLaw;

/**
 * Right-click menu of the development text: apply the law of the law box, describe it, insert,
 * view/edit or remove the comment of the selected lines, and collect a paragraph.
 */
public class PopMenuTelaDes extends JPopupMenu {

	public PopMenuTelaDes(ExternalManager gerExt) {
		TelaDesenvolvimento telaDes = gerExt.retornarTelaDesenvolvimento();
		// Holds the first and last selected lines, read as linhas[0] and linhas[1].
		int[] linhas = telaDes.retornarLinhaSelecionada();
		// There is no node when no row is selected, and then every comment item is disabled.
		NoPrograma no = telaDes.getSelectedRow() >= 0 ? gerExt.getSelectedProg() : null;
		boolean temTermo = no != null && no.getPrograma() != null;
		// without a term, only the header line of an applied law can take a comment
		boolean linhaDeLei = false;
		for (RelationRowLaw lei : gerExt.retornarPilhaDeLeis())
			linhaDeLei |= lei.getLinha() == linhas[0];
		boolean temComentario = no != null && telaDes.temComentario(linhas[0], linhas[1]);
		CircusLaw lei = gerExt.retornarLeiSelecionada();

		// Applying a law needs both a chosen law and a term under the selection.
		item(this, gerExt.getMessage("COD0288"), lei != null && temTermo, e -> gerExt.retornarCaixaLeis().aplicarLei());
		JMenu menuLei = new JMenu(gerExt.getMessage("COD0286"));
		add(menuLei);
		item(menuLei, gerExt.getMessage("COD0287"), lei != null, e -> new InfoLei(lei, gerExt).setVisible(true));
		addSeparator();

		JMenu comentario = new JMenu(gerExt.getMessage("COD0279"));
		add(comentario);
		// Since && binds tighter than ||, the item is enabled when there is a term, or a selected
		// row on a law line, and only while those lines have no comment yet.
		item(comentario, gerExt.getMessage("COD0129"), (temTermo || no != null && linhaDeLei) && !temComentario, e -> {
			String texto = pedirTexto(gerExt, "COD0129", "");
			// Cancelling, or entering empty or blank text, inserts nothing.
			if (texto != null && !texto.trim().isEmpty())
				gerExt.insertComment(texto);
		});
		item(comentario, gerExt.getMessage("COD0285"), temComentario, e -> {
			String texto = pedirTexto(gerExt, "COD0285", telaDes.getComentario(linhas[0], linhas[1]).getTexto());
			// Unlike insertion, an edit may leave the text empty; only cancel is ignored.
			if (texto != null)
				gerExt.editComment(texto);
		});
		item(comentario, gerExt.getMessage("COD0735"), temComentario, e -> {
			if (JOptionPane.showConfirmDialog(telaDes, gerExt.getMessage("COD0737"), gerExt.getMessage("COD0735"),
					JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				gerExt.removeComment(linhas[0], linhas[1]);
				// After a confirmed removal, undo is enabled in the main window.
				gerExt.retornarTelaPrincipal().habilitarUndo();
			}
		});

		// the collectable paragraphs of the kind chosen in the main window (first name is a placeholder)
		TelaPrincipal principal = gerExt.retornarTelaPrincipal();
		JMenu coletar = new JMenu(gerExt.getMessage("COD0290"));
		add(coletar);
		coletar.setEnabled(gerExt.haveProgram());
		if (gerExt.haveProgram()) {
			List<String> nomes = principal.getOption() == ActionOrProcess.ACTIONS ? gerExt.listarNomesActionPara()
					: gerExt.listarNomesProcessPara();
			// Each item captures its own name, because the loop variable is a fresh constant on
			// each pass.
			for (String nome : nomes.subList(1, nomes.size()))
				item(coletar, nome, true, e -> principal.coletar(nome));
		}
	}

	/**
	 * Takes a JComponent so it serves both the popup itself and its submenus; a disabled item
	 * still has its listener but cannot fire it.
	 */
	private static void item(JComponent menu, String texto, boolean habilitado, ActionListener acao) {
		JMenuItem item = new JMenuItem(texto);
		item.setEnabled(habilitado);
		item.addActionListener(acao);
		menu.add(item);
	}

	// multi-line text prompt; null on cancel
	private static String pedirTexto(ExternalManager gerExt, String titulo, String inicial) {
		JTextArea area = new JTextArea(inicial, 6, 40);
		// Returns the edited text on OK, and null on cancel or when the dialog is closed.
		return JOptionPane.showConfirmDialog(gerExt.retornarTelaDesenvolvimento(), new JScrollPane(area),
				gerExt.getMessage(titulo), JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION ? area.getText() : null;
	}
}
