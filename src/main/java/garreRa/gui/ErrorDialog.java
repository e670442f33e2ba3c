package garreRa.gui;

import garreRa.core.ExternalManager;
import garreRa.util.SchemaUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * This class extends the JDialog class in order to handle the building of error
 * dialogs
 * 
 * 
 */
public class ErrorDialog extends JDialog {

	/**
	 * serial ID for error dialogs
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The error message to be displayed
	 */
	private String errorMessage = "";

	/**
	 * the path of the current file
	 */
	private String path;
	
	/**
	 * The String with the error information
	 */
	private String errorStackTrace = "";
	
	/**
	 * Title of the dialog
	 */
	private String titulo;

	/**
	 * parameter which indicates if the 
	 * details of error will be showed
	 */
	private boolean withStackDetails = false;

	/**
	 * The interface to handle the current information
	 */
	ExternalManager gerInterface;

	/**
	 * The field of the file with error
	 */
	JLabel arquivo; 
	
	/**
	 * The erros description
	 */
	JLabel erros;
	
	/**
	 * The field to the path of the current file
	 */
	JTextField campoArquivo; 
	
	/**
	 * The field with the erros messages
	 */
	JTextArea campoErros;
	
	/**
	 * The scrollPane which control limit of erros
	 */
	JScrollPane errorField;
	
	/**
	 * The ok button of erros
	 */
	JButton ok;
	
	/**
	 * The details button
	 */
	JButton details;
	
	/**
	 * The label with stackTrace
	 */
	JLabel stackTrace;
	
	/**
	 * The details field
	 */
	JTextArea detailsField;

	/**
	 * Constructor of dialog
	 * 
	 * @param gerExt
	 *            the interface to control the dialog
	 * @param arquivo
	 *            the path to the current arquivo
	 * @param erro
	 *            the error message
	 * @param stackError
	 *            the stack trace of the error
	 * @param title
	 * 			  the title of this dialog
	 */
	public ErrorDialog(ExternalManager gerExt, String arquivo, String erro, String stackError, String title) {

		// The manager's main window is the owner. All fields are stored before jbInit because the
		// layout and the texts read them.
		super(gerExt.retornarTelaPrincipal());
		this.path = arquivo;
		this.errorMessage = erro;
		this.gerInterface = gerExt;
		this.errorStackTrace = stackError;
		this.titulo = title;
		this.jbInit();
	}

