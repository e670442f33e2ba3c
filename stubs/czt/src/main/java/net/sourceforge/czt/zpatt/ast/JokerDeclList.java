// CZT stand-in written for this project.
package net.sourceforge.czt.zpatt.ast;
import net.sourceforge.czt.z.ast.DeclList;
public interface JokerDeclList extends DeclList, Joker {}
