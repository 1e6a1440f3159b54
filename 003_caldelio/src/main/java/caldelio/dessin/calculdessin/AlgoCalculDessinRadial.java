package caldelio.dessin.calculdessin;

import caldelio.dessin.DessinRadial;
import caldelio.graphe.ArbrePCC;

public interface AlgoCalculDessinRadial extends AlgoCalculDessin {

  /**
   * Computes vertex positions for the radial drawing d from the shortest-path tree a.
   */
  public void calculPositionSommet(ArbrePCC a, DessinRadial d);
}
