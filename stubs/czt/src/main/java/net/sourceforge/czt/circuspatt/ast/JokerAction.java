// CZT stand-in written for this project.
package net.sourceforge.czt.circuspatt.ast;
import net.sourceforge.czt.circus.ast.CircusAction;
import net.sourceforge.czt.zpatt.ast.Joker;
public interface JokerAction extends CircusAction, Joker {}
