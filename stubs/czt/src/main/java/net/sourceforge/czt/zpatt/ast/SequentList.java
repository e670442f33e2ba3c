// CZT stand-in written for this project.
package net.sourceforge.czt.zpatt.ast;
import net.sourceforge.czt.base.ast.ListTerm;
public interface SequentList extends ListTerm<Sequent> {}
