package ixnorel.cwi.structure;

/** The value of a metric: a number, a vector or a set, with its magnitude. */
public interface MetricValue {

	/** Adds the other value to this one. */
	void add(MetricValue other);

	/** Multiplies this value by a constant. */
	void multiply(double scalar);

	boolean greaterThan(MetricValue other);

	/** Sets this value to the larger of itself and the other. */
	void max(MetricValue other);

	/** Sets this value to the smaller of itself and the other. */
	void min(MetricValue other);

	/** The size of this value, by which values are compared. */
	double magnitude();

	Object getValue();

	/** Makes this value equal to the other. */
	void setValue(MetricValue value);

	Object clone();
}
