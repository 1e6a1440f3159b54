/*
 * Builds a directed graph from a string of arcs while five checkers listen to NumberOfEdges. The
 * properties they set are then read back as a T/F string, one letter per entry of PROPERTIES, in
 * the same order.
 */
package ixnorel.cwi.structure;

import ixnorel.cwi.framework.PropertyChangeListener;
import junit.framework.TestCase;

/** The checkers, listening to the number of edges, set their property on the graph as edges come. */
public class CheckerTest extends TestCase {

	static final String[] PROPERTIES = { "isAcyclic", "isTree", "isForest", "isFreeTree", "isFreeForest" };

	static String check(String arcs) {
		Graph g = new Graph();
		g.setProperty("isDirected", Boolean.TRUE);
		PropertyChangeListener[] checkers = { new AcyclicChecker(), new TreeChecker(), new ForestChecker(),
			new FreeTreeChecker(), new FreeForestChecker() };
		for (int i = 0; i < checkers.length; i++)
			g.getProperties().addPropertyChangeListener(checkers[i], "NumberOfEdges");
		String[] list = arcs.split(" ");
		for (int i = 0; i < list.length; i++)
			GraphTest.edge(g, MetricTest.node(g, list[i].substring(0, 1)), MetricTest.node(g, list[i].substring(2)));
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < PROPERTIES.length; i++)
			s.append(g.isPropertyTrue(PROPERTIES[i]) ? 'T' : 'F');
		return s.toString();
	}

	/** Acyclic, tree, forest, free tree, free forest. */
	public void testEachCheckerTrueAndFalse() {
		assertEquals("TTTTT", check("a>b a>c"));
		// Two separate components: a forest, but not a tree.
		assertEquals("TFTFT", check("a>b c>d"));
		// b has two parents, so this is neither a tree nor a forest; ignoring direction it is a
		// free tree.
		assertEquals("TFFTT", check("a>b c>b"));
		// Three edges on three nodes close an undirected cycle, but not a directed one, so only
		// isAcyclic holds.
		assertEquals("TFFFF", check("a>b a>c b>c"));
		assertEquals("FFFFF", check("a>b b>c c>a"));
	}
}
