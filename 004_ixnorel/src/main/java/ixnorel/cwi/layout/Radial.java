package ixnorel.cwi.layout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.Node;

/**
 * A radial tree drawing: the root at the centre (0, 0), the nodes of depth d
 * on the circle of radius d, each subtree in its own angular sector, as wide
 * as its share of the leaves. Several roots share the first circle around an
 * empty centre. A graph that is not a tree is drawn by the spanning forest of
 * ReingoldTilford.spanningForest. The enclosing box is the square around the
 * outer circle, grown by half the default node size.
 */
public class Radial extends Layout {

	public void computePositions(Graph graph) {
		Map children = new HashMap();
		List roots = ReingoldTilford.spanningForest(graph, children);
		int radius;
		if (roots.size() == 1) {
			setCoordinates((Node) roots.get(0), graph, new Coordinates(0.0, 0.0));
			radius = place((List) children.get(roots.get(0)), 1, 0.0, 2 * Math.PI, graph, children);
		} else
			radius = place(roots, 1, 0.0, 2 * Math.PI, graph, children);
		double side = radius + defaultNodeSize / 2;
		fitEnclosingBox(graph, new EnclosingBox(new Coordinates(-side, -side), new Coordinates(side, side)));
	}

	/**
	 * Places nodes on the circle of radius depth, in the sector from angle
	 * start over width, shared by their numbers of leaves; returns the largest
	 * depth placed (depth - 1 when there are no nodes).
	 */
	private int place(List nodes, int depth, double start, double width, Graph graph, Map children) {
		int total = 0;
		for (Iterator iter = nodes.iterator(); iter.hasNext();)
			total += leaves((Node) iter.next(), children);
		int deepest = depth - 1;
		for (Iterator iter = nodes.iterator(); iter.hasNext();) {
			Node node = (Node) iter.next();
			double sector = width * leaves(node, children) / total;
			double angle = start + sector / 2;
			setCoordinates(node, graph, new Coordinates(depth * Math.cos(angle), depth * Math.sin(angle)));
			deepest = Math.max(deepest, place((List) children.get(node), depth + 1, start, sector, graph, children));
			start += sector;
		}
		return deepest;
	}

	private int leaves(Node node, Map children) {
		List kids = (List) children.get(node);
		int n = kids.isEmpty() ? 1 : 0;
		for (Iterator iter = kids.iterator(); iter.hasNext();)
			n += leaves((Node) iter.next(), children);
		return n;
	}
}
