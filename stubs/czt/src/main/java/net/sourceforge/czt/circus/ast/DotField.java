// CZT stand-in written for this project.
package net.sourceforge.czt.circus.ast;
import net.sourceforge.czt.z.ast.Expr;
public interface DotField extends Field {
  Expr getExpr();
}
