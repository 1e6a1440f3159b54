package ixnorel.cwi.structure;

import java.util.Iterator;

import ixnorel.cwi.framework.Expression;
import ixnorel.cwi.framework.PropertyInfo;

/** Metric which is the set of edges going above the node in the diagram.
 * Metric only makes sense on an acyclic directed graph.
 */
public class UpperConnectSetMetric extends Metric {

	/** The name of this type of Metric. */
    public static final String Name = "Upper Connect Set Metric";

	public UpperConnectSetMetric() {
		super();
	}

	public UpperConnectSetMetric(Element element, Graph graph) {
		super(element, graph);
	}

	/** Sets the requirements of this metric. */
	public Expression setRequirements() {
		Expression requirements = Expression.addRequirement(null, "isAcyclic", Boolean.TRUE);
		requirements = Expression.addRequirement(requirements, "isDirected", Boolean.TRUE);
		return requirements;
	}

	/** Returns the name of this Metric.
	 * @return The name of this Metric.
	 */
	public String getName() {
		return Name;
	}

	/** Returns the label of this Metric.
	 * @return The label of this Metric.
	 */
	public static String getLabel() {
		return "Number of edges above node (in dag)";
	}

	/** Sets the metricValue field. */
	protected MetricValue calculateValue() {
		if (element instanceof Node) {
	    	// The set is this node's incoming edges plus, recursively, every predecessor's set.
	    	// For R→A→B, B gets {R→A, A→B}. This recursion is the reason for the isAcyclic
	    	// requirement.
	    	if (((Node)element).getIncomingDegree(graph) != 0) {
				OrderedSet set = ((Node)element).getIncomingEdgeSet(graph);
				if (set == null) {
					set = new OrderedSet();
				}
				metricValue = new SetValuedMetric(set);
				//see who points to me
	    		Iterator predecessors = ((Node)element).getPredecessors(graph);
	    		while (predecessors.hasNext() == true) {
	    			Node pred = (Node)predecessors.next();
		    		Metric predMetric = pred.getOrMakeMetric(getName(), graph); //for the clipped graph
		    		// add merges a copy of the predecessor's set into this one.
		    		metricValue.add(predMetric.getOrCalculateValue());
	    		}
	    	} else {	// Node is a root node if incoming degree is 0
	    		metricValue = new SetValuedMetric(new OrderedSet());
	    	}
	    	return metricValue;
		} else {
	    	return null;
		}
	}

	/** Returns the probability that the indicated value can be found on
	 * a Node, using a density curve chosen by the edge density of the graph.
	 * @param x the value of the metric for the Node
	 * @param graph the graph
	 * @param requirements the grouping of the Metrics
	 */
	public double density(double x, Graph graph, PropertyInfo requirements) {
		GraphStatistics graphStatistics = this.graph.getOrMakeGraphStatistics(getName());
		double maxMagnitude = graphStatistics.getMax().magnitude();
		double minMagnitude = graphStatistics.getMin().magnitude();
		// Clamps x to the observed [min, max] magnitude range and scales by max, so y lies between
		// min/max and 1. A max of 0 makes it NaN or infinite.
		double y = Math.max(Math.min(x,maxMagnitude),minMagnitude) / maxMagnitude;
		
		// Whole-number division of the counts: 7 edges over 3 nodes gives 2, which picks the
		// second curve.
		double edgeDensity = this.graph.getNumberOfEdges() / this.graph.getNumberOfNodes();
		
		// Sparser graphs use the exponential curves and denser ones the square roots. Each branch
		// must stay paired with its inverse in inverseDensity.
		if(edgeDensity < 2){
			return 1 - Math.exp(-4 * (y + 0.2 ));
		}
		else if(edgeDensity < 3){
			return 1 - Math.exp(-3 * (y + 0.15));
		}
		else if(edgeDensity < 4){
			return Math.sqrt(1.4 * y);
		}
		else if(edgeDensity < 5){
			return Math.sqrt(1.3 * y);
		}
		else{
			return Math.sqrt(1.2 * y);
		}
	}

	public double inverseDensity(double prob, Graph graph, PropertyInfo requirements) {
		GraphStatistics graphStatistics = this.graph.getOrMakeGraphStatistics(getName());
		double maxMagnitude = graphStatistics.getMax().magnitude();
		
		double edgeDensity = this.graph.getNumberOfEdges() / this.graph.getNumberOfNodes();
		
		if(edgeDensity < 2){
			// Inverse of the matching density branch: from p = 1 - exp(-4(y + 0.2)), y = ln(1 -
			// p)/-4 - 0.2, scaled back by the maximum as density divided by it.
			return ((Math.log(1-prob)/-4)-0.2) * maxMagnitude;
		}
		else if(edgeDensity < 3){
			return ((Math.log(1-prob)/-3)-0.15) * maxMagnitude;
		}
		else if(edgeDensity < 4){
			return ((prob*prob)/1.4) * maxMagnitude;
		}
		else if(edgeDensity < 5){
			return ((prob*prob)/1.3) * maxMagnitude;
		}
		else{
			return ((prob*prob)/1.2) * maxMagnitude;
		}
	}
	
	/**
	 * This DOI function normalizes the density of the value against the
	 * densities at the minimum and maximum metric values, relative to the
	 * density at the mean.
	 */
	public double DOI(double x, Graph graph, PropertyInfo requirements) {
		GraphStatistics graphStatistics = this.graph.getOrMakeGraphStatistics(getName());
		double maxMagnitude = graphStatistics.getMax().magnitude();
		double minMagnitude = graphStatistics.getMin().magnitude();
		double y = Math.max(Math.min(x,maxMagnitude),minMagnitude);
		
		double toCompareMag = 0;
		double standardDeviation = 0;
		double toMax = maxMagnitude;
		double toMin = 0;
		
		double edgeDensity = this.graph.getNumberOfEdges() / this.graph.getNumberOfNodes();
		
		if(edgeDensity < 2){
			toCompareMag = Math.exp(-0.8) / 4;
			standardDeviation = Math.sqrt(Math.exp(-0.8) / 4);
		}
		else if(edgeDensity < 3){
			toCompareMag = Math.exp(-0.45) / 3;
			standardDeviation = Math.sqrt(Math.exp(-0.45) / 3);
		}
		else if(edgeDensity < 4){
			toCompareMag = Math.sqrt(1.4) / 3;
			standardDeviation = Math.sqrt(1.4) / 5;
		}
		else if(edgeDensity < 5){
			toCompareMag = Math.sqrt(1.3) / 3;
			standardDeviation = Math.sqrt(1.3) / 5;
		}
		else{
			toCompareMag = Math.sqrt(1.2) / 3;
			standardDeviation = Math.sqrt(1.2) / 5;
		}
		
		// density scales the metric values itself. The density(toCompareMag) terms cancel, so this
		// equals (density(y) - density(0)) / (density(max) - density(0)), where density raises 0 to
		// the minimum: 0 at the minimum and 1 at the maximum.
		return normalize(density(y, graph, requirements)-density(toCompareMag, graph, requirements), density(toMin, graph, requirements)-density(toCompareMag, graph, requirements), density(toMax, graph, requirements)-density(toCompareMag, graph, requirements));
	}
	
	/**
	 * The normalize method uses the standard equation for normalizing x in a range of r1 to r2
	 */
	private double normalize(double x, double r1, double r2) {
		// Maps r1 to 0 and r2 to 1; equal bounds give NaN or infinity.
		return (x-r1) / (r2 - r1);
	}
}
