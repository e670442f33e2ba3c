// CZT stand-in written for this project.
package net.sourceforge.czt.base.visitor;
import net.sourceforge.czt.base.ast.Term;
public final class VisitorUtils {
  private VisitorUtils() {}
  /** Visits every Term child and rebuilds the node from the results. */
  @SuppressWarnings("unchecked")
  public static <T extends Term> T visitTerm(Visitor<?> visitor, T term, boolean share) {
    Object[] ch = term.getChildren();
    for (int i = 0; i < ch.length; i++)
      if (ch[i] instanceof Term) ch[i] = ((Term) ch[i]).accept(visitor);
    // The share argument is ignored, so a new node is always built even when no child changed,
    // unlike CZT, which with share set hands back the original term in that case.
    return (T) term.create(ch);
  }
}
