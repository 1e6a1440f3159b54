package ixnorel.cwi.structure;

import ixnorel.cwi.framework.Expression;
import ixnorel.cwi.util.Debug;

/**
 * System Design Measure
 * c - n + 1
 * c is the number of edges
 * n is the number of nodes
 * 
 */
public class SystemDesign extends Metric {

	private static Debug s_debug = new Debug("SystemDesign");
	/** The name of this type of Metric. */
    public static final String Name = "System Design Measure";

	public SystemDesign(){
		super();
	}

	public SystemDesign(Element element, Graph graph){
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
	 * Calculate Value of System Design Measure
	 * here returns "c - n + 1"; c = Number of edges, n = Number of nodes
	 * @see ixnorel.cwi.structure.Metric#calculateValue()
	 */
	public MetricValue calculateValue() {
    	if (element instanceof Graph) {
			// Compute (c - (n - 1)), and make it a metric value
			int nodes = ((Graph)element).getNumberOfNodes();
			int edges = ((Graph)element).getNumberOfEdges();
			// This is zero for a tree. 5 nodes and 4 edges give 0; 5 nodes and 6 edges give 2. The
			// cast comes first, so the sum is done in double.
			double impurityMeasure = (double) edges - nodes + 1;
			metricValue = new MetricDouble();
			metricValue.setValue(new MetricDouble(impurityMeasure));
			return metricValue; 
    	} else {
    		// Only graphs have this measure; any other element yields null.
    		return null;
    	}
	}
	
	/**
	 * Updates the global statistics of the graph with this metric.
	 * @see ixnorel.cwi.structure.Metric#calculateGlobally()
	 */
	public void calculateGlobally() {
		// Fetches or creates the graph's own instance of this metric by name before updating
		// statistics.
		Metric graphMetric = graph.getOrMakeMetric(this.getName(), graph);
		graph.updateStatistics(graphMetric);
	}
	
}
