/*
 * Maps a vertex level to a circle radius by scaling the level by the drawing's current spacing
 * between levels.
 */
package caldelio.dessin;

/**
 * Implémentation avec une distance constante
 */
class DessinRadialDistanceNiveauImplDefaut
	implements DessinRadialDistanceNiveau
{
	public double distanceNiveau(DessinRadial dessinRadial, double niveauSommet)
	{
		// With spacing 100, level 2 gives radius 200 and the root's level 0 gives 0.
		return dessinRadial.distEntreNiv*niveauSommet;
	}
}
