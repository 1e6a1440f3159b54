import caldelio.geometrie.Point;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.QuadCurve2D;

/**
 * Classe pour le dessin d'arcs quadratiques.
 */
public abstract class Arcs {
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
	 * Dessin d'un arc quadratique entre deux points.
	 * Noter qu'il n'y a pas de controle au niveau de la 'bosse' si la hauteur est supérieur
	 * à un tour complet. C'est à la méthode qui utilise cet arc (et notament les paramètres)
	 * de vérifier cela.
	 * @param depart
	 *             le point de départ
	 * @param arrivee
	 * 			   le point d'arrivee
	 * @param hauteur
	 * 			   si elle est non nulle le point de controle est au rayon du point d'arrivee,
	 * 			   sinon a la distance euclidienne entre les deux points
	 * @param coulContour
	 * 			   la couleur dans laquelle dessiner arc.
	 * @param g
	 * 			le contexte graphique sur lequel dessiner les sommets
	 */
	public static void dessiner(Point depart, Point arrivee, double hauteur, Color coulContour, Graphics2D g) {
		// calcul de l'angle à parcourir (et gestion de si c'est 180 ou 360)
		double angleACouvrir = Math.max(depart.coordTheta(), arrivee.coordTheta()) -
									Math.min(depart.coordTheta(), arrivee.coordTheta());
		// Theta is in degrees; the arc covers the smaller side of the circle, e.g. 20 and 350 give
		// 330, then 30.
		if (angleACouvrir > 180) angleACouvrir = 360 - angleACouvrir;
		// calcul de la norme pour le degré maximum
		int nbrDivision = (int) (2*Math.PI * 
					Math.max(depart.coordRho(), arrivee.coordRho()) *
							angleACouvrir) / 360;
		// calcul du pas pour la notion de l'angle.
		double angleAvancement = 360 / (2*Math.PI * Math.max(depart.coordRho(), arrivee.coordRho()));
		// avancement à faire en Rho selon le besoin
		double rhoAvancement = (arrivee.coordRho() - depart.coordRho()) / 2;
		
		// inversion du sens de parcours selon la position relative des angles
		if (depart.coordTheta() > arrivee.coordTheta()
				&& (Math.max(depart.coordTheta(), arrivee.coordTheta()) -
							Math.min(depart.coordTheta(), arrivee.coordTheta()) < 180)) {
			// Starting from the larger angle with a gap under 180 degrees, the walk goes toward
			// decreasing angles.
			angleAvancement = -angleAvancement;
		}
		if (depart.coordTheta() < arrivee.coordTheta()
				&& (Math.max(depart.coordTheta(), arrivee.coordTheta()) -
						Math.min(depart.coordTheta(), arrivee.coordTheta()) > 180)) {
			// A gap over 180 degrees means the short way crosses the 0/360 boundary, so the
			// direction flips.
			angleAvancement = -angleAvancement;
		}
		
		// The control point's angle, theta plus step times nbrDivision/2, lands near the angular
		// middle of the arc, while its radius depends on the height.
		double rayon;
		
		// calcul du point de contrôle
		if(hauteur != 0) {
			// le point de contrôle est au rayon du point d'arrivee
			rayon = depart.coordRho() + 2*rhoAvancement;
		}
		else {
			// sinon rayon egal a la distance entre les deux points
			rayon =  Math.sqrt(Math.pow(arrivee.coordX() - depart.coordX(), 2) +
					Math.pow(arrivee.coordY() - depart.coordY(), 2));
		}
		// calcul du sommet de contrôle (norme du rayon et angle du milieu du percours)
		Point controle = new Point(rayon, depart.coordTheta() + (angleAvancement * nbrDivision / 2));
		
		g.setColor(coulContour);
		// creation de la courbe
		QuadCurve2D arc = new QuadCurve2D.Double(depart.coordX(), depart.coordY(),	controle.coordX(),
				controle.coordY(), arrivee.coordX(), arrivee.coordY());
		// The colour is set here, so it stays in force on g after this call.
		g.draw(arc);
	}	
}
