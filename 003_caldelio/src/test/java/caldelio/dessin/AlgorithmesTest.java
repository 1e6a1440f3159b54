package caldelio.dessin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import caldelio.Etiquetage;
import caldelio.dessin.calculdessin.AlgoCalculDessinRadial;
import caldelio.graphe.GrapheImpl;

import java.util.Arrays;

import org.junit.Test;

public class AlgorithmesTest
{
	/** Graphe connexe de 10 sommets dont les numéros ne suivent pas l'ordre de l'arbre. */
	static GrapheImpl graphe()
	{
		GrapheImpl g = new GrapheImpl(10, null);
		int[][] aretes = {{1, 2}, {1, 3}, {2, 3}, {3, 4}, {1, 5}, {5, 6}, {2, 7}, {7, 8},
				{3, 9}, {6, 10}, {1, 10}, {4, 8}};
		for (int[] a : aretes)
			g.ajouterArete(a[0], a[1]);
		return g;
	}

	/** Chaque algorithme place chaque sommet de l'arbre une fois, au bon niveau, quelle que soit la racine. */
	@Test
	public void chaqueAlgorithmePlaceTousLesSommets()
	{
		for (AlgoCalculDessinRadial algo : new AlgoCalculDessinRadial[] {new Tamassia(), new Eades(), new AutreAlgo()})
		{
			DessinRadial d = new DessinRadial(algo, graphe(), new Etiquetage(10));
			for (int racine = 1; racine <= 10; racine++)
			{
				d.initValeur(racine, 1 + racine % 3);
				int[] places = d.tabNumSommet.clone();
				Arrays.sort(places);
				assertEquals(d.arbrePCC.nbrSommet(), places.length);
				for (int i = 0; i < places.length; i++)
				{
					assertTrue(algo + " racine " + racine, i == 0 || places[i] != places[i - 1]);
					assertEquals(d.arbrePCC.niveauSommet(d.tabNumSommet[i]), d.positionSommet[0][i], 0);
				}
				assertEquals(racine, d.tabNumSommet[0]);
			}
		}
	}

	/** Après un changement d'algorithme, les sommets précédent et suivant sont ceux du nouveau dessin. */
	@Test
	public void changerCalculRecalculePrecedentSuivant()
	{
		DessinRadial d = new DessinRadial(new Tamassia(), graphe(), new Etiquetage(10));
		for (AlgoCalculDessinRadial algo : new AlgoCalculDessinRadial[] {new Eades(), new AutreAlgo(), new Tamassia()})
		{
			d.changerCalcul(algo);
			int precedent = d.indiceSommetPrecedent, suivant = d.indiceSommetSuivant;
			d.trouverIndicePrecedentSuivant();
			assertEquals(d.indiceSommetPrecedent, precedent);
			assertEquals(d.indiceSommetSuivant, suivant);
		}
	}
}
