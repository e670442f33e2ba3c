// CZT stand-in written for this project.
package net.sourceforge.czt.zpatt.ast;
import net.sourceforge.czt.base.ast.Term;
public interface Joker extends Term {
  String getName();
}
