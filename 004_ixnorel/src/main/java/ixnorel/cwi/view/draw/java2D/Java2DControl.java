package ixnorel.cwi.view.draw.java2D;

import cwi.SVGGraphics.SVGGraphics;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.geom.Point2D;

import ixnorel.cwi.util.Vector3D;
import ixnorel.cwi.view.draw.DrawingControl;

/**
 * Controller classes of the drawing package
 * execute graphic operation like clearing of the window
 *
 *
 */

public class Java2DControl extends DrawingControl {

	/** Java2DControl constructor
	 * 	<br><b>presusposes</b><br>
	 * 	panel != null
	 * 	<br><b>effects</b><br>
	 * 	sets the base panel, and the drawing
	 * 	@param panel is the panel on which to draw
	 */

	protected Java2DControl(Java2DPanel panel){
		super(panel, new Java2DElementDrawing());
		java2DPanel = panel;
	}

	/** the panel on which things are drawn */

	Java2DPanel java2DPanel;

	/** default background color */

	protected static Color backgroundColour = Color.white;

	/**
	 * Scratch points shared by every getModelPosition call, so the conversion creates no new
	 * points but must not run on two threads at once.
	 */
	private Point2D.Double pBuffer = new Point2D.Double();
	private Point2D.Double pBuffer1 = new Point2D.Double();

	/** Vector3D getModelPosition(int X, int Y)
	 * <br><b>presuppose</b>
	 *	X,Y element of [0,base bounds width[x[0,base bounds height[
	 * <br><b>effects</b><br>
     * Calculates the internal clients coordinates for the model space
	 * position corresponding to (X,Y). - the reverse transformation
	 * @param X,Y screen's x,y position. X means horizontal
	 * @return equivalent model space position.
	 */

	 public Vector3D getModelPosition(int X, int Y){
		 // Stays at the origin when the inverse cannot be computed, for example for a
		 // non-invertible transform, since the catch below swallows any failure.
		 Vector3D retval = new Vector3D(0.0, 0.0, 0.0);
		 try {
		 	pBuffer.setLocation(X,Y);
		 	// Maps the screen point back through the inverse of the panel's full transform; the
		 	// result is written into pBuffer1.
		 	Point2D result = java2DPanel.fullTransform.inverseTransform(pBuffer,pBuffer1);
		 	retval.setValue(result.getX(),result.getY());
		 } catch(Exception e){};
         return retval;
	 };

	/** Vector3D getModelPositionLock(int X, int Y)
	 * <br><b>presuppose</b>
	 *	X, Y element of [0,base bounds width[x[0,base bounds height[
	 * <br><b>effects</b><br>
     * @param X,Y screen's x,y position. X means horizontal
	 * @return equivalent model space position.
	 */

	 public Vector3D getModelPositionLock(int X, int Y){
         return getModelPosition(X,Y);
    }
    /** void clear()<br>
	 * <br><b>effects</b><br>
	 * clears the base window
	 */

	public void clear() {
		// first: it should exist
	  if (java2DPanel.panel == null) {
		  return;
	  }
	  // nothing to clear without graphics, and SVG output is never cleared
		if ((java2DPanel.graphics == null)||(java2DPanel.graphics instanceof SVGGraphics)){
			return;
		}
		// Only an area the size of the panel is cleared, starting at the graphics origin.
		Rectangle bounds = java2DPanel.panel.getBounds();
		java2DPanel.graphics.setBackground(backgroundColour);
		java2DPanel.graphics.clearRect(0,0,bounds.width,bounds.height);
	}

}
