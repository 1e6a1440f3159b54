package ixnorel.cwi.view.draw.java2D;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

import ixnorel.cwi.util.GraphicsUtils;
import ixnorel.cwi.util.Vector3D;
import ixnorel.cwi.view.draw.DrawingControl;
import ixnorel.cwi.view.draw.ElementDrawing;

/**
 * <p>Title: Java2DElementDrawing</p>
 * <p>Description: drawing element using Java2D.<br>
 * Because the graphics methods of the ElementDrawing class using
 * the general transform coordinates system,
 * immediate clipping is quite impossible.
 * We need to use device coordinates, to avoid drawing artefacts.
 * </p>
 * @see Java2DControl
 * @see Java2DPanel
 */

public class Java2DElementDrawing extends ElementDrawing {

	/** the transformation manager */

	protected Java2DControl control = null;

	/** the panel on which to draw */

	protected Java2DPanel thePanel = null;

    private boolean colourToBeSet = false;

	/** LIMIT is taken as the furthes possible position
	 * for perspective
	 */

	private static int LIMIT = 1000000;

	/** COORD_SIZE
	 * size of buffers for polygon definition
	 */

	final static int COORD_SIZE = 100;

	/** the buffers for coordinates */

	private int[] xCoord = new int[COORD_SIZE];
	/**
	 * Vertices beyond COORD_SIZE are silently dropped by rVertex.
	 */
	private int[] yCoord = new int[COORD_SIZE];

	private float[] xCoordf = new float[COORD_SIZE];
	private float[] yCoordf = new float[COORD_SIZE];

	/** the buffers for colours */

	private float[][] colours = new float[COORD_SIZE][];

	/** current index in buffers for coordinates */

	private int index = 0;

	/** current index in buffer for colours */

	private int cindex = 0;

	/** xMin, minimum of x of a geometric entity */

	private int xMin = - LIMIT;

	/** xMax, maximum of x of a geometric entity */

	private int xMax =  LIMIT;

	/** yMin, minimum of y of a geometric entity */

	private int yMin = - LIMIT;

	/** yMax, maximum of y of a geometric entity */

	private int yMax =  LIMIT;

    private float linewidth = 1.0f;

	/** Java2DElementDrawing constructor */

	public Java2DElementDrawing(){}

	/** protected void rBegin(int i)<br>
     * <br><b>presuppose</b><br>
	 * i == POLYGON, LINES, or LINE_LOOP
	 * <br><b>effects</b><br>
	 * begins buffering graphics coordinates for the rendering phase
	 * @param i code of graphics entity
	 */

	protected void rBegin(int i) {
		index = 0;
		cindex = 0;
		gCode = i;
		// Bounds start inverted so the first vertex sets both min and max; with no vertex, xMax
		// stays at MIN_VALUE and rEnd's quick clipping returns early.
		xMin = Integer.MAX_VALUE;
		xMax = Integer.MIN_VALUE;
		yMin = Integer.MAX_VALUE;
		yMax = Integer.MIN_VALUE;
	}

	/** private String bufferedCoordinates()
	 * @return a string listing the buffered coordinates
	 */

	private String bufferedCoordinates(){
		StringBuffer b = new StringBuffer();
		for (int i=0; i < index; i++){
			b.append("(" + xCoord[i] + "," + yCoord[i] + "), ");
		}
		return b.toString();
	}

	private Vector3D clipStart = new Vector3D();
	private Vector3D clipEnd = new Vector3D();

	/** private void drawLineAfterClip(Graphics2D g, int i) */

	private void drawLineAfterClip(Graphics2D g, int i){
		clipStart.setValue(xCoordf[i],yCoordf[i]);
		clipEnd.setValue(xCoordf[i+1],yCoordf[i+1]);
		// The clip is only a visibility test on copies; the unclipped integer coordinates are
		// drawn and Java clips them.
		boolean clipped = GraphicsUtils.clip(clipStart,clipEnd,0.0,thePanel.bounds.width,0.0,thePanel.bounds.height);
		if (clipped){
			g.drawLine(xCoord[i], yCoord[i], xCoord[i + 1], yCoord[i + 1]);
		}
	}

