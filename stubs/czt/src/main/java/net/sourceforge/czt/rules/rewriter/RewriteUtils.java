// CZT stand-in written for this project.
package net.sourceforge.czt.rules.rewriter;
import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.rules.UnboundJokerException;
import net.sourceforge.czt.session.CommandException;
import net.sourceforge.czt.session.SectionManager;
import net.sourceforge.czt.z.ast.ApplExpr;
import net.sourceforge.czt.z.ast.Expr;
public final class RewriteUtils {
  private RewriteUtils() {}
  public static ApplExpr createNormalizeAppl(Expr expr) { throw new UnsupportedOperationException("Step 5: normalisation"); }
  public static Term rewrite(Term term, SectionManager manager, String section) throws CommandException, UnboundJokerException {
    throw new UnsupportedOperationException("Step 5: normalisation");
  }
}
