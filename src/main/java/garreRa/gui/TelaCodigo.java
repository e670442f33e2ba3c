/*
 * Internal frame with a read-only text area that shows the current program, printed in the main
 * window's markup. setarTela refreshes the text, and novaTela rebinds the frame to a new manager.
 */
package garreRa.gui;

import garreRa.core.ExternalManager;
import garreRa.core.print.Printer;

import java.awt.Font;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import net.sourceforge.czt.base.ast.Term;

/**
 * Window with the whole current program, printed in the markup of the main window.
 */
public class TelaCodigo extends JInternalFrame {
	private ExternalManager gerExt;
	private JTextArea texto = new JTextArea();

	public TelaCodigo(ExternalManager gerExt) {
		// resizable, maximizable and iconifiable, but not closable, like the development window
		super(gerExt.getMessage("COD0013"), true, false, true, true);
		this.gerExt = gerExt;
		// position and size proportional to an 800x600 screen, right of the development window
		setLocation(gerExt.getTamanhoHorizontal() * 535 / 800, gerExt.getTamanhoVertical() * 6 / 600);
		setSize(gerExt.getTamanhoHorizontal() * 255 / 800, gerExt.getTamanhoVertical() * 300 / 600);
		texto.setEditable(false);
		texto.setFont(new Font("CZT", Font.PLAIN, 12));
		add(new JScrollPane(texto));
	}

	/**
	 * Shows the program; null shows nothing. The print does not touch the relation annotations of
	 * the development.
	 */
	public void setarTela(Term programa) {
		texto.setText(programa == null ? "" : Printer.printAll(programa, gerExt.retornarTelaPrincipal().getMark()));
		// Moves the caret to the start, so each program is shown from the top.
		texto.setCaretPosition(0);
	}

	public void novaTela(ExternalManager gerExt) {
		// Swaps the manager used for later prints and clears the text, so nothing from the
		// previous program remains.
		this.gerExt = gerExt;
		texto.setText("");
	}
}
