/*
 * Lays out a graph in levels: one layout, the super layout, places the nodes of a graph, and each
 * opened subgraph node gets its own nested CompoundLayout whose coordinates are scaled and
 * translated into that node's place in the parent. The chosenLayouts map ties the graph to its
 * super layout and each subgraph to its child CompoundLayout, and the choose methods fill it
 * lazily from a preferredLayout property or from defaults. computePositions runs a pass loop that
 * positions the graph, copies coordinates, lays out and merges opened subgraphs, and rebuilds the
 * node, edge, element and graph collections, repeating while a DependentLayout reports it is
 * incomplete. Child layouts point back through context, so node sizes, the open metanode size and
 * properties flow up and down the tree. Coordinates move between levels through three shared
 * Transform2D fields that setTransforms must fill before each transform.
 */
package ixnorel.cwi.layout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import ixnorel.cwi.framework.Expression;
import ixnorel.cwi.layout.dependent.DependentLayout;
import ixnorel.cwi.structure.Edge;
import ixnorel.cwi.structure.Element;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.Node;
import ixnorel.cwi.structure.StoredTraversal;
import ixnorel.cwi.structure.Traversal;
import ixnorel.cwi.util.Debug;
import ixnorel.cwi.util.DebugConstants;
import ixnorel.cwi.util.LinearEquation;
import ixnorel.cwi.util.IxnorelError;
import ixnorel.cwi.util.Transform2D;
import ixnorel.cwi.util.Vector3D;
import ixnorel.cwi.util.Visuals;

/**
 * This is an implementation of CompoundLayout that can contain layouts at
 * different levels.
 */
public class CompoundLayout extends Layout implements DebugConstants {

    /** Debug output with the class name CompoundLayout * */
    private static Debug s_debug = new Debug("CompoundLayout");

    /**
     * Both layouts must be non-null, because initialize logs their class names and then reads the
     * default node size from the super layout.
     */
    public CompoundLayout(Layout superLayout, Layout subLayout) {
        initialize(superLayout, subLayout);
    }

    /**
     * The parameterless constructor reads the layout class names from the
     * system properties.
     */
    public CompoundLayout() {
        // Each property names a layout class; when a property is unset, the DEFAULT_SUPER_LAYOUT
        // or DEFAULT_SUB_LAYOUT class name is passed to LayoutFactory.createLayout instead.
        String className = System.getProperty("CompoundLayoutSuperLayout",
                DEFAULT_SUPER_LAYOUT);
        Layout superLayout = LayoutFactory.createLayout(className);
        className = System.getProperty("CompoundLayoutSubLayout",
                DEFAULT_SUB_LAYOUT);
        Layout subLayout = LayoutFactory.createLayout(className);
        initialize(superLayout, subLayout);
    }

    /**
     * The fields must be stored before setDefaultNodeSize() runs, since that method reads
     * superLayout. Calling this again on an existing object swaps the default layouts but keeps
     * every layout already stored in chosenLayouts.
     */
    public void initialize(Layout superLayout, Layout subLayout) {
        s_debug.log(2, "CompoundLayout()", "Using '"
                + superLayout.getClass().getName() + "'," + " '"
                + subLayout.getClass().getName() + "'");
        this.superLayout = superLayout;
        this.subLayout = subLayout;
        setDefaultNodeSize();
    }

    /**
     * The name of this layout (from Layout).
     */
    public String getName() {
        return Name;
    }

    /**
     * The counts come from the traversals rebuilt by the last computePositions or
     * refreshTraversals call, so they include nodes and edges of opened subgraphs; before any pass
     * they read the traversals created with the object.
     */
    public int getNumberOfNodes() {
        return nodeTraversal.getNumberOfElements();
    }

    public int getNumberOfEdges() {
        return edgeTraversal.getNumberOfElements();
    }

    public int getNumberOfElements() {
        return elementTraversal.getNumberOfElements();
    }

    public Traversal getNodeTraversal() {
        return nodeTraversal;
    }

    /**
     * This function returns the edge traversal.
     */
    public Traversal getEdgeTraversal() {
        return edgeTraversal;
    }

    /**
     * This function returns the element traversal.
     */
    public Traversal getElementTraversal() {
        return elementTraversal;
    }

    /**
     * Linear search of the node traversal, so it finds only nodes gathered by the last pass,
     * including those of opened subgraphs. The first node whose name equals the argument wins.
     * name must be non-null because it is the receiver of equals.
     */
    public Node getNodeWithName(String name) {
        boolean gotcha = false;
        Iterator iterator = getNodeTraversal().iterator();
        Node candidate = null;
        while (!gotcha && iterator.hasNext()) {
            candidate = (Node) iterator.next();
            s_debug.log(2, "getNodeWithName()", "'" + candidate.getName() + "'");
            if (name.equals(candidate.getName())) {
                gotcha = true;
            }
        }
        // candidate still holds the last node visited after a miss, so the flag, not candidate,
        // decides between the match and null.
        if (gotcha) {
            return candidate;
        } else {
            return null;
        }
    }

    /**
     * Same search as getNodeWithName over the edge traversal; edges of this layout's own graph are
     * appended only after the pass loop in computePositions ends.
     */
    public Edge getEdgeWithName(String name) {
        boolean gotcha = false;
        Traversal traversal = getEdgeTraversal();
        Iterator iterator = traversal.iterator();
        Edge candidate = null;
        while (!gotcha && iterator.hasNext()) {
            candidate = (Edge) iterator.next();
            if (name.equals(candidate.getName())) {
                gotcha = true;
            }
        }
        if (gotcha) {
            return candidate;
        } else {
            return null;
        }
    }

    /**
     * Unlike the other finders, it tests each entry with instanceof before casting, so a non-Node
     * entry is skipped instead of throwing ClassCastException; the first label match wins and a
     * miss returns null.
     */
    public Node getNodeWithLabel(String label) {
        boolean gotcha = false;
        Traversal traversal = getNodeTraversal();
        Iterator iterator = traversal.iterator();
        Node candidate = null;
        while (!gotcha && iterator.hasNext()) {
            Element elt = (Element) iterator.next();
            if (elt instanceof Node) {
                candidate = (Node) elt;
                s_debug.log(2, "getNodeWithLabel()", "'" + candidate.getLabel()
                        + "'");
                if (label.equals(candidate.getLabel())) {
                    gotcha = true;
                }
            }
        }
        if (gotcha) {
            return candidate;
        } else {
            return null;
        }
    }

    public Edge getEdgeWithLabel(String label) {
        boolean gotcha = false;
        Traversal traversal = getEdgeTraversal();
        Iterator iterator = traversal.iterator();
        Edge candidate = null;
        while (!gotcha && iterator.hasNext()) {
            candidate = (Edge) iterator.next();
            if (label.equals(candidate.getLabel())) {
                gotcha = true;
            }
        }
        if (gotcha) {
            return candidate;
        } else {
            return null;
        }
    }

    /**
     * This function returns the graphs contained in this context.
     */
    public HashSet getGraphs() {
        // Logs every graph and returns the field itself, not a copy. computePositions replaces the
        // set at the start of each pass, so a caller holding an older set does not see later
        // passes. The set holds this layout's graph plus the opened subgraphs laid out in the last
        // pass.
        Iterator graphIter = graphs.iterator();
        Graph g = null;
        while (graphIter.hasNext()) {
            g = (Graph) graphIter.next();
            s_debug.log(2, "getGraphs()", "'" + g + "'");
        }
        return graphs;
    }

    /**
     * Takes the default node size from the superLayout field when there is one and returns it;
     * without one it returns 0.1 and leaves defaultNodeSize unchanged.
     */
    protected double setDefaultNodeSize() {
        if (superLayout != null) {
            defaultNodeSize = superLayout.getDefaultNodeSize();
            return defaultNodeSize;
        }
        return 0.1;
    }

    /**
     * This function sets the default node size. It also passes the message on
     * to its super layout.
     */
    public void setDefaultNodeSize(double size) {
        // superLayout must be non-null here. This updates the superLayout field, which can be a
        // different object from the layout that chooseSuperLayout picked for the graph.
        s_debug.log(2, "setDefaultNodeSize() for graph '" + getGraph() + "' from "
                + defaultNodeSize + " to " + size);
        superLayout.setDefaultNodeSize(size);
        defaultNodeSize = size;
    }

