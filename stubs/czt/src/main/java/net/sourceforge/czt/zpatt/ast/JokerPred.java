// CZT stand-in written for this project.
package net.sourceforge.czt.zpatt.ast;
import net.sourceforge.czt.z.ast.Pred;
public interface JokerPred extends Pred, Joker {}
