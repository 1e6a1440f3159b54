/*
 * Drives a Java2DView with edit messages on the chain a>b>c laid out by ReingoldTilford. After
 * each edit, undo and redo it checks the layout or the element properties. setUp sets which
 * message kinds History stores, before any edit, since only stored edits are undone. Helpers build
 * pick data tied to the test's layout, and move messages from a node's current coordinates. Later
 * tests cover bundles, a delete handed to a GraphManager, the selection actions, and when the
 * history drops or clears entries.
 */
package ixnorel.cwi.view;

import static ixnorel.cwi.structure.GraphTest.edge;
import static ixnorel.cwi.structure.GraphTest.node;

import java.util.Arrays;

import ixnorel.cwi.framework.IxnorelMessage;
import ixnorel.cwi.framework.edit.AddDeleteMessage;
import ixnorel.cwi.framework.edit.ColourMessage;
import ixnorel.cwi.framework.edit.EditBundleMessage;
import ixnorel.cwi.framework.edit.EditMessage;
import ixnorel.cwi.framework.edit.EndOfBundleMessage;
import ixnorel.cwi.framework.edit.HistoryActionMessage;
import ixnorel.cwi.framework.edit.MoveMessage;
import ixnorel.cwi.framework.edit.OpenCloseMessage;
import ixnorel.cwi.framework.edit.ResizeMessage;
import ixnorel.cwi.framework.edit.SelectionMessage;
import ixnorel.cwi.layout.Coordinates;
import ixnorel.cwi.layout.Layout;
import ixnorel.cwi.layout.ReingoldTilford;
import ixnorel.cwi.structure.Element;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.GraphManager;
import ixnorel.cwi.structure.Node;
import ixnorel.cwi.util.PickData;
import ixnorel.cwi.util.Vector3D;
import ixnorel.cwi.view.draw.java2D.Java2DView;
import junit.framework.TestCase;

/** Each edit message applied through a view and undone through its inverse; the history's rules. */
public class ViewTest extends TestCase {

	private View view = new Java2DView();
	private Graph g = new Graph();
	private Node a = node(g, "a"), b = node(g, "b"), c = node(g, "c");
	private Layout layout = new ReingoldTilford();

	protected void setUp() {
		// The storable set is static, so it is set again before every test; testHistoryRules
		// narrows it to move and select.
		History.determineStorableEditMessages("add/delete;edit-bundle;move;open/close;select;resize");
		History.markAsStorable(ColourMessage.class.getName());
		edge(g, a, b);
		edge(g, b, c);
		// Positions the chain so that x() and the move snapshots have coordinates to read.
		layout.position(g, null);
	}

	private void history(int action) {
		view.handleHistoryActionMessage(new HistoryActionMessage(this, null, action));
	}

	/**
	 * Each pick carries the test's layout, so messages built from it act on that layout.
	 */
	private PickData pick(Element... elements) {
		PickData pd = PickData.fromElementArray(elements);
		pd.theLayout = layout;
		return pd;
	}

	/**
	 * Snapshots the node's coordinates, then applies a shift of dx along x. testMoveUndoRedo shows
	 * the view moves b by exactly dx, and undo returns it to the snapshot.
	 */
	private MoveMessage move(Node node, double dx) {
		MoveMessage mm = new MoveMessage(this, null);
		mm.setLayout(layout);
		mm.currentCoordinateSnapshot(node);
		mm.applyDelta(new Vector3D(dx, 0));
		return mm;
	}

	private double x(Node node) {
		return layout.getCoordinates(node, g).getX();
	}

	public void testMoveUndoRedo() {
		double x = x(b);
		view.handleEditMessage(move(b, 5));
		assertEquals(x + 5, x(b));
		history(HistoryActionMessage.ACTION_UNDO);
		assertEquals(x, x(b));
		history(HistoryActionMessage.ACTION_REDO);
		assertEquals(x + 5, x(b));
	}

	public void testResizeAndOpenCloseUndo() {
		view.handleEditMessage(new ResizeMessage(this, pick(a), 2));
		// Resizing by 2 takes the width from 0.1, which the last undo restores, to 0.2.
		assertEquals(0.2, layout.getSize(a, g).getWidth(), 1e-9);
		view.handleEditMessage(new OpenCloseMessage(this, pick(b), true));
		assertTrue(layout.isPropertyTrue("Opened", b));
		// Undo works backwards: the open/close is reverted first, the resize second.
		history(HistoryActionMessage.ACTION_UNDO);
		assertFalse(layout.isPropertyTrue("Opened", b));
		history(HistoryActionMessage.ACTION_UNDO);
		assertEquals(0.1, layout.getSize(a, g).getWidth(), 1e-9);
	}

	/** Each element gets its own colour back. */
	public void testColourUndo() {
		a.setProperty("colour", "blue");
		view.handleEditMessage(new ColourMessage(this, pick(a, b), "red"));
		assertEquals("red", a.getProperty("colour"));
		assertEquals("red", b.getProperty("colour"));
		history(HistoryActionMessage.ACTION_UNDO);
		// b had no colour before, so its undo leaves it null rather than a's blue.
		assertEquals("blue", a.getProperty("colour"));
		assertNull(b.getProperty("colour"));
	}

