package caldelio.dessin;

/**
 * Computes the radial distance of a level in a radial drawing.
 */
interface DessinRadialDistanceNiveau {
	/**
	 * Returns the distance (radius of the concentric cercle) for a given vertex.
	 *
	 * @param dessinRadial Current drawing to obtain values from.
	 * @param niveauSommet Level of the vertex.
	 *
	 * @return Corresponding distance.
	 */
	public double distanceNiveau(DessinRadial dessinRadial, double niveauSommet);
}
