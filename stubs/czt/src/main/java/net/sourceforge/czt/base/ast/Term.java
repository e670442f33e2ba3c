// CZT stand-in written for this project.
package net.sourceforge.czt.base.ast;
import java.util.List;
import net.sourceforge.czt.base.visitor.Visitor;
public interface Term {
  <R> R accept(Visitor<R> visitor);
  /** Every attribute, Term or not, in a fixed order per type. */
  Object[] getChildren();
  /** A new node of the same type built from children shaped like getChildren(). */
  Term create(Object[] args);
  List<Object> getAnns();
  <T> T getAnn(Class<T> type);
}
