// CZT stand-in written for this project.
package net.sourceforge.czt.circus.ast;
import net.sourceforge.czt.z.ast.Name;
import net.sourceforge.czt.z.ast.ZParaList;
public interface BasicProcess extends CircusProcess {
  ZParaList getParaList();
  ZParaList getZParaList();
  Name getStateName();
}
