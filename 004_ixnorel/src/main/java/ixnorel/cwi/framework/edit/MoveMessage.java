package ixnorel.cwi.framework.edit;

import java.util.HashMap;
import java.util.Iterator;

import ixnorel.cwi.framework.IxnorelMessage;
import ixnorel.cwi.layout.Coordinates;
import ixnorel.cwi.layout.Layout;
import ixnorel.cwi.structure.Element;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.Node;
import ixnorel.cwi.util.Debug;
import ixnorel.cwi.util.DebugConstants;
import ixnorel.cwi.util.PickData;
import ixnorel.cwi.util.Vector3D;
import ixnorel.cwi.view.Selection;

/**
 *  This class represents a Move operation, which repositions Nodes
 *  in a given Graph based on a PickData list.
 */
public class MoveMessage
    extends EditMessage
    implements DebugConstants {

    private static Debug s_debug = new Debug("MoveMessage");

    /**
     * The <code>Layout</code> object who provided the significant
     * coordinate information for the targetted Nodes.
     */
    protected Layout layout = null;

    // Coordinate maps are indexed by Nodes.

    /**
     * Original coordinates of the Node set.
     */
    protected HashMap origCoords = new HashMap();

    /**
     * New coordinates of the Node set.
     */
    protected HashMap newCoords = new HashMap();

    /**
     * Size of the set, just to avoid repeatedly calculating size()
     * when newCoords is getting built.
     */
    protected int size = 0;

    /**
     * HACK: Leftover from Graphlet editor, particularly its model
     * where Graphlet Nodes can be anchored to panels.  Not part of
     * the new editor model, where Graphlet Nodes can be placed and
     * positioned anywhere in the parent window.
     */
    public Node fixedNode = null;

    /**
     * Object who should acquire moved Nodes upon any subsequent
     * EditMessages whose PickData's have Elements who are moved.
     */
    //
    // NOTE: Should probably retool this so originatingGraph is
    // used instead by HistoryActionMessage when trying to resolve
    // whose Graph needs to receive an Element.
    //
    private Graph originatingGraph = null;

    /**
     * Object who acquired moved Nodes.
     */
    public Graph acquiringGraph = null;

    // This is the reference Layout for all Nodes involved in the
    // MoveMessage.

    public Layout
    getLayout() {
        return this.layout;
    }

    public void
    setLayout(Layout layout) {
        this.layout = layout;
    }

    /**
     * Returns an <code>Iterator</code> which traverses the set of
     * Nodes involved in this move operation.  Order is arbitrary.
     */
    public Iterator
    getNodeIterator() {
        return(origCoords.keySet().iterator());
    }

    /**
     * Generates the <code>PickData</code> representing this
     * MoveMessage's target.  This may be used to represent a
     * selection of Nodes currently being moved.  Later on the
     * <code>PickData</code> object can be used to generate
     * an "undo" MoveMessage to reverse the MoveMessage's effects.
     */
    public PickData
    getPickData() {
        PickData pd = new PickData();

        // copy Layout reference, if any.

        pd.theLayout = layout;

        // create data structure for PickData.

        pd.theNodes = new PickData.ElementData[size];

        // add the Nodes moved by this message to the PickData handle.
        // (don't count on origCoords keySet order corresponding
        // to newCoords keySet).

        int i = 0;
        Iterator nodeIter = getNodeIterator();
        while (nodeIter.hasNext()) {
            Node node = (Node)nodeIter.next();
            if (i >= size) {
                s_debug.log(
                    2,
                    "getPickData()",
                    "Number of orig coords (" +
                    origCoords.size() +
                    ") exceeds number of new" +
                    " coords (" +
                    size +
                    "). " +
                    " PickData = '" +
                    pd +
                    "'");
                break;
            }
            pd.theNodes[i] = new PickData.ElementData();
            pd.theNodes[i].e = node;
            i++;
        }

        return(pd);
    }

    /**
     * Returns the original, pre-move <code>Coordinates</code> of the
     * given <code>Node</code>.
     */
    public Coordinates
    getOriginalCoordinates(Node node) {
        return((Coordinates)origCoords.get(node));
    }

    /**
     * Returns the new, post-move <code>Coordinates</code> of the
     * given <code>Node</code>.
     */
    public Coordinates
    getNewCoordinates(Node node) {
        return((Coordinates)newCoords.get(node));
    }

    public
    MoveMessage(Object source, Object data) {
        super(source, data);
    }

    /**
     * Logs the current coordinates of a <code>Selection</code>'s
     * Nodes.
     */
    public void
    currentCoordinateSnapshot(Selection selection) {
        Iterator eltIter = selection.getGraph().getElementTraversal().iterator();
        while (eltIter.hasNext()) {
            Element elt = (Element)eltIter.next();
            if (elt instanceof Node) {
                currentCoordinateSnapshot((Node)elt);
            }
        }
    }

    /**
     * Logs the current coordinates of a single Node.
     */
    public void
    currentCoordinateSnapshot(Node node) {
        // Without a layout no coordinates are recorded, so the node is left out of the move
        // altogether.
        if (layout == null) {
            s_debug.log(
                0,
                "currentCoordinateSnapshot()",
                "No layout");
            return;
        }
        Coordinates origCoord = layout.getCoordinates(node, layout.getGraph());
        origCoords.put(node, origCoord);
    }

    /**
     * Applies a <code>Vector3D</code> delta to all Nodes affected
     * by this MoveMessage.  The movement is applied to the
     * original position of the Node, not the current position.

     * The delta has only the x and y components of the
     * <code>Vector3D</code> used as delta offsets.
     * The z coordinate is not used.
     */
    public void
    applyDelta(Vector3D delta) {

        // apply delta to all affected Nodes

        Iterator nodeIter = getNodeIterator();
        while (nodeIter.hasNext()) {
            Node node = (Node) nodeIter.next();
            // Each delta is added to the snapshot position, not the current one: an original x of
            // 10 with deltas 5 and then 7 gives 17, not 22. A node with no snapshot would fail
            // with a null pointer here.
            Coordinates origCoord = getOriginalCoordinates(node);
            Coordinates newCoord = new Coordinates(
                origCoord.getX() + delta.getX(),
                origCoord.getY() + delta.getY());
            newCoordinates(node, newCoord);
        }
    }

    /**
     * Simply sets the new calculated coordinates as the given node's
     * new position.
     */
    public void
    newCoordinates(Node node, Coordinates newCoord) {
        if (newCoords.get(node) == null) {
            size++;
        }
        newCoords.put(node, newCoord);
    }

    public IxnorelMessage[]
    getAutomaticInverse() {

        //
        // Swap origCoords and newCoords.  Assumes that all active Undo/Redo
        // coordinate changes are getting pushed onto the newCoords map.
        //

        MoveMessage inv = new MoveMessage(source, data);

        // Calling setGraph() allows HistoryActionMessages to acquire
        // it for History lists.

        inv.setGraph(getGraph());
        inv.layout = layout;
        // The maps are shared with this message, not copied, so changing either message after
        // inversion also changes the other. The inverse keeps size, the number of moved nodes,
        // which are the keys of its origCoords.
        inv.origCoords = newCoords;
        inv.newCoords = origCoords;
        inv.size = size;

        // Swap WHEREFROM/WHERETO Graphs so that inverse uses them in
        // the correct order.

        inv.acquiringGraph = originatingGraph;
        inv.originatingGraph = acquiringGraph;

        return(new IxnorelMessage[] {inv});
    }

    public String
    toString() {
        String s = "[MOVE] " + getPickData().toString();
        s += " ";
        s += super.toString();
        return(s);
    }

    public String
    feedbackSynopsis() {
        return("Moving");
    }

}
