import caldelio.geometrie.Point;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.QuadCurve2D;

/**
 * Dessine une ligne courbé matérialisant un arc cubique. On peut définir la couleur du 
 * contour et la hauteur de la courbe. 
 * 
 */
public abstract class ArcCubic {
	/**
	 * Couleur par defaut de noir
	 */
	private static final Color COULEUR_PAR_DEFAUT = Color.BLACK;
	
	/**
	 * Dessin d'un arc au niveau du sol dans la couleur par defaut.
	 * @param depart
	 *             le point de départ
	 * @param arrivee
	 * 			   le point d'arrivee
	 * @param g
	 * 			le contexte graphique sur lequel dessiner les sommets
	 */
	public static void dessiner(Point depart, Point arrivee, Graphics2D g) {
		// A height of 0 selects the cubic ground-level curve.
		dessiner(depart, arrivee, 0, COULEUR_PAR_DEFAUT, g);
	}
	
	/**
	 * Dessin d'un arc au niveau du sol dans la couleur donnee.
	 * @param depart
	 *             le point de départ
	 * @param arrivee
	 * 			   le point d'arrivee
	 * @param coulContour
	 * 			   la couleur dans laquelle dessiner arc.
	 * @param g
	 * 			le contexte graphique sur lequel dessiner les sommets
	 */
	public static void dessiner(Point depart, Point arrivee, Color coulContour, Graphics2D g) {
		dessiner(depart, arrivee, 0, coulContour, g);
	}
		
	/**
	 * Dessin d'un arc entre deux points.
	 * Noter qu'il n'y a pas de controle au niveau de la 'bosse' si la hauteur est supérieur
	 * à un tour complet. C'est à la méthode qui utilise cet arc (et notament les paramètres)
	 * de vérifier cela.
	 * @param depart
	 *             le point de départ
	 * @param arrivee
	 * 			   le point d'arrivee
	 * @param hauteur
	 * 			   si elle est non nulle l'arc est quadratique, sinon il est cubique
	 * @param coulContour
	 * 			   la couleur dans laquelle dessiner arc.
	 * @param g
	 * 			le contexte graphique sur lequel dessiner les sommets
	 */
	public static void dessiner(Point depart, Point arrivee, double hauteur, Color coulContour, Graphics2D g) {
		// calcul de l'angle à parcourir (et gestion de si c'est 180 ou 360)
		double angleACouvrir = Math.max(depart.coordTheta(), arrivee.coordTheta()) -
									Math.min(depart.coordTheta(), arrivee.coordTheta());
		// Theta is in degrees; the arc covers the smaller side of the circle, e.g. 10 and 300 give
		// 290, then 70.
		if (angleACouvrir > 180) angleACouvrir = 360 - angleACouvrir;
		// calcul de la norme pour le degré maximum
		int nbrDivision = (int) (2*Math.PI * 
					Math.max(depart.coordRho(), arrivee.coordRho()) *
							angleACouvrir) / 360;
		// calcul du pas pour la notion de l'angle.
		double angleAvancement = 360 / (2*Math.PI * Math.max(depart.coordRho(), arrivee.coordRho()));
		// avancement à faire en Rho selon le besoin
		double rhoAvancement = (arrivee.coordRho() - depart.coordRho()) / Math.max(nbrDivision, 1);
		
		// inversion du sens de parcours selon la position relative des angles
		if (depart.coordTheta() > arrivee.coordTheta()
				&& (Math.max(depart.coordTheta(), arrivee.coordTheta()) -
							Math.min(depart.coordTheta(), arrivee.coordTheta()) < 180)) {
			// Starting from the larger angle with a gap under 180 degrees, the walk must go toward
			// decreasing angles.
			angleAvancement = -angleAvancement;
		}
		if (depart.coordTheta() < arrivee.coordTheta()
				&& (Math.max(depart.coordTheta(), arrivee.coordTheta()) -
						Math.min(depart.coordTheta(), arrivee.coordTheta()) > 180)) {
			// When the gap exceeds 180 degrees, the short way crosses the 0/360 boundary, so the
			// direction flips.
			angleAvancement = -angleAvancement;
		}
		
		g.setColor(coulContour);
		// creation de la courbe
		if(hauteur != 0) {
			// The control point sits halfway along the polar walk, mixing rho and theta, so the
			// curve bulges along the circle instead of cutting straight across.
			Point controle = new Point( depart.coordRho() + (rhoAvancement * nbrDivision / 2),
						depart.coordTheta() + (angleAvancement * nbrDivision / 2));
			g.setColor(coulContour);
			QuadCurve2D courbe = new QuadCurve2D.Double(depart.coordX(), depart.coordY(), controle.coordX(),
						controle.coordY(), arrivee.coordX(), arrivee.coordY());
			g.draw(courbe);
		}
		// sinon courbe cubique au niveau du sol
		else {
			double distance = Math.sqrt(Math.pow(arrivee.coordX() - depart.coordX(), 2) +
							Math.pow(arrivee.coordY() - depart.coordY(), 2));
			// The two control points sit at one third and two thirds of the polar walk.
			// nbrDivision is an int and can be 0 for close points; both then sit on the start.
			Point controle1 = new Point( depart.coordRho() + (rhoAvancement * nbrDivision / 3), 
						depart.coordTheta() + (angleAvancement * nbrDivision / 3));
			Point controle2 = new Point( depart.coordRho() + (2 * rhoAvancement * nbrDivision / 3), 
					depart.coordTheta() + (2 * angleAvancement * nbrDivision / 3));
			CubicCurve2D courbe = new CubicCurve2D.Double(depart.coordX(), depart.coordY(), 
					controle1.coordX(), controle1.coordY(), controle2.coordX(), controle2.coordY(),
								arrivee.coordX(), arrivee.coordY());
			g.draw(courbe);
		}
	}	
}
