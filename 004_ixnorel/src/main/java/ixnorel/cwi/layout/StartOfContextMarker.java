package ixnorel.cwi.layout;

import ixnorel.cwi.structure.Element;
import ixnorel.cwi.structure.Graph;

/** Marks, in a compound layout's element traversal, where the elements of a subgraph's context begin. */
public class StartOfContextMarker extends Element {

	private Graph graph;

	public StartOfContextMarker(Graph graph) {
		this.graph = graph;
	}

	public Graph getGraph() {
		return graph;
	}
}
