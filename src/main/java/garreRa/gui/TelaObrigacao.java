/*
 * Shows the proof obligations produced by law applications in a read-only table and lets the user
 * set their status by hand. Three parallel lists, ops, linhasLei and expandidas, are indexed by
 * obligation and kept the same length as the table, so row i, list entry i and obligation number i
 * + 1 always agree. listarObrigacoes appends a block and pushes where it began, and desfazer pops
 * that start and trims every list and row back to it. mostrar is the one place that turns an entry
 * into a row, so listings, format switches and reprints all go through it.
 */
package garreRa.gui;

import garreRa.core.ExternalManager;
import garreRa.core.ObrigacaoProva;
import garreRa.core.print.Printer;
import garreRa.gui.stacks.TelaObrigacaoStacks;
import garreRa.util.OPTipos;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * Window with the proof obligations of the applied laws: number, line of the law, status and the
 * obligation in its plain or expanded form. Row i shows obligation i of getOps().
 */
public class TelaObrigacao extends JInternalFrame {
	private ExternalManager gerExt;
	/**
	 * A LinkedList because desfazer trims from the end with removeLast; getOps hands out this same
	 * list.
	 */
	private LinkedList<ObrigacaoProva> ops = new LinkedList<ObrigacaoProva>();
	private List<Integer> linhasLei = new ArrayList<Integer>();
	/**
	 * True where the row shows the expanded form; only mudarFormatoImpressaoOP flips an entry.
	 */
	private List<Boolean> expandidas = new ArrayList<Boolean>();
	// start row of every listing, so desfazer removes the last one
	private TelaObrigacaoStacks pilhas = new TelaObrigacaoStacks();
	private DefaultTableModel modelo;
	private JTable tabela;

	public TelaObrigacao(ExternalManager gerExt) {
		// The booleans make the frame resizable, not closable, maximizable and iconifiable, in the
		// order of the JInternalFrame constructor.
		super(gerExt.getMessage("COD0525"), true, false, true, true);
		this.gerExt = gerExt;
		int h = gerExt.getTamanhoHorizontal(), v = gerExt.getTamanhoVertical();
		// below the development and code windows, proportional to an 800x600 screen
		setLocation(h * 10 / 800, v * 310 / 600);
		// Multiplying before dividing keeps integer precision: on a 1280x900 screen the frame
		// lands at (16, 465) with size 1248x262.
		setSize(h * 780 / 800, v * 175 / 600);
		modelo = new DefaultTableModel(new Object[] { gerExt.getMessage("COD0604"), gerExt.getMessage("COD0724"),
				gerExt.getMessage("COD0725"), gerExt.getMessage("COD0569") }, 0) {
			// Cells are never edited in place; the status changes only through the popup menu and
			// marcar.
			public boolean isCellEditable(int linha, int coluna) {
				return false;
			}
		};
		tabela = new JTable(modelo);
		tabela.setFont(new Font("CZT", Font.PLAIN, 12));
		tabela.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Column 3 holds the obligation text, which can span several lines, so it gets the
		// text-area renderer.
		tabela.getColumnModel().getColumn(3).setCellRenderer(new Celula());
		int[] larguras = { 40, 60, 110, 600 };
		for (int i = 0; i < larguras.length; i++)
			tabela.getColumnModel().getColumn(i).setPreferredWidth(larguras[i]);

		JPopupMenu menu = new JPopupMenu();
		JMenuItem formato = new JMenuItem(gerExt.getMessage("COD0732"));
		// Acts on the selected row, which mostrarMenu set to the clicked row before opening the
		// menu.
		formato.addActionListener(e -> mudarFormatoImpressaoOP(tabela.getSelectedRow(), true));
		JMenuItem verdadeira = new JMenuItem(gerExt.getMessage("COD0733"));
		verdadeira.addActionListener(e -> marcar(OPTipos.OP_MANUAL_PROOF_TRUE));
		JMenuItem falsa = new JMenuItem(gerExt.getMessage("COD0734"));
		falsa.addActionListener(e -> marcar(OPTipos.OP_MANUAL_PROOF_FALSE));
		menu.add(formato);
		menu.addSeparator();
		menu.add(verdadeira);
		menu.add(falsa);
		// Both press and release are checked because platforms differ in which of them is the
		// popup trigger.
		tabela.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				mostrarMenu(e, menu);
			}

