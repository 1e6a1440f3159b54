package caldelio.dessin.calculdessin;

import caldelio.dessin.DessinRadial;
import caldelio.graphe.ArbrePCC;

public interface AlgoCalculDessinRadial extends AlgoCalculDessin {

  /**
   * Computes vertex positions for the radial drawing dessinRadial from the shortest-path tree
   * arbrePCC.
   */
  public void calculPositionSommet(ArbrePCC arbrePCC, DessinRadial dessinRadial);
}
