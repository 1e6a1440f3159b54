package ixnorel.cwi.view;

import java.util.ArrayList;
import java.util.Iterator;

import ixnorel.cwi.framework.IxnorelMessageHandler;
import ixnorel.cwi.framework.Module;
import ixnorel.cwi.framework.TargetControl;
import ixnorel.cwi.framework.edit.AddDeleteMessage;
import ixnorel.cwi.framework.edit.AddDeleteMessageHandler;
import ixnorel.cwi.framework.edit.ColourMessage;
import ixnorel.cwi.framework.edit.EditBundleMessage;
import ixnorel.cwi.framework.edit.EditMessage;
import ixnorel.cwi.framework.edit.EditMessageHandler;
import ixnorel.cwi.framework.edit.HistoryActionMessage;
import ixnorel.cwi.framework.edit.HistoryActionMessageHandler;
import ixnorel.cwi.framework.edit.MoveMessage;
import ixnorel.cwi.framework.edit.NoChangeException;
import ixnorel.cwi.framework.edit.OpenCloseMessage;
import ixnorel.cwi.framework.edit.ResizeMessage;
import ixnorel.cwi.framework.edit.SelectionMessage;
import ixnorel.cwi.framework.edit.SelectionMessageHandler;
import ixnorel.cwi.layout.Layout;
import ixnorel.cwi.layout.NodeSize;
import ixnorel.cwi.structure.Element;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.Node;
import ixnorel.cwi.util.Debug;
import ixnorel.cwi.util.DebugConstants;
import ixnorel.cwi.util.PickData;

/**
 * The module that applies edit messages for a drawn graph, and records them
 * in its History (unless told not to) so that they can be undone and redone.
 * A selection message changes its Selection; a move, a resize or an
 * open/close message the layout it names (a resize or open/close through its
 * PickData); a colour message the "colour" property of its elements; a bundle
 * applies its messages in turn. Add/delete messages go to the registered
 * AddDeleteMessageHandlers, such as a GraphManager. Subclasses draw.
 */
public abstract class View extends Module implements EditMessageHandler,
		SelectionMessageHandler, HistoryActionMessageHandler, DebugConstants {

	private static Debug s_debug = new Debug("View");

	/** When on, a selection message that would change nothing is neither applied nor recorded. */
	public boolean validationOn = true;

	private History history = new History(this);
	private Selection selection = new Selection();
	private Router router = new Router();

	/** Sends each message to the handlers registered for its class. */
	private static class Router extends TargetControl {
		void add(IxnorelMessageHandler h, Class messageClass) {
			addMessageHandler(h, messageClass.getName());
		}
	}

	public History getHistory() {
		return history;
	}

	public Selection getSelection() {
		return selection;
	}

	public void addAddDeleteMessageHandler(AddDeleteMessageHandler h) {
		router.add(h, AddDeleteMessage.class);
	}

	public void handleEditMessage(EditMessage m) {
		handleEditMessage(m, true);
	}

	/** Applies m, then records it in the history when store is true (and m is storable). */
	public void handleEditMessage(EditMessage m, boolean store) {
		try {
			apply(m);
		} catch (NoChangeException e) {
			s_debug.log(1, "handleEditMessage()", "No change: " + m);
			return;
		}
		if (store)
			history.handleEditMessage(m);
	}

	public void handleSelectionMessage(SelectionMessage m) {
		handleEditMessage(m);
	}

	/** Undo, redo or clear; with nothing to undo or redo, nothing changes. */
	public void handleHistoryActionMessage(HistoryActionMessage m) {
		try {
			history.handleHistoryActionMessage(m);
		} catch (NoChangeException e) {
			s_debug.log(1, "handleHistoryActionMessage()", "Nothing to undo or redo");
		}
	}

	private void apply(EditMessage m) {
		if (m instanceof EditBundleMessage) {
			for (Iterator iter = ((EditBundleMessage) m).getMessages().iterator(); iter.hasNext();)
				apply((EditMessage) iter.next());
		} else if (m instanceof AddDeleteMessage) {
			router.sendMessage(m);
		} else if (m instanceof SelectionMessage) {
			select((SelectionMessage) m);
		} else if (m instanceof MoveMessage) {
			MoveMessage mm = (MoveMessage) m;
			Layout layout = mm.getLayout();
			for (Iterator iter = mm.getNodeIterator(); iter.hasNext();) {
				Node node = (Node) iter.next();
				if (mm.getNewCoordinates(node) != null)
					layout.setCoordinates(node, layout.getGraph(), mm.getNewCoordinates(node));
			}
		} else if (m instanceof ResizeMessage) {
			PickData pd = ((ResizeMessage) m).getPickData();
			double multiplier = ((ResizeMessage) m).getMultiplier();
			Element[] elements = pd.toElementArray();
			for (int i = 0; i < elements.length; i++) {
				if (!(elements[i] instanceof Node))
					continue;
				Graph g = pd.theLayout.getGraph();
				NodeSize size = pd.theLayout.getSize((Node) elements[i], g);
				pd.theLayout.setSize((Node) elements[i], g,
					size.getWidth() * multiplier, size.getHeight() * multiplier);
			}
		} else if (m instanceof ColourMessage) {
			ColourMessage cm = (ColourMessage) m;
			Element[] elements = cm.getPickData().toElementArray();
			for (int i = 0; i < elements.length; i++) {
				cm.setOldColour(elements[i], (String) elements[i].getProperty("colour"));
				elements[i].setProperty("colour", cm.getColour());
			}
		} else if (m instanceof OpenCloseMessage) {
			OpenCloseMessage ocm = (OpenCloseMessage) m;
			Element[] elements = ocm.getPickData().toElementArray();
			for (int i = 0; i < elements.length; i++)
				ocm.getPickData().theLayout.setProperty("Opened", elements[i],
					Boolean.valueOf(ocm.isOpening()));
		}
		// An EndOfBundleMessage only marks the end of a bundle's inverse.
	}

	/**
	 * Select replaces the selection (adds to it with append), unselect
	 * removes, toggle flips each element. The message keeps the selection as
	 * it was, for its inverse.
	 */
	private void select(SelectionMessage m) {
		int action = m.getAction();
		if (validationOn && (action == SelectionMessage.ACTION_UNSELECT
				|| action == SelectionMessage.ACTION_SELECT && m.getAppend())) {
			ArrayList unchanged = new ArrayList();
			Element[] picked = m.getPickData().toElementArray();
			for (int i = 0; i < picked.length; i++)
				if (selection.isSelected(picked[i]) == (action == SelectionMessage.ACTION_SELECT))
					unchanged.add(picked[i]);
			m.discardUnchangedElements(unchanged);
		}
		Graph previous = new Graph();
		Element[] selected = selection.getGraph().toElementArray();
		for (int i = 0; i < selected.length; i++)
			previous.add(selected[i]);
		m.setPreviousSelection(previous);
		if (action == SelectionMessage.ACTION_SELECT && !m.getAppend())
			selection.unselectAll();
		Element[] picked = m.getPickData().toElementArray();
		for (int i = 0; i < picked.length; i++) {
			if (action == SelectionMessage.ACTION_UNSELECT
					|| action == SelectionMessage.ACTION_TOGGLE && selection.isSelected(picked[i]))
				selection.unselect(picked[i]);
			else
				selection.select(picked[i]);
		}
	}
}
