/*
 * Connects the Swing screens to the InternalManager that holds the current Circus program. It
 * opens and saves specifications, applies refinement laws to the lines the user selected, collects
 * action and process paragraphs, and inserts, edits and removes comments. A law application goes
 * from a selection turned into a term, through gerInterno.aplicarLei, to the development, code and
 * obligation screens. It is then recorded both on the paired undo stacks in pilhas and as a step
 * in the history that gerInterno keeps. Undo and redo move entries between paired stacks in step
 * with that history and its redo list, so they must be pushed and popped together. The same
 * history is replayed to emit LaTeX for generated documents, along with proof-obligation tables
 * and comment lists.
 */
package garreRa.core;

import garreRa.core.annotations.TemporaryTermAnn;
import garreRa.core.crules.CancelledApplException;
import garreRa.core.crules.factories.LawNumberAnn;
import garreRa.core.crules.utils.HierarchyLawsTree;
import garreRa.core.crules.utils.NodeHierarchyLaws;
import garreRa.core.idt.IdtUtils;
import garreRa.core.opsdischarge.Provador;
import garreRa.core.print.Printer;
import garreRa.core.relations.DesfazerRelationsVisitor;
import garreRa.core.relations.RefazerRelationsVisitor;
import garreRa.core.relations.RelationRowLaw;
import garreRa.core.relations.RelationsAnn;
import garreRa.core.relations.RelationsUtils;
import garreRa.core.relations.UpdateRelationsVisitor;
import garreRa.core.storage.AdicaoComentario;
import garreRa.core.storage.CarregamentoEspecificacao;
import garreRa.core.storage.Coleta;
import garreRa.core.storage.LawApplication;
import garreRa.core.storage.OpenSpecificationException;
import garreRa.core.storage.RemocaoComentario;
import garreRa.core.storage.SetandoStatusOp;
import garreRa.core.storage.StepOfExecution;
import garreRa.core.util.CodParamVisitor;
import garreRa.core.util.SelectionTermVisitor;
import garreRa.core.util.TermoColetado;
import garreRa.core.util.Text;
import garreRa.gui.CaixaLeis;
import garreRa.gui.Comentario;
import garreRa.gui.ErrorDialog;
import garreRa.gui.InfoLei;
import garreRa.gui.InfoTelas;
import garreRa.gui.TelaCodigo;
import garreRa.gui.TelaDesenvolvimento;
import garreRa.gui.TelaObrigacao;
import garreRa.gui.TelaPrincipal;
import garreRa.util.ActionOrProcess;
import garreRa.util.CodNameParam;
import garreRa.util.ComentariosUtils;
import garreRa.util.CommentsType;
import garreRa.util.Identificador;
import garreRa.util.Internacional;
import garreRa.util.NatToRoman;
import garreRa.util.OPTipos;
import garreRa.util.docgenerator.DocumentGenerator;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Stack;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;

import net.sourceforge.czt.base.ast.ListTerm;
import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.base.util.UnmarshalException;
import net.sourceforge.czt.circus.ast.ActionPara;
import net.sourceforge.czt.circus.ast.ActionTransformerPred;
import net.sourceforge.czt.circus.ast.BasicProcess;
import net.sourceforge.czt.circus.ast.CircusAction;
import net.sourceforge.czt.circus.ast.CircusProcess;
import net.sourceforge.czt.circus.ast.ProcessPara;
import net.sourceforge.czt.circus.ast.ProcessTransformerPred;
import net.sourceforge.czt.circus.ast.Transformation;
import net.sourceforge.czt.circus.ast.TransformerPred;
import net.sourceforge.czt.circus.util.CircusUtils;
import net.sourceforge.czt.circuspatt.ast.CircusPatternFactory;
import net.sourceforge.czt.circuspatt.impl.CircusPatternFactoryImpl;
import net.sourceforge.czt.circuspatt.util.CircusLaw;
import net.sourceforge.czt.parser.util.ParseException;
import net.sourceforge.czt.rules.RuleApplicationException;
import net.sourceforge.czt.session.CommandException;
import net.sourceforge.czt.session.FileSource;
import net.sourceforge.czt.session.Markup;
import net.sourceforge.czt.session.Source;
import net.sourceforge.czt.z.ast.Expr;
import net.sourceforge.czt.z.ast.Para;
import net.sourceforge.czt.z.ast.Pred;
import net.sourceforge.czt.z.util.ZUtils;
import net.sourceforge.czt.zpatt.ast.Sequent;
import net.sourceforge.czt.zpatt.ast.SequentList;

/**
 * 
 * Manager Class responsibility, to answer the calls of the GUI and pass a suitable answer for them. 
 * It keeps the screens (codigo, obrigacoes, desenvolvimento, principal), the list of laws,
 * the undo/redo stacks and the history of steps, delegating to the InternalManager.
 * 
 */


public class ExternalManager {
	private static final int numeroIdealPorpags = 44;
	
	/**
	 * Relationships handed in through addRelacionamentos; startingGUI replaces the list with an
	 * empty one.
	 */
	private List<Relacionamento> relacionamentosTela;
	private InternalManager gerInterno;
	private TelaPrincipal telaPrincipal;
	private TelaDesenvolvimento telaDesenvolvimento;
	private TelaObrigacao telaObrigacao;
	private TelaCodigo telaCodigoAtual;
	private CaixaLeis caixaLeis;
	private InfoTelas infoTelas;
	private List<CircusLaw> laws;
	
	/**
	 * Paired undo and redo stacks for applied program terms, applied law rows and law answers.
	 * Each undo pops one side and pushes the matching entry onto the other, so the three stacks
	 * stay the same depth as long as every caller moves all of them together.
	 */
	private ExternalManagerStacks pilhas;
	private Internacional internacional;
	
	/**
	 * Monitor size as given to setTamanhoMonitor; both values stay 0 until that call.
	 */
	private int tamHorizontal;
	private int tamVertical;
	/**
	 * Null until setCaracterClicado is called.
	 */
	private String caracterClicado;	
	/**
	 * A term counts as temporary when it carries a TemporaryTermAnn, as wrapForTransformer adds to
	 * a selected expression after wrapping it in a SchExprAction.
	 */
	public static <T extends Term> boolean isTemporaryTerm(T termo){
		if (termo.getAnn(TemporaryTermAnn.class) != null) 
			return true;
		return false;
	}
	
	/**
	 * For a temporary term this returns the term held by its annotation, which is the expression
	 * before it was wrapped; any other term is returned unchanged.
	 */
	public static Term getRealTerm(Term termo){
		if (isTemporaryTerm(termo))
			termo = termo.getAnn(TemporaryTermAnn.class).getRealTerm();
		return termo;
	}
		
	private boolean mundandoFormato = false;
	
	private String fileName = "";
	
	/**
	 * Default constructor for the Circus Refinement support core machine.
	 * 
	 * @param linguagem language used for the messages
	 * @param pais country used for the messages
	 */
	public ExternalManager(String linguagem, String pais){ 
		// gerInterno must exist before createLaws is called on it. The three screens and the law
		// box are built before TelaPrincipal because it receives them as arguments.
		internacional = new Internacional(linguagem, pais);
		gerInterno = new InternalManager(this);
		laws = gerInterno.createLaws();
		telaDesenvolvimento = new TelaDesenvolvimento(this);
		telaObrigacao = new TelaObrigacao(this); 
		telaCodigoAtual = new TelaCodigo(this);
		caixaLeis = new CaixaLeis(this);
		telaPrincipal = new TelaPrincipal(this, telaDesenvolvimento, telaCodigoAtual, telaObrigacao, caixaLeis);
		infoTelas = new InfoTelas();
		pilhas = new ExternalManagerStacks();
		relacionamentosTela = new ArrayList<Relacionamento>();
	}
	
	
	/**
	 * The top is the term of the latest law application; undo moves it to the redo stack and redo
	 * moves it back.
	 */
	public Stack<Term> getTermosAplicados(){
		return pilhas.getTermosApl();
	}
	
	public Stack<Term> getRedoTermosAplicados() {
	
		return pilhas.getRedoTermosApl();
	}


	public Stack<LawAnswer> getRespostasLeis() {
	
		return pilhas.getRespostaLeis();
	}


	public Stack<LawAnswer> getRedoRespostasLeis() {
	
		return pilhas.getRedoRespostaLeis();
	}


	public InfoTelas getInfoTelas() {
		return infoTelas;
	}
	
	public List<CircusLaw> getLaws(){
		return laws;
	}
	
	public void setFileName(String str){
		fileName = str;
	}

	public String getFileName() {
		return fileName;
	}

	
	private InternalManager getGerInterno() {
		return gerInterno;
	}

	private void setGerInterno(InternalManager gerInterno) {
		this.gerInterno = gerInterno;
	}

	/**
	 * Walks prog with an UpdateRelationsVisitor built with the given offset, so every relation
	 * annotation the visitor reaches is updated in one pass.
	 */
	public void atualizarRelationsAnn(Term prog, int deslocamento) {

		UpdateRelationsVisitor updateVisitor = new UpdateRelationsVisitor(deslocamento);
		updateVisitor.visitTerm(prog);
	}

	public Stack<RelationRowLaw> retornarPilhaDeLeis() {
		
		return pilhas.getLeisApl();
	}
	
	/**
	 * java.util.Stack.peek throws EmptyStackException when no law has been applied; the same holds
	 * for retornarRedoTopoLei on an empty redo stack.
	 */
	public RelationRowLaw retornarTopoLei() {
		
		return retornarPilhaDeLeis().peek();
	}

