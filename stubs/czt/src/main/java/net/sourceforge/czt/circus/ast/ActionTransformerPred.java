// CZT stand-in written for this project.
package net.sourceforge.czt.circus.ast;
import net.sourceforge.czt.base.ast.ListTerm;
public interface ActionTransformerPred extends TransformerPred {
  Model getModel();
  ListTerm<CircusAction> getCircusAction();
  CircusAction getSpec();
  CircusAction getImpl();
}
