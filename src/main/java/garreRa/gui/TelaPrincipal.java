/*
 * Builds the main frame and turns menu, tool bar and combo-box events into calls on the manager,
 * then refreshes which items are enabled. Every action that changes the history ends in
 * habilitarUndo, which defers atualizarMenus so it reads the history after the manager has
 * recorded the step. The frame also keeps the current markup, read by the windows when they print,
 * and the undo and redo stacks of collected terms. Collecting goes through the name box: picking a
 * name calls coletar, which empties redo, records the collected term as a step and refreshes the
 * menus.
 */
package garreRa.gui;

import garreRa.core.ExternalManager;
import garreRa.core.util.TermoColetado;
import garreRa.gui.stacks.TelaPrincipalStacks;
import garreRa.util.ActionOrProcess;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.sourceforge.czt.session.Markup;

/**
 * Main window: the menus, a tool bar with the law box and the collect choice, a desktop holding the
 * development, code and obligation windows, and a status bar.
 */
public class TelaPrincipal extends JFrame {
	private ExternalManager gerExt;
	private CaixaLeis caixaLeis;
	/**
	 * Unicode is the starting markup, matching the radio item created as selected.
	 */
	private Markup mark = Markup.UNICODE;
	private TelaPrincipalStacks pilhas = new TelaPrincipalStacks();
	private JMenuBar barraMenu = new JMenuBar();
	/**
	 * Kept as fields because atualizarMenus enables them by the state of the history and the
	 * program.
	 */
	private JMenuItem desfazer, refazer, salvar, imprimir, normalizar;
	private JRadioButtonMenuItem latex, unicode;
	private JButton aplicar;
	private JComboBox<String> opcao, nomes = new JComboBox<String>();
	private JLabel status = new JLabel(" ");
	private JFileChooser chooser = new JFileChooser(".");

	public TelaPrincipal(ExternalManager gerExt, TelaDesenvolvimento telaDes, TelaCodigo telaCodigo,
			TelaObrigacao telaObrigacao, CaixaLeis caixaLeis) {
		super(gerExt.getMessage("COD0700"));
		this.gerExt = gerExt;
		this.caixaLeis = caixaLeis;
		// Sized before the windows are added, so no resize event reaches them while the manager
		// is still being built. The frame is only shown by the manager (inicializar).
		setSize(gerExt.getTamanhoHorizontal(), gerExt.getTamanhoVertical());
		setExtendedState(MAXIMIZED_BOTH);
		setDefaultCloseOperation(EXIT_ON_CLOSE);

		JMenu arquivo = menu("COD0701");
		item(arquivo, "COD0702", () -> abrir(true));
		item(arquivo, "COD0703", () -> {
			// After startingGUI the name box is emptied, so no name from before can be collected.
			gerExt.startingGUI();
			listarNomesTermsPara(new ArrayList<String>());
			habilitarUndo();
		});
		item(arquivo, "COD0704", () -> abrir(false));
		salvar = item(arquivo, "COD0705", () -> {
			String path = escolherArquivo("COD0722", "xml", true);
			// A cancelled chooser gives null and nothing is saved.
			if (path != null)
				gerExt.save(path);
		});
		arquivo.addSeparator();
		imprimir = item(arquivo, "COD0706", () -> new PrintOptionsFrame(gerExt).setVisible(true));
		arquivo.addSeparator();
		item(arquivo, "COD0707", () -> System.exit(0));

		JMenu editar = menu("COD0708");
		desfazer = item(editar, "COD0709", () -> {
			gerExt.desfazer();
			habilitarUndo();
		});
		// Ctrl+Z and Ctrl+Y reach undo and redo while the menu is closed, but only while the items
		// are enabled.
		desfazer.setAccelerator(KeyStroke.getKeyStroke("control Z"));
		refazer = item(editar, "COD0710", () -> {
			gerExt.refazer();
			habilitarUndo();
		});
		refazer.setAccelerator(KeyStroke.getKeyStroke("control Y"));

		JMenu exibir = menu("COD0711");
		latex = new JRadioButtonMenuItem(gerExt.getMessage("COD0712"));
		latex.addActionListener(e -> mudarMarkup(Markup.LATEX));
		unicode = new JRadioButtonMenuItem(gerExt.getMessage("COD0713"), true);
		unicode.addActionListener(e -> mudarMarkup(Markup.UNICODE));
		// The group keeps exactly one markup item selected.
		ButtonGroup grupo = new ButtonGroup();
		grupo.add(latex);
		grupo.add(unicode);
		exibir.add(latex);
		exibir.add(unicode);
		exibir.addSeparator();
		item(exibir, "COD0714", gerExt::maximizarTelas);
		item(exibir, "COD0715", gerExt::minimizarTelas);

		JMenu ferramentas = menu("COD0716");
		normalizar = item(ferramentas, "COD0717", gerExt::testNormalization);
		setJMenuBar(barraMenu);

		aplicar = new JButton(gerExt.getMessage("COD0288"));
		aplicar.addActionListener(e -> caixaLeis.aplicarLei());
		// Stays disabled until the manager calls HabilitarAplicarLei.
		aplicar.setEnabled(false);
		opcao = new JComboBox<String>(new String[] { gerExt.getMessage("COD0718"), gerExt.getMessage("COD0719") });
		opcao.setMaximumSize(opcao.getPreferredSize());
		// Switching between actions and processes relists the names, but only when a program is
		// loaded.
		opcao.addActionListener(e -> {
			if (gerExt.haveProgram())
				gerExt.updateCollectableTerms();
		});
		// The width comes from a fixed sample string, not from the longest name, so the tool bar
		// does not shift as the names change.
		nomes.setPrototypeDisplayValue("MMMMMMMMMMMMMMMMMMMMMMMM");
		nomes.setMaximumSize(nomes.getPreferredSize());
		// only Enter or a click chooses, not each move of the arrow keys
		nomes.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
		// choosing a name (the first entry is a placeholder) collects it
		nomes.addActionListener(e -> {
			if (nomes.getSelectedIndex() > 0) {
				String nome = (String) nomes.getSelectedItem();
				// Resetting to the placeholder lets the same name be chosen again; the event this
				// fires has index 0, fails the check above and does not recurse.
				nomes.setSelectedIndex(0);
				coletar(nome);
			}
		});
		JToolBar barra = new JToolBar();
		barra.setFloatable(false);
		barra.add(aplicar);
		barra.add(caixaLeis);
		barra.addSeparator();
		barra.add(new JLabel(gerExt.getMessage("COD0290") + ": "));
		barra.add(opcao);
		barra.add(nomes);
		barra.add(Box.createHorizontalGlue());

		JDesktopPane desktop = new JDesktopPane();
		desktop.add(telaDes);
		desktop.add(telaCodigo);
		desktop.add(telaObrigacao);
		status.setBorder(BorderFactory.createEtchedBorder());
		add(barra, BorderLayout.NORTH);
		add(desktop, BorderLayout.CENTER);
		add(status, BorderLayout.SOUTH);
		// Called directly, not deferred, so the menus start in the right state before the frame is
		// shown.
		atualizarMenus();
	}

