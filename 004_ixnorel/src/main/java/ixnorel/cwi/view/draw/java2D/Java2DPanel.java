package ixnorel.cwi.view.draw.java2D;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.util.Iterator;

import ixnorel.cwi.layout.Coordinates;
import ixnorel.cwi.layout.Layout;
import ixnorel.cwi.layout.NodeSize;
import ixnorel.cwi.structure.Edge;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.Node;
import ixnorel.cwi.util.Visuals;
import ixnorel.cwi.view.ViewPanel;
import ixnorel.cwi.view.draw.ElementDrawing;

/**
 * The panel that the Java2D drawing paints into: on each paint it takes the
 * view's transform into the full* fields, then draws the edges and the nodes
 * of the graph, each from its interim visuals, through its Java2DControl;
 * the nodes that its Java2DView selects are highlighted.
 */
public class Java2DPanel extends ViewPanel {

	/** model space to panel pixels, as last painted */
	public AffineTransform fullTransform = new AffineTransform();
	public double fullScaleX = 1, fullScaleY = 1, fullTransX, fullTransY;

	/** the component drawn on */
	public Component panel = this;

	/** the graphics being painted, null between paints */
	public Graphics2D graphics;

	/** the bounds of the painted area */
	public Rectangle bounds = new Rectangle();

	protected Java2DControl control;

	public Java2DPanel(Graph graph, Layout layout) {
		super(graph, layout, new Java2DView());
		control = new Java2DControl(this);
		// labels below their nodes, in the panel's font
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		control.getElementDrawing().initialize(control, getFont(), 0, -layout.getDefaultNodeSize());
	}

	public Java2DControl getControl() {
		return control;
	}

	/** This panel draws no rubber band: elements always draw. */
	public boolean getRubberBandFlag() {
		return false;
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (transform == null)
			fit();
		fullTransform = new AffineTransform(transform.getMatrix());
		fullScaleX = fullTransform.getScaleX();
		fullScaleY = fullTransform.getScaleY();
		fullTransX = fullTransform.getTranslateX();
		fullTransY = fullTransform.getTranslateY();
		getBounds(bounds);
		graphics = (Graphics2D) g;
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		control.clear();
		ElementDrawing drawing = control.getElementDrawing();
		drawing.refreshStarts();
		for (Iterator iter = graph.getEdgeTraversal().iterator(); iter.hasNext();) {
			Edge edge = (Edge) iter.next();
			Coordinates s = layout.getCoordinates(edge.getSource(), graph);
			Coordinates t = layout.getCoordinates(edge.getTarget(), graph);
			drawing.drawEdge(edge, Visuals.getInterimVisuals(edge), s.getX(), s.getY(), t.getX(), t.getY());
		}
		Graph selected = view.getSelection().getGraph();
		for (Iterator iter = graph.getNodeTraversal().iterator(); iter.hasNext();) {
			Node node = (Node) iter.next();
			Coordinates c = layout.getCoordinates(node, graph);
			NodeSize size = layout.getSize(node, graph);
			Visuals v = Visuals.getInterimVisuals(node);
			v.highlight1 = node.isMember(selected) ? Boolean.TRUE : null;
			drawing.drawNode(node, v, c.getX(), c.getY(),
					size.getWidth(), size.getHeight());
		}
		graphics = null;
	}
}
