/*
 * Counts the nodes in the subtree rooted at a node of a directed acyclic graph, the node itself
 * included. calculateValue starts at 1 and adds each successor's NodeMetric, fetched or built
 * through getOrMakeMetric and getOrCalculateValue, so the count builds up from the end nodes.
 * Elements that are not nodes get null.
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
 * The metric that gives the number of nodes of the subtree rooted in the given
 * node.
 * 
 * Elements that support this metric should be <b>nodes </b>
 * of a <b>directed</b> graph that does <b>not contain cycles </b>.
 * 
 * This metric is calculated in the following way :<br>
 * when asked to calculate ,the current metric asks for the same metric to all
 * of its direct children and compute the sum of all the values plus one (for
 * his own node)<br>
 * 
 * ex:<br>
 * A ---> B <br>
 * A ---> C ---> D <br>
 * // Node for D will be 0 + 1, <br>
 * // then Node for C will be 1 + 1 = 2 <br>
 * // then Node for B will be 0 + 1 , Node for A will be 2 + 1 + 1 = 4<br>
 */
public class NodeMetric extends Metric {
	public static final String Name = "NodeMetric";

	/**
	 * Creates a new Node metric. Try to use the factory <code>getMetric</code>
	 * to create it
	 *  
	 */
	public NodeMetric() {
	}

	/**
	 * Creates a new Node metric for the given element and graph context.
	 * 
	 * Try to use the factory <code>getMetric</code> to create it
	 * 
	 * @param element
	 *            The element, this metric is to be calculated on.
	 * @param graph
	 *            The graph, which contains the element.
	 */
	public NodeMetric(Element element, Graph graph) {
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
		return "(trees) Node Metric";
	}

	public MetricValue calculateValue() {
		if (!(element instanceof Node))
			return null;
		// Starting at 1 counts the node itself, so an end node has value 1, never 0.
		double numberOfNodes = 1;
		metricValue = new MetricDouble();
		metricValue.setValue(new MetricDouble(numberOfNodes));

		Iterator successors = ((Node) element).getSuccessors(graph);
		while (successors.hasNext()) {
			Node aSuccessor = (Node) successors.next();
			Metric aSuccNodeMetric = aSuccessor.getOrMakeMetric(Name, graph);
			MetricValue baseNode = aSuccNodeMetric.getOrCalculateValue();
			// For example, a node whose two children root subtrees of 3 and 1 nodes ends at 1 + 3
			// + 1 = 5. A descendant reachable along two paths is counted once per path.
			metricValue.add(baseNode);
		}

		return metricValue;
	}
}
