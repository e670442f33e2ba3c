/*
 * Holds a fixed lookup from CZT's Unicode Z symbol strings to LaTeX markup, filled once in the
 * constructor. The map is protected and has no accessor, so only subclasses and classes in the
 * same package can read it.
 */
package garreRa.UtilZString;

import java.util.Hashtable;

import net.sourceforge.czt.z.util.ZString;

/**
 * Tabela dos simbolos Unicode de Z para os comandos LaTeX correspondentes.
 */
public class ZtoLatex {
	/**
	 * Hashtable rejects null keys and values, so every ZString constant put here must be non-null;
	 * a later put with an equal key replaces the earlier entry.
	 */
	protected Hashtable<String, String> table = new Hashtable<String, String>();

	public ZtoLatex() {
		table.put(ZString.CUP, "\\cup");
		table.put(ZString.CAP, "\\cap");
		table.put(ZString.SETMINUS, "\\setminus");
		table.put(ZString.EMPTYSET, "\\emptyset");
		table.put(ZString.SUBSET, "\\subset");
		table.put(ZString.SUBSETEQ, "\\subseteq");
		table.put(ZString.MEM, "\\in");
		table.put(ZString.NOTMEM, "\\notin");
		table.put(ZString.NEQ, "\\neq");
		table.put(ZString.LEQ, "\\leq");
		table.put(ZString.GEQ, "\\geq");
		// MINUS and MULT map to plain ASCII operators rather than to LaTeX commands, and SPOT maps
		// to the @ separator.
		table.put(ZString.MINUS, "-");
		table.put(ZString.MULT, "*");
		table.put(ZString.POWER, "\\power");
		table.put(ZString.NAT, "\\nat");
		table.put(ZString.NUM, "\\num");
		table.put(ZString.AND, "\\land");
		table.put(ZString.OR, "\\lor");
		table.put(ZString.IMP, "\\implies");
		table.put(ZString.IFF, "\\iff");
		table.put(ZString.NOT, "\\lnot");
		table.put(ZString.ALL, "\\forall");
		table.put(ZString.EXI, "\\exists");
		table.put(ZString.SPOT, "@");
		table.put(ZString.CROSS, "\\cross");
	}
}
