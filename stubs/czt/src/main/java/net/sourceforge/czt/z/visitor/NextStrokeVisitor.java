// CZT stand-in written for this project.
package net.sourceforge.czt.z.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.z.ast.NextStroke;
public interface NextStrokeVisitor<R> extends Visitor<R> { R visitNextStroke(NextStroke term); }