	public void testBundleUndoneInOneStep() {
		double x = x(c);
		EditBundleMessage bundle = new EditBundleMessage(this, g);
		bundle.addMessage(move(c, 3));
		bundle.addMessage(new ColourMessage(this, pick(c), "green"));
		view.handleEditMessage(bundle);
		// The selection is its own history entry after the bundle, so it takes two undos to reach
		// the bundle.
		view.handleEditMessage(new SelectionMessage(this, pick(a)));
		history(HistoryActionMessage.ACTION_UNDO);
		history(HistoryActionMessage.ACTION_UNDO);
		assertEquals(x, x(c));
		assertNull(c.getProperty("colour"));
		// The bundle's inverse ends with an EndOfBundleMessage for g, and its first message
		// reports isFinal false.
		IxnorelMessage[] inverse = bundle.getInverse();
		EndOfBundleMessage end = (EndOfBundleMessage) inverse[inverse.length - 1];
		assertSame(g, end.getGraph());
		assertFalse(((EditMessage) inverse[0]).isFinal());
		history(HistoryActionMessage.ACTION_REDO);
		assertEquals(x + 3, x(c));
		assertEquals("green", c.getProperty("colour"));
	}

	/** A nested bundle's inverse keeps its own order, its end marker last. */
	public void testNestedBundleUndo() {
		EditBundleMessage inner = new EditBundleMessage(this, g);
		inner.addMessage(new ColourMessage(this, pick(a), "red"));
		inner.addMessage(new ColourMessage(this, pick(a), "blue"));
		EditBundleMessage outer = new EditBundleMessage(this, g);
		outer.addMessage(inner);
		// Undo must revert blue before red. Red to null comes last and leaves a uncoloured; the
		// other order would end on red.
		view.handleEditMessage(outer);
		history(HistoryActionMessage.ACTION_UNDO);
		assertNull(a.getProperty("colour"));
	}

	public void testMoveInversePicksMovedNode() {
		// The inverse of a move picks the moved node, here b alone.
		MoveMessage inverse = (MoveMessage) move(b, 5).getInverse()[0];
		assertEquals("[b]", Arrays.asList(inverse.getPickData().toElementArray()).toString());
	}

	/** A delete reaches the graph manager; its undo brings the node's edges back. */
	public void testDeleteRoutedAndUndone() {
		view.addAddDeleteMessageHandler(new GraphManager());
		AddDeleteMessage delete = new AddDeleteMessage(this, pick(b), AddDeleteMessage.ACTION_DELETE);
		delete.setGraph(g);
		view.handleEditMessage(delete);
		assertEquals(2, g.getNumberOfNodes());
		assertEquals(0, g.getNumberOfEdges());
		// The pick data now holds three elements instead of b alone. The undo below brings back
		// both removed edges, with b again leading to c.
		assertEquals(3, delete.getPickData().toElementArray().length);
		history(HistoryActionMessage.ACTION_UNDO);
		assertEquals(3, g.getNumberOfNodes());
		assertEquals(2, g.getNumberOfEdges());
		assertSame(c, b.getSuccessors(g).next());
	}

	private String selected() {
		return Arrays.asList(view.getSelection().getGraph().toElementArray()).toString();
	}

	public void testSelectionRules() {
		view.handleEditMessage(new SelectionMessage(this, pick(a, b)));
		// Toggling flips each picked node: b leaves and c joins, so [a, b] becomes [a, c].
		view.handleEditMessage(new SelectionMessage(this, pick(b, c), SelectionMessage.ACTION_TOGGLE, false));
		assertEquals("[a, c]", selected());
		// This adds b after a and c, giving [a, c, b]; the next message removes a, giving [c, b].
		view.handleEditMessage(new SelectionMessage(this, pick(b), true, true));
		view.handleEditMessage(new SelectionMessage(this, pick(a), false));
		assertEquals("[c, b]", selected());
		// A plain selection replaces the whole set with b.
		view.handleEditMessage(new SelectionMessage(this, pick(b)));
		assertEquals("[b]", selected());
		// With validation, an edit that changes nothing is dropped, and not recorded.
		EditMessage latest = view.getHistory().getLatest();
		// a is already unselected, so removing it changes nothing.
		view.handleEditMessage(new SelectionMessage(this, pick(a), false));
		assertSame(latest, view.getHistory().getLatest());
		// Undo reverts the replace and restores [c, b].
		history(HistoryActionMessage.ACTION_UNDO);
		assertEquals("[c, b]", selected());
	}

	public void testHistoryRules() {
		History history = view.getHistory();
		// Undo and redo on an empty history do nothing and leave no latest entry.
		history(HistoryActionMessage.ACTION_UNDO);
		history(HistoryActionMessage.ACTION_REDO);
		assertNull(history.getLatest());
		// With only move and select stored, the resize below still takes effect but is not
		// recorded.
		History.determineStorableEditMessages("move;select");
		view.handleEditMessage(new ResizeMessage(this, pick(a), 2));
		assertEquals(0.2, layout.getSize(a, g).getWidth(), 1e-9);
		assertNull(history.getLatest());
		double x = x(a);
		view.handleEditMessage(move(a, 1));
		view.handleEditMessage(move(a, 2));
		// Undo reverts the move by 2, leaving a at x + 1.
		history(HistoryActionMessage.ACTION_UNDO);
		// A new edit after an undo drops what could have been redone.
		MoveMessage moveB = move(b, 2);
		view.handleEditMessage(moveB);
		// The first redo restores moveB. The second finds nothing, since the move by 2 on a was
		// dropped, so a stays at x + 1.
		history(HistoryActionMessage.ACTION_UNDO);
		history(HistoryActionMessage.ACTION_REDO);
		history(HistoryActionMessage.ACTION_REDO);
		assertSame(moveB, history.getLatest());
		assertEquals(x + 1, x(a));
		history(HistoryActionMessage.ACTION_CLEAR);
		assertNull(history.getLatest());
	}
}
