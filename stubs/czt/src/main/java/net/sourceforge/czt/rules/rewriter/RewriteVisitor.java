// CZT stand-in written for this project.
package net.sourceforge.czt.rules.rewriter;
import net.sourceforge.czt.rules.RuleTable;
import net.sourceforge.czt.session.SectionManager;
public class RewriteVisitor {
  public RewriteVisitor(RuleTable table, SectionManager manager, String section) {}
}
