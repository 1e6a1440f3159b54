/*
 * Pairs a graph with its vertex labelling; both replacement methods ignore null and keep the
 * current value.
 */
package caldelio;

import caldelio.graphe.Graphe;

public class GrapheEtiquete
{ Etiquetage etiquetage;
  Graphe graphe;

  public GrapheEtiquete(Graphe graphe, Etiquetage etiquetage) 
  { this.graphe=graphe;
    this.etiquetage=etiquetage;
  }

  public void changerEtiquetage(Etiquetage etiquetage) 
  { if (etiquetage!=null) this.etiquetage=etiquetage; }
  
  public void changerGraphe(Graphe graphe) 
  { if (graphe!=null) this.graphe=graphe; }

}
