package caldelio;

import caldelio.utile.Plugins;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Application d'affichage de graphes en perspective 
 *
 */
public final class Caldelio {

	// Version
	public static final String VERSION = "2.0.5";
	
	// Instances des plugins
	private static Map plugins = new HashMap();
	
	// Fenètre d'affichage
	private static final List frames = new ArrayList();
	
	/**
	 * Termine l'application
	 */
	public static void quitter() {
		System.exit(0);
	}
	
	/**
	 * Renvoie la liste des instances, crée si nécessaire, des plugins
	 * @param classe Classe des plugins désirés
	 * @return Liste des instances des plugins
	 */
	public static Object[] plugins(Class classe) throws ClassNotFoundException {
		// Plugin instances are loaded once per class and cached; later calls return the same
		// array, so plugins found in the plugins folder after the first call are not seen.
		if (!plugins.containsKey(classe)) {
			plugins.put(classe, Plugins.chargementInstancesPlugins(Constantes.DOSSIER_PLUGINS, classe));
		}
		return (Object[])plugins.get(classe);
	}
	
	/**
	 * Création d'une fenètre d'affichage
	 * @return La fenètre créée
	 */
	private static JFrameCaldelio creerFrame() {
		JFrameCaldelio frame = new JFrameCaldelio();
		// The title is the application name followed by the version, for example "Caldelio
		// 2.0.5".
		frame.setTitle(Constantes.TITRE_CALDELIO + " " + VERSION);
		frame.pack();
		frame.show();
		frame.setVisible(true);
		frames.add(frame);
		return frame;
	}
	
	/**
	 * Création d'une fenètre d'affichage et chargement d'un graphe
	 * @param nomFichier Nom du fichier contenant le graphe
	 * @return La fenètre créée
	 */
	static JFrameCaldelio creerFrame(String nomFichier) {
		File f = new File(nomFichier);
		return creerFrame(f);
	}
	
	/**
	 * Création d'une fenètre d'affichage et chargement d'un graphe
	 * @param f Fichier contenant le graphe
	 * @return La fenètre créée
	 */
	static JFrameCaldelio creerFrame(File f) {
		JFrameCaldelio frame = creerFrame();
		frame.chargerGraphe(f);
		return frame;
	}
	
	/**
	 * Suppression d'une fenètre d'affichage
	 * @param frame Fenètre d'affichage à supprimer
	 */
	static void supprimerFrame(JFrameCaldelio frame) {
		// The frame is removed from the list before the emptiness check, so closing the last
		// window ends the process with exit code 0.
		frames.remove(frame);
		frame.dispose();
		if(frames.isEmpty()) {
			quitter();
		}
	}
	
	/**
	  * Lit arguments : fichiers à charger (facultatif)
	  * @param args Fichiers à charger, éventuellement aucun
	  * @throws ClassNotFoundException 
	  */
	 public static void main(String[] args) throws ClassNotFoundException {
	   // Each argument opens its own window; with no arguments a single empty window is opened.
	   if(args.length != 0) {
	     for(int i=0; i < args.length; i++) { creerFrame(args[i]); }
	   } else { creerFrame(); }
	 }
}
