// CZT stand-in written for this project.
package net.sourceforge.czt.circus.ast;
import net.sourceforge.czt.base.ast.ListTerm;
import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.z.ast.RefExpr;
public interface Communication extends Term {
  RefExpr getChannelExpr();
  ListTerm<Field> getCircusFieldList();
  CommPattern getCommPattern();
}
