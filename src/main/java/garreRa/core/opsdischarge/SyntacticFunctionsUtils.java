/*
 * Static helpers that read names and expressions out of Z and Circus AST nodes: the declared
 * variable names of a schema text or a declaration list, and the output expressions of a channel
 * communication. Each call returns a newly built HashSet.
 */
package garreRa.core.opsdischarge;

import java.util.HashSet;

import net.sourceforge.czt.circus.ast.CommPattern;
import net.sourceforge.czt.circus.ast.Communication;
import net.sourceforge.czt.circus.ast.DotField;
import net.sourceforge.czt.circus.ast.Field;
import net.sourceforge.czt.circus.ast.OutputField;
import net.sourceforge.czt.z.ast.ConstDecl;
import net.sourceforge.czt.z.ast.Decl;
import net.sourceforge.czt.z.ast.Expr;
import net.sourceforge.czt.z.ast.Name;
import net.sourceforge.czt.z.ast.Pred;
import net.sourceforge.czt.z.ast.VarDecl;
import net.sourceforge.czt.z.ast.ZDeclList;
import net.sourceforge.czt.z.ast.ZName;
import net.sourceforge.czt.z.ast.ZSchText;

public final class SyntacticFunctionsUtils {

	public static HashSet<ZName> variaveisDeclaradas(ZSchText esquema) {
		return variaveisDeclaradas(esquema.getZDeclList());
	}

	public static HashSet<ZName> variaveisDeclaradas(ZDeclList lista) {
		// Names are collected as Name because a ConstDecl yields a Name. The second loop keeps
		// only ZName instances and drops any other kind. Declarations that are neither VarDecl nor
		// ConstDecl contribute nothing, and repeated names collapse in the set.
		HashSet<Name> nomesDeclarados = new HashSet<Name>();
		for (Decl decl : lista) {
			if (decl instanceof VarDecl){
				nomesDeclarados.addAll(((VarDecl)decl).getZNameList());
			} else {
				if (decl instanceof ConstDecl) {
					nomesDeclarados.add(((ConstDecl) decl).getName());
				}
			}
		}
		
		HashSet<ZName> toReturn = new HashSet<ZName>();
		for (Name nome : nomesDeclarados) {
			if (nome instanceof ZName) {
				toReturn.add((ZName) nome);
			}
		}
		
		return toReturn;
	}

	public static HashSet<Expr> expressoesSaidasCanal(Communication c) {
		HashSet<Expr> result = new HashSet<Expr>();
		// Only Output and Mixed patterns are searched for fields. Any other pattern yields an
		// empty set.
		if (!(c.getCommPattern().equals(CommPattern.Output) || c.getCommPattern().equals(CommPattern.Mixed))){
			return result;
		}
		for (Field campo: c.getCircusFieldList()){
			if (campo instanceof OutputField) {
				result.add(((OutputField) campo).getExpr());
			} else if (campo instanceof DotField) {
				result.add(((DotField) campo).getExpr());
			}
		}
		return result;
	}

	public static Boolean isModified(ZName dashedVariables, Pred predicado) {
		return false;
	}

}
