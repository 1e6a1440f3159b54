package ixnorel.cwi.structure;

import ixnorel.cwi.framework.Expression;
import ixnorel.cwi.util.Debug;

/** Tree impurity of a graph, computed from its numbers of edges and nodes.
 */
public class TreeImpurity extends Metric {

	private static Debug s_debug = new Debug("TreeImpurity");
	
	/** The name of this type of Metric. */
    public static final String Name = "Tree Impurity Metric";

	public TreeImpurity(){
		super();
	}

	public TreeImpurity(Element element, Graph graph){
		super(element, graph);
	}

    /** Sets the requirements and the list of properties the
     * Metric needs to compute. This Metric has no requirements.
	 * @return Expression
	 */
	public Expression setRequirements() {
		Expression requirements = new Expression();
		return requirements;
	}

	/**
	 * Get name of metric
	 * @see ixnorel.cwi.structure.Metric#getName()
	 */
	public String getName() {
		return Name;
	}

	/**
	 * Get label of metric
	 * @return String
	 */
	public static String getLabel(){
		return Name;
	}

	/**
	 * Calculate Value of Tree Impurity Metric
	 * here returns 2(c-(v-1)) / (v - 1)(v - 2); c = Number of edges, v = Number of nodes
	 * @see ixnorel.cwi.structure.Metric#calculateValue()
	 */
	public MetricValue calculateValue() {
    	if (element instanceof Graph) {
			// Compute 2(c-(v-1)) / (v - 1)(v - 2), and make it a metric value
			// c is the number of edges
			// v is the number of nodes
			int nodes = ((Graph)element).getNumberOfNodes();
			int edges = ((Graph)element).getNumberOfEdges();
			// This is 0 for a tree. 5 nodes with 6 edges give 2*2/(4*3), about 0.33, and 5 nodes
			// with 10 edges give 1. With 1 or 2 nodes the divisor is 0 and, since the numerator is
			// a double, the result is infinite or NaN, not an exception.
			double impurityMeasure = 2.0 * (edges - (nodes - 1)) / ((nodes - 1) * (nodes - 2));
			metricValue = new MetricDouble();
			metricValue.setValue(new MetricDouble(impurityMeasure));
			return metricValue; 
    	} else {
    		// Only graphs have this metric; other elements yield null.
    		return null;
    	}
	}

	/**
	 * Update Global Statistics
	 * @see ixnorel.cwi.structure.Metric#calculateGlobally()
	 */
	public void calculateGlobally() {
		Metric graphMetric = graph.getOrMakeMetric(this.getName(), graph);
		graph.updateStatistics(graphMetric);
	}
}
