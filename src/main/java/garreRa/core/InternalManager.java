package garreRa.core;

import garreRa.core.crules.BindingGetter;
import garreRa.core.crules.CRulesUtils;
import garreRa.core.crules.CancelledApplException;
import garreRa.core.crules.factories.LawsCreator;
import garreRa.core.crules.parseArgument.ParseArgumentUtils;
import garreRa.core.crules.testeRules.RuleApplier;
import garreRa.core.finder.ActionParaFinder;
import garreRa.core.finder.BasicProcessFinder;
import garreRa.core.finder.ProcessParaFinder;
import garreRa.core.storage.OpenSpecificationException;
import garreRa.core.storage.StepOfExecution;
import garreRa.core.storage.StorageUtils;
import garreRa.core.storage.ToSave;
import garreRa.core.util.CodParamVisitor;
import garreRa.util.CodNameParam;
import garreRa.util.Internacional;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.Stack;

import net.sourceforge.czt.base.ast.ListTerm;
import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.base.util.UnmarshalException;
import net.sourceforge.czt.circus.ast.ActionPara;
import net.sourceforge.czt.circus.ast.BasicProcess;
import net.sourceforge.czt.circus.ast.ProcessPara;
import net.sourceforge.czt.circuspatt.util.CircusLaw;
import net.sourceforge.czt.parser.circus.ParseUtils;
import net.sourceforge.czt.parser.util.ParseException;
import net.sourceforge.czt.rules.RuleApplicationException;
import net.sourceforge.czt.session.CommandException;
import net.sourceforge.czt.session.SectionManager;
import net.sourceforge.czt.session.Source;
import net.sourceforge.czt.z.ast.Pred;
import net.sourceforge.czt.zpatt.ast.Binding;

/**
 * Implementa as principais funcionalidades internas: carregamento da
 * especificação, aplicação de leis e controle de undo/redo.
 */
public class InternalManager
{
	/**
	 * One static SectionManager is shared by every InternalManager. Every parse in parserProg goes
	 * through it.
	 */
	private static SectionManager manager_ = new SectionManager("zpatt");

    public static SectionManager getManager()
    {
		return manager_;
	}

	/**
     * Referência para o gerenciador externo que aciona esse controlador.
     */
    private ExternalManager gerInterface;
    
    /**
     * Árvore sintática abstrata do programa atual.
     */
    private Term currentAST;
    
    /**
     * Fábrica que cria as leis.
     */
    private LawsCreator criador;
    
    /**
     * Programas anteriores que podem ser restaurados (undo).
     */
    private Stack<Term> undoStack;
    
    /**
     * Programas desfeitos (undo) que podem ser refeitos (redo).
     */
    private Stack<Term> redoStack;

    
    private ToSave passos;
    
    private CRulesUtils crUtils;
    
    private StorageUtils strgUtils;
    
    /**
     * Construtor
     */
    public InternalManager(ExternalManager gerExt)
    {
       // Order matters. gerInterface must be set before setCriador, because getInternacional reads
       // it through getGerInterface.
       setGerInterface(gerExt);
       // The program is null until a specification is opened. The finders and testNormalization
       // receive that null if they are called earlier.
       setarProgramaAtual(null);
       setCrUtils(new CRulesUtils(this));
       setUndoStack(new Stack<Term>());
       setRedoStack(new Stack<Term>());
       setCriador(new LawsCreator(this.getInternacional()));
       setPassos(new ToSave());
       setStrgUtils(new StorageUtils());
    }
    
    private ExternalManager getGerInterface(){
    	return gerInterface;
    }

    private void setGerInterface(ExternalManager gerInter){
    	gerInterface = gerInter;
    }
    
    private CRulesUtils getCrUtils(){
    	return crUtils;
    }

    private void setCrUtils(CRulesUtils rules){
    	crUtils = rules;
    }
	
    private StorageUtils getStrgUtils(){
    	return strgUtils;
    }
    private void setStrgUtils(StorageUtils strgUtils){
    	this.strgUtils = strgUtils;
    }
    
	public ToSave getPassos(){
		return passos;
	}
    
	private void setPassos(ToSave plano){
		passos = plano;
	}
    
    /**
     * Retorna a classe que faz a tradução
     */
    private Internacional getInternacional(){
        return getGerInterface().getInternacional();
    }
    
    /**
     * Retorna a fábrica de leis
     */
    private LawsCreator getCriador(){
        return criador;
    }
    
