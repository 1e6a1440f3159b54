package ixnorel.cwi.view.draw;

/**
 * Draws graph elements through the primitives that a renderer (such as
 * Java2DElementDrawing) implements. So far only Visuals names it, as the
 * type of its drawing class; the primitives come with the renderer.
 */
public abstract class ElementDrawing {
}
