package garreRa.core.opsdischarge;

import garreRa.core.astmodifiers.ASTModifiersUtils;
import garreRa.core.astmodifiers.ActionArgumentAnn;
import garreRa.core.crules.utils.DefinitionFromATermGetter;
import garreRa.core.crules.utils.TermFromANameGetter;
import garreRa.core.print.Printer;
import garreRa.core.util.ClonerVisitor;
import garreRa.util.Pair;

import java.util.Set;
import java.util.TreeSet;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.base.visitor.TermVisitor;
import net.sourceforge.czt.base.visitor.VisitorUtils;
import net.sourceforge.czt.circus.ast.CallAction;
import net.sourceforge.czt.circus.ast.CircusAction;
import net.sourceforge.czt.circus.ast.CircusChannelSet;
import net.sourceforge.czt.circus.ast.CircusNameSet;
import net.sourceforge.czt.circus.visitor.CallActionVisitor;
import net.sourceforge.czt.circuspatt.ast.CircusPatternFactory;
import net.sourceforge.czt.circuspatt.impl.CircusPatternFactoryImpl;
import net.sourceforge.czt.session.Markup;
import net.sourceforge.czt.z.ast.RefExpr;
import net.sourceforge.czt.z.ast.Spec;
import net.sourceforge.czt.z.visitor.RefExprVisitor;

/**
 * Gera uma versão expandida de uma operação existente. É gerada uma versão 
 * alterada do predicado de uma operação, onde os nomes que possuem definição
 * são substituídos por essa definição.
 * Essa classe provê procedimentos para avaliar esquemas existentes e espandir 
 * as operações correntes e aninhadas. 
 */