    /**
     * Seta o criador (fábrica) de leis
     */
    private void setCriador(LawsCreator novaFabrica){
        criador = novaFabrica;
    }
    
    private Stack<Term> getUndoStack(){
        return undoStack;
    }

    private void setUndoStack(Stack<Term> undoStack){
        this.undoStack = undoStack;
    }

    private Stack<Term> getRedoStack(){
        return redoStack;
    }

    private void setRedoStack(Stack<Term> redoStack){
        this.redoStack = redoStack;
    }

    /**
     * Retornar a árvore do programa atual.
     * @return Term, programa atual
     */
	public Term retornarProgAtual(){
        return currentAST;
    }
    
    private void setarProgramaAtual(Term novoPrograma){
    	currentAST = novoPrograma;
    }
    
	/**
     * Atualiza o programa e, como ocorreu uma alteração do estado, limpa a
     * pilha de redo se necessário.
     */
    private void atualizarPrograma(Term novoPrograma){
            //Guarda o programa anterior à aplicação da lei
            getUndoStack().push(retornarProgAtual());
            setarProgramaAtual(novoPrograma);
            
            // Any new change discards what was undone, so redo is cleared. The value pushed on
            // undo is whatever was current, even null before any specification is opened.
            if(podeRefazer()){
                getRedoStack().clear();
            }
    }
    
    /**
     * Retorna as ações existentes no programa.
     */
    public List <ActionPara> retornarActionsPara(){
    	return ActionParaFinder.getActionsPara(retornarProgAtual());
    }
    
    /**
     * Retorna os processos nomeados existentes no programa.
     */
    public List <ProcessPara> retornarProcessPara(){
    	return ProcessParaFinder.getProcessPara(retornarProgAtual());
    }
   
   /**
    * Retorna os processos básicos existentes no programa.
    */
   public ListTerm <BasicProcess> retornarBasicProcess(){
   	
   	return BasicProcessFinder.listar(retornarProgAtual());
   }
    
    /**
     * Coleta a ação com o nome dado.
     * @param nome A ação desejada
     * @return A resposta da coleta, com a ação encontrada ou null.
     * */
    public CollectAnswer coletarCodigoAcao(String nome){
    	
    	ActionPara result = null;
    	
    	List <ActionPara> actions = retornarActionsPara();
    	
		// The first action whose name equals nome is returned, but "$$mainAction(i)" is the main
		// action of basic process i: the $$mainAction after i others, in pre-order. With no match,
		// the answer carries null.
		String[] nomeEIndice = nome.split("[()]");
		int anteriores = nomeEIndice.length > 1 ? Integer.parseInt(nomeEIndice[1]) : 0;
		for(ActionPara act: actions){
			String nomeAct = act.getZName().getWord();
			
			//Procura nas actions aquela que deu match
			if(nomeAct.equals(nomeEIndice[0]) && anteriores-- == 0){
				result = act;
				break;
			}
		}
    	return new CollectAnswer(TipoColeta.ACAO, nome, result);
    }
    
    
    /**
     * Coleta o processo com o nome dado.
     * 
     * @param nome O nome do processo solicitado.
     * @return A resposta da coleta, com o processo encontrado ou null.
     * */
    public CollectAnswer coletarCodigoProcesso(String nome){

    	ProcessPara result = null;
    	
    	List <ProcessPara> processes = retornarProcessPara();
    	
		// Only the first process whose name equals nome is returned. With no match, the answer
		// carries null.
		for(ProcessPara pro: processes){
			String nomeProc = pro.getZName().getWord();
			
			//Procura nos processos aquele que deu match
			if(nomeProc.equals(nome)){
				result = pro;
				break;
			}			
		}

    	return new CollectAnswer(TipoColeta.PROCESSO, nome, result);
    }

    
    /**
     * Abre uma especificação e limpa as pilhas de undo e redo.
     * @param source Contém a especificação.
     * @return LoadAnswer, dados referentes ao carregamento
     * @throws ParseException Ocorre em caso de problemas sintáticos
     * @throws IOException Ocorre em caso de problemas de leitura
     * @throws UnmarshalException Ocorre em caso de problemas na leitura da especificação
     */
    public LoadAnswer openSpecification(Source source) throws ParseException,
            IOException, UnmarshalException{
        
    	LoadAnswer result = parserProg(source);
    	
        // The program is replaced only after parsing and reading succeed. On an exception the
        // current program and both stacks are left unchanged.
        setarProgramaAtual(result.getProgramaCarregado());

        // Clears undo and redo so the new specification cannot be undone back into the previous
        // one. The saved steps in passos are not touched.
        esvaziarPilhas();
        
        return result;
    }
    
