/*
 * A dialog of checkboxes chooses which sections of a LaTeX report to build from the program held
 * by the ExternalManager: original specification, development, proof obligations, comments and
 * code. Each checkbox listener only updates a boolean or DocCommentsType field. The
 * proof-obligation and comment listeners also grow or shrink the null-layout window and move the
 * controls below. Pressing OK reads those fields and appends a preamble and each chosen section,
 * in a fixed order, to one StringBuffer, splitting long listings into pages through DefinindoPags.
 * It then saves the result as a .tex file beside copies of the style files. The specification and
 * development sections have the manager undo the program history before they print and redo it
 * afterwards, so the later code section sees the current program again.
 */
package garreRa.gui;

import garreRa.core.ExternalManager;
import garreRa.core.print.Printer;
import garreRa.core.util.Text;
import garreRa.util.DocCommentsType;
import garreRa.util.docgenerator.DocumentGenerator;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Stack;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Holds the user's choices between openings of the dialog: cancel only hides it, so a reused
 * instance keeps the last checkbox states and fields.
 */
public class PrintOptionsFrame extends JDialog {
	
	/**
	 * Each flag mirrors one checkbox and is read only when OK is pressed; the constructor sets
	 * them to match the boxes, which jbInit creates already ticked.
	 */
	private boolean code;
	private boolean originalSpec;
	private boolean des;
	
	/**
	 * Comment placement: NENHUM when the comment box is cleared, otherwise the radio choice among
	 * list, before-line and after-line.
	 */
	private DocCommentsType comment;
	private boolean proofOb;
	private boolean formaExpandida;
	
	/**
	 * Listing lines per page passed to DefinindoPags; environment begin and end lines do not count
	 * toward it.
	 */
	private static final int numeroIdealPorpags = 44;
	private int restoPag = 0;
	private ButtonGroup comentarios = new ButtonGroup();
	private ButtonGroup opsGroup = new ButtonGroup();
	
	/**
	 * Extra height taken by the three comment placement boxes (20 + 20 + 20 + 40 = 100 pixels). It
	 * is added when they are shown and subtracted again by OriginalFrame.
	 */
	int aumento;
	JLabel apresentacao;
	JCheckBox oriSpecBox;
	JCheckBox desBox;
	JCheckBox proofObBox;
	JCheckBox expandedBox;
	JCheckBox notExpandedBox;
	JCheckBox commentBox;
	JCheckBox commentBeforeBox;
	JCheckBox commentAfterBox;
	JCheckBox commentAtListBox;
	JCheckBox codBox;
	JButton ok;
	JButton cancel;
	JFileChooser chooser = new JFileChooser();
	
	ExternalManager gerInterface;
	
	/**
	 * Five-space indent put before every proof-obligation table row so the tabular body stands out
	 * in the .tex source.
	 */
	private static final String BRANCO = "     ";

	public PrintOptionsFrame(ExternalManager gerExt) {
		super(gerExt.retornarTelaPrincipal());
		
		gerInterface = gerExt;
		
		// These defaults must agree with the initial checkbox states in jbInit, because the
		// listeners only fire on later changes.
		originalSpec = true;
		code = true;
		des = true;
		proofOb = true;
		formaExpandida = false;
		
		comment = DocCommentsType.EM_LISTA;
		jbInit();
	}
	
