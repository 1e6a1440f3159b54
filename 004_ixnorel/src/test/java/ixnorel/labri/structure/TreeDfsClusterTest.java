package ixnorel.labri.structure;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ixnorel.cwi.structure.Clustering;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.Node;
import junit.framework.TestCase;

import static ixnorel.cwi.structure.MetricTest.graph;
import static ixnorel.cwi.structure.MetricTest.node;
import static ixnorel.cwi.structure.MetricTest.value;

/** labri's tree metrics, and the clustering that reads them through Statistic. */
public class TreeDfsClusterTest extends TestCase {

	/** The example of the metrics' comments: A has children B and C, C has child D. */
	public void testTreeMetrics() {
		Graph g = graph("A>B A>C C>D");
		Node a = node(g, "A"), c = node(g, "C");
		assertEquals(2.0, value(a, ArityMetric.Name, g), 0);
		assertEquals(1.0, value(c, ArityMetric.Name, g), 0);
		assertEquals(4.0, value(a, NodeMetric.Name, g), 0);
		assertEquals(2.0, value(a, LeafMetric.Name, g), 0);
		assertEquals(1.0, value(node(g, "D"), LeafMetric.Name, g), 0);
		assertEquals("[0.0, 2.0]", Arrays.toString((double[]) a.getOrMakeMetric(SegmentMetric.Name, g).getOrCalculateValue().getValue()));
		assertEquals("[1.0, 1.0]", Arrays.toString((double[]) c.getMetric(SegmentMetric.Name, g).getOrCalculateValue().getValue()));
	}

	/**
	 * x has five leaves under it: arity 5, 6 nodes, 5 leaves, segment 1. At 5 % the tables want
	 * 2 to 4 leaves (arity), 3 to 4 (segment, and both), so x and its leaves go to the bad
	 * cluster; r (its child failed) and x stay in the good one, where r passes. The overview
	 * holds the start graph (which takes in the good cluster), the good and the bad cluster; the
	 * result graph holds the good cluster.
	 */
	static Graph start() {
		return graph("r>x x>a x>b x>c x>d x>e");
	}

	static String clusters(Graph overview) {
		StringBuffer s = new StringBuffer();
		for (Iterator iter = overview.getNodeTraversal().iterator(); iter.hasNext();) {
			Graph g = (Graph) iter.next();
			s.append(g.getNumberOfNodes()).append('/').append(g.getNumberOfEdges()).append(' ');
		}
		return s.append(overview.getNumberOfEdges()).toString();
	}

	public void testTreeDfsClusteringWithStoredThreshold() {
		Graph g = start(), result = new Graph(), overview = new Graph();
		g.setProperty("TreeDfsThreshold", Double.valueOf(0.05));
		TreeDfsCluster.treeDfsClustering(g, g, result, overview, 0, 'A', false);
		assertEquals("8/6 2/1 6/0 2", clusters(overview));
		Graph good = (Graph) overview.toElementArray()[1];
		assertEquals("Good Clusterlayer 1 : ArityMetric", good.getLabel());
		assertTrue(node(good, "r").getSuccessors(good).next() == node(g, "x"));
		assertTrue(good.isMember(g));
		assertEquals(Arrays.asList(new Object[] { good }), Arrays.asList(result.toElementArray()));
	}

	/** Each factory asks for the threshold in a dialog; the test picks " 5% ". */
	public void testFactoriesClusterByTheirMetrics() throws Exception {
		if (GraphicsEnvironment.isHeadless())
			return;
		Clustering[] factories = { new ArityDfsCluster(), new SegmentDfsCluster(), new AritySegmentDfsCluster() };
		for (int i = 0; i < factories.length; i++) {
			Graph g = start(), overview = new Graph();
			answerDialog();
			factories[i].cluster(g, null, null, new Graph(), overview, 0);
			assertEquals(Double.valueOf(0.05), g.getProperty("TreeDfsThreshold"));
			assertEquals(factories[i].getClass().getName(), "8/6 2/1 6/0 2", clusters(overview));
		}
	}

	private static void answerDialog() {
		Thread answer = new Thread() {
			public void run() {
				while (true) {
					Window[] windows = Window.getWindows();
					for (int i = 0; i < windows.length; i++)
						if (windows[i] instanceof JDialog && windows[i].isShowing()) {
							final JOptionPane pane = (JOptionPane) ((JDialog) windows[i]).getContentPane().getComponent(0);
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									pane.setValue(pane.getOptions()[0]);
								}
							});
							return;
						}
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		answer.setDaemon(true);
		answer.start();
	}
}
