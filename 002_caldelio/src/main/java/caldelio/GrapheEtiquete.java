/*
 * Pairs a graph with its vertex labelling; both setters ignore null, so a null can only come in
 * through the constructor.
 */
package caldelio;

import caldelio.graphe.Graphe;

/**
 * Couple graphe/etiquetage
 *
 */
public class GrapheEtiquete {

	Etiquetage etiquetage;
	Graphe graphe;

	public GrapheEtiquete(Graphe graphe, Etiquetage etiquetage) {
		this.graphe = graphe;
		this.etiquetage = etiquetage;
	}
	
	public Etiquetage etiquetage() { return etiquetage; }
	
	public void changerEtiquetage(Etiquetage etiquetage) { if (etiquetage != null) this.etiquetage = etiquetage; }
	
	public void changerGraphe(Graphe graphe) { if (graphe != null) this.graphe = graphe; }
}
