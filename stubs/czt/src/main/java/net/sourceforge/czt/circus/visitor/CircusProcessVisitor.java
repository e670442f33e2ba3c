// CZT stand-in written for this project.
package net.sourceforge.czt.circus.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.circus.ast.CircusProcess;
public interface CircusProcessVisitor<R> extends Visitor<R> { R visitCircusProcess(CircusProcess term); }
