// CZT stand-in written for this project.
package net.sourceforge.czt.circus.ast;
import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.z.ast.ExprList;
import net.sourceforge.czt.z.ast.NameList;
import net.sourceforge.czt.z.ast.ZExprList;
import net.sourceforge.czt.z.ast.ZNameList;
public interface AssignmentPairs extends Term {
  NameList getLHS();
  ZNameList getZLHS();
  ExprList getRHS();
  ZExprList getZRHS();
}