	/** protected void rEnd() */

	protected void rEnd() {

		if (thePanel.getRubberBandFlag()){
			return;
		}
		// quick clipping
		if (xMax < -5 || xMin > thePanel.bounds.width+5
			|| yMax < -5 || yMin > thePanel.bounds.height + 5) {
			return;
		}
		// now clipping against the panel is done by Java
		if (index == 0) {
			cindex = 0;
			return;
		}
		Graphics2D g = thePanel.graphics;
		switch (gCode) {
	  	case POLYGON:
	  		g.fillPolygon(xCoord, yCoord, index);
	  		break;
	  	case LINE_LOOP:
	  		g.drawPolygon(xCoord, yCoord, index);
	  		break;
  	    // Connected chain: segment i joins vertex i and vertex i+1.
  	    case LINE_STRIP:
  	    	if (cindex > 1 && control.isQuality()) {
  	    		// A gradient paint leaves getColor unchanged, so realSetColour must be forced to
  	    		// set the colour next time.
  	    		colourToBeSet = true;
  	    		Color b1 = new Color( colours[0][0], colours[0][1], colours[0][2]);
  	    		for (int i = 0; i < index - 1; i++ ){
  	    			// Colours are buffered only when they change, so there can be fewer colours
  	    			// than segments; later segments keep the last gradient.
  	    			if ( i < cindex - 1){
  	    		    	Color b2 = new Color( colours[i + 1][0], colours[i + 1][1], colours[i + 1][2]);
  	    		    	Paint p = new GradientPaint(xCoordf[i], yCoordf[i], b1, xCoordf[i + 1], yCoordf[i + 1], b2);
  	    		    	g.setPaint(p);
  	    		    	b1 = b2;
  	    			}
  	    			drawLineAfterClip(g,i);
  				}
		    	break;
  	    	}
  	    	realSetColour(g, colours[0]);
  	    	for (int i = 0; i < index - 1; i++) {
  	    		drawLineAfterClip(g, i);
  	    	}
  	    	break;
  	    // Independent segments from vertex pairs (0,1), (2,3) and so on.
  	    case LINES:
  	    	if (cindex > 1 && control.isQuality()) {
  	    		colourToBeSet = true;
  	    		for (int i = 0; i < index; i+=2 ){
  	    			if ( i < cindex - 1){
  	    				Color b1 = new Color(colours[i][0], colours[i][1], colours[i][2]);
  	    		    	Color b2 = new Color( colours[i + 1][0], colours[i + 1][1], colours[i + 1][2]);
  	    		    	Paint p = new GradientPaint(xCoordf[i], yCoordf[i], b1, xCoordf[i + 1], yCoordf[i + 1], b2);
  	    		    	g.setPaint(p);
  	    			}
  	    			drawLineAfterClip(g, i);
  	    		}
		    	break;
  	    	}
  	    	realSetColour(g, colours[0]);
  	    	for (int i = 0; i < index; i+=2) {
  	    		drawLineAfterClip(g, i);
  	    	}
  	    	break;
  	    default:
  	    	break;
  	    }
  	    index = 0;
  	    cindex = 0;
	}

	/** protected void rVertex(double x, double y, double z)
	 */

	protected void rVertex(double x, double y, double z) {

		if (thePanel.getRubberBandFlag()){
			return;
		}
		if (index < COORD_SIZE) {
			// Device position is model position times scale plus translation; x 2, scale 50,
			// translation 10 gives 110.
			xCoordf[index] = (float)(x*thePanel.fullScaleX + thePanel.fullTransX);
			yCoordf[index] = (float)(y*thePanel.fullScaleY + thePanel.fullTransY);
			// The cast truncates toward zero, so -0.7 becomes 0.
			xCoord[index] = (int) xCoordf[index];
			yCoord[index] = (int) yCoordf[index];
			if (xCoord[index] < xMin) {
				xMin = xCoord[index];
			}
			if (xCoord[index] > xMax) {
				xMax = xCoord[index];
			}
			if (yCoord[index] < yMin) {
				yMin = yCoord[index];
			}
			if (yCoord[index] > yMax) {
				yMax = yCoord[index];
			}
			index++;
		}
	}
   /** protected boolean rImage(double x, double y, double z, Image image) */

