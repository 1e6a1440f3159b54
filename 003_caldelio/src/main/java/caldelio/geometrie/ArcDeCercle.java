/*
 * Approximates an arc between two polar points as a polyline for drawing. The start is the
 * inherited centre point and the end is point2. The radius changes linearly from start to end
 * while the angle sweeps the shorter way round, one step per unit of arc length at the larger
 * radius. nbrPoints, tableX and tableY size the polyline the same way, so their lengths match.
 */
package caldelio.geometrie;

public class ArcDeCercle extends ObjetsGraphiquesImpl {

  /**
   * point3 and point4 become the first and last polyline entries; the two-point constructor uses
   * p1 and p2 for them.
   */
  private Point	point2,
  		point3,
		point4;
  
  private Point pointCourant;

  public ArcDeCercle(Point p1, Point p2) {
    this(p1, p2, p1, p2);
  }

  public ArcDeCercle(Point p1, Point p2, Point p3, Point p4) {
    super (p1);

    point2 = p2;
    point3 = p3;
    point4 = p4;

    pointCourant = new Point (0,0);
  }

  public int nbrPoints() {
    double rho1, rho2, theta1, theta2;
    
    rho1 = centre.coordRho();
    rho2 = point2.coordRho();
    theta1 = centre.coordTheta();
    theta2 = point2.coordTheta();


    // Example: both radii 10 and angles 0 and 90 give int(15.7) = 15 steps, plus 2 for the fixed
    // ends, so 17 points.
    return ((int)(2 * Math.PI * Math.max(rho1,rho2) * secteurAngulaire (theta1, theta2) / 360.0) + 2);
  }
  
  /**
   * Returns the smaller angle between the two directions, never above 180: angles 350 and 10 give
   * 20, not 340.
   */
  private double secteurAngulaire (double theta1, double theta2) {
    double	secteurAngulaire;

    secteurAngulaire = Math.max(theta1, theta2) - Math.min(theta1, theta2);
    if (secteurAngulaire > 180) {
    	secteurAngulaire = 360.0 - secteurAngulaire;
    }
    return secteurAngulaire ;
  }
  
  public int[] tableX() {
  	return tableXouY(0);
  }
  
  private int[] tableXouY(int ligne) {
  	double	nbrDivision, rho1, rho2, theta1, theta2;
    double	angleAvancement,
    		rhoAvancement;

  	rho1 = centre.coordRho();
    rho2 = point2.coordRho();
    theta1 = centre.coordTheta();
    theta2 = point2.coordTheta();
    
    nbrDivision = (int)(2 * Math.PI * Math.max(rho1,rho2) * secteurAngulaire (theta1, theta2) / 360.0);

    // Degrees that cover one unit of arc at the larger radius, about 5.73 for radius 10.
    angleAvancement = 360.0 / (2 * Math.PI * Math.max (rho1,rho2));
		rhoAvancement= (rho2 - rho1) / nbrDivision;

		int tableX[] = new int[(int)(nbrDivision + 2)];
		int tableY[] = new int[(int)(nbrDivision + 2)];

	// These two lines make the walk go toward decreasing angle when that is the shorter way,
	// including when the short way crosses 0/360.
	angleAvancement = (theta1 > theta2 && Math.max(theta1, theta2) - Math.min(theta1, theta2) < 180)? -angleAvancement: angleAvancement;

	angleAvancement = (theta1 < theta2 && Math.max(theta1, theta2) - Math.min(theta1, theta2) > 180)? -angleAvancement: angleAvancement;

	// pointCourant is reused across calls, so it is reset to the start point each time.
	pointCourant.bougerRhoTheta (centre.coordRho(), centre.coordTheta());

	// Index 0 is kept for point3. The walk fills index 1 onward, and point4 then overwrites the
	// last walked entry.
	for (int i = 1; i < tableX.length; i++) {
	    tableX[i] = pointCourant.coordX();
	    tableY[i] = pointCourant.coordY();

		pointCourant.bougerRhoTheta(pointCourant.coordRho() + rhoAvancement, pointCourant.coordTheta() + angleAvancement);
	}
	
	tableX[0] = point3.coordX();
	tableY[0] = point3.coordY();

	tableX[tableX.length - 1] = point4.coordX();
  	tableY[tableY.length - 1] = point4.coordY();

	// A ligne of 0 returns x values and any other value returns y values; each call recomputes the
	// whole walk.
	return ((ligne == 0) ? tableX : tableY);
  }
  
  public int[] tableY() {
  	return tableXouY(1);
  }

}