    /**
     * This function returns the enclosing box of the graph. It defaults to the
     * original enclosing box if one was set. Otherwise it retrieves and returns
     * the enclosing box from the super layout.
     */
    public EnclosingBox getEnclosingBox(Graph graph) {
        s_debug.log(2, "getEnclosingBox()", "'" + this + "': OEB = "
                + originalEnclosingBox);
        // The first finite box stored by setEnclosingBox overrides whatever the super layout
        // reports, until assignSuperLayout clears it for a different super layout.
        if (originalEnclosingBox != null) {
            return originalEnclosingBox;
        } else {
            Layout superLayout = chooseSuperLayout(graph);
            EnclosingBox eb = null;
            if (superLayout != null) {
                eb = superLayout.getEnclosingBox(graph);
                // The negated comparison also rejects a NaN area, which a plain area < 0.0001 test
                // would accept; null, non-finite and near-empty boxes all fall back to the unit
                // square.
                if (eb == null || !eb.isFinite() || !(eb.getArea() >= 0.0001)) {
                    s_debug.log(2, "getEnclosingBox()", "'" + this
                            + "': UnitSquare");
                    return EnclosingBox.getUnitSquare();
                }
            } else {
                s_debug.log(2, "getEnclosingBox()", "'" + this
                        + "': UnitSquare");
                return EnclosingBox.getUnitSquare();
            }
            s_debug
                    .log(2, "getEnclosingBox()", "'" + this + "': " + eb);
            return eb;
        }
    }

    /**
     * This function sets the enclosingBox. In addition, it passes this message
     * on to its super layout.
     */
    public void setEnclosingBox(Graph graph, EnclosingBox eb) {
        s_debug.log(3, "setEnclosingBox()", "'" + this + "': " + eb);
        // A nested layout whose box has almost no area gets a unit square placed at the subgraph's
        // coordinates in the context layout instead, so the later scaling by box size in
        // setTransforms does not divide by almost zero.
        if (!isTopLevelLayout() && eb.getArea() < 0.0001) {
            Coordinates coords = context.getCoordinates(graph, context
                    .getGraph());
            eb = EnclosingBox.getUnitSquare(coords.getX(), coords.getY());
            s_debug.log(2, "setEnclosingBox()", "'" + this + "': " + eb);
        }
        Layout superLayout = chooseSuperLayout(graph);
        // The box goes to the chosen super layout and to the base class; only the first finite one
        // is cloned as originalEnclosingBox, so later calls with other boxes do not change what
        // getEnclosingBox returns.
        superLayout.setEnclosingBox(graph, eb);
        super.setEnclosingBox(graph, eb);
        if (originalEnclosingBox == null && eb.isFinite()) {
            originalEnclosingBox = (EnclosingBox) (eb.clone());
        }
    }

    /**
     * Returns an empty Expression, so this layout adds no requirements of its own.
     */
    public Expression setRequirements() {
        return new Expression();
    }

    /**
     * Only logs boxes, but it goes through chooseSuperLayout and chooseSubLayout, so calling it
     * also assigns layouts to the graph and to every subgraph that had none.
     */
    public void printEnclosingBoxes() {
        EnclosingBox superEnclosingBox = getEnclosingBox(graph);
        s_debug.log(2, "printEnclosingBoxes()",
                "superEnclosingBox for graph '" + graph + "' is "
                        + superEnclosingBox);
        Traversal superNodeTraversal = getGraph().getNodeTraversal();
        for (Iterator subgraphIter = superNodeTraversal.graphIterator(); subgraphIter
                .hasNext();) {
            Graph subgraph = (Graph) subgraphIter.next();
            Layout subLayout = chooseSubLayout(subgraph);
            EnclosingBox subEnclosingBox = subLayout.getEnclosingBox(subgraph);
            s_debug.log(2, "printEnclosingBoxes()",
                    "subEnclosingBox for graph '" + subgraph + "' is "
                            + subEnclosingBox);
        }
    }

    /**
     * This function uses the super and sub layouts to layout this layout. In
     * addition, it propogates the message to its subcontexts.
     */
    public synchronized Layout toUserDefined() {
        // Logging the boxes first also fills chosenLayouts for the graph and its subgraphs, which
        // the calls below read back.
        printEnclosingBoxes();
        s_debug.log(2, "toUserDefined()", "1: coords in " + this + ": "
                + coordinatesMap.toString());
        Layout chosenSuperLayout = chooseSuperLayout(getGraph());
        // A DependentLayout is kept as it is; any other super layout is replaced by the result of
        // its own toUserDefined, and assignSuperLayout clears the stored boxes when that result is
        // a different object.
        if (!(chosenSuperLayout instanceof DependentLayout)) {
            assignSuperLayout(getGraph(), chosenSuperLayout.toUserDefined());
        }
        Traversal superNodeTraversal = getGraph().getNodeTraversal();
        for (Iterator subgraphIter = superNodeTraversal.graphIterator(); subgraphIter
                .hasNext();) {
            Graph subgraph = (Graph) subgraphIter.next();
            Layout chosenSubLayout = chooseSubLayout(subgraph);
            // chooseSubLayout wraps every sublayout in a CompoundLayout, so this call recurses
            // into the child's toUserDefined, which computes the child's positions and returns the
            // child itself.
            assignSubLayout(subgraph, chosenSubLayout.toUserDefined());
        }
        // Positions are computed only after all layouts are converted, so computePositions works
        // with the converted ones.
        computePositions(getGraph());
        s_debug.log(2, "toUserDefined()", "2: coords in " + this + ": "
                + coordinatesMap.toString());
        return this;
    }

    /**
     * This function sets the sublayout of the context.
     */
    public void assignSubLayout(Graph subgraph, Layout chosenSubLayout) {
        s_debug.log(2, "assignSubLayout()", "Graph '" + subgraph + "' is"
                + " being assigned" + " to " + chosenSubLayout.toString()
                + " in context " + toString());
        // A plain layout is wrapped in a new CompoundLayout built by the parameterless
        // constructor, so the wrapper's own defaults come from system properties, and the plain
        // layout becomes the wrapper's super layout for the subgraph.
        Layout layout = chosenSubLayout;
        if (!(layout instanceof CompoundLayout)) {
            layout = new CompoundLayout();
            ((CompoundLayout) layout).assignSuperLayout(subgraph, chosenSubLayout);
        }
        // Subgraph keys share chosenLayouts with the graph's super layout entry; the value stored
        // here is a CompoundLayout, which the casts in computePositions, setProperty and
        // removeProperty rely on.
        chosenLayouts.put(subgraph, layout);
        layout.setGraph(subgraph);
        // context links the child back to this layout; getDepth, getOpenMetanodeSize and the
        // recursive property methods walk up through it.
        layout.context = this;
    }

    /**
     * This function sets the context's super layout.
     */
    public void assignSuperLayout(Graph graph, Layout chosenSuperLayout) {
        s_debug.log(2, "assignSuperLayout()", "Graph '" + graph + "' is"
                + " being assigned" + " to " + chosenSuperLayout.toString()
                + " in context " + toString());
        // A new layout for the graph makes boxes taken from the old one stale, so the original box
        // and the squared box are cleared and taken again later; assigning the same object again
        // keeps them.
        if (chosenSuperLayout != chosenLayouts.get(graph)) {
            s_debug.log(2, "assignSuperLayout()", "resetting OEB");
            originalEnclosingBox = null;
            prevSquareBox = null;
        }
        chosenLayouts.put(graph, chosenSuperLayout);
        chosenSuperLayout.setGraph(graph);
        // container links the super layout back to this compound layout, as context does for child
        // layouts.
        chosenSuperLayout.container = this;
    }

    /**
     * This function returns the chosen layout, NULL if no layout has been
     * chosen. This does not perform the look up int the slayout file.
     */
    public Layout getAssignedLayout(Graph graph) {
        // Serves both the graph's super layout and the child layouts of subgraphs, because
        // chosenLayouts is keyed by graph.
        return (Layout) chosenLayouts.get(graph);
    }

