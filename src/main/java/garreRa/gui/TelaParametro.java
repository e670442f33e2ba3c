/*
 * Asks the user for one law parameter in a modal dialog. mostrarTelaParametro relabels and shows
 * it and blocks until OK or Cancel closes it; OK copies the field into argumento, which
 * getArgument then returns.
 */
package garreRa.gui;

import garreRa.core.ExternalManager;
import garreRa.util.CodigoParametro;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Modal dialog asking for the value (LaTeX text) of one parameter of the law being applied.
 */
public class TelaParametro extends JDialog {
	private ExternalManager gerExt;
	private JLabel rotulo = new JLabel();
	private JTextField campo = new JTextField(40);
	private String argumento;

	public TelaParametro(ExternalManager gerExt) {
		// Modal with the main window as owner, so setVisible in mostrarTelaParametro does not
		// return until dispose is called.
		super(gerExt.retornarTelaPrincipal(), gerExt.getMessage("COD0757"), true);
		this.gerExt = gerExt;
		JButton ok = new JButton(gerExt.getMessage("COD0072"));
		ok.addActionListener(e -> {
			argumento = campo.getText();
			dispose();
		});
		JButton cancelar = new JButton(gerExt.getMessage("COD0759"));
		// Cancelling, like closing the window, disposes without touching argumento.
		cancelar.addActionListener(e -> dispose());
		JPanel botoes = new JPanel();
		botoes.add(ok);
		botoes.add(cancelar);
		JPanel painel = new JPanel(new BorderLayout(5, 5));
		painel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		painel.add(rotulo, BorderLayout.NORTH);
		painel.add(campo, BorderLayout.CENTER);
		painel.add(botoes, BorderLayout.SOUTH);
		setContentPane(painel);
		// Enter in the text field presses OK.
		getRootPane().setDefaultButton(ok);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	/** Shows the prompt and returns when the user has answered; getArgument then has the answer. */
	public void mostrarTelaParametro(CodigoParametro tipo, String nomeJoker) {
		// COD0740..COD0755 name the kinds, in the order of CodigoParametro
		rotulo.setText(gerExt.getMessage("COD0758") + " " + nomeJoker + " ("
				+ gerExt.getMessage("COD07" + (40 + tipo.ordinal())) + ")");
		// Packed after the label is set, so the dialog fits this label; the kind's code comes from
		// its ordinal, e.g. ordinal 2 gives "COD0742".
		pack();
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	/** The text entered, or null when the dialog was cancelled. */
	public String getArgument() {
		return argumento;
	}
}
