/*
 * Prints declarations, one visit method per declaration kind, each on one line; a declaration list
 * joins its members with semicolons through BasePrint.lista.
 */
package garreRa.core.print;

import net.sourceforge.czt.circus.ast.ChannelDecl;
import net.sourceforge.czt.circus.visitor.ChannelDeclVisitor;
import net.sourceforge.czt.z.ast.*;
import net.sourceforge.czt.z.visitor.*;

/** Prints declarations and declaration lists. */
public class DeclPrint extends BasePrint implements ConstDeclVisitor<Object>, VarDeclVisitor<Object>,
		InclDeclVisitor<Object>, ChannelDeclVisitor<Object>, ZDeclListVisitor<Object>
{
	public DeclPrint(Printer printer)
	{
		super(printer);
	}

	public Object visitConstDecl(ConstDecl term)
	{
		// A constant declaration prints as name == expression.
		return novasLinhas().juntar(pr(term.getName())).texto(" == ").juntar(pr(term.getExpr())).get();
	}

	public Object visitVarDecl(VarDecl term)
	{
		// The names print comma-separated before the colon and the declared type.
		return novasLinhas().juntar(pr(term.getNameList())).texto(" : ").juntar(pr(term.getExpr())).get();
	}

	public Object visitInclDecl(InclDecl term)
	{
		// An included schema prints as its expression alone.
		return pr(term.getExpr());
	}

	public Object visitChannelDecl(ChannelDecl term)
	{
		Printer.Linhas b = novasLinhas().juntar(pr(term.getChannelNameList()));
		// An untyped channel prints as just its names; a typed one adds a colon and the type.
		return (term.getExpr() == null ? b : b.texto(" : ").juntar(pr(term.getExpr()))).get();
	}

	public Object visitZDeclList(ZDeclList term)
	{
		return lista(novasLinhas(), term, "; ").get();
	}
}