    /**
     * This function select a sublayout for the context. This function sets the
     * given layout for the given graph. If no layout has been given, the
     * graph's preferred layout is used; otherwise the default sub layout is
     * chosen.
     */
    public Layout chooseSubLayout(Graph subgraph) {
        // A layout already stored for the subgraph is reused, so repeated calls return the same
        // child layout.
        Layout chosenSubLayout = getAssignedLayout(subgraph);
        s_debug.log(2, "chooseSubLayout()", "1: graph '" + subgraph + "' is"
                + " assigned"
                + " to "
                + ((chosenSubLayout == null) ? "null" : chosenSubLayout
                        .toString()) + " in context " + toString());
        if (chosenSubLayout == null) {
            String layoutName = null;
            // The choice order is the subgraph's preferredLayout property, then the class of the
            // subLayout field, then DEFAULT_SUB_LAYOUT, and LayoutFactory.selectLayout turns the
            // class name into a layout for the subgraph. For example, a subgraph without the
            // property, in a layout built by the parameterless constructor, uses the class named
            // by CompoundLayoutSubLayout, or Radial when that property is unset.
            if (subgraph.hasProperty("preferredLayout")) {
                layoutName = (String) subgraph.getProperty("preferredLayout");
                s_debug.log(2, "chooseSubLayout()", "2: Layout graph '"
                        + subgraph + "' with " + layoutName);
            } else if (subLayout != null) {
                layoutName = subLayout.getClass().getName();
                s_debug.log(2, "chooseSubLayout()", "3: Layout graph '"
                        + subgraph + "' with " + layoutName);
            } else {
                layoutName = DEFAULT_SUB_LAYOUT;
                s_debug.log(2, "chooseSubLayout()", "4: Layout graph '"
                        + subgraph + "' with " + layoutName);
            }
            chosenSubLayout = LayoutFactory.selectLayout(subgraph, layoutName);
        }
        // Wrapping here as well as in assignSubLayout makes the returned object the same one that
        // gets stored, since assignSubLayout keeps a CompoundLayout unchanged.
        if (!(chosenSubLayout instanceof CompoundLayout)) {
            CompoundLayout layout = new CompoundLayout();
            layout.assignSuperLayout(subgraph, chosenSubLayout);
            chosenSubLayout = layout;
        }
        chosenSubLayout.context = this;
        assignSubLayout(subgraph, chosenSubLayout);
        return chosenSubLayout;
    }

    /**
     * This function select a super layout for the context. This function sets
     * the given layout for the given graph. If no layout has been given, the
     * graph's preferred layout is used; otherwise the default super layout is
     * chosen.
     */
    public Layout chooseSuperLayout(Graph graph) {
        // Unlike chooseSubLayout, the result is not wrapped: the graph's own super layout may be
        // any Layout, including a DependentLayout.
        Layout chosenSuperLayout = getAssignedLayout(graph);

        s_debug.log(2, "chooseSuperLayout()", "1: graph '" + graph + "' is"
                + " assigned"
                + " to "
                + ((chosenSuperLayout == null) ? "null" : chosenSuperLayout
                        .toString()) + " in context " + toString());

        if (chosenSuperLayout == null) {
            String layoutName = null;
            // The choice order is the graph's preferredLayout property, then the class of the
            // superLayout field, then DEFAULT_SUPER_LAYOUT.
            if (graph.hasProperty("preferredLayout")) {
                layoutName = (String) graph.getProperty("preferredLayout");
                s_debug.log(2, "chooseSuperLayout()", "2: Layout graph '"
                        + graph + "' with " + layoutName);
            } else if (superLayout != null) {
                layoutName = superLayout.getClass().getName();
                s_debug.log(2, "chooseSuperLayout()", "3: Layout graph '"
                        + graph + "' with " + layoutName);
            } else {
                layoutName = DEFAULT_SUPER_LAYOUT;
                s_debug.log(2, "chooseSuperLayout()", "4: Layout graph '"
                        + graph + "' with " + layoutName);
            }
            chosenSuperLayout = LayoutFactory.selectLayout(graph, layoutName);
        }
        // Each call assigns the layout again, but assignSuperLayout clears the stored boxes only
        // when the object differs from the one already stored, so repeated calls keep them.
        chosenSuperLayout.container = this;
        assignSuperLayout(graph, chosenSuperLayout);
        return chosenSuperLayout;
    }

    /**
     * This function returns the superLayout of the context.
     */
    public Layout getSuperLayout() {
        // Goes through chooseSuperLayout rather than returning the superLayout field, so it also
        // assigns a layout when none has been chosen for the graph.
        return chooseSuperLayout(getGraph());
    }

    public void refreshTraversals() {
        s_debug.log(2, "refreshTraversals()", "BEFORE: Layout '" + this
                + "' has " + getNumberOfNodes() + " nodes and "
                + getNumberOfEdges() + " edges");
        // A dry run rebuilds the node, edge, element and graph collections without positioning,
        // resizing or transforming anything, so the counts and finders match the current graph and
        // the opened state of its subgraphs.
        boolean dryRun = true;
        computePositions(graph, dryRun);
        s_debug.log(2, "refreshTraversals()", "AFTER: Layout '" + this
                + "' has " + getNumberOfNodes() + " nodes and "
                + getNumberOfEdges() + " edges");
    }

    public void computePositions(Graph graph) {
        // A full run recomputes positions, sizes and transforms as well as the collections.
        boolean dryRun = false;
        computePositions(graph, dryRun);
    }

