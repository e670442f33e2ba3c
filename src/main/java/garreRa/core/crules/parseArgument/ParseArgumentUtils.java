/*
 * A single static method that hands the typed text to the Circus fragment parser and names the
 * expected category by the enum constant.
 */
package garreRa.core.crules.parseArgument;

import garreRa.util.CodigoParametro;

import java.io.IOException;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.base.util.UnmarshalException;
import net.sourceforge.czt.parser.circus.ParseUtils;
import net.sourceforge.czt.parser.util.ParseException;
import net.sourceforge.czt.session.CommandException;

/**
 * Parses the text typed for a law parameter as the syntactic category its joker needs.
 */
public final class ParseArgumentUtils {

	private ParseArgumentUtils() {
	}

	public static Term parseArguments(String arg, CodigoParametro codigo)
			throws ParseException, IOException, UnmarshalException, CommandException {
		// The name of the parameter code's enum constant is passed as the fragment kind, so every
		// CodigoParametro constant name must be one the parser accepts; parse failures come out as
		// the declared checked exceptions.
		return ParseUtils.parseFragment(arg, codigo.name());
	}
}
