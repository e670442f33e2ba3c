package garreRa.core.opsdischarge;

import garreRa.util.Pair;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.circuspatt.ast.CircusPatternFactory;
import net.sourceforge.czt.circuspatt.impl.CircusPatternFactoryImpl;
import net.sourceforge.czt.z.ast.Expr;
import net.sourceforge.czt.z.ast.Pred;
import net.sourceforge.czt.z.ast.RefExpr;
import net.sourceforge.czt.z.ast.SetExpr;
import net.sourceforge.czt.z.ast.Spec;
import net.sourceforge.czt.z.ast.Stroke;
import net.sourceforge.czt.z.ast.ZName;
import net.sourceforge.czt.z.ast.ZStrokeList;
import net.sourceforge.czt.z.util.ZString;
import net.sourceforge.czt.zpatt.ast.Sequent;

/**
 * Algumas funções e valores úteis para a verificação do Z.
 *
 */
public final class OPsDischargeUtils {
	/**
	 * Each ARG_TOK marks one argument place. Prefix functions such as FV_Expr end with one, while
	 * CUP, CAP, UPTO and SUBSETEQ have one on each side, giving two arguments.
	 */
	public static final String FV_Expr = "FV-E"+ZString.ARG_TOK;
	public static final String DFV_Expr = "DFV-E"+ZString.ARG_TOK;
	public static final String UDFV_Expr = "UDFV-E"+ZString.ARG_TOK;
	public static final String WRT_V = "wrtV"+ZString.ARG_TOK;
	public static final String USED_V = "usedV"+ZString.ARG_TOK;
	public static final String FV_Action = "FV-A"+ZString.ARG_TOK;
	public static final String FV_Process = "FV-P"+ZString.ARG_TOK;
	public static final String INPUT_VARS = "inputVars"+ZString.ARG_TOK;
	public static final String ALPHA = "\\alpha"+ZString.ARG_TOK;
	public static final String USED_C = "usedC"+ZString.ARG_TOK;
	public static final String INITIALS = "initials"+ZString.ARG_TOK;
	public static final String PRE = "pre"+ZString.ARG_TOK;
	public static final String STATE = "State"+ZString.ARG_TOK;
	public static final String CUP = ZString.ARG_TOK+ZString.CUP+ZString.ARG_TOK;
	public static final String CAP = ZString.ARG_TOK+ZString.CAP+ZString.ARG_TOK;
	public static final String UPTO = ZString.ARG_TOK+".."+ZString.ARG_TOK;
	public static final String SUBSETEQ = ZString.ARG_TOK+ZString.SUBSETEQ+ZString.ARG_TOK;
	
	public static final String DIVERGENCE_FREE = "divergence-free"+ZString.ARG_TOK;

	/**
	 * Pega um nome real (considera que um nome é formado por caracteres 
	 * alfabéticos e alguns especiais, sem espaços em branco), em cima de uma 
	 * string, desconsiderando o ZString.ARG_TOK.
	 * 
	 * @param nomeOperador o nome em forma de string, considerando todo ele (Com
	 * o ARG_TOK).
	 * @return o nome real, sem o ARG_TOK.
	 */
	public static String getNomeReal(ZName nomeOperador) {
		return getNomeReal(nomeOperador.getWord());
	}
	
	/**
	 * Pega um nome real (considera que um nome é formado por caracteres 
	 * alfabéticos e alguns especiais, sem espaços em branco), em cima de uma 
	 * string, desconsiderando o ZString.ARG_TOK.
	 * 
	 * @param nomeOperador o nome em forma de string.
	 * @return o nome real, sem o ARG_TOK.
	 */
	public static String getNomeReal(String nomeOperador) {
		// StringTokenizer treats every character of ARG_TOK and each whitespace character as a
		// separator, and only the first token is kept. So CUP yields ZString.CUP and WRT_V yields
		// wrtV. An empty string, or one made only of separators, makes nextToken throw
		// NoSuchElementException.
		StringTokenizer tokenizer = new StringTokenizer(nomeOperador, 
			ZString.ARG_TOK+" \t\n\r\f");
		return tokenizer.nextToken();
	}
	
	/**
	 * Operadores que podem ser tratados: os operadores de inclusão de
	 * conjuntos.
	 * 
	 * @return a lista de macros tratáveis.
	 */
	public static List<String> operadoresTrataveis(){
		// Unlike the lists below, these are bare operator symbols without ARG_TOK.
		LinkedList<String> result = new LinkedList<String>();
		result.add(ZString.SUBSETEQ);
		result.add(ZString.SUBSET);
		return result;
	}
	
