// CZT stand-in written for this project.
package net.sourceforge.czt.base.impl;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.sourceforge.czt.base.ast.ListTerm;
import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.base.util.UnsupportedAstClassException;
import net.sourceforge.czt.base.visitor.Visitor;

/** Shared base of the AST nodes: children, annotations, structural equality, dispatch and create. */
public abstract class TermImpl implements Term {
  private Object[] children = new Object[0];
  private final List<Object> anns = new ArrayList<Object>();

  public static <T extends Term> T mk(Class<T> type, Object... children) {
    try {
      T t = type.getDeclaredConstructor().newInstance();
      if (t instanceof TermImpl) ((TermImpl) t).children = children.clone();
      else for (Object o : children) ((List<Object>) t).add(o);
      return t;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  public Object[] getChildren() { return children.clone(); }
  public Term create(Object[] args) { return mk(getClass(), args); }
  public List<Object> getAnns() { return anns; }
  public <T> T getAnn(Class<T> type) { return ann(anns, type); }
  public <R> R accept(Visitor<R> visitor) { return dispatch(this, visitor); }

  protected Object child(int i) { return i < children.length ? children[i] : null; }
  protected void set(int i, Object o) { children[i] = o; }
  /**
   * A null child comes back as null here, unlike the Z getters of CZT, which throw
   * UnsupportedAstClassException whenever the child is not the Z class, null included.
   */
  protected <T> T childAs(int i, Class<T> type) {
    Object o = child(i);
    if (o != null && !type.isInstance(o))
      throw new UnsupportedAstClassException(type.getSimpleName() + " expected, found " + o.getClass().getSimpleName());
    return type.cast(o);
  }

  @Override public boolean equals(Object o) {
    return o != null && o.getClass() == getClass() && Arrays.deepEquals(children, ((TermImpl) o).children);
  }
  @Override public int hashCode() { return getClass().getName().hashCode() * 31 + Arrays.deepHashCode(children); }
  @Override public String toString() { return net.sourceforge.czt.print.util.LatexString.print(this); }

  static <T> T ann(List<Object> anns, Class<T> type) {
    for (Object a : anns) if (type.isInstance(a)) return type.cast(a);
    return null;
  }

  private static final Map<Class<?>, List<Class<?>>> ORDER = new ConcurrentHashMap<>();
  private static final Map<Class<?>, Optional<Class<?>>> VISITOR = new ConcurrentHashMap<>();

  /** Calls the visit method for the most specific AST type of the node that the visitor implements. */
  @SuppressWarnings("unchecked")
  public static <R> R dispatch(Term term, Visitor<R> visitor) {
    for (Class<?> type : ORDER.computeIfAbsent(term.getClass(), TermImpl::astTypes)) {
      Class<?> v = VISITOR.computeIfAbsent(type, TermImpl::visitorOf).orElse(null);
      if (v != null && v.isInstance(visitor)) {
        Method m = v.getDeclaredMethods()[0];
        try {
          return (R) m.invoke(visitor, term);
        } catch (InvocationTargetException e) {
          Throwable t = e.getCause();
          if (t instanceof RuntimeException) throw (RuntimeException) t;
          if (t instanceof Error) throw (Error) t;
          throw new IllegalStateException(t);
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
    }
    return null;
  }

  private static List<Class<?>> astTypes(Class<?> c) {
    Set<Class<?>> seen = new LinkedHashSet<>();
    Deque<Class<?>> queue = new ArrayDeque<>();
    for (Class<?> k = c; k != null; k = k.getSuperclass()) queue.addAll(Arrays.asList(k.getInterfaces()));
    while (!queue.isEmpty()) {
      Class<?> i = queue.poll();
      if (i.getName().startsWith("net.sourceforge.czt.") && seen.add(i)) queue.addAll(Arrays.asList(i.getInterfaces()));
    }
    List<Class<?>> r = new ArrayList<>(seen);
    if (r.remove(ListTerm.class)) r.add(ListTerm.class);
    r.remove(Term.class);
    r.add(Term.class);
    return r;
  }

  private static Optional<Class<?>> visitorOf(Class<?> type) {
    try {
      return Optional.of(Class.forName(type.getName().replace(".ast.", ".visitor.") + "Visitor", false, type.getClassLoader()));
    } catch (ClassNotFoundException e) {
      return Optional.empty();
    }
  }
}
