// CZT stand-in written for this project.
package net.sourceforge.czt.circus.ast;
import net.sourceforge.czt.z.ast.Pred;
public interface TransformerPred extends Pred {
  Transformation getTransformation();
}