    public void salvar(File arquivo) throws IOException{
    	getStrgUtils().salvarPrograma(getPassos(), arquivo);
    }    
    
    /**
     * Abre um histórico salvo e refaz cada um de seus passos.
     */
    public ToSave abrir(File arquivo) throws IOException, OpenSpecificationException{
    	ToSave historico = getStrgUtils().abrirPrograma(arquivo);
    	
    	try {

    		// Replays the saved steps in their stored order through the external manager. The
    		// first exception from any step is wrapped in OpenSpecificationException, and the
    		// steps already replayed stay applied.
    		for(StepOfExecution step : historico.getHistorico()){
    			step.doStep(getGerInterface());
    		}

    		return historico;
    		
		} catch (Exception e) {
            throw new OpenSpecificationException(e);
		}
    	
    }
 
    /**
     * Cria a lista de leis disponíveis.
     * @return List<CircusLaw> Uma lista de leis disponíveis
     */
    public List<CircusLaw> createLaws(){
        return getCriador().createLaws();
    }
    
    
    /**
     * Realiza o parsing do programa.
     * @param source fonte que contém o programa
     * @return LoadAnswer com o termo obtido e o texto da especificação
     * @throws IOException 
     * @throws UnmarshalException 
     * @throws ParseException 
     */
    public LoadAnswer parserProg(Source source) throws ParseException, IOException, UnmarshalException {
    	
        Term term = ParseUtils.parse(source, getManager());
        
        // The source is read a second time after parsing, to keep the raw text alongside the
        // parsed term.
        String especificacao = retornarStringEspecificacao(source);
        
        return new LoadAnswer(term, especificacao);
    }
    
    /**
     * Lê todo o texto da fonte.
     * @param source o carregamento
     * @return String que contém o programa
     * @throws IOException 
     * */
    private  String retornarStringEspecificacao(Source source) throws IOException{

        try (Reader reader = source.getReader()) {
            StringBuilder str = new StringBuilder();
            int temp;
        
            // Reads one character at a time until read returns -1 at end of stream, so an empty source
            // yields an empty string.
            while((temp = reader.read()) != -1){
                str.append( (char) temp );
            }
            
            return str.toString();
        }
    }
    
    /**
     * Retira da lista de leis aquelas que não são aplicáveis ao programa.
     * 
     * @param prog O programa
     * @param laws A lista de leis para ser testada e filtrada 
     * @return List<CircusLaw> - A nova lista de leis aplicáveis
     */
    public List<CircusLaw> filterLaws(Term prog, List<CircusLaw> laws){
        List<CircusLaw> result = new ArrayList<CircusLaw>();
        
        for(CircusLaw lei : laws){
            // Keeps the laws in their input order. The given list is not modified.
            if(getCrUtils().testApplicability(prog, lei)){
                result.add(lei);
            }
        }
        
        return result;        
    }

    /**
     * Aplica a lei selecionada ao programa e atualiza o programa atual.
     * @param prog o programa
	 * @param leiSelecionada a lei selecionada
	 * @return LawAnswer uma resposta
     * @throws CancelledApplException 
     * @throws CommandException 
     * @throws UnmarshalException 
     * @throws IOException 
     * @throws ParseException 
     * @throws RuleApplicationException 
     */
    public LawAnswer aplicarLei(Term prog, CircusLaw leiSelecionada) throws RuleApplicationException, ParseException, IOException, UnmarshalException, CommandException, CancelledApplException {

        LawAnswer res = getCrUtils().applyLaw(prog, leiSelecionada);
        // The program changes only if applyLaw returns normally. Whatever program was passed in,
        // the new AST replaces the current one and the previous current program goes to undo.
        atualizarPrograma(res.getNovaAST());
        
        return res;
    }
    
