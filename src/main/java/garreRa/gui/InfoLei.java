/*
 * Dialog that shows a law's name, its transformation symbol, both of its sides and its provisos.
 * The constructor has the manager print each part, and the manager calls back setAntes, setDepois
 * and setObrigacoes on this dialog. The constructor then lays out the three text areas in one
 * column under the name label.
 */
package garreRa.gui;

import garreRa.core.ExternalManager;
import garreRa.core.print.Printer;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import net.sourceforge.czt.circus.ast.Transformation;
import net.sourceforge.czt.circus.util.CircusString;
import net.sourceforge.czt.circuspatt.util.CircusLaw;

/**
 * Dialog with the details of a law: its name, its two sides and its provisos, printed by the
 * manager in the current markup.
 */
public class InfoLei extends JDialog {
	/**
	 * These fields are initialised right after the JDialog constructor runs and before the rest of
	 * the body, so the areas exist when the manager calls back into them.
	 */
	private JTextArea antes = area(), depois = area(), obrigacoes = area();

	public InfoLei(CircusLaw lei, ExternalManager gerExt) {
		super(gerExt.retornarTelaPrincipal(), gerExt.getMessage("COD0287"));
		// the law's terms are not part of the development: no relation annotations on them
		boolean rels = Printer.inserirRelsAnn;
		Printer.inserirRelsAnn = false;
		try {
			gerExt.setarAntesDaLei(lei, this);
			gerExt.setarDepoisDaLei(lei, this);
			gerExt.setarObrigacoesDaLei(lei, this);
		} finally {
			Printer.inserirRelsAnn = rels;
		}
		Transformation tipo = gerExt.getType(lei);
		// Equivalence shows an equals sign, Refinement shows the refinement sign, and any other
		// transformation shows the simulation sign.
		String simbolo = tipo.equals(Transformation.Equivalence) ? CircusString.EQUALS
				: tipo.equals(Transformation.Refinement) ? CircusString.CIRCREFINES : CircusString.CIRCSIMULATES;
		JLabel nome = new JLabel(gerExt.getMessage("COD0286") + ": " + lei.getName() + "   (" + simbolo + ")");
		nome.setFont(new Font("CZT", Font.BOLD, 12));
		// Zero rows and one column stack the three sections at equal heights with a five-pixel
		// gap.
		JPanel lados = new JPanel(new GridLayout(0, 1, 5, 5));
		lados.add(secao(gerExt.getMessage("COD0738"), antes));
		lados.add(secao(gerExt.getMessage("COD0739"), depois));
		lados.add(secao(gerExt.getMessage("COD0756"), obrigacoes));
		JPanel painel = new JPanel(new BorderLayout(5, 5));
		painel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		painel.add(nome, BorderLayout.NORTH);
		painel.add(lados, BorderLayout.CENTER);
		setContentPane(painel);
		// The dialog is placed and sized in proportion to the screen: on a 1000 by 800 screen it
		// sits at (200, 120) with a size of 450 by 480.
		setLocation(gerExt.getTamanhoHorizontal() * 20 / 100, gerExt.getTamanhoVertical() * 15 / 100);
		setSize(gerExt.getTamanhoHorizontal() * 45 / 100, gerExt.getTamanhoVertical() * 60 / 100);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	private static JTextArea area() {
		JTextArea area = new JTextArea();
		area.setEditable(false);
		area.setFont(new Font("CZT", Font.PLAIN, 12));
		return area;
	}

	private static JPanel secao(String titulo, JTextArea area) {
		JPanel secao = new JPanel(new BorderLayout());
		secao.add(new JLabel(titulo), BorderLayout.NORTH);
		secao.add(new JScrollPane(area), BorderLayout.CENTER);
		return secao;
	}

	public void setAntes(String[] linhas) {
		antes.setText(String.join("\n", linhas));
	}

	public void setDepois(String[] linhas) {
		depois.setText(String.join("\n", linhas));
	}

	/** Appends proviso number numero. */
	public void setObrigacoes(String[] linhas, int numero) {
		// Continuation lines are indented five spaces under the number: numero 2 with lines a and
		// b appends "2)  a", a newline, "     b" and a final newline.
		obrigacoes.append(numero + ")  " + String.join("\n     ", linhas) + "\n");
	}
}
