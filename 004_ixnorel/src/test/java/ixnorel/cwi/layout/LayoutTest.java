package ixnorel.cwi.layout;

import static ixnorel.cwi.structure.GraphTest.edge;
import static ixnorel.cwi.structure.GraphTest.node;

import ixnorel.cwi.layout.dependent.DependentLayout;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.Node;
import junit.framework.TestCase;

/** The layouts loaded by name, on their own and within a compound layout holding an opened subgraph. */
public class LayoutTest extends TestCase {

	static void assertAt(double x, double y, Coordinates c) {
		assertEquals("x of " + c, x, c.getX(), 1e-9);
		assertEquals("y of " + c, y, c.getY(), 1e-9);
	}

	/** r over a and b, a over c and d, b over e and f. */
	public void testReingoldTilford() {
		Graph g = new Graph();
		Node r = node(g, "r"), a = node(g, "a"), b = node(g, "b");
		Node[] leaves = { node(g, "c"), node(g, "d"), node(g, "e"), node(g, "f") };
		edge(g, r, a);
		edge(g, r, b);
		for (int i = 0; i < 4; i++)
			edge(g, i < 2 ? a : b, leaves[i]);
		Layout rt = LayoutFactory.createLayout(CompoundLayout.DEFAULT_SUPER_LAYOUT);
		rt.position(g, null);
		// a's and b's subtrees touch at depth 2 first: d and e one unit apart.
		assertAt(0, 0, rt.getCoordinates(r, g));
		assertAt(-1, -1, rt.getCoordinates(a, g));
		assertAt(1, -1, rt.getCoordinates(b, g));
		for (int i = 0; i < 4; i++)
			assertAt(i - 1.5, -2, rt.getCoordinates(leaves[i], g));
		assertEquals(-1.55, rt.getEnclosingBox(g).getXmin(), 1e-9);
		assertEquals(-2.05, rt.getEnclosingBox(g).getYmin(), 1e-9);
	}

	/** r over a and b, a over c and d: three leaves share the turn. */
	public void testRadial() {
		Graph g = new Graph();
		Node r = node(g, "r"), a = node(g, "a"), b = node(g, "b"), c = node(g, "c"), d = node(g, "d");
		edge(g, r, a);
		edge(g, r, b);
		edge(g, a, c);
		edge(g, a, d);
		Layout radial = LayoutFactory.createLayout(CompoundLayout.DEFAULT_SUB_LAYOUT);
		radial.position(g, null);
		double h = Math.sqrt(3) / 2;
		assertAt(0, 0, radial.getCoordinates(r, g));
		assertAt(-0.5, h, radial.getCoordinates(a, g));	// sector 0 to 240 degrees
		assertAt(0.5, -h, radial.getCoordinates(b, g));	// sector 240 to 360
		assertAt(1, 2 * h, radial.getCoordinates(c, g));	// on the circle of radius 2, at 60 degrees
		assertAt(-2, 0, radial.getCoordinates(d, g));
		assertEquals(4.1, radial.getEnclosingBox(g).getXsize(), 1e-9);
	}

	/** A graph's preferredLayout comes first; the system properties name the defaults. */
	public void testLayoutChoice() {
		Graph g = new Graph();
		Node r = node(g, "r"), a = node(g, "a");
		edge(g, r, a);
		g.setProperty("preferredLayout", CompoundLayout.DEFAULT_SUB_LAYOUT);
		CompoundLayout layout = new CompoundLayout();
		layout.position(g, null);
		assertTrue(layout.getSuperLayout() instanceof Radial);
		assertAt(-1, 0, layout.getCoordinates(a, g));
		System.setProperty("CompoundLayoutSubLayout", "NoSuchLayout");
		try {
			new CompoundLayout();
			fail("unknown layout class");
		} catch (IllegalArgumentException e) {
		} finally {
			System.clearProperty("CompoundLayoutSubLayout");
		}
	}

