// CZT stand-in written for this project.
package net.sourceforge.czt.circus.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.circus.ast.ChannelDecl;
public interface ChannelDeclVisitor<R> extends Visitor<R> { R visitChannelDecl(ChannelDecl term); }
