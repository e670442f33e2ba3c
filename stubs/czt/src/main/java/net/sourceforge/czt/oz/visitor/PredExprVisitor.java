// CZT stand-in written for this project.
package net.sourceforge.czt.oz.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.oz.ast.PredExpr;
public interface PredExprVisitor<R> extends Visitor<R> { R visitPredExpr(PredExpr term); }
