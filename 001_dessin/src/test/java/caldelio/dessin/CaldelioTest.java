/*
 * Drives Caldelio windows through Swing. demarrer opens one shared window on exemples/villes.tlp,
 * and helpers find frames, menus, components and the DessinRadial held in the panel's private
 * grapheDessine field. Tests click menu items and toolbar buttons or feed key and wheel events to
 * the panel, then read the drawing state (current vertex, levels, zoom, angles) back through
 * reflection. Animated moves are awaited by polling with sleeps, and navigation tests end by
 * returning to vertex 1 so the next test starts from the same view. Exit codes are checked in
 * child JVMs running Sortie.
 */
package caldelio.dessin;

import static org.junit.Assert.*;

import caldelio.Caldelio;
import caldelio.JFrameCaldelio;
import caldelio.JPanelCaldelio;
import java.awt.*;
import java.awt.event.*;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.*;
import java.util.List;
import javax.swing.*;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Caldelio 2.0.5 tel que son main l'assemble, avec les plug-ins de 001_dessin
 * (le dossier de travail des tests est 002_caldelio).
 */
public class CaldelioTest {

	/**
	 * Shared by all tests; a test that moves the view brings it back to vertex 1, because JUnit
	 * does not fix the order of tests.
	 */
	private static JFrameCaldelio fenetre;

	@BeforeClass
	public static void demarrer() throws Exception {
		fenetre = ouvrir("exemples/villes.tlp");
	}

	/** Ouvre une fenêtre par Caldelio.main et la renvoie. */
	static JFrameCaldelio ouvrir(String... fichiers) throws Exception {
		// The frames that exist before main are recorded so nouvelle can tell the new window from
		// those already open, fenetre included.
		Set<Frame> avant = new HashSet<>(Arrays.asList(Frame.getFrames()));
		Caldelio.main(fichiers);
		return (JFrameCaldelio) nouvelle(avant);
	}

