import caldelio.animation.Anim;
import caldelio.dessin.DessinRadial;
import caldelio.geometrie.Point;

/**
 * Animation pour le style d'annimation curviligne.<br>
 * La translation et la rotation se font en meme temps
 */
public class AnimCurviligne implements Anim {

	/**
	 * Deplacement d'une aréte
	 * @param depart
	 * 		le dessin radial de départ
	 * @param  dessinFinal
	 *		   le dessin d'arrivée en repère radial
	 * @param  idAvancement
	 *		   l'indice dans la liste des avancements à réaliser
	 * @param  indiceSommet
	 *		   l'indice du sommet à déplacer dans tabNumSommet
	 * @param  avancement
	 *		   tableau de la fraction entre 0 et 1 du mouvement à réaliser
	 */
	public void avancer(DessinRadial depart, DessinRadial dessinFinal, int idAvancement, int indiceSommet,
			double [] avancement) {
		// num de som du dernier sommet
		int numSommet = depart.tabNumSommet[indiceSommet];
		// position du sommet à atteindre
		Point posArrivee = new Point(dessinFinal.longueur(numSommet), dessinFinal.angle(numSommet));
		// sommet courant
		Point posCourant = new Point(depart.positionSommet[0][indiceSommet],
				depart.positionSommet[1][indiceSommet]);
		// distance à parcourir
		double distRho = posArrivee.coordRho() - posCourant.coordRho();
		// Theta values are in degrees; the difference is brought back into the range -180 to 180
		// so the vertex turns the short way, e.g. 350 to 10 gives -340, then +20.
		double distTheta = posArrivee.coordTheta() - posCourant.coordTheta();
		if (distTheta > 180.0) distTheta -= 360.0;
		if (distTheta < -180.0) distTheta += 360.0;
		// rajout à la position actuelle
		depart.positionSommet[0][indiceSommet] += ( distRho * avancement[idAvancement]);
		// Each call adds a fraction of the remaining distance, so rho and theta move together in
		// the same step and the vertex follows a spiral toward its target.
		depart.positionSommet[1][indiceSommet] += ( distTheta * avancement[idAvancement]);
	}
}
