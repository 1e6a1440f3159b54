/*
 * Holds the shared string constants of the application: window title, icon and HTML file names,
 * folder paths, menu, tab and tooltip labels, and error messages. Caldelio.creerFrame builds each
 * window title from TITRE_CALDELIO, and Caldelio.plugins loads plugin instances from
 * DOSSIER_PLUGINS. The other values are plain literals with no behaviour of their own. The folder
 * constants end with the platform separator, so a file name can be appended to them directly.
 */
package caldelio;

import java.io.File;

/**
 * Constantes globales
 *
 */
public class Constantes {
	/**
	 * Every window title is this text, then a space, then Caldelio.VERSION.
	 */
	public static final String TITRE_CALDELIO = "Caldelio";
	/**
	 * These six icon names are bare file names without a folder, unlike the later ICONE_
	 * constants, which are built from DOSSIER_IMAGES.
	 */
	public static final String ICONE_CALDELIO = "Caldelio.png";
	public static final String ICONE_FUTUR = "Document.png";
	public static final String ICONE_BUGS = "Bugs.png";
	public static final String ICONE_HISTORIQUE = "caldelio48.png";
	public static final String ICONE_AIDE = "Help.png";
	public static final String ICONE_CONTACTS = "Contacts.png";
	/**
	 * File.separator is appended when the class is initialised, so concatenating a file name gives
	 * a path inside the folder, for example "aide/aide.html" for DOSSIER_AIDE + FICHIER_AIDE when
	 * the separator is "/".
	 */
	public static final String DOSSIER_AIDE = "aide" + File.separator;
	public static final String DOSSIER_IMAGES = "images" + File.separator;
	/**
	 * Each value is the images folder followed by the file name, for example "images/ZoomPlus.png"
	 * on a system whose separator is "/".
	 */
	public static final String ICONE_ZOOM_PLUS = DOSSIER_IMAGES + "ZoomPlus.png";
	public static final String ICONE_ZOOM_MOINS = DOSSIER_IMAGES + "ZoomMoins.png";
	public static final String ICONE_ROTATION_DROITE = DOSSIER_IMAGES + "RotationDroite.png";
	public static final String ICONE_ROTATION_GAUCHE = DOSSIER_IMAGES + "RotationGauche.png";
	public static final String ICONE_SOMMET_SUIVANT = DOSSIER_IMAGES + "SommetSuiv.png";
	public static final String ICONE_SOMMET_PRECEDENT = DOSSIER_IMAGES + "SommetPrec.png";
	public static final String ICONE_PLUS = DOSSIER_IMAGES + "Plus.png";
	public static final String ICONE_MOINS = DOSSIER_IMAGES + "Moins.png";
	public static final String DIALOGUE_AIDE = "Besoin d'aide...";
	/**
	 * The HTML page names carry no folder; the help folder is kept separately in DOSSIER_AIDE.
	 */
	public static final String FICHIER_AIDE = "aide.html";
	public static final String FICHIER_FUTUR = "AFaire.html";
	public static final String FICHIER_BUGS = "bugs.html";
	public static final String FICHIER_HISTORIQUE = "Historique.html";
	public static final String FICHIER_CONTACTS = "contact.html";
	/**
	 * The ONGLET_, TIP_, FICHIER_ and ICONE_ groups each have one constant for each of the
	 * suffixes AIDE, FUTUR, BUGS, HISTORIQUE and CONTACTS.
	 */
	public static final String ONGLET_AIDE = "Aide";
	public static final String ONGLET_FUTUR = "Développements en cours";
	public static final String ONGLET_BUGS = "Bugs";
	public static final String ONGLET_HISTORIQUE = "Historique";
	public static final String ONGLET_CONTACTS = "Contacts";
	public static final String TIP_AIDE = "Foire aux Questions";
	public static final String TIP_BUGS = "Liste des bugs trouvés et non corrigés";
	public static final String TIP_FUTUR = "Au travail !";
	public static final String TIP_HISTORIQUE = "L'histoire de l'Caldelio";
	public static final String TIP_CONTACTS = "Pour nous contacter";
	public static final String MENU_FICHIER = "Fichier";
	public static final String MENU_AIDE = "Aide";
	public static final String MENU_DESSIN = "Dessin";
	public static final String MENU_ANIMATION = "Animation";
	public static final String MENU_SOMMET = "Sommets";
	public static final String MENU_ETIQUETTE = "Etiquette";
	public static final String MENU_ROTATION = "Rotation";
	public static final String MENU_ARETE = "Arete";
	public static final String MENU_ARBREPCC = "Arbres";
	public static final String MENU_DISTANCE_NIVEAU = "Distance niveau";
	
