/*
 * The constructor makes the root first, then adds each law's name as a leaf under the node of its
 * category. nodo creates a missing category node on demand, stores it in nodos so that each
 * category has exactly one node, and attaches it under its parent's node, creating that parent the
 * same way.
 */
package garreRa.core.crules.utils;

import garreRa.core.ExternalManager;
import garreRa.core.crules.factories.LawType;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.czt.circuspatt.util.CircusLaw;

/**
 * The tree of the law menu. The root is the action refinement category; below it are only the
 * categories that hold laws (top categories other than the root also hang from it), in the order of
 * their first law, and the laws themselves as leaves. A law without category goes under the root.
 */
public class HierarchyLawsTree {

	private final ExternalManager gerente;
	private final Map<LawType, NodeHierarchyLaws> nodos = new EnumMap<LawType, NodeHierarchyLaws>(LawType.class);
	private NodeHierarchyLaws raiz;

	public HierarchyLawsTree(ExternalManager gerente, List<CircusLaw> leis) {
		this.gerente = gerente;
		// raiz is still null during this call, so the root is not attached under itself; every
		// later nodo call sees it set.
		raiz = nodo(LawType.ACTION_REFINEMENT);
		for (CircusLaw lei : leis) {
			LawType tipo = LawTypeAnnUtils.getLawType(lei);
			// Leaves are labelled only by law name, so two laws with the same name give two
			// identical leaves.
			nodo(tipo == null ? LawType.ACTION_REFINEMENT : tipo).getFilhos()
					.add(new NodeHierarchyLaws(lei.getName(), false));
		}
	}

	public NodeHierarchyLaws getRaiz() {
		return raiz;
	}

	/** The node of the category, created under its parent's node on first use. */
	private NodeHierarchyLaws nodo(LawType tipo) {
		NodeHierarchyLaws result = nodos.get(tipo);
		if (result == null) {
			// The label is the localised message for the category code, fetched once per category.
			result = new NodeHierarchyLaws(gerente.getMessage(tipo.getCodigo()), true);
			nodos.put(tipo, result);
			if (raiz != null) {
				// A category is attached before any law is added to it, so siblings appear in the
				// order in which their first law, or the first law of a subcategory, was met.
				nodo(tipo.getPai() == null ? LawType.ACTION_REFINEMENT : tipo.getPai()).getFilhos().add(result);
			}
		}
		return result;
	}
}
