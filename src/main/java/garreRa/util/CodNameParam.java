/*
 * Immutable pairing of a law parameter's kind with its name, both set once in the constructor.
 */
package garreRa.util;

/**
 * O tipo de um parametro de lei (joker) e o seu nome.
 */
public class CodNameParam {
	private CodigoParametro codigo;
	private String name;

	public CodNameParam(CodigoParametro codigo, String name) {
		this.codigo = codigo;
		this.name = name;
	}

	public CodigoParametro getCodigo() {
		return codigo;
	}

	public String getName() {
		return name;
	}
}
