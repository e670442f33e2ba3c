// CZT stand-in written for this project.
package net.sourceforge.czt.circus.ast;
import net.sourceforge.czt.z.ast.ExprList;
import net.sourceforge.czt.z.ast.Name;
import net.sourceforge.czt.z.ast.ZExprList;
import net.sourceforge.czt.z.ast.ZName;
public interface CallAction extends CircusAction {
  Name getName();
  ZName getZName();
  ExprList getExprList();
  ZExprList getZExprList();
}
