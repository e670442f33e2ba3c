// CZT stand-in written for this project.
package net.sourceforge.czt.rules.rewriter;
import net.sourceforge.czt.base.ast.Term;
public final class Strategies {
  private Strategies() {}
  /** Rewrites the children first, then the node itself, until no rule applies anywhere. */
  public static Term innermost(Term term, RewriteVisitor visitor) {
    Object[] ch = term.getChildren();
    boolean changed = false;
    for (int i = 0; i < ch.length; i++)
      if (ch[i] instanceof Term) {
        Term r = innermost((Term) ch[i], visitor);
        changed |= r != ch[i];
        ch[i] = r;
      }
    Term t = changed ? term.create(ch) : term;
    Term r = visitor.rewrite(t);
    return r == null ? t : innermost(r, visitor);
  }
}
