/*
 * Exercises Caldelio 1.0 through its real window. demarrer starts it once and keeps the frame and
 * its JPanelCaldelio in static fields. Interactions run on the Swing event thread through
 * invokeAndWait, or through invokeLater when a modal dialog would block, and attendre polls a
 * Callable until it returns non-null. charger goes through the load menu, the file chooser and the
 * message dialog, and most tests call it first so they start from vertex 1 with default levels.
 */
package caldelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import caldelio.dessin.DessinRadial;
import caldelio.dessin.TranslationDessinRadial;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseWheelEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.*;

import org.junit.BeforeClass;
import org.junit.Test;

/** Les travaux de Caldelio 1.0, menés dans la fenêtre que lance caldelio.Caldelio. */
public class CaldelioTest
{
	static JFrame fenetre;
	static JPanelCaldelio panneau;

	@BeforeClass
	public static void demarrer() throws Exception
	{
		Caldelio.main(new String[0]);
		// The last showing JFrameCaldelio found becomes fenetre.
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && f instanceof JFrameCaldelio)
				fenetre = (JFrame) f;
		panneau = trouver(fenetre, JPanelCaldelio.class).get(0);
	}

	/** Lance Caldelio dans un autre processus et le quitte par le menu. */
	public static void main(String[] args) throws Exception
	{
		demarrer();
		SwingUtilities.invokeAndWait(() -> item("Quitter").doClick());
	}

	@Test
	public void demarrage()
	{
		assertEquals("Caldelio : navigateur de graphe [version finale 1.0]", fenetre.getTitle());
		for (JButton b : boutons())
			assertEquals(16, b.getIcon().getIconWidth());
	}

	@Test
	public void chargerUnGraphe() throws Exception
	{
		assertEquals("Le fichier villes.tlp a bien été chargé.", charger("exemples/villes.tlp"));
		JList liste = trouver(fenetre, JList.class).get(0);
		// Ten entries, each shown as its number followed by its name.
		assertEquals(10, liste.getModel().getSize());
		assertEquals("1 : Paris", liste.getModel().getElementAt(0));
		assertEquals(1, dessin().sommetCourant());

		File mal = File.createTempFile("mal", ".tlp");
		mal.deleteOnExit();
		// Edges before nodes is an error, and the graph loaded before must stay, still with 10
		// vertices.
		Files.write(mal.toPath(), "(edge 0 a b)\n(nodes a b)\n".getBytes());
		assertTrue(charger(mal.getPath()).startsWith("Une erreur s'est produite"));
		assertEquals(10, liste.getModel().getSize());
	}

	@Test
	public void quitter() throws Exception
	{
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), CaldelioTest.class.getName()).inheritIO().start();
		assertTrue(p.waitFor(60, java.util.concurrent.TimeUnit.SECONDS));
		assertEquals(0, p.exitValue());
	}

	@Test
	public void algorithmes() throws Exception
	{
		charger("exemples/villes.tlp");
		// The second menu holds three radio items, and the first is selected at the start. Going
		// from the last item back to the first means each click switches to a different algorithm,
		// so the angle of vertex 10 must change by more than 0.001 every time.
		JMenu menu = fenetre.getJMenuBar().getMenu(1);
		String[] noms = {"Tamassia", "Eades", "Tamassia - 180"};
		String[] classes = {"Tamassia", "Eades", "AutreAlgo"};
		assertEquals(noms.length, trouver(menu.getPopupMenu(), JRadioButtonMenuItem.class).size());
		assertTrue(menu.getItem(0).isSelected());
		for (int i = noms.length - 1; i >= 0; i--)
		{
			JMenuItem item = menu.getItem(i);
			assertEquals(noms[i], item.getText());
			double avant = dessin().angle(10);
			SwingUtilities.invokeAndWait(item::doClick);
			assertEquals("caldelio.dessin." + classes[i], champ(dessin(), "algoCalcul").getClass().getName());
			assertNotEquals(avant, dessin().angle(10), 0.001);
		}
	}

	@Test
	public void barreDOutils() throws Exception
	{
		charger("exemples/villes.tlp");
		List<JButton> b = boutons();
		DessinRadial d = dessin();
		// Each button changes its setting by one step from a fresh load. For labels and co-edges
		// it goes down to 2 and back to 3. The angle changes by +5 degrees modulo 360 and back,
		// zoom goes 3→4→3, and button 7 goes to the next vertex.
		cliquer(b.get(0));
		assertEquals(2, d.niveauAffichageEtiquette());
		cliquer(b.get(1));
		assertEquals(3, d.niveauAffichageEtiquette());
		cliquer(b.get(2));
		assertEquals(2, d.niveauAffichageCoArete());
		cliquer(b.get(3));
		assertEquals(3, d.niveauAffichageCoArete());
		double angle = d.angle(2);
		cliquer(b.get(5));
		assertEquals((angle + 5) % 360, d.angle(2), 0.001);
		cliquer(b.get(4));
		assertEquals(angle, d.angle(2), 0.001);
		cliquer(b.get(8));
		assertEquals(4, d.niveauZoom());
		cliquer(b.get(9));
		assertEquals(3, d.niveauZoom());
		int suivant = ((int[]) champ(d, "tabNumSommet"))[(Integer) champ(d, "indiceSommetSuivant")];
		cliquer(b.get(7));
		attendreSommet(suivant);
	}

	@Test
	public void uneTranslationVersLeSuivantRejoueeVaAuSuivantDuDessinCourant() throws Exception
	{
		charger("exemples/villes.tlp");
		TranslationDessinRadial t = new TranslationDessinRadial(true, panneau);
		for (int fois = 0; fois < 2; fois++)
		{
			DessinRadial d = dessin();
			int suivant = ((int[]) champ(d, "tabNumSommet"))[(Integer) champ(d, "indiceSommetSuivant")];
			SwingUtilities.invokeAndWait(() -> d.appliquer(t));
			attendreSommet(suivant);
		}
	}

	@Test
	public void listeDesSommets() throws Exception
	{
		charger("exemples/villes.tlp");
		JList liste = trouver(fenetre, JList.class).get(0);
		// The list index is the vertex number minus one, so index 4 centres vertex 5.
		SwingUtilities.invokeAndWait(() -> liste.setSelectedIndex(4));
		attendreSommet(5);
	}

	@Test
	public void viderLaSelectionDeLaListeLaisseLaVueEtLaNavigation() throws Exception
	{
		charger("exemples/villes.tlp");
		JList liste = trouver(fenetre, JList.class).get(0);
		SwingUtilities.invokeAndWait(() -> liste.setSelectedIndex(2));
		attendreSommet(3);
		// After the selection is cleared, a new selection must still move the view: index 0 brings
		// back vertex 1.
		SwingUtilities.invokeAndWait(liste::clearSelection);
		SwingUtilities.invokeAndWait(() -> liste.setSelectedIndex(0));
		attendreSommet(1);
	}

	@Test
	public void clavierEtMolette() throws Exception
	{
		charger("exemples/villes.tlp");
		DessinRadial d = dessin();
		double angle = d.angle(2);
		// dispatchEvent runs the panel's own listeners. Right adds 5 degrees and left removes
		// them; Ctrl with one wheel notch up subtracts 5, so an angle of 2 becomes (2+355)%360 =
		// 357.
		evenement(new KeyEvent(panneau, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED));
		assertEquals((angle + 5) % 360, d.angle(2), 0.001);
		evenement(new KeyEvent(panneau, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED));
		assertEquals(angle, d.angle(2), 0.001);
		molette(0, 1);
		assertEquals(4, d.niveauZoom());
		molette(InputEvent.SHIFT_DOWN_MASK, -1);
		assertEquals(2, d.niveauAffichageCoArete());
		molette(InputEvent.ALT_DOWN_MASK, -2);
		assertEquals(1, d.niveauAffichageEtiquette());
		molette(InputEvent.CTRL_DOWN_MASK, -1);
		assertEquals((angle + 355) % 360, d.angle(2), 0.001);
	}

	@Test
	public void aide() throws Exception
	{
		// invokeLater keeps the test thread free while the help window opens; the test waits for
		// any showing window that contains tabs.
		SwingUtilities.invokeLater(() -> item("Aide").doClick());
		JTabbedPane onglets = attendre(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && !trouver(w, JTabbedPane.class).isEmpty())
					return trouver(w, JTabbedPane.class).get(0);
			return null;
		});
		String[] titres = {"Aide", "Bugs", "Contacts", "WorkInProgress", "Historique"};
		assertEquals(titres.length, onglets.getTabCount());
		// Sans barre horizontale, une page plus large que la vue serait coupée à droite.
		int largeur = trouver((Container) onglets.getComponentAt(0), JViewport.class).get(0).getWidth();
		for (int i = 0; i < titres.length; i++)
		{
			assertEquals(titres[i], onglets.getTitleAt(i));
			JLabel page = trouver((Container) onglets.getComponentAt(i), JLabel.class).get(0);
			assertTrue(page.getText(), page.getText().startsWith("<html>") && page.getText().contains("</h2>"));
			// Each page's preferred width must fit in the viewport width of the first tab.
			assertTrue(titres[i], page.getPreferredSize().width <= largeur);
		}
		SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(onglets).dispose());
	}

	// Outils

	static String charger(String chemin) throws Exception
	{
		// Queued with invokeLater because the modal chooser would block.
		SwingUtilities.invokeLater(() -> item("Charger un graphe").doClick());
		JFileChooser choix = attendre(() -> visible(JFileChooser.class));
		SwingUtilities.invokeAndWait(() -> {
			choix.setSelectedFile(new File(chemin).getAbsoluteFile());
			choix.approveSelection();
		});
		JOptionPane message = attendre(() -> visible(JOptionPane.class));
		// Setting the value to OK closes the confirmation pane. The test then waits until it is
		// hidden, and its message stays readable afterwards.
		SwingUtilities.invokeAndWait(() -> message.setValue(JOptionPane.OK_OPTION));
		// attendre stops only on a non-null value, so "" signals that the pane is gone.
		attendre(() -> message.isShowing() ? null : "");
		return (String) message.getMessage();
	}

	static DessinRadial dessin() throws Exception
	{
		return (DessinRadial) champ(panneau, "grapheDessine");
	}

	static List<JButton> boutons()
	{
		return trouver(trouver(fenetre, JToolBar.class).get(0), JButton.class);
	}

	static Object champ(Object o, String nom) throws Exception
	{
		// getDeclaredField looks only at the runtime class, so a field declared in a superclass is
		// not found.
		Field f = o.getClass().getDeclaredField(nom);
		f.setAccessible(true);
		return f.get(o);
	}

	static void cliquer(AbstractButton b) throws Exception
	{
		SwingUtilities.invokeAndWait(b::doClick);
	}

	static void evenement(java.awt.AWTEvent e) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> panneau.dispatchEvent(e));
	}

	static void molette(int touches, int crans) throws Exception
	{
		evenement(new MouseWheelEvent(panneau, MouseWheelEvent.MOUSE_WHEEL, 0, touches, 10, 10, 0, false,
				MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, crans));
	}

	/** Attend la fin de l'animation qui amène le sommet au centre. */
	static void attendreSommet(int sommet) throws Exception
	{
		Field enCours = TranslationDessinRadial.class.getDeclaredField("animationEnCours");
		enCours.setAccessible(true);
		// Done only when the vertex is centred and the static animation flag is false.
		attendre(() -> dessin().sommetCourant() == sommet && !enCours.getBoolean(null) ? "" : null);
	}

	/**
	 * Searches only the top-level items of each menu. Separators return null and are skipped, and
	 * an unknown text returns null.
	 */
	static JMenuItem item(String texte)
	{
		JMenuBar barre = fenetre.getJMenuBar();
		for (int i = 0; i < barre.getMenuCount(); i++)
			for (int j = 0; j < barre.getMenu(i).getItemCount(); j++)
				if (barre.getMenu(i).getItem(j) != null && texte.equals(barre.getMenu(i).getItem(j).getText()))
					return barre.getMenu(i).getItem(j);
		return null;
	}

	static <T> T visible(Class<T> type)
	{
		// The main window is excluded so its own components are not mistaken for those of a
		// dialog.
		for (Window w : Window.getWindows())
			if (w.isShowing() && w != fenetre && !trouver(w, type).isEmpty())
				return trouver(w, type).get(0);
		return null;
	}

	static <T> T attendre(Callable<T> condition) throws Exception
	{
		// Up to 400 × 50 ms, or 20 seconds, before failing.
		for (int i = 0; i < 400; i++)
		{
			T t = condition.call();
			if (t != null)
				return t;
			Thread.sleep(50);
		}
		throw new AssertionError("délai dépassé");
	}

	/**
	 * Unlike the search in the 1.x window tests, this one does not walk into JMenu popups.
	 */
	static <T> List<T> trouver(Container c, Class<T> type)
	{
		List<T> l = new ArrayList<T>();
		for (Component f : c.getComponents())
		{
			if (type.isInstance(f))
				l.add(type.cast(f));
			if (f instanceof Container)
				l.addAll(trouver((Container) f, type));
		}
		return l;
	}
}
