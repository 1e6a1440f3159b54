/*
 * Measures unbranched paths below a node of a directed acyclic graph as a two-entry vector. Each
 * successor's SegmentMetric is fetched or built and extended by one step: entry 0 takes the
 * longest such extension, and entry 1 the longest run seen anywhere below. When the node has more
 * than one successor, entry 0 is reset to 0 after the loop, while entry 1 keeps what was found.
 * Elements that are not nodes yield null.
 */
package ixnorel.labri.structure;

import java.util.Iterator;

import ixnorel.cwi.framework.Expression;
import ixnorel.cwi.structure.Element;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.Metric;
import ixnorel.cwi.structure.MetricValue;
import ixnorel.cwi.structure.MetricVector;
import ixnorel.cwi.structure.Node;

/**
 * The metric that gives the length of unbranched paths in the subtree rooted
 * in the given node.
 * 
 * Elements that support this metric should be <b>nodes </b>
 * of a <b>directed</b> graph that does <b>not contain cycles </b>.
 * 
 * The value is a pair: the first entry is the length of the unbranched path
 * descending from the node (zero when the node has several children), the
 * second entry is the longest such path found in the subtree.
 * 
 * ex:<br>
 * A ---> B <br>
 * A ---> C ---> D <br>
 * // Segment for D will be (0, 0), <br>
 * // then Segment for C will be (1, 1) <br>
 * // then Segment for B will be (0, 0), Segment for A will be (0, 2)<br>
 */
public class SegmentMetric extends Metric {

	public static final String Name = "SegmentMetric";

	/**
	 * Creates a new Segment metric. Try to use the factory
	 * <code>getMetric</code> to create it
	 *  
	 */
	public SegmentMetric() {
	}

	/**
	 * Creates a new Segment metric for the given element and graph context.
	 * 
	 * Try to use the factory <code>getMetric</code> to create it
	 * 
	 * @param element
	 *            The element, this metric is to be calculated on.
	 * @param graph
	 *            The graph, which contains the element.
	 */
	public SegmentMetric(Element element, Graph graph) {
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

	/**
	 * gets the name of the metric.
	 * 
	 * @return String giving the name of the metric.
	 */
	public String getName() {
		return Name;
	}

	/**
	 * gets the label of this metric.
	 * 
	 * @return the label of this metric.
	 */
	public static String getLabel() {
		return "(trees) Segment Metric";
	}

	public MetricValue calculateValue() {
		if (!(element instanceof Node))
			return null;
		// The out-degree decides both whether successors are visited and whether entry 0 is
		// cleared afterwards. An end node keeps (0, 0).
		double arity = ((Node) element).getOutgoingDegree(graph);
		double tabSeg[] = new double[2];
		for (int i = 0; i < 2; i++) {
			tabSeg[i] = 0;
		}

		double currentStepSeg = 0;
		double currentMaxSeg = 0;
		metricValue = new MetricVector(2);
		metricValue.setValue(new MetricVector(tabSeg));

		if (arity != 0) {
			Iterator successors = ((Node) element).getSuccessors(graph);
			while (successors.hasNext()) {
				Node aSuccessor = (Node) successors.next();
				Metric aSuccSegmentMetric =
					aSuccessor.getOrMakeMetric(Name, graph);
				MetricValue baseSegment = aSuccSegmentMetric.getOrCalculateValue();
				// The cast expects each successor's value to be a two-entry double array, as built
				// by this method.
				double aSuccTab[] = (double[]) baseSegment.getValue();

				//length of the unbranched path from this node:
				currentStepSeg = aSuccTab[0] + 1;
				// The maximum is written into the array that getValue returns, with no setValue
				// afterwards, so the result depends on that array being the one metricValue holds.
				// For example, a successor at (2, 2) gives a step of 3.
				double metricTab[] = (double[]) metricValue.getValue();
				metricTab[0] = Math.max(metricTab[0], currentStepSeg);

				//longest unbranched path in the subtree:
				currentMaxSeg =  Math.max(aSuccTab[1] , currentStepSeg);
				// Entry 1 keeps the largest of the old best, the successor's best and the new
				// step. For example, successors at (0, 4) and (1, 1) give steps 1 and 2, so entry
				// 1 ends at 4.
				metricTab[1] = Math.max(metricTab[1] , currentMaxSeg);
					
			}
			
			// Clearing entry 0 only after the loop lets every successor still feed entry 1. In the
			// example above, entry 0 reaches 2 but is reset, giving (0, 4).
			if (arity > 1) {
				double tab[] = (double[]) metricValue.getValue();
				tab[0] = 0;
			}
		}

		return metricValue;
	}
}
