// CZT stand-in written for this project.
package net.sourceforge.czt.zpatt.ast;
import net.sourceforge.czt.z.ast.DeclList;
public interface JokerDeclListBinding extends Binding {
  JokerDeclList getJokerDeclList();
  DeclList getDeclList();
}