    /**
     * This function computes the actual positions of the nodes.
     */
    public synchronized void computePositions(Graph graph, boolean dryRun) {
        s_debug.log(3, "computePositions(" + graph + ", " + dryRun + ")");
        s_debug.log(2, "computePositions(" + graph + ", " + dryRun + ")", "1: "
                + coordinatesMap);
        // The super layout is chosen once, before the loop, so every pass uses the same object.
        Layout superLayout = chooseSuperLayout(graph);
        s_debug.log(2, "computePositions()", "Computing positions in '" + this
                + "'");
        boolean complete = false;
        int passNum = 0;
        // The loop repeats while any DependentLayout, at this level or in an opened subgraph,
        // reports that it is not complete.
        while (!complete) {
            complete = true;
            // All traversals and the graph set are rebuilt from scratch on each pass; the counts
            // and getters reflect the latest one.
            nodeTraversal = new StoredTraversal("StoredTraversal");
            edgeTraversal = new StoredTraversal("StoredTraversal");
            elementTraversal = new StoredTraversal("StoredTraversal");
            graphs = new HashSet();
            // At most five passes run, numbered 0 to 4; when a sixth would start, the error is
            // printed and the whole process ends through System.exit instead of an exception.
            final int maxPasses = 5;
            if (passNum >= maxPasses) {
                IxnorelError.print("Couldn't satisfy all DependentLayouts"
                        + " after " + passNum + " passes.");
                System.exit(-1);
            }
            s_debug.log(2, "computePositions()", "Pass #" + passNum);
            // On the first pass a dependent super layout has its positions cleared. From the
            // second pass on, its isComplete result, which reflects the previous pass's
            // positioning, decides whether yet another pass is needed.
            if (superLayout instanceof DependentLayout) {
                if (passNum == 0) {
                    ((DependentLayout) superLayout).clearPositions(graph);
                } else if (!((DependentLayout) superLayout).isComplete()) {
                    complete = false;
                }
            }
            if (!dryRun) {
                // @todo Also, what if the superLayout is a
                // CompoundLayout?
                superLayout.position(graph, null);
                // The super layout's box becomes this layout's box, and squareBox records it once,
                // until the super layout changes.
                setEnclosingBox(graph, superLayout.getEnclosingBox(graph));
                squareBox(graph);
                // Because setEnclosingBox has just stored any finite box as the original, this
                // branch runs only when none was stored before and the new box is not finite;
                // getEnclosingBox then asks the super layout again and falls back to the unit
                // square for a box that is not finite. The size is sqrt(area) / 25, for example an
                // area of 100 gives 10 / 25 = 0.4.
                if (isTopLevelLayout() && originalEnclosingBox == null) {
                    // Initial node size proportional to the enclosing box
                    double proportionalDefaultNodeSize = Math
                            .sqrt(getEnclosingBox(graph).getArea()) / 25.0;
                    setDefaultNodeSize(proportionalDefaultNodeSize);
                }
            }
            // The graph set is refilled on every pass with this graph and, below, with each opened
            // subgraph; setProperty and removeProperty later walk it.
            graphs.add(graph);
            Traversal superNodeTraversal = graph.getNodeTraversal();
            // Add nodes to the intermediate traversals
            for (Iterator superNodeIter = superNodeTraversal.iterator(); superNodeIter
                    .hasNext();) {
                Node node = (Node) superNodeIter.next();
                s_debug.log(2, "computePositions()",
                        "Adding to super level traversals: " + node);
                // Nodes of this graph go into both the node and element traversals here; nodes of
                // subgraphs reach the element traversal only through addSubgraphContext, between
                // start and end markers.
                nodeTraversal.add(node);
                elementTraversal.add(node);
                if (!dryRun) {
                    final Coordinates coord = superLayout.getCoordinates(node,
                            graph);
                    // setCoordinates stores the position in the base map and writes it back to the
                    // chosen super layout.
                    setCoordinates(node, graph, coord);
                }
            }
            if (!dryRun) {
                // This is computed after the nodes are placed and the box is set, because the size
                // derives from the enclosing box; each opened subgraph in this pass is sized to
                // it.
                openMetanodeSize = getOpenMetanodeSize();
            }
            s_debug.log(2, "computePositions()", "Traverse graph '" + graph
                    + "'" + " with " + graph.getNumberOfNodes() + " nodes");
            for (Iterator subgraphIter = superNodeTraversal.graphIterator(); subgraphIter
                    .hasNext();) {
                Graph subgraph = (Graph) subgraphIter.next();
                // Only opened subgraphs are laid out recursively; closed ones stay single nodes of
                // the default size.
                if (isPropertyTrue("Opened", subgraph)) {
                    s_debug.log(2, "computePositions()",
                            "Laying out opened subgraph '" + subgraph + "'");
                    // chooseSubLayout returns a CompoundLayout, which the casts below rely on.
                    Layout chosenSubLayout = chooseSubLayout(subgraph);
                    if (!dryRun) {
                        s_debug.log(2, "computePositions()",
                                "Computing positions in '" + this + "'"
                                        + " for '" + subgraph.getName() + "'"
                                        + " with sublayout '"
                                        + chosenSubLayout + "'");
                        // @todo Handle the case where the sublayout is a
                        // DependentLayout. This should be a bit different. Use
                        // a property.
                        if (((CompoundLayout) chosenSubLayout).getSuperLayout() instanceof DependentLayout) {
                            // As at the top level, a dependent child layout is cleared on the
                            // first pass and positioned only on later passes.
                            if (passNum == 0) {
                                ((DependentLayout) ((CompoundLayout) chosenSubLayout)
                                        .getSuperLayout())
                                        .clearPositions(subgraph);
                            } else {
                                chosenSubLayout.position(subgraph, this);
                            }
                        } else {
                            chosenSubLayout.position(subgraph, this);
                        }
                        // An incomplete dependent child layout forces another pass of this whole
                        // loop.
                        if (((CompoundLayout) chosenSubLayout).getSuperLayout() instanceof DependentLayout
                                && !((DependentLayout) ((CompoundLayout) chosenSubLayout)
                                        .getSuperLayout()).isComplete()) {
                            complete = false;
                        }
                        // Each opened subgraph gets the same open metanode size computed above,
                        // however many nodes it holds.
                        setSize(subgraph, graph, openMetanodeSize.getWidth(),
                                openMetanodeSize.getHeight());
                    } else {
                        // In a dry run the child only rebuilds its own traversals, so they can be
                        // merged below.
                        chosenSubLayout.refreshTraversals();
                    }
                    graphs.add(subgraph);
                } else {
                    if (!dryRun) {
                        // A closed subgraph becomes a square with the current default node size as
                        // its side.
                        setSize(subgraph, graph, getDefaultNodeSize(),
                                getDefaultNodeSize());
                    }
                }
            }

            // Children are merged in a second loop, after every child has been positioned in the
            // first one; closed subgraphs and those without an assigned layout add nothing.
            for (Iterator subgraphIter = superNodeTraversal.graphIterator(); subgraphIter
                    .hasNext();) {
                Graph subgraph = (Graph) subgraphIter.next();
                if (!isPropertyTrue("Opened", subgraph)) {
                    s_debug.log(2, "computePositions()",
                            "Skipping transform of closed subgraph '"
                                    + subgraph + "'");
                    continue;
                }
                s_debug.log(2, "computePositions()",
                        "Transforming opened subgraph '" + subgraph + "'");
                if (getAssignedLayout(subgraph) != null) {
                    Layout chosenSubLayout = getAssignedLayout(subgraph);
                    if (!dryRun) {
                        // Maps the child's node positions into this graph, with the subgraph's
                        // position in this graph as the anchor.
                        transformCoordinatesSubToSuper(chosenSubLayout,
                                superLayout);
                    }
                    // Each level's default node size is this level's size times subToSuperRatio,
                    // for example 0.4 becomes 0.1 one level down and 0.025 two levels down; this
                    // runs in dry runs too.
                    chosenSubLayout
                            .setDefaultNodeSize(getDefaultNodeSize()
                                    * subToSuperRatio);
                    s_debug.log(2, "computePositions()",
                            "defaultNodeSize for " + graph + " = "
                                    + getDefaultNodeSize());
                    s_debug.log(2, "computePositions()",
                            "chosenSubLayout.defaultNodeSize for " + subgraph
                                    + " = "
                                    + chosenSubLayout.getDefaultNodeSize());
                    Iterator subNodeIter = chosenSubLayout.getNodeTraversal()
                            .iterator();
                    while (subNodeIter.hasNext()) {
                        Node node = (Node) subNodeIter.next();
                        // Child nodes enter only the node traversal here; addSubgraphContext adds
                        // them to the element traversal.
                        nodeTraversal.add(node);
                        s_debug.log(2, "computePositions()",
                                "Adding node '" + node + "' to traversals in "
                                        + this);
                        // Sizes from a dependent child layout are not scaled into this layout. For
                        // other children a node of 0.2 by 0.1 becomes 0.05 by 0.025 here.
                        if (!dryRun
                                && !(((CompoundLayout) chosenSubLayout)
                                        .getSuperLayout() instanceof DependentLayout)) {
                            NodeSize ns = chosenSubLayout.getSize(node,
                                    subgraph);
                            // Scale the node size from the sublayout into
                            // this layout
                            setSize(node, graph, ns.getWidth()
                                    * subToSuperRatio, ns.getHeight()
                                    * subToSuperRatio);
                            s_debug.log(2, "computePositions()",
                                    "Scaling node '" + node.getName() + "'"
                                            + " in graph '" + graph + "' to "
                                            + getSize(node, graph));
                        }
                    }
                    s_debug.log(2, "computePositions()",
                            "Adding edges of subgraph: " + subgraph);
                    // Only the child's edges are added here; this graph's own edges are appended
                    // once, after the loop ends.
                    for (Iterator subEdgeIter = chosenSubLayout
                            .getEdgeTraversal().iterator(); subEdgeIter
                            .hasNext();) {
                        Edge edge = (Edge) subEdgeIter.next();
                        edgeTraversal.add(edge);
                    }
                    if (!dryRun) {
                        s_debug.log(2, "computePositions()",
                                "Adding visuals to subgraph: " + subgraph);
                        Visuals nodeVisuals = Visuals
                                .getInterimVisuals(subgraph);
                        s_debug.log(2, "computePositions()", "Visuals: "
                                + nodeVisuals);
                    }
                    // Appends the child's whole element traversal to this one, bracketed by
                    // markers for the subgraph.
                    addSubgraphContext(chosenSubLayout);
                }
            }
            passNum++;
        } // while (!complete)
        // Runs only after the final pass, because each pass rebuilt the traversals; this graph's
        // edges follow all merged child edges in the edge traversal.
        for (Iterator superEdgeIter = graph.getEdgeTraversal().iterator(); superEdgeIter
                .hasNext();) {
            Edge edge = (Edge) superEdgeIter.next();
            edgeTraversal.add(edge);
            elementTraversal.add(edge);
        }
        s_debug.log(2, "computePositions(" + graph + ", " + dryRun + ")", "2: "
                + coordinatesMap);
    }

