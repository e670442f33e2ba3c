// CZT stand-in written for this project.
package net.sourceforge.czt.circuspatt.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.circuspatt.ast.JokerChannelSet;
public interface JokerChannelSetVisitor<R> extends Visitor<R> { R visitJokerChannelSet(JokerChannelSet term); }