	/**
	 * Devolve a lista de funções que recebem expressões.
	 * @return 	: a lista de funções
	 */
	public static List<String> funcoesDeExpressoes(){
		LinkedList<String> result = new LinkedList<String>();
		result.add(FV_Expr);
		result.add(DFV_Expr);
		result.add(UDFV_Expr);
		return result;
	}
	
	/**
	 * Devolve a lista de funções que recebem ações.
	 * @return 	: a lista de funções
	 */
	public static List<String> funcoesDeAcoes(){
		LinkedList<String> result = new LinkedList<String>();
		result.add(WRT_V);
		result.add(FV_Action);
		result.add(USED_C);
		result.add(INITIALS);		
		return result;
	}
	
	/**
	 * Devolve a lista de funções que recebem comunicações.
	 * @return 	: a lista de funções
	 */
	public static List<String> funcoesDeComunicacoes(){
		LinkedList<String> result = new LinkedList<String>();
		result.add(INPUT_VARS);
		return result;
	}
	
	/**
	 * Devolve a lista de funções que recebem esquemas.
	 * @return 	: a lista de funções
	 */
	public static List<String> funcoesDeEsquemas(){
		List<String> result = new LinkedList<String>();
		result.add(ALPHA);
		result.add(PRE);
		return result;
	}
	
	/**
	 * Devolve a lista de funções que recebem processos.
	 * @return 	: a lista de funções
	 */
	public static List<String> funcoesDeProcessos(){
		LinkedList<String> result = new LinkedList<String>();
		result.add(STATE);		
		return result;
	}
	
	/**
	 * Devolve a lista de funções que recebem número.
	 * @return 	: a lista de funções
	 */
	public static List<String> funcoesDeNumeros(){
		// Always returns an empty list, so it adds nothing to retornarFuncoesTrataveis.
		return new LinkedList<String>();
	}
	
	/**
	 * Devolve a lista de funções que recebem dois conjuntos.
	 * @return 	: a lista de funções
	 */
	public static List<String> funcoesConjuntos2(){
		List<String> result = new LinkedList<String>();
		result.add(CAP);
		result.add(CUP);
		return result;
	}

	/**
	 * Altera a lista de funções para seus nomes sem os ARG_TOK.
	 * @param originais a lista de funções originais.
	 * @return a lista com as referências dos nomes das funções modificadas.
	 */
	public static List<String> funcoesSemArgTok(List<String> originais){
		// Order follows originais, and entries that reduce to the same name are kept twice.
		List<String> result = new LinkedList<String>();
		for(String nomeFun : originais){
			result.add(OPsDischargeUtils.getNomeReal(nomeFun));
		}
		return result;
	}

	/**
	 * Retorna o número de argumentos de uma função. O nome da função, nesse 
	 * caso, pode ser qualquer um, contanto que seja um nome válido.
	 * 
	 * @param funcao o nome de uma função (com ou sem argumentos).
	 * @return o número de argumentos, sendo 1 se não houver nenhum ARG_TOK.
	 */
	public static int getNumberOfArguments(String funcao){
		// Counts non-overlapping occurrences by stepping past each match. FV_Expr has one ARG_TOK
		// and gives 1, and CUP has two and gives 2. A name with none also gives 1, so a bare name
		// counts as a one-argument function.
		int result = 0, k = 0;
		while(k != -1){
			k = funcao.indexOf(ZString.ARG_TOK, k);
			if(k != -1){
				result += 1;
				k += ZString.ARG_TOK.length();
			}
		}
		if(result == 0) result = 1;
		return result;
	}
	
	/**
	 * Retorna um conjunto de funções que estão na lista de funções 
	 * manipuláveis ou traduzíveis.
	 * 
	 * @return um lista com as funções existentes.
	 */
	public static List<String> retornarFuncoesTrataveis(){
		// Names keep their ARG_TOK. Pass the result through funcoesSemArgTok before comparing it
		// with bare names.
		List<String> result = new LinkedList<String>();
		result.addAll(funcoesConjuntos2());
		result.addAll(funcoesDeAcoes());
		result.addAll(funcoesDeComunicacoes());
		result.addAll(funcoesDeEsquemas());
		result.addAll(funcoesDeExpressoes());
		result.addAll(funcoesDeProcessos());
		result.addAll(funcoesDeNumeros());
		return result;
	}
		
	/**
	 * Cria uma referência a uma função a partir de uma String (com os
	 * ARG_TOK dos argumentos).
	 * 
	 * @param strFuncao a função em string.
	 * @return a nova referência à função, gerada a partir da String.
	 */
	public static RefExpr refFuncao(String strFuncao){
		CircusPatternFactory factory = new CircusPatternFactoryImpl();
		// The word is kept exactly as given, ARG_TOK included, so the reference names the operator
		// form.
		ZName nomeFuncao = factory.createZName(strFuncao, factory.createZStrokeList(), null);
		return factory.createRefExpr(nomeFuncao, factory.createZExprList(), false, false);		
	}
	
