/*
 * Builds the tree r(a, b(c(e), d)) with GraphTest's node and edge helpers, then checks the names
 * that each traversal made by TraversalFactory yields, in order. setUp adds the edges before each
 * test. order starts from the traversal's own start when no node is given.
 */
package ixnorel.cwi.structure;

import junit.framework.TestCase;

/** Each order of TraversalFactory on the tree r(a, b(c(e), d)). */
public class TraversalFactoryTest extends TestCase {

	private Graph g = new Graph();
	private Node r = GraphTest.node(g, "r"), a = GraphTest.node(g, "a"), b = GraphTest.node(g, "b"),
		c = GraphTest.node(g, "c"), d = GraphTest.node(g, "d"), e = GraphTest.node(g, "e");

	/**
	 * The expected orders put a before b and c before d, which is the order these edges are added
	 * in.
	 */
	protected void setUp() {
		GraphTest.edge(g, r, a);
		GraphTest.edge(g, r, b);
		GraphTest.edge(g, b, c);
		GraphTest.edge(g, b, d);
		GraphTest.edge(g, c, e);
	}

	private String order(String type, Node from) {
		Traversal t = new TraversalFactory().createTraversal(type, g);
		return GraphTest.names(from == null ? t.iterator() : t.iterator(from));
	}

	public void testOrders() {
		assertEquals("r a b c e d", order("PreOrder", null));
		assertEquals("a e c d b r", order("PostOrder", null));
		assertEquals("r a b c d e", order("SymmetricOrder", null));
		assertEquals("c d", order("rightBrother", c));
		assertEquals("b a", order("leftBrother", b));
		assertEquals("r a c e", order("leftMostBorder", r));
	}
}