public class ExpandedProofObligationGenerator implements TermVisitor<Term>, RefExprVisitor<Term>,
                                                         CallActionVisitor<Term>{

	/**
	 * A árvore de sintaxe abstrata usada para a avaliação dos termos.
	 */
	private Spec ast;
	/**
	 * O termo em que o sequente foi aplicado.
	 */
	private Term termoAplicado;
	/**
	 * O termo resultante da última avaliação realizada, usado para procurar
	 * nomes não encontrados no termo aplicado.
	 */
	private Term termoResultante;
	/**
	 * Os nomes de operações já expandidos antes dessa expansão
	 */
	private TreeSet<String> nomesEspandidos;
	
	/**
	 * Os nomes de operações que estão aninhadas nessa expansão.
	 */
	private TreeSet<String> nomesEspandidosCorrentes;
	
	/**
	 * Expande todas as operações do sequente dado, imprimindo cada processo de
	 * expansão na saída padrão.
	 * 
	 * @param termo o termo (sequente) a ser expandido.
	 * @param astInicial a AST inicial para obter definições.
	 * @param termoAplicacao o termo em que os nomes são procurados para
	 * encontrar suas definições.
	 * @param termoResultante o termo resultante, usado quando um nome não é
	 * encontrado no termo de aplicação.
	 * @return a versão expandida do sequente, onde retorna o sequente e os  
	 * nomes de esquemas expandidos, incluindo aninhados.
	 */
	public static Pair<Term, Set<String>> expandirOPs(Term termo, Spec astInicial, Term termoAplicacao, Term termoResultante){
		Term anterior = termo;
		TreeSet<String> termosExpandidos = new TreeSet<String>();
		Pair<Term, TreeSet<String>> resultado;
		// Runs single passes until one expands no new name. A pass only expands names not yet in
		// termosExpandidos, and those names are added afterwards. So every pass but the last adds
		// at least one new name, and the loop ends once the defined names run out. At least one
		// pass always runs, even when nothing can be expanded.
		do{
			// The term is printed before every pass and once more after the loop, so n passes
			// print n+1 terms.
			System.out.println(Printer.printAll(anterior, Markup.LATEX));
			resultado = ExpandedProofObligationGenerator.expandirOPs(anterior, astInicial, termoAplicacao, termoResultante, termosExpandidos);
			anterior = resultado.getFirst();
			// Later passes look up definitions in the term just produced, so names brought in by
			// an earlier expansion can be resolved.
			termoAplicacao = anterior;
			termosExpandidos.addAll(resultado.getSecond());
		}while(!resultado.getSecond().isEmpty());
		System.out.println(Printer.printAll(anterior, Markup.LATEX));
		return new Pair<Term, Set<String>>(anterior, termosExpandidos);
	}
	
	/**
	 * Expande uma vez as operações do sequente dado.
	 * 
	 * @param termo o termo (sequente) a ser expandido.
	 * @param astInicial a AST inicial para obter definições.
	 * @param termoAplicado o termo em que os nomes são procurados para
	 * encontrar suas definições.
	 * @param termoResultante o termo resultante, usado quando um nome não é
	 * encontrado no termo aplicado.
	 * @param termosExpandidos os nomes que já foram expandidos.
	 * @return a versão expandida do sequente e os nomes expandidos nesta
	 * passagem.
	 */
	private static Pair<Term, TreeSet<String>> expandirOPs(Term termo, Spec astInicial, Term termoAplicado, Term termoResultante, TreeSet<String> termosExpandidos){
		// Each pass gets a new visitor, so the set of current names starts empty. The set of
		// earlier names is the caller's own, and the visitor only reads it.
		ExpandedProofObligationGenerator visitor = new ExpandedProofObligationGenerator(astInicial,
										termoAplicado, termoResultante, termosExpandidos);
		Term result = termo.accept(visitor);
		return new Pair<Term, TreeSet<String>>(result, visitor.getNomesEspandidosCorrentes());
	}
	
	/**
	 * Cria uma nova classe para expandir operações do sequente.
	 * 
	 * @param ast o ast original.
	 * @param termoAplicado o termo em que os nomes são procurados para
	 * encontrar suas definições.
	 * @param termoResultante o termo resultante, usado quando um nome não é
	 * encontrado no termo aplicado.
	 * @param nomesEspandidos os nomes já espandidos.
	 */
	public ExpandedProofObligationGenerator(Spec ast, Term termoAplicado, 
			Term termoResultante, TreeSet<String> nomesEspandidos) {
		this.setAst(ast);
		this.setTermoAplicado(termoAplicado);
		this.setTermoResultante(termoResultante);
		this.setNomesEspandidos(nomesEspandidos);
		this.setNomesEspandidosCorrentes(new TreeSet<String>());
	}
	
	private Spec getAst() {
		return ast;
	}
	
	private void setAst(Spec ast) {
		this.ast = ast;
	}

	private Term getTermoAplicado() {
		return termoAplicado;
	}

	private void setTermoAplicado(Term termoAplicado) {
		this.termoAplicado = termoAplicado;
	}

	private Term getTermoResultante() {
		return termoResultante;
	}

	private void setTermoResultante(Term termoResultante) {
		this.termoResultante = termoResultante;
	}

	private TreeSet<String> getNomesEspandidos() {
		return nomesEspandidos;
	}

	private void setNomesEspandidos(TreeSet<String> nomesEspandidos) {
		this.nomesEspandidos = nomesEspandidos;
	}

	private TreeSet<String> getNomesEspandidosCorrentes() {
		return nomesEspandidosCorrentes;
	}

	private void setNomesEspandidosCorrentes(
			TreeSet<String> nomesEspandidosCorrentes) {
		this.nomesEspandidosCorrentes = nomesEspandidosCorrentes;
	}

	/*
	 * (non-Javadoc)
	 * @see net.sourceforge.czt.base.visitor.TermVisitor#visitTerm(net.sourceforge.czt.base.ast.Term)
	 */
	@Override
	public Term visitTerm(Term term){
		// Every other node is traversed through its children, so references and calls at any depth
		// are reached.
		return VisitorUtils.visitTerm(this, term, false);
	}

	/*
	 * (non-Javadoc)
	 * @see net.sourceforge.czt.z.visitor.RefExprVisitor#visitRefExpr(net.sourceforge.czt.z.ast.RefExpr)
	 */
	@Override
	public Term visitRefExpr(RefExpr refExpr){
		Term result;
		// A reference that carries an action as an annotation is not looked up by name. The
		// annotated action is expanded instead and reattached to a copy of the reference.
		ActionArgumentAnn actionAnn = refExpr.getAnn(ActionArgumentAnn.class);
		if(actionAnn == null){
			if(!this.getNomesEspandidos().contains(refExpr.getZName().getWord())){
				// Names are looked up in the applied term first, then in the resulting term. A
				// name found in neither stays unexpanded.
				Term ocorrencia = TermFromANameGetter.getTerm(refExpr.getZName(), this.getTermoAplicado());
				if(ocorrencia == null){
					//procura no termo resultante
					ocorrencia = TermFromANameGetter.getTerm(refExpr.getZName(), this.getTermoResultante());
				}
				Term definicaoTerm = null;
				if(ocorrencia != null){
					definicaoTerm = DefinitionFromATermGetter.find(refExpr.getZName(), ocorrencia, this.getAst());
				}
				// Only names whose definition was found are recorded, so unresolved names do not
				// keep the outer loop running.
				if(definicaoTerm != null){
					//existe uma definição do termo
					result = this.getExpression(definicaoTerm);
					String expandida = refExpr.getZName().getWord();
					this.getNomesEspandidosCorrentes().add(expandida);
				}else{
					//nenhuma definição encontrada
					result = ClonerVisitor.cloneTerm(refExpr);
				}
			}else{
				//o nome já foi expandido
				result = ClonerVisitor.cloneTerm(refExpr);
			}
		}else{
			ActionArgumentAnn novoAnn = new ActionArgumentAnn((CircusAction)actionAnn.getTerm().accept(this));
			result = ClonerVisitor.cloneTerm(refExpr);
			// The old annotation is removed first, so the copy carries exactly one
			// ActionArgumentAnn, the expanded one.
			ASTModifiersUtils.removeAnn(result, ActionArgumentAnn.class);
			result.getAnns().add(novoAnn);
		}

		return result;
	}

	/*
	 * (non-Javadoc)
	 * @see net.sourceforge.czt.circus.visitor.CallActionVisitor#visitCallAction(net.sourceforge.czt.circus.ast.CallAction)
	 */
	@Override
	public Term visitCallAction(CallAction callAction){
		CircusAction result;
		if(!this.getNomesEspandidos().contains(callAction.getZName().getWord())){
			Term ocorrencia = TermFromANameGetter.getTerm(callAction.getZName(), this.getTermoAplicado());
			if(ocorrencia == null){
				//procura no termo resultante
				ocorrencia = TermFromANameGetter.getTerm(callAction.getZName(), this.getTermoResultante());
			}
			Term definicaoTerm = null;
			if(ocorrencia != null){
				definicaoTerm = DefinitionFromATermGetter.find(callAction.getZName(), ocorrencia, this.getAst());
			}
			// A call is replaced only by a definition that is itself a CircusAction. Any other
			// definition leaves a copy of the call and records no name.
			if((definicaoTerm != null) && definicaoTerm instanceof CircusAction){
				//existe uma definição da ação
				result = (CircusAction) definicaoTerm;
				String expandida = callAction.getZName().getWord();
				this.getNomesEspandidosCorrentes().add(expandida);
			}else{
				//nenhuma definição encontrada
				result = ClonerVisitor.cloneTerm(callAction);
			}
		}else{
			//o nome já foi expandido
			result = ClonerVisitor.cloneTermRemovingRelationsStack(callAction);
		}

		return result;
	}
	
	/**
	 * Pega a expressão de uma definição encontrada. A definição pode ser uma 
	 * ação, que é colocada como anotação de uma nova referência, ou um
	 * conjunto, do qual é retirada a expressão. Outras definições são
	 * devolvidas sem alteração.
	 * 
	 * @param definicao a definição.
	 * @return a definição reconstruída.
	 */
	private Term getExpression(Term definicao){
		Term result;
		// Channel sets and name sets give up their inner expression, and that expression replaces
		// the name.
		if(definicao instanceof CircusChannelSet){
			result = ((CircusChannelSet)definicao).getExpr();
		}else if(definicao instanceof CircusNameSet){
			result = ((CircusNameSet)definicao).getExpr();
		}else if(definicao instanceof CircusAction){
			// An action replacing a reference travels as an ActionArgumentAnn on an empty RefExpr.
			// The next pass reaches it through the annotated branch of visitRefExpr.
			CircusPatternFactory factory = new CircusPatternFactoryImpl();
			result = factory.createRefExpr();
			ActionArgumentAnn ann = new ActionArgumentAnn((CircusAction) definicao);
			result.getAnns().add(ann);
		}else{
			//processos e esquemas de estado
			result = definicao;
		}
		return result;
	}

}