	/**
	 * Initialize the component of the dialog
	 */
	private void jbInit() 
	{
		// Width of the widest line, capped at 70% of the horizontal size. With size 1000 and a
		// widest line of 900, tam is 700 and the dialog is 730 wide.
		int tam = getMaxTam();

		if (tam > 0.7 * gerInterface.getTamanhoHorizontal())
			tam = (7 * gerInterface.getTamanhoHorizontal()) / 10;
		
		this.setTitle(titulo);
		
		this.setLocation((5 * gerInterface.getTamanhoHorizontal()) / 100,
				(10 * gerInterface.getTamanhoVertical()) / 100);

		this.setSize(tam + 30, (50 * gerInterface.getTamanhoVertical()) / 100);
		this.setResizable(false);
		// With no layout manager, every component below is placed by absolute size and location.
		// Moving one means adjusting those placed relative to it.
		this.setLayout(null);

		
		arquivo = new JLabel(gerInterface.getMessage("COD0511"));
		arquivo.setSize(90, 20);
		arquivo.setLocation(10, 10);

		campoArquivo = new JTextField(path);
		campoArquivo.setEditable(false);
		campoArquivo.setSize(tam + 5, 25);
		campoArquivo.setLocation(10, 35);
		campoArquivo.setBackground(SystemColor.WHITE);

		erros = new JLabel(gerInterface.getMessage("COD0517"));
		erros.setSize(90, 20);
		erros.setLocation(10, 60);

		campoErros = new JTextArea(this.exibirErrors());
		campoErros.setEditable(false);
		campoErros.setBackground(SystemColor.WHITE);
		campoErros.setForeground(SystemColor.RED);
		
		errorField = new JScrollPane(campoErros);
		errorField.setLocation(10, 85);
		errorField.setSize(tam + 5, 210);

		JSeparator sep = new JSeparator(JSeparator.HORIZONTAL);
		sep.setSize(tam + 5, 20);
		sep.setLocation(10, 305);
		sep.setForeground(Color.BLACK);

		ok = new JButton(gerInterface.getMessage("COD0072"));
		ok.setBackground(this.getBackground());
		ok.setFont(new Font("Dialog", Font.BOLD, 12));
		ok.setSize(70, 20);
		// The x of ok depends on getWidth(), so setSize above must run first. The details button
		// sits 80 px to the right of ok, and the stack-trace parts are stacked below it.
		ok.setLocation(this.getWidth() - 210, 315);
		ok.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				ok_actionPerformed(e);
			}
		});

		details = new JButton(gerInterface.getMessage("COD0518"));
		details.setSize(110, 20);
		details.setLocation(ok.getX() + 80, ok.getY());
		details.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				details_actionPerformed(e);
			}
		});
		
		// The stack-trace separator starts at y 345 and the trace area ends at 460, so whether
		// they are visible depends on the dialog height. details_actionPerformed adds 150 px to
		// reveal them.
		JSeparator sepToDetails = new JSeparator(JSeparator.HORIZONTAL);
		sepToDetails.setSize(getWidth() - 25, 20);
		sepToDetails.setLocation(10, details.getY() + 10 + details.getHeight());
		sepToDetails.setForeground(Color.BLACK);
				
		stackTrace = new JLabel("StackTrace:");
		stackTrace.setSize(90, 20);
		stackTrace.setLocation(10, sepToDetails.getY() + 10);

		detailsField = new JTextArea(errorStackTrace);
		detailsField.setEditable(false);
		detailsField.setBackground(SystemColor.WHITE);
		detailsField.setForeground(SystemColor.RED);
				
		JScrollPane traceField = new JScrollPane(detailsField);
		traceField.setLocation(10, stackTrace.getY() + 5 + stackTrace.getHeight());
		traceField.setSize(errorField.getWidth(), 80);
		
		this.add(arquivo);
		this.add(campoArquivo);
		this.add(sepToDetails);
		this.add(stackTrace);
		this.add(traceField);
		this.add(erros);
		this.add(errorField);
		this.add(sep);
		this.add(ok);
		this.add(details);
		
		
	}

	/**
	 * Treat the action performed by details button
	 * @param e ActionEvent in which the method is invoked 
	 */
	protected void details_actionPerformed(ActionEvent e) {
		
		// Height grows and shrinks by the same 150 px as the label flips. Both branches must stay
		// in step or the dialog size drifts.
		if(!withStackDetails)
		{
			this.setSize(this.getWidth(), this.getHeight()+ 150);
			withStackDetails = true;
			details.setText(gerInterface.getMessage("COD0519"));
		}
		else
		{
			this.setSize(this.getWidth(), this.getHeight()- 150);
			withStackDetails = false;
			details.setText(gerInterface.getMessage("COD0518"));
		}
	}
	
	/**
	 * Treat the action performed by the ok button
	 * @param e ActionEvent in which the method is invoked 
	 */
	protected void ok_actionPerformed(ActionEvent e)
	{
		// Only hidden, not disposed, so it can be shown again with the same content.
		this.setVisible(false);
	}

	/**
	 * Get the size of the biggest String to be displayed
	 * 
	 * @return the biggest String size of the messages to be displayed
	 */
	private int getMaxTam() {

		int max = 0;

		// Starting from the path's width means the file line counts toward the widest line.
		max = SchemaUtils.getWidthOfString(path, this.getFont());

		String errors = this.exibirErrors();

		String[] strs = errors.split("\n");

		for (int i = 0; i < strs.length; i++) 
		{
			if (SchemaUtils.getWidthOfString(strs[i], this.getFont()) > max) 
			{
				max = SchemaUtils.getWidthOfString(strs[i], this.getFont());
			}
		}

		return max;
	}

	/**
	 * Allows to see the information of error
	 * 
	 * @return the string with the error information
	 */
	protected String exibirErrors() 
	{

		String completeText = "";

		// A quote followed by the file path is dropped together with the path. In that case i
		// jumps path.length()+1 ahead to the closing quote, and the loop's i++ then passes it.
		// With path a.tex, the message x "a.tex" y becomes x  y. Any other quote is kept.
		for (int i = 0; i < errorMessage.length(); i++) 
		{

			if (errorMessage.charAt(i) == '\"') 
			{
				String split = errorMessage.substring(i + 1);
				
				// skip the quoted file path
				if(split.startsWith(path))
				{
					i = i + path.length()+1;
				}
				else 
					completeText += errorMessage.charAt(i);
			} 
			else
				completeText += errorMessage.charAt(i);
		}
		
		return completeText;
	}

}
