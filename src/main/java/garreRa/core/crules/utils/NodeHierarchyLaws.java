/*
 * Represents one node of the law menu tree as a fixed name and category flag, plus a child list
 * that callers fill.
 */
package garreRa.core.crules.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the law menu: a category (isTypeLaw) with its children, or a law named as
 * CircusLaw.getName().
 */
public class NodeHierarchyLaws {

	private final String name;
	private final boolean typeLaw;
	private final List<NodeHierarchyLaws> filhos = new ArrayList<NodeHierarchyLaws>();

	public NodeHierarchyLaws(String name, boolean typeLaw) {
		this.name = name;
		this.typeLaw = typeLaw;
	}

	public boolean isTypeLaw() {
		return typeLaw;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the live list, so callers build the tree by adding children through it.
	 */
	public List<NodeHierarchyLaws> getFilhos() {
		return filhos;
	}
}
