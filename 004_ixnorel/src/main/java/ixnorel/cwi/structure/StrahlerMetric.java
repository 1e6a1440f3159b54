package ixnorel.cwi.structure;

import java.util.Iterator;

/**
 * The Strahler number of a node of a directed acyclic graph: 1 for a node
 * without successors; otherwise the greatest number among its successors, plus
 * one when two or more successors hold that greatest number. Other elements
 * get null.
 */
public class StrahlerMetric extends Metric {
	public static final String Name = "Strahler";

	public StrahlerMetric(Element element, Graph graph) {
		super(element, graph);
	}

	public String getName() {
		return Name;
	}

	protected MetricValue calculateValue() {
		if (!(element instanceof Node))
			return null;
		double greatest = 0;
		int times = 0;
		for (Iterator iter = ((Node) element).getSuccessors(graph); iter.hasNext();) {
			double s = ((Node) iter.next()).getOrMakeMetric(Name, graph).getOrCalculateValue().magnitude();
			if (s > greatest) {
				greatest = s;
				times = 1;
			} else if (s == greatest)
				times++;
		}
		metricValue = new MetricDouble(times == 0 ? 1 : times > 1 ? greatest + 1 : greatest);
		return metricValue;
	}
}
