package garreRa.gui.stacks;

import java.util.Stack;

/**
 * Esta classe armazena os stacks usados para a navegação na tela de obriagções (TelaObrigacao)
 * @see garreRa.gui.telas
 * */
public class TelaObrigacaoStacks {
	/**
	 * Stack com a ultima linha na tela que foi acessada por navegação */
	private Stack<Integer> ultimasTelaLinha;
	
	
	//---------------------------------------------------------------------------
	
	public TelaObrigacaoStacks(){
		ultimasTelaLinha = new Stack<Integer>();
	}
	
	
	//---------------------------------------------------------------------------
	
	public Stack<Integer> getUltimasTelaLinha() {
		// Returns the live stack rather than a copy, so pushes and pops by callers change the
		// navigation history kept here.
		return ultimasTelaLinha;
	}
	
	
	//---------------------------------------------------------------------------
	
	
}
