// CZT stand-in written for this project.
package net.sourceforge.czt.circus.ast;
import net.sourceforge.czt.z.ast.NameList;
import net.sourceforge.czt.z.ast.Pred;
import net.sourceforge.czt.z.ast.ZNameList;
public interface SpecStmtCommand extends CircusAction {
  NameList getFrame();
  ZNameList getZFrame();
  Pred getPre();
  Pred getPost();
}