	/** G: r over a and the opened subgraph S; S: x over y, z and w. */
	public void testOpenedSubgraph() {
		Graph g = new Graph(), s = new Graph();
		Node r = node(g, "r"), a = node(g, "a"), x = node(s, "x"), y = node(s, "y"), z = node(s, "z");
		edge(s, x, y);
		edge(s, x, z);
		edge(s, x, node(s, "w"));
		g.add(s, "S");
		edge(g, r, a);
		edge(g, r, s);
		CompoundLayout layout = new CompoundLayout();
		layout.setProperty("Opened", s, Boolean.TRUE);
		layout.setGraph(g);
		layout.refreshTraversals();
		assertEquals(7, layout.getNumberOfNodes());
		assertEquals(5, layout.getNumberOfEdges());
		assertNull(layout.getCoordinates(r, g));

		layout.position(g, null);
		// Reingold-Tilford's box of G is 1.1 wide and high, Radial's box of S 2.1: S is drawn
		// 1.1 / 4 = 0.275 wide at (0.5, -1), and S's unit becomes 0.275 / 2.1.
		double k = 0.275 / 2.1;
		assertAt(-0.5, -1, layout.getCoordinates(a, g));
		assertEquals(0.275, layout.getSize(s, g).getWidth(), 1e-9);
		assertEquals(0.275, layout.getOpenMetanodeSize().getHeight(), 1e-9);
		assertAt(0.5, -1, layout.getCoordinates(x, g));
		assertAt(0.5 - k, -1, layout.getCoordinates(z, g));
		assertAt(0.5 + k / 2, -1 + k * Math.sqrt(3) / 2, layout.getCoordinates(y, g));
		assertEquals(14, layout.getNumberOfElements());

		// Moving S drags its nodes along; compress halves a's distance to r.
		layout.setCoordinatesRecursive(s, g, new Coordinates(1, -1));
		assertAt(1 - k, -1, layout.getCoordinates(z, g));
		layout.compress(r, java.util.Arrays.asList(new Node[] { a }).iterator(), 2);
		assertAt(-0.25, -0.5, layout.getCoordinates(a, g));

		layout.setProperty("mark", z, Boolean.TRUE, true);
		assertTrue(layout.getAssignedLayout(s).isPropertyTrue("mark", z));
		layout.getAssignedLayout(s).setProperty("mark", x, Boolean.TRUE);
		assertTrue(layout.removeProperty("mark", z, true));
		assertFalse(layout.getAssignedLayout(s).isPropertyTrue("mark", z));
		assertTrue(layout.getAssignedLayout(s).isPropertyTrue("mark", x));

		// The user-defined layout keeps the moves instead of recomputing; G's box now reaches
		// S's right side at 1.05, so S is drawn 1.6 / 4 = 0.4 wide.
		layout.toUserDefined();
		assertAt(-0.25, -0.5, layout.getCoordinates(a, g));
		assertAt(1, -1, layout.getCoordinates(x, g));
		assertAt(1 - 0.4 / 2.1, -1, layout.getCoordinates(z, g));
	}

	/** S's dependent layout is incomplete after the first pass, so G is laid out twice. */
	public void testDependentSubLayout() {
		Graph g = new Graph(), s = new Graph();
		Node r = node(g, "r"), x = node(s, "x");
		edge(s, x, node(s, "y"));
		g.add(s, "S");
		edge(g, r, s);
		CompoundLayout layout = new CompoundLayout();
		layout.setProperty("Opened", s, Boolean.TRUE);
		layout.assignSubLayout(s, new DependentLayout() {
			boolean placed;
			public void clearPositions(Graph graph) {
				placed = false;
			}
			public boolean isComplete() {
				return placed;
			}
			public void computePositions(Graph graph) {
				placed = true;
				setEnclosingBox(graph, EnclosingBox.getUnitSquare());
				for (java.util.Iterator n = graph.getNodeTraversal().iterator(); n.hasNext();)
					setCoordinates((Node) n.next(), graph, new Coordinates(0, 0));
			}
		});
		layout.position(g, null);
		// r, S, x and y; G's edge and S's edge; S's elements between two markers.
		assertEquals(4, layout.getNumberOfNodes());
		assertEquals(2, layout.getNumberOfEdges());
		assertEquals(8, layout.getNumberOfElements());
	}
}
