package ixnorel.cwi.view;

import java.util.Arrays;

import ixnorel.cwi.structure.Edge;
import ixnorel.cwi.structure.Element;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.Node;

/**
 * The elements selected in a view, kept in a graph of their own, so that
 * they stay selected when they leave the graph they were picked in. As in
 * any graph, a selected edge brings its ends with it.
 */
public class Selection {

	private Graph graph = new Graph();

	public Graph getGraph() {
		return graph;
	}

	public void unselectAll() {
		Element[] selected = graph.toElementArray();
		for (int i = 0; i < selected.length; i++)
			unselect(selected[i]);
	}

	boolean isSelected(Element element) {
		return Arrays.asList(graph.toElementArray()).contains(element);
	}

	void select(Element element) {
		graph.add(element);
	}

	void unselect(Element element) {
		if (element instanceof Edge)
			graph.removeFromGraph((Edge) element);
		else
			graph.removeFromGraph((Node) element);
	}
}
