package ixnorel.cwi.util;

import Jama.Matrix;

/** Comparisons of Jama matrices whose entries are computed doubles. */
public class MatrixHelper {

	/** Entries closer than this are equal. */
	public static final double EPSILON = 1e-9;

	public static boolean equalEntries(double a, double b) {
		return Math.abs(a - b) < EPSILON;
	}

	/** True when both matrices have the same dimensions and equal entries. */
	public static boolean identical(Matrix a, Matrix b) {
		if (a.getRowDimension() != b.getRowDimension()
			|| a.getColumnDimension() != b.getColumnDimension())
			return false;
		for (int i = 0; i < a.getRowDimension(); i++)
			for (int j = 0; j < a.getColumnDimension(); j++)
				if (!equalEntries(a.get(i, j), b.get(i, j)))
					return false;
		return true;
	}
}
