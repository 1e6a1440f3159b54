package caldelio.animation;

import caldelio.dessin.DessinRadial;

/**
 * Turns a radial drawing; the boolean picks the direction of rotation.
 */
public interface Rotation {
	/**
	   * executer (permet de faire tourner le graphe d'un certain angle)
	   */
	public void executer(DessinRadial graphe, boolean sens);
}
