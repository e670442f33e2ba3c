// CZT stand-in written for this project.
package net.sourceforge.czt.zpatt.ast;
import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.z.ast.Pred;
public interface Sequent extends Term {
  Pred getPred();
  void setPred(Pred pred);
}
