// CZT stand-in written for this project.
package net.sourceforge.czt.z.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.z.ast.Qnt1Expr;
public interface Qnt1ExprVisitor<R> extends Visitor<R> { R visitQnt1Expr(Qnt1Expr term); }
