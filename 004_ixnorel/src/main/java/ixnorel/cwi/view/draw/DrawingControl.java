package ixnorel.cwi.view.draw;

import ixnorel.cwi.util.Vector3D;
import ixnorel.cwi.view.ViewPanel;

/**
 * Joins a view panel to the ElementDrawing that draws into it, and does the
 * operations on the whole picture: clearing it, and mapping a screen position
 * back to model space.
 */
public abstract class DrawingControl {

	protected ViewPanel viewPanel;

	protected ElementDrawing elementDrawing;

	/** quality drawing: an edge shades from one end's colour to the other's */
	protected boolean quality = true;

	protected DrawingControl(ViewPanel panel, ElementDrawing drawing) {
		viewPanel = panel;
		elementDrawing = drawing;
	}

	public ViewPanel getViewPanel() {
		return viewPanel;
	}

	public ElementDrawing getElementDrawing() {
		return elementDrawing;
	}

	public boolean isQuality() {
		return quality;
	}

	/** the model space position shown at screen position (X, Y) */
	public abstract Vector3D getModelPosition(int X, int Y);

	/** clears the picture */
	public abstract void clear();
}
