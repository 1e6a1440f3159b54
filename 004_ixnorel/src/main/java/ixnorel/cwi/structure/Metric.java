package ixnorel.cwi.structure;

import ixnorel.cwi.framework.PropertyInfo;
import ixnorel.labri.structure.ArityMetric;
import ixnorel.labri.structure.LeafMetric;
import ixnorel.labri.structure.NodeMetric;
import ixnorel.labri.structure.SegmentMetric;

/**
 * A measure of one element in the context of a graph. The value is computed
 * on first demand and kept. Element.getOrMakeMetric makes a metric by the
 * name it declares (its static Name) and keeps one per element and graph.
 */
public abstract class Metric {

	protected Element element;
	protected Graph graph;
	protected MetricValue metricValue;

	public Metric() {
	}

	public Metric(Element element, Graph graph) {
		this.element = element;
		this.graph = graph;
	}

	/** The name this metric is made and kept under. */
	public abstract String getName();

	/** Computes the value into metricValue and returns it. */
	protected abstract MetricValue calculateValue();

	/** The kept value, computed first if there is none. */
	public MetricValue getOrCalculateValue() {
		if (metricValue == null)
			calculateValue();
		return metricValue;
	}

	/** The density of this metric's own value. */
	public double density(Graph graph, PropertyInfo properties) {
		return density(getOrCalculateValue().magnitude(), graph, properties);
	}

	/**
	 * Where x stands in the range of this metric over the graph, from 0 at the
	 * least value to 1 at the greatest; the range is the graph's statistics
	 * for this metric (Graph.updateStatistics).
	 */
	public double density(double x, Graph graph, PropertyInfo properties) {
		GraphStatistics statistics = graph.getOrMakeGraphStatistics(getName());
		double min = statistics.getMin().magnitude();
		double max = statistics.getMax().magnitude();
		return max > min ? (Math.min(Math.max(x, min), max) - min) / (max - min) : 0;
	}

	/** Makes the metric of the given name for element in graph. */
	static Metric make(String name, Element element, Graph graph) {
		switch (name) {
		case FlowMetric.Name: return new FlowMetric(element, graph);
		case StrahlerFlowMetric.Name: return new StrahlerFlowMetric(element, graph);
		case StrahlerMetric.Name: return new StrahlerMetric(element, graph);
		case UpperConnectSetMetric.Name: return new UpperConnectSetMetric(element, graph);
		case ActivationMetric.Name: return new ActivationMetric(element, graph);
		case TreeImpurity.Name: return new TreeImpurity(element, graph);
		case SystemDesign.Name: return new SystemDesign(element, graph);
		case ArityMetric.Name: return new ArityMetric(element, graph);
		case NodeMetric.Name: return new NodeMetric(element, graph);
		case LeafMetric.Name: return new LeafMetric(element, graph);
		case SegmentMetric.Name: return new SegmentMetric(element, graph);
		default: throw new UnknownMetric(name);
		}
	}
}
