/*
 * Lets callers read and move the line range of any step's answer without knowing its concrete
 * class.
 */
package garreRa.core;

/**
 * Resposta de um passo do usuario, com as linhas do texto do desenvolvimento em que ele agiu.
 */
public interface StepAnswer {
	int getLinhaInicial();
	void setLinhaInicial(int linhaInicial);
	int getLinhaFinal();
	void setLinhaFinal(int linhaFinal);
}
