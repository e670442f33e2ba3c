// CZT stand-in written for this project.
package net.sourceforge.czt.z.ast;
public interface AndPred extends Pred2 {
  And getAnd();
}
