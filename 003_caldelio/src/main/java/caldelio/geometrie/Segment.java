/*
 * Line segment from the inherited start point to point2; each end is read from its point when
 * queried.
 */
package caldelio.geometrie;

public class Segment extends ObjetsGraphiquesImpl {

  private Point point2;

  public Segment (Point p1, Point p2) {
    super (p1);

    this.point2 = p2;
  }

  public int positionX2() {
    return point2.coordX();
  }

  public int positionY2() {
    return point2.coordY();
  }
}