	protected boolean rImage(double x, double y, double z, Image image) {
		if (thePanel.getRubberBandFlag()){
			return true;
		}
	  Graphics2D g = control.java2DPanel.graphics;
	  int imX = (int) (x * thePanel.fullScaleX + thePanel.fullTransX);
	  int imY = (int) (y * thePanel.fullScaleY + thePanel.fullTransY);
	  int width = image.getWidth(null);
	  int height = image.getHeight(null);
	  // Centres the image on the point; a 31 pixel wide image is shifted left by 15.
	  g.drawImage(image,imX - (width >> 1), imY - (height >> 1),null);
	  return true;
	}

	/** protected void rText(String s, double x, double y) */

	protected void rText(String s, double x, double y) {
		Graphics2D g = thePanel.graphics;
		g.setFont(theFont);
		// Text is always drawn in black.
		realSetColour(g,BLACK);
		float X = (float) (x*thePanel.fullScaleX + thePanel.fullTransX);
		float Y = (float) (y*thePanel.fullScaleY + thePanel.fullTransY);
		Rectangle2D r = this.theFont.getStringBounds(s, g.getFontRenderContext());
		double w = r.getWidth();
		// Centred horizontally on the point; Y is the baseline.
		g.drawString(s, X-(float)(w/2), Y);
	}

	/** protected void setColour(float[] c) */

	protected void setColour(float[] c) {
		if (thePanel.getRubberBandFlag()){
			return;
		}
		// Polygons take the colour at once; line entities buffer one colour per change for
		// gradients.
		if (gCode == POLYGON || gCode == LINE_LOOP) {
			realSetColour(control.java2DPanel.graphics,c);
			return;
		}
		if (cindex < COORD_SIZE) {
			if (cindex == 0){
				// The caller's array is stored, not copied.
				colours[cindex] = c;
				cindex++;
			} else {
				float[] ff = colours[cindex - 1];
				if (ff[0] != c[0] || ff[1] != c[1] || ff[2] != c[2]){
					colours[cindex] = c;
					cindex++;
				}
			}
		}
	}

	private float[] buffer;

	/** private void realSetColour(Graphics2D g, float[] c) */

	private void realSetColour(Graphics2D g, float[] c) {
		if (thePanel.getRubberBandFlag()){
			return;
		}
		// With a null buffer a new array is allocated on each call.
		float[] f = g.getColor().getRGBComponents(buffer);
		// Alpha is ignored in the comparison.
		if (f[0] != c[0] || f[1] != c[1] || f[2] != c[2] || colourToBeSet){
			colourToBeSet = false;
			g.setColor(new Color(c[0], c[1], c[2]));
		}
	}

	/** @see ixnorel.cwi.view.draw.ElementDrawing#setBackground() */

	protected void setBackground() {
		if (thePanel.getRubberBandFlag()){
			return;
		}
		thePanel.graphics.setColor(Java2DControl.backgroundColour);
	}

    BasicStroke strokeB = new BasicStroke(1.0f);

	/** protected void setLineWidth(float f) */

	protected void setLineWidth(float f) {
		if (thePanel.getRubberBandFlag()){
			return;
		}
      // Rounds to the nearest half pixel: 1.3 gives 1.5, 1.2 gives 1.0.
      float ff = Math.round(2*f)/2f;
      int cap = strokeB.getEndCap();
      int join = strokeB.getLineJoin();
      float mlimit = strokeB.getMiterLimit();
      float[] dash = strokeB.getDashArray();
      float dashPh = strokeB.getDashPhase();
      // Only the width changes; cap, join and dash pattern are kept.
      if (strokeB.getLineWidth() != ff){
          strokeB = new BasicStroke( ff, cap,join,mlimit,dash,dashPh);
	      control.java2DPanel.graphics.setStroke(strokeB);
      }
	}

	private short stB = -1;
	private float[] dashed = {10,10};
	private float[] dotted = {3,3};
	private float[] dashdotted = {10,5,3,5};

