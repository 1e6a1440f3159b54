package ixnorel.cwi.structure;

import java.util.Iterator;

/**
 * The flow of a directed acyclic graph, split at each node in proportion to a
 * weight: a node with no incoming edges holds 1.0, an edge carries its source's
 * value times the weight of its target over the summed weights of the targets
 * of all the source's outgoing edges, and any other node sums its incoming
 * edges. The weight of a node is the magnitude of the metric named weightName.
 * Subclasses name the metric and its weight.
 */
public abstract class WeightedFlowMetric extends Metric {

	/** The name of the metric that weighs the nodes. */
	protected String weightName;

	public WeightedFlowMetric() {
	}

	public WeightedFlowMetric(Element element, Graph graph) {
		super(element, graph);
	}

	public void setWeightName(String weightName) {
		this.weightName = weightName;
	}

	private double weight(Node node) {
		return node.getOrMakeMetric(weightName, graph).getOrCalculateValue().magnitude();
	}

	private double value(Element e) {
		return e.getOrMakeMetric(getName(), graph).getOrCalculateValue().magnitude();
	}

	protected MetricValue calculateValue() {
		double value = 0;
		if (element instanceof Edge) {
			Node source = ((Edge) element).getSource();
			double total = 0;
			for (Iterator iter = source.getOutgoingEdges(graph); iter.hasNext();)
				total += weight(((Edge) iter.next()).getTarget());
			value = value(source) * weight(((Edge) element).getTarget()) / total;
		} else if (((Node) element).getIncomingDegree(graph) == 0)
			value = 1.0;
		else
			for (Iterator iter = ((Node) element).getIncomingEdges(graph); iter.hasNext();)
				value += value((Edge) iter.next());
		metricValue = new MetricDouble(value);
		return metricValue;
	}
}