    /**
     * Sizes are cached per node and graph in sizeMap. The first lookup chooses between the open
     * metanode size and a default square and stores the result, so a later change of the default
     * node size does not alter an entry that is already cached.
     */
    public NodeSize getSize(Node node, Graph graph) {
        s_debug.log(3, "getSize(" + node + ", " + graph + ")");
        NodeSize ns = (NodeSize) sizeMap.get(node, graph);
        if (ns == null) {
            if (node.isPropertyTrue("isMetanode")
                    && isPropertyTrue("Opened", node)) {
                s_debug.log(2, "getSize()", "Node '" + node
                        + "' is an open metanode");
                ns = getOpenMetanodeSize();
            } else {
                ns = new NodeSize(getDefaultNodeSize(), getDefaultNodeSize());
            }
            s_debug.log(2, "getSize()", "using default: " + ns);
            sizeMap.put(node, graph, ns);
        }
        return ns;
    }

    /**
     * A top-level layout derives the size from its own enclosing box times subToSuperRatio, for
     * example an 8 by 4 box gives 2 by 1. A nested layout asks its context instead, so the request
     * climbs the context chain until a layout reports being top level, and each level on the way
     * returns that result.
     */
    public NodeSize getOpenMetanodeSize() {
        NodeSize openMetanodeSize = null;
        s_debug.log(2, "getOpenMetanodeSize()", "EnclosingBox for graph '"
                + getGraph().getLabel() + "' in " + this + " is "
                + getEnclosingBox(getGraph()));
        EnclosingBox subgraphSandBox = new EnclosingBox(0.0, 0.0);
        subgraphSandBox.update(getEnclosingBox(getGraph()).getXsize()
                * subToSuperRatio, getEnclosingBox(getGraph()).getYsize()
                * subToSuperRatio);
        s_debug.log(2, "getOpenMetanodeSize()", "subgraphSandBox for"
                + " subgraphs of '" + getGraph().getLabel() + "' = "
                + subgraphSandBox);
        if (isTopLevelLayout()) {
            s_debug.log(2, "getOpenMetanodeSize()", "Graph '"
                    + getGraph().getLabel() + "' is TLG");
            openMetanodeSize = new NodeSize(subgraphSandBox.getXsize(),
                    subgraphSandBox.getYsize());
        } else {
            openMetanodeSize = context.getOpenMetanodeSize();
        }
        s_debug.log(2, "getOpenMetanodeSize()", "openMetanodeSize for"
                + " subgraphs of '" + getGraph().getLabel() + "' = "
                + openMetanodeSize);

        return openMetanodeSize;
    }

    /**
     * Descends to the deepest child layout that contains the node, takes the node's size there,
     * stores the size in each graph on the way back up and returns it scaled by subToSuperRatio.
     * For example a size of 0.4 at the deepest level is stored there and returned as 0.1; the
     * parent stores 0.1 and returns 0.025.
     */
    public NodeSize initializeNodeSizeRecursive(Node node, Graph graph) {
        s_debug.log(3, "initializeNodeSizeRecursive('" + node + "', '" + graph
                + "')");
        NodeSize ns = null;
        // Called for its side effect of assigning a super layout to the graph.
        chooseSuperLayout(graph);
        Traversal superNodeTraversal = graph.getNodeTraversal();
        Iterator subgraphIter = superNodeTraversal.graphIterator();
        boolean deepest = true;
        while (subgraphIter.hasNext()) {
            Graph subgraph = (Graph) subgraphIter.next();
            Layout subLayout = chooseSubLayout(subgraph);
            if (subLayout != null && subLayout instanceof CompoundLayout) {
                s_debug.log(2, "initializeNodeSizeRecursive()", "Checking '"
                        + subgraph + "'" + " in " + subLayout.toString());
                // Only the first subgraph whose child layout contains the node is followed, so a
                // node in several subgraphs is sized through the first one the graph iterator
                // yields.
                if (subLayout.contains(node)) {
                    s_debug.log(2, "initializeNodeSizeRecursive()",
                            "Recursing to '" + subgraph + "'");
                    deepest = false;
                    ns = ((CompoundLayout) subLayout)
                            .initializeNodeSizeRecursive(node, subgraph);
                    break;
                }
            }
        }
        if (deepest) {
            ns = getSize(node, graph);
        }
        setSize(node, graph, ns.getWidth(), ns.getHeight());
        s_debug.log(2, "initializeNodeSizeRecursive()", "Node size for node '"
                + node + "' in graph '" + graph + "' is " + ns);
        return new NodeSize(ns.getWidth() * subToSuperRatio, ns.getHeight()
                * subToSuperRatio);
    }

    /**
     * A layout must already be assigned to the graph, because this reads from it first; the base
     * class map is used when that layout has no position for the node.
     */
    public Coordinates getCoordinates(Node node, Graph graph) {
        Coordinates coord = getAssignedLayout(graph).getCoordinates(node, graph);
        if (coord == null) {
            s_debug.log(2, "getCoordinates()", "'" + node
                    + "' has no coordinates in superlayout");
            coord = super.getCoordinates(node, graph);
        }
        s_debug.log(2, "getCoordinates()", "'" + node + "', '" + graph + "' = "
                + coord);
        return coord;
    }

    public void setCoordinates(Node node, Graph graph,
            Coordinates coordinates) {
        s_debug.log(2, "setCoordinates()", "'" + node + "', '" + graph
                + "' = " + coordinates);
        // The position is written to both places, matching getCoordinates, which reads the chosen
        // layout first and the base map second.
        super.setCoordinates(node, graph, coordinates);
        Layout superLayout = chooseSuperLayout(graph);
        superLayout.setCoordinates(node, graph, coordinates);
    }

    public void setCoordinatesRecursive(Node node, Graph graph,
            Coordinates coordinates) {
        s_debug.log(2, "setCoordinatesRecursive()", "Moving node '" + node
                + "'" + " of graph '" + graph + "' to " + coordinates
                + " in " + this.toString());
        // The node is moved here first; then the new position is pushed into each child that
        // contains the node, and each such child is mapped back up, so both levels agree.
        setCoordinates(node, graph, coordinates);
        Layout superLayout = chooseSuperLayout(graph);
        Traversal superNodeTraversal = graph.getNodeTraversal();
        for (Iterator subgraphIter = superNodeTraversal.graphIterator(); subgraphIter
                .hasNext();) {
            Graph subgraph = (Graph) subgraphIter.next();
            //@todo Is subLayout guaranteed non-null?
            Layout subLayout = chooseSubLayout(subgraph);
            if (subLayout != null) {
                if (subLayout.contains(node)) {
                    s_debug.log(2, "setCoordinatesRecursive()",
                            "Recursing down to '" + subgraph + "'");
                    // The new position is mapped down into the child, which recurses further when
                    // the child's own subgraphs also hold the node.
                    transformCoordinatesSuperToSub(superLayout, subLayout, node);
                }
                // The child is mapped back up when it holds the node or when the moved node is the
                // opened subgraph itself, so moving a metanode also moves all of its contents to
                // the new anchor.
                if (subLayout.contains(node)
                        || (subLayout.getGraph() == node && isPropertyTrue(
                                "Opened", node))) {
                    s_debug.log(2, "setCoordinatesRecursive()",
                            "Recursing up from '" + subgraph + "'");
                    transformCoordinatesSubToSuper(subLayout, superLayout);
                }
            }
        }
    }