	/**
	 * Polls up to 100 times at 100 ms intervals, about 10 seconds, for a showing frame missing
	 * from avant, returns the first one found, and fails with an AssertionError if none appears.
	 */
	static Frame nouvelle(Set<Frame> avant) throws Exception {
		for (int essai = 0; essai < 100; essai++) {
			for (Frame f : Frame.getFrames()) {
				if (!avant.contains(f) && f.isShowing()) return f;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("aucune fenêtre");
	}

	/**
	 * Depth-first walk that returns every instance of type, each parent before its children. A
	 * JMenu keeps its items in a popup rather than as children, so getMenuComponents is walked as
	 * well; without it, items inside submenus would never be found.
	 */
	static <T> List<T> composants(Container c, Class<T> type) {
		List<T> l = new ArrayList<>();
		for (Component x : c.getComponents()) {
			if (type.isInstance(x)) l.add(type.cast(x));
			if (x instanceof Container) l.addAll(composants((Container) x, type));
		}
		if (c instanceof JMenu) {
			for (Component x : ((JMenu) c).getMenuComponents()) {
				if (type.isInstance(x)) l.add(type.cast(x));
				if (x instanceof Container) l.addAll(composants((Container) x, type));
			}
		}
		return l;
	}

	/**
	 * chemin[0] is matched against the menu bar, and because the loop does not stop, the last menu
	 * with that title wins. Each later element is matched against the submenus anywhere below the
	 * current menu, and the first match is taken. A segment that matches nothing leaves m
	 * unchanged, and an unknown top title leaves m null.
	 */
	static JMenu menu(JFrame f, String... chemin) {
		JMenuBar barre = f.getJMenuBar();
		JMenu m = null;
		for (int i = 0; i < barre.getMenuCount(); i++) {
			if (barre.getMenu(i).getText().equals(chemin[0])) m = barre.getMenu(i);
		}
		for (int k = 1; k < chemin.length; k++) {
			for (JMenu s : composants(m, JMenu.class)) {
				if (s.getText().equals(chemin[k])) { m = s; break; }
			}
		}
		return m;
	}

	/**
	 * Searches submenus too and returns the first item whose text equals texte; a missing item
	 * fails with that text as the message.
	 */
	static JMenuItem item(JMenu m, String texte) {
		for (JMenuItem i : composants(m, JMenuItem.class)) {
			if (i.getText().equals(texte)) return i;
		}
		throw new AssertionError(texte);
	}

	static JPanelCaldelio panneau(JFrame f) {
		return composants(f.getContentPane(), JPanelCaldelio.class).get(0);
	}

	/**
	 * The cast assumes the panel currently holds a DessinRadial.
	 */
	static DessinRadial dessin(JFrame f) throws Exception {
		Field champ = JPanelCaldelio.class.getDeclaredField("grapheDessine");
		champ.setAccessible(true);
		return (DessinRadial) champ.get(panneau(f));
	}

	static void attendre(JFrame f, int sommet) throws Exception {
		// Waits up to 200 × 100 ms for the animation to centre sommet, then asserts, so a timeout
		// reports the vertex actually reached.
		for (int essai = 0; essai < 200 && dessin(f).sommetCourant() != sommet; essai++) Thread.sleep(100);
		assertEquals(sommet, dessin(f).sommetCourant());
	}

	/**
	 * nom is the item text and chemin the menu path, as in choisir(f, "Fermer", "Fichier").
	 */
	static void choisir(JFrame f, String nom, String... chemin) {
		item(menu(f, chemin), nom).doClick();
	}

	@Test
	public void demarrageAvecEtSansGraphe() throws Exception {
		assertEquals("Caldelio 2.0.5", fenetre.getTitle());
		JList liste = composants(fenetre.getContentPane(), JList.class).get(0);
		assertEquals(7, liste.getModel().getSize());
		assertEquals("Paris", liste.getModel().getElementAt(0));
		assertEquals(1, dessin(fenetre).sommetCourant());
		assertEquals(3, panneau(fenetre).zoom());

		// With no file argument the window reports zoom -1. Closing it through its own menu must
		// dispose only that window and leave the shared one displayable.
		JFrameCaldelio vide = ouvrir();
		assertEquals(-1, panneau(vide).zoom());
		choisir(vide, "Fermer", "Fichier");
		assertFalse(vide.isDisplayable());
		assertTrue(fenetre.isDisplayable());
	}

	@Test
	public void chargerGrapheOuvreUneFenetre() throws Exception {
		Set<Frame> avant = new HashSet<>(Arrays.asList(Frame.getFrames()));
		// The click is queued with invokeLater because the file chooser is modal and would block
		// the calling thread until it closes. The test thread finds the chooser and approves a
		// file on the event thread.
		SwingUtilities.invokeLater(() -> choisir(fenetre, "Charger Graphe ...", "Fichier"));
		JFileChooser choix = dialogue(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			choix.setSelectedFile(new File("exemples/arbre.tlp").getAbsoluteFile());
			choix.approveSelection();
		});
		JFrameCaldelio autre = (JFrameCaldelio) nouvelle(avant);
		// le chargement donne à la liste un nouveau modèle, après l'ouverture de la fenêtre
		JList sommets = composants(autre.getContentPane(), JList.class).get(0);
		// Polls up to 10 seconds for the new model, then expects the 8 vertices of arbre.tlp.
		for (int essai = 0; essai < 100 && sommets.getModel().getSize() == 0; essai++) Thread.sleep(100);
		assertEquals(8, sommets.getModel().getSize());
		choisir(autre, "Fermer", "Fichier");
	}

	@Test
	public void fichierMalFormeDonneLeMessageDErreur() throws Exception {
		File f = File.createTempFile("faux", ".tlp");
		f.deleteOnExit();
		java.nio.file.Files.writeString(f.toPath(), "(nodes a b) (edge 0 a z)");
		// chargerGraphe runs on its own thread because the error dialog it shows is modal;
		// meanwhile the test thread waits for that JOptionPane and closes it.
		new Thread(() -> fenetre.chargerGraphe(f)).start();
		JOptionPane message = dialogue(JOptionPane.class);
		assertEquals("Une erreur s'est produite durant le chargement du fichier " + f.getName(), message.getMessage());
		SwingUtilities.getWindowAncestor(message).dispose();
	}

	/** Attend un dialogue affiché contenant un composant du type donné. */
	static <T> T dialogue(Class<T> type) throws Exception {
		// Polls every showing JDialog up to 100 times at 100 ms and returns the first component of
		// type found in one of them.
		for (int essai = 0; essai < 100; essai++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && !composants(w, type).isEmpty()) {
					return composants(w, type).get(0);
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("aucun dialogue");
	}

	@Test
	public void barreOutilsEtNiveaux() throws Exception {
		// Buttons are addressed by their index in composants order. Five clicks saturate each
		// level: labels stop at 0 going down and 3 going up, and co-edges stop at 1 and 3. Zoom
		// goes from 3 to 4, bottoms out at 1 after five decreases, then two increases bring it
		// back to 3.
		List<JButton> b = composants(composants(fenetre.getContentPane(), JToolBar.class).get(0), JButton.class);
		DessinRadial d = dessin(fenetre);
		for (int i = 0; i < 5; i++) b.get(0).doClick();
		assertEquals(0, d.niveauAffichageEtiquette());
		for (int i = 0; i < 5; i++) b.get(1).doClick();
		assertEquals(3, d.niveauAffichageEtiquette());
		for (int i = 0; i < 5; i++) b.get(2).doClick();
		assertEquals(1, d.niveauAffichageCoArete());
		for (int i = 0; i < 5; i++) b.get(3).doClick();
		assertEquals(3, d.niveauAffichageCoArete());
		b.get(8).doClick();
		assertEquals(4, d.niveauZoom());
		for (int i = 0; i < 5; i++) b.get(9).doClick();
		assertEquals(1, d.niveauZoom());
		b.get(8).doClick();
		b.get(8).doClick();
		assertEquals(3, d.niveauZoom());

		// Normal rotation is selected first, so button 5 must change the angle of vertex 2 and
		// button 4 must restore it to within 1e-9.
		choisir(fenetre, "RotationNormale", "Rotation");
		double angle = dessin(fenetre).angle(2);
		b.get(5).doClick();
		assertNotEquals(angle, dessin(fenetre).angle(2), 1e-9);
		b.get(4).doClick();
		assertEquals(angle, dessin(fenetre).angle(2), 1e-9);

		// The next vertex's number is read through tabNumSommet before button 7 starts the move
		// toward it.
		int suivant = d.tabNumSommet[d.indiceSommetSuivant];
		b.get(7).doClick();
		attendre(fenetre, suivant);
		panneau(fenetre).naviguer(1);
		attendre(fenetre, 1);
		// List index 1 holds vertex 2; each move is awaited before the next navigation starts.
		liste().setSelectedIndex(1);
		attendre(fenetre, 2);
		panneau(fenetre).naviguer(1);
		attendre(fenetre, 1);
	}

	static JList liste() {
		return composants(fenetre.getContentPane(), JList.class).get(0);
	}

	@Test
	public void clavierEtMolette() throws Exception {
		JPanelCaldelio p = panneau(fenetre);
		choisir(fenetre, "RotationNormale", "Rotation");
		double angle = dessin(fenetre).angle(2);
		// The right arrow rotates and Ctrl with the wheel up by one notch undoes it. The plain
		// wheel moves zoom 3→4→3, Shift moves the co-edge level and Alt the label level, and the
		// opposite steps that follow restore both levels.
		p.keyPressed(new KeyEvent(p, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED));
		assertNotEquals(angle, dessin(fenetre).angle(2), 1e-9);
		p.mouseWheelMoved(molette(p, InputEvent.CTRL_DOWN_MASK, -1));
		assertEquals(angle, dessin(fenetre).angle(2), 1e-9);

		p.mouseWheelMoved(molette(p, 0, 1));
		assertEquals(4, p.zoom());
		p.mouseWheelMoved(molette(p, 0, -1));
		assertEquals(3, p.zoom());
		p.mouseWheelMoved(molette(p, InputEvent.SHIFT_DOWN_MASK, -1));
		assertEquals(2, dessin(fenetre).niveauAffichageCoArete());
		p.mouseWheelMoved(molette(p, InputEvent.ALT_DOWN_MASK, -2));
		assertEquals(1, dessin(fenetre).niveauAffichageEtiquette());
		p.mouseWheelMoved(molette(p, InputEvent.SHIFT_DOWN_MASK, 1));
		p.mouseWheelMoved(molette(p, InputEvent.ALT_DOWN_MASK, 2));

		DessinRadial d = dessin(fenetre);
		int suivant = d.tabNumSommet[d.indiceSommetSuivant];
		// The up arrow moves to the next vertex, like toolbar button 7.
		p.keyPressed(new KeyEvent(p, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED));
		attendre(fenetre, suivant);
		p.naviguer(1);
		attendre(fenetre, 1);
	}

	/**
	 * Builds a wheel event at (0,0) with the given modifier mask and a rotation of crans notches,
	 * each scrolling one unit.
	 */
	static MouseWheelEvent molette(Component c, int modificateurs, int crans) {
		return new MouseWheelEvent(c, MouseEvent.MOUSE_WHEEL, 0, modificateurs, 0, 0, 0, false,
				MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, crans);
	}

	@Test
	public void menusDePlugins() throws Exception {
		// Each path leads to a menu of radio items. Each item's text must also load as a class,
		// and each click must leave the item selected and the panel drawable without an exception.
		String[][] menus = {
			{"Dessin"}, {"Arbres"}, {"Sommets", "Standard"}, {"Sommets", "Successeur"},
			{"Sommets", "Prédecesseur"}, {"Sommets", "Central"}, {"Arete", "Standard"},
			{"Arete", "Successeur"}, {"Arete", "Predecesseur"}, {"Etiquette"},
			{"Distance niveau"}, {"Rotation"}, {"Animation"}};
		for (String[] chemin : menus) {
			List<JRadioButtonMenuItem> items = composants(menu(fenetre, chemin), JRadioButtonMenuItem.class);
			assertFalse(Arrays.toString(chemin), items.isEmpty());
			for (JRadioButtonMenuItem i : items) {
				Class.forName(i.getText());
				i.doClick();
				assertTrue(i.isSelected());
				dessiner();
			}
		}
		// The Arete menu must hold five submenus; the items of the fifth are clicked and drawn
		// too.
		List<JMenu> coAretes = composants(menu(fenetre, "Arete"), JMenu.class);
		assertEquals(5, coAretes.size());
		for (JRadioButtonMenuItem i : composants(coAretes.get(4), JRadioButtonMenuItem.class)) {
			i.doClick();
			dessiner();
		}
		choisir(fenetre, "Tamassia180", "Dessin");
		assertEquals("Tamassia180", dessin(fenetre).algoCalculDessinRadial().getClass().getName());
	}

	/** Dessine le panneau dans une image, comme le fait chaque rafraîchissement. */
	static void dessiner() {
		JPanelCaldelio p = panneau(fenetre);
		// The panel is painted into an offscreen image of its current size, which runs the same
		// drawing code as a screen refresh.
		BufferedImage image = new BufferedImage(p.getWidth(), p.getHeight(), BufferedImage.TYPE_INT_RGB);
		p.update(image.getGraphics());
	}

	@Test
	public void changerDeDessinRecalculeSuccesseurEtPredecesseur() throws Exception {
		choisir(fenetre, "Tamassia", "Dessin");
		choisir(fenetre, "RotationNormale", "Rotation");
		// Six rotation steps under Tamassia leave a turned drawing, which the switch to
		// Tamassia180 must not carry into its previous and next vertices.
		for (int i = 0; i < 6; i++) panneau(fenetre).rotation(true);
		choisir(fenetre, "Tamassia180", "Dessin");
		DessinRadial d = dessin(fenetre);
		int suiv = 1, prec = 1;
		// positionSommet[0] holds the level and [1] the angle. The scan starts at index 1 and
		// stops at the first vertex not on level 1. The vertex whose angle is nearest 270 must be
		// the next one, and the vertex nearest 90 must be the previous one.
		for (int i = 1; i < d.tabNumSommet.length && d.positionSommet[0][i] == 1.0; i++) {
			if (Math.abs(d.positionSommet[1][i] - 270) < Math.abs(d.positionSommet[1][suiv] - 270)) suiv = i;
			if (Math.abs(d.positionSommet[1][i] - 90) < Math.abs(d.positionSommet[1][prec] - 90)) prec = i;
		}
		assertEquals(suiv, d.indiceSommetSuivant);
		assertEquals(prec, d.indiceSommetPrecedent);
	}

	@Test
	public void dialogueAide() throws Exception {
		choisir(fenetre, "Aide", "Aide");
		JTabbedPane onglets = dialogue(JTabbedPane.class);
		// The five help tabs must each start their first label with HTML. The dialog is hidden
		// afterwards, not disposed.
		assertEquals(5, onglets.getTabCount());
		for (int i = 0; i < 5; i++) {
			JLabel texte = composants((Container) onglets.getComponentAt(i), JLabel.class).get(0);
			assertTrue(onglets.getTitleAt(i), texte.getText().startsWith("<html>"));
		}
		SwingUtilities.getWindowAncestor(onglets).setVisible(false);
	}

	@Test
	public void fermerLaDerniereFenetreOuQuitterTermineAvecZero() throws Exception {
		// Each action ends a JVM, so it runs in a child process. It passes only if the process
		// exits with 0 within 60 seconds.
		for (String action : new String[] {"Fermer", "Quitter"}) {
			Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
					System.getProperty("java.class.path"), Sortie.class.getName(), action).inheritIO().start();
			assertTrue(p.waitFor(60, java.util.concurrent.TimeUnit.SECONDS));
			assertEquals(action, 0, p.exitValue());
		}
	}

	/** Programme lancé à part : ouvre une fenêtre puis choisit Fichier › args[0]. */
	public static class Sortie {
		public static void main(String[] args) throws Exception {
			JFrameCaldelio f = ouvrir("exemples/villes.tlp");
			SwingUtilities.invokeLater(() -> choisir(f, args[0], "Fichier"));
			// If the menu action fails to end the process, it exits with 3 after 30 seconds, so
			// the failure shows as a nonzero code.
			Thread.sleep(30000);
			System.exit(3);
		}
	}
	@Test
	public void animationsAvecUnNombreImpairDEtapes() throws Exception {
		DessinRadial d = dessin(fenetre);
		for (String nom : new String[] {"AnimTranslationRotation", "AnimRotationTranslation"}) {
			caldelio.animation.Anim a = (caldelio.animation.Anim) Class.forName(nom).getDeclaredConstructor().newInstance();
			// Each animation is stepped five times, an odd count, from the current drawing onto
			// itself with a five-element array; the test passes if no step throws.
			for (int etape = 0; etape < 5; etape++) a.avancer(d, d, etape, 1, new double[5]);
		}
	}

	@Test
	public void bezierCyanEntreDeuxNiveaux() throws Exception {
		// The origin is moved to the image centre. For a wide theta and for one of 0.1, more than
		// 50 cyan pixels must be drawn, and each must lie within 202 pixels of that centre.
		DessinCoAreteNiveauDiff bezier = (DessinCoAreteNiveauDiff) Class.forName("BezierCyan").getDeclaredConstructor().newInstance();
		// un grand écart reste en deçà du niveau d'arrivée ; un écart de moins d'un pixel est dessiné aussi
		for (double theta : new double[] {90, 0.1}) {
			BufferedImage image = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			g.translate(250, 250);
			bezier.dessiner(new caldelio.geometrie.Point(100, 0), new caldelio.geometrie.Point(200, theta), g);
			int cyan = 0;
			for (int x = 0; x < 500; x++) {
				for (int y = 0; y < 500; y++) {
					if (image.getRGB(x, y) != Color.CYAN.getRGB()) continue;
					cyan++;
					assertTrue(theta + " " + x + "," + y, Math.hypot(x - 250, y - 250) < 202);
				}
			}
			assertTrue(theta + "", cyan > 50);
		}
	}

	@Test
	public void uneTranslationVersLeSuivantRejoueeVaAuSuivantDuDessinCourant() throws Exception {
		// One translation object is applied twice. Each time the expected target is read from the
		// current drawing, so a replay must follow the drawing present at that moment.
		TranslationDessinRadial t = new TranslationDessinRadial(true, panneau(fenetre));
		for (int fois = 0; fois < 2; fois++) {
			finDAnimation();
			DessinRadial d = dessin(fenetre);
			int suivant = d.tabNumSommet[d.indiceSommetSuivant];
			d.appliquer(t);
			attendre(fenetre, suivant);
		}
		finDAnimation();
		panneau(fenetre).naviguer(1);
		attendre(fenetre, 1);
	}

	@Test
	public void viderLaSelectionDeLaListeLaisseLaVueEtLaNavigation() throws Exception {
		finDAnimation();
		// Selecting index 2 centres vertex 3; clearing the selection afterwards must leave vertex
		// 3 centred, and navigation must still work.
		liste().setSelectedIndex(2);
		attendre(fenetre, 3);
		finDAnimation();
		liste().clearSelection();
		assertEquals(3, dessin(fenetre).sommetCourant());
		panneau(fenetre).naviguer(1);
		attendre(fenetre, 1);
	}

	/**
	 * Polls the static animationEnCours flag for up to 5 seconds; it does not fail if the flag
	 * stays set.
	 */
	static void finDAnimation() throws Exception {
		Field enCours = TranslationDessinRadial.class.getDeclaredField("animationEnCours");
		enCours.setAccessible(true);
		for (int essai = 0; essai < 50 && enCours.getBoolean(null); essai++) Thread.sleep(100);
	}
}
