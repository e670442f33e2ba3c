// CZT stand-in written for this project.
package net.sourceforge.czt.base.visitor;
import net.sourceforge.czt.base.ast.Term;
public interface TermVisitor<R> extends Visitor<R> { R visitTerm(Term term); }
