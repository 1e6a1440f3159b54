/*
 * Checks the property table behind a graph. A module registered for one property name is handed a
 * PropertyChange whose data gives the name, the new value and the owner. Read-only, unknown and
 * wrongly typed properties each raise their own exception. ComparisonOperatorUtil compares numbers
 * of mixed types, and numbers with text, by their numeric value.
 */
package ixnorel.cwi.framework;

import java.util.ArrayList;

import junit.framework.TestCase;

import ixnorel.cwi.structure.Edge;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.Node;
import ixnorel.cwi.util.PropertyMismatch;
import ixnorel.cwi.util.ReadOnlyProperty;
import ixnorel.cwi.util.UnknownProperty;

/** The property table: its changes reach a listening module; its errors. */
public class PropertyInfoTest extends TestCase {

	/**
	 * Records each change it catches as "name=value of owner", so a test can compare the whole
	 * sequence as one string.
	 */
	public static class Listener extends Module implements PropertyChangeListener {
		ArrayList seen = new ArrayList();

		public void catchPropertyChange(PropertyChange event) {
			PropertyChangeInfo info = (PropertyChangeInfo) event.getData();
			seen.add(info.getName() + "=" + info.getNewValue() + " of " + info.getOwner());
		}
	}

	public void testChangesReachListeningModule() {
		Graph g = new Graph();
		g.setLabel("g");
		Listener l = new Listener();
		// Only NumberOfEdges is listened to, so adding the node below produces no entry; the owner
		// prints as the label "g" set above.
		g.getProperties().addPropertyChangeListener(l, "NumberOfEdges");
		g.add(new Node());
		g.add(new Edge(new Node(), new Node()));
		assertEquals("[NumberOfEdges=1 of g]", l.seen.toString());
	}

	public void testErrors() {
		Graph g = new Graph();
		g.add(new Node());
		try {
			// The count cannot be overwritten: after the throw it still reads 1, from the single
			// node added.
			g.setProperty("NumberOfNodes", Integer.valueOf(5));
			fail();
		} catch (ReadOnlyProperty e) {
		}
		assertEquals(1.0, g.getPropertyAsDouble("NumberOfNodes"));
		try {
			g.getPropertyAsDouble("weight");
			fail();
		} catch (UnknownProperty e) {
		}
		// The value is stored as the text "yes"; reading it back as a boolean raises
		// PropertyMismatch rather than converting it.
		g.setProperty("isDirected", "yes");
		try {
			g.getProperties().getPropertyAsBoolean("isDirected");
			fail();
		} catch (PropertyMismatch e) {
		}
	}

	public void testCompareIntegerWithText() {
		// Numeric comparison makes 10 greater than 9, whereas as text "10" would sort before "9".
		assertTrue(ComparisonOperatorUtil.compare(Integer.valueOf(10), "9") > 0);
	}

	public void testCompareMixedNumbers() {
		assertTrue(ComparisonOperatorUtil.compare(Double.valueOf(10), "9.5") > 0);
		assertTrue(ComparisonOperatorUtil.compare(Integer.valueOf(3), Long.valueOf(4)) < 0);
		assertEquals(0, ComparisonOperatorUtil.compare(Double.valueOf(4), Long.valueOf(4)));
	}
}
