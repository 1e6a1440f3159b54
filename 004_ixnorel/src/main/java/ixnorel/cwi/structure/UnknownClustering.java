package ixnorel.cwi.structure;

import ixnorel.cwi.util.IxnorelException;

/** An exception thrown when an unknown clustering query is received. */
public class UnknownClustering extends IxnorelException {

	/**
	 * Thrown for unrecognised clustering queries; both constructors defer to IxnorelException.
	 */
	public UnknownClustering() {
		super();
	}

	public UnknownClustering(String s) {
		super(s);
	}
}
