/*
 * Signals that a requested metric visualisation scheme is unknown; it adds nothing to
 * IxnorelException except two constructors that pass an optional detail message up.
 */
package ixnorel.cwi.view.metrics;

import ixnorel.cwi.util.IxnorelException;

/**
 * This exception can be thrown when trying to get a Metric Visuals iterator for
 * a metric visual scheme that is not known.
 * 
 */
public class UnknownMetricVisuals extends IxnorelException {
	/**
	 * Creates an unknown metric visuals exception, with no detail message.
	 * 
	 */
	public UnknownMetricVisuals() {
	}

	/**
	 * Creates an unknown metric visuals exception, with the given detail
	 * message.
	 * 
	 * @param message
	 *            The detailed message describing the cause of the unknown
	 *            metric visuals exception.
	 */
	public UnknownMetricVisuals(String message) {
		super(message);
	}
}
