/*
 * Turns LaTeX commands back into Circus symbols or keywords through a lookup table keyed by the
 * command. It reuses the table field of ZtoLatex but swaps in a new one, so lookups see only the
 * pairs listed here. Each pair appears with its sides swapped in CircusToLatex, so a symbol added
 * to one table needs its counterpart in the other.
 */
package garreRa.UtilCircus;

import garreRa.UtilZString.ZtoLatex;

import java.util.Hashtable;

import net.sourceforge.czt.circus.util.CircusString;

public class LatexToCircus extends ZtoLatex {

	/**
	 * Torna as características do Latex em Circus
	 */
	public LatexToCircus() {
		super();
		// Replacing the table after super() drops whatever entries the superclass constructor put
		// in it. As a Hashtable, it throws on a null key or value, so each constant stored here
		// must be non-null.
		table = new Hashtable<String, String>();
		table.put("\\circdef", CircusString.CIRCDEF);
		table.put("\\circend", "end");
		table.put("\\circhide", CircusString.CIRCHIDING);
		table.put("\\circprocess", "process");
		table.put("\\circbegin", "begin");
		table.put("\\circrefines", CircusString.CIRCREFINES);
		table.put("\\circsimulates", CircusString.CIRCSIMULATES);
		table.put("\\odot", CircusString.CIRCINDEX);
		table.put("\\circstate", "circstate");
		table.put("\\Extchoice", CircusString.REPEXTCHOICE);
		table.put("\\Intchoice", CircusString.REPINTCHOICE);
		table.put("\\Semi", CircusString.SEMI);
		table.put("\\Parallel", CircusString.REPPARALLEL);
		table.put("\\rpar", CircusString.RPAR);
		table.put("\\lpar", CircusString.LPAR);
		table.put("\\Interleave", CircusString.REPINTERLEAVE);
		table.put("\\circmu", CircusString.CIRCMU);
		table.put("\\hide", CircusString.ZHIDE);
		table.put("\\extchoice", CircusString.EXTCHOICE);
		table.put("\\intchoice", CircusString.INTCHOICE);
		table.put("\\interleave", CircusString.INTERLEAVE);
		table.put("\\circchannel", "channel");
		table.put("\\circval", "val");
		table.put("\\circres", "res");
		// \circvalres maps back to the word "vres", the reverse of the CircusToLatex entry.
		table.put("\\circvalres", "vres");
		table.put("\\circthen", CircusString.CIRCTHEN);
		table.put("\\circfi", "fi");
		table.put("\\circvar", "var");
		table.put("\\circelse", CircusString.CIRCELSE);
		table.put("\\linter", CircusString.LINTER);
		table.put("\\rinter", CircusString.RINTER);
		table.put("\\lchanset", CircusString.LCIRCCHANSET);
		table.put("\\rchanset", CircusString.RCIRCCHANSET);
		// \pipe maps back to ZPIPE, closing the same set of pairs CircusToLatex defines.
		table.put("\\pipe", CircusString.ZPIPE);
	}
}
