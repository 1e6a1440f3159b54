package ixnorel.cwi.view.metrics;

import ixnorel.cwi.framework.PropertyInfo;
import ixnorel.cwi.structure.Edge;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.GraphStatistics;
import ixnorel.cwi.structure.Node;
import ixnorel.cwi.util.Visuals;

/**
 * A metric visualisation scheme: it changes the visuals of nodes and edges
 * after the value of a named metric, within the colour extremes cmin and cmax.
 */
public abstract class MetricVisuals {

	/** the statistics of the metrics of the graph shown */
	protected GraphStatistics statistics;

	/** the colour extremes, RGB in [0, 1] */
	protected float[] cmin, cmax;

	/** the scheme's settings, filled by setProperties */
	protected PropertyInfo properties = new PropertyInfo(this);

	protected MetricVisuals(float[] cmin, float[] cmax) {
		this(null, cmin, cmax);
	}

	protected MetricVisuals(GraphStatistics statistics, float[] cmin, float[] cmax) {
		setStatistics(statistics, cmin, cmax);
		setProperties();
	}

	public void setStatistics(GraphStatistics statistics, float[] cmin, float[] cmax) {
		this.statistics = statistics;
		this.cmin = cmin;
		this.cmax = cmax;
	}

	/** fills properties with the scheme's settings */
	protected abstract void setProperties();

	public abstract String getName();

	public abstract void modifyNodeVisuals(Visuals v, Node n, Graph graph, String metricName);

	public abstract void modifyEdgeVisuals(Visuals v, Edge e, Node source, Node target,
			Graph graph, String metricName);
}
