/*
 * Makes a copy with every annotation dropped, so expressions that differ only in annotations get
 * the same structure.
 */
package garreRa.core.util;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.z.ast.Expr;

/**
 * Forma canonica de uma expressao: uma copia sem anotacoes.
 */
public final class NormalASTGenerator {
	private NormalASTGenerator() {
	}

	public static Term gerarFormaNormal(Expr expressao) {
		return new ClonerVisitor(ann -> false).visitTerm(expressao);
	}
}
