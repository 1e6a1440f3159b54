package ixnorel.cwi.structure;

/** A way to split a graph into clusters. */
public abstract class Clustering {

	/**
	 * Clusters startGraph, a member of graphContext, by the metric named
	 * metricName; the new graphs go to resultGraph, the clusters to
	 * overviewDiagram. Returns resultGraph.
	 */
	public abstract Graph cluster(Graph startGraph, String metricName, Graph graphContext,
		Graph resultGraph, Graph overviewDiagram, int clusterLayer);
}