	/** protected void setLineStipple(short st) */

	protected void setLineStipple(short st) {
		if (thePanel.getRubberBandFlag()){
			return;
		}
		// The last pattern is remembered even when it is unrecognised, so repeating it does
		// nothing.
		if (st != stB) {
			stB = st;
      		int cap = strokeB.getEndCap();
      		int join = strokeB.getLineJoin();
			float mlimit = strokeB.getMiterLimit();
			float [] dash;
			switch (stB){
			case (short)0xCCCC :
				dash = dashed;
				break;
			case (short)0xAAAA :
				dash = dotted;
				break;
			case (short)0xB5AD :
				dash = dashdotted;
				break;
			case SOLID_LINE :
				dash = null;
				break;
			// Any other pattern leaves the current stroke in place.
			default:
				return;
			}
      		// The dash pattern restarts at phase zero with each change.
      		float dashPh = 0f;
      		float width = strokeB.getLineWidth();
			strokeB = new BasicStroke( width, cap,join,mlimit,dash,dashPh);
			control.java2DPanel.graphics.setStroke(strokeB);
		}
	}

	/** public boolean initialize(DrawingControl c, Font font, double cx, double cy) */

	public boolean initialize(DrawingControl c, Font font, double cx, double cy) {
		boolean s = super.initialize(c, font, cx, cy);
		if (s) {
			try {
				// A control or panel of another type makes initialization fail.
				this.control = (Java2DControl)c;
				this.thePanel = (Java2DPanel) c.getViewPanel();
			} catch(Exception e) {
				return false;
			}
			return true;
		}
		else {
			return false;
		}
	}

	/** @see ixnorel.cwi.view.draw.ElementDrawing#refreshStarts
	 */

	public void refreshStarts() {
        // Each refresh starts with a solid stroke of width 1.
        strokeB = new BasicStroke(1.0f);
        thePanel.graphics.setStroke(strokeB);
		thePanel.graphics.setFont(theFont);
	}

    /**
     * Rubber band lines use a thinner stroke than any rounded line width.
     */
    private Stroke rLine = new BasicStroke(.5f);

	private void rubberLine(Graphics2D g, double x1, double y1, double x2, double y2){
		int ix1 = (int)(x1*thePanel.fullScaleX + thePanel.fullTransX);
		int iy1 = (int)(y1*thePanel.fullScaleY + thePanel.fullTransY);
		int ix2 = (int)(x2*thePanel.fullScaleX + thePanel.fullTransX);
		int iy2 = (int)(y2*thePanel.fullScaleY + thePanel.fullTransY);
		g.drawLine(ix1,iy1,ix2,iy2);
	}

	/** @see ixnorel.cwi.view.draw.ElementDrawing#drawRubberRectangle(Vector3D firstCorner, Vector3D secondCorner)
	 */

	public void drawRubberRectangle(Vector3D firstCorner, Vector3D secondCorner) {
		// Rubber shapes are drawn even while the rubber band flag suppresses normal drawing.
		thePanel.graphics.setStroke(rLine);
		thePanel.graphics.setColor(Color.lightGray);
		// The four edges run corner to corner around the rectangle.
		rubberLine(thePanel.graphics, firstCorner.x, firstCorner.y, firstCorner.x, secondCorner.y );
		rubberLine(thePanel.graphics, firstCorner.x, secondCorner.y, secondCorner.x, secondCorner.y );
		rubberLine(thePanel.graphics, secondCorner.x, secondCorner.y, secondCorner.x, firstCorner.y );
		rubberLine(thePanel.graphics, secondCorner.x, firstCorner.y, firstCorner.x, firstCorner.y );
	}

	/** @see ixnorel.cwi.view.draw.ElementDrawing#drawRubberLine(Vector3D firstPoint, Vector3D secondPoint)
	 */

	public void drawRubberLine(Vector3D firstPoint, Vector3D secondPoint) {
        thePanel.graphics.setStroke(rLine);
		thePanel.graphics.setColor(Color.lightGray);
        rubberLine(thePanel.graphics, firstPoint.x, firstPoint.y, secondPoint.x, secondPoint.y );
	}

}
