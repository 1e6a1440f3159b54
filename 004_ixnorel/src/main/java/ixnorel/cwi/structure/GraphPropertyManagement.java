package ixnorel.cwi.structure;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Tests of the shape of a graph, for the checkers. A forest is directed: no
 * cycle and at most one incoming edge a node; a tree is a forest with one
 * root. Free trees and free forests take the edges without their direction.
 */
public class GraphPropertyManagement {

	/** True when a directed cycle exists. */
	public static boolean containsCycle(Graph graph) {
		HashSet done = new HashSet();
		for (Iterator iter = graph.getNodeTraversal().iterator(); iter.hasNext();)
			if (reachesPath((Node) iter.next(), graph, new HashSet(), done))
				return true;
		return false;
	}

	/** Depth-first search from node; true when it comes back to a node on the path. */
	private static boolean reachesPath(Node node, Graph graph, HashSet path, HashSet done) {
		if (path.contains(node))
			return true;
		if (!done.add(node))
			return false;
		path.add(node);
		for (Iterator iter = node.getSuccessors(graph); iter.hasNext();)
			if (reachesPath((Node) iter.next(), graph, path, done))
				return true;
		path.remove(node);
		return false;
	}

	public static boolean isForest(Graph graph) {
		for (Iterator iter = graph.getNodeTraversal().iterator(); iter.hasNext();)
			if (((Node) iter.next()).getIncomingDegree(graph) > 1)
				return false;
		return !containsCycle(graph);
	}

	public static boolean isTree(Graph graph) {
		return isForest(graph) && graph.getNumberOfEdges() == graph.getNumberOfNodes() - 1;
	}

	/** True when no cycle exists with the edges taken both ways; two edges joining the same nodes make one. */
	public static boolean isFreeForest(Graph graph) {
		HashMap parent = new HashMap();
		for (Iterator iter = graph.getEdgeTraversal().iterator(); iter.hasNext();) {
			Edge edge = (Edge) iter.next();
			Object a = root(parent, edge.getSource()), b = root(parent, edge.getTarget());
			if (a == b)
				return false;
			parent.put(a, b);
		}
		return true;
	}

	/** The representative of node's part in the union-find parent map. */
	private static Object root(HashMap parent, Object node) {
		while (parent.containsKey(node))
			node = parent.get(node);
		return node;
	}

	public static boolean isFreeTree(Graph graph) {
		return isFreeForest(graph) && graph.getNumberOfEdges() == graph.getNumberOfNodes() - 1;
	}
}
