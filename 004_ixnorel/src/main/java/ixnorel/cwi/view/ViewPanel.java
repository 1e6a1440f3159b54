package ixnorel.cwi.view;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ixnorel.cwi.layout.Coordinates;
import ixnorel.cwi.layout.EnclosingBox;
import ixnorel.cwi.layout.Layout;
import ixnorel.cwi.layout.NodeSize;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.Node;
import ixnorel.cwi.util.Transform2D;
import ixnorel.cwi.util.Vector3D;

/**
 * A panel that shows a graph as its layout places it, and its view's selection. The transform maps model
 * space (y upwards) to the panel's pixels; it is fitted to the graph's box
 * when first needed and moved by center.
 */
public abstract class ViewPanel extends JPanel {

	protected Graph graph;

	protected Layout layout;

	/** the view that applies the edits and keeps their history */
	protected View view;

	/** model space to panel pixels; null until first fitted */
	protected Transform2D transform;

	protected ViewPanel(Graph graph, Layout layout, View view) {
		this.graph = graph;
		this.layout = layout;
		this.view = view;
		setPreferredSize(new Dimension(640, 480));
	}

	public Graph getGraph() {
		return graph;
	}

	public View getView() {
		return view;
	}

	public Layout getGraphLayout() {
		return layout;
	}

	/** the frame that holds this panel, or null */
	public JFrame getFrame() {
		return (JFrame) SwingUtilities.getWindowAncestor(this);
	}

	/** the panel's size, or its preferred size while it has none */
	protected Dimension getShownSize() {
		return getWidth() > 0 ? getSize() : getPreferredSize();
	}

	/**
	 * Fits the graph into the panel, with a margin of a tenth: each node at
	 * its drawn size and its label, in the panel's font, a default node size
	 * below it.
	 */
	public void fit() {
		EnclosingBox box = null;
		FontMetrics metrics = getFontMetrics(getFont());
		int widest = 0;
		for (Iterator iter = graph.getNodeTraversal().iterator(); iter.hasNext();) {
			Node node = (Node) iter.next();
			Coordinates c = layout.getCoordinates(node, graph);
			NodeSize size = layout.getSize(node, graph);
			if (box == null)
				box = new EnclosingBox(c.getX(), c.getY());
			box.update(c.getX() - size.getWidth() / 2, c.getY() - size.getHeight() / 2);
			box.update(c.getX() + size.getWidth() / 2, c.getY() + size.getHeight() / 2);
			box.update(c.getX(), c.getY() - layout.getDefaultNodeSize());
			if (node.getLabel() != null)
				widest = Math.max(widest, metrics.stringWidth(node.getLabel()));
		}
		Dimension d = getShownSize();
		double s = 0.8 * Math.min((d.width - widest) / box.getXsize(),
				(d.height - metrics.getHeight()) / box.getYsize());
		transform = new Transform2D();
		transform.setToTranslation(d.width / 2.0, d.height / 2.0);
		transform.scale(s, -s);
		transform.translate(-(box.getXmin() + box.getXmax()) / 2, -(box.getYmin() + box.getYmax()) / 2);
	}

	/** the node of graph whose box holds model position p, or null */
	public Node nodeAt(Vector3D p) {
		for (Iterator iter = graph.getNodeTraversal().iterator(); iter.hasNext();) {
			Node node = (Node) iter.next();
			Coordinates c = layout.getCoordinates(node, graph);
			NodeSize size = layout.getSize(node, graph);
			if (c != null && Math.abs(p.x - c.getX()) <= size.getWidth() / 2
					&& Math.abs(p.y - c.getY()) <= size.getHeight() / 2)
				return node;
		}
		return null;
	}

	/** Moves the view so that node is at the panel's centre. */
	public void center(Node node) {
		if (transform == null)
			fit();
		Vector3D at = transform.transform(layout.getCoordinates(node, graph).getVector3D());
		Dimension d = getShownSize();
		Transform2D shift = new Transform2D();
		shift.setToTranslation(d.width / 2.0 - at.x, d.height / 2.0 - at.y);
		shift.concatenate(transform);
		transform = shift;
		repaint();
	}
}