    /**
     * Aplica a lei selecionada usando os parâmetros dados.
     * @param prog Programa em questão
     * @param leiSelecionada A lei
     * @param params Lista de todos os parâmetros da lei.
     * @throws CancelledApplException 
     * @throws CommandException 
     * @throws UnmarshalException 
     * @throws IOException 
     * @throws RuleApplicationException 
     * @throws ParseException 
     */
	public LawAnswer aplicarLei(Term prog, CircusLaw leiSelecionada, List<String> params) throws ParseException, RuleApplicationException, IOException, UnmarshalException, CommandException, CancelledApplException{
    	
    	// Hands the given parameters to crUtils in open/save mode before applying, so the
    	// application below uses them.
    	getCrUtils().mudarParaModoOpenSave(params);
    	
        LawAnswer res = getCrUtils().applyLaw(prog, leiSelecionada);
        atualizarPrograma(res.getNovaAST());
         
        return res;
	}
    
    /**
     * Pede ao usuário os argumentos dos jokers e cria as substituições correspondentes.
     * @param jokers Lista de jokers
     * @param resposta LawAnswer que registra os parâmetros utilizados
     * @return conjunto de substituições
     * @throws ParseException
     * @throws IOException
     * @throws UnmarshalException
     * @throws CommandException
     * @throws CancelledApplException 
     */
    public Set<Binding> unificarParametros(List<Term> jokers, LawAnswer resposta) throws ParseException,
            IOException, UnmarshalException, CommandException, CancelledApplException{
    	
        // The returned list is expected to hold one argument per joker, in joker order.
        List<String> args = getGerInterface().mostrarTelaParametros(jokers);
        
        return unificarParametros(jokers, args.listIterator(), resposta);
    }
    
    /**
     * Cria uma substituição para cada joker, usando os argumentos na ordem dada.
     */
    public Set<Binding> unificarParametros(List<Term> jokers, ListIterator<String> itr, LawAnswer resposta) throws ParseException, IOException, UnmarshalException, CommandException{

        Set<Binding> result = new HashSet<Binding>();

        for(Term joker : jokers){
            // Consumes one argument per joker, in the same order. Fewer arguments than jokers
            // makes next() throw NoSuchElementException, and extra arguments are left unread.
            String arg = itr.next();
            
            // Each argument is recorded before it is parsed, so one that then fails to parse
            // remains in the recorded parameters.
            resposta.getParametrosUtilizados().add(arg);
            
            CodNameParam cod = CodParamVisitor.getCode(joker);
            
            Term parsedArg = ParseArgumentUtils.parseArguments(arg, cod.getCodigo());
            
            Binding bind = BindingGetter.getBinding(joker, parsedArg);
            
            // A HashSet is used, so equal bindings are kept only once.
            result.add(bind);
        }
        
        return result;
    }

	private void esvaziarPilhas(){
        getRedoStack().clear();
        getUndoStack().clear();
    }
    
    /**
     * Verifica se há alguma alteração a ser desfeita.
     * @return Se é possível desfazer.
     */
    public boolean podeDesfazer(){
        return !getUndoStack().isEmpty();
    }

    /**
     * Verifica se há alguma alteração desfeita que pode ser refeita.
     * @return Se é possível refazer.
     */
    public boolean podeRefazer(){
        return !getRedoStack().isEmpty();
    }
    
    /**
     * Desfaz a última alteração, que fica guardada para ser refeita.
     * @return Foi possível desfazer?
     */
    public boolean desfazer(){
        boolean result;
        
        if(podeDesfazer()){
            // The current program goes to redo before the previous one is restored. With an empty
            // undo stack nothing changes and false is returned.
            getRedoStack().push(retornarProgAtual());
            setarProgramaAtual(getUndoStack().pop());
            result = true;
        }
        else {
            result = false;
        }
        
        return result;
    }
    
    /**
     * Refaz a última alteração desfeita.
     * @return Atualização feita?
     */
    public boolean refazer(){
        boolean newProg;
        
        if(podeRefazer()){
            // Mirror of desfazer: the current program goes back on undo before the redone one
            // becomes current.
            getUndoStack().push(retornarProgAtual());
            setarProgramaAtual(getRedoStack().pop());
            newProg = true;
        }
        else {
            newProg = false;
        }
        return newProg;
    }
	
    /**
     * Verifica se o predicado é expansível; sempre retorna true.
     * @return boolean
     */
	public boolean isExpandible(Pred predicado) {
        // Returns true for every argument, null included.
        return true;
    }
    
    /**
     * Aplica a normalização de teste ao programa atual.
     **/
    public Term testNormalization(){
       // Applies the rule set named "Teste". The result is only returned; it does not become the
       // current program and does not touch undo or redo.
       return RuleApplier.applyNormalization("Teste", retornarProgAtual());
    }
}
