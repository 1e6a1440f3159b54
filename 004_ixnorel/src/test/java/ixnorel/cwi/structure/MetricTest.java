package ixnorel.cwi.structure;

import java.util.Iterator;

import junit.framework.TestCase;

/** The metrics made by name, on graphs whose values are worked out by hand. */
public class MetricTest extends TestCase {

	/** A graph from arcs such as "a>b b>c"; nodes are named and made on first mention. */
	public static Graph graph(String arcs) {
		Graph g = new Graph();
		g.setProperty("isDirected", Boolean.TRUE);
		String[] list = arcs.split(" ");
		for (int i = 0; i < list.length; i++) {
			String[] ends = list[i].split(">");
			GraphTest.edge(g, node(g, ends[0]), node(g, ends[1]));
		}
		return g;
	}

	public static Node node(Graph g, String name) {
		Node n = g.getNodeWithName(name);
		return n != null ? n : GraphTest.node(g, name);
	}

	public static Edge edge(Graph g, String from, String to) {
		for (Iterator iter = node(g, from).getOutgoingEdges(g); iter.hasNext();) {
			Edge e = (Edge) iter.next();
			if (e.getTarget() == node(g, to))
				return e;
		}
		return null;
	}

	public static double value(Element e, String metric, Graph g) {
		return e.getOrMakeMetric(metric, g).getOrCalculateValue().magnitude();
	}

	/** S splits its flow between A and B, B again between N and C; N joins A's half and B's quarter. */
	public void testFlowSplitsAtForksAndJoinsAtMerges() {
		Graph g = graph("S>A S>B A>N B>N B>C");
		String f = FlowMetric.Name;
		assertEquals(1.0, value(node(g, "S"), f, g), 1e-12);
		assertEquals(0.5, value(node(g, "A"), f, g), 1e-12);
		assertEquals(0.25, value(edge(g, "B", "C"), f, g), 1e-12);
		assertEquals(0.75, value(node(g, "N"), f, g), 1e-12);
		assertSame(node(g, "N").getOrMakeMetric(f, g), node(g, "N").getMetric(f, g));
		// 5 edges on 5 nodes: the sparsest curve, 0.6 (1 - e^(-1.4 x)) below 1
		assertEquals(0.6 * (1 - Math.exp(-1.4 * 0.75)), node(g, "N").getMetric(f, g).density(g, null), 1e-12);

		Graph h = graph("S>A S>B A>N B>N B>C");
		((FlowMetric) h.getOrMakeMetric(f, h)).calculateGlobally();
		assertEquals(0.25, edge(h, "B", "N").getMetric(f, h).getOrCalculateValue().magnitude(), 1e-12);
	}

	public void testUnknownMetricName() {
		try {
			new Node().getOrMakeMetric("Weight", new Graph());
			fail();
		} catch (UnknownMetric e) {
			assertEquals("Weight", e.getMessage());
		}
	}

	/** Strahler: C, D, B are 1; A has two children of rank 1, so 2; S has one child of rank 2, so 2. */
	public void testStrahlerAndStrahlerFlow() {
		Graph g = graph("S>A S>B A>C A>D");
		assertEquals(2.0, value(node(g, "S"), StrahlerMetric.Name, g), 0);
		assertEquals(2.0, value(node(g, "A"), StrahlerMetric.Name, g), 0);
		assertEquals(1.0, value(node(g, "B"), StrahlerMetric.Name, g), 0);
		// S gives 2/3 to A (weight 2) and 1/3 to B (weight 1); A halves its share between C and D
		String sf = StrahlerFlowMetric.Name;
		assertEquals(1 / 3.0, value(node(g, "C"), sf, g), 1e-12);
		assertEquals(1 / 3.0, value(node(g, "B"), sf, g), 1e-12);
		assertEquals(2 / 3.0, node(g, "A").getMetric(sf, g).getOrCalculateValue().magnitude(), 1e-12);
	}

	/** b is below r>a, a>b and r>b: three edges; the DOI runs from 0 at the least set to 1 at the greatest. */
	public void testUpperConnectSetAndDoi() {
		Graph g = graph("r>a a>b r>b");
		String u = UpperConnectSetMetric.Name;
		assertEquals(0.0, value(node(g, "r"), u, g), 0);
		assertEquals(1.0, value(node(g, "a"), u, g), 0);
		assertEquals(3.0, value(node(g, "b"), u, g), 0);
		for (Iterator iter = g.getNodeTraversal().iterator(); iter.hasNext();)
			g.updateStatistics(((Node) iter.next()).getMetric(u, g));
		UpperConnectSetMetric m = (UpperConnectSetMetric) node(g, "b").getMetric(u, g);
		assertEquals(0.0, m.DOI(0, g, null), 1e-12);
		assertEquals(1.0, m.DOI(3, g, null), 1e-12);
		double middle = m.DOI(1.5, g, null);
		assertTrue(middle > 0 && middle < 1);
	}

	/** The upper connect set metric of b in r>a a>b r>b, with the statistics of all three nodes. */
	private static UpperConnectSetMetric upperConnectSet(Graph g) {
		for (Iterator iter = g.getNodeTraversal().iterator(); iter.hasNext();)
			g.updateStatistics(((Node) iter.next()).getOrMakeMetric(UpperConnectSetMetric.Name, g));
		return (UpperConnectSetMetric) node(g, "b").getMetric(UpperConnectSetMetric.Name, g);
	}

	/** Sets of 0 to 3 edges: 1.5 is half way, so its DOI is (1 - e^(-4 x 0.5)) / (1 - e^(-4)). */
	public void testDoiScalesValuesOnce() {
		Graph g = graph("r>a a>b r>b");
		assertEquals((1 - Math.exp(-2)) / (1 - Math.exp(-4)), upperConnectSet(g).DOI(1.5, g, null), 1e-12);
	}

	public void testInverseDensityInvertsDensity() {
		Graph g = graph("r>a a>b r>b");
		UpperConnectSetMetric m = upperConnectSet(g);
		assertEquals(1.5, m.inverseDensity(m.density(1.5, g, null), g, null), 1e-12);
	}

	/** On a cycle each node has degree 2: a round gives 0.2 x + 1.5 (x + x) = 3.2 x, kept as 1.6 x. */
	public void testActivation() {
		Graph g = graph("a>b b>c c>a");
		ActivationMetric m = (ActivationMetric) g.getOrMakeMetric(ActivationMetric.Name, g);
		m.calculateGlobally();
		double last = 3.2 * Math.pow(1.6, 4);
		assertEquals(last, node(g, "b").getMetric(ActivationMetric.Name, g).getOrCalculateValue().magnitude(), 1e-9);
		assertEquals(last, value(edge(g, "c", "a"), ActivationMetric.Name, g), 1e-9);
		assertEquals(last, g.getOrMakeGraphStatistics(ActivationMetric.Name).getMax().magnitude(), 1e-9);
	}

	/** 5 nodes, 6 edges: impurity 2 (6 - 4) / (4 x 3) = 1/3, system design 6 - 5 + 1 = 2. */
	public void testTreeImpurityAndSystemDesign() {
		Graph g = graph("a>b a>c b>d c>d d>e a>e");
		assertEquals(1 / 3.0, value(g, TreeImpurity.Name, g), 1e-12);
		assertEquals(2.0, value(g, SystemDesign.Name, g), 0);
	}
}
