import caldelio.dessin.DessinCoAreteMemeNiveau;
import caldelio.geometrie.Point;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Arc2D;

/**
 * Dessine des arcs de cercle sur les aretes extrahorizon d'un dessin radial. 
 */
public class CaldelioI implements DessinCoAreteMemeNiveau {
	
	/**
	 * Dessine sur un contexte graphique passer en param&egrave;tre une arete de l'arbre issue 
	 * des coproprietes geometriques. <br>
	 * Deux segments montent les points jusqu'a la hauteur donnee, puis un arc de cercle
	 * centre en (0,0) les relie.
	 * @param depart
	 *             le point de départ
	 * @param arrivee
	 *             le point d'arrivee
	 * @param hauteur
	 *             la hauteur de l'arc
	 * @param  g
	 *		   le contexte graphique sur lequel dessiner les sommets
	 */
	public void dessiner(Point depart, Point arrivee, double hauteur, Graphics2D g) {
		// on dessine une ligne jusqu'à la hauteur indiquee en paramètre
		Point departBis = new Point( depart.coordRho() + hauteur, depart.coordTheta());
		// Both raised points use the same added height. The arc below uses only the starting
		// point's radius, so the two ends meet only when both rho values are equal.
		Point arriveeBis = new Point( arrivee.coordRho() + hauteur, arrivee.coordTheta());
		// dessin des segments de hauteur
		Segments.dessiner(depart, departBis, Color.GRAY, g);
		Segments.dessiner(arrivee, arriveeBis, Color.GRAY, g);
		
		// maintenant nous avons le rayon pour dessiner un arc avec comme centre le point (0,0)
		// il va falloir calculer l'angle. Si l'angle est > 180 on dessine l'autre partie du
		// cercle (il ya l'arc complementaire)
		double rayon = depart.coordRho() + hauteur;
		double angle = Math.abs(depart.coordTheta() - arrivee.coordTheta());
		double angleDepart = -Math.max(depart.coordTheta(), arrivee.coordTheta());
		// A gap over 180 degrees is made negative to sweep the shorter side, e.g. 270 gives -90.
		if(angle > 180) angle = angle - 360;
		
		// Arc2D measures angles counter-clockwise while theta is negated here, which is why the
		// start angle is -max.
		if (angle >= 360) angle = angle - 360;
		// cas particulier pour un angle plat (180)
		if(Math.abs(angle) == 180) {
			// With exactly 180 degrees both sides are equal, so the start is fixed at the
			// departure point and the sweep is a fixed -180.
			angleDepart = -depart.coordTheta();
			angle = -180;
		}
		// creation de l'arc
		Arc2D arc = new Arc2D.Double(-rayon,-rayon,2*rayon,2*rayon, angleDepart, angle, Arc2D.OPEN);
		//dessin de l'arc
		g.setColor(Color.GRAY);
		// The colour set just above stays in force on g after this call.
		g.draw(arc);
	}
	
	/**
	 * Dessine les arcs au niveau du sol
	 */
	public void dessiner(Point depart, Point arrivee, Graphics2D g) {
		dessiner(depart, arrivee, 0, g);
	}

}
