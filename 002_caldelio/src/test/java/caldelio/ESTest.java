/*
 * Reads graphs with ES.lireGrapheEtiquete, first from the sample villes.tlp for counts, adjacency
 * and labels, then from small temporary files. Those files test the default-label rule and the
 * exact message of each format error.
 */
package caldelio;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import org.junit.Test;

/**
 * Lecture des fichiers de graphe par ES.
 */
public class ESTest {

	/**
	 * Writes contenu to a temporary .tlp file that is deleted when the JVM exits, and returns its
	 * path.
	 */
	private static String fichier(String contenu) throws Exception {
		File f = File.createTempFile("graphe", ".tlp");
		f.deleteOnExit();
		try (FileWriter w = new FileWriter(f)) { w.write(contenu); }
		return f.getPath();
	}

	@Test
	public void litSommetsAretesEtEtiquettes() throws Exception {
		GrapheEtiquete g = ES.lireGrapheEtiquete("exemples/villes.tlp");
		assertEquals(7, g.graphe.nbrSommet());
		assertEquals(8, g.graphe.nbrAretes());
		// voisins takes vertex numbers from 1, while etiquetteSommet takes indexes from 0, so
		// Brest, vertex 7, is index 6.
		assertTrue(g.graphe.voisins(1, 2));
		assertTrue(g.graphe.voisins(2, 7));
		assertFalse(g.graphe.voisins(1, 4));
		assertEquals("Paris", g.etiquetage().etiquetteSommet(0));
		assertEquals("Brest", g.etiquetage().etiquetteSommet(6));

		// With default label "x", vertex a gets "1 : x", its number from 1 followed by the
		// default. Vertex c keeps its own label "C" unchanged.
		g = ES.lireGrapheEtiquete(fichier("(nodes a b c) (edge 0 a b)\n(property 0 string \"viewLabel\" (default \"x\" \"\") (node c \"C\"))"));
		assertEquals("1 : x", g.etiquetage().etiquetteSommet(0));
		assertEquals("C", g.etiquetage().etiquetteSommet(2));
	}

	@Test
	public void signaleLesErreursDeFormat() throws Exception {
		// Each pair holds an input and the exact exception message expected; if reading succeeds,
		// the test fails.
		String[][] cas = {
			{"", "Le graphe est vide !!"},
			{"(nodes a b) (nodes c)", "Liste de Nodes deja definie..."},
			{"(edge 0 a b) (nodes a b)", "Liste de Nodes non definie..."},
			{"(nodes a b) (edge 0 a b c)", "edge : Parenthese fermante attendue..."},
			{"(nodes a b) (edge 0 a z)", "z : Sommet non trouvé ..."},
			{"(nodes a) (property 0 string \"viewLabel\" (node a \"A\"))", "(default \"defaut_node_value\" \"default_edge_value\") attendu..."},
			{"(nodes a) (property 0 string \"viewLabel\" (default \"\" \"\") (node a A))", "Guillement manquant..."},
			{"(nodes a) (property 0 string \"viewLabel\" (default \"\" \"\") (noeud a \"A\"))", "Mot clef inconnu ..."},
		};
		for (String[] c : cas) {
			try {
				ES.lireGrapheEtiquete(fichier(c[0]));
				fail("accepté : " + c[0]);
			} catch (Exception e) {
				assertEquals(c[0], c[1], e.getMessage());
			}
		}
	}
}
