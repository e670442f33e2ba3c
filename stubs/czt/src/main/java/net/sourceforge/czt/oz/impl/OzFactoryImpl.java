// CZT stand-in written for this project.
package net.sourceforge.czt.oz.impl;
import net.sourceforge.czt.base.impl.TermImpl;
import net.sourceforge.czt.oz.ast.OzFactory;
import net.sourceforge.czt.oz.ast.PredExpr;
import net.sourceforge.czt.z.ast.Pred;
/**
 * Only createPredExpr is given in this stub; the CZT factory has a creator for every Object-Z node
 * kind.
 */
public class OzFactoryImpl implements OzFactory {
  public PredExpr createPredExpr(Pred pred) { return TermImpl.mk(OzAst.PredExprImpl.class, pred); }
}