	private JMenu menu(String cod) {
		JMenu menu = new JMenu(gerExt.getMessage(cod));
		barraMenu.add(menu);
		return menu;
	}

	private JMenuItem item(JMenu menu, String cod, Runnable acao) {
		JMenuItem item = new JMenuItem(gerExt.getMessage(cod));
		item.addActionListener(e -> acao.run());
		menu.add(item);
		return item;
	}

	private String escolherArquivo(String codFiltro, String extensao, boolean salvando) {
		// Clearing the filters first stops the .tex and .xml filters from piling up across calls.
		chooser.resetChoosableFileFilters();
		chooser.setFileFilter(new FileNameExtensionFilter(gerExt.getMessage(codFiltro), extensao));
		int opcaoArquivo = salvando ? chooser.showSaveDialog(this) : chooser.showOpenDialog(this);
		// Null when the user cancels or closes the chooser.
		return opcaoArquivo == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile().getPath() : null;
	}

	/** Opens a specification (.tex) or a saved development (.xml), after clearing a loaded one. */
	private void abrir(boolean especificacao) {
		String path = especificacao ? escolherArquivo("COD0721", "tex", false) : escolherArquivo("COD0722", "xml", false);
		if (path == null)
			return;
		// A loaded program is cleared first, so the new file does not add to it.
		if (gerExt.haveProgram())
			gerExt.startingGUI();
		if (especificacao)
			gerExt.openSpecification(path);
		else
			gerExt.openFile(path);
		// openSpecification always lists the actions; list what the option asks for
		if (gerExt.haveProgram())
			gerExt.updateCollectableTerms();
		else
			listarNomesTermsPara(new ArrayList<String>());
		habilitarUndo();
	}

	/** Collects the named action or process (as chosen by getOption) as a new step. */
	public void coletar(String nome) {
		gerExt.esvaziarRedoPilhas();
		// getOption decides which collector runs; its result is recorded as one step.
		gerExt.adicionarColetaAoHistorico(getOption() == ActionOrProcess.ACTIONS ? gerExt.coletarCodigoAcao(nome)
				: gerExt.coletarCodigoProcesso(nome));
		habilitarUndo();
	}

