// CZT stand-in written for this project.
package net.sourceforge.czt.z.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.z.ast.ZNameList;
public interface ZNameListVisitor<R> extends Visitor<R> { R visitZNameList(ZNameList term); }
