// CZT stand-in written for this project.
package net.sourceforge.czt.circus.visitor;
import net.sourceforge.czt.base.visitor.Visitor;
import net.sourceforge.czt.circus.ast.InputField;
public interface InputFieldVisitor<R> extends Visitor<R> { R visitInputField(InputField term); }