	private void mudarMarkup(Markup novo) {
		// Choosing the markup already active does nothing.
		if (novo != mark)
			gerExt.mudarMarkup(novo);
	}

	/**
	 * Shows the development in a new markup: every step, the undone ones included, is undone, the
	 * original program is shown again and the steps are redone, all while the manager is "changing
	 * format", so the relation annotations are rebuilt for the new lines. The undone steps are then
	 * undone again, and the history takes the new lines and markup.
	 */
	public void this_MudarExibicao(Markup novo) {
		// Set first, so every reprint during the replay uses the new markup through getMark; the
		// radio item is selected here too for calls that do not come from the menu.
		mark = novo;
		(novo == Markup.LATEX ? latex : unicode).setSelected(true);
		gerExt.setMundandoFormato(true);
		int desfeitos = 0, passos = 0;
		// desfeitos counts the undone steps redone here, so the same number can be undone again at
		// the end.
		for (; !gerExt.isRedoHistoricoEmpty(); desfeitos++)
			gerExt.refazer();
		// Undoes down to the first step, the loading of the specification, counting in passos.
		// With three applied steps and two undone, the loops make two redos, five undos, five
		// redos and two undos.
		for (; gerExt.getSizeOfHistorico() > 1; passos++)
			gerExt.desfazer();
		gerExt.MudandoProgramaOriginal();
		for (; passos > 0; passos--)
			gerExt.refazer();
		for (; desfeitos > 0; desfeitos--)
			gerExt.desfazer();
		// Cleared only after all replays, so every replayed step is reprinted as a format change.
		gerExt.setMundandoFormato(false);
		habilitarUndo();
		gerExt.atualizarHistorico(gerExt.getTermosAplicados(), novo);
	}

	public Markup getMark() {
		return mark;
	}

	public ActionOrProcess getOption() {
		// Index 1 means processes; index 0, or no selection, means actions.
		return opcao.getSelectedIndex() == 1 ? ActionOrProcess.PROCESSES : ActionOrProcess.ACTIONS;
	}

	public void listarNomesTermsPara(List<String> nomesTermos) {
		// Replaces the whole list; an empty list leaves the box with no entries.
		nomes.setModel(new DefaultComboBoxModel<String>(nomesTermos.toArray(new String[0])));
	}

	/**
	 * Updates undo, redo and the menus that need a program. Deferred, because the manager calls it
	 * before it records the step it is doing.
	 */
	public void habilitarUndo() {
		SwingUtilities.invokeLater(this::atualizarMenus);
	}

	// undo keeps the loading of the specification, the first step
	private void atualizarMenus() {
		// More than one entry is needed, since the first one is never undone.
		desfazer.setEnabled(gerExt.getSizeOfHistorico() > 1);
		refazer.setEnabled(!gerExt.isRedoHistoricoEmpty());
		boolean programa = gerExt.haveProgram();
		salvar.setEnabled(programa);
		imprimir.setEnabled(programa);
		normalizar.setEnabled(programa);
	}

	public void HabilitarAplicarLei() {
		aplicar.setEnabled(true);
	}

	public void DesabilitarAplicarLei() {
		aplicar.setEnabled(false);
	}

	/**
	 * texto must not be null, since isEmpty is called on it.
	 */
	public void setarStatus(String texto) {
		// a blank keeps the height of the status bar
		status.setText(texto.isEmpty() ? " " : texto);
	}

	/**
	 * The same stacks object is returned each time, so callers change the frame's stacks directly.
	 */
	public TelaPrincipalStacks getPilhas() {
		return pilhas;
	}

	public Stack<TermoColetado> getUndoAcoesColetadas() {
		return pilhas.getUndoAcoesColetadas();
	}

	public Stack<TermoColetado> getRedoAcoesColetadas() {
		return pilhas.getRedoAcoesColetadas();
	}

	/**
	 * Clears both stacks of collected terms; esvaziarRedoPilhas clears only redo, as a new step
	 * needs.
	 */
	public void esvaziarPilhas() {
		pilhas.getUndoAcoesColetadas().clear();
		pilhas.getRedoAcoesColetadas().clear();
	}

	public void esvaziarRedoPilhas() {
		pilhas.getRedoAcoesColetadas().clear();
	}

	/** Starts the program in English, with the windows sized for the screen. */
	public static void main(String[] args) {
		// The manager and every window are built on the event thread; the screen size is passed
		// before inicializar so the windows are sized from it.
		SwingUtilities.invokeLater(() -> {
			ExternalManager gerExt = new ExternalManager("en", "US");
			Dimension tela = Toolkit.getDefaultToolkit().getScreenSize();
			gerExt.setTamanhoMonitor(tela.width, tela.height);
			gerExt.inicializar();
		});
	}
}
