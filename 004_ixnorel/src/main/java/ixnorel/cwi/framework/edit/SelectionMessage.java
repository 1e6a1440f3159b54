package ixnorel.cwi.framework.edit;

import java.util.ArrayList;

import ixnorel.cwi.framework.IxnorelMessage;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.util.Debug;
import ixnorel.cwi.util.DebugConstants;
import ixnorel.cwi.util.PickData;
import ixnorel.cwi.util.PickEvent;

/**
 *  This class represents a Selection operation, which selects
 *  Elements in a given Graph based on a PickData list.
 */

public class SelectionMessage
    extends EditMessage
    implements DebugConstants {

    private static Debug s_debug = new Debug("SelectionMessage");

    //
    // SelectionMessage action
    //

    public final static int ACTION_SELECT = 0;
    public final static int ACTION_TOGGLE = 1;
    public final static int ACTION_UNSELECT = 2;

    //
    // SelectionMessage state.
    //

    /**
     * Describes the selection operation this SelectionMessage should
     * perform.
     */
    private int action = ACTION_SELECT;

    /**
     * If true, the given elements (or PickData) should be appended
     * to the current selection.
     */
    private boolean append = false;

    /**
     * Snapshot of the previous selection used for generating
     * an inverse SelectionMessage.
     */
    private Graph previousSelection = new Graph();

    public
    SelectionMessage(Object source, Object data, int action, boolean append) {
        super(source, data);
        this.action = action;
        this.append = append;
    }

    public
    SelectionMessage(Object source, Object data, boolean selecting, boolean append) {
        super(source, data);
        this.action = selecting ? ACTION_SELECT : ACTION_UNSELECT;
        this.append = append;
    }

    /**
     * SelectionMessage constructor for a lone Element and its Selection
     * state.
     */
    public
    SelectionMessage(Object source, Object data, boolean selecting) {
        this(source, data, selecting, false);
    }

    /**
     * Default SelectionMessage constructor for a lone Element, which
     * selects the Element.
     */
    public
    SelectionMessage(Object source, Object data) {
        this(source, data, true);
    }

    /**
     * SelectionMessage constructor for an Element as captured by the
     * given PickEvent, as provided by a view module.
     */
    public
    SelectionMessage(PickEvent pe) {
        // pe.getData() must be a PickData, or the cast below throws ClassCastException.
        this(pe.getSource(), pe.getData(),
             pe.getToggle() ? ACTION_TOGGLE : ACTION_SELECT,
             pe.getAppend());

        // For History functions: use the PickData's Graph as the
        // SelectionMessage's Graph.

        setGraph(((PickData)pe.getData()).theGraph);
    }

    /**
     * Returns a snapshot of the previously selected Graph.  This
     * can be used to integrate an SelectionMessage into a view's
     * Undo/Redo queues.
     */
    public Graph
    getPreviousSelection() {
        return(previousSelection);
    }

    /**
     * Sets a snapshot of the previously selected Graph.  This
     * affects how an inverse SelectionMessage is generated.
     */
    public void
    setPreviousSelection(Graph previousSelection) {
        this.previousSelection = previousSelection;
    }

    /**
     * Returns an integer code describing the action this
     * SelectionMessage performs.
     */
    public int
    getAction() {
        return(action);
    }

    /**
     * Returns a boolean indicating whether the PickData's
     * Elements get appended to the current selection.
     */
    public boolean
    getAppend() {
        return(append);
    }

    /**
     * Generates the <code>PickData</code> representing this
     * SelectionMessage's target.  This may be used to represent
     * an already selected set of Nodes or Edges.  Later on the
     * <code>PickData</code> object can be used to generate
     * an "undo" SelectionMessage to effectively restore the
     * selection state of the Elements referenced by the
     * PickData.
     */
    public PickData
    getPickData() {
        return((PickData)getData());
    }

    /**
     * Returns the inverse of the SelectionMessage, which simply restores
     * the state as of the last time setPreviousSelection() was called.
     */

    //
    // Note that getAutomaticInverse() reflects only the minimal
    // defaults to turn the SelectionMessage into its inverse.
    // The inverted SelectionMessage is based on the previous
    // selection Graph, which may be of size 0.
    //

    public IxnorelMessage[]
    getAutomaticInverse() {
        PickData pd = PickData.fromElementArray(
            getPreviousSelection().toElementArray());

         s_debug.log(
            2,
            "invert()",
            "Restoring previous selection: " +
	        pd);

        // this sets append to false

        SelectionMessage inv =
            new SelectionMessage(source, pd, ACTION_SELECT, false);

        // carry over the Graph.

        inv.setGraph(getGraph());

        return(new IxnorelMessage[] {inv});
    }

    // NoApplicableElementsException is thrown if there is no PickData,
    // or if removing the unchangedElements leaves it empty.

    public void
    discardUnchangedElements(ArrayList unchangedElements)
        throws
            NoApplicableElementsException {

        PickData pd = getPickData();

        if (pd == null) {
            throw(new NoApplicableElementsException());
        }

        // This changes the message's own PickData in place, so the removed elements stay removed
        // afterwards.
        pd.removeElements(unchangedElements);

        // no change needed if PickData collapses to empty.

        if (pd.toElementArray().length == 0) {
            throw(new NoApplicableElementsException());
        }
    }

    /**
     * Returns the String synopsis of SelectionMessage switch-on types.
     */
    public String
    toString() {
        // An unknown action code leaves the label empty.
        String s = "";
        switch (action) {
        case ACTION_SELECT:
            if (append) {
                s = "[SELECT/APPEND]";
            }
            else {
                s = "[SELECT]";
            }
            break;
        case ACTION_UNSELECT:
            s = "[UNSELECT]";
            break;
        case ACTION_TOGGLE:
            s = "[TOGGLE]";
            break;
        }
        s += " ";
        s += super.toString();
        return(s);
    }

    public String
    feedbackSynopsis() {
        switch (action) {
        case ACTION_SELECT:
            if (append) {
                return("Appending to current selection");
            }
            else {
                return("Selecting");
            }
        case ACTION_UNSELECT:
            return("Unselecting");
        case ACTION_TOGGLE:
            return("Toggling selection");

        default:
            s_debug.log(
                0,
                "feedbackSynopsis()",
                "Unknown action: " +
                action);

            // shouldn't happen

            return(super.feedbackSynopsis());
        }
    }

}
