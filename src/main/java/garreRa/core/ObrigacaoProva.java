/*
 * Holds one proof obligation. The two predicates are fixed at construction, and the status is the
 * only mutable field, so the same object is updated in place through setTipo when its state
 * changes.
 */
package garreRa.core;

import garreRa.util.OPTipos;
import net.sourceforge.czt.z.ast.Pred;

/**
 * Obrigacao de prova: o predicado, sua forma expandida (null se a expansao falhou) e o estado
 * dado pelo provador ou pelo usuario.
 */
public class ObrigacaoProva {
	private Pred predicado;
	private Pred extendido;
	private OPTipos tipo;

	public ObrigacaoProva(Pred predicado, Pred extendido, OPTipos tipo) {
		this.predicado = predicado;
		this.extendido = extendido;
		this.tipo = tipo;
	}

	public Pred getPredicado() {
		return predicado;
	}

	public Pred getExtendido() {
		return extendido;
	}

	public OPTipos getTipo() {
		return tipo;
	}

	public void setTipo(OPTipos tipo) {
		this.tipo = tipo;
	}
}
