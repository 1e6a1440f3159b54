/*
 * Computes, for a node of a directed acyclic graph, the largest out-degree found anywhere in the
 * subtree it roots, the node itself included. calculateValue starts from the node's own
 * out-degree. It then fetches or builds each successor's ArityMetric through getOrMakeMetric and
 * getOrCalculateValue, so the work recurses down to the end nodes and keeps the maximum on the way
 * back up. Elements that are not nodes get null.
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
 * The metric that gives the maximal number of children of a node in the
 * subtree rooted in the given node.
 * 
 * Elements that support this metric should be <b>nodes </b> of a <b>directed</b>
 * graph that does <b>not contain cycles </b>.
 *  
 * This metric is calculated in the following way :<br>
 * when asked to calculate, the current metric asks for the same metric to all
 * of its direct children and computes the max of all the values and the number
 * of its direct children<br>
 * ex:<br>
 * A ---> B <br> 
 * A ---> C ---> D <br>
 *  // arity for D will be 0,<br>
 *  // then arity for C will be max(1, arity D) = 1 <br>
 *  // then arity for B will be 0,
 *     arity for A will be max(2, arity B, arity C) = 2<br>
 */
public class ArityMetric extends Metric {
	public static final String Name = "ArityMetric";

	/**
	 * Creates a new arity metric.<br>
	 * Try to use the factory <code>getMetric</code> to create it
	 *  
	 */
	public ArityMetric() {
	}

	/**
	 * Creates a new arity metric for the given element and graph context.<br>
	 * Try to use the factory <code>getMetric</code> to create it.
	 * 
	 * @param element
	 *            The element, this metric is to be calculated on.
	 * @param graph
	 *            The graph, which contains the element.
	 */
	public ArityMetric(Element element, Graph graph) {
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
		return "(trees) Arity Metric";
	}

	public MetricValue calculateValue() {
		if (!(element instanceof Node))
			return null;
		// The node's own out-degree is the first candidate; an end node has out-degree 0 and so
		// ends with 0.
		double arity = ((Node) element).getOutgoingDegree(graph);
		// metricValue is the inherited field. It is replaced on every call, and that same object
		// is what the method returns.
		metricValue = new MetricDouble();
		metricValue.setValue(new MetricDouble(arity));

		Iterator successors = ((Node) element).getSuccessors(graph);
		while (successors.hasNext()) {
			Node aSuccessor = (Node) successors.next();
			// The successor's metric is looked up or made under the same Name, so the recursion
			// bottoms out at nodes without successors.
			Metric aSuccArityMetric = aSuccessor.getOrMakeMetric(Name, graph);
			// Only a strictly greater child value replaces the current one. For example, a node
			// with one child whose subtree holds a node of out-degree 3 starts at 1, sees 3, and
			// ends at 3.
			MetricValue baseArity = aSuccArityMetric.getOrCalculateValue();

			//keep the bigger value:
			if (baseArity.greaterThan(metricValue))
				metricValue.setValue(baseArity);
		}

		return metricValue;
	}
}
