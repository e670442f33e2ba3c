// CZT stand-in written for this project.
package net.sourceforge.czt.base.ast;
import java.util.List;
public interface ListTerm<E> extends Term, List<E> {}
