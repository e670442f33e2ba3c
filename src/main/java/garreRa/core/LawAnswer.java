/*
 * Records the outcome of one law application: the resulting program, the new AST, the proof
 * obligations as sequents, the arguments given and the line span the step occupies. The full
 * constructor also builds a second obligation list, each entry a copy whose predicate is expanded
 * using the old spec, the target term and the resulting program. InternalManager.aplicarLei makes
 * getNovaAST the current program, and unificarParametros appends each argument it reads to
 * getParametrosUtilizados.
 */
package garreRa.core;

import garreRa.core.opsdischarge.OPsDischargeUtils;
import garreRa.core.util.ClonerVisitor;

import java.util.LinkedList;
import java.util.List;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.circuspatt.ast.CircusPatternFactory;
import net.sourceforge.czt.circuspatt.impl.CircusPatternFactoryImpl;
import net.sourceforge.czt.circuspatt.util.CircusLaw;
import net.sourceforge.czt.z.ast.Pred;
import net.sourceforge.czt.z.ast.Spec;
import net.sourceforge.czt.zpatt.ast.Sequent;
import net.sourceforge.czt.zpatt.ast.SequentList;

public class LawAnswer implements StepAnswer{

    /**
     * Programa resultante da aplicação da lei.
     */
    private Term progResultante_;
    
    /**
     * AST that InternalManager.aplicarLei makes current after the application; held apart from
     * progResultante_.
     */
    private Term novaAST;

    /**
     * Conjunto de OPs geradas
     */
    private SequentList obrigacoes_;

    /**
     * Parâmetros informados para a aplicação da lei.
     */
    private List<String> parametrosUtilizados;
    
    private CircusLaw leiAplicada;
    
    /**
     * Start of the step's line span; no constructor sets it, so it stays 0 until setLinhaInicial
     * is called.
     */
    private int linhaInicial;
    
    private int linhaFinal;

    /**
     * Set only by gerarOPsExtendidas, so it is null after the no-argument constructor until that
     * method runs.
     */
    private SequentList obrigacoesExtendidas;
 
    public LawAnswer() {
    	// Starts as an empty mutable list so unificarParametros can append each argument as it is
    	// read.
    	setParametrosUtilizados(new LinkedList<String>());
	}
    
    public LawAnswer(Term prog, Term progAntigo, Term ast, SequentList obrigs, Spec antigaAST) {
    	// Runs first so parametrosUtilizados exists before anything else is set.
    	this();
    	setProgResultante(prog);
        setObrigacoes(obrigs);
        setNovaAST(ast);
        // Must follow setObrigacoes and setProgResultante, since the expansion reads both; a null
        // obligation list would fail in its loop.
        gerarOPsExtendidas(antigaAST, progAntigo);
    }

	/**
	 * Gera, para cada obrigação, uma cópia com o predicado expandido.
	 */
	public void gerarOPsExtendidas(Spec antigaAST, Term alvoAplicacao){
		
		CircusPatternFactory factory = new CircusPatternFactoryImpl();
		SequentList opsExtendidas = factory.createSequentList();
		
		for(Sequent op : getObrigacoes()){
			// The predicate is replaced on opExtendida, not on op, so op in getObrigacoes keeps
			// its own predicate.
			Sequent opExtendida = ClonerVisitor.cloneTermRemovingRelationsStack(op);
			// Expansion reads the original op, the old spec, the target term and the program set
			// on this answer.
			Pred novaOP = OPsDischargeUtils.expandirOP(op, antigaAST, alvoAplicacao, getProgResultante());
			opExtendida.setPred(novaOP);
			opsExtendidas.add(opExtendida);
		}
		
		// Replaces any earlier list; entries keep the order of getObrigacoes, so the nth extended
		// obligation comes from the nth obligation.
		setObrigacoesExtendidas(opsExtendidas);
	}

    public void setProgResultante(Term prog){
        progResultante_ = prog;
    }

    public Term getProgResultante()
    {
        return progResultante_;
    }
    
    public Term getNovaAST() {
		return novaAST;
	}

	public void setNovaAST(Term novaAST) {
		this.novaAST = novaAST;
	}

	public void setObrigacoes(SequentList obrigs){
        obrigacoes_ = obrigs;
    }

    public SequentList getObrigacoes(){
        return obrigacoes_;
    }

	public SequentList getObrigacoesExtendidas() {
		return obrigacoesExtendidas;
	}

	private void setObrigacoesExtendidas(SequentList obrigacoesExtendidas) {
		this.obrigacoesExtendidas = obrigacoesExtendidas;
	}

	public List<String> getParametrosUtilizados() {
		return parametrosUtilizados;
	}

	public void setParametrosUtilizados(List<String> parametrosUtilizados) {
		this.parametrosUtilizados = parametrosUtilizados;
	}

	public CircusLaw getLeiAplicada() {
		return leiAplicada;
	}

	public void setLeiAplicada(CircusLaw leiAplicada) {
		this.leiAplicada = leiAplicada;
	}
    
    @Override
	public int getLinhaInicial() {
		return linhaInicial;
	}

	@Override
	public void setLinhaInicial(int linhaInicial) {
		this.linhaInicial = linhaInicial;
	}

	@Override
	public int getLinhaFinal() {
		return linhaFinal;
	}

	@Override
	public void setLinhaFinal(int linhaFinal) {
		this.linhaFinal = linhaFinal;
	}

}
