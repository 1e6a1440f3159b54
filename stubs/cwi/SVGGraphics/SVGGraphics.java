/*
 * Stand-in for outside code that no registry serves: the SVG graphics context
 * that ixnorel can draw into. Java2DControl only asks whether its graphics is
 * one (an SVG picture is never cleared), so the type alone is given here.
 */
package cwi.SVGGraphics;

import java.awt.Graphics2D;

public abstract class SVGGraphics extends Graphics2D {
}
