package garreRa.core;

import garreRa.core.relations.RelationRowLaw;

import java.util.Stack;

import net.sourceforge.czt.base.ast.Term;

/**
 * Groups the history stacks of applied laws, terms and law answers, each with a redo counterpart
 * holding what was undone.
 */
public class ExternalManagerStacks {

	/**
	 * Armazena o histórico de leis aplicadas.
	 * */
	private Stack <RelationRowLaw> leisApl;
	
	/**
	 * Armazena as leis desfeitas, que podem ser refeitas num redo.
	 * */
	private Stack <RelationRowLaw> redoleisApl;
	
	/**
	 * Armazena os termos aplicados, na mesma ordem em que são aplicados.
	 * */
	private Stack <Term> termosApl;
	
	/**
	 * Gerencia a pilha inversa no undo-redo dos termos.
	 * */
	private Stack <Term> redoTermosApl;
	
	/**
	 * Armazena as respostas das leis aplicadas.
	 * */
	private Stack<LawAnswer> respostaLeis;
	
	/**
	 * Armazena as respostas desfeitas, usadas no caso de um redo.
	 * */
	private Stack<LawAnswer> redoRespostaLeis;
	
	/**
	 * Construtor que recebe as pilhas a serem usadas.
	 * */
	public ExternalManagerStacks(Stack <RelationRowLaw> leisAplicadas, Stack<RelationRowLaw> redoleisAplicadas, Stack <Term> termosAplicados,
			Stack <Term> redoTermosAplicados, Stack<LawAnswer> respostaLeisUtilizadas, Stack<LawAnswer> redoRespostaLeisUtilizadas){
		
		// Keeps the given stacks themselves, not copies. Pushes and pops made by the caller on its
		// own references are seen here, and the reverse.
		leisApl = leisAplicadas;
		redoleisApl = redoleisAplicadas;
		termosApl = termosAplicados;
		redoTermosApl = redoTermosAplicados;
		respostaLeis = respostaLeisUtilizadas;
		redoRespostaLeis = redoRespostaLeisUtilizadas;
		
	}
	
	public ExternalManagerStacks(){
		leisApl = new Stack<RelationRowLaw>();
		redoleisApl = new Stack<RelationRowLaw>();
		termosApl = new Stack<Term>();
		redoTermosApl = new Stack<Term>();
		respostaLeis = new Stack<LawAnswer>();
		redoRespostaLeis = new Stack<LawAnswer>();
	}
	
	/**
	 * Devolve as leis aplicadas
	 * @return Stack<RelationRowLaw> As leis aplicadas
	 * */
	public Stack <RelationRowLaw> getLeisApl(){
		return leisApl;
	}
	
	/**
	 * Retorna a pilha de redo das leis aplicadas.
	 * */
	public Stack<RelationRowLaw> getRedoleisApl() {
		return redoleisApl;
	}

	public Stack<LawAnswer> getRedoRespostaLeis() {
		return redoRespostaLeis;
	}

	public Stack<Term> getRedoTermosApl() {
		return redoTermosApl;
	}
	
	/**
	 * Retorna a pilha de respostas das leis.
	 * @return Stack<LawAnswer> a lista de respostas
	 * */
	public Stack<LawAnswer> getRespostaLeis() {
		return respostaLeis;
	}

	/**
	 * Devolve a pilha de termos aplicados.
	 * */
	public Stack<Term> getTermosApl() {
		return termosApl;
	}
	
	/**
	 * Empties only the redo stacks. The applied laws, terms and answers stay as history.
	 */
	public void esvaziarRedoPilhas(){
		redoTermosApl.clear();
		redoleisApl.clear();
		redoRespostaLeis.clear();
	}
	
	/**
	 * Empties all six stacks, both the history and the redo stacks.
	 */
	public void esvaziarPilhas(){
		leisApl.clear();
		redoleisApl.clear();
		termosApl.clear();
		redoTermosApl.clear();
		respostaLeis.clear();
		redoRespostaLeis.clear();
	}
	
}
