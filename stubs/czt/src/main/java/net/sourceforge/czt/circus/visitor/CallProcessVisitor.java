// CZT stand-in written for this project.
package net.sourceforge.czt.circus.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.circus.ast.CallProcess;
public interface CallProcessVisitor<R> extends Visitor<R> { R visitCallProcess(CallProcess term); }