    public void transformCoordinatesSuperToSub(Layout superLayout,
            Layout subLayout, Node node) {
        Graph subgraph = subLayout.getGraph();
        Graph graph = getGraph();
        s_debug.log(2, "transformCoordinatesSuperToSub()",
                " Transforming node '" + node + "'"
                + " of supergraph '" + graph + "'" + " to subgraph '"
                + subgraph + "'");
        // setTransforms must run first, so that the inverses below use the transforms for this
        // child.
        setTransforms(subLayout, superLayout);
        Coordinates coordinates = getCoordinates(node, graph);
        if (coordinates == null) {
            s_debug.log(0, "transformCoordinatesSuperToSub()", "Node '" + node
                    + "' has" + " no coordinates in graph '" + graph + "'");
            return;
        }
        s_debug.log(2, "transformCoordinatesSuperToSub()", "Node '" + node
                + "' [" + node.hashCode() + "] positioned" + " at "
                + coordinates + " in " + this);

        try {
            // Undoes the member mapping in reverse order: the third transform's inverse first,
            // then the centering translation's inverse, because transformCoordinatesSubToSuper
            // applies the translation first and the third transform second.
            coordinates = thirdTransform.createInverse().transform(coordinates);
            coordinates = firstTranslation.createInverse().transform(
                    coordinates);
            s_debug.log(2, "transformCoordinatesSuperToSub()", "Node '" + node
                    + "' [" + node.hashCode() + "] positioned" + " at "
                    + coordinates + " in " + subLayout);
            // A compound child recurses, so its nested subgraphs follow; a plain layout stores the
            // position and grows its box to include it.
            if (subLayout instanceof CompoundLayout) {
                ((CompoundLayout) subLayout).setCoordinatesRecursive(node,
                        subgraph, coordinates);
            } else {
                subLayout.setCoordinates(node, subgraph, coordinates);
                subLayout.getEnclosingBox(subgraph).update(coordinates);
                s_debug.log(2, "transformCoordinatesSuperToSub()",
                        " Subgraph '" + subgraph + "' has"
                                + " EnclosingBox = "
                                + subLayout.getEnclosingBox(subgraph));
            }
        } catch (Transform2D.NonInvertibleTransformException nite) {
            // If a transform cannot be inverted, the error is logged and the node keeps its old
            // position in the child, since nothing was set before the exception.
            s_debug.log(0, nite);
        }
    }

    public void transformCoordinatesSubToSuper(Layout subLayout,
            Layout superLayout) {
        Graph subgraph = subLayout.getGraph();
        Graph graph = getGraph();
        s_debug.log(2, "transformCoordinatesSubToSuper()",
                "Transforming nodes of subgraph '" + subgraph + "' to"
                        + " supergraph '" + graph + "'");
        setTransforms(subLayout, superLayout);
        // Offsets between the third-transform and second-transform positions of each member node,
        // keyed by node; the second sweep uses them to shift deeper nodes along with their
        // enclosing metanode.
        HashMap subgraphCoordDeltas = new HashMap();

        // Two sweeps over the child's nodes: the first places the subgraph's own members, the
        // second places nodes of deeper subgraphs, which need the offsets recorded in the first.
        for (int i = 0; i < 2; i++) {
            Iterator subNodeIter = subLayout.getNodeTraversal().iterator();
            Coordinates coordinates;
            for (; subNodeIter.hasNext();) {
                Node node = (Node) subNodeIter.next();
                // Dependent nodes are skipped in both sweeps and keep whatever position they
                // already have in this graph.
                if (node.isPropertyTrue(subgraph, "dependent")) {
                    s_debug.log(2, "transformCoordinatesSubToSuper()",
                            "Skipping node '" + node + "' [" + node.hashCode()
                                    + "]" + " because it's a dependent node"
                                    + " in subgraph '" + subgraph + "'");
                    continue;
                }
                coordinates = subLayout.getCoordinates(node, subgraph);
                if (coordinates == null) {
                    s_debug.log(0, "transformCoordinatesSubToSuper()", "Node '"
                            + node + "' has" + " no coordinates in subgraph '"
                            + subgraph + "'");
                    continue;
                }
                s_debug.log(2, "transformCoordinatesSubToSuper()", "Node '"
                        + node + "' [" + node.hashCode() + "] positioned"
                        + " at " + coordinates + " in sublayout");
                // Members are placed with the third transform, which takes NodeSizeMultiplier into
                // account, and their offset from the second-transform position is stored. Without
                // the multiplier both transforms are equal and the offset is zero.
                if (i == 0 && node.isMember(subgraph)) {
                    s_debug.log(2, "transformCoordinatesSubToSuper()", "Node '"
                            + node + "' [" + node.hashCode()
                            + "] belongs to " + subgraph);
                    Coordinates superCoordinates = secondTransform
                            .transform(firstTranslation.transform(coordinates));
                    setCoordinates(node, graph, thirdTransform
                            .transform(firstTranslation.transform(coordinates)));
                    subgraphCoordDeltas.put(node, Vector3D.sub(
                            getCoordinates(node, graph).getVector3D(),
                            superCoordinates.getVector3D()));
                    s_debug.log(2, "transformCoordinatesSubToSuper()", "Node '"
                            + node + "' [" + node.hashCode() + "]"
                            + " positioned at "
                            + getCoordinates(node, graph).toString() + " in "
                            + this);
                }
                // Deeper nodes are placed with the second transform and then shifted by the offset
                // of the first containing group in which they are not dependent. For example, if
                // that group moved by (1, 0.5) through its multiplier, a node inside it moves by
                // the same (1, 0.5).
                if (i == 1 && !node.isMember(subgraph)) {
                    s_debug.log(2, "transformCoordinatesSubToSuper()", "Node '"
                            + node + "' [" + node.hashCode()
                            + "] does not belong to " + subgraph);
                    setCoordinates(node, graph, secondTransform
                            .transform(firstTranslation.transform(coordinates)));
                    Coordinates superCoordinates = getCoordinates(node, graph);
                    // If every containing group marks the node as dependent, the loop ends on the
                    // last group; with no groups subsubgraph stays null, no offset is found and
                    // the node stays where the second transform put it.
                    Graph subsubgraph = null;
                    for (Iterator owners = node.getContainingGroups(); owners
                            .hasNext();) {
                        subsubgraph = (Graph) owners.next();
                        if (!node.isPropertyTrue(subsubgraph, "dependent")) {
                            break;
                        }
                    }
                    s_debug.log(2, "transformCoordinatesSubToSuper()", "Node '"
                            + node + "' [" + node.hashCode()
                            + "] belongs to " + subsubgraph);
                    Vector3D delta = (Vector3D) subgraphCoordDeltas
                            .get(subsubgraph);
                    s_debug.log(2, "transformCoordinatesSubToSuper()", "Node '"
                            + node + "' [" + node.hashCode()
                            + "] will be translated by " + delta);
                    if (delta != null) {
                        setCoordinates(node, graph, new Coordinates(Vector3D
                                .add(superCoordinates.getVector3D(), delta)));
                    }
                    s_debug.log(2, "transformCoordinatesSubToSuper()", "Node '"
                            + node + "' [" + node.hashCode() + "]"
                            + " positioned at "
                            + getCoordinates(node, graph).toString() + " in "
                            + this);
                }
            }
        }
    }

