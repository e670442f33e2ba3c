// CZT stand-in written for this project.
package net.sourceforge.czt.circus.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.circus.ast.Action1;
public interface Action1Visitor<R> extends Visitor<R> { R visitAction1(Action1 term); }
