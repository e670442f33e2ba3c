// CZT stand-in written for this project.
package net.sourceforge.czt.base.visitor;
import net.sourceforge.czt.base.ast.ListTerm;
public interface ListTermVisitor<R> extends Visitor<R> { R visitListTerm(ListTerm<?> term); }
