package ixnorel.cwi.structure;

/** Strahler Flow Metric is a special case of Weighted Flow */
public class StrahlerFlowMetric extends WeightedFlowMetric {
	public static final String Name = "Strahler Flow Metric";

	public StrahlerFlowMetric() {
		super();
		// Both constructors fix the weight name to Strahler; getLabel shows it in parentheses.
		this.setWeightName("Strahler");
	}

	public StrahlerFlowMetric(Element element, Graph graph) {
		super(element, graph);
		this.setWeightName("Strahler");
	}

	public String getLabel() {
		return "Strahler / Flow Metric (" + weightName + ")";
	}
	public String getName() {
		return Name;
	}
}