	public Stack<RelationRowLaw> retornarRedoPilhaDeLeis() {
		
		return pilhas.getRedoleisApl();
	}
	
	public RelationRowLaw retornarRedoTopoLei() {
		
		return retornarRedoPilhaDeLeis().peek();
	}

	/*******************************************************************************************
	 * 
	 * 
	 * @param programa
	 * @param leiSelecionada
	 * @throws RuleApplicationException 
	 */
	public void applyLaw(NoPrograma programa, CircusLaw leiSelecionada) throws RuleApplicationException {
		
		// try to apply
		
		LawAnswer resposta = null;
		// The selected lines are read before the law is applied, and the first of them is where
		// the result is displayed. RuleApplicationException is not caught and reaches the caller.
		// Any exception caught below skips atualizarAposAplicacao, so a failed or cancelled
		// application leaves every stack, screen and history step unchanged.
		try {
			// take the lines which were selected by the user before
			int [] linhas = retornarTelaDesenvolvimento().retornarLinhaSelecionada();
			
			// Call the internal manager to applay the law
			resposta = gerInterno.aplicarLei(programa.getPrograma(), leiSelecionada);
			// update	
			atualizarAposAplicacao(programa, leiSelecionada, resposta , linhas[0]);
		}catch (ParseException e){
			// Builds the stack trace as text, one frame per line, for the details area of the
			// error dialog.
			String strStackTrace = "";
			StackTraceElement[] errorsTrace = e.getStackTrace();
			for (int i = 0; i < errorsTrace.length; i++) {
				strStackTrace += errorsTrace[i].toString() + "\n";
			}
			ErrorDialog errorDialog = new ErrorDialog(this, "", e.getLocalizedMessage(), strStackTrace, getMessage("COD0510"));
			errorDialog.setVisible(true);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (UnmarshalException e) {
			e.printStackTrace();
		} catch (CommandException e) {
			e.printStackTrace();
		} catch (CancelledApplException e) {
			// application was cancelled... nothing to do.
		}
	}
	
	/**
	 * Records a successful application and refreshes the screens. The order matters: the law row
	 * must be pushed before the obligations are listed, because the obligation screen is given
	 * that row's line, and the answer must carry its lines and law before the history step is
	 * built from it.
	 */
	private void atualizarAposAplicacao(NoPrograma programa, CircusLaw leiSelecionada, LawAnswer resposta, int linhaInicial){
		// put the answer in the answers history
		pilhas.getRespostaLeis().push(resposta);
		// unwrap the resulting term if it is temporary
		Term termoResultante = getRealTerm(resposta.getProgResultante());
		resposta.setProgResultante(termoResultante);
		
		// put the law in the law history
		RelationRowLaw leiLinha = new RelationRowLaw(leiSelecionada);
		pilhas.getLeisApl().push(leiLinha);
		
		// call print of the Result
		Printer.inserirRelsAnn = true;
		
		// The result is shown starting at linhaInicial, the first line of the selection.
		retornarTelaDesenvolvimento().displayProgInScreen(resposta.getProgResultante(),"aplicar", linhaInicial);
		// execute print on the code screen, please
		
		
		atualizarTelaCodigo();
		
		// Only an answer with proof obligations reaches the prover and the obligation screen. The
		// program is tagged with one less than the obligation screen's identifier read after
		// listing.
		if (resposta.getObrigacoes().size() != 0){
			SequentList obrigProva = resposta.getObrigacoes();
			SequentList obrigProvasExtendidas = resposta.getObrigacoesExtendidas();
			LinkedList <ObrigacaoProva> obrigations = callTeoremProver(obrigProva, obrigProvasExtendidas);
			retornarTelaObrigacao().listarObrigacoes(obrigations, pilhas.getLeisApl().peek().getLinha()); 
			IdtUtils.InsertIdt(telaObrigacao.getIdentificador() - 1, programa.getPrograma(), Identificador.OBRIGACAO);
		}
		
		
		atualizarOpcoesColeta();
		// The term the law was applied to, unwrapped, goes on the applied-terms stack. It is
		// tagged as a law with one less than the development screen's identifier.
		Term termoaplicado = getRealTerm(programa.getPrograma());
		getTermosAplicados().push(termoaplicado);
		inserirIdt(termoaplicado, retornarTelaDesenvolvimento().getIdt() - 1, Identificador.LEI);
		// cleaning selections
		tirarSelecao();
		// A new application makes every undone step unreachable, so all redo stacks and the redo
		// list of the history are emptied.
		esvaziarRedoPilhas();
		// updating history
		retornarTelaPrincipal().habilitarUndo();
		// These fields are set last because adicionarAplicacaoLeiAoHistorico reads the lines and
		// the law from the answer.
		resposta.setLinhaInicial(programa.getLinhaInicial());
		resposta.setLinhaFinal(programa.getLinhaFinal());
		resposta.setLeiAplicada(leiSelecionada);
		adicionarAplicacaoLeiAoHistorico(resposta);
	
	}
	
	/*******************************************************************************************
	 * Call prover and collects its result and wraps to be returned to TelaDesenvolvimento to 
	 * be displayed
	 ******************************************************************************************/	
	 LinkedList <ObrigacaoProva> callTeoremProver(SequentList obrigProva, SequentList obrigProvaExtend){
		 LinkedList <ObrigacaoProva> result = new LinkedList<ObrigacaoProva>();
			for (int i = 0; i < obrigProva.size(); i++){
				OPTipos tipo;
				if (obrigProvaExtend.get(i).getPred() != null){
					tipo = resultProver(obrigProvaExtend.get(i).getPred());
				}
				else {
					tipo = OPTipos.OP_NCHECADA;
				}
				result.add( new ObrigacaoProva(obrigProva.get(i).getPred(), obrigProvaExtend.get(i).getPred(), tipo));
				
			}
			
		 	return result;
	}
	
		
	/* ******************************************************************************************* 
	 * Return the result of the 'Provador' for the given predicate.
	 *
	 * @param pred predicate to be proved
	 */
	private OPTipos resultProver(Pred pred){
		System.out.println(Printer.printAll(pred, Markup.LATEX));
		return Provador.prove(pred);
	}
	
	
	
	/********************************************************************************************
	 * @param linhaInicial
	 * @param linhaFinal
	 * @param lei
	 * @param parametros
	 */
	public void applyLaw(int linhaInicial, int linhaFinal, CircusLaw lei, List <String> parametros){
		// try to apply
		NoPrograma nodo = retornarProgramaSelecionado(linhaInicial, linhaFinal);
		LawAnswer resposta;
		try {
			resposta = getGerInterno().aplicarLei(nodo.getPrograma(), lei, parametros);
			// update	
			atualizarAposAplicacao(nodo, lei, resposta , linhaInicial);

		} catch (ParseException e) {
			e.printStackTrace();
		} catch (RuleApplicationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (UnmarshalException e) {
			e.printStackTrace();
		} catch (CommandException e) {
			e.printStackTrace();
		} catch (CancelledApplException e) {
			e.printStackTrace();
		}
	}

	/*******************************************************************************************
	 * MUDANDO O FORMATO DA TELA PRINCIPAl
	 * @param novoMarkup
	 */
	public void mudarMarkup(Markup novoMarkup){
		retornarTelaPrincipal().this_MudarExibicao(novoMarkup);
	}

	/*******************************************************************************************
	 * Returns the character clicked by the user
	 */
	public String getCaracterClicado() {
		return caracterClicado;
	}

	public Internacional getInternacional(){
		return internacional;
	}

	public int getTamanhoHorizontal() {
		return tamHorizontal;
	}

	public int getTamanhoVertical() {
		return tamVertical;
	}
	
	/********************************************************************************************
	 * Cria e inicializa todas as variáveis desse gerenciando, as telas, e a tela principal.
	 */
	public void inicializar() {
		telaDesenvolvimento = new TelaDesenvolvimento(this);
		telaObrigacao       = new TelaObrigacao(this);
		telaCodigoAtual     = new TelaCodigo(this);
		caixaLeis			= new CaixaLeis(this);
		telaPrincipal       = new TelaPrincipal(this, telaDesenvolvimento, telaCodigoAtual, telaObrigacao, caixaLeis);
		
		infoTelas.setInfoDes(telaDesenvolvimento.getHeight(), telaDesenvolvimento.getWidth(), telaDesenvolvimento.getX(), telaDesenvolvimento.getY());
		infoTelas.setInfoObri(telaObrigacao.getHeight(), telaObrigacao.getWidth(), telaObrigacao.getX(), telaObrigacao.getY());
		infoTelas.setInfoCod(telaCodigoAtual.getHeight(), telaCodigoAtual.getWidth(), telaCodigoAtual.getX(), telaCodigoAtual.getY());
		
		mostrarTelaDesenvolvimento();
		mostrarTelaObrigacao();
		mostrarTelaCodigoAtual();
		mostrarTelaPrincipal();
	}

	public void listarCodigosAtuais() {

	}
	
	/**
	 * Component.show and hide are the older forms of setVisible(true) and setVisible(false).
	 */
	public void maximizarTelas() {
		telaDesenvolvimento.show();
		telaObrigacao.show();
		telaCodigoAtual.show();
	}

	
	public void minimizarTelas() {
		telaDesenvolvimento.hide();
		telaObrigacao.hide();
		telaCodigoAtual.hide();

	}

	public void mostrarTelaAjuda() {
		
	}

	/********************************************************************************************
	 * Chama a tela de código atual do desenvolvimento.
	 */
	public void mostrarTelaCodigoAtual() {
		telaCodigoAtual.setVisible(true);
		
	}

	/********************************************************************************************
	 * Chama a tela de desenvolvimento.
	 */
	public void mostrarTelaDesenvolvimento() {
		telaDesenvolvimento.setVisible(true);
	
	}

	public void mostrarTelaDigitacao(int numTela) {
		
	
	}

	public void mostrarTelaExplicacao() {
		
	}

	public void mostrarTelaNovaEspec() {
		
	}

	/********************************************************************************************
	 * Mostra a tela de relacionamento de obrigações para leis.
	 */
	public void mostrarTelaObrigacao() {
		telaObrigacao.setVisible(true);	
	}

	public void mostrarTelaPrincipal() {
		telaPrincipal.setVisible(true);
		
	}

	public void mostrarTelaSobre() {
		
	}

	/*******************************************************************************************
	 * @param valor
	 * @param qtd
	 */
	public String natToRom(int valor, int qtd){
		// redoPrintLatex and generatePOinDoc call this with qtd 0 to label steps and obligations
		// by a counter that starts at 1.
		return NatToRoman.natToRom(valor, qtd);
	}


	/*******************************************************************************************
	 * @param pathPrograma
	 */
	public void openSpecification(String pathPrograma) {
		// Wraps the path in a CZT FileSource so loading goes through the Source overload.
		File fileSource = new File(pathPrograma);
		FileSource source = new FileSource(fileSource);
		openSpecification(source);	
	}

	/*******************************************************************************************
	 * @param source
	 */
	public void openSpecification(Source source) {
		
		// The history is cleared before loading, so the load step added at the end is the first
		// step, which atualizarHistorico expects. A ParseException is shown in a dialog that names
		// the source; IO and unmarshal failures are only printed. The collectable list is always
		// refreshed with actions here, whatever the main screen's option.
		try {
			// cleaning history
			getGerInterno().getPassos().clear();
			
			LoadAnswer resposta = gerInterno.openSpecification(source);
			Term programa = resposta.getProgramaCarregado();
			
			// Print the specification on the windown.
			telaDesenvolvimento.specificationScreen(programa);
			telaCodigoAtual.setarTela(gerInterno.retornarProgAtual());
			updateActionTerms();
			adicionarCarregamentoAoHistorico(resposta);
			
		} catch (ParseException e) {
			String strStackTrace = "";
			StackTraceElement[] errorsTrace = e.getStackTrace();
			for (int i = 0; i < errorsTrace.length; i++) {
				strStackTrace += errorsTrace[i].toString() + "\n";
			}
			ErrorDialog errorDialog = new ErrorDialog(this, source.getName(), e.getLocalizedMessage(), strStackTrace, getMessage("COD0510"));
			errorDialog.setVisible(true);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (UnmarshalException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The load step keeps the loaded specification and the main screen's current markup.
	 */
	private void adicionarCarregamentoAoHistorico(LoadAnswer resposta){
		CarregamentoEspecificacao passo = new CarregamentoEspecificacao(resposta.getEspecificacao(), retornarTelaPrincipal().getMark());
		getGerInterno().getPassos().addStep(passo);
	}
	
	/**
	 * The step stores the law by the id in its LawNumberAnn, with the parameters used and the
	 * selected lines, so it can be replayed from the saved history.
	 */
	private void adicionarAplicacaoLeiAoHistorico(LawAnswer resposta){
		
		// take the ann associated to the law
		LawNumberAnn ann = resposta.getLeiAplicada().getAnn(LawNumberAnn.class);
		// add the law application
		LawApplication passo = new LawApplication(ann.getId(), resposta.getParametrosUtilizados(), resposta.getLinhaInicial(), resposta.getLinhaFinal());
		getGerInterno().getPassos().addStep(passo);

	}
	

	
	/**
	 * The removal step records the lines and identifier of the removed comment.
	 */
	private void adicionandoRemocaoComentarioAoHistotico(RemoveCommentAnswer resposta){
		RemocaoComentario rem = new RemocaoComentario(resposta.getLinhaInicial(), resposta.getLinhaFinal(), resposta.getIdentificador());
		gerInterno.getPassos().addStep(rem);
	}


	/**
	 * The added comment's text, lines and identifier go into the history as one step.
	 */
	private void adicionandoAdicaoComentarioAoHistorico(InsertCommentAnswer resposta) {
		AdicaoComentario novo = new AdicaoComentario(resposta.getText(), resposta.getLinhaInicial(), resposta.getLinhaFinal(), resposta.getIdentificador());
		gerInterno.getPassos().getHistorico().add(novo);
	}

	/**
	 * @param resposta
	 */
	public void adicionarColetaAoHistorico(CollectAnswer resposta){
		
		// The collection step stores the kind and the paragraph name from the answer.
		Coleta passo = new Coleta(resposta.getTipo(), resposta.getNomeParagrafo());
		getGerInterno().getPassos().addStep(passo);

	}
	
	/**
	 * Appends .xml unless the path already ends with it, so "dev" is saved as "dev.xml" and
	 * "dev.xml" stays as it is. Both failures show the same dialog with message COD0263.
	 */
	public void save(String path){
		try {
			if (path.endsWith(".xml")) {
				gerInterno.salvar(new File(path));
			} else {
				gerInterno.salvar(new File(path + ".xml"));
			}
		} catch (FileNotFoundException e) {
			lancarErrorDialog(e, path, "COD0263");
		} catch (IOException e) {
			lancarErrorDialog(e, path, "COD0263");
		}
	}
	
	/**
	 * The history is cleared before reading, so the loaded file supplies every step. The
	 * collectable list is refreshed only when the option is ACTIONS or PROCESSES. The three
	 * failures share message COD0262.
	 */
	public void openFile(String path) {
		// cleaning history
		getGerInterno().getPassos().clear();
		
		try {
			gerInterno.abrir(new File(path));

			// update action and process combobox options
			if (telaPrincipal.getOption().equals(ActionOrProcess.ACTIONS)) {
				updateActionTerms();
			} else 
				if (telaPrincipal.getOption().equals(ActionOrProcess.PROCESSES)) {
					updateProcessTerms();
			}
		} catch (FileNotFoundException e) {
			lancarErrorDialog(e, path, "COD0262");
		} catch (IOException e) {
			lancarErrorDialog(e, path, "COD0262");
		} catch (OpenSpecificationException e) {
			lancarErrorDialog(e, path, "COD0262");
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows a dialog titled "Error" with the message for cod and the stack trace text, then also
	 * prints the trace to standard error.
	 */
	private void lancarErrorDialog(Exception e, String path, String cod) {
		String strStackTrace = "";
		StackTraceElement[] errorsTrace = e.getStackTrace();
		for (int i = 0; i < errorsTrace.length; i++) {
			strStackTrace += errorsTrace[i].toString() + "\n";
		}
		ErrorDialog errorDialog = new ErrorDialog(this, path, getMessage(cod), strStackTrace, "Error");
		errorDialog.setVisible(true);
		e.printStackTrace();
	}
	
	private void updateActionTerms(){
		List<String> nomes = listarNomesActionPara();
		telaPrincipal.listarNomesTermsPara(nomes);
	}
		
	private void updateProcessTerms(){
		List<String> nomes = listarNomesProcessPara();
		telaPrincipal.listarNomesTermsPara(nomes);
	}
	
	
	/**
	 * Process names are kept in declaration order with the COD0514 message put in front, so
	 * process i appears at index i + 1.
	 */
	public List<String> listarNomesProcessPara(){
		List<ProcessPara> processos = gerInterno.retornarProcessPara();
		List<String> nomes = new ArrayList<String>();
		for (ProcessPara process : processos) {
			String nome = process.getZName().getWord();
			 
			nomes.add(nome);
		}
		
		nomes.add(0, getMessage("COD0514"));
		return nomes;
	}
	
	/**
	 * Lists named actions except $$mainAction. It then adds one entry per basic process, the
	 * COD0471 message followed by its index, so the second process gives the label plus "(1)".
	 * COD0472 is put in front last. coletarCodigoAcao turns such a label back into
	 * "$$mainAction(1)".
	 */
	public List<String> listarNomesActionPara(){
		List<ActionPara> acoes = gerInterno.retornarActionsPara();
		ListTerm<BasicProcess> basicProc = gerInterno.retornarBasicProcess();
		List<String> nomes = new ArrayList<String>();
		int i = 0;
		for (ActionPara acao : acoes) {
			String nome = acao.getZName().getWord();
			// evitar colocar o mainAction na lista de nomes das acoes
			 if (!nome.equals("$$mainAction"))
				 nomes.add(nome);
			 i++;
		}
		i = 0;
		for (BasicProcess proc : basicProc) {
			nomes.add(getInternacional().retornarMensagem("COD0471") + "(" + i + ")");
			i++;
		}
		nomes.add(0, getMessage("COD0472"));
		return nomes;
	}
	
	public CaixaLeis retornarCaixaLeis(){
		return caixaLeis;
	}
	
	/********************************************************************************************
	 * 
	 * @param errors
	 */
	public void exibirErrosLei(List errors){
		String strErrors = getMessage("COD0470");
		strErrors += "\n";
		Iterator itErrors = errors.iterator();
		while (itErrors.hasNext()) {
			String strNext = quebrarString(itErrors.next().toString());
			strErrors += "  -> " + strNext + "\n";
		}
		telaDesenvolvimento.showError(getMessage("COD0465"), strErrors, JOptionPane.INFORMATION_MESSAGE);
	}
	
	
/*******************************************			RELACIONAMENTOS
 * 
 */
	
	public void addRelacionamentos(List<Relacionamento> rels) {
		// Appends without checking for duplicates; the list is cleared only by startingGUI.
		relacionamentosTela.addAll(rels);
	}
	
	
	public List<Relacionamento> getRelacionamentos() {
		return relacionamentosTela;
	}
	
	
	/**
	 * A name starting with the COD0471 message is collected as $$mainAction followed by its
	 * index, as in "$$mainAction(1)", the main action of basic process 1. The name is pushed
	 * onto the collection undo stack even when nothing is collected. The screen and identifiers
	 * change only for a non-null term.
	 */
	public CollectAnswer coletarCodigoAcao(String nome){		
		if (nome.startsWith(getMessage("COD0471")))
			nome = "$$mainAction" + nome.substring(getMessage("COD0471").length());
		
		CollectAnswer resposta = gerInterno.coletarCodigoAcao(nome);
		
		TermoColetado newTerm = new TermoColetado(nome, ActionOrProcess.ACTIONS);
		retornarTelaPrincipal().getUndoAcoesColetadas().push(newTerm);
		retornarTelaPrincipal().habilitarUndo();
		if (resposta.getTermoColetado() != null){
			telaDesenvolvimento.collectedScreen(resposta.getTermoColetado());
			IdtUtils.inserirIdtTermoColetado(resposta.getTermoColetado());
		}
		
				
		return resposta;
	}
	
	/**
	 * As with actions, the name is pushed onto the main screen's undo stack and undo is enabled
	 * even when no process is collected. The screen and identifiers change only for a non-null
	 * term.
	 */
	public CollectAnswer coletarCodigoProcesso(String nome){		
		CollectAnswer resposta = getGerInterno().coletarCodigoProcesso(nome);
		Term process = resposta.getTermoColetado();
		TermoColetado newTerm = new TermoColetado(nome, ActionOrProcess.PROCESSES);
		retornarTelaPrincipal().getUndoAcoesColetadas().push(newTerm);
		retornarTelaPrincipal().habilitarUndo();
		if (process != null){
			telaDesenvolvimento.collectedScreen(process);
			IdtUtils.inserirIdtTermoColetado(process);
		}
		
		return resposta;
	}
	
	
	/**
	 * Finds a collected term again by name and kind, mapping the COD0471 label to $$mainAction the
	 * way coletarCodigoAcao does. It pushes nothing onto any stack and changes no screen.
	 */
	public Term TermFromName(TermoColetado coletado) {
		String name = coletado.getNome();
		
		if (coletado.getTipo().equals(ActionOrProcess.ACTIONS)) {
			if (coletado.getNome().startsWith(getMessage("COD0471"))) {
				name = "$$mainAction" + name.substring(getMessage("COD0471").length());
			}
			
			CollectAnswer resposta = gerInterno.coletarCodigoAcao(name);
				
			return resposta.getTermoColetado();
		} else {
			CollectAnswer resposta = gerInterno.coletarCodigoProcesso(name);
			return resposta.getTermoColetado();
		}
	}
	
	/*******************************************************************************************
	 * 
	 * @param linhaI
	 * @param linhaF
	 */
	public NoPrograma retornarProgramaSelecionado(int linhaI, int linhaF) {
		// traverse the ast selection part and give the selected program
		SelectionTermVisitor seleciona = new SelectionTermVisitor(new RelationsAnn(linhaI, linhaF));
		NoPrograma toReturn;
		if (gerInterno.retornarProgAtual() != null) {
			Term result = gerInterno.retornarProgAtual().accept(seleciona);
			
			// expressões selecionadas são embrulhadas numa SchExprAction e
			// parágrafos de processo são trocados pelo seu processo
			result = wrapForTransformer(result);
			toReturn = new NoPrograma(result, linhaI, linhaF);	
		} else {
			toReturn = null;
		}
		
		return toReturn;
	}
	
	/**
	 * The annotation is created before wrapping, so it holds the original expression, which
	 * getRealTerm later returns. A ProcessPara is replaced by its process, and any other term is
	 * returned as it is.
	 */
	private Term wrapForTransformer(Term termoSelecionado){
		if (termoSelecionado instanceof Expr){
			CircusPatternFactory factory = new CircusPatternFactoryImpl();
			TemporaryTermAnn ann = new TemporaryTermAnn(termoSelecionado);
			termoSelecionado = factory.createSchExprAction((Expr) termoSelecionado);
			termoSelecionado.getAnns().add(ann);
		} 
		else
			if (termoSelecionado instanceof ProcessPara){
				termoSelecionado = ((ProcessPara)termoSelecionado).getCircusProcess();
			}
		return termoSelecionado;
	}
	
	/**
	 * Resets relationships and stacks, reuses existing screens through novaTela or builds missing
	 * ones, and replaces gerInterno with a new one, which drops the loaded program and its
	 * history. The law list built in the constructor is kept. esvaziarPilhas runs first and needs
	 * telaPrincipal, which the constructor already set.
	 */
	public void startingGUI(){
		relacionamentosTela = new ArrayList<Relacionamento>();
		esvaziarPilhas();
		
		if (telaDesenvolvimento != null){
			telaDesenvolvimento.novaTela(this);
		}
		else{
			telaDesenvolvimento = new TelaDesenvolvimento(this);
		}
		if (telaObrigacao != null){
			telaObrigacao.novaTela(this);
		}
		else{
			telaObrigacao = new TelaObrigacao(this);
		}
		if (telaCodigoAtual != null){
			telaCodigoAtual.novaTela(this);
		}
		else{
			telaCodigoAtual = new TelaCodigo(this);
		}
				
		gerInterno = new InternalManager(this);
		
		mostrarTelaDesenvolvimento();
		mostrarTelaCodigoAtual();
		mostrarTelaObrigacao();
		mostrarTelaPrincipal();
	}
	
	/********************************************************************************************
	 * @param errors
	 */
	public void showTypecheckerErrors(List errors){
		String strErrors = getMessage("COD0466");
		strErrors += "\n";
		Iterator itErrors = errors.iterator();
		while (itErrors.hasNext()) {
			String strNext = quebrarString(itErrors.next().toString());
			strErrors += "  -> " + strNext + "\n";
		}
		telaDesenvolvimento.showError(getMessage("COD0465"), strErrors, JOptionPane.INFORMATION_MESSAGE);
	}
	
	/*******************************************************************************************
	 * Quebra a string em linhas de no máximo 100 caracteres.
	 * @param str
	 */
	private String quebrarString(String str) {
		String strTmp = str;
		
		if (str.length() > 100) {
			strTmp = str.substring(0, 100);
			strTmp += "\n";
			strTmp += "       " + quebrarString(str.substring(100));
		}
		
		return strTmp;
	}
	
	public int retornarIdentificador() {
		return telaDesenvolvimento.retornarIdentificador();
	}
	
	/*******************************************************************************************
	 * 
	 * @param idPrograma
	 */
	public int retornarLinhaDes(int idPrograma) {
		
		return telaDesenvolvimento.retornarLinhaDes(idPrograma);
	}

	/*******************************************************************************************
	 * 
	 * @param codigo
	 */
	public String getMessage(String codigo) {
		return internacional.retornarMensagem(codigo);
	}
	
	public NoPrograma getSelectedProg() {
		return telaDesenvolvimento.retornarProgSelecionado();
	}

	public TelaDesenvolvimento retornarTelaDesenvolvimento() {
		return telaDesenvolvimento;
	}

	public TelaObrigacao retornarTelaObrigacao() {
		return telaObrigacao;
	}
	
	public TelaCodigo retornarTelaCodigo() {
		return telaCodigoAtual;
	}
	
	public TelaPrincipal retornarTelaPrincipal() {
		return telaPrincipal;
	}
	
	/**
	 * Shows the screens in a fixed order that ends with the main screen.
	 */
	public void setarFocus() {
		mostrarTelaObrigacao();
		mostrarTelaDesenvolvimento();
		mostrarTelaCodigoAtual();
		mostrarTelaPrincipal();
	}
	
	/*******************************************************************************************
	 * 
	 * @param status
	 */
	public void setarStatus(String status){
		telaPrincipal.setarStatus(status);
	}
	
	/*******************************************************************************************
	 * Seta o caracter clicado em uma variável.
	 * @param carac
	 */
	public void setCaracterClicado(String carac) {
		caracterClicado = carac;
	}
	
	/*******************************************************************************************
	 * recebe e seta o tamanho do monitor.
	 * @param x comprimento em x do monitor
	 * @param y altura em y do monitor
	 */
	public void setTamanhoMonitor(int x, int y) {
		tamHorizontal = x;
		tamVertical   = y;		
	}

	public void tirarSelecao() {
		telaDesenvolvimento.tirarSelecao();
		telaObrigacao.tirarSelecao();
	}

	/**
	 * The last step undoes itself on this manager while it is still last in the history, and
	 * passos.desfazer then takes it off. Calling this with an empty history fails at peekLast.
	 */
	public void desfazer() {
		gerInterno.getPassos().getHistorico().peekLast().undoStep(this);
		getGerInterno().getPassos().desfazer();
	}
	
	
	/**
	 * Mirror of desfazer: the last step of the redo list replays itself, then passos.refazer moves
	 * it back.
	 */
	public void refazer() {
		gerInterno.getPassos().getRedoList().peekLast().redoStep(this);
		getGerInterno().getPassos().refazer();
	}

	/**
	 * Reads the transformation from the action relation for action laws and from the process
	 * relation otherwise.
	 */
	public Transformation getType(CircusLaw c){
		TransformerPred trPred;
		if (c.isActionLaw()){
			trPred = c.getActionRel();
		}
		else{
			trPred = c.getProcessRel();
		}
		return trPred.getTransformation();
	}


	/**
	 * Empties the undo and redo stacks held here, on the main screen and on the development
	 * screen.
	 */
	public void esvaziarPilhas() {
		pilhas.esvaziarPilhas();
		retornarTelaPrincipal().esvaziarPilhas();
		retornarTelaDesenvolvimento().esvaziarPilhas();
			
	}


	/**
	 * Empties only the redo side: the stacks here, the history's redo list and the screens' redo
	 * stacks.
	 */
	public void esvaziarRedoPilhas() {
		pilhas.esvaziarRedoPilhas();
		gerInterno.getPassos().getRedoList().clear();
		retornarTelaDesenvolvimento().esvaziarRedoPilhas();
		retornarTelaPrincipal().esvaziarRedoPilhas();
		
	}


	/**
	 * Moves the development screen's vertical scroll bar to its maximum so the newest lines are
	 * visible.
	 */
	public void desceRoll() {
		JScrollBar bar  = retornarTelaDesenvolvimento().getRoll().getVerticalScrollBar();
		bar.setValue(bar.getMaximum());
	}



	/**
	 * The collected term is found again through TermFromName before its relations are undone;
	 * refazerRelacoes works the same way.
	 */
	public void desfazerRelacoes(TermoColetado coletado) {
		Term termo = TermFromName(coletado);
		DesfazerRelationsVisitor des = new DesfazerRelationsVisitor();
		des.visitTerm(termo);
	}


	public void refazerRelacoes(TermoColetado coletado) {
		Term termo = TermFromName(coletado);
		RefazerRelationsVisitor ref = new RefazerRelationsVisitor();
		ref.visitTerm(termo);
		
	}
	
	
	/**
	 * Prints each proviso of the law with the main screen's markup and hands the resulting lines
	 * to infoLaw, numbered from 1 in list order.
	 */
	public void setarObrigacoesDaLei(CircusLaw law, InfoLei infoLaw){
		 
		 
		 String[] resTemp = null;
		// Pegando as obrigações da lei escolhida
		 SequentList seqList = law.getProvisoos();
		 
		 Printer printer = new Printer(retornarTelaPrincipal().getMark());
		 
			
		 int counterPreds = 1, index = 1;
		 for (Sequent seq : seqList){
			if (index > 0){
				Pred pred = seq.getPred();
				resTemp = (String[])printer.visitTerm(pred);
				 
				infoLaw.setObrigacoes(resTemp, counterPreds);
				counterPreds++;
			 }
			 index++;
		 }
		 
		 
	 }
	
	/**
	 * "Before" is the spec side of the law's relation, taken from the action relation for action
	 * laws and from the process relation otherwise.
	 */
	public void setarAntesDaLei(CircusLaw law, InfoLei infoLei){
		// Pegando o Antes da lei e mandando um array de string com a formatação para o LatexToSwing
		Printer printer = new Printer(retornarTelaPrincipal().getMark());
		 if (law.isActionLaw()){
			 ActionTransformerPred antesPred = law.getActionRel();
			 CircusAction antes = antesPred.getSpec();
			
			 String[] result = (String[])printer.visitTerm(antes);
			 infoLei.setAntes(result);
		 }
		 else{
			 ProcessTransformerPred antesPred = law.getProcessRel();
			 CircusProcess antes = antesPred.getSpec();
			 
			 String[] result = (String[])printer.visitTerm(antes);
			 infoLei.setAntes(result);
		 }
	}
	
	
	/**
	 * "After" is the impl side of the same relation.
	 */
	public void setarDepoisDaLei(CircusLaw law, InfoLei infoLei){
		// Pegando o Depois da lei e mandando para o LatexToSwing
		Printer printer = new Printer(retornarTelaPrincipal().getMark());
		 if (law.isActionLaw()){
			 ActionTransformerPred depoisPred = law.getActionRel();
			 CircusAction depois = depoisPred.getImpl();
			
			 String[] result = (String[])printer.visitTerm(depois);
			 infoLei.setDepois(result);
		 }
		 else{
			 ProcessTransformerPred depoisPred = law.getProcessRel();
			 CircusProcess depois = depoisPred.getImpl();
			 
			 String[] result = (String[])printer.visitTerm(depois);
			 infoLei.setDepois(result);
		 }
	}
	
	/**
	 * Asks for one argument per joker, in order, using the code and name found by CodParamVisitor.
	 * A null answer means the dialog was cancelled and throws CancelledApplException, discarding
	 * the arguments already given.
	 */
	public List<String> mostrarTelaParametros(List <Term> jokers) throws CancelledApplException {
		List <String> result =   new ArrayList<String>(jokers.size());
		for (Term term : jokers) {
			CodNameParam cod = CodParamVisitor.getCode(term); 
			String argumento = retornarCaixaLeis().mostrarTelaParametro(cod.getCodigo(), cod.getName());
			if (argumento == null){
				throw new CancelledApplException();
			}
			else{
				result.add(argumento);
			}
		}
		return result;
	}

	/**
	 * Does nothing when no program is loaded. Otherwise it removes the relation stack from the
	 * program, redraws the development screen, starts a new obligation table and refreshes the
	 * code screen.
	 */
	public void MudandoProgramaOriginal() {
		if (gerInterno.retornarProgAtual() != null) {				
			RelationsUtils.removeStack(gerInterno.retornarProgAtual());
			Term ast = getGerInterno().retornarProgAtual();
			retornarTelaDesenvolvimento().setarTelaTextoDePrograma(ast);			
			retornarTelaObrigacao().novaTabela();				
			ast = getGerInterno().retornarProgAtual();
			telaCodigoAtual.setarTela(ast);	
		}
	
	}

	/**
	 * Filters the full law list down to those gerInterno accepts for the term.
	 */
	public List <CircusLaw> aplicableLaws(Term term) {
		return gerInterno.filterLaws(term, laws);
	}


	/**
	 * Returns the first law whose name equals the law box's selection, or null when none matches.
	 */
	public CircusLaw retornarLeiSelecionada() {
		String nameLaw = caixaLeis.retornarLeiSelecionada();
		if (nameLaw != getMessage("COD0592")) {
			for (CircusLaw lei : laws) {
				if (lei.getName().equals(nameLaw)) {
					return lei;
				}
			}		
		}
		return null;
	}


	public void HabilitarAplicarLei() {
		retornarTelaPrincipal().HabilitarAplicarLei();
	}


	public void DesabilitarAplicarLei() {
		retornarTelaPrincipal().DesabilitarAplicarLei();		
	}


	public void insertComment(String text) {
		
		// The first and last selected lines become the comment's range.
		int[] linhas = retornarTelaDesenvolvimento().retornarLinhaSelecionada();
		insertComment(text, linhas[0], linhas[1]);
	}


	/**
	 * The screen inserts the comment and returns the answer stored as a history step. The redo
	 * stacks are then emptied and undo is enabled.
	 */
	public void insertComment(String text, int linhaInicial, int linhaFinal) {

		InsertCommentAnswer resposta = telaDesenvolvimento.inserirComentario(text, linhaInicial, linhaFinal);
		adicionandoAdicaoComentarioAoHistorico(resposta);
		esvaziarRedoPilhas();
		retornarTelaPrincipal().habilitarUndo();
		
	}


	public void editComment(String text) {
		int[] linhas = retornarTelaDesenvolvimento().retornarLinhaSelecionada();
		editComment(text, linhas[0], linhas[1]);
	}

	/**
	 * Editing adds no step and leaves the redo stacks as they are; only the text stored in the
	 * matching addition steps changes.
	 */
	public void editComment(String text, int linhaInicial, int linhaFinal) {
		Comentario comment = telaDesenvolvimento.editarComentario(text, linhaInicial, linhaFinal);
		editarComentarioEmHistorico(comment);
		
	}


	/**
	 * Every AdicaoComentario step with the comment's identifier gets the new text, so replaying
	 * the history reproduces the edited comment.
	 */
	private void editarComentarioEmHistorico(Comentario comment) {
		LinkedList<StepOfExecution> history = gerInterno.getPassos().getHistorico();
		
		for (StepOfExecution exec : history){
			if (exec instanceof AdicaoComentario){
				if (((AdicaoComentario)exec).getIdentificador() == comment.getIdentificador()){
					((AdicaoComentario) exec).setComentario(comment.getTexto());
				}
			}
		}
		
	}

	/**
	 * The screen removes the comment first. The term spanning the comment's lines then loses its
	 * comment identifier, the removal is recorded as a step and the redo stacks are emptied.
	 */
	public void removeComment(Comentario comment) {
		RemoveCommentAnswer resposta = telaDesenvolvimento.removerComentario(comment);
		NoPrograma noProgramaSelected = retornarProgramaSelecionado(comment.getLinha(), comment.getLinhaFinal());
		removeIdtComment(noProgramaSelected.getPrograma(), comment);
		adicionandoRemocaoComentarioAoHistotico(resposta);
		esvaziarRedoPilhas();		
	}


	/**
	 * With a term, its comment identifier is removed. With no term, a law comment clears the
	 * identifier of each applied law row at the comment's first line, and any other comment type
	 * changes nothing.
	 */
	public void removeIdtComment(Term term, Comentario comment) {
		if (term != null){
			IdtUtils.removeIdt(term, Identificador.COMENTARIO);
		}
		else{
			// o comentário removido era de uma lei
			if (comment.getCommentType().equals(CommentsType.COMENTARIO_DE_LEI)){
				int linha = comment.getLinha();
				List<RelationRowLaw> lista = retornarPilhaDeLeis();
				for (RelationRowLaw lei : lista){
					if (lei.getLinha() == linha){
						lei.setIdt(null);
					}
				}
			}
			else {
				// ainda não foi tratado os outros tipos...				
			}
		}		
	}


	public void removeComment(int linhaInicial, int linhaFinal) {
		// The comment is found by its exact line range on the development screen.
		Comentario aRemover = retornarTelaDesenvolvimento().getComentario(linhaInicial, linhaFinal);
		removeComment(aRemover);
	}


	/**
	 * Any option other than ACTIONS lists processes.
	 */
	public void updateCollectableTerms() {
		if (telaPrincipal.getOption().equals(ActionOrProcess.ACTIONS)) {
			updateActionTerms();
		} else {
			updateProcessTerms();
		}
	}

	public boolean haveProgram() {
		if (gerInterno.retornarProgAtual() != null) {
			return true;
		}
		return false;
	}


	public void inserirIdtComent(Term term, int idt) {
		
		IdtUtils.InsertCommentIdt(term, idt);
	}


	public void inserirIdt(Term programa, int idt, Identificador identificador) {

		IdtUtils.InsertIdt(idt, programa, identificador);
	}


	public void undoToPrintLatex() {
		// Undoes steps until one remains, which is the load step when the history began with
		// openSpecification or openFile. For [load, law, comment, collection] it undoes the
		// collection, the comment and the law in that order, leaving [load]. A law also moves its
		// term, answer and law row to the redo stacks, and a collection moves its name to the main
		// screen's redo stack. Other steps only leave the history. No screen is updated.
		while (getSizeOfHistorico() >= 2) {
			if (getLastAction() instanceof LawApplication || getLastAction() instanceof Coleta) {
				if (getLastAction() instanceof LawApplication) {
					gerInterno.desfazer();
					getRedoTermosAplicados().push(getTermosAplicados().pop()); 
					if (!pilhas.getRespostaLeis().isEmpty()) {
						pilhas.getRedoRespostaLeis().push(pilhas.getRespostaLeis().pop());
					}
					if (!pilhas.getLeisApl().isEmpty()) {
						pilhas.getRedoleisApl().push(pilhas.getLeisApl().pop());
					}
				}
				if (getLastAction() instanceof Coleta) {
					telaPrincipal.getRedoAcoesColetadas().push(telaPrincipal.getUndoAcoesColetadas().pop());
				}
				getGerInterno().getPassos().desfazer();
			} else {
				getGerInterno().getPassos().desfazer();
			}
		}
	}


	

	/**
	 * Renames coletado to $$mainAction and its index when it carries the COD0471 label, which
	 * changes the caller's object.
	 */
	public void removerIdts(TermoColetado coletado) {
		// Finds the collected term again by name and removes the identifiers set on it when it was
		// collected; a missing term changes nothing.
		if (coletado.getTipo().equals(ActionOrProcess.ACTIONS)) {
			if (coletado.getNome().startsWith(getMessage("COD0471"))) {
				coletado.setNome("$$mainAction" + coletado.getNome().substring(getMessage("COD0471").length()));
			}
			
			CollectAnswer resposta = getGerInterno().coletarCodigoAcao(coletado.getNome());
			Term action = resposta.getTermoColetado();
			if (action != null) {
				IdtUtils.removeIdtTermoColetado(action);
			}
		} else {
			CollectAnswer resposta = getGerInterno().coletarCodigoProcesso(coletado.getNome());
			Term process = resposta.getTermoColetado();
			if (process != null)
				IdtUtils.removeIdtTermoColetado(process);
		}
	}


	public void redoPrintLatex(int redosize) {
		// Redoes steps until exactly redosize remain in the redo list, so redosize 0 redoes
		// everything. A redone collection moves its collected term back to the undo stack; other
		// steps only go back to the history.
		while (getSizeOfRedoHistorico() - redosize > 0) {
			if (getRedoLastAction() instanceof LawApplication) {
				gerInterno.refazer();
				getTermosAplicados().push(getRedoTermosAplicados().pop());
				retornarPilhaDeLeis().push(retornarRedoPilhaDeLeis().pop());
				pilhas.getRespostaLeis().push(pilhas.getRedoRespostaLeis().pop());
			} else if (getRedoLastAction() instanceof Coleta) {
				telaPrincipal.getUndoAcoesColetadas().push(telaPrincipal.getRedoAcoesColetadas().pop());
			}
			getGerInterno().getPassos().refazer();
		}
	}


	public void redoPrintLatex(StringBuffer strText, int redosize) {
 		// Replays steps as redoPrintLatex(int) does, but appends LaTeX for each to strText. idtLaw
 		// numbers the laws redone in this call, starting at 1.
 		int idtLaw = 1;
		while (getSizeOfRedoHistorico() - redosize > 0) {
			if (getRedoLastAction() instanceof LawApplication) {
				boolean isZPara = false;
				boolean isCircusPara = false;
				gerInterno.refazer();
				// The answer is peeked before the stacks move, so this is the result of the law
				// being redone now.
				Term prog = pilhas.getRedoRespostaLeis().peek().getProgResultante();
				 DocumentGenerator printer = new DocumentGenerator(Text.DESENVOLVIMENTO);
				 
				 String[] desText = (String[]) printer.visitTerm(prog);
				 
				String id = natToRom(idtLaw, 0);
				idtLaw++;
				
				CircusLaw leiAplicada = retornarRedoTopoLei().getLaw();
				
				String symbol = id.toUpperCase();
				
				String nome = leiAplicada.getName();
				
				// Equivalence prints " =  ", Refinement prints \circrefines, and any other
				// transformation prints \circsimulates. The quoted law name follows, then C(n)
				// when the law row carries a comment identifier.
				Transformation tipo = getType(leiAplicada);
				
				if (tipo.equals(Transformation.Equivalence)) {
					symbol += " =  ";
				} else if (tipo.equals(Transformation.Refinement)) {
					symbol += " \\circrefines";
				} else {
					symbol += " \\circsimulates";
				}
				
				symbol += " \\t1 " + "\"" + nome + "\"";
				
				if (retornarRedoTopoLei().getIdt() != null) {
					symbol += " \\t1 C(" + retornarRedoTopoLei().getIdt().getIdt() + ")";
				}			
				
				strText.append("\\begin{circus}\n");
				strText.append(symbol + " \\\\ \n");
				strText.append("\\end{circus}\n");			
				
				
				// Actions, processes and terms that are not a Para go in a circus block. A Para
				// goes in a circus block when it is a Circus global or inner-process paragraph and
				// in a zed block when it is a Z paragraph. Any other Para gets no surrounding
				// environment.
				if (prog instanceof CircusAction || prog instanceof CircusProcess){
					isCircusPara = true;
				}
				else 
					if (prog instanceof Para){
				// É um paragráfo definido pelo usuario
						if (CircusUtils.isCircusGlobalPara((Para)prog) || CircusUtils.isCircusInnerProcessPara((Para)prog)){
							isCircusPara = true;
						}
						else{
							if (ZUtils.isZPara((Para)prog)){
								isZPara = true;
							}
						}								
				}
				else {
					isCircusPara = true;
				}
				
				if (isCircusPara){
					strText.append("\\begin{circus}  \n");
				}
				else{			
					if (isZPara){
						strText.append("\\begin{zed}  \n");			
					}
				}
				
				// Every printed line ends in exactly one LaTeX line break; lines that already end
				// with \\ get none added.
				for(int i=0; i<desText.length; i++){
					if(desText[i].endsWith("\\\\")){
						strText.append("\\t1  " + desText[i] + "\n");
					}else
						strText.append("\\t1  " + desText[i] + "  \\\\ " + "\n");					
				}
				
				if (isCircusPara){
					strText.append("\\end{circus}  \n\n");
				}
				else{			
					if (isZPara){
						strText.append("\\end{zed}  \n\n");				
					}
				}	
				// The stacks move only after printing, because the code above reads their tops.
				getTermosAplicados().push(getRedoTermosAplicados().pop());
				retornarPilhaDeLeis().push(retornarRedoPilhaDeLeis().pop());
				pilhas.getRespostaLeis().push(pilhas.getRedoRespostaLeis().pop());
				
			} else if (getRedoLastAction() instanceof Coleta) {
				// A collection is printed from the name on top of the main screen's redo stack,
				// with COD0471 labels mapped to $$mainAction. A name that finds no term prints
				// nothing but is still moved.
				if (telaPrincipal.getRedoAcoesColetadas().peek().getTipo().equals(ActionOrProcess.ACTIONS)) {
					String nome = telaPrincipal.getRedoAcoesColetadas().peek().getNome();
					if (nome.startsWith(getMessage("COD0471"))) {
						nome = "$$mainAction" + nome.substring(getMessage("COD0471").length());
					}
					
					CollectAnswer resposta = getGerInterno().coletarCodigoAcao(nome);
					Term action = resposta.getTermoColetado();
					if (action != null) {
						
						 DocumentGenerator printer = new DocumentGenerator(Text.DESENVOLVIMENTO);
						 
						 String[] desText = (String[]) printer.visitTerm(action);

						strText.append("\\t1 \\t1   " + getMessage("COD0539") + "\n");
						strText.append("\n\\begin{circus}  \n");
						for(int i=0; i<desText.length; i++){
							if(desText[i].endsWith("\\\\")){
								strText.append("\\t1  " + desText[i] + "\n");
							}else
								strText.append("\\t1  " + desText[i] + "  \\\\ " + "\n");
					
						}

						strText.append("\\end{circus}  \n\n");
					}
				} else {
					String nome = telaPrincipal.getRedoAcoesColetadas().peek().getNome();
					CollectAnswer resposta = getGerInterno().coletarCodigoProcesso(nome);
					Term process = resposta.getTermoColetado();
					if (process != null) {
						 DocumentGenerator printer = new DocumentGenerator(Text.DESENVOLVIMENTO);
						 
						 String[] desText = (String[]) printer.visitTerm(process);

						strText.append("\\t1 \\t1   " + getMessage("COD0539"));
						strText.append("\\begin{circus}  \n");
						for(int i=0; i<desText.length; i++){
							if(desText[i].endsWith("\\\\")){
								strText.append("\\t1  " + desText[i] + "\n");
							}else
								strText.append("\\t1  " + desText[i] + "  \\\\ " + "\n");
					
						}			
						strText.append("\\end{circus}  \n\n");
					}
				}
				
				telaPrincipal.getUndoAcoesColetadas().push(telaPrincipal.getRedoAcoesColetadas().pop());
			}
			
			// Each pass moves one step from the redo list to the history, which shrinks the redo
			// list and ends the loop once redosize steps remain.
			getGerInterno().getPassos().refazer();
		}
	  
	}


	/*******************************************************************************************
	 * Método responsável por gerar a lista de obrigações como um LinkedList de Strings da seguinte forma:
	 * Cada obrigação é uma linha de tabela com três partes:
	 * 1 - ID da obrigação
	 * 2 - O símbolo do estado da obrigação (verdadeiro, falso ou desconhecido)
	 * 3 - A Obrigação
	 * @param formatoExpandido usa o predicado extendido quando existir
	 * @param linhasPorPagina número de linhas por página
	 */
	public LinkedList<String> generatePOinDoc(boolean formatoExpandido, int linhasPorPagina){
		int idt = 1; 
		String beginTab ="\\begin{tabular}{|c|c|l|}";
		String fimTab = "\\end{tabular}";
		String hline = "\\hline";
		int contLinhas = 0;
		LinkedList<String> result = new LinkedList<String>();
				
		 DocumentGenerator printer = new DocumentGenerator(Text.ESPECIFICACAO_ORIGINAL);
		 // Obligations are printed in the order the obligation screen holds them, numbered from 1.
		 LinkedList<ObrigacaoProva>  oProvas = telaObrigacao.getOps();
		 
		 for (ObrigacaoProva op : oProvas) {
			 String[] res = null;
			 // The extended predicate is used only in expanded format and only when one exists;
			 // otherwise the plain predicate is printed.
			 if (formatoExpandido) {
				 if (op.getExtendido() != null) {
					 res = (String[]) printer.visitTerm(op.getExtendido());
				 } else {
					 res = (String [])printer.visitTerm(op.getPredicado());
				 }
			 } else {
				 res = (String [])printer.visitTerm(op.getPredicado());
			 }
			 
			 // When this obligation's lines would take the page past linhasPorPagina lines, the table is
			 // closed, a new page begins and the table reopens, and the count restarts at this
			 // obligation. With linhasPorPagina 44, 40 lines used and a 6-line obligation, 46 > 44, so a new
			 // page starts with a count of 6.
			 if ((res.length + contLinhas) > linhasPorPagina) {
				 result.add(hline);
				 result.add(fimTab);
				 result.add("\\newpage");
				 result.add(beginTab);
				 contLinhas = res.length;
			 } else {
				 contLinhas = contLinhas + res.length;
			 }
			 result.add(hline);
			 String identificador = NatToRoman.natToRom(idt, 0);
			 identificador = identificador.toUpperCase();
			 
			 // Status column: checked true prints \surd, checked false prints \times, the two
			 // manual-proof kinds print their words, and anything else, unchecked included, prints
			 // "?".
			 if (op.getTipo().equals(OPTipos.OP_CHECADA_TRUE)) {
				 result.add("\\textbf{" + identificador + "}" + " & " + " $ \\surd $ &");
			 } else if (op.getTipo().equals(OPTipos.OP_CHECADA_FALSE)) {
				 result.add("\\textbf{" + identificador + "}" + " & " + "$ \\times $ &");
			 } else if (op.getTipo().equals(OPTipos.OP_MANUAL_PROOF_TRUE)) {
				 result.add("\\textbf{" + identificador + "}" + " & " + " verdadeiroM  &");
			 } else if (op.getTipo().equals(OPTipos.OP_MANUAL_PROOF_FALSE)) {
				 result.add("\\textbf{" + identificador + "}" + " & " + " falsoM  &");
			 } else {
				 result.add("\\textbf{" + identificador + "}" + " & " + " ? &");
			 }
			 
			 result.add("$ \\begin{block}");		 
			 idt++;					
			 for (int j = 0; j < res.length; j++) {
	 			if (!res[j].endsWith("\\\\")) {
	 				result.add("\\t1  " + res[j] + " \\\\");
	 			} else {
	 				result.add("\\t1  " + res[j]);
	 			}
			 }
			 // Each obligation ends its block with a row break and an empty entry that separates
			 // it from the next one.
			 result.add("\\end{block} $ \\\\\t\t"); 
			 result.add("");
		 }
		 
		 return result;
	 	
	}
	
	public void testNormalization(){
		retornarTelaCodigo().setarTela(gerInterno.testNormalization());
		
	}


	/**
	 * Returns an empty list when there are no comments. Otherwise it returns an enumerate block
	 * with one item per comment, each text line ending in \\, and two extra \\ entries after each
	 * item.
	 */
	public LinkedList<String> generateListCommentsInDoc() {
		LinkedList<String> result = new LinkedList<String>();
		List <Comentario> comments = telaDesenvolvimento.getComentarios();
		if (comments.size() > 0){
			result.add("\\begin{enumerate} ");
			for (Comentario com : comments){
				result.add("\\item");
				String[] text = com.getTexto().split("\n");
				for (int i = 0; i < text.length; i++) {
					result.add("\\t1 " + text[i]+ " \\\\");
				}
				result.add("\\\\");
				result.add("\\\\");
			}
			result.add("\\end{enumerate} ");
			return result;
		}
		else{
			return result;
		}
	}


	public void AtualizarComentariosUtils() {
		// Hands the development screen's current comments to ComentariosUtils, where they are kept
		// statically.
		ComentariosUtils.setComments(telaDesenvolvimento.getComentarios());
		
	}

	/**
	 * Rewrites the line ranges stored in history steps to match where the terms and comments now
	 * sit on the screen. The first step is consumed before the loop and gets the markup only when
	 * it is the load step. For each applied term, oldest first since Stack iterates from its
	 * bottom, the iterator advances to the next LawApplication and gives it the lines of the
	 * term's top relation annotation. Comment steps passed on the way get their comment's lines.
	 * The final loop handles comment steps after the last law.
	 */
	public void atualizarHistorico(Stack<Term> termosApli, Markup marca){		
		ListIterator<StepOfExecution> lista =  gerInterno.getPassos().getIterator();  
		
		if (!gerInterno.getPassos().getHistorico().isEmpty()){
			StepOfExecution inicio = lista.next(); // primeiro elemento é o carregamento do Programa
			if (inicio instanceof CarregamentoEspecificacao){
				((CarregamentoEspecificacao)inicio).setMarkupInicial(marca);
			}
			
			RelationsAnn rel;
			int identificador;
			Comentario comment;
			for (Term termo : termosApli){
				rel = RelationsUtils.retornarTopo(termo);
				StepOfExecution passo; 
				boolean procurandoLei = true;
				while (lista.hasNext() && procurandoLei){
					passo = lista.next();
					if (passo instanceof LawApplication){
						((LawApplication)passo).setarLinhas(rel.getLinhaInicial(), rel.getLinhaFinal());
						procurandoLei = false;
						continue;
					}
					if (passo instanceof AdicaoComentario){
						identificador = ((AdicaoComentario)passo).getIdentificador();
						comment = getComentario(identificador);
						((AdicaoComentario)passo).setLinhaInicial(comment.getLinha());
						((AdicaoComentario)passo).setLinhaFinal(comment.getLinhaFinal());
						continue;
					}
					// Removed comments are looked up among the screen's removed comments, and
					// added ones among its current comments, then among the removed ones.
					if (passo instanceof RemocaoComentario){
						identificador = ((RemocaoComentario)passo).getIdentificador();
						comment = getComentarioRemovido(identificador);
						((RemocaoComentario)passo).setLinhaInicial(comment.getLinha());
						((RemocaoComentario)passo).setLinhaFinal(comment.getLinhaFinal());
					}
				}
			}
			StepOfExecution passo;
			while (lista.hasNext()){
				passo = lista.next();
				if (passo instanceof AdicaoComentario){
					identificador = ((AdicaoComentario)passo).getIdentificador();
					comment = getComentario(identificador);
					((AdicaoComentario)passo).setLinhaInicial(comment.getLinha());
					((AdicaoComentario)passo).setLinhaFinal(comment.getLinhaFinal());
				}
				
				if (passo instanceof RemocaoComentario){
					identificador = ((RemocaoComentario)passo).getIdentificador();
					comment = getComentarioRemovido(identificador);
					((RemocaoComentario)passo).setLinhaInicial(comment.getLinha());
					((RemocaoComentario)passo).setLinhaFinal(comment.getLinhaFinal());
				}
				
			}
		}
	}
			
	private Comentario getComentarioRemovido(int identificador) {
		// Searches the development screen's stack of removed comments; returns null when no
		// identifier matches.
		Stack <Comentario> coms = retornarTelaDesenvolvimento().getRemovedComments();
		for (Comentario com : coms){
			if (com.getIdentificador() == identificador){
				return com;
			}
		}
		return null;
	}


	private Comentario getComentario(int identificador) {	
		// Current comments are searched first, then removed ones, so a comment found in both
		// yields the current copy.
		ArrayList <Comentario> coms = retornarTelaDesenvolvimento().getComentarios();
		for (Comentario com : coms){
			if (com.getIdentificador() == identificador){
				return com;
			}
		}
		return getComentarioRemovido(identificador);
	}


	/**
	 * Builds the law hierarchy for the given laws and returns its root node.
	 */
	public NodeHierarchyLaws retornarRaizdeLeis(List <CircusLaw> leis) {
		HierarchyLawsTree hierarquia = new HierarchyLawsTree(this, leis);
		return hierarquia.getRaiz();		
	}
	
	public void inicializarMenuDeLeis(JMenu menu, ActionListener action){
		
		List<CircusLaw> leis = getLaws();
		NodeHierarchyLaws nodo = retornarRaizdeLeis(leis);
		adicionandoNodo(nodo, menu, action);
	}
	
	/**
	 * A node of law type is a group: it renames the given menu, becomes a submenu for each child
	 * group, and passes leaf children to the same menu. Any other node becomes a menu item wired
	 * to action. At the top level the menu passed in therefore takes the root group's name.
	 */
	public void adicionandoNodo(NodeHierarchyLaws nodo, JMenu menu, ActionListener action){
		
		if(nodo.isTypeLaw()){
			menu.setText(nodo.getName());
			for (NodeHierarchyLaws filho : nodo.getFilhos()){
				if (filho.isTypeLaw()){
					JMenu novoMenu = new JMenu(filho.getName());
					menu.add(novoMenu);
					adicionandoNodo(filho, novoMenu, action);
				}
				else{
					adicionandoNodo(filho, menu, action);
				}
			}
		}
		else{
			JMenuItem lei = new JMenuItem(nodo.getName());
			lei.addActionListener(action);
			menu.add(lei);			
		}

	}


	
	public int getSizeOfHistorico(){
		return gerInterno.getPassos().getHistorico().size();
	}


	public int getSizeOfRedoHistorico() {
		return gerInterno.getPassos().getRedoList().size();
	}


	/**
	 * LinkedList.getLast throws NoSuchElementException when the history is empty.
	 */
	public StepOfExecution getLastAction() {
		return gerInterno.getPassos().getHistorico().getLast();
	}
	
	public StepOfExecution getRedoLastAction() {
		return gerInterno.getPassos().getRedoList().getLast();
	}


	public boolean isRedoHistoricoEmpty() {
		
		return gerInterno.getPassos().getRedoList().isEmpty();
	}


	public boolean isExpandible (ObrigacaoProva op) {
		return gerInterno.isExpandible(op.getPredicado());
	}


	public void desfazerInterno() {
		gerInterno.desfazer();		
	}
	
	public void refazerInterno() {
		gerInterno.refazer();		
	}


	public void atualizarTelaCodigo() {
		telaCodigoAtual.setarTela(gerInterno.retornarProgAtual());
		
	}


	public void atualizarOpcoesColeta() {
		if (telaPrincipal.getOption().equals(ActionOrProcess.ACTIONS)) {
			updateActionTerms();
		} else {
			updateProcessTerms();
		}

	}


	/**
	 * When a law answer is on the stack and had obligations, the obligation identifier is removed
	 * from the top applied term and the obligation screen undoes its last listing. The answer then
	 * moves to the redo stack either way. This reads the top applied term, so it must run before
	 * desfazerPilhas pops it.
	 */
	public void desfazerTelaObri_RespostaLei() {
		if (!pilhas.getRespostaLeis().isEmpty()){		
			if (pilhas.getRespostaLeis().peek().getObrigacoes().size() != 0){
				IdtUtils.removeIdt(getTermosAplicados().peek(),Identificador.OBRIGACAO);
				telaObrigacao.desfazer();
			}
			pilhas.getRedoRespostaLeis().push((pilhas.getRespostaLeis().pop()));
		}	

	}



	/**
	 * The law row moves only when one exists, but the applied term is always popped, so an empty
	 * term stack throws EmptyStackException.
	 */
	public void desfazerPilhas() {
		if (!pilhas.getLeisApl().isEmpty()) {
			pilhas.getRedoleisApl().add(pilhas.getLeisApl().pop());
		}
		getRedoTermosAplicados().push(getTermosAplicados().pop());
		
	}


	/**
	 * Reads the top collected term without popping it. DesfazendoPilhaTermosColetados must run
	 * afterwards to move it to the redo stack. removerIdts may rename that same stacked object to
	 * its $$mainAction form.
	 */
	public void desfazerUltimasRelacoes_Idts() {
		desfazerRelacoes(retornarTelaPrincipal().getPilhas().getUndoAcoesColetadas().peek());
		removerIdts(retornarTelaPrincipal().getPilhas().getUndoAcoesColetadas().peek());
		desceRoll();		
	}


	public void DesfazendoPilhaTermosColetados() {
		retornarTelaPrincipal().getPilhas().getRedoAcoesColetadas().push(retornarTelaPrincipal().getPilhas().getUndoAcoesColetadas().pop());		
	}


	/**
	 * Redisplays the result from the top redo answer. With obligations it runs the prover again,
	 * lists them against the top redo law row's line and tags the popped redo term with the
	 * obligation identifier; otherwise the term is popped untagged. The answer and law row are
	 * only peeked, so refazerPilhasLeis must come after this to move them.
	 */
	public void reaplicarLei() {
		telaDesenvolvimento.reappplyScreen(pilhas.getRedoRespostaLeis().peek().getProgResultante());
		if (pilhas.getRedoRespostaLeis().peek().getObrigacoes().size() != 0){
			SequentList obrigP = pilhas.getRedoRespostaLeis().peek().getObrigacoes();
			SequentList obrigPExt = pilhas.getRedoRespostaLeis().peek().getObrigacoesExtendidas();
			LinkedList <ObrigacaoProva> obrigs = callTeoremProver(obrigP, obrigPExt);
			telaObrigacao.listarObrigacoes(obrigs,pilhas.getRedoleisApl().peek().getLinha());
			IdtUtils.InsertIdt(telaObrigacao.getIdentificador() - 1, getRedoTermosAplicados().pop(), Identificador.OBRIGACAO);
		}
		else{
			getRedoTermosAplicados().pop();
		}
	}

/**
 * Move o topo das pilhas de redo de leis e de respostas para as pilhas de leis aplicadas.
 */
	public void refazerPilhasLeis(){
		retornarPilhaDeLeis().push(retornarRedoPilhaDeLeis().pop());
		pilhas.getRespostaLeis().push(pilhas.getRedoRespostaLeis().pop());
	}


	/**
	 * Método que retorna o programa Atual
	 */
	public Term retornarProgAtual() {
		return gerInterno.retornarProgAtual();
	}


	public boolean isMundandoFormato() {
		return mundandoFormato;
	}


	public void setMundandoFormato(boolean mundandoFormato) {
		this.mundandoFormato = mundandoFormato;
	}


	/**
	 * Pops the name from the redo stack and collects it again, which pushes a new entry onto the
	 * undo stack and redraws the collected term.
	 */
	public void refazerColeta() {
		if (telaPrincipal.getRedoAcoesColetadas().peek().getTipo().equals(ActionOrProcess.ACTIONS)) {
			coletarCodigoAcao(telaPrincipal.getRedoAcoesColetadas().pop().getNome());
		} else {
			coletarCodigoProcesso(telaPrincipal.getRedoAcoesColetadas().pop().getNome());
		}
		
	}


	public void adicionandoSetValorOPHistorico(OPTipos tipoNovo, OPTipos tipoAnterior, int indiceOP) {
		// The step keeps both the previous and the new status of obligation indiceOP, so it can be
		// undone and redone.
		SetandoStatusOp setou = new SetandoStatusOp(tipoAnterior, tipoNovo, indiceOP);
		gerInterno.getPassos().addStep(setou);		
	}


	public void adicionandoHistorico(StepOfExecution passo) {
		gerInterno.getPassos().addStep(passo);
		
	}
	
	public void mudarFormatoImpressaoOP(int indiceOP, boolean inserirHistorico){
		// inserirHistorico tells the obligation screen whether the format change should be
		// recorded as a history step.
		telaObrigacao.mudarFormatoImpressaoOP(indiceOP, inserirHistorico);
	}


}
