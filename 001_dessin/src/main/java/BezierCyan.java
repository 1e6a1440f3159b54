import caldelio.dessin.DessinCoAreteMemeNiveau;
import caldelio.dessin.DessinCoAreteNiveauDiff;
import caldelio.geometrie.Point;

import java.awt.Color;
import java.awt.Graphics2D;

/** Une impl\u00e9mentation de DessinCoAreteMemeNiveau et DessinCoAreteNiveauDiff
 * dessinant une courbe cyan passant par deux points de contr\u00f4le (Curve2DLagrange).
 */
public class BezierCyan implements DessinCoAreteMemeNiveau, DessinCoAreteNiveauDiff {

  public void dessiner(Point depart, Point arrivee, Graphics2D g)
  {
	  dessiner(depart, arrivee, 0.0, g);
  }

  public void dessiner(Point depart, Point arrivee, double hauteur, Graphics2D g)
  {
	  // Angles are in degrees. The gap is then folded to at most 180 so the curve takes the
	  // shorter way round.
	  double secteurAngulaire = Math.max(depart.coordTheta(), arrivee.coordTheta())
	  							- Math.min(depart.coordTheta(), arrivee.coordTheta());
		
		//si le secteur est plus grand que PI, on prend le plus petit
		if (secteurAngulaire > 180.0)
			secteurAngulaire = 360.0 - secteurAngulaire;
		
		//calcul le nbre de division de la courbe en fct du secteur angulaire et du rho maximal
		int nbrDivision = (int)(2*Math.PI*Math.max(depart.coordRho(), arrivee.coordRho())*secteurAngulaire)/360;
		//angle d'avancement
  		double angleAvancement = 360.0 / (2.0*Math.PI*Math.max(depart.coordRho(), arrivee.coordRho()));
		//Distance d'avancement
		double rhoAvancement = (arrivee.coordRho()-depart.coordRho()) / Math.max(nbrDivision, 1);
		
		//d\u00e9termine si l'angle d'avancement est n\u00e9gatif ou positif
		if ((depart.coordTheta() > arrivee.coordTheta() && Math.max(depart.coordTheta(), arrivee.coordTheta())
								- Math.min(depart.coordTheta(), arrivee.coordTheta()) < 180.0))
			angleAvancement = -angleAvancement;
		// Crossing the 0/360 seam reverses the direction in which the shorter way runs.
		if ((depart.coordTheta() < arrivee.coordTheta() && Math.max(depart.coordTheta(), arrivee.coordTheta())
								- Math.min(depart.coordTheta(), arrivee.coordTheta()) > 180.0))
			angleAvancement = -angleAvancement;
			
		//incr\u00e9mentation du rho
		double rho = depart.coordRho() + (rhoAvancement*nbrDivision/3.0); 
		
		//S'ils sont sur le m\u00eame niveau
		if (rho == arrivee.coordRho())
			rho += hauteur;

		Point pointCtrl1 = new Point(rho, depart.coordTheta() + (angleAvancement*nbrDivision/3.0));
		Point pointCtrl2 = new Point(rho, depart.coordTheta() + (angleAvancement*nbrDivision*2.0/3.0));
	
		Curve2DLagrange bezier = new Curve2DLagrange(depart,pointCtrl1, pointCtrl2, arrivee);
		bezier.setColor(Color.CYAN);
		bezier.draw(g);
  }
}
