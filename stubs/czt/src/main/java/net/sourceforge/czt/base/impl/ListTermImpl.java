// CZT stand-in written for this project.
package net.sourceforge.czt.base.impl;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import net.sourceforge.czt.base.ast.ListTerm;
import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.base.visitor.Visitor;

/** A mutable list node whose children are its elements. */
public class ListTermImpl<E> extends AbstractList<E> implements ListTerm<E> {
  private final List<E> list = new ArrayList<E>();
  private final List<Object> anns = new ArrayList<Object>();

  public E get(int i) { return list.get(i); }
  public int size() { return list.size(); }
  public E set(int i, E e) { return list.set(i, e); }
  public void add(int i, E e) { list.add(i, e); }
  public E remove(int i) { return list.remove(i); }
  public Object[] getChildren() { return list.toArray(); }
  public Term create(Object[] args) { return TermImpl.mk(getClass(), args); }
  public List<Object> getAnns() { return anns; }
  public <T> T getAnn(Class<T> type) { return TermImpl.ann(anns, type); }
  public <R> R accept(Visitor<R> visitor) { return TermImpl.dispatch(this, visitor); }
  @Override public boolean equals(Object o) { return o != null && o.getClass() == getClass() && list.equals(((ListTermImpl<?>) o).list); }
  @Override public int hashCode() { return getClass().getName().hashCode() * 31 + list.hashCode(); }
  @Override public String toString() { return net.sourceforge.czt.print.util.LatexString.print(this); }
}
