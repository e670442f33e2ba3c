/*
 * Loads a specification from a fixed LaTeX file through a CZT section manager, rewrites it
 * innermost-first with a rule table's rules, and prints the result as LaTeX. The manager both
 * parses and prints: inputs are stored under keys and results requested back by name and type.
 */
import net.sourceforge.czt.print.util.LatexString;
import net.sourceforge.czt.rules.RuleTable;
import net.sourceforge.czt.rules.rewriter.RewriteVisitor;
import net.sourceforge.czt.rules.rewriter.Strategies;
import net.sourceforge.czt.session.FileSource;
import net.sourceforge.czt.session.Key;
import net.sourceforge.czt.session.SectionManager;
import net.sourceforge.czt.session.Source;
import net.sourceforge.czt.z.ast.Spec;

/**
 * Applies the rules of a simplification rule table to a specification
 * (innermost strategy) and prints the result in LaTeX.
 */
public class Simplifier {

	public static void main(String[] args) {
		SectionManager manager = new SectionManager("circuspatt");
		FileSource source = new FileSource("/home/user/workspace/circus/arquivos/test.tex");
		// Registering the source under its name lets the Spec request below, made with that same
		// name, parse this file.
		manager.put(new Key<Source>(source.getName(), Source.class), source);

		Spec s = null;
		try {
			s = manager.get(new Key<Spec>(source.getName(), Spec.class));
			RuleTable table = manager.get(new Key<RuleTable>("/home/user/workspace/circus/arquivos/simplify.tex", RuleTable.class));
			RewriteVisitor reduction = new RewriteVisitor(table, manager, "test");
			s = (Spec) Strategies.innermost(s, reduction);
			// Resetting before storing the rewritten spec under "test" keeps the LaTeX requested
			// next from coming from earlier manager state.
			manager.reset();
			manager.put(new Key<Spec>("test", Spec.class), s);
			LatexString latex = manager.get(new Key<LatexString>("test", LatexString.class));
			System.out.println(latex);
		} catch (Exception e) {
			System.out.println(e);
		}
	}
}
