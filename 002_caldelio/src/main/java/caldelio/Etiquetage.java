package caldelio;

/**
 * Etiquetages des sommets d'un graphe 
 *
 */
public class Etiquetage {
	// Etiquettes
	private String[] etiquettes = null;
	// Chaine vide
	private static final String VIDE = "";

	/**
	 * Constructeur 
	 * @param nombreSommets Nombre de sommets concernés par l'étiquetage 
	 */
	public Etiquetage(int nombreSommets) {
		// Every label starts as the empty string, so none is ever null before it is changed.
		etiquettes = new String[nombreSommets];
		for(int i = 0; i < nombreSommets; i++) {
			etiquettes[i] = VIDE;
		}
	}
	
	/**
	 * Modification d'une étiquette
	 * @param v Sommet concerné
	 * @param etiquette Etiquette à assigner
	 */
	public void changerEtiquette(int v, String etiquette) {
		// v must be in the range 0 to nombreSommets - 1, or an ArrayIndexOutOfBoundsException is
		// thrown.
		etiquettes[v] = etiquette;
	}
	
	/**
	 * Renvoie l'étiquette d'un sommet
	 * @param v Sommet
	 * @return Etiquette du sommet
	 */
	public String etiquetteSommet(int v) {
		return etiquettes[v];
	}
	
	/**
	 * Renvoie la liste de toutes les étiquettes
	 * @return Liste de toutes les étiquettes
	 */
	public String[] etiquettes() {
		// On retourne une copie des éléments
		String[] copie = new String[etiquettes.length];
		// Changes to the returned array do not affect the stored labels.
		System.arraycopy(etiquettes, 0, copie, 0, etiquettes.length);
		return copie;
	}
	
}
