// CZT stand-in written for this project.
package net.sourceforge.czt.rules.rewriter;
import net.sourceforge.czt.base.ast.Term;
public final class Strategies {
  private Strategies() {}
  public static Term innermost(Term term, RewriteVisitor visitor) { throw new UnsupportedOperationException("Step 10: rewriting"); }
}
