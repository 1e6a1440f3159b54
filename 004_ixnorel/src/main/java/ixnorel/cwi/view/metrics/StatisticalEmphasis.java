/*
 * Sets the emphasis of node and edge visual properties from the density that a named metric
 * reports for each element, using blue for both colour extremes by default. Nodes take the density
 * of their own metric. Edges take their own metric's density when they have one, and otherwise use
 * the densities of their source and target nodes. Every constructor and setStatistics form passes
 * through to MetricVisuals; the forms without colour arguments only supply blue for cmin and cmax.
 */
package ixnorel.cwi.view.metrics;

import java.awt.Color;

import ixnorel.cwi.structure.Edge;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.GraphStatistics;
import ixnorel.cwi.structure.Metric;
import ixnorel.cwi.structure.Node;
import ixnorel.cwi.util.Visuals;

/**
 * This class is a metric visualisation scheme that involves the fitting of the
 * distribution of metric values to a statistical, theoretical distribution. The
 * more the values fit the distribution, the more they are emphasized.
 * 
 */
public class StatisticalEmphasis extends MetricVisuals {

	/**
	 * Set properties for the Statistical Emphasis method.
	 * 
	 */
	protected void setProperties() {
		// Stores zero under Number_Of_Metric_Colours in the properties table inherited from
		// MetricVisuals.
		properties.setProperty("Number_Of_Metric_Colours", new Integer(0));
	}

	// Methods

	/**
	 * Get the name of the metric visualisation scheme.
	 * 
	 * @return The name of the metric visualisation scheme.
	 */
	public String getName() {
		return "Theoretical distribution";
	}

	/**
	 * Gets the text only representation of the metric visualisation scheme
	 * 
	 * @return The text only representation of the metric visualisation scheme.
	 */
	public String toString() {
		return "Statistical emphasis colouring method";
	}

	/**
	 * Creates a Statistical emphasis metric visualisation scheme with the given
	 * statistics and blue as both colour extremes.
	 * 
	 * @param statistics
	 *            The statistics of the metrics of the graph to be visualised.
	 */
	protected StatisticalEmphasis(GraphStatistics statistics) {
		// Each extreme gets its own array from getRGBColorComponents(null), so cmin and cmax never
		// share one array object even though both are blue.
		super(
				statistics,
				Color.blue.getRGBColorComponents(null),
				Color.blue.getRGBColorComponents(null));
	}

	/**
	 * Creates a Statistical emphasis metric visualisation scheme with the given
	 * statistics and the given color extremes.
	 * 
	 * @param statistics
	 *            The statistics of the metrics of the graph to be visualised.
	 * @param cmin
	 *            The minimum colour.
	 * @param cmax
	 *            The maximum colour.
	 */
	protected StatisticalEmphasis(GraphStatistics statistics, float[] cmin,
			float[] cmax) {
		super(statistics, cmin, cmax);
	}

	/**
	 * Creates a new Statistical emphasis metrics visualisation scheme.
	 * 
	 * Note that the <code>setStatistics</code> method must be called to set the
	 * statistics.
	 */
	public StatisticalEmphasis() {
		super(
				Color.blue.getRGBColorComponents(null),
				Color.blue.getRGBColorComponents(null));
	}

	/**
	 * Creates a new Statistical emphasis metrics visualisation scheme with the
	 * given color extremes.
	 * 
	 * Note that the <code>setStatistics</code> method must be called to set the
	 * statistics.
	 * 
	 * @param cmin
	 *            The minimum colour.
	 * @param cmax
	 *            The maximum colour.
	 */
	protected StatisticalEmphasis(float[] cmin, float[] cmax) {
		super(cmin, cmax);
	}

	/**
	 * Set the statistics, with blue as both colour extremes.
	 * 
	 * @param statistics
	 *            The statistics of the metrics of the graph to be visualised.
	 */
	public void setStatistics(GraphStatistics statistics) {
		// Resets both colour extremes to blue, so any colours given earlier to a constructor are
		// replaced along with the statistics.
		super.setStatistics(
				statistics,
				Color.blue.getRGBColorComponents(null),
				Color.blue.getRGBColorComponents(null));
	}

	/**
	 * Set the statistics and the color extremes of the metric visualisation
	 * scheme.
	 * 
	 * @param statistics
	 *            The statistics of the metrics of the graph to be visualised.
	 * @param cmin
	 *            The minimum colour.
	 * @param cmax
	 *            The maximum colour.
	 */
	public void setStatistics(GraphStatistics statistics, float[] cmin,
			float[] cmax) {
		super.setStatistics(statistics, cmin, cmax);
	}

	/**
	 * Changes the visual properties of an edge, based on the edge metrics.
	 * 
	 * @param v
	 *            The visual properties of a given edge.
	 * @param e
	 *            The edge.
	 * @param source
	 *            The source node of the edge.
	 * @param target
	 *            The target node of the edge.
	 * @param graph
	 *            The graph containing the edge.
	 * @param metricName
	 *            The name of the metric that describes the edge.
	 */
	public void modifyEdgeVisuals(Visuals v, Edge e, Node source, Node target,
			Graph graph, String metricName) {
		//get the two adjoining nodes:
		Metric sourceMetric = source.getMetric(metricName, graph);
		Metric targetMetric = target.getMetric(metricName, graph);

		//get the properties of the edges:
		Metric edgeMetric = e.getMetric(metricName, graph);
		// f holds the single emphasis value; the branch that sets it decides whether both ends of
		// the edge share one value or get separate ones.
		float f;
		//check if there is an edge specific way of doing the colouring:
		if (edgeMetric != null) {
			// An edge with its own metric gets one density, and the same Float object is assigned
			// to emphasis, emphasis_source and emphasis_target.
			f = (float) edgeMetric.density(graph, null);
			v.emphasis_source = new Float(f);
			v.emphasis_target = v.emphasis = v.emphasis_source;
			//otherwise derive the edge coloring from both nodes:
		} else if (sourceMetric != null && targetMetric != null) {
			//get the calculated values of both nodes:
			sourceMetric.getOrCalculateValue();
			// now convert to densities:
			float f1 = (float) sourceMetric.density(graph, null);

			// The returned value is discarded; as with the source node, the call is made before
			// density is asked for.
			targetMetric.getOrCalculateValue();
			float f2 = (float) targetMetric.density(graph, null);
			// now set the min value
			f = Math.min(f1, f2);
			v.emphasis_source = new Float(f1);
			v.emphasis_target = new Float(f2);
			v.emphasis = new Float(f);
		}
	}

	/**
	 * Make a density value of a given node.
	 * 
	 * @param v
	 *            The visual properties of the node.
	 * @param n
	 *            The node that owns the visual properties.
	 * @param graph
	 *            The graph that the node is a part of.
	 * @param metricName
	 *            The name of the metric to create a density value for.
	 */
	public void modifyNodeVisuals(
		Visuals v,
		Node n,
		Graph graph,
		String metricName) {
		//get the appropriate metric:
		Metric m = n.getMetric(metricName, graph);
		// A node without the named metric keeps whatever emphasis v already held.
		if (m != null) {
			//get the calculated value
			m.getOrCalculateValue();
			v.emphasis = new Float((float) m.density(graph, null));
		}
	}
}
