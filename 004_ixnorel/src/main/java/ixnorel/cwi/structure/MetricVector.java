package ixnorel.cwi.structure;

import java.util.Arrays;

/** A metric value that is a vector of numbers; its magnitude is its euclidean length. */
public class MetricVector implements MetricValue {

	private double[] values;

	/** The zero vector of the given size. */
	public MetricVector(int size) {
		values = new double[size];
	}

	/** Holds the given array itself. */
	public MetricVector(double[] values) {
		this.values = values;
	}

	/** Adds the other vector entry by entry. */
	public void add(MetricValue other) {
		double[] o = (double[]) other.getValue();
		for (int i = 0; i < values.length; i++)
			values[i] += o[i];
	}

	public void multiply(double scalar) {
		for (int i = 0; i < values.length; i++)
			values[i] *= scalar;
	}

	public boolean greaterThan(MetricValue other) {
		return magnitude() > other.magnitude();
	}

	public void max(MetricValue other) {
		if (other.magnitude() > magnitude())
			setValue(other);
	}

	public void min(MetricValue other) {
		if (other.magnitude() < magnitude())
			setValue(other);
	}

	public double magnitude() {
		double sum = 0;
		for (int i = 0; i < values.length; i++)
			sum += values[i] * values[i];
		return Math.sqrt(sum);
	}

	/** The array this value holds, not a copy: writing into it changes the value. */
	public Object getValue() {
		return values;
	}

	/** Copies the other vector's entries. */
	public void setValue(MetricValue other) {
		values = ((double[]) other.getValue()).clone();
	}

	public Object clone() {
		return new MetricVector(values.clone());
	}

	public String toString() {
		return Arrays.toString(values);
	}
}
