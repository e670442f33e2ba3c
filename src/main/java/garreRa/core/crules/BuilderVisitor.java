/*
 * The static build method is the only entry point. It loads every binding into a map from joker to
 * value, then walks the pattern recursively and rebuilds each node with create from its processed
 * children.
 */
package garreRa.core.crules;

import garreRa.core.astmodifiers.ActionArgumentAnn;
import garreRa.core.util.ClonerVisitor;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.circus.ast.CircusAction;
import net.sourceforge.czt.zpatt.ast.Binding;
import net.sourceforge.czt.zpatt.ast.Joker;

/**
 * Instantiates a law pattern: a copy of it in which every bound joker is replaced by a copy of its
 * value without the value's line ranges, which belong to the program the value came from. Unbound jokers stay as they are, with their annotations. The copied
 * nodes keep a copy of their annotation list, and an action carried by an ActionArgumentAnn is
 * instantiated too.
 */
public class BuilderVisitor {

	/**
	 * Keyed by the joker terms themselves, so lookup depends on their equals and hashCode; a later
	 * binding for an equal joker overwrites an earlier one.
	 */
	private final Map<Object, Object> valores = new HashMap<Object, Object>();

	private BuilderVisitor(Set<Binding> unificacao) {
		for (Binding bind : unificacao) {
			Object[] filhos = bind.getChildren();
			valores.put(filhos[0], filhos[1]);
		}
	}

	public static Term build(Term pattern, Set<Binding> unificacao) {
		return new BuilderVisitor(unificacao).construir(pattern);
	}

	private Term construir(Term padrao) {
		if (padrao instanceof Joker) {
			Object valor = valores.get(padrao);
			// An unbound joker is returned as the same object, so that node is shared between the
			// pattern and the result.
			return valor == null ? padrao : ClonerVisitor.cloneTermRemovingRelationsStack((Term) valor);
		}
		Object[] filhos = padrao.getChildren();
		for (int i = 0; i < filhos.length; i++) {
			// Children that are not Terms, such as strings or numbers, go to create unchanged.
			if (filhos[i] instanceof Term) {
				filhos[i] = construir((Term) filhos[i]);
			}
		}
		Term novo = padrao.create(filhos);
		// Each annotation is the same object as on the pattern node, except an ActionArgumentAnn,
		// which is replaced by a new one whose action is built with the same bindings.
		for (Object ann : padrao.getAnns()) {
			if (ann instanceof ActionArgumentAnn) {
				ann = new ActionArgumentAnn((CircusAction) construir(((ActionArgumentAnn) ann).getTerm()));
			}
			novo.getAnns().add(ann);
		}
		return novo;
	}
}
