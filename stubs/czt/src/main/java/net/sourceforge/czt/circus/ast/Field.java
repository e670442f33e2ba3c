// CZT stand-in written for this project.
package net.sourceforge.czt.circus.ast;
import net.sourceforge.czt.base.ast.Term;
public interface Field extends Term {}
