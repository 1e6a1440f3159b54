/*
 * Package-private base for the drawable shapes that holds a point and a colour, black unless one
 * is given. The point is stored by reference, and number and position are read from it on each
 * call, so moving that Point moves the shape.
 */
package caldelio.geometrie;

import java.awt.Color;

class ObjetsGraphiquesImpl implements ObjetsGraphiques {

  protected Point centre;
  protected Color couleur;

  ObjetsGraphiquesImpl() {
    this (new Point (0.0, 0.0), COLOR_DEFAULT);
  }

  ObjetsGraphiquesImpl (Point p) {
    this (p, COLOR_DEFAULT);
  }

  ObjetsGraphiquesImpl (Point p, Color c) {
    this.centre = p;
    this.couleur = c;
  }

  public void changerCouleur (Color c) {
    couleur = c;
  }

  public Color couleur() {
    return couleur;
  }

  public int numero() {
    return centre.numero();
  }

  public int positionX() {
    return centre.coordX();
  }

  public int positionY() {
    return centre.coordY();
  }
}
