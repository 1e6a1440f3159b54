/*
 * Checks GrapheImpl2 against GrapheImpl. aretes must return exactly the given edges. The console
 * self-tests of GrapheImpl, GrapheImpl2, ArbreBFS and Tamassia must print known fragments, and
 * both graph implementations must print identical output. sortie captures a program's standard
 * output as UTF-8 text.
 */
package caldelio.graphe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import caldelio.dessin.Tamassia;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class GrapheImpl2Test
{
	/** aretes() rend exactement les arêtes données (extrémités comptées à partir de 0), numérotées à partir de 1. */
	@Test
	public void aretesListeLesAretesDonnees()
	{
		int[][] donnees = {{0, 1}, {3, 0}, {1, 2}, {2, 3}, {4, 2}, {1, 4}};
		Arete[] ar = new Arete[donnees.length];
		List<String> attendues = new ArrayList<String>();
		for (int i = 0; i < donnees.length; i++)
		{
			ar[i] = new Arete(donnees[i][0], donnees[i][1]);
			// Ends are given from 0 and expected from 1, lower end first: {3,0} becomes "1-4".
			attendues.add(Math.min(donnees[i][0], donnees[i][1]) + 1 + "-" + (Math.max(donnees[i][0], donnees[i][1]) + 1));
		}
		List<String> listees = new ArrayList<String>();
		for (Iterator it = new GrapheImpl2(5, ar).aretes(); it.hasNext();)
		{
			Arete a = (Arete) it.next();
			listees.add(Math.min(a.init(), a.term()) + "-" + Math.max(a.init(), a.term()));
		}
		// Both lists are sorted so iteration order does not matter, while duplicate or missing
		// edges still fail the comparison.
		Collections.sort(attendues);
		Collections.sort(listees);
		assertEquals(attendues, listees);
	}

	/** Les auto-tests en console : GrapheImpl2 affiche les mêmes arêtes que GrapheImpl. */
	@Test
	public void autoTestsConsole() throws Exception
	{
		String impl = sortie(() -> GrapheImpl.main(new String[0]));
		String impl2 = sortie(() -> GrapheImpl2.main(new String[0]));
		// The literal "\n" breaks match on any platform because sortie removes every "\r".
		assertTrue(impl, impl.contains("(2,1)\n(3,1)\n(3,2)\n(4,1)\n(4,3)\n(5,2)\n(5,4)\n"));
		assertEquals(impl, impl2);
		assertTrue(sortie(() -> ArbreBFS.main(new String[0])).contains("coarete :(6,7)"));
		assertTrue(sortie(() -> Tamassia.main(new String[0])).contains("16\n3.0\n265.0\n"));
	}

	interface Programme { void lancer() throws Exception; }

	static String sortie(Programme p) throws Exception
	{
		PrintStream avant = System.out;
		ByteArrayOutputStream tampon = new ByteArrayOutputStream();
		// Output goes to an auto-flushing UTF-8 stream and is restored even if the program throws.
		System.setOut(new PrintStream(tampon, true, "UTF-8"));
		try { p.lancer(); } finally { System.setOut(avant); }
		return tampon.toString("UTF-8").replace("\r", "");
	}
}
