// CZT stand-in written for this project.
package net.sourceforge.czt.z.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.z.ast.ZBranchList;
public interface ZBranchListVisitor<R> extends Visitor<R> { R visitZBranchList(ZBranchList term); }