	/**
	 * Expande os nomes de uma operação e aplica as funções sintáticas
	 * existentes nela.
	 * 
	 * @param op a operação.
	 * @param antigaAST o ast original, com o elemento de trabalho.
	 * @param alvoAplicacao o alvo de aplicação, em que os nomes são procurados
	 * para encontrar suas definições.
	 * @param progResultante o programa resultante, usado quando um nome não é
	 * encontrado no alvo de aplicação.
	 * @return o predicado expandido, ou null se as funções sintáticas não
	 * puderem ser aplicadas.
	 */
	public static Pred expandirOP(Sequent op, Spec antigaAST, Term alvoAplicacao, Term progResultante){
		//expande os nomes da operação
		Pair<Term, Set<String>> resultadoExpansao = ExpandedProofObligationGenerator.expandirOPs(op.getPred(), antigaAST, alvoAplicacao, progResultante);
		// Expansion started on a Pred, and the cast relies on it coming back as a Pred.
		Pred expandido = (Pred)resultadoExpansao.getFirst();
		Pred novaOP;
		// All names expanded across the passes, nested ones included, are passed on with the
		// expanded predicate. On CannotExpandException the trace is printed and null is returned,
		// so callers must handle null.
		try {
			//aplica as funções sintáticas existentes na operação
			novaOP = (Pred)SyntacticFunctionsApplier.aplicarFuncoesSintaticas(resultadoExpansao.getSecond(), expandido);
		} catch (CannotExpandException e) {
			novaOP = null;
			e.printStackTrace();
		}
		
		return novaOP;
	}

	/**
	 * Cria um conjunto vazio.
	 * 
	 * @return um RefExpr para um conjunto vazio.
	 */
	public static RefExpr criarConjuntoVazio(){
		CircusPatternFactory factory = new CircusPatternFactoryImpl();
		ZName nome = factory.createZName(ZString.EMPTYSET, factory.createZStrokeList(), null);
		return factory.createRefExpr(nome, factory.createZExprList(), false, false);		
	}
	
	/**
	 * Checa se o conjunto é vazio; e caso seja, crie referências ao conjunto 
	 * vazio.
	 * 
	 * @param expr o conjunto.
	 * @return o conjunto com a referência, caso seja necessário uma referência.
	 */
	public static Expr criarReferenciaEmptysetCasoNecessario(SetExpr expr){
		Expr result;
		// An empty set display is replaced by a fresh reference to the empty-set name. A non-empty
		// one is returned as the same object, not a copy.
		if(expr.getZExprList().isEmpty()){
			result = OPsDischargeUtils.criarConjuntoVazio();			
		}else{
			result = expr;
		}
		return result;
	}

	/**
	 * Remove os strokes de um tipo de todos os nomes de uma lista. Os nomes
	 * dados são alterados.
	 * 
	 * @param nomes os nomes a retirarem os strokes.
	 * @param tipoARemover o tipo do stroke a ser removido.
	 * @return um novo conjunto com os nomes, sem os strokes do tipo dado.
	 */
	public static HashSet<ZName> removeStrokesOfNames(Set<ZName> nomes, Class<? extends Stroke> tipoARemover){
		// The names in nomes are changed in place, and the result holds those same objects, so the
		// caller's set and the result share them.
		HashSet<ZName> result = new HashSet<ZName>();
		for(ZName nome : nomes){
			removeStrokes(nome, tipoARemover);
			result.add(nome);
		}
		return result;
	}
	
	/**
	 * Remove todos os strokes de um certo tipo de um nome, mantendo os
	 * demais.
	 * 
	 * @param nome o nome.
	 * @param tipoARemover o tipo de strokes a ser removido.
	 */
	public static void removeStrokes(ZName nome, Class<? extends Stroke> tipoARemover){
		//elimina os strokes do tipo selecionado
		CircusPatternFactory factory = new CircusPatternFactoryImpl();
		ZStrokeList stkList = nome.getZStrokeList();
		// A new list is built instead of removing during iteration. isInstance also matches
		// subclasses of tipoARemover, and the other strokes keep their order.
		ZStrokeList nova = factory.createZStrokeList();
		for(Stroke stk : stkList){
			if(!tipoARemover.isInstance(stk)){
				nova.add(stk);
			}
		}
		nome.setStrokeList(nova);
	}
	
}
