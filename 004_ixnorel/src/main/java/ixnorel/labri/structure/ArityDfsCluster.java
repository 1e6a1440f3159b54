/*
 * Clustering entry that splits a directed acyclic graph with the arity test of TreeDfsCluster. It
 * keeps no state. cluster hands the graph straight to treeDfsClustering with type 'A' and the
 * threshold dialog turned on. setRequirements states the acyclic and directed conditions that the
 * tree metrics read by that pass depend on.
 */
package ixnorel.labri.structure;

import ixnorel.cwi.framework.Expression;
import ixnorel.cwi.structure.Clustering;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.util.FactoryEntry;

/**
 * class that implements a clustering based on ArityMetric
 * 
 * @see Metric
 * @see TreeDfsCluster
 */
public class ArityDfsCluster extends Clustering implements FactoryEntry {
	public static final String Name = "Arity DFS Cluster";

	public ArityDfsCluster() {
	}

	/**
	 * clusters the <code>startGraph</code> using Arity clustering threshold and
	 * done recursively. the resulting graphs and clusters are automatically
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
		// startGraph is passed as both start and initial graph, so this is a top-level call: the
		// graph is added to overviewDiagram and receives the threshold chosen in the dialog.
		// metricName and graphContext are ignored.
		return TreeDfsCluster.treeDfsClustering(
			startGraph,
			startGraph,
			resultGraph,
			overviewDiagram,
			clusterLayer,
			'A',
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
