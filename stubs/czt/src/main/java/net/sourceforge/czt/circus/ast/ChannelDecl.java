// CZT stand-in written for this project.
package net.sourceforge.czt.circus.ast;
import net.sourceforge.czt.z.ast.Decl;
import net.sourceforge.czt.z.ast.Expr;
import net.sourceforge.czt.z.ast.NameList;
import net.sourceforge.czt.z.ast.ZNameList;
public interface ChannelDecl extends Decl {
  NameList getChannelNameList();
  ZNameList getZChannelNameList();
  Expr getExpr();
}
