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
		edge(g, c, a);
		Graph cycle = new CycleExtractor(g).extractCycle();
		assertEquals(3, cycle.getNumberOfNodes());
		assertEquals(3, cycle.getNumberOfEdges());
		assertFalse(d.isMember(cycle));
	}

	public void testNoCycle() {
		Graph g = new Graph();
		Node a = node(g, "a"), b = node(g, "b"), c = node(g, "c");
		edge(g, a, b);
		edge(g, a, c);
		edge(g, b, c);
		assertEquals(0, new CycleExtractor(g).extractCycle().getNumberOfNodes());
	}
}
