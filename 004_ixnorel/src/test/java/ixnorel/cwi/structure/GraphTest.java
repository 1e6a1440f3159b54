/*
 * Tests the graph model through static helpers that other tests import: node adds a node whose
 * name and label are the same, edge adds a directed edge, and names joins iterator items with
 * spaces. The tests show that links and degrees belong to a graph rather than to a node. They also
 * cover entry nodes, the ordered element traversal, removal through iterators, and the adjacency
 * matrix.
 */
package ixnorel.cwi.structure;

import java.util.Iterator;

import junit.framework.TestCase;

/** The graph model: per-graph links, entry nodes, traversal iterators and the adjacency matrix. */
public class GraphTest extends TestCase {

	public static Node node(Graph g, String name) {
		Node n = new Node();
		n.setName(name);
		n.setLabel(name);
		g.add(n);
		return n;
	}

	public static Edge edge(Graph g, Node source, Node target) {
		Edge e = new Edge(source, target);
		// Marks the edge as directed; as the matrix test shows, an edge without this mark counts
		// in both directions.
		e.setProperty("isDirected", Boolean.TRUE);
		g.add(e);
		return e;
	}

	public static String names(Iterator it) {
		StringBuffer s = new StringBuffer();
		while (it.hasNext())
			s.append(s.length() > 0 ? " " : "").append(it.next());
		return s.toString();
	}

	public void testLinksArePerGraph() {
		Graph g = new Graph();
		Graph h = new Graph();
		Node a = node(g, "a"), b = node(g, "b"), c = node(g, "c");
		edge(g, a, b);
		edge(g, b, c);
		// a and c were added only to g, yet the edge in h makes them members of h, while b stays
		// outside it.
		edge(h, c, a);
		assertEquals("b", names(a.getSuccessors(g)));
		assertEquals("", names(a.getSuccessors(h)));
		assertEquals("c", names(a.getPredecessors(h)));
		assertEquals(2, b.getDegree(g));
		assertTrue(a.isMember(h) && !b.isMember(h));
		// Removing b drops both of its edges in g, but h keeps its c→a edge.
		g.removeFromGraph(b);
		assertEquals(2, g.getNumberOfNodes());
		assertEquals(0, g.getNumberOfEdges());
		assertEquals(0, a.getOutgoingDegree(g));
		assertEquals("a", names(c.getSuccessors(h)));
		assertEquals("h keeps its edge", 1, h.getNumberOfEdges());
	}

	public void testEntryNodes() {
		Graph g = new Graph();
		Node a = node(g, "a"), b = node(g, "b"), c = node(g, "c");
		edge(g, a, b);
		// a and c have no incoming edge; b does.
		assertEquals("a c", names(g.getEntryNodes()));
		edge(g, c, a);
		// Once the cached set is cleared, the entry nodes are worked out again: after c→a, only c
		// has no incoming edge.
		g.getEntryNodesSet().clear();
		assertEquals("c", names(g.getEntryNodes()));
	}

	public void testTraversalIterators() {
		Graph g = new Graph();
		Node a = node(g, "a"), b = node(g, "b");
		Graph s = new Graph();
		s.setLabel("s");
		edge(g, a, b);
		edge(g, b, s);
		Traversal t = g.getElementTraversal();
		// Nodes come first in insertion order, the subgraph s among them, then the edges;
		// iterator(b) starts at b.
		assertEquals("a b s a -> b b -> s", names(t.iterator()));
		assertEquals("b s a -> b b -> s", names(t.iterator(b)));
		assertEquals("a b s", names(t.nodeIterator()));
		assertEquals("a -> b b -> s", names(t.edgeIterator()));
		assertEquals("s", names(t.graphIterator()));
		// Of the items linked here, only b -> s passes the selector that keeps edges.
		assertEquals("b -> s", names(new LinkedTraversal("x") {
			{ add(a); add(b); add(g.getEdgeTraversal().getExitPoint()); }
		}.iterator(new Selector() {
			public boolean meetsCriteria(Object o) {
				return o instanceof Edge;
			}
		})));
	}

	public void testRemovingThroughATraversalRemovesFromTheGraph() {
		Graph g = new Graph();
		Node a = node(g, "a"), b = node(g, "b"), c = node(g, "c");
		edge(g, a, b);
		Edge bc = edge(g, b, c);
		Iterator it = g.getNodeTraversal().iterator();
		it.next();
		// Removing a through the node iterator also removes the edge a→b.
		it.remove();
		assertEquals("b c", names(g.getNodeTraversal().iterator()));
		assertEquals("b -> c", names(g.getEdgeTraversal().iterator()));
		it = g.getEdgeTraversal().iterator(bc);
		it.next();
		it.remove();
		assertEquals(0, g.getNumberOfEdges());
		assertEquals(0, b.getOutgoingDegree(g));
	}

	public void testAdjacencyMatrix() {
		Graph g = new Graph();
		Node a = node(g, "a"), b = node(g, "b"), c = node(g, "c");
		edge(g, a, b);
		g.add(new Edge(b, c));	// undirected
		AdjacencyMatrix m = new AdjacencyMatrix(g);
		// Indices follow insertion order; rows are sources and columns are targets. The directed
		// a→b sets only (0,1), while the undirected b–c sets both (1,2) and (2,1).
		assertSame(c, m.nodes[2]);
		assertEquals(1.0, m.get(0, 1));
		assertEquals(0.0, m.get(1, 0));
		assertEquals(1.0, m.get(1, 2));
		assertEquals(1.0, m.get(2, 1));
		assertEquals(0.0, m.get(0, 2));
	}
}
