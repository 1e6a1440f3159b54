package ixnorel.cwi.structure;

/** This metric value is a set.
 */
public class SetValuedMetric implements MetricValue {
	/**
	 * Always a set owned by this metric: the constructors and setValue build a new set object, but
	 * getValue hands out this one for direct change.
	 */
	protected OrderedSet set;


	public SetValuedMetric() {
		set = new OrderedSet();
	}

	/**
	 * Copies the elements, so later changes to the caller's set do not reach this metric.
	 */
	public SetValuedMetric(OrderedSet set) {
		this.set = new OrderedSet();
		this.set.addAll(set);
	}
	

	/** Adds the metric value to this metric value */
	public void add(MetricValue otherMetric) {
		OrderedSet otherSet = (OrderedSet)((OrderedSet)otherMetric.getValue()).clone();
		set.addAll(otherSet);
	}

	/** Subtracts the metric value from this metric value */
	public void subtract(MetricValue otherMetric) {
		this.set.removeAll((OrderedSet)otherMetric.getValue());
	}

	/** Multiplies this metric value by a constant */
	public void multiply(double scalar) {
		// undefined
	}

	/** Compares this metric value to an object. */
	public int compareTo(Object o) {
		return 0;		// this method is NOT implemented 
	}

	/** Compares this metric value to a SetValuedMetric. */
	public boolean equals(MetricValue otherMetric) {
		// Compares contents. The other value must be an OrderedSet, or the cast throws.
		return this.set.equals((OrderedSet)otherMetric.getValue());
	}
	
	/** Compares this metric value to a SetValuedMetric. */
	public boolean greaterThan(MetricValue otherMetric) {
		// Ordering looks at sizes only: {a,b} and {c,d} are neither greater nor less than each
		// other, yet they are not equal.
		return this.set.size() > ((OrderedSet)otherMetric.getValue()).size();
	}

	/** Compares this metric value to a SetValuedMetric. */
	public boolean lessThan(MetricValue otherMetric) {
		return this.set.size() < ((OrderedSet)otherMetric.getValue()).size();
	}

	/** Sets this metric value to the largest of itself and another metricValue */
	public void max(MetricValue otherMetric) {
		// Ties keep the current set.
		if (this.magnitude() < otherMetric.magnitude())
			this.setValue(otherMetric);
	}

	/** Sets this metric value to the smallest of itself and another metricValue */
	public void min(MetricValue otherMetric) {
		if (this.magnitude() > otherMetric.magnitude())
			this.setValue(otherMetric);
	}

	/** Returns the magnitude of this metricvalue (size of set in this case)
	 * Used with min and max.
	 */
	public double magnitude() {
		return this.set.size();
	}

	/** Returns the value of this Metric object. */
	public Object getValue() {
		return this.set;
	}

	/** Assigns the Set value of another MetricValue object to this
	 * MetricValue object.
	 */
	public void setValue(MetricValue value) {
		this.set = (OrderedSet)((OrderedSet)value.getValue()).clone();
	}

	/** Creates a new copy of this MetricValue */
	public Object clone() {
		SetValuedMetric svm = new SetValuedMetric();
		svm.setValue(this);
		return svm;
	}

}
