// CZT stand-in written for this project.
package net.sourceforge.czt.z.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.z.ast.NewOldPair;
public interface NewOldPairVisitor<R> extends Visitor<R> { R visitNewOldPair(NewOldPair term); }
