/*
 * Circle with a shared centre point and a radius stored as its absolute value. Its position is the
 * bounding square's corner: a centre x of 50 with radius 10 gives 40.
 */
package caldelio.geometrie;

public class Cercle extends ObjetsGraphiquesImpl {

  private int  rayon;

  public Cercle (Point p, int r) {
    super (p);

    changerRayon (r);
  }

  public void changerRayon (int r) {

    if (r < 0) {
      rayon = - r;
    } else {
      rayon = r;
    }
  }

  public int positionX() {
    return centre.coordX() - rayon;
  }

  public int positionY() {
    return centre.coordY() - rayon;
  }

  public int rayon() {
    return rayon;
  }
}
