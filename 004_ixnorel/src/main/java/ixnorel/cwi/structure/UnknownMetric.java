package ixnorel.cwi.structure;

import ixnorel.cwi.util.IxnorelException;

/** An exception thrown when an unknown metric query is received. */
public class UnknownMetric extends IxnorelException {

	/**
	 * Thrown for unrecognised metric queries; both constructors defer to IxnorelException.
	 */
	public UnknownMetric() {
		super();
	}

	public UnknownMetric(String s) {
		super(s);
	}
}
