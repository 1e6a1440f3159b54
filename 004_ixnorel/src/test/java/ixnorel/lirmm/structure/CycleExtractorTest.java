/*
 * Checks that CycleExtractor returns a graph holding the longest directed cycle of the graph it is
 * given, together with that cycle's edges. The nodes off the cycle are left out. The graph comes
 * back empty when no cycle exists, even where two nodes on a path share a label.
 */
package ixnorel.lirmm.structure;

import junit.framework.TestCase;

import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.Node;

import static ixnorel.cwi.structure.GraphTest.edge;
import static ixnorel.cwi.structure.GraphTest.node;

public class CycleExtractorTest extends TestCase {

	public void testExtractCycle() {
		Graph g = new Graph();
		Node a = node(g, "a"), b = node(g, "b"), c = node(g, "c"), d = node(g, "d");
		edge(g, a, b);
		edge(g, b, c);
		edge(g, c, d);
		// c>a closes a>b>c into a cycle of three, while c>d leads away from it.
		edge(g, c, a);
		Graph cycle = new CycleExtractor(g).extractCycle();
		assertEquals(3, cycle.getNumberOfNodes());
		assertEquals(3, cycle.getNumberOfEdges());
		assertFalse(d.isMember(cycle));
	}

	/** a b d c is the longest cycle; from each start an earlier branch first passes one of its nodes. */
	public void testLongestCycleThroughANodeSeenBefore() {
		Graph g = new Graph();
		// The cycles are a d (2 nodes), a b d (3), a d c (3) and a b d c (4), so the result has 4
		// nodes.
		Node a = node(g, "a"), b = node(g, "b"), c = node(g, "c"), d = node(g, "d");
		edge(g, a, d);
		edge(g, d, a);
		edge(g, a, b);
		edge(g, b, d);
		edge(g, c, a);
		edge(g, d, c);
		assertEquals(4, new CycleExtractor(g).extractCycle().getNumberOfNodes());
	}

	public void testNodesWithOneLabelMakeNoCycle() {
		Graph g = new Graph();
		Node x = node(g, "x"), b = node(g, "b"), y = node(g, "y");
		// y takes the label x, so the path x b y starts and ends on one label but has no edge
		// back.
		y.setLabel("x");
		edge(g, x, b);
		edge(g, b, y);
		assertEquals(0, new CycleExtractor(g).extractCycle().getNumberOfNodes());
	}

	public void testNoCycle() {
		Graph g = new Graph();
		Node a = node(g, "a"), b = node(g, "b"), c = node(g, "c");
		// a>b>c and a>c form a triangle with no directed cycle.
		edge(g, a, b);
		edge(g, a, c);
		edge(g, b, c);
		assertEquals(0, new CycleExtractor(g).extractCycle().getNumberOfNodes());
	}
}