	/**
	 * Builds the controls with absolute pixel positions, each 20 pixels high and 10 pixels below
	 * the one above. Later listeners shift these same coordinates, so moving a control here means
	 * updating the shift arithmetic too.
	 */
	private void jbInit() {
		setTitle( retornarMensagens("COD0007") );
		
		// Sized from the manager's screen dimensions: with 1000 by 800, the dialog sits at (150,
		// 160) and starts 250 by 328 before the comment options add their height.
		setLocation(gerInterface.getTamanhoHorizontal() * 15 / 100, gerInterface.getTamanhoVertical() * 20 /100);
		setSize(gerInterface.getTamanhoHorizontal() * 25 / 100, gerInterface.getTamanhoVertical() * 41 / 100);
		
		// With no layout manager, nothing repositions controls on resize or when boxes are added
		// or removed; every move is done by hand.
		setLayout(null);
		setResizable(false);
		
		apresentacao = new JLabel(retornarMensagens("COD0522"));
		apresentacao.setToolTipText(retornarMensagens("COD0523"));
		apresentacao.setLocation(10, 10);
		apresentacao.setSize(getWidth(), 20);
		
		oriSpecBox = new JCheckBox(retornarMensagens("COD0524"),
										true);
		oriSpecBox.setLocation(apresentacao.getX(),
							   apresentacao.getY() + apresentacao.getHeight() + 10);
		oriSpecBox.setSize(getWidth(), 20);
		oriSpecBox.addItemListener( new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				oriSpecBox_ItemStateChanged(e);
			}
		});
		
		desBox = new JCheckBox(retornarMensagens("COD0001"), true);
		desBox.setLocation(oriSpecBox.getX(),
						   oriSpecBox.getY() + oriSpecBox.getHeight() + 10);
		desBox.setSize(getWidth(), 20);
		desBox.addItemListener( new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				desBox_ItemStateChanged(e);
			}
		});
		
		proofObBox = new JCheckBox(retornarMensagens("COD0525"), true);
		proofObBox.setLocation(desBox.getX(),
							   desBox.getY() + desBox.getHeight() + 10);
		proofObBox.setSize(getWidth(), 20);
		proofObBox.addItemListener( new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				proofObBox_ItemStateChanged(e);
			}
		});
		
		// Indented 20 pixels under the proof-obligation box because it and expandedBox form a
		// sub-choice that is shown only while proof obligations are selected.
		notExpandedBox = new JCheckBox(retornarMensagens("COD0595"), true);
		notExpandedBox.setLocation(proofObBox.getX()+20,
								   proofObBox.getY() + proofObBox.getHeight() + 10);
		notExpandedBox.setSize(getWidth(), 20);
		notExpandedBox.addItemListener( new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				OPsOption_ItemStateChanged(e);
			}
		});
		
		expandedBox = new JCheckBox(retornarMensagens("COD0596"));
		expandedBox.setLocation(notExpandedBox.getX(),
								notExpandedBox.getY()+notExpandedBox.getHeight() + 10);
		expandedBox.setSize(getWidth(), 20);
		expandedBox.addItemListener( new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				OPsOption_ItemStateChanged(e);
			}
		});
		
		// Placed below expandedBox, not proofObBox, so the proof-obligation sub-choice fits
		// between them; proofObBox_ItemStateChanged shifts it by that gap.
		codBox = new JCheckBox(retornarMensagens("COD0083"), true);
		codBox.setLocation(proofObBox.getX(),
						   expandedBox.getY()+expandedBox.getHeight() + 10);
		codBox.setSize(getWidth(), 20);
		codBox.addItemListener( new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				codBox_ItemStateChanged(e);
			}
		});
		
		commentBox = new JCheckBox(retornarMensagens("COD0279"), true);
		commentBox.setLocation(proofObBox.getX(),
							   codBox.getY() + codBox.getHeight() + 10);
		commentBox.setSize(getWidth(), 20);
		commentBox.addItemListener( new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				commentBox_ItemStateChanged(e);
			}
		});
		
		
		ok = new JButton(gerInterface.getMessage("COD0072"));
		ok.setBackground( getBackground() );
		ok.setFont(new Font( "Dialog" , Font.BOLD, 12));
		ok.setLocation( commentBox.getX() + 65,
						commentBox.getY() + commentBox.getHeight() + 10 );
		ok.setSize(70, 20 );
		ok.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Any failure while building or saving shows an error dialog and leaves this
				// dialog open, because setVisible(false) at the end of ok_actionPerformed is never
				// reached.
				try {
					ok_actionPerformed(e);
				} catch (Exception e1) {
					JOptionPane.showMessageDialog( null,
							retornarMensagens("COD0599"),
							"Error",
							JOptionPane.ERROR_MESSAGE );
					e1.printStackTrace();
				}
			}
		});
		
		cancel = new JButton("Cancel");
		cancel.setLocation(ok.getX() + ok.getWidth() + 10 ,
						   ok.getY() );
		cancel.setSize(80, 20);
		cancel.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancel_actionPerformed(e);
			}
		});
		
		add( apresentacao );
		add( oriSpecBox );
		add( desBox );
		add( proofObBox );
		add( codBox );
		add( commentBox );
		add( ok );
		add( cancel );
		
		// Starts at the y where the OK button was first placed; the buttons are moved down by
		// aumento below so these three boxes fit above them.
		commentAtListBox = new JCheckBox(retornarMensagens("COD0526"), true);
		commentAtListBox.setLocation(commentBox.getX() + 20, 
									commentBox.getY() + commentBox.getHeight() + 10);
		commentAtListBox.setSize(getWidth(), 20);
		commentAtListBox.addItemListener( new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				commentOptionsBox_ItemStateChanged(e);
			}
		});
		
		commentBeforeBox = new JCheckBox(retornarMensagens("COD0527"));
		commentBeforeBox.setLocation(commentAtListBox.getX(),
									commentAtListBox.getY() + commentAtListBox.getHeight() + 10);
		commentBeforeBox.setSize(getWidth(), 20);
		commentBeforeBox.addItemListener( new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				commentOptionsBox_ItemStateChanged(e);
			}
		});
		
			
		commentAfterBox = new JCheckBox(retornarMensagens("COD0528"));
		commentAfterBox.setLocation(commentBeforeBox.getX(),
									commentBeforeBox.getY() + commentBeforeBox.getHeight() + 10);
		commentAfterBox.setSize(getWidth(), 20);
		commentAfterBox.addItemListener( new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				commentOptionsBox_ItemStateChanged(e);
			}
		});
		
		// Uses the same formula as commentBox_ItemStateChanged, so showing and hiding the options
		// always moves by the same 100 pixels.
		aumento = commentAtListBox.getHeight()+commentBeforeBox.getHeight()+commentAfterBox.getHeight() + 40;
		setSize(getWidth(), getHeight()+aumento);
		ok.setLocation(ok.getX(), ok.getY()+aumento);
		cancel.setLocation(cancel.getX(), cancel.getY()+aumento);

		
		add( commentAtListBox );
		add( commentBeforeBox );
		add( commentAfterBox );
		add(expandedBox);
		add(notExpandedBox);		
		repaint();		
		
		// The button groups make each set behave as radio buttons: selecting one deselects the
		// others in its group.
		comentarios.add(commentAtListBox);
		comentarios.add(commentBeforeBox);
		comentarios.add(commentAfterBox);
		opsGroup.add(expandedBox);
		opsGroup.add(notExpandedBox);
	}
	
	/**
	 * Only SELECTED events count; the DESELECTED event fired on the other box of the group is
	 * ignored, so the flag follows the newly chosen box.
	 */
	protected void OPsOption_ItemStateChanged(ItemEvent e) {
		if(e.getStateChange() == ItemEvent.SELECTED)
			if(e.getSource() == expandedBox)
				formaExpandida = true;
			else if(e.getSource() == notExpandedBox)
				formaExpandida = false;
	}

	protected void codBox_ItemStateChanged(ItemEvent e) {
		if(e.getStateChange()==ItemEvent.SELECTED)
			code = true;
		else
			code = false;
	}

	/**
	 * Shifts everything below the sub-choice by 60 pixels (two 20-pixel boxes plus 20 of spacing)
	 * and resizes the window by the same amount. The comment option boxes move even while removed,
	 * so they land in the right place when re-added.
	 */
	protected void proofObBox_ItemStateChanged(ItemEvent e) {
		int aumentoJanela = notExpandedBox.getHeight() + expandedBox.getHeight() + 20;
		if(e.getStateChange() == ItemEvent.SELECTED){
			proofOb = true;
			setSize(getWidth(), getHeight()+aumentoJanela);			
			codBox.setLocation(codBox.getX(), codBox.getY()+aumentoJanela);
			commentBox.setLocation(commentBox.getX(), commentBox.getY()+aumentoJanela);
			commentAtListBox.setLocation(commentAtListBox.getX(), commentAtListBox.getY()+aumentoJanela);
			commentBeforeBox.setLocation(commentBeforeBox.getX(), commentBeforeBox.getY()+aumentoJanela);
			commentAfterBox.setLocation(commentAfterBox.getX(), commentAfterBox.getY()+aumentoJanela);
			ok.setLocation(ok.getX(), ok.getY()+aumentoJanela);
			cancel.setLocation(cancel.getX(), cancel.getY()+aumentoJanela);
			add(notExpandedBox);
			add(expandedBox);
			
			
			
		} else {
			proofOb = false;
			
			setSize(getWidth(), getHeight()-aumentoJanela);			
			codBox.setLocation(codBox.getX(), codBox.getY()-aumentoJanela);
			commentBox.setLocation(commentBox.getX(), commentBox.getY()-aumentoJanela);
			commentAtListBox.setLocation(commentAtListBox.getX(), commentAtListBox.getY()-aumentoJanela);
			commentBeforeBox.setLocation(commentBeforeBox.getX(), commentBeforeBox.getY()-aumentoJanela);
			commentAfterBox.setLocation(commentAfterBox.getX(), commentAfterBox.getY()-aumentoJanela);
			ok.setLocation(ok.getX(), ok.getY()-aumentoJanela);
			cancel.setLocation(cancel.getX(), cancel.getY()-aumentoJanela);
			remove(notExpandedBox);
			remove(expandedBox);			
		}
	}

	protected void desBox_ItemStateChanged(ItemEvent e) {
		if(e.getStateChange()==ItemEvent.SELECTED)
			des = true;
		else
			des = false;
	}

	protected void oriSpecBox_ItemStateChanged(ItemEvent e) {
		if(e.getStateChange()==ItemEvent.SELECTED)
			originalSpec = true;
		else
			originalSpec = false;
	}

	/**
	 * Re-adding the boxes restores them at their old coordinates, which
	 * proofObBox_ItemStateChanged kept up to date while they were hidden; only the window and
	 * buttons move here.
	 */
	protected void commentBox_ItemStateChanged(ItemEvent e) {
		if(e.getStateChange()==ItemEvent.SELECTED) {
			aumento = commentAtListBox.getHeight()+commentBeforeBox.getHeight()+commentAfterBox.getHeight() + 40;
			setSize(getWidth(), getHeight()+aumento);
			ok.setLocation(ok.getX(), ok.getY()+aumento);
			cancel.setLocation(cancel.getX(), cancel.getY()+aumento);
			add( commentAtListBox );
			add( commentBeforeBox );
			add( commentAfterBox );
			repaint();
			
			comentarios.add(commentAtListBox);
			comentarios.add(commentBeforeBox);
			comentarios.add(commentAfterBox);
			// The placement shown as selected is the one used again.
			comment = commentAtListBox.isSelected() ? DocCommentsType.EM_LISTA
					: commentBeforeBox.isSelected() ? DocCommentsType.ANTES_DE_LINHA : DocCommentsType.DEPOIS_DE_LINHA;
		}
		else{
			comment = DocCommentsType.NENHUM;
			OriginalFrame();
		}
	}
	
	/**
	 * Only the newly selected box matters. Any source other than the list or before-line boxes
	 * maps to DEPOIS_DE_LINHA.
	 */
	protected void commentOptionsBox_ItemStateChanged(ItemEvent e) {
		if(e.getStateChange() == ItemEvent.SELECTED) {
			if(e.getSource()==commentAtListBox)
				comment = DocCommentsType.EM_LISTA;
			else if(e.getSource() == commentBeforeBox)
				comment = DocCommentsType.ANTES_DE_LINHA;
			else 
				comment = DocCommentsType.DEPOIS_DE_LINHA;
		}
	}
		
	/**
	 * Reverses what showing the comment options did: removes the three boxes and moves the window
	 * bottom and buttons up by the current aumento.
	 */
	private void OriginalFrame() {
		remove( commentAtListBox );
		remove( commentAfterBox );
		remove( commentBeforeBox );
		setSize(getWidth(), getHeight()-aumento);
		ok.setLocation(ok.getX(), ok.getY()-aumento);
		cancel.setLocation(cancel.getX(), cancel.getY()-aumento);
		comment = DocCommentsType.NENHUM;
		repaint();
		
		
	}

	protected void cancel_actionPerformed(ActionEvent e) {
		setVisible( false );
	}

	/**
	 * Sections are appended in a fixed order. Specification and development run while the history
	 * is undone. Code runs after the redo, so it prints the current program.
	 */
	protected void ok_actionPerformed(ActionEvent e) throws Exception {
		
		StringBuffer strText = new StringBuffer();
		// The redo history size is captured before any undo so redoPrintLatex can bring the
		// program back to exactly this point.
		int redosize = gerInterface.getSizeOfRedoHistorico();

		Printer.inserirRelsAnn = false;
		
		strText.append( "\\documentclass{article}\n\n" );
		
		adicionandoComandos(strText);
		
		adicionandoPacotes(strText);

		strText.append( "\\begin{document}\n\n" );
		strText.append( "\\tableofcontents\n" );		
		
		if(originalSpec) 
			adicionandoOriSpec(strText, redosize);
		
		if(des) 
			adicionandoDesenvolvimento(strText, redosize);
			
		if(proofOb) 
			adicionandoPOs(strText);
		
		// Only list placement yields a separate section; before-line and after-line comments are
		// printed inside the development section, so without it they do not appear.
		if(comment != DocCommentsType.NENHUM)
			adicionandoComentarios(strText);
		
		if(code)
			adicionandoCodigo(strText);
		
		strText.append( "\\end{document}" );
		criandoArquivo( strText.toString() );
		setVisible( false );

	}

	/**
	 * Prints the current program with the original-specification generator, after any undo has
	 * been redone, and splits it into pages of 44 lines.
	 */
	private void adicionandoCodigo(StringBuffer strText) {
		strText.append("\n");
		strText.append( "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%\n" );
		strText.append( "% " + retornarMensagens("COD0556") + " \n" );
		strText.append( "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%\n" );
		strText.append("\n\n");
			
		strText.append( "\\newpage\n" );
		strText.append( "\\section{" +  retornarMensagens("COD0013") +"}\n\n" );
		
		// visitTerm returns an Object that is cast to String[]; each element becomes one output
		// line.
		DocumentGenerator printer = new DocumentGenerator( Text.ESPECIFICACAO_ORIGINAL );
		String[] oriText = (String[]) printer.visitTerm( gerInterface.retornarProgAtual() );
				
		LinkedList<String> result = DefinindoPags( oriText, numeroIdealPorpags );
		
		for (int i = 0; i < result.size(); i++) {
			strText.append(result.get(i) + "\n");
		}	
		strText.append( "\n\n" );
	}

	/**
	 * Only EM_LISTA produces output here; other placements fall through and append nothing.
	 */
	private void adicionandoComentarios(StringBuffer strText) {		
		if(comment.equals(DocCommentsType.EM_LISTA)){
			strText.append("\n");
			strText.append( "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%\n" );
			strText.append( "% " + retornarMensagens("COD0553") + " \n" );
			strText.append( "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%\n" );
			strText.append("\n\n");

			strText.append( "\\newpage\n" );
			strText.append( "\\section{" + retornarMensagens("COD0293") + "}\n\n" );
			LinkedList<String> toInsert = gerInterface.generateListCommentsInDoc();		
			
			// Copied into an array because DefinindoPags takes String[].
			String[] res = new String[toInsert.size()];
			for ( int i=0; i<res.length; i++ )
				res[i] = toInsert.get( i );
			LinkedList<String> result; 
			result = DefinindoPags( res, numeroIdealPorpags );
			
			for ( int i=0; i<result.size(); i++)
				strText.append( result.get(i) + "\n" );
			return;			
		}
	}

	/**
	 * Emits a three-column table (centred, centred, left) with a bold header row. The rows come
	 * from the manager rather than from DefinindoPags.
	 */
	private void adicionandoPOs(StringBuffer strText) {
		strText.append("\n");
		strText.append( "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%\n" );
		strText.append( "% " + retornarMensagens("COD0550") + " \n" );
		strText.append( "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%\n" );
		strText.append("\n\n");	
		
		strText.append( "\\newpage\n" );
		strText.append( "\\section{" + retornarMensagens("COD0014") + "}\n\n" );
							
		strText.append( "\\begin{tabular}{|c|c|l|}\n");
		strText.append( BRANCO +"\\hline \n");
		strText.append( BRANCO + "\\textbf{" +retornarMensagens("COD0604") +"}" + 
			" & \\textbf{Status} & \\textbf{" + retornarMensagens("COD0569") + "} \\\\ \n" );
		
		// The manager receives the expanded-form flag and a line limit of 43, one less than the
		// page size used for the other listings.
		LinkedList<String> toInsert = gerInterface.generatePOinDoc(formaExpandida, numeroIdealPorpags - 1);
		String[] res = new String[toInsert.size()];
		for(int i=0; i<res.length; i++)
			res[i] = BRANCO + toInsert.get(i);
		
		for ( int i=0; i<res.length; i++)
			strText.append( res[i] + "\n" );
				
		strText.append( BRANCO + "\\hline \n" );		
		strText.append( "\\end{tabular}\n" );	
	}

	/**
	 * Undoes the history to print the starting program. When the development section will follow,
	 * the redo is left to it, so the history is undone and redone only once.
	 */
	private void adicionandoOriSpec(StringBuffer strText, int redosize) {
		strText.append("\n");
		strText.append( "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%\n" );
		strText.append( "% " + retornarMensagens("COD0548") + " \n" );
		strText.append( "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%\n" );
		strText.append("\n\n");
		
		strText.append( "\\newpage\n" );
		strText.append( "\\section{" + retornarMensagens("COD0535") + "}\n\n" );
		
		gerInterface.undoToPrintLatex();
		
		DocumentGenerator printer = new DocumentGenerator( Text.ESPECIFICACAO_ORIGINAL );
		String[] oriText = (String[]) printer.visitTerm(gerInterface.retornarProgAtual() );
		
		LinkedList<String> result = DefinindoPags( oriText, numeroIdealPorpags );
		
		for (int i = 0; i < result.size(); i++)
			strText.append(result.get(i) + "\n");
		
		// Without a development section nothing else will redo, so the history is restored here
		// before the code section reads the program.
		if(!des)
			gerInterface.redoPrintLatex(redosize);
		
		strText.append( "\n\n" );
	}	
	
	/**
	 * Splits the lines into pages; before each page break the open
	 * environments are closed and after it they are reopened.
	 */
	private LinkedList<String> DefinindoPags(String[] oriText, int numsPag) {
		// Example with numsPag 2 and lines \begin{a}, x, y, z, \end{a}: after y the counter is 2,
		// so before z it emits \end{a}%, \newpage, \begin{a}, then z and \end{a}.
		LinkedList<String> result = new LinkedList<String>();
		// Stack of the opening lines still open at the current point; Stack indexes from the
		// bottom, so get(0) is the outermost.
		Stack<String> aux = new Stack<String>();
		int counter = 0;
		for (int i = 0; i < oriText.length; i++) {
			// The check runs before the current line is added, so a page holds at most numsPag
			// counted lines and the break comes just before the first excess one.
			if(counter >= numsPag){
				// Closes innermost first by rewriting each saved opening line into an \end line;
				// the trailing % keeps that line's end from adding a space.
				for(int k = aux.size()-1; k > -1; k--) {
					String line = aux.get(k).replace("\\begin", "\\end") + "%";
					result.add(line);
				}
				result.add("\\newpage");
				// Reopened from the bottom of the stack, so the outermost environment comes first.
				for(int k = 0; k < aux.size(); k++) {
					String line = aux.get(k);
					result.add(line);
				}
				counter = 0;
			}
			// A line containing \begin is treated as an opening even if it also contains \end; an
			// \end with nothing open is counted as an ordinary line.
			if(oriText[i].contains("\\begin"))
				aux.push(oriText[i]);
			else if(oriText[i].contains("\\end") && !aux.isEmpty())
				aux.pop();
			else
				counter++;
			// Every input line is emitted once and in order; the page-break lines are only
			// inserted between them.
			result.add(oriText[i]);
		}
		return result;
	}

	/**
	 * Chooses the generator by comment placement: before-line and after-line variants refresh the
	 * manager's comment data first, and any other value uses the plain development generator.
	 */
	private void adicionandoDesenvolvimento(StringBuffer strText, int redosize) {
		strText.append("\n");
		strText.append( "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%\n" );
		strText.append( "% " + retornarMensagens("COD0549") + " \n" );
		strText.append( "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%\n" );
		strText.append("\n\n");
		
		strText.append( "\\newpage\n" );
		strText.append( "\\section{" + retornarMensagens("COD0532") + "}\n\n" );
		
		// The history is undone only if the specification section has not done so already.
		if(!originalSpec)
			gerInterface.undoToPrintLatex();
		String[] desText = null;		
		
		if(comment.equals(DocCommentsType.ANTES_DE_LINHA) ) {
			gerInterface.AtualizarComentariosUtils();
			DocumentGenerator printer = new DocumentGenerator( Text.DES_COMENTARIOS_ANTES );	
			desText = (String[]) printer.visitTerm(gerInterface.retornarProgAtual() );
		} else 	if(comment.equals(DocCommentsType.DEPOIS_DE_LINHA)) {
			gerInterface.AtualizarComentariosUtils();
			DocumentGenerator printer = new DocumentGenerator( Text.DES_COMENTARIOS_DEPOIS );	
			desText = (String[]) printer.visitTerm(gerInterface.retornarProgAtual() );
		} else {
			DocumentGenerator printer = new DocumentGenerator( Text.DESENVOLVIMENTO );	
			desText = (String[]) printer.visitTerm(gerInterface.retornarProgAtual() );
		} 
				
		LinkedList<String> result = DefinindoPags( desText, numeroIdealPorpags );
		
		for (int i = 0; i < result.size(); i++) {
			strText.append(result.get(i) + "\n");
		}
		
		// Always redoes to the size saved before printing; this overload also receives the text
		// buffer.
		gerInterface.redoPrintLatex(strText, redosize);
	}

	/**
	 * circus.sty is among the files CopiandoStyles copies next to the output, so the document
	 * compiles from that folder; pifont supplies \ding for the macros in adicionandoComandos.
	 */
	private void adicionandoPacotes(StringBuffer strText) {
		strText.append("\n");
		strText.append( "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%\n" );
		strText.append( "% " + retornarMensagens("COD0552") + " \n" );
		strText.append( "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%\n" );
		strText.append("\n\n");	
		
		strText.append( "\\usepackage{circus}\n" );
		strText.append( "\\usepackage{pifont}\n" );
	}

	/**
	 * Defines the shorthand macros emitted before \begin{document}; the \ding ones depend on the
	 * pifont package added next.
	 */
	private void adicionandoComandos(StringBuffer strText) {
		strText.append("\n");
		strText.append( "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%\n" );
		strText.append( "% " + retornarMensagens("COD0551") + " \n" );
		strText.append( "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%\n" );
		strText.append("\n\n");
		
		strText.append( "\\newcommand{\\handwriting}{\\ding{45}}\n" );
		strText.append( "\\newcommand{\\checkedtrue}{\\ding{52}}\n" );
		strText.append( "\\newcommand{\\checkedfalse}{\\ding{56}}\n" );
		strText.append( "\\newcommand{\\manualchecktrue}{\\handwriting \\checkedtrue}\n" );
		strText.append( "\\newcommand{\\manualcheckfalse}{\\handwriting \\checkedfalse}\n" );
		strText.append( "\\newcommand{\\circrefines}{\\sqsubseteq}\n" );
		strText.append( "\\newcommand{\\circsimulates}{\\preceq}\n" );
		strText.append( "\\newcommand{\\true}{true}\n" );
		strText.append( "\\newcommand{\\false}{false}\n" );
		strText.append( "\\newcommand{\\arithmos}{\\it Arithmos}\n\n" );
	}	
	
	/**
	 * Opens a save dialog in the working directory; when no file is selected nothing is written
	 * and the caller still hides the dialog.
	 */
	private void criandoArquivo( String content ) throws Exception {
		try{
			File currentDir = new File(".");	
			JFileChooser fileChooser = new JFileChooser (currentDir);
						
			fileChooser.setMultiSelectionEnabled(false);
			fileChooser.setDialogType(JFileChooser.SAVE_DIALOG); 	
			fileChooser.setDialogTitle( gerInterface.getMessage("COD0542") );
			// The dialog's return value is not checked; only getSelectedFile decides whether to
			// write.
			fileChooser.showSaveDialog(this);
			
			File file = fileChooser.getSelectedFile();	
			
			if(file != null) {				
				String fileName = file.getPath();
				FileOutputStream out;
				// Style files go to the chosen file's folder before the .tex is written, so a
				// missing style file aborts the save with no .tex created.
				CopiandoStyles(file.getParent());
				
				File novoArquivo;
				// Adds the .tex extension only when absent: report becomes report.tex, report.tex
				// stays as is.
				if(fileName.endsWith(".tex"))
					novoArquivo = new File(fileName);
				else
					novoArquivo = new File(fileName + ".tex");
					
				out = new FileOutputStream(novoArquivo);
								
				// getBytes() encodes with the platform default charset.
				byte[] data = content.getBytes();
				try { 
					out.write(data);
					out.close();
				} catch (IOException e1) {
					e1.printStackTrace();
					throw e1;
				}
					
			}		
			
			
		} catch (Exception exception) {
			exception.printStackTrace();
			// The caller shows the error and keeps the dialog open.
			throw exception;
		}
	}
	
	/**
	 * Copies zed.sty, circus.sty, czt.sty and csp.sty from the novoSty folder under the working
	 * directory into parentFile, picking path separators from the operating system name.
	 */
	private void CopiandoStyles(String parentFile) throws FileNotFoundException {
		try {
			String path, zstyString, circusstyString, cztstyString, cspstyString;			
			String osName = System.getProperty("os.name");
			if(osName.startsWith("Windows")) {
				path = "novoSty\\";
				zstyString = "\\zed.sty";
				circusstyString = "\\circus.sty";
				cztstyString = "\\czt.sty";
				cspstyString = "\\csp.sty";
			} else {
				path = "novoSty/";
				zstyString = "/zed.sty";
				circusstyString = "/circus.sty";
				cztstyString = "/czt.sty";
				cspstyString = "/csp.sty";
			}
			
			// The source path is relative, so the copy works only when the program runs from the
			// folder that contains novoSty.
			FileInputStream zedSty = new FileInputStream(path + "zed.sty");
			FileInputStream circusSty = new FileInputStream(path + "circus.sty");
			FileInputStream cztSty = new FileInputStream(path + "czt.sty");
			FileInputStream cspSty = new FileInputStream(path + "csp.sty");
			
			File saidaZed = new File(parentFile + zstyString);
			FileOutputStream toZed = new FileOutputStream(saidaZed);
			
			File saidaCircus = new File(parentFile + circusstyString);
			FileOutputStream toCircus = new FileOutputStream(saidaCircus);
			
			File saidaCzt = new File(parentFile + cztstyString);
			FileOutputStream toCzt = new FileOutputStream(saidaCzt);
			
			File saidaCsp = new File(parentFile + cspstyString);
			FileOutputStream toCsp = new FileOutputStream(saidaCsp);
			// All eight streams are closed when the block ends, whether the copy finishes or
			// fails.
			try (zedSty; circusSty; cztSty; cspSty; toZed; toCircus; toCzt; toCsp) {
				
				int readBytes;
				// Copies one byte per read and write call until read returns -1 at end of file.
				while ((readBytes = zedSty.read()) != -1)
					toZed.write(readBytes);
				
				readBytes=0;
				while ((readBytes = circusSty.read()) != -1)
					toCircus.write(readBytes);
				
				readBytes=0;
				while ((readBytes = cztSty.read()) != -1)
					toCzt.write(readBytes);
				
				readBytes=0;
				while ((readBytes = cspSty.read()) != -1)
					toCsp.write(readBytes);
				
			} catch (IOException e) {
				// A read or write error during copying is only printed; the .tex file is still
				// written afterwards.
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// A missing style file fails the whole document, which would not compile without it.
			throw e;
		}		
	}
	
	
	/**
	 * Looks up the text for a message code through the manager, so every label and heading follows
	 * its current language.
	 */
	private String retornarMensagens( String message ) {
		return gerInterface.getMessage( message );
	}
}
