// CZT stand-in written for this project.
package net.sourceforge.czt.z.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.z.ast.Pred2;
public interface Pred2Visitor<R> extends Visitor<R> { R visitPred2(Pred2 term); }
