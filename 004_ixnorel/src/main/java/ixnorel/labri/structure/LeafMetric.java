/*
 * Counts the end nodes reachable below a node of a directed acyclic graph. A node without
 * successors counts itself as 1. Any other node starts at 0 and adds each successor's LeafMetric,
 * fetched or built through getOrMakeMetric and getOrCalculateValue, so the count is assembled
 * upward from the leaves. Elements that are not nodes yield null.
 */
package ixnorel.labri.structure;

import java.util.Iterator;

import ixnorel.cwi.framework.Expression;
import ixnorel.cwi.structure.Element;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.Metric;
import ixnorel.cwi.structure.MetricDouble;
import ixnorel.cwi.structure.MetricValue;
import ixnorel.cwi.structure.Node;

/**
 * The metric that gives the number of leaves in the subtree rooted in
 * the given node.
 * 
 * Elements that support this metric should be <b>nodes </b> of a <b>directed</b>
 * graph that does <b>not contain cycles </b>.
 * 
 * This metric is calculated in the following way :<br>
 * when asked to calculate, the current metric asks for the same metric to all
 * of its direct children and compute the sum of all the values plus one if
 * this node is an end node.<br>
 * ex:<br>
 * A ---> B <br>
 * A ---> C ---> D <br>
 * // leaf for D will be 1, // leaf for C will be 0 + 1 = 1 <br>
 * // leaf for B will be 1, // leaf for A will be 0 + 1 + 1 = 2 <br>
 */
public class LeafMetric extends Metric {
	public static final String Name = "LeafMetric";

	/**
	 * Creates a new Leaf metric. Try to use the factory <code>getMetric</code>
	 * to create it
	 *  
	 */
	public LeafMetric() {
	}

	/**
	 * Creates a new Leaf metric for the given element and graph context.
	 * 
	 * Try to use the factory <code>getMetric</code> to create it
	 * 
	 * @param element
	 *            The element, this metric is to be calculated on.
	 * @param graph
	 *            The graph, which contains the element.
	 */
	public LeafMetric(Element element, Graph graph) {
		super(element, graph);
	}

	/**
	 * gets the requirements for this metric (i.e. metric can be calculated only
	 * if the requirements is met).
	 * 
	 * @return an <code>Expression</code> specifying the requirements for this
	 *         metric.
	 */
	public Expression setRequirements() {
		Expression requirements;
		requirements = Expression.addRequirement(null, "isAcyclic", Boolean.TRUE);
		requirements = Expression.addRequirement(requirements, "isDirected", Boolean.TRUE);
		return requirements;
	}

	public String getName() {
		return Name;
	}

	/**
	 * gets the label of this metric.
	 * 
	 * @return the label of this metric.
	 */
	public static String getLabel() {
		return "(trees) Leaf Metric";
	}

	public MetricValue calculateValue() {
		if (!(element instanceof Node))
			return null;
		double numberOfLeaves = 0;

		Iterator successors = ((Node) element).getSuccessors(graph);
		// The same iterator feeds the loop below. If it is empty, the node is a leaf with value 1
		// and the loop never runs; otherwise the value starts at 0 and every successor is added.
		if (!successors.hasNext())
			numberOfLeaves += 1;
		metricValue = new MetricDouble();
		metricValue.setValue(new MetricDouble(numberOfLeaves));
		while (successors.hasNext()) {
			Node aSuccessor = (Node) successors.next();
			Metric aSuccLeafMetric = aSuccessor.getOrMakeMetric(Name, graph);
			MetricValue baseLeaf = aSuccLeafMetric.getOrCalculateValue();
			// add folds the successor's count into metricValue. For example, a node whose children
			// hold 2 and 3 leaves ends at 0 + 2 + 3 = 5. A child shared by two parents is counted
			// once through each of them.
			metricValue.add(baseLeaf);
		}

		return metricValue;
	}
}
