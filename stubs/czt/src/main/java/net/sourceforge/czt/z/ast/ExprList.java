// CZT stand-in written for this project.
package net.sourceforge.czt.z.ast;
import net.sourceforge.czt.base.ast.Term;
public interface ExprList extends Term {}
