// CZT stand-in written for this project.
package net.sourceforge.czt.parser.circus;
import java.io.IOException;
import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.parser.util.ParseException;
import net.sourceforge.czt.session.SectionManager;
import net.sourceforge.czt.session.Source;
public final class ParseUtils {
  private ParseUtils() {}
  public static Term parse(Source source, SectionManager manager) throws ParseException, IOException {
    throw new UnsupportedOperationException("Step 3: parser");
  }
}
