// CZT stand-in written for this project.
package net.sourceforge.czt.circus.ast;
import net.sourceforge.czt.base.ast.ListTerm;
import net.sourceforge.czt.z.ast.Expr;
public interface BasicChannelSetExpr extends Expr {
  ListTerm<Communication> getCircusCommunicationList();
}
