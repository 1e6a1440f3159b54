package ixnorel.cwi.layout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.Node;

/**
 * A tidy tree drawing in layers, after Reingold and Tilford: the nodes of
 * depth d on the row y = -d, the subtrees of siblings side by side and at
 * least one unit apart at every depth, each parent centred over its first and
 * last child. Several roots are placed side by side in the same way. A graph
 * that is not a tree is drawn by the spanning forest of spanningForest.
 */
public class ReingoldTilford extends Layout {

	public void computePositions(Graph graph) {
		Map children = new HashMap();
		List roots = spanningForest(graph, children);
		Map offsets = new HashMap();	// Node -> x relative to its parent
		placeRow(roots, children, offsets);
		place(roots, 0.0, 0, graph, children, offsets);
		fitEnclosingBox(graph, null);
	}

	/**
	 * Places the subtrees of nodes side by side, as close as their contours
	 * allow, centred on 0, and returns their joint contour: for each depth, the
	 * leftmost and rightmost x.
	 */
	private ArrayList placeRow(List nodes, Map children, Map offsets) {
		ArrayList joint = new ArrayList();
		double[] x = new double[nodes.size()];
		for (int i = 0; i < nodes.size(); i++) {
			ArrayList contour = placeRow((List) children.get(nodes.get(i)), children, offsets);
			contour.add(0, new double[] { 0.0, 0.0 });
			for (int d = 0; d < Math.min(contour.size(), joint.size()); d++)
				x[i] = Math.max(x[i], ((double[]) joint.get(d))[1] - ((double[]) contour.get(d))[0] + 1.0);
			for (int d = 0; d < contour.size(); d++) {
				double[] sides = (double[]) contour.get(d);
				if (d < joint.size()) {
					double[] both = (double[]) joint.get(d);
					both[0] = Math.min(both[0], sides[0] + x[i]);
					both[1] = Math.max(both[1], sides[1] + x[i]);
				} else
					joint.add(new double[] { sides[0] + x[i], sides[1] + x[i] });
			}
		}
		double centre = nodes.isEmpty() ? 0.0 : (x[0] + x[nodes.size() - 1]) / 2;
		for (int i = 0; i < nodes.size(); i++)
			offsets.put(nodes.get(i), Double.valueOf(x[i] - centre));
		for (Iterator sides = joint.iterator(); sides.hasNext();) {
			double[] both = (double[]) sides.next();
			both[0] -= centre;
			both[1] -= centre;
		}
		return joint;
	}

	private void place(List nodes, double parentX, int depth, Graph graph, Map children, Map offsets) {
		for (Iterator iter = nodes.iterator(); iter.hasNext();) {
			Node node = (Node) iter.next();
			double x = parentX + ((Double) offsets.get(node)).doubleValue();
			setCoordinates(node, graph, new Coordinates(x, -depth));
			place((List) children.get(node), x, depth + 1, graph, children, offsets);
		}
	}

	/**
	 * Fills children (Node -> List of its children) with a spanning forest of
	 * graph and returns its roots: the entry nodes, then, for a part that has
	 * none (a cycle), its first node in the node traversal. Depth first, a node
	 * becomes the child of the first node that reaches it.
	 */
	static List spanningForest(Graph graph, Map children) {
		ArrayList candidates = new ArrayList();
		for (Iterator iter = graph.getEntryNodes(); iter.hasNext();)
			candidates.add(iter.next());
		for (Iterator iter = graph.getNodeTraversal().iterator(); iter.hasNext();)
			candidates.add(iter.next());
		ArrayList roots = new ArrayList();
		for (Iterator iter = candidates.iterator(); iter.hasNext();) {
			Node node = (Node) iter.next();
			if (!children.containsKey(node)) {
				roots.add(node);
				grow(node, graph, children);
			}
		}
		return roots;
	}

	private static void grow(Node node, Graph graph, Map children) {
		ArrayList kids = new ArrayList();
		children.put(node, kids);
		for (Iterator iter = node.getSuccessors(graph); iter.hasNext();) {
			Node kid = (Node) iter.next();
			if (!children.containsKey(kid)) {
				kids.add(kid);
				grow(kid, graph, children);
			}
		}
	}
}
