// CZT stand-in written for this project.
package net.sourceforge.czt.circus.ast;
import net.sourceforge.czt.base.ast.ListTerm;
public interface ProcessTransformerPred extends TransformerPred {
  Model getModel();
  ListTerm<CircusProcess> getCircusProcess();
  CircusProcess getSpec();
  CircusProcess getImpl();
}
