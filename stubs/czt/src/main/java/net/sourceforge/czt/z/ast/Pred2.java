// CZT stand-in written for this project.
package net.sourceforge.czt.z.ast;
public interface Pred2 extends Pred {
  Pred getLeftPred();
  Pred getRightPred();
}
