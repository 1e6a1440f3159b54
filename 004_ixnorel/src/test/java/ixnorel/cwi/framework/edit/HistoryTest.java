/*
 * Tests History undo and redo of selection and delete edits made through a Java2DView. setUp runs
 * before each test: it marks AddDeleteMessage and SelectionMessage as storable, parses a new tree
 * graph, sets a GraphManager as the view's add/delete handler, and turns view validation off. Each
 * test first has the view handle a HistoryActionMessage with code 3 and clears the selection. It
 * then sends edits through the view or History and checks the selected node count and the tree's
 * node and edge counts. In the later tests code 1 acts as undo and code 2 as redo.
 */
package ixnorel.cwi.framework.edit;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashSet;

import junit.framework.Assert;
import junit.textui.TestRunner;

import ixnorel.cwi.structure.Edge;
import ixnorel.cwi.structure.Element;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.GraphManager;
import ixnorel.cwi.structure.Node;
import ixnorel.cwi.util.PickData;
import ixnorel.cwi.util.PickEvent;
import ixnorel.cwi.view.History;
import ixnorel.cwi.view.View;
import ixnorel.cwi.view.draw.java2D.Java2DView;
import ixnorel.test.IxnorelTestBase;

/**
 *  This class tests the History module.  Currently it tests whether
 *  it handles edits correctly when the deleted Nodes and Edges are to
 *  be preserved.
 */
