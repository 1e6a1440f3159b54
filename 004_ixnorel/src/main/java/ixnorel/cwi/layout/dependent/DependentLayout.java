package ixnorel.cwi.layout.dependent;

import ixnorel.cwi.layout.Layout;
import ixnorel.cwi.structure.Graph;

/**
 * A layout whose positions depend on other layouts' positions. A compound
 * layout clears it on its first pass, then repeats its passes until the
 * layout reports that it is complete.
 */
public abstract class DependentLayout extends Layout {

	public abstract void clearPositions(Graph graph);

	public abstract boolean isComplete();
}
