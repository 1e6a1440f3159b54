/*
 * Marker contract for drawing-layout algorithms, with a default name nomAlgo.
 */
package caldelio.dessin.calculdessin;

public interface AlgoCalculDessin
{
	public final static String nomAlgo = new String ("NOM_DEFAUT");
}
