// CZT stand-in written for this project.
package net.sourceforge.czt.oz.ast;
import net.sourceforge.czt.z.ast.Pred;
/**
 * Only createPredExpr is declared here, while CZT's OzFactory declares a create method for every
 * Object-Z term.
 */
public interface OzFactory { PredExpr createPredExpr(Pred pred); }
