package ixnorel.cwi.view.draw.java2D;

import ixnorel.cwi.view.View;

/** The view drawn with Java2D; it needs no display to be made. */
public class Java2DView extends View {
}
