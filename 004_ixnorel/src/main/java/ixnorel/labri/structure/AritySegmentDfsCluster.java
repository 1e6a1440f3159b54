/*
 * Clustering entry that splits a directed acyclic graph with the combined arity and segment test
 * of TreeDfsCluster. It keeps no state. cluster forwards to treeDfsClustering with type 'B' and
 * the threshold dialog enabled. setRequirements builds the acyclic and directed conditions that
 * the arity, segment, leaf and node metrics rely on.
 */
package ixnorel.labri.structure;

import ixnorel.cwi.framework.Expression;
import ixnorel.cwi.structure.Clustering;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.util.FactoryEntry;

/**
 * class that implements a clustering based on ArityMetric AND SegmentMetric
 * 
 * @see Metric
 * @see TreeDfsCluster
 */
public class AritySegmentDfsCluster extends Clustering implements FactoryEntry {
	public static final String Name = "AritySegment DFS Cluster";

	public AritySegmentDfsCluster() {
	}

	/**
	 * clusters the <code>startGraph</code> using Arity+Segment clustering
	 * threshold and done recursively. the resulting graphs and clusters are
	 * automatically added to the containers.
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
		// Passing startGraph twice makes this the top-level call: the graph is added to
		// overviewDiagram and stores the threshold picked in the dialog. metricName and
		// graphContext play no part in the result.
		return TreeDfsCluster.treeDfsClustering(
			startGraph,
			startGraph,
			resultGraph,
			overviewDiagram,
			clusterLayer,
			'B',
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
