/*
 * Maps Circus symbols and keywords to the LaTeX commands that print them, adding entries to the
 * table inherited from ZtoLatex. The constructor only adds to that table, so entries already there
 * stay unless a key repeats; a repeated key is overwritten. LatexToCircus holds the same pairs
 * with sides swapped.
 */
package garreRa.UtilCircus;

import garreRa.UtilZString.ZtoLatex;

import net.sourceforge.czt.circus.util.CircusString;

public class CircusToLatex extends ZtoLatex{

	public CircusToLatex(){
		table.put(CircusString.CIRCDEF, "\\circdef");
		// Some keys are plain words such as "end" or "process" rather than CircusString constants.
		table.put("end", "\\circend");
		table.put("process", "\\circprocess");
		table.put(CircusString.CIRCHIDING, "\\circhide");
		table.put("begin", "\\circbegin");
		table.put(CircusString.CIRCREFINES, "\\circrefines");
		table.put(CircusString.CIRCSIMULATES, "\\circsimulates");
		// CIRCINDEX prints as \odot, one of the few commands here without a circ prefix.
		table.put(CircusString.CIRCINDEX, "\\odot");
		table.put("circstate", "\\circstate");
		table.put(CircusString.REPEXTCHOICE, "\\Extchoice");
		table.put(CircusString.REPINTCHOICE, "\\Intchoice");
		table.put(CircusString.SEMI, "\\Semi");
		table.put(CircusString.REPPARALLEL, "\\Parallel");
		table.put(CircusString.RPAR, "\\rpar");
		table.put(CircusString.LPAR, "\\lpar");
		table.put(CircusString.REPINTERLEAVE, "\\Interleave");
		table.put(CircusString.CIRCMU, "\\circmu");
		table.put(CircusString.ZHIDE, "\\hide");
		table.put(CircusString.EXTCHOICE, "\\extchoice");
		table.put(CircusString.INTCHOICE, "\\intchoice");
		table.put(CircusString.INTERLEAVE, "\\interleave");
		table.put("channel", "\\circchannel");
		table.put("val", "\\circval");
		table.put("res", "\\circres");
		// The word "vres" prints as \circvalres.
		table.put("vres", "\\circvalres");
		table.put(CircusString.CIRCTHEN, "\\circthen");
		table.put("fi", "\\circfi");
		table.put("var", "\\circvar");
		table.put(CircusString.CIRCELSE, "\\circelse");
		table.put(CircusString.LINTER, "\\linter");
		table.put(CircusString.RINTER, "\\rinter");
		table.put(CircusString.LCIRCCHANSET,"\\lchanset");
		table.put(CircusString.RCIRCCHANSET, "\\rchanset");
		// The pipe symbol prints as \pipe.
		table.put(CircusString.ZPIPE, "\\pipe");
	}

}
