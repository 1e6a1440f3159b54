package caldelio.animation;

import caldelio.dessin.DessinRadial;

/**
 * Advances an animation from one radial drawing to another, driven by the state array t.
 */
public interface Anim {
	/**
	   * avancer (fait progresser l'animation entre deux dessins radiaux)
	   */

	public void avancer(DessinRadial affichage, DessinRadial pasAffichage, int cercleIni, int cercleFin, double[] t);

}
