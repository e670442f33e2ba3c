// CZT stand-in written for this project.
package net.sourceforge.czt.circus.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.circus.ast.Action2;
public interface Action2Visitor<R> extends Visitor<R> { R visitAction2(Action2 term); }
