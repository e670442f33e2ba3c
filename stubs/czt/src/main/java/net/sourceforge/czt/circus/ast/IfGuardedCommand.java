// CZT stand-in written for this project.
package net.sourceforge.czt.circus.ast;
import net.sourceforge.czt.base.ast.ListTerm;
public interface IfGuardedCommand extends CircusAction {
  ListTerm<GuardedAction> getGuardedAction();
}