	public static final String MENU_ITEM_AIDE = "Aide";
	public static final String MENU_ITEM_CHARGER = "Charger Graphe ...";
	public static final String MENU_ITEM_FERMER = "Fermer";
	public static final String MENU_ITEM_QUITTER = "Quitter";
	
	/**
	 * The edge and vertex sub-menus reuse the words "Successeur" and "Standard", so these labels
	 * alone do not tell the two menus apart; only the constant names do.
	 */
	public static final String MENU_ARETE_PREDECESSEUR = "Predecesseur";
	public static final String MENU_ARETE_SUCCESSEUR = "Successeur";
	public static final String MENU_ARETE_STANDARD = "Standard";
	
	public static final String MENU_SOMMET_PREDECESSEUR = "Prédecesseur";
	public static final String MENU_SOMMET_CENTRAL = "Central";
	public static final String MENU_SOMMET_SUCCESSEUR = "Successeur";
	public static final String MENU_SOMMET_STANDARD = "Standard";
	
	public static final String MENU_CO_ARETE_MEME_NIVEAU = "Co-arête niveaux égaux";  
	public static final String MENU_CO_ARETE_NIVEAU_DIFF = "Co-arête niveaux différents"; 
	
	public static final String TEXTE_NAVIGATION = "Navigation";
	public static final String TEXTE_ROTATION = "Rotation";
	public static final String TEXTE_ETIQUETTES = "Etiquettes";
	public static final String TEXTE_ZOOM = "Zoom";
	public static final String TEXTE_LISTE_SOMMETS = "Liste des sommets";
	public static final String TEXTE_CO_ARETES = "Co-arêtes";
	
	/**
	 * Folder searched by Caldelio.plugins, as a path relative to the working directory.
	 */
	public static final String DOSSIER_PLUGINS = "plugins";
	
	/**
	 * Each MSG_ array holds two parts, the text before and the text after an inserted name, with
	 * the joining spaces already included, so parts[0] + name + parts[1] reads as one sentence.
	 */
	public static final String[] MSG_CLASSE_INDISPONIBLE ={"Aucun plugin pour la classe ", " disponible"};
	public static final String[] MSG_INSTANCIATION_IMPOSSIBLE ={"Instanciation de la classe ", " impossible"};
	public static final String[] MSG_MENU_PLUGINS_IMPOSSIBLE ={"Creation du menu ", " impossible"};
	public static final String MSG_ERREUR_NB_NIVEAUX = "Le nombre de niveaux demandé doit être strictement positif";
	public static final String MSG_ERREUR_ARETE_EXISTANTE = "Arêtes multiples interdites";
	public static final String MSG_PROBLEME_ASSIGNATION = "Assignation impossible";
	public static final String MSG_ERREUR_ARETE_INEXISTANTE = "Suppression d'une arête inexistante";
	/**
	 * Ends with a space, so any text appended to it is separated from the message.
	 */
	public static final String MSG_GRAPHE_NON_CHARGE = "Une erreur s'est produite durant le chargement du fichier ";
	public static final String MSG_ERREUR_INCOHERENCE_GROUPE_OUTILS = "Nombre d'icônes et de commandes incoh\u00e9rents";
	public static final String TITRE_DIALOGUE_FICHIER_GRAPHE = "Charger ..."; 
}
