/*
 * Checks that DagAlea's random graphs stay acyclic and within their degree bound under both
 * constraints. It also runs FlowStatistics in a child JVM inside a temporary directory, reads back
 * the distribution and density files it writes, and removes them afterwards.
 */
package ixnorel.cwi.structure;

import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.List;

import junit.framework.TestCase;

/** The random DAGs and the program that measures them. */
public class FlowStatisticsTest extends TestCase {

	public void testDagAleaKeepsAcyclicAndItsDegreeBound() {
		// As asserted below, constraint 1 bounds each node's total degree by 2, while constraint 2
		// bounds its incoming and outgoing degrees by 2 separately.
		for (int constraint = 1; constraint <= 2; constraint++) {
			DagAlea alea = new DagAlea(Integer.valueOf(8));
			alea.setUpperBound(2);
			alea.setConstraint(constraint);
			alea.Markov(300, 8);
			Graph g = alea.theDag;
			assertEquals(8, g.getNumberOfNodes());
			assertTrue(g.getNumberOfEdges() > 0);
			assertFalse(GraphPropertyManagement.containsCycle(g));
			for (Iterator iter = g.getNodeTraversal().iterator(); iter.hasNext();) {
				Node n = (Node) iter.next();
				if (constraint == 1)
					assertTrue(n.getDegree(g) <= 2);
				else
					assertTrue(n.getIncomingDegree(g) <= 2 && n.getOutgoingDegree(g) <= 2);
			}
		}
	}

	/** Every node has a flow, so each graph's frequencies sum to 1, and so does their mean. */
	public void testRunWritesTheDistributions() throws Exception {
		File dir = Files.createTempDirectory("flow").toFile();
		new File(dir, "Distribution").mkdir();
		new File(dir, "Densities").mkdir();
		// The class path is the location FlowStatistics was loaded from, so the child JVM started
		// from java.home sees the same compiled classes.
		String classes = new File(FlowStatistics.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classes,
			FlowStatistics.class.getName(), "-v", "6", "-g", "3", "-m", FlowMetric.Name, "-file", "f", "-Tdeg", "3")
			.directory(dir).inheritIO().start();
		assertEquals(0, p.waitFor());
		// Each output name joins the -file, -v and -Tdeg values: f_6_Tdeg_3.
		List node = Files.readAllLines(new File(dir, "Distribution/f_6_Tdeg_3.node").toPath());
		double sum = 0;
		// The first and last lines are skipped, leaving only the "[value, frequency]," data lines
		// to sum.
		for (int i = 1; i < node.size() - 1; i++)
			sum += frequency(node, i);
		assertEquals(1.0, sum, 1e-9);
		List density = Files.readAllLines(new File(dir, "Densities/f_6_Tdeg_3.ncml").toPath());
		// The cumulated curve's final data line is second from the end, just before the closing
		// line.
		assertEquals("the cumulated curve ends at 1", 1.0, frequency(density, density.size() - 2), 1e-9);
		assertTrue(new File(dir, "Distribution/f_6_Tdeg_3.edge").exists() && new File(dir, "Densities/f_6_Tdeg_3.ecml").exists());
		File[] subs = dir.listFiles();
		// Deletes only one level of files below each subdirectory, which is as deep as the run
		// writes.
		for (int i = 0; i < subs.length; i++) {
			File[] files = subs[i].listFiles();
			for (int j = 0; j < files.length; j++)
				files[j].delete();
			subs[i].delete();
		}
		dir.delete();
	}

	/** The frequency on line i, written "  [value, frequency],". */
	static double frequency(List lines, int i) {
		// The greedy ".*, " strips everything up to the last ", ", and "\\]," strips the tail; for
		// example "  [2, 0.25]," becomes "0.25".
		return Double.parseDouble(((String) lines.get(i)).replaceAll(".*, |\\],", ""));
	}
}
