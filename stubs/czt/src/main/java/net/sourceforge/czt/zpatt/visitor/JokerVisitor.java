// CZT stand-in written for this project.
package net.sourceforge.czt.zpatt.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.zpatt.ast.Joker;
public interface JokerVisitor<R> extends Visitor<R> { R visitJoker(Joker term); }
