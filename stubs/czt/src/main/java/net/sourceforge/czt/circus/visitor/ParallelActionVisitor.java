// CZT stand-in written for this project.
package net.sourceforge.czt.circus.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.circus.ast.ParallelAction;
public interface ParallelActionVisitor<R> extends Visitor<R> { R visitParallelAction(ParallelAction term); }