    /**
     * Rebuilds the three shared transform fields for one child. Every mapping between levels calls
     * this first, because the fields hold only the transforms of the last child they were set for.
     */
    public void setTransforms(Layout subLayout, Layout superLayout) {
        // These are the transforms from the different layout
        // coordinates...
        firstTranslation = new Transform2D();
        // ...to subgraph coordinates
        secondTransform = new Transform2D();
        // ...to supergraph coordinates
        thirdTransform = new Transform2D();
        Graph subgraph = subLayout.getGraph();
        Graph graph = getGraph();
        EnclosingBox superEnclosingBox = getEnclosingBox(graph);
        EnclosingBox subEnclosingBox = subLayout.getEnclosingBox(subgraph);
        s_debug.log(2, "setTransforms()", "superEnclosingBox for graph '"
                + graph + "' is " + superEnclosingBox);
        s_debug.log(2, "setTransforms()", "subEnclosingBox for graph '"
                + subgraph + "' is " + subEnclosingBox);
        // Without a parent box the fields stay as the freshly created transforms above.
        if (superEnclosingBox == null) {
            return;
        }
        // A missing or non-finite child box is replaced by the unit square and stored in the
        // child, so the scaling below has a usable size.
        if (subEnclosingBox == null || subEnclosingBox.isFinite() == false) {
            subEnclosingBox = EnclosingBox.getUnitSquare();
            subLayout.setEnclosingBox(subgraph, subEnclosingBox);
            s_debug.log(2, "setTransforms()", "subEnclosingBox for subgraph '"
                    + subgraph + "' is " + subEnclosingBox);
        }
        // The subgraph's size in this graph is reset to the open metanode size, adjusted through
        // NodeSize.resize when NodeSizeMultiplier is set.
        NodeSize subgraphNodeSize = getOpenMetanodeSize();
        if (subgraph.hasProperty("NodeSizeMultiplier")) {
            subgraphNodeSize.resize(subgraph
                    .getPropertyAsDouble("NodeSizeMultiplier"));
        }
        setSize(subgraph, graph, subgraphNodeSize.getWidth(),
                subgraphNodeSize.getHeight());

        s_debug.log(2, "setTransforms()", "size of subgraph '" + subgraph
                + "' is " + getSize(subgraph, graph));
        // Center about the local origin
        firstTranslation.setToTranslation(
                -(subEnclosingBox.getXmax() + subEnclosingBox.getXmin()) / 2.0,
                -(subEnclosingBox.getYmax() + subEnclosingBox.getYmin()) / 2.0);
        // firstTranslation moves the center of the child's box to the origin, for example a box
        // from x = 2 to x = 6 is shifted by -4. The subgraph's position in this graph then gives
        // the translation of both later transforms.
        Coordinates superCoord = getCoordinates(subgraph, graph);
        s_debug.log(2, "setTransforms()", "Coordinates of subgraph '"
                + subgraph + "': " + superCoord);
        secondTransform.setToTranslation(superCoord.getX(), superCoord.getY());
        thirdTransform.setToTranslation(superCoord.getX(), superCoord.getY());
        // The second transform scales the child's box to subToSuperRatio of this graph's box, for
        // example a parent width of 8 and a child width of 4 give 8 * 0.25 / 4 = 0.5.
        double xScaleSub = subEnclosingBox.getXsize();
        double yScaleSub = subEnclosingBox.getYsize();
        double xScaleSuper = superEnclosingBox.getXsize();
        double yScaleSuper = superEnclosingBox.getYsize();
        secondTransform.scale(xScaleSuper * subToSuperRatio / xScaleSub,
                yScaleSuper * subToSuperRatio / yScaleSub);
        // The third transform divides the child size by NodeSizeMultiplier, so a multiplier of 2
        // turns the factor 0.5 into 1.0 and places member nodes twice as far from the anchor.
        if (subgraph.hasProperty("NodeSizeMultiplier")) {
            xScaleSub /= subgraph
                    .getPropertyAsDouble("NodeSizeMultiplier");
            yScaleSub /= subgraph
                    .getPropertyAsDouble("NodeSizeMultiplier");
        }
        thirdTransform.scale(xScaleSuper * subToSuperRatio / xScaleSub,
                yScaleSuper * subToSuperRatio / yScaleSub);
    }

    /**
     * This function updates the element traversal with the subcontext.
     */
    public void addSubgraphContext(Layout subLayout) {
        s_debug.log(3, "addSubgraphContext()", "Adding "
                + subLayout.getGraph() + " to " + this);
        // The child's traversal already contains the markers of its own children, so the nesting
        // of contexts carries over into this element traversal.
        elementTraversal.add(new StartOfContextMarker(subLayout.getGraph()));
        Iterator subElementIter = subLayout.getElementTraversal().iterator();
        Element elt = null;
        while (subElementIter.hasNext()) {
            elt = (Element) subElementIter.next();
            s_debug.log(2, "addSubgraphContext()", "Adding " + elt);
            elementTraversal.add(elt);
        }
        elementTraversal.add(new EndOfContextMarker(subLayout.getGraph()));
    }

    public void squareBox(Graph graph) {
        s_debug.log(3, "squareBox()");
        // Records the super layout's box only the first time; assignSuperLayout clears
        // prevSquareBox when the super layout changes, so that the next call records the new box.
        if (prevSquareBox != null) {
            return;
        }
        Layout superLayout = chooseSuperLayout(graph);
        prevSquareBox = superLayout.getEnclosingBox(graph);
    }

    /**
     * Counts the context links up to the top, so a top-level layout has depth 0 and a direct child
     * of it depth 1.
     */
    public int getDepth() {
        int depth = 0;
        for (Layout context = this.context; context != null; context = context.context) {
            depth++;
        }
        return depth;
    }

    /**
     * Joins the two default layout class names with a colon.
     */
    public String dependentEntries() {
        return DEFAULT_SUPER_LAYOUT + ":" + DEFAULT_SUB_LAYOUT;
    }

    public void setProperty(Object key1, Object key2, Object value,
            boolean recursive) {
        s_debug.log(2, "setProperty()", "Setting with key1='" + key1 + "'"
                + " key2='" + key2 + "' value='" + value + "' from "
                + layoutProperties.hashCode());
        // A recursive call also stores the value, without recursion, in each ancestor up the
        // context chain, and recursively in the child layout of every subgraph in the graph set
        // from the last pass. Children walk the ancestors again, so upper layouts receive the same
        // put more than once.
        layoutProperties.put(key1, key2, value);
        if (recursive) {
            CompoundLayout up = this;
            while (up.context != null) {
                up = up.context;
                up.setProperty(key1, key2, value);
            }
            // Before any pass this is the empty set created with the object, so no children are
            // reached.
            HashSet subgraphs = getGraphs();
            Iterator graphIter = subgraphs.iterator();
            while (graphIter.hasNext()) {
                Graph subgraph = (Graph) graphIter.next();
                // This layout's own graph is in the set too, but its entry in chosenLayouts is the
                // super layout rather than a child, so it is skipped.
                if (subgraph == getGraph()) {
                    continue;
                }
                CompoundLayout subLayout = (CompoundLayout) getAssignedLayout(subgraph);
                if (subLayout != null) {
                    subLayout.setProperty(key1, key2, value, recursive);
                }
            }
        }
    }

    /**
     * Returns true only when this layout held the entry; removals in ancestors and children do not
     * affect the result.
     */
    public boolean removeProperty(Object key1, Object key2, boolean recursive) {
        boolean removed = false;
        if (layoutProperties.get(key1, key2) != null) {
            layoutProperties.remove(key1, key2);
            removed = true;
        }
        // Removes from the same layouts that a recursive setProperty filled.
        if (recursive) {
            CompoundLayout up = this;
            while (up.context != null) {
                up = up.context;
                // Ancestors are cleared without recursion, matching the non-recursive calls that
                // setProperty makes upward.
                up.removeProperty(key1, key2, false);
            }
            Iterator graphIter = getGraphs().iterator();
            while (graphIter.hasNext()) {
                Graph subgraph = (Graph) graphIter.next();
                if (subgraph == getGraph()) {
                    continue;
                }
                CompoundLayout subLayout = (CompoundLayout) getAssignedLayout(subgraph);
                if (subLayout != null) {
                    subLayout.removeProperty(key1, key2, recursive);
                }
            }
        }
        return removed;
    }

    /**
     * Reads the assigned layout instead of calling chooseSuperLayout, which logs toString() and
     * would therefore recurse.
     */
    public String toString() {
        return getName() + " [superLayout = "
                + getAssignedLayout(getGraph()) + "," + " graph = '"
                + (getGraph() == null ? "null" : getGraph().getLabel()) + "']"
                + " [hashCode = " + hashCode() + "]";
    }

    /**
     * For each other node, divides its distance from the fixed node by the distance from the fixed
     * node to the point where the line toward it crosses the subgraph's box, and returns the
     * largest ratio, never below 1.0. For example, with the fixed node at (0, 0), another at (10,
     * 5) and the crossing at (2, 1), the ratio is about 11.18 / 2.236 = 5. The iterator is used
     * up.
     */
    public  double getMaxRatio(Node fixedNode, Iterator nodeIterator, Graph subgraph)
    {
      double maxRatio = 1.0;
      // When the subgraph is this layout's own graph, no nodes are examined and 1.0 is returned.
      if (subgraph != getGraph())
        {
          Coordinates interiorPoint = getCoordinates(fixedNode, getGraph());
          while(nodeIterator.hasNext())
            {
              Node otherNode = (Node)nodeIterator.next();
              if (otherNode == fixedNode) continue;
              Coordinates otherPoint = getCoordinates(otherNode, getGraph());
              Coordinates intersection =
                getIntersection(interiorPoint, otherPoint, subgraph);
              double R = interiorPoint.distance(otherPoint);
              double r = interiorPoint.distance(intersection);
              final double epsilon = 0.00001;
              // A crossing at the fixed node itself, including the fallback that getIntersection
              // returns, is skipped to avoid dividing by almost zero.
              if (r <= epsilon)
                {
                  continue;
                }
              s_debug.log(2, "getMaxRatio()", "ratio = "+R/r);
              maxRatio = Math.max(maxRatio, R/r);
            }
        }
      s_debug.log(2, "getMaxRatio()", "Max ratio = "+maxRatio);
      return maxRatio;
    }

