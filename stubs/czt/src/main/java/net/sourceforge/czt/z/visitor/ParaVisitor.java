// CZT stand-in written for this project.
package net.sourceforge.czt.z.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.z.ast.Para;
public interface ParaVisitor<R> extends Visitor<R> { R visitPara(Para term); }
