/*
 * Converts a natural number to a lowercase Roman numeral by greedy subtraction over the value and
 * symbol tables, which are paired by index.
 */
package garreRa.util;

public final class NatToRoman {
	private static final int[] VALORES = { 1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1 };
	private static final String[] SIMBOLOS = { "m", "cm", "d", "cd", "c", "xc", "l", "xl", "x", "ix", "v", "iv", "i" };

	private NatToRoman() {
	}

	/** O numeral romano minusculo de valor ("" para 0); qtd nao e usado. */
	public static String natToRom(int valor, int qtd) {
		StringBuilder r = new StringBuilder();
		for (int i = 0; i < VALORES.length; i++)
			for (; valor >= VALORES[i]; valor -= VALORES[i])
				r.append(SIMBOLOS[i]);
		return r.toString();
	}
}
