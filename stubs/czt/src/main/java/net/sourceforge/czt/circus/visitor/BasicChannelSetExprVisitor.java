// CZT stand-in written for this project.
package net.sourceforge.czt.circus.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.circus.ast.BasicChannelSetExpr;
public interface BasicChannelSetExprVisitor<R> extends Visitor<R> { R visitBasicChannelSetExpr(BasicChannelSetExpr term); }
