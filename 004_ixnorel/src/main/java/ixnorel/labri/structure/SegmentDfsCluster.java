/*
 * Clustering entry that splits a directed acyclic graph by the segment test of TreeDfsCluster,
 * which looks at the longest unbranched path below each node. It keeps no state. cluster delegates
 * to treeDfsClustering with type 'S' and the threshold dialog on, and setRequirements gives the
 * acyclic, directed conditions the metrics need.
 */
package ixnorel.labri.structure;

import ixnorel.cwi.framework.Expression;
import ixnorel.cwi.structure.Clustering;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.util.FactoryEntry;

/**
 * class that implements a clustering based on SegmentMetric 
 * 
 * @see Metric
 * @see TreeDfsCluster
 */
public class SegmentDfsCluster extends Clustering implements FactoryEntry {
	public static final String Name = "Segment DFS Cluster";

	public SegmentDfsCluster() {	}

	/**
	 * clusters the <code>startGraph</code> using Segment clustering threshold
	 * and done recursively. the resulting graphs and clusters are automatically
	 * added to the containers.
	 * 
	 * @param startGraph
	 *            the graph to cluster;
	 * @param metricName
	 *            : name of the metric to use to cluster (not used here);
	 * @param graphContext
	 *            : the graph containing <code>startGraph<code>
	 * @param resultGraph
	 *            collector for the new internal graphs;
	 * @param overviewDiagram
	 *            collector for the new clusters;
	 * @param clusterLayer
	 *            :number of different cluster levels recognized for the given
	 *            <code>startGraph<code> at the start;
	 * 
	 */
	public Graph cluster(
		Graph startGraph,
		String metricName,
		Graph graphContext,
		Graph resultGraph,
		Graph overviewDiagram,
		int clusterLayer) {

		// startGraph serves as both start and initial graph, so the top call adds it to
		// overviewDiagram and stores the chosen threshold on it. metricName and graphContext are
		// not used.
		return TreeDfsCluster.treeDfsClustering(
				startGraph,
				startGraph,
				resultGraph,
				overviewDiagram,
				clusterLayer,
				'S',
				true);
	}

	public String getName() {
		return Name;
	}

	public Expression setRequirements() {
		Expression requirements;
		requirements = Expression.addRequirement(null, "isAcyclic", Boolean.TRUE);
		requirements = Expression.addRequirement(requirements, "isDirected", Boolean.TRUE);
		return requirements;
	}

}
