// CZT stand-in written for this project.
package net.sourceforge.czt.zpatt.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.zpatt.ast.JokerDeclList;
public interface JokerDeclListVisitor<R> extends Visitor<R> { R visitJokerDeclList(JokerDeclList term); }
