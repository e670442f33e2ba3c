/*
 * Shows a proof's development as numbered text rows in an internal window, keeping those rows in
 * step with the program terms, applied laws and comments that the ExternalManager tracks.
 * displayProgInScreen prints a Term through Printer and appends its lines with aligned line
 * numbers, optionally after a header row for an applied law or a collection. It then shifts the
 * printer's line relations to absolute rows and hands them to the manager. Undo of a block relies
 * on a stack in TelaDesStacks holding the row index where each block began, together with
 * textoPos, the index of the next row. Law ids and comment tags are appended after 25 spaces at
 * the end of a row, and the undo, redo and renumbering code strips them by counting characters
 * from the row's end, so a tag must stay the last text on its row.
 */
package garreRa.gui;

import garreRa.core.ExternalManager;
import garreRa.core.InsertCommentAnswer;
import garreRa.core.NoPrograma;
import garreRa.core.Relacionamento;
import garreRa.core.RemoveCommentAnswer;
import garreRa.core.idt.IdtCommentAnn;
import garreRa.core.idt.IdtUtils;
import garreRa.core.print.Printer;
import garreRa.core.relations.RelationRowLaw;
import garreRa.core.relations.RelationsUtils;
import garreRa.core.storage.AdicaoComentario;
import garreRa.core.storage.Coleta;
import garreRa.core.storage.LawApplication;
import garreRa.core.storage.RemocaoComentario;
import garreRa.gui.stacks.TelaDesStacks;
import garreRa.util.CommentsType;
import garreRa.util.Identificador;
import garreRa.util.NatToRoman;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import javax.swing.DefaultListModel;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.circus.ast.Transformation;
import net.sourceforge.czt.circus.util.CircusString;
import net.sourceforge.czt.circuspatt.util.CircusLaw;

/**
 * Row text lives only in textoDes: cont is the number printed at the start of the next row and
 * textoPos is the list index that row will take, and the append and roll-back paths below move
 * both together.
 */
public class TelaDesenvolvimento extends JInternalFrame {
	
	private ExternalManager gerInterface;
	
	private int cont; // variavel usada para adicionar linha n°
	private int contSpace; // identificar quantas casas da frente sao relativas ao numero da linha no desenvolvimento
	private int textoPos = 0; // variavel que guarda a posicao da proxima linha que sera inserida no texto do dsenvolvimento da prova	
	private int identificador = 1; // serve para enumerar os programas do desenvolvimento da prova
	
	/**
	 * Five copies of this (25 characters) separate a row from a law id or comment tag appended to
	 * it; the stripping code subtracts BRANCO.length() * 5, so changing this width changes what is
	 * cut off.
	 */
	private static final String BRANCO = "     ";
	
	/**
	 * Each element is one display row stored as a String; the code below casts elements back to
	 * String when editing a row.
	 */
	private DefaultListModel textoDes= new DefaultListModel();
	
	private JList listaDes= new JList(textoDes);

	BorderLayout borderLayout1 = new BorderLayout();
	private JScrollPane roll ; 
	JPopupMenu jPopupMenu1 = new JPopupMenu();
	JMenu jMenuComent = new JMenu();
	JMenuItem jMenuInserir = new JMenuItem();
	JMenuItem jMenuVisualisar = new JMenuItem();
	JMenu jMenuLei = new JMenu();
	JMenuItem jMenuItemCod = new JMenuItem();
	JMenu jMenuDesc = new JMenu();
	JMenuItem jMenuItemTexto = new JMenuItem();
	
	JMenuItem jMenuIAplicar = new JMenuItem();
	JMenuItem jMenuOcultar = new JMenuItem();
	JMenuItem jMenuColetar = new JMenuItem();
	
	
	/**
	 * Holds the undo and redo stacks: the starting-row stack used to roll back appended blocks,
	 * and the stacks of inserted and removed comments.
	 */
	private TelaDesStacks pilhas;
	
	private ArrayList<Comentario> comments; // lista de objetos Comment
	/**
	 * Number the next new comment will get; it starts at 1, goes up on each insert or reinsert and
	 * down on each removal here.
	 */
	private int idtComment;
	