			public void mouseReleased(MouseEvent e) {
				mostrarMenu(e, menu);
			}
		});
		add(new JScrollPane(tabela));
	}

	private void mostrarMenu(MouseEvent e, JPopupMenu menu) {
		// rowAtPoint gives -1 below the last row, so a click on empty space opens no menu.
		int linha = tabela.rowAtPoint(e.getPoint());
		if (e.isPopupTrigger() && linha >= 0) {
			tabela.setRowSelectionInterval(linha, linha);
			// after the events of the click, since the window it activates closes open menus
			SwingUtilities.invokeLater(() -> menu.show(tabela, e.getX(), e.getY()));
		}
	}

	/** The user sets the status by hand; this is a step of the history. */
	private void marcar(OPTipos novo) {
		int i = tabela.getSelectedRow();
		// Choosing the status the obligation already has records no step.
		if (i < 0 || ops.get(i).getTipo() == novo)
			return;
		// A step taken after undoing replaces what could be redone, so redo is emptied before the
		// step is recorded.
		gerExt.esvaziarRedoPilhas();
		// Recorded before setarStatusOP, because the old status is read from the obligation and
		// would be overwritten otherwise.
		gerExt.adicionandoSetValorOPHistorico(novo, ops.get(i).getTipo(), i);
		setarStatusOP(i, novo);
		gerExt.retornarTelaPrincipal().habilitarUndo();
	}

	/** Appends the obligations of one law application, all linked to the line of the law. */
	public void listarObrigacoes(LinkedList<ObrigacaoProva> obrigacoes, int linhaDaLei) {
		// The start is pushed even for an empty list; desfazer then pops it and removes nothing,
		// so every call stays one undoable listing.
		pilhas.getUltimasTelaLinha().push(ops.size());
		for (ObrigacaoProva op : obrigacoes) {
			ops.add(op);
			linhasLei.add(linhaDaLei);
			expandidas.add(false);
			// The new entry's index equals the row count, so mostrar appends a row instead of
			// overwriting one.
			mostrar(ops.size() - 1);
		}
	}

	/** Number the next listed obligation gets (obligations are numbered from 1). */
	public int getIdentificador() {
		return ops.size() + 1;
	}

	public LinkedList<ObrigacaoProva> getOps() {
		return ops;
	}

	/** Removes the obligations of the last listing. */
	public void desfazer() {
		int inicio = pilhas.getUltimasTelaLinha().pop();
		// After removeLast, ops.size() is the index of the entry just removed, so the same index
		// trims the other lists and the table. With five obligations and a listing that began at
		// 3, indexes 4 and then 3 are removed.
		while (ops.size() > inicio) {
			ops.removeLast();
			linhasLei.remove(ops.size());
			expandidas.remove(ops.size());
			modelo.removeRow(ops.size());
		}
	}

	/** Prints every obligation again, for example in a new markup. */
	public void novaTabela() {
		// Emptying the rows first makes every mostrar call append, rebuilding the table in order.
		modelo.setRowCount(0);
		for (int i = 0; i < ops.size(); i++)
			mostrar(i);
	}

	public void novaTela(ExternalManager gerExt) {
		this.gerExt = gerExt;
		ops.clear();
		linhasLei.clear();
		expandidas.clear();
		pilhas = new TelaObrigacaoStacks();
		modelo.setRowCount(0);
	}

	public void tirarSelecao() {
		tabela.clearSelection();
	}

	/**
	 * Switches obligation indiceOP between its plain and expanded form. An obligation without an
	 * expanded form stays plain. No step class records this display choice, so registrarHistorico
	 * has no effect.
	 */
	public void mudarFormatoImpressaoOP(int indiceOP, boolean registrarHistorico) {
		ObrigacaoProva op = ops.get(indiceOP);
		// An expanded term must exist and the manager must also accept the obligation as
		// expandable.
		if (op.getExtendido() != null && gerExt.isExpandible(op)) {
			expandidas.set(indiceOP, !expandidas.get(indiceOP));
			mostrar(indiceOP);
		}
	}

	public void setarStatusOP(int indiceOP, OPTipos tipo) {
		ops.get(indiceOP).setTipo(tipo);
		// Only the status column changes; the text and the row height stay as they are.
		modelo.setValueAt(status(tipo), indiceOP, 2);
	}

	// COD0726..COD0731 follow the order of OPTipos
	private String status(OPTipos tipo) {
		// The message code comes from the enum position: ordinal 0 gives "COD0726", ordinal 3
		// gives "COD0729".
		return gerExt.getMessage("COD07" + (26 + tipo.ordinal()));
	}

	// Prints row i (adding it when it is new), without relation annotations, since the obligations
	// share terms with the program.
	private void mostrar(int i) {
		ObrigacaoProva op = ops.get(i);
		// The markup is read from the main window at each print, so a change of markup shows on
		// the next call.
		String texto = Printer.printAll(expandidas.get(i) ? op.getExtendido() : op.getPredicado(),
				gerExt.retornarTelaPrincipal().getMark());
		Object[] linha = { i + 1, linhasLei.get(i), status(op.getTipo()), texto };
		// Rows are only appended at the end; any smaller index updates the existing row cell by
		// cell.
		if (i == modelo.getRowCount())
			modelo.addRow(linha);
		else
			for (int c = 0; c < linha.length; c++)
				modelo.setValueAt(linha[c], i, c);
		// The height fits every line of the text: three lines with a font height of 15 give 3 * 15
		// + 2 = 47 pixels.
		tabela.setRowHeight(i, texto.split("\n").length * tabela.getFontMetrics(tabela.getFont()).getHeight() + 2);
	}

	/** Multi-line cell for the obligation text. */
	private static class Celula extends JTextArea implements TableCellRenderer {
		/**
		 * One instance paints every cell of the column, so each call resets text, font and colours
		 * for the current cell, following the table's selection colours.
		 */
		public Component getTableCellRendererComponent(JTable t, Object valor, boolean selecionada, boolean foco, int l, int c) {
			setText((String) valor);
			setFont(t.getFont());
			setBackground(selecionada ? t.getSelectionBackground() : t.getBackground());
			setForeground(selecionada ? t.getSelectionForeground() : t.getForeground());
			return this;
		}
	}
}
