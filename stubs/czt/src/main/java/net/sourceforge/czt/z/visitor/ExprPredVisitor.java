// CZT stand-in written for this project.
package net.sourceforge.czt.z.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.z.ast.ExprPred;
public interface ExprPredVisitor<R> extends Visitor<R> { R visitExprPred(ExprPred term); }