    /**
     * Finds where the ray from the interior point toward the other point crosses the border of a
     * rectangle of the subgraph's size centered on its position in this graph, with y growing
     * upward. Candidates are the line's crossings with the four sides; only those on the same side
     * of the interior point as the other point in both x and y are kept, and the nearest one wins.
     * If none qualifies, the interior point itself is returned.
     */
    Coordinates getIntersection(Coordinates interiorPoint,
                                       Coordinates otherPoint,
                                       Graph subgraph)
    {
      s_debug.log(3, "getIntersection()",
                  interiorPoint+ ", "+ otherPoint +" inside "+subgraph);
      final NodeSize nodeSize = getSize(subgraph, getGraph());
      final double halfHeight = nodeSize.getHeight()/2;
      final double halfWidth = nodeSize.getWidth()/2;
      final Coordinates metanodeCenter = getCoordinates(subgraph, getGraph());
      final double xLeft = metanodeCenter.getX() - halfWidth;
      final double xRight = metanodeCenter.getX() + halfWidth;
      final double yTop = metanodeCenter.getY() + halfHeight;
      final double yBottom = metanodeCenter.getY() - halfHeight;

      LinearEquation linearEquation =
        new LinearEquation(interiorPoint.getX(), interiorPoint.getY(),
                           otherPoint.getX(), otherPoint.getY());

      ArrayList candidates = new ArrayList();
      // A vertical line has no single y for a given x, so the left and right sides are tried only
      // for non-vertical lines, and the top and bottom only for non-horizontal ones.
      if (!linearEquation.isVertical())
        {
          candidates.add(
            new Coordinates(xLeft, linearEquation.getYCoord(xLeft), 0.0));
          candidates.add(
            new Coordinates(xRight, linearEquation.getYCoord(xRight), 0.0));
        }
      if (!linearEquation.isHorizontal())
        {
          candidates.add(
            new Coordinates(linearEquation.getXCoord(yTop), yTop, 0.0));
          candidates.add(
            new Coordinates(linearEquation.getXCoord(yBottom), yBottom, 0.0));
        }
      Coordinates intersection = null;
      double minDistance = Double.MAX_VALUE;
      for (int i = 0; i < candidates.size(); i++)
        {
          Coordinates candidate = (Coordinates)candidates.get(i);
          s_debug.log(2, "getIntersection()", "candidate #"+i+": "+candidate);
          // For example, from (0, 0) toward (10, 5) in a box of half size 2, the left crossing
          // (-2, -1) and the bottom crossing (-4, -2) point away and are dropped, the top crossing
          // (4, 2) lies at 4.47 and the right crossing (2, 1) at 2.236 wins.
          if ((candidate.getX()-interiorPoint.getX()) *
              (otherPoint.getX()-interiorPoint.getX()) >= 0 &&
              (candidate.getY()-interiorPoint.getY()) *
              (otherPoint.getY()-interiorPoint.getY()) >= 0)
            {
              double distance = interiorPoint.distance(candidate);
              if (distance < minDistance)
                {
                  minDistance = distance;
                  intersection = candidate;
                }
            }
        }
      if (intersection != null)
        {
          s_debug.log(2, "getIntersection()",
                      "Found intersection: "+intersection);
          return intersection;
        }
      s_debug.log(2, "getIntersection()",
                  "Couldn't find intersection, using "+interiorPoint);
      return interiorPoint;
    }

    /**
     * Pulls each node toward the fixed node by dividing its offset by ratio, for example (10, 5)
     * with the fixed node at (0, 0) and ratio 5 lands on (2, 1), the crossing found by
     * getMaxRatio. The fixed node, if the iterator yields it, stays put because its offset is
     * zero. Pass a fresh iterator, since getMaxRatio uses up the one it gets.
     */
    public  void compress(Node fixedNode, Iterator nodeIterator, double ratio)
    {
      Coordinates interiorPoint = getCoordinates(fixedNode, getGraph());
      s_debug.log(2, "compress()", "FIXED: "+fixedNode+" = "+interiorPoint);
      while(nodeIterator.hasNext())
        {
          Node otherNode = (Node)nodeIterator.next();
          Coordinates otherPoint = getCoordinates(otherNode, getGraph());
          s_debug.log(2, "compress()", "BEFORE: "+otherNode+" = "+otherPoint);
          double compressedX =
            interiorPoint.getX() + (otherPoint.getX()-interiorPoint.getX())/ratio;
          double compressedY =
            interiorPoint.getY() + (otherPoint.getY()-interiorPoint.getY())/ratio;
          // The Coordinates object read above is changed in place and then passed to
          // setCoordinatesRecursive, so nested subgraphs follow the move.
          otherPoint.setX(compressedX);
          otherPoint.setY(compressedY);
          s_debug.log(2, "compress()", "AFTER: "+otherNode+" = "+otherPoint);
          setCoordinatesRecursive(otherNode, getGraph(), otherPoint);
        }
    }

    /**
     * Returned by getName and shown first in toString.
     */
    public final static String Name = "Compound Layout";

    /**
     * This is default super layout. It is used for initial layout in a given
     * scope.
     */
    protected Layout superLayout = null;

    /**
     * Class name used when neither a preferredLayout property nor the superLayout field decides,
     * and by the parameterless constructor when CompoundLayoutSuperLayout is unset.
     */
    public final static String DEFAULT_SUPER_LAYOUT = "ixnorel.cwi.layout.ReingoldTilford";

    /**
     * This is default sub layout. It is used for all subgraphs that have no
     * preferred layout.
     */
    protected Layout subLayout = null;

    /**
     * This the hashmap of the chosen layouts. It has graphs as keys and layouts
     * as values.
     */
    HashMap chosenLayouts = new HashMap();

    /**
     * Class name used when neither a preferredLayout property nor the subLayout field decides, and
     * by the parameterless constructor when CompoundLayoutSubLayout is unset.
     */
    public final static String DEFAULT_SUB_LAYOUT = "ixnorel.cwi.layout.Radial";

    /**
     * This object saves and later retreives the node traversal.
     */
    private StoredTraversal nodeTraversal = new StoredTraversal(
            "StoredTraversal");

    /**
     * This object saves and later retreives the edge traversal.
     */
    private StoredTraversal edgeTraversal = new StoredTraversal(
            "StoredTraversal");

    /**
     * This object saves and later retreives the element traversal.
     */
    private StoredTraversal elementTraversal = new StoredTraversal(
            "StoredTraversal");

    /**
     * This set will contain all the graphs contained in this CompoundLayout.
     */
    HashSet graphs = new HashSet();

    /**
     * Share of the parent's box that an opened subgraph takes, and the factor applied to default
     * node sizes, node sizes and the open metanode size at each level down; 0.25 makes a child a
     * quarter as large per level.
     */
    double subToSuperRatio = .25;

    /**
     * Open metanode size stored by computePositions and used to size the opened subgraphs of that
     * pass; getSize calls getOpenMetanodeSize directly instead.
     */
    NodeSize openMetanodeSize = null;

    // enclosing box transformation variable
    Transform2D firstTranslation = new Transform2D();

    /**
     * Translation to the subgraph's position plus scaling by the ratio of the boxes; used for
     * nodes of deeper subgraphs.
     */
    Transform2D secondTransform = new Transform2D();

    /**
     * Like secondTransform, but with the child size divided by NodeSizeMultiplier; used for the
     * subgraph's own members and inverted by transformCoordinatesSuperToSub.
     */
    Transform2D thirdTransform = new Transform2D();
}
