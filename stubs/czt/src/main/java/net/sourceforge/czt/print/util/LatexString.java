// CZT stand-in written for this project.
package net.sourceforge.czt.print.util;
import java.util.Arrays;
import net.sourceforge.czt.base.ast.Term;
/** LaTeX text of a term. */
public class LatexString {
  private final String text;
  public LatexString(String text) { this.text = text; }
  @Override public String toString() { return text; }
  public static String print(Term term) {
    try {
      return LatexPrinter.print(term);
    } catch (RuntimeException e) {
      return term.getClass().getSimpleName() + Arrays.toString(term.getChildren());
    }
  }
}
