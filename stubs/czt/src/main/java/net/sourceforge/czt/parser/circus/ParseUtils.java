// CZT stand-in written for this project.
package net.sourceforge.czt.parser.circus;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.parser.util.ParseException;
import net.sourceforge.czt.session.Key;
import net.sourceforge.czt.session.SectionManager;
import net.sourceforge.czt.z.ast.Spec;
import net.sourceforge.czt.session.Source;
public final class ParseUtils {
  private ParseUtils() {}
  /** The Spec of a LaTeX document (the contents of its boxes), also kept in the manager under the source's name. */
  public static Term parse(Source source, SectionManager manager) throws ParseException, IOException {
    StringWriter w = new StringWriter();
    try (Reader r = source.getReader()) { r.transferTo(w); }
    // The text is always read as LaTeX, while CZT's ParseUtils picks a LaTeX, Unicode or XML
    // parser by the markup of the source.
    Spec spec = new LatexParser(w.toString(), false).spec();
    manager.put(new Key<Spec>(source.getName(), Spec.class), spec);
    return spec;
  }
  /** A LaTeX fragment without box; kind is the name of a CodigoParametro constant. */
  public static Term parseFragment(String text, String kind) throws ParseException {
    return new LatexParser(text, true).fragment(kind);
  }
}
