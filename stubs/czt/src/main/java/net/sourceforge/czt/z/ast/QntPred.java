// CZT stand-in written for this project.
package net.sourceforge.czt.z.ast;
public interface QntPred extends Pred {
  SchText getSchText();
  ZSchText getZSchText();
  Pred getPred();
}
