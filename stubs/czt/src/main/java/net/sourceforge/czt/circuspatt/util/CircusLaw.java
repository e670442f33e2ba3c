// CZT stand-in written for this project.
package net.sourceforge.czt.circuspatt.util;
import net.sourceforge.czt.base.impl.TermImpl;
import net.sourceforge.czt.circus.ast.ActionTransformerPred;
import net.sourceforge.czt.circus.ast.ProcessTransformerPred;
import net.sourceforge.czt.zpatt.ast.SequentList;
/** A refinement law: its name, its relation and its provisos. */
public class CircusLaw extends TermImpl {
  public String getName() { return (String) child(0); }
  public boolean isActionLaw() { return child(1) != null; }
  public boolean isProcessLaw() { return child(2) != null; }
  public ActionTransformerPred getActionRel() { return (ActionTransformerPred) child(1); }
  public ProcessTransformerPred getProcessRel() { return (ProcessTransformerPred) child(2); }
  public SequentList getProvisoos() { return (SequentList) child(3); }
}
