// CZT stand-in written for this project.
package net.sourceforge.czt.zpatt.ast;
import net.sourceforge.czt.z.ast.Expr;
public interface JokerExpr extends Expr, Joker {}
