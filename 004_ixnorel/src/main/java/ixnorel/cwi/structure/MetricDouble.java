/*
 * Holds one double as both its value and its magnitude; each operation taking another MetricValue
 * reads only that value's magnitude, so a vector counts by its euclidean length.
 */
package ixnorel.cwi.structure;

/** A metric value that is one number. */
public class MetricDouble implements MetricValue {

	private double value;

	public MetricDouble() {
	}

	public MetricDouble(double value) {
		this.value = value;
	}

	public void add(MetricValue other) {
		value += other.magnitude();
	}

	public void multiply(double scalar) {
		value *= scalar;
	}

	public boolean greaterThan(MetricValue other) {
		return value > other.magnitude();
	}

	public void max(MetricValue other) {
		value = Math.max(value, other.magnitude());
	}

	public void min(MetricValue other) {
		value = Math.min(value, other.magnitude());
	}

	public double magnitude() {
		return value;
	}

	/** A Double. */
	public Object getValue() {
		return Double.valueOf(value);
	}

	/**
	 * Only the other's magnitude is taken, so setting from the vector (3, 4) gives 5.0.
	 */
	public void setValue(MetricValue other) {
		value = other.magnitude();
	}

	public Object clone() {
		return new MetricDouble(value);
	}

	public String toString() {
		return String.valueOf(value);
	}
}
