package garreRa.core.print;

import net.sourceforge.czt.circus.ast.*;
import net.sourceforge.czt.circus.util.CircusString;
import net.sourceforge.czt.circus.visitor.*;
import net.sourceforge.czt.z.util.ZString;

/** Prints commands: assignment, guarded alternation, variable block and specification statement. */
public class CommandPrint extends BasePrint implements AssignmentCommandVisitor<Object>,
		IfGuardedCommandVisitor<Object>, VarDeclCommandVisitor<Object>, SpecStmtCommandVisitor<Object>
{
	public CommandPrint(Printer printer)
	{
		super(printer);
	}

	public Object visitAssignmentCommand(AssignmentCommand term)
	{
		AssignmentPairs p = term.getAssignmentPairs();
		return p == null ? um("") : b().c(pr(p.getLHS())).t(" := ").c(pr(p.getRHS())).get();
	}

	/** One branch "g → A" per line group, the first after "if", the others after "▯", then "fi". */
	public Object visitIfGuardedCommand(IfGuardedCommand term)
	{
		Printer.Linhas b = b();
		if (term.getGuardedAction() != null)
			for (GuardedAction g : term.getGuardedAction()) {
				Printer.Linhas r = b().t(b.l.isEmpty() ? s("if ", "\\circif ") : sym(CircusString.CIRCELSE) + " ")
						.c(pr(g.getPred())).t(" " + sym(CircusString.CIRCTHEN));
				if (!b.l.isEmpty()) b.nl();
				b.c(printer.reg(g, corpo(r, g.getCircusAction(), false).get()));
			}
		return b.nl().t(sym("fi")).get();
	}

	public Object visitVarDeclCommand(VarDeclCommand term)
	{
		Printer.Linhas b = b().t(sym("var") + " ").c(pr(term.getDeclList())).t(" " + s(ZString.SPOT, "\\circspot"));
		return corpo(b, term.getCircusAction(), false).get();
	}

	public Object visitSpecStmtCommand(SpecStmtCommand term)
	{
		return b().c(pr(term.getFrame())).t(" : [").c(pr(term.getPre())).t(", ").c(pr(term.getPost())).t("]").get();
	}
}