	public TelaDesenvolvimento(ExternalManager gerInterface) {
		super(gerInterface.getMessage("COD0001"),true,false,true,true);
		
		try {
			this.gerInterface= gerInterface;
			pilhas= new TelaDesStacks();
			cont= 0;
			contSpace= 0;
			// Seeds the starting-row stack with row 0 so the first block appended has a base to
			// roll back to.
			pilhas.getTextoPosAntigo().add(0); // colocando 0 em pilha de posicoes
			
			comments= new ArrayList<Comentario>();
			idtComment= 1;
			
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
		
	}

	public void atualizarInfoTela() {
		gerInterface.getInfoTelas().AtualizarDes(this);
	}

	public ArrayList<Comentario> getComentarios() {
		return comments;
	}
	
	public JList getList() {
		return listaDes;
	}
	
	private void jbInit() throws Exception {
		// posicao e tamanho proporcionais a uma tela 800x600
		setLocation((gerInterface.getTamanhoHorizontal()*10)/800, (gerInterface.getTamanhoVertical()*6)/600);
		// Worked example for a 1024x768 area: location (12, 7) and size 665x384, each found by
		// scaling the 800x600 figures and dividing with integer truncation.
		setSize(gerInterface.getTamanhoHorizontal()*520/800, gerInterface.getTamanhoVertical()*300/600);
		this.setBackground(SystemColor.scrollbar);
		this.setLayout(borderLayout1);
		
		// Only a resize of an ancestor pushes this window's info to the manager; moves are
		// ignored.
		this.addHierarchyBoundsListener(new HierarchyBoundsListener(){
			public void ancestorResized(HierarchyEvent e){
				atualizarInfoTela();
			}
			public void ancestorMoved(HierarchyEvent e){
				
			}
			
		});
		
		// Every selection change re-evaluates whether the law chosen elsewhere may be applied to
		// the selected rows.
		listaDes.addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent event) {
				atualizar_Selecao();
			}
		});
		
		listaDes.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				textoDes_keyPressed(e);
			}
		});

		
		jMenuInserir.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jMenuInserir_actionPerformed(e);
			}
		});
		jMenuInserir.setText(retornarMensagem("COD0129"));
		jMenuInserir.setEnabled(true);
		jMenuVisualisar.setText(retornarMensagem("COD0285"));
		jMenuVisualisar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jMenuVisualisar_actionPerformed(e);
			}
		});
		jMenuVisualisar.setEnabled(false);
		listaDes.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
			}
			public void mouseClicked(MouseEvent e) {
				textoDes_mouseClicked(e);
			}
		});
		jMenuComent.setText(retornarMensagem("COD0279"));
		jMenuComent.setEnabled(true);

		jMenuLei.setText(retornarMensagem("COD0286"));

		jMenuDesc.setText(retornarMensagem("COD0287"));

		jMenuIAplicar.setText(retornarMensagem("COD0288"));
		jMenuIAplicar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jMenuIAplicar_actionPerformed(e);
			}
		});
		
		jMenuOcultar.setEnabled(false);
		jMenuOcultar.setText(retornarMensagem("COD0289"));
		jMenuOcultar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jMenuOcultar_actionPerformed(e);
			}
		});

		jMenuColetar.setText(retornarMensagem("COD0290"));
		jMenuColetar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jMenuColetar_actionPerformed(e);
			}
		});
		jPopupMenu1.add(jMenuIAplicar);
		jPopupMenu1.add(jMenuLei);		
		jPopupMenu1.addSeparator();	
		
		jPopupMenu1.add(jMenuComent);		
		jPopupMenu1.add(jMenuColetar);
		jPopupMenu1.add(jMenuOcultar);
		jPopupMenu1.addSeparator();

		
		jMenuComent.add(jMenuInserir);
		jMenuComent.add(jMenuVisualisar);
		jMenuLei.add(jMenuDesc);
		jMenuLei.add(jMenuItemCod);
		jMenuLei.addSeparator();
		jMenuDesc.add(jMenuItemTexto);
		
		
		// The list uses a font named CZT at size 12 for all rows, including the Circus symbols the
		// printer emits.
		listaDes.setFont(new Font("CZT",Font.PLAIN,12));
		roll= new JScrollPane(listaDes);
		this.add(roll);
		
		jMenuDesc.addSeparator();
	}
	/* ----------------------------------------------------------------------------------------------------------------------------- */
	/* ---------------------------------------------------------------------------------------------------------------------------- */
	// implementando metodo que informa se lei selecionada esta aplicavel ou n
	public void atualizar_Selecao(){

		NoPrograma noPrograma= retornarProgSelecionado();
		Term termoSelecionado= null;
		
		if( noPrograma != null)
			termoSelecionado= noPrograma.getPrograma();
		
		// With no resolved program node or a node without a term, applying a law is always
		// disabled.
		if(termoSelecionado != null){
			CircusLaw leiInBox= gerInterface.retornarLeiSelecionada();
			// habilita a aplicacao se a lei selecionada for aplicavel ao termo selecionado
			if(gerInterface.aplicableLaws(termoSelecionado).contains(leiInBox))
				gerInterface.HabilitarAplicarLei();
			else
				gerInterface.DesabilitarAplicarLei();
		}
		else{
			gerInterface.DesabilitarAplicarLei();
		}
	}
	
	void jMenuColetar_actionPerformed(ActionEvent e) {
	}

	void jMenuIAplicar_actionPerformed(ActionEvent e) {
	}

	void jMenuInserir_actionPerformed(ActionEvent e) {
	}

	void jMenuOcultar_actionPerformed(ActionEvent e) {
	}

	void jMenuVisualisar_actionPerformed(ActionEvent e)	{
	}

	public void textoDes_mouseClicked(MouseEvent e) {
		// botao direito abre o menu
		if (e.getModifiers() == InputEvent.BUTTON3_MASK)
			mostrarPopMenu(e);
	}

	private void mostrarPopMenu( MouseEvent e ) {
		// A new PopMenuTelaDes is built for each click and shown at the click point in the list's
		// coordinates.
		PopMenuTelaDes popMenu = new PopMenuTelaDes( gerInterface );
		popMenu.show( e.getComponent(), e.getX(), e.getY() );		
	}
	
	public void tirarSelecao(){
		listaDes.clearSelection();
	}
	
	void textoDes_keyPressed(KeyEvent e) {
		// Without a selection, Shift does nothing.
		if (e.getKeyCode() == KeyEvent.VK_SHIFT && !listaDes.isSelectionEmpty()) {
			int[] indices= listaDes.getSelectedIndices();
			// Fills the gaps in a scattered selection: rows 2, 5 and 9 become the interval 2 to 9.
			listaDes.setSelectionInterval(indices[0], indices[indices.length-1]);
		} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
			tirarSelecao();
	}
	
	public void desfazer(){
		if( gerInterface.getLastAction() instanceof LawApplication ){
			
			// Decrementing first makes identificador equal the id that was given to the law being
			// undone, so the id string below matches the suffix on its row.
			identificador--;
			int linhaId = RelationsUtils.retornarTopo(gerInterface.getTermosAplicados().peek()).getLinhaInicial();

			IdtUtils.removeIdt(gerInterface.getTermosAplicados().peek(), Identificador.LEI);
			// The undone term moves from the applied stack to the redo stack, where the
			// "reaplicar" mode of displayProgInScreen later reads it back.
			gerInterface.getRedoTermosAplicados().push(gerInterface.getTermosAplicados().pop());

			String id = NatToRoman.natToRom(identificador,0);

			// ajeitando a string da lista
			String strId = (String) textoDes.get(linhaId);
			textoDes.remove(linhaId);
			// Cuts the 25 spaces and the law id off the row's end; with an id string of 3
			// characters the last 28 characters go.
			int tam = BRANCO.length() * 5;
			String append = new String();
			for (int k = 0; k < strId.length() - tam - id.length(); k++)
				append = append + strId.charAt(k);
			textoDes.add(linhaId,append);
		}
		if( gerInterface.getLastAction() instanceof LawApplication ||
				gerInterface.getLastAction() instanceof Coleta ){
			//soh retira as novas linhas
			int k = 0;
			// Reads the top of the starting-row stack without popping it; the pop comes after the
			// loop.
			Integer i = pilhas.getTextoPosAntigo().get( pilhas.getTextoPosAntigo().size()-1 );
			// i eh a posicao no textoDes a partir da qual as linhas sao removidas
			for( k = i; k < textoPos; k++ ){
				// Removing always at index i works because each removal shifts later rows up; with
				// i = 20 and textoPos = 27, seven rows are removed and cont drops by 7.
				textoDes.remove(i);
				cont--;
			}
			// Restores textoPos to the block's start, so the next block is appended where the
			// removed one began.
			textoPos = pilhas.getTextoPosAntigo().pop();

		} else if (gerInterface.getLastAction() instanceof AdicaoComentario){
			
			desfazerAdicaoComentario();
			
		} else if (gerInterface.getLastAction() instanceof RemocaoComentario ){
			//acrescenta comentarios à lista de comentarios
			// e ao textoDes adiciona o idt do novo comentario
			desfazerRemocaoComentario();
		} 
	
	}

	public void desfazerRemocaoComentario() {

		Comentario aSerInserido = pilhas.lastRemovedComment();
		
		for( Comentario comment : comments){
			// Every comment at or above the reinserted number moves up by one, freeing that
			// number; with comments 1, 2, 3 and comment 2 coming back, the old 2 and 3 become 3
			// and 4.
			if( comment.getIdentificador() >= aSerInserido.getIdentificador()){
				comment.setIdentficador( comment.getIdentificador()+1 );
				// Called after the increment, since refazComentarioIdt rebuilds the old tag as
				// number minus one to know how much to strip.
				refazComentarioIdt(comment);
			}
		}
		
		// The reinserted comment keeps its stored number and row, so its tag is appended to the
		// row it came from.
		comments.add(aSerInserido);

		addIdtComment(aSerInserido);
		idtComment++;

		// Recorded on the redo stack so refazerRemocaoComentario can remove it again.
		pilhas.addtoRedoRemovedComment(aSerInserido);
		
	}

	private void reinserirComentarioIdt(Comentario serInserido) {
		
	}
	
	private void refazComentarioIdt(Comentario serInserido) {
		int row = serInserido.getLinha();
		// The tag on the row still shows the number before the increment done by the caller.
		String id = "(C" + (serInserido.getIdentificador() - 1) + ")";
		String strId = (String) textoDes.get(row);
		textoDes.remove(row);

		int tam = BRANCO.length() * 5;
		String append = new String();
		// Strips the spaces and the old tag; for "(C2)" that is 29 characters from the end.
		for (int k = 0; k < strId.length() - tam - id.length(); k++)
			append = append + strId.charAt(k);
		String id2 = "(C" + serInserido.getIdentificador() + ")";
		// Re-appends the same 25-space gap with the new number, e.g. "(C3)".
		append = append + BRANCO + BRANCO + BRANCO + BRANCO + BRANCO + id2;
		textoDes.add(row, append);
	}
