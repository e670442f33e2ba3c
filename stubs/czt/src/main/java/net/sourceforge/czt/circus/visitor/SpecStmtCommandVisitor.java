// CZT stand-in written for this project.
package net.sourceforge.czt.circus.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.circus.ast.SpecStmtCommand;
public interface SpecStmtCommandVisitor<R> extends Visitor<R> { R visitSpecStmtCommand(SpecStmtCommand term); }