public class HistoryTest
    extends IxnorelTestBase {

    /**
     * The View that owns both the History under test and the Selection whose graph every assertion
     * counts.
     */
    private View view = null;
    private History history = null;
    /**
     * Set by each test's opening step; tests 3 and 4 later declare a local ham that hides this
     * field for their undo and redo messages.
     */
    private HistoryActionMessage ham = null;
    /**
     * Parsed again in every setUp, so nodes deleted in testHandleEditMessage4 do not carry over
     * into another test's graph.
     */
    private Graph treeGraph = null;
    private GraphManager graphManager = null;

    public
    HistoryTest(String name) {
        super(name);
    }

    public static void
    main(String[] args) {
        TestRunner.run(HistoryTest.class);
    }

    /**
     * setUp is called once before every test case call.
     */

    protected void
    setUp() throws FileNotFoundException {
        super.setUp();

        //
        // make sure History knows how to store these types of edit
        // messages into it.
        //

        History.markAsStorable(
               "ixnorel.cwi.framework.edit.AddDeleteMessage");

        // Without this mark History would not record the SelectionMessages that
        // testHandleEditMessage3 undoes and redoes; the AddDeleteMessage mark serves the delete in
        // testHandleEditMessage4.
        History.markAsStorable(
               "ixnorel.cwi.framework.edit.SelectionMessage");

        // Needed for the delete portions of the tests.

        String infileName =
            XML_FILE_HOME + "/Trees/Tree.xml";
        File infile = new File(infileName);
        // The tests look up nodes named "1", "12", "17", "3", "4" and "5" in this tree; a missing
        // name fails the test through safeGetNodeWithName.
        treeGraph = super.theParser.parse(infile);

        // create one GraphManager.

        graphManager = new GraphManager();
        Assert.assertTrue(
               "Could not create Graph Manager module",
               graphManager != null);

        // use Java2D view as the History holder.

        view = new Java2DView();
        Assert.assertTrue(
               "Could not create view module",
               view != null);

        // Journal changes made to the GraphManager.

        view.addAddDeleteMessageHandler(graphManager);

        // turn off validation, since we'll be calling AddDeleteMessages
        // directly.

        view.validationOn = false;

        // This is the History instance that the view's handleEditMessage records into, so undo and
        // redo sent straight to it act on those recorded edits.
        history = view.getHistory();
        Assert.assertTrue(
               "Could not create view history",
               history != null);
    }

    public void
    testHandleEditMessage1() {
        // Every test begins with this code-3 action and then unselects everything, so each
        // selected count starts from zero.
        ham = new HistoryActionMessage(this, null, 3);
        view.handleHistoryActionMessage(ham);

        view.getSelection().unselectAll();

        // This test asserts nothing; it passes as long as the code-3 and code-1 actions complete
        // without throwing.
        ham = new HistoryActionMessage(this, null, 1);
        view.handleHistoryActionMessage(ham);
    }

    public void
    testHandleEditMessage2() {
        ham = new HistoryActionMessage(this, null, 3);
        view.handleHistoryActionMessage(ham);

        view.getSelection().unselectAll();

        // create a simple SelectionMessage

        Element[] elts = new Element[3];
        Node node = null;
        int index = 0;

        node = safeGetNodeWithName(treeGraph, "1");
        elts[index++] = node;

        node = safeGetNodeWithName(treeGraph, "12");
        elts[index++] = node;

        node = safeGetNodeWithName(treeGraph, "17");
        elts[index++] = node;

        // All three elements are Nodes, so PickData.fromElementArray must put all three in
        // theNodes for the length check to pass.
        PickData pd = PickData.fromElementArray(elts);
        Assert.assertTrue(
               "Create PickData failed",
               pd.theNodes.length == elts.length);

        PickEvent pe = new PickEvent(this, pd);
        SelectionMessage sm = new SelectionMessage(pe);
        Assert.assertTrue(
               "Empty PickData",
               sm.getPickData() != null);

        sm.setGraph(treeGraph);
        // Sent to handleSelectionMessage rather than handleEditMessage, and the inverse below is
        // built by hand, so this test does not go through History's undo list.
        view.handleSelectionMessage(sm);

        Graph selection = view.getSelection().getGraph();

        Assert.assertTrue(
               "[1] Incorrect number of Nodes marked as selected (" +
               selection.getNumberOfNodes() +
               ", should be " +
               index +
               ")",
               selection.getNumberOfNodes() == index);

        // The inverse restores the previous-selection snapshot as a non-appending select. The
        // selection was cleared before this edit, so the test expects zero selected nodes
        // afterwards.
        view.handleSelectionMessage((SelectionMessage)sm.getInverse()[0]);
        selection = view.getSelection().getGraph();

        Assert.assertTrue(
               "[2] Incorrect number of Nodes marked as selected (" +
               selection.getNumberOfNodes() +
               ", should be " +
               0 +
               ")",
               selection.getNumberOfNodes() == 0);

    }

    public void
    testHandleEditMessage3() {
        ham = new HistoryActionMessage(this, null, 3);
        view.handleHistoryActionMessage(ham);

        view.getSelection().unselectAll();

        // create a simple SelectionMessage

        Element[] elts = new Element[3];
        Node node = null;
        int index = 0;

        node = safeGetNodeWithName(treeGraph, "3");
        elts[index++] = node;

        node = safeGetNodeWithName(treeGraph, "4");
        elts[index++] = node;

        node = safeGetNodeWithName(treeGraph, "5");
        elts[index++] = node;

        PickData pd = PickData.fromElementArray(elts);
        Assert.assertTrue(
               "Create PickData failed",
               pd.theNodes.length == elts.length);

        PickEvent pe = new PickEvent(this, pd);
        SelectionMessage sm = new SelectionMessage(pe);
        Assert.assertTrue(
               "Empty PickData",
               sm.getPickData() != null);

        sm.setGraph(treeGraph);
        view.handleEditMessage(sm);

        Graph selection = view.getSelection().getGraph();

        Assert.assertTrue(
               "[1] Incorrect number of Nodes marked as selected (" +
               selection.getNumberOfNodes() +
               ", should be " +
               index +
               ")",
               selection.getNumberOfNodes() == index);

        // undo the selection.

        HistoryActionMessage ham = new HistoryActionMessage(
            this, null, 1);
        history.handleHistoryActionMessage(ham);
        selection = view.getSelection().getGraph();

        Assert.assertTrue(
               "[2] Incorrect number of Nodes marked as selected (" +
               selection.getNumberOfNodes() +
               ", should be " +
               0 +
               ")",
               selection.getNumberOfNodes() == 0);

        // redo the selection.

        ham = new HistoryActionMessage(
            this, null, 2);
        history.handleHistoryActionMessage(ham);
        selection = view.getSelection().getGraph();

        Assert.assertTrue(
               "[3] Incorrect number of Nodes marked as selected (" +
               selection.getNumberOfNodes() +
               ", should be " +
               index +
               ")",
               selection.getNumberOfNodes() == index);
    }

    public void
    testHandleEditMessage4() {
        ham = new HistoryActionMessage(this, null, 3);
        view.handleHistoryActionMessage(ham);

        view.getSelection().unselectAll();

        // create a simple SelectionMessage

        Element[] elts = new Element[2];
        Node node = null;
        int index = 0;

        node = safeGetNodeWithName(treeGraph, "3");
        elts[index++] = node;

        node = safeGetNodeWithName(treeGraph, "4");
        elts[index++] = node;

        PickData pd = PickData.fromElementArray(elts);
        Assert.assertTrue(
               "Create PickData failed",
               pd.theNodes.length == elts.length);

        PickEvent pe = new PickEvent(this, pd);
        SelectionMessage sm = new SelectionMessage(pe);
        Assert.assertTrue(
               "Empty PickData",
               sm.getPickData() != null);

        sm.setGraph(treeGraph);
        view.handleEditMessage(sm);

        Graph selection = view.getSelection().getGraph();

        Assert.assertTrue(
               "[1] Incorrect number of Nodes marked as selected (" +
               selection.getNumberOfNodes() +
               ", should be " +
               index +
               ")",
               selection.getNumberOfNodes() == index);

        // Totals are captured before the delete so the expected counts after delete, undo and redo
        // can be derived from them.
        int totalNodes = treeGraph.getNumberOfNodes();
        int totalEdges = treeGraph.getNumberOfEdges();
        int toastedNodes = 0;
        int toastedEdges = 0;

        // subtract off selected Nodes that will be deleted

        for (int i=0; i<elts.length; i++) {
            if (elts[i] instanceof Node) {
                toastedNodes++;
                // A deleted node takes all its incident edges with it: a selected node with
                // incoming degree 1 and outgoing degree 2 adds 3 to toastedEdges. The expected
                // count holds only if no edge joins the two selected nodes, since such an edge
                // would be counted from both ends.
                toastedEdges += ((Node)elts[i]).getIncomingDegree(treeGraph);
                toastedEdges += ((Node)elts[i]).getOutgoingDegree(treeGraph);
            }
            if (elts[i] instanceof Edge) {
                toastedEdges++;
            }
        }

        //
        // try creating an AddDeleteMessage which does a valid delete.
        //

        AddDeleteMessage adm = new AddDeleteMessage(this, null, 1);
        adm.setGraph(treeGraph);
        HashSet treeGraphHS = new HashSet();
        treeGraphHS.add(treeGraph);
        // Limits the delete to treeGraph; the message's PickData is the current selection, here
        // the two nodes "3" and "4".
        adm.setApplicableGraphs(treeGraphHS);

        // copy the selection as the PickData of the adm.

        adm.setPickData(
            PickData.fromElementArray(selection.toElementArray()));

        //
        // manually initiate delete by passing AddDeleteMessage to both
        // GraphManager (who deletes the Elements) and History (who
        // records the edit).
        //

        graphManager.handleAddDeleteMessage(adm);
        // The order matters: GraphManager removes the elements first, then History records the
        // edit so the undo below can restore them. Both calls are made by hand because the test
        // drives the delete directly with validation off.
        history.handleEditMessage(adm);

        // check to see whether the deleted Elements are indeed gone.

        Assert.assertTrue(
               "[1] Incorrect number of Nodes remaining (" +
               treeGraph.getNumberOfNodes() +
               ", should be " +
               (totalNodes - toastedNodes) +
               ")",
               treeGraph.getNumberOfNodes() == (totalNodes - toastedNodes));

        Assert.assertTrue(
               "[1] Incorrect number of Edges remaining (" +
               treeGraph.getNumberOfEdges() +
               ", should be " +
               (totalEdges - toastedEdges) +
               ")",
               treeGraph.getNumberOfEdges() == (totalEdges - toastedEdges));

        //
        // undo the delete.
        //

        HistoryActionMessage ham = new HistoryActionMessage(
            this, null, 1);
        history.handleHistoryActionMessage(ham);

        // check to see that all Elements are selected and restored.

        selection = view.getSelection().getGraph();

        Assert.assertTrue(
               "[2] Incorrect number of Nodes marked as selected (" +
               selection.getNumberOfNodes() +
               ", should be " +
               index +
               ")",
               selection.getNumberOfNodes() == index);

        Assert.assertTrue(
               "[2] Incorrect number of Nodes remaining (" +
               treeGraph.getNumberOfNodes() +
               ", should be " +
               totalNodes +
               ")",
               treeGraph.getNumberOfNodes() == totalNodes);

        Assert.assertTrue(
               "[2] Incorrect number of Edges remaining (" +
               treeGraph.getNumberOfEdges() +
               ", should be " +
               totalEdges +
               ")",
               treeGraph.getNumberOfEdges() == totalEdges);

        //
        // redo the delete.
        //

        ham = new HistoryActionMessage(
            this, null, 2);
        // Redo removes the same nodes and edges again; the assertions below still expect two nodes
        // in the selection graph afterwards.
        history.handleHistoryActionMessage(ham);

        // check to see whether the deleted Elements are gone.

        selection = view.getSelection().getGraph();
        Assert.assertTrue(
               "[3] Incorrect number of Nodes remaining (" +
               treeGraph.getNumberOfNodes() +
               ", should be " +
               (totalNodes - toastedNodes) +
               ")",
               treeGraph.getNumberOfNodes() == (totalNodes - toastedNodes));

        Assert.assertTrue(
               "[3] Incorrect number of Edges remaining (" +
               treeGraph.getNumberOfEdges() +
               ", should be " +
               ((totalEdges - toastedEdges)) +
               ")",
               treeGraph.getNumberOfEdges() == totalEdges - toastedEdges);

        Assert.assertTrue(
               "[3] Incorrect number of Nodes marked as selected (" +
               selection.getNumberOfNodes() +
               ", should be " +
               index +
               ")",
               selection.getNumberOfNodes() == index);

    }

    // standard way to access Nodes.

    public Node
    safeGetNodeWithName(Graph g, String name) {
        // Wraps the lookup so that a missing name fails the test with a message naming the graph
        // and the name, instead of returning null to the caller.
        Node node = g.getNodeWithName(name);
        Assert.assertTrue(
               "Test graph '" +
               g +
               "' missing Element named '" +
               name +
               "'",
               node != null);
        return(node);
    }
}
