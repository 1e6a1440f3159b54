package ixnorel.cwi.structure;

/**
 * A link from a source node to a target node; either end may be a graph. It is
 * directed when its property "isDirected" is true.
 */
public class Edge extends Element {

	private Node source;
	private Node target;

	public Edge(Node source, Node target) {
		this.source = source;
		this.target = target;
	}

	public Node getSource() {
		return source;
	}

	public Node getTarget() {
		return target;
	}

	public String toString() {
		return getLabel() != null ? getLabel() : source + " -> " + target;
	}
}