//--------------------------------
	public void desfazerAdicaoComentario() {

		//procura o comentario inserido anteriormente para remove-lo
		Comentario aSerRemovido = pilhas.lastInsertedComment();
		
		// removeComment also renumbers the comments after it, so undoing an insert leaves the
		// numbers with no gap.
		removeComment( aSerRemovido );
		
		pilhas.addtoRedoInsertedComments( aSerRemovido );
		
		
	}
	
	/**
	 * Debug helper that prints the class and start and end rows of every relation the manager
	 * holds to standard output.
	 */
	public void teste(){
		
		StringBuilder strb = new StringBuilder();
		

		List<Relacionamento> rels= gerInterface.getRelacionamentos();
		System.out.println("Chamando Relacionamentos!!!!!!!");
		for (Relacionamento rel2 : rels) {
			strb.append( "class: " + rel2.getNoPrograma().getPrograma().getClass() + "\n\n");
			strb.append("Linha Inicial  = " + rel2.getLinhaInicial() + "\n\n");
			strb.append("Linha Final = " + rel2.getLinhaFinal() + "\n\n");
			
		}
		System.out.println("RELACIONAMENTOS ");
		System.out.println(strb);
		
	}
	
	public void setCont( int x ){
		cont = x;
	}
	
	public int getCont(){
		return cont;
	}
	
	public int getContSpace(){
		return contSpace;
	}
	
	/**
	 * Counts how many times numero can be divided while it is at least 10. For example, 150 gives 15 and
	 * then 1, so contSpace is 2. numero is a local copy, so the caller's value is not changed.
	 */
	public void AtualizarContSpace(Integer  numero){
		contSpace = 0;
		
		while(numero >= 10){
			numero = numero / 10;  //Vai dividindo o Cont por 10 para obter o numero de Espacos (contsSpace) necessarios 
			contSpace++;   	//para exibir na TelaDesenvolvimento. Assim a exibicao fica simetrica
		}

		
	}
	
	public void setarIdentificador(int newValue) {
		identificador = newValue;		
	}

	public int retornarIdentificador() {
		return identificador;
	}

	public int retornarLinhaDes(int idPrograma) {
		return -1;
	}

	public JScrollPane getRoll() {
		return roll;
	}
	
	/**
	 * Returns the live stack, not a copy; callers that push or pop change what undo rolls back.
	 */
	public Stack<Integer> getTextoPosAntigo() {
		return pilhas.getTextoPosAntigo();
	}

	public int getSelectedRow() {
		return listaDes.getSelectedIndex();
	}
	
	public void novaTela(ExternalManager gerInterface) {
		
		textoPos = 0;
		identificador = 1;
		idtComment = 1;
		pilhas = new TelaDesStacks();
		// A fresh TelaDesStacks drops all undo and redo history, and seeding it with 0 matches the
		// constructor.
		pilhas.getTextoPosAntigo().add(textoPos);

		cont = 0;
		textoDes.removeAllElements();
		
		this.gerInterface = gerInterface;
		
		// Clears the existing list in place, so any other holder of this list sees it emptied.
		comments.clear();
	}
	
	public void setarTelaTextoDePrograma(Term programa) {
		
		textoPos = 0;
		cont = 0;
		// contSpace is set here but displayProgInScreen recomputes it before printing any row.
		contSpace = 1;
		textoDes.removeAllElements();
		
		// Printer.inserirRelsAnn is a static flag read by the printer, so it is set before every
		// display call that follows.
		Printer.inserirRelsAnn = true;
		
		displayProgInScreen( programa,"novo", -1); 
	}
	
	public void specificationScreen(Term programa) {
		
		// Only the comments are cleared; rows, cont and textoPos stay, so the specification is
		// appended after any existing text.
		comments.clear();
		
		Printer.inserirRelsAnn = true;
		
		displayProgInScreen( programa,"novo", -1); 
	}
	
	public void collectedScreen(Term programa) {
			
		Printer.inserirRelsAnn = true;
		
		displayProgInScreen( programa,"coletar", -1);
	}
	
	public void reappplyScreen(Term programa) {
		
		// When re-applying, relation annotations are only produced if the manager is changing the
		// display format.
		if (gerInterface.isMundandoFormato())
			Printer.inserirRelsAnn = true;
		else Printer.inserirRelsAnn = false;
		
		displayProgInScreen(programa,"reaplicar", -1);
	}
	
	/**
	 * Exibe o programa no fim do texto do desenvolvimento.
	 * 
	 * @param programa Term do programa
	 * @param modo "novo", "aplicar", "reaplicar" ou "coletar"
	 * @param linhaInicial Linha que recebe o id da lei no modo "aplicar"
	 */
	public void displayProgInScreen(Term programa, String modo,
			int linhaInicial) {

		// While changing format, old relation annotations are removed from the term before it is
		// printed again.
		if(gerInterface.isMundandoFormato()) RelationsUtils.removeRelationsAnn(programa);
		
		Printer printer = new Printer(gerInterface.retornarTelaPrincipal().getMark());
	
		
		// Each array element becomes one display row; the relations gathered while printing count
		// rows from 0 within this program.
		String[] strProg = (String[]) printer.visitTerm(programa);
		
		List<Relacionamento> relacionamentos= printer.getRelacionamentos();
		// copiando as relacoes com os programas; depois ajustar tais relacoes pois estarao com a linha inicial e final relativos ao proprio programa

		int tamTexto = strProg.length;
		// j is declared outside the loop on purpose: after the loop it equals tamTexto - 1, the
		// index of the last printed line used below.
		int j = 0;
		
		// Sized for the highest line number the program body will take, after the header line
		// that every mode but "novo" adds, so shorter numbers get padded to the same width.
		AtualizarContSpace(tamTexto - 1 + cont + (modo.equals("novo") ? 0 : 1)); // atualiza o tanto de espaço necessario antes do numero

		// In "aplicar" mode, linhaInicial must be a valid row of the list; it is the program row
		// that receives the new law id.
		if (modo.equals("aplicar")) {
			
			String id = NatToRoman.natToRom(identificador,0); // Id da lei
			int linhaId= linhaInicial; // Linha do programa que recebe o id
		
			// ajeitando a string da lista
			String strId = (String) textoDes.get(linhaId);
			textoDes.remove(linhaId);
			
			String append = BRANCO + BRANCO + BRANCO + BRANCO + BRANCO+id; 
			textoDes.add(linhaId, strId+append);
		
			CircusLaw leiAplicada = gerInterface.retornarTopoLei().getLaw();
			String symbol = "";
			Transformation tipo = gerInterface.getType(leiAplicada);
			// Any transformation type other than Equivalence or Refinement is shown with the
			// simulation symbol.
			if (tipo.equals(Transformation.Equivalence))
				symbol = CircusString.EQUALS;
			else if (tipo.equals(Transformation.Refinement))
				symbol = CircusString.CIRCREFINES;
			else
				symbol = CircusString.CIRCSIMULATES;

			symbol += BRANCO + "\"" + leiAplicada.getName() + "\"";

			String spc = calculandoSpace(cont);
			
			// The header row holds the line number, the law id, the relation symbol and the law's
			// name in quotes.
			textoDes.addElement(cont + spc + " " + id + symbol);
			cont++;
			// The header's row is pushed as the block start, so undo removes the header together
			// with the program rows below it.
			pilhas.getTextoPosAntigo().push(textoPos);
			// The applied law remembers the header row as its line, which lets a comment on that
			// row be tied to the law.
			gerInterface.retornarTopoLei().setLinha(textoPos);
			textoPos++;
			identificador++;
			// textoPos now points at the first program row below the header, which is the base
			// passed for the annotations.
			gerInterface.atualizarRelationsAnn(programa, textoPos);
			
		} else if (modo.equals("reaplicar")) {
			String id = NatToRoman.natToRom(identificador,0);
			
			// The term is only peeked on the redo stack and pushed onto the applied stack; its law
			// id is inserted with the current identificador before it is incremented.
			Term termo = gerInterface.getRedoTermosAplicados().peek();
			IdtUtils.InsertIdt(identificador, termo, Identificador.LEI);
			
			gerInterface.getTermosAplicados().push(termo);
			
			// The row receiving the id comes from the term's top relation, which was recorded when
			// the law was first applied.
			int linhaId = RelationsUtils.retornarTopo(termo).getLinhaInicial();
			
			CircusLaw leiAplicada = gerInterface.retornarRedoTopoLei().getLaw();
			
			gerInterface.retornarRedoTopoLei().setLinha(textoPos);
			
			String symbol = "";
			Transformation tipo = gerInterface.getType(leiAplicada);
			if (tipo.equals(Transformation.Equivalence))
				symbol = CircusString.EQUALS;
			else if (tipo.equals(Transformation.Refinement))
				symbol = CircusString.CIRCREFINES;
			else
				symbol = CircusString.CIRCSIMULATES;
			
			symbol += BRANCO + "\"" + leiAplicada.getName() + "\"";
			// ajeitando a string da lista
			String strId = (String) textoDes.get(linhaId);
			textoDes.remove(linhaId);
			String append = BRANCO + BRANCO + BRANCO + BRANCO + BRANCO+id; 
			textoDes.add(linhaId, strId+append);
			
			String spc1 = calculandoSpace(cont);
			textoDes.addElement(cont + spc1 + " " + id + symbol);
			cont++;
			pilhas.getTextoPosAntigo().push(textoPos);
			textoPos++;
			identificador++;
			
			if (gerInterface.isMundandoFormato()) {
				gerInterface.atualizarRelationsAnn(programa, textoPos);
			}
			
		} else if (modo.equals("coletar")) {

			// colocando o titulo coletado
			String spc = calculandoSpace(cont);
			// The collected block starts with a header row holding message COD0540; undo of a
			// collection removes it with the program rows.
			textoDes.addElement(cont + spc + " " + retornarMensagem("COD0540") + " ");
			cont++;
			pilhas.getTextoPosAntigo().push(textoPos);				
			textoPos++;
			gerInterface.atualizarRelationsAnn(programa, textoPos);
		}

		// All lines but the last are appended, each indented by one BRANCO after the number; the
		// last line is handled apart because an empty one is dropped.
		for (j = 0; j < tamTexto - 1; j++) {
			String spc=calculandoSpace(cont);
			textoDes.addElement(cont + spc + BRANCO + strProg[j]);
			cont++;
		}

		int newTextoPos = textoPos;

		// With 12 printed lines and an empty last one, 11 rows are added and textoPos advances by
		// 11; with a non-empty last line it advances by 12; with no lines nothing changes.
		if(tamTexto > 0){
			if(strProg[tamTexto-1].equals("")){ // ultima linha vazia nao eh exibida
				newTextoPos += tamTexto-1;
				
			}else{
				String spc=calculandoSpace(cont);
				textoDes.addElement(cont+ spc+ BRANCO+ strProg[j]);
				cont++;
				newTextoPos += tamTexto;
			}
		}
			
		
		// ajusta as linhas das relacoes para a posicao do programa no texto
		List<Relacionamento> newRels=  atualizarRelacionamentos(relacionamentos);
		
		gerInterface.addRelacionamentos(newRels); //passar uma lista, pois tem varias relacoes
		textoPos = newTextoPos;
					
		repaint();
	}

	// espacos que alinham o numero da linha numeroLinha com os numeros de mais casas
	private String calculandoSpace(int numeroLinha) {
		String result = "";
		int aux = numeroLinha;
		int icr = 0;
		while (aux >= 10) {
			aux = aux / 10;
			icr++;
		}
		for (int i = 0; i < contSpace - icr; i++)
			result = result + " ";
		return result;
	}

	// desloca as linhas das relacoes, relativas ao programa, para a posicao atual no texto
	private List<Relacionamento> atualizarRelacionamentos(List<Relacionamento> rels) {
		List<Relacionamento> result= new ArrayList<Relacionamento>();
		// With textoPos 10, a relation covering program rows 0 to 3 becomes rows 10 to 13; the
		// program node itself is shared, not copied.
		int adder= textoPos;
		for (Relacionamento rel : rels) {
			int newLinhaI= rel.getLinhaInicial() + adder;
			int newLinhaF= rel.getLinhaFinal() + adder;
			NoPrograma no= rel.getNoPrograma();
			Relacionamento newRel= new Relacionamento(newLinhaI, newLinhaF, no);
			result.add(newRel);
		}
		return result;
	}
	
	public int[] retornarLinhaSelecionada() throws
	        						ArrayIndexOutOfBoundsException {
		// With nothing selected the result stays [0, 0], so callers check the selection
		// themselves, as retornarProgSelecionado does.
		int[] result= new int[2];
		int[] linhas= listaDes.getSelectedIndices();

		if( linhas.length > 0 ){
			result[0]=linhas[0];
			result[1]=linhas[ linhas.length-1 ];
		}
		
		return result;
	}
	
	public String retornarMensagem(String codigo){
		return gerInterface.getMessage( codigo );
	}
	
	public void showError( String title, String str, int tipo ){
		JOptionPane.showMessageDialog( null, str, title, tipo );
		gerInterface.setarStatus("");
		gerInterface.setarFocus();
	}
        
	public NoPrograma retornarProgSelecionado(){
            NoPrograma result= null;
            int[] linha= retornarLinhaSelecionada();
        
            // Resolves the term covering the rows from the first to the last selected index; with
            // nothing selected it returns null.
            if(!listaDes.isSelectionEmpty()){
                int linhaI = linha[0];
		int linhaF = linha[1];
                result= gerInterface.retornarProgramaSelecionado( linhaI, linhaF  );

            }
            return result;
	}

	public Object[] retornarTextoDesenvolvimento() {
		return textoDes.toArray();
	}

	public JList retTextoDes() {
		return listaDes;
	}

	public void selecionarLinhas(){
		int[] linha= retornarLinhaSelecionada();
		
		// The array always has two entries, so the interval is always set; with nothing selected
		// that is row 0 to row 0.
		if(linha.length > 1){
			int linhaI = linha[0];
			int linhaF = linha[1];
			
			listaDes.setSelectionInterval(linhaI, linhaF);
		}
	}
	
	/**
	 * Insere o comentario no termo ou na lei das linhas indicadas.
	 * 
	 * @param text Texto do comentario inserido
	 * @param linhaInicial Linha inicial da selecao
	 * @param linhaFinal Linha final da selecao
	 */
	public InsertCommentAnswer inserirComentario( String text, int linhaInicial, int linhaFinal ) {
		
		Term termC= null;
		RelationRowLaw leiC = null;
		
		// The result is dereferenced right away, so the manager must return a node for every row
		// range passed in.
		NoPrograma noProgramaSelected= gerInterface.retornarProgramaSelecionado( linhaInicial, linhaFinal);
		
		// Sem termo nas linhas: o comentario eh de uma lei
        if (noProgramaSelected.getPrograma() == null) {
        	int i= linhaInicial;
        	
        	//procurar a lei referente a linha i na pilha de leis
        	List<RelationRowLaw> lista= gerInterface.retornarPilhaDeLeis();
        	// Every law on the stack whose row equals linhaInicial gets the comment id, and leiC
        	// ends as the last such law.
        	for (RelationRowLaw lei : lista) {
				if( lei.getLinha() == i ){
					IdtCommentAnn idt = new IdtCommentAnn(idtComment, 0);
					lei.setIdt(idt);
					leiC= lei;
				}
			}

        } else { // Associa comentario com o termo selecionado do Programa
        		// A term comment is marked on the term itself through the manager, using the
        		// number this comment is about to get.
        		gerInterface.inserirIdtComent( noProgramaSelected.getPrograma(), idtComment );
        		termC= noProgramaSelected.getPrograma();
        }

		Comentario newComment = new Comentario( idtComment, text, termC, leiC );
		// Pushed on the inserted stack so desfazerAdicaoComentario can find and remove it.
		pilhas.addInsertedComment(newComment);
		comments.add( newComment);
		
		addIdtComment(newComment);
		

		// Incremented only after the tag is on the row, since addIdtComment reads the number from
		// the comment, not from this counter.
		idtComment++;
		
		return new InsertCommentAnswer( linhaInicial, linhaFinal, text, newComment.getIdentificador() );
	}

	
	/**
	 * Adiciona o idt do comentario ao fim da linha do comentario
	 *
	 * @param comentario
	 */
	public void addIdtComment(Comentario comentario) {
		int linhaId = comentario.getLinha();
		
		// A comment numbered 3 appends "(C3)" after 25 spaces to the end of its row.
		String id = "(C" + comentario.getIdentificador() + ")";

		// ajeitando a string da lista
		String strId = (String) textoDes.get(linhaId);
		textoDes.remove(linhaId);
		
		String append = BRANCO + BRANCO + BRANCO + BRANCO + BRANCO+id; 
		textoDes.add(linhaId, strId+append);
		
	}		

	public boolean temComentario(int linha, int linhaF){
		
		boolean result= false;
		
		for (Comentario com : comments) {
			// Both the start and end rows must match exactly; a comment covering rows 4 to 6 is
			// not found for rows 4 to 5.
			if( com.getLinha() == linha && com.getLinhaFinal() == linhaF ) {
				result= true;
				
			}
		}
		
		
		return result;
	}
	
	public Comentario getComentario(int linha, int linhaF){
		
		Comentario result= null;
		
		for (Comentario com : comments) {
			// When several comments share the same range, the last one in the list is returned;
			// with none, null is returned.
			if( com.getLinha() == linha && com.getLinhaFinal() == linhaF ) {
				result= com;
			}
		}
		
		return result;
	}
	
	public Comentario editarComentario( String text, int linhaInicial, int linhaFinal ){
		
		// A comment must exist on exactly this range, or the null from getComentario is
		// dereferenced.
		getComentario( linhaInicial, linhaFinal ).setTexto( text );   //edita o comentario das linhas indicadas
		
		return getComentario( linhaInicial, linhaFinal );
	}
	
	public void removeComment( Comentario comment ){

		int idt = comment.getIdentificador();
		
		// The tag is stripped while the comment still has its own number, because the strip length
		// depends on that number.
		desfazComentarioIdt(comment);
		
		comments.remove(comment);
		// The counter goes down by one since the numbers of the later comments close the gap
		// below.
		idtComment--;
		
		//atualiza os identificadores dos comentarios seguintes
		for( Comentario com : comments){
			if( com.getIdentificador() > idt){
				// Runs before the decrement, as setIdtComment reads the current number to find the
				// old tag and writes number minus one; removing comment 2 of 1 to 4 turns 3 into 2
				// and 4 into 3.
				setIdtComment(com);
				com.setIdentficador( com.getIdentificador() - 1 );
			}
		}

	}

	public RemoveCommentAnswer removerComentario(Comentario comment) {
		
		removeComment(comment);
		// Only this path records the comment for undo; removeComment alone, used by undo of an
		// insert, does not.
		pilhas.addRemovedComment(comment);
		
		
		// The answer carries the comment's number after removal, which removeComment leaves
		// unchanged for the removed comment itself.
		return new RemoveCommentAnswer(comment.getLinha(), comment.getLinhaFinal(), comment.getIdentificador());
	}

	private void desfazComentarioIdt(Comentario comment) {
		int row = comment.getLinha();
		String id = "(C" + comment.getIdentificador() + ")";
		String strId = (String) textoDes.get(row);
		textoDes.remove(row);

		// Removes the 25 spaces and the tag; for "(C12)" that is 30 characters from the end.
		int tam = BRANCO.length() * 5;
		String append = new String();
		for (int k = 0; k < strId.length() - tam - id.length(); k++)
			append = append + strId.charAt(k);
		textoDes.add(row, append);
	}
	
	private void setIdtComment(Comentario com) {
		int row = com.getLinha();
		String id = "(C" + com.getIdentificador() + ")";
		String strId = (String) textoDes.get(row);
		// tirando a identificacao antiga, trocando-a pela nova
		textoDes.remove(row);

		String append = new String();
		// Only the tag's own characters are cut, so the 25-space gap stays and the new tag is
		// written right after it.
		for (int k = 0; k < strId.length() - id.length(); k++)
			append = append + strId.charAt(k);
		append = append + "(C" + (com.getIdentificador()-1) + ")" ;
		textoDes.add(row, append);
		
	}
	
	
	public List<Term> getCommentsTerms() {
		List<Term> termos= new ArrayList<Term>();
				
		for( Comentario com : comments ){
			if( com.getCommentType().equals(CommentsType.COMENTARIO_DE_TERMO) ){
				// Term comments are resolved from their row range each time, and a range with no
				// term contributes nothing.
				NoPrograma noprogs= gerInterface.retornarProgramaSelecionado( com.getLinha(), com.getLinhaFinal() );
					if( noprogs.getPrograma() != null )
						termos.add( noprogs.getPrograma() );
			}
		}
		
		return termos;
	}
        
    public List<RelationRowLaw> getCommentsLaws(){
    	List<RelationRowLaw> leis= new ArrayList<RelationRowLaw>();
    	
    	for( Comentario com : comments){
    		if( com.getCommentType().equals( CommentsType.COMENTARIO_DE_LEI ) ){
    			
    			// A law comment matches every law on the stack whose row equals the comment's
    			// start row.
    			for (RelationRowLaw leiLinha : gerInterface.retornarPilhaDeLeis()) {
					if( com.getLinha() == leiLinha.getLinha() )
						leis.add( leiLinha );
				}
    		}
    			
    	}
    	
    	return leis;
    }

	public int getTextoPos() {
		return textoPos;
	}
	public int getIdtComment() {
		return idtComment;
	}
	public void setarTextoPos(int i) {
		textoPos= i;
	}
	public void setarComentarios(ArrayList<Comentario> comentariosList) {
		// The given list is used as is, not copied, so later comment changes affect the caller's
		// list.
		comments= comentariosList;
	}
	public void setarTexto(String[] linhas) {
		// Replaces all rows without touching cont, textoPos or the stacks; callers set those
		// apart, e.g. through setCont and setarTextoPos.
		textoDes.removeAllElements();
		for(int i= 0; i< linhas.length; i++){
			textoDes.addElement(linhas[i]);
		}
	}

	public int getIdt() {
		return identificador;
	}

	public void esvaziarRedoPilhas() {
		pilhas.esvaziarRedoPilhas();

		
	}

	public void esvaziarPilhas() {

		pilhas.esvaziarPilhas();
		
	}

	public void testeComments() {
		
		JOptionPane.showMessageDialog(null, pilhas.imprimirI());
		
	}
	
	public void refazerAdicaoComentario() {
		Comentario comment;
			// The comment keeps the number it had before the undo, so its tag is written back with
			// that number.
			comment = pilhas.redoInsertComment();
			
			pilhas.addInsertedComment(comment);
			comments.add(comment);
			addIdtComment(comment);
			
			idtComment++;
			
	}

	public void refazerRemocaoComentario() {

		Comentario comment = pilhas.redoRemoveComment();
		
		// Goes through removerComentario so the comment is pushed on the removed stack again and
		// can be undone once more.
		removerComentario( comment );
		
        NoPrograma noProgramaSelected= gerInterface.retornarProgramaSelecionado( comment.getLinha(), comment.getLinhaFinal());
    	// The term is resolved from the comment's row range and its comment mark removed through
    	// the manager.
    	gerInterface.removeIdtComment(noProgramaSelected.getPrograma(), comment);

	}


	public Stack<Comentario> getRemovedComments() {
		return pilhas.getCommentsR();
	}

	public int getSizeofList() {
		return textoDes.getSize();
	}
	
	/*
	 * Desfaz a aplicacao da ultima lei: retira o id da lei da linha do programa
	 * e as linhas adicionadas pela aplicacao.
	 */
	public void desfazerAplicLei() {
		
		// The row is read from the applied term's top relation before the law id is removed from
		// the term.
		int linhaId= RelationsUtils.retornarTopo(gerInterface.getTermosAplicados().peek()).getLinhaInicial();
		identificador--;
		IdtUtils.removeIdt( gerInterface.getTermosAplicados().peek(), Identificador.LEI);
		
		String id = NatToRoman.natToRom(identificador,0);
		// ajeitando a string da lista
		String strId = (String) textoDes.get(linhaId);
		textoDes.remove(linhaId);

		int tam = BRANCO.length() * 5;
		String append = new String();
		// Cuts the 25 spaces and the law id; identificador was decremented above so the id string
		// matches the one on the row.
		for (int k = 0; k < strId.length() - tam - id.length(); k++)
			append = append + strId.charAt(k);
		textoDes.add(linhaId,append);
		
		//retirar do textoDes as linhas do programa que vieram da lei aplicada
		retirarUltimasLinhas();
		
	}


	public void retirarUltimasLinhas(){

		// The top of the starting-row stack is the first row of the last appended block; it is
		// peeked here and popped after the loop.
		Integer i = pilhas.getTextoPosAntigo().get( pilhas.getTextoPosAntigo().size()-1 );
		// i eh a posicao no textoDes a partir da qual as linhas sao removidas
		
		for (int k = i; k < textoPos; k++) {
			// Removing at the same index i each pass deletes rows i to textoPos - 1, since each
			// removal shifts the later rows up.
			textoDes.remove(i);
			cont--;
		}
		// textoPos goes back to the block start, and the stack loses that entry so the next undo
		// reaches the block before it.
		textoPos = pilhas.getTextoPosAntigo().pop();

	}
	
}
