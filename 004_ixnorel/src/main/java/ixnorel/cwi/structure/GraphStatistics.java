package ixnorel.cwi.structure;

/** The least and the greatest value of one metric over the elements of a graph. */
public class GraphStatistics {

	private MetricValue min;
	private MetricValue max;

	/** Widens the range to take in value; a null value changes nothing. */
	public void update(MetricValue value) {
		if (value == null)
			return;
		if (min == null) {
			min = (MetricValue) value.clone();
			max = (MetricValue) value.clone();
		} else {
			min.min(value);
			max.max(value);
		}
	}

	/** Null until a value is met. */
	public MetricValue getMin() {
		return min;
	}

	/** Null until a value is met. */
	public MetricValue getMax() {
		return max;
	}
}
