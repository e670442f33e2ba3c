/*
 * An immutable pair of line indices; code that shifts a range, such as UpdateRelationsVisitor,
 * adds a new annotation in place of the old one.
 */
package garreRa.core.relations;

/**
 * Intervalo de linhas do texto do desenvolvimento em que um termo foi exibido. Cada termo guarda
 * uma pilha destas anotacoes (uma por exibicao); o topo e a ultima da lista de anotacoes.
 */
public class RelationsAnn {
	/**
	 * Both ends are inclusive: Printer records a term printed as three lines as 0 to 2.
	 */
	private final int linhaInicial;
	private final int linhaFinal;

	public RelationsAnn(int linhaInicial, int linhaFinal) {
		this.linhaInicial = linhaInicial;
		this.linhaFinal = linhaFinal;
	}

	public int getLinhaInicial() {
		return linhaInicial;
	}

	public int getLinhaFinal() {
		return linhaFinal;
	}
}
