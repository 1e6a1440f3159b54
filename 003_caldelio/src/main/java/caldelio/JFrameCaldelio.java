package caldelio;

import caldelio.dessin.AutreAlgo;
import caldelio.dessin.Eades;
import caldelio.dessin.GrapheDessine;
import caldelio.dessin.Tamassia;
import caldelio.dessin.calculdessin.AlgoCalculDessin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *  La fenetre qui apparait à l'utilisateur. Cette fenetre permet de tout
 * reléguer au plus petit pour la composition graphique de l'utilisateur. Elle
 * compte tous les boutons, listes, menus etc...
 */
@SuppressWarnings("unchecked")
public class JFrameCaldelio extends JFrame
{

	/**
	 * Evenement déclaré pour chaque bouton présent dans l'interface, il est
	 * appelé automatiquement lorsque l'utilisateur appuie sur un des boutons.
	 * <br>
	 * Le traitement attribué au bouton est composé d'un ordre vers le canvas.
	 */
	class ButtonHandler implements ActionListener
	{
		/**
		 * Every toolbar button shares this listener, so traitementBouton tells them apart by
		 * comparing the event source.
		 */
		public void actionPerformed(ActionEvent ev)
		{
			traitementBouton(ev.getSource());
		}
	}

	/**
	 * Ecouteur sur la liste regroupant les étiquettes des sommets du graphes,
	 * il effecture un ordre de navigation.
	 */
	class ListeSelectionHandler implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent e)
		{
			// Ignores the intermediate events fired while the selection is still moving, so only
			// the final selection triggers navigation.
			if (e.getValueIsAdjusting())
				return;

			// The list index is 0-based but naviguer gets index + 1. An empty selection gives -1
			// and leaves the view where it is.
			if (grapheCharge && ((JList) e.getSource()).getSelectedIndex() != -1)
				jpanelCaldelio
						.naviguer(((JList) e.getSource()).getSelectedIndex() + 1);
		}
	}

	/**
	 * Ecouteur des items du menu.<br>
	 * L'utilisateur peut soit quitter l'application, soit afficher l'aide,
	 * soit choisir un algorithme de dessin, soit choisir le fichier d'un
	 * nouveau graphe à dessiner.
	 */
	class MenuItemListener implements ActionListener
	{
		public void actionPerformed(ActionEvent ev)
		{
			if (ev.getActionCommand().equals("Quitter"))
				System.exit(0);
			else if (ev.getActionCommand().equals("Charger un graphe"))
			{
				choisirFichier.setDialogTitle("Charger...");
				int valueReturn = choisirFichier
						.showOpenDialog(JFrameCaldelio.this);

				if (valueReturn == JFileChooser.APPROVE_OPTION)
				{
					File file = choisirFichier.getSelectedFile();

					// A choice that is not a readable regular file is ignored without any message.
					if ((file.isFile()) && (file.canRead()))
					{
						String message;
						// Keeps the previous state so a failed load can restore it. While loading,
						// grapheCharge is false, so buttons, list events and algorithm changes
						// leave the panel alone.
						boolean grapheChargeAvant = grapheCharge;
						try
						{
							// Chargement en cours...
							grapheCharge = false;

							GrapheEtiquete graphe = ES
									.lectureGrapheEtiquete(file.getPath());

							creerJPanel(graphe, file.getName());

							message = new String("Le fichier "
									+ file.getName() + " a bien été chargé.");
							// setListData can fire selection events. Because grapheCharge is still
							// false here, ListeSelectionHandler ignores them.
							listeSommet
									.setListData(jpanelCaldelio
											.getListingEtiquette());
							// This is set only after the panel and the vertex list have both been
							// filled without an exception.
							grapheCharge = true;
						}
						catch (Exception e)
						{
							message = new String(
									"Une erreur s'est produite durant le chargement du fichier :\n"
											+ file.getName());
							// On any exception the previous flag is restored, so a graph already
							// shown before the failed load stays usable.
							grapheCharge = grapheChargeAvant;
							e.printStackTrace();
						}
						JOptionPane.showMessageDialog(JFrameCaldelio.this,
								message);
					}
				}
			}
			else if (ev.getActionCommand().equals("Aide"))
			{
				JDialog dial = new JDialog(JFrameCaldelio.this,
						"Si vous avez besoin d'aide...");
				dial.setSize(new Dimension(700, 400));
				dial.setLocation(150, 100);

				JTabbedPane tabbedPane = new JTabbedPane();
				tabbedPane.addTab("Aide", new ImageIcon(dossierImage
						+ "Help.png"), creerPanel(dossierAide + "aide.html"),
						"Foire aux Questions");
				tabbedPane.addTab("Bugs",
						new ImageIcon(dossierImage + "Bugs.png"),
						creerPanel(dossierAide + "bugs.html"),
						"Liste des bugs trouvés et non corrigés...");
				tabbedPane.addTab("Contacts", new ImageIcon(dossierImage
						+ "Contacts.png"), creerPanel(dossierAide
						+ "contact.html"), "Pour nous contacter");
				tabbedPane.addTab("WorkInProgress", new ImageIcon(dossierImage
						+ "Document.png"), creerPanel(dossierAide + "AFaire.html"),
						"WIPHelp");
				tabbedPane.addTab("Historique", new ImageIcon(dossierImage + "caldelio48.png"),
						creerPanel(dossierAide + "Historique.html"),
						"L'histoire de l'Caldelio...");

				dial.getContentPane().add(tabbedPane);
				dial.setVisible(true);
				// The dialog is made non-resizable only after it has been shown.
				dial.setResizable(false);
			}
			else
				for (int i = 0; i < algo.length; i++)
				{
					try
					{
						// Each algorithm class must expose a public static String field nomAlgo,
						// read by reflection with get(null). A class without it throws, the trace
						// is printed, and the loop goes on to the next class.
						if (ev.getActionCommand().equals(
								(String) algo[i].getField("nomAlgo").get(null)))
						{
							// The choice is remembered even when no graph is loaded, so the next
							// load through creerJPanel uses this algorithm.
							numAlgoChoisi = i;
							if (grapheCharge)
								jpanelCaldelio
									.changerAlgoCalculDessin((AlgoCalculDessin) algo[i]
									.newInstance());
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
		}


		/**
		 * Permet d'afficher l'aide contenu dans le fichier passé en paramètre.
		 * A voir comme étant une minifenetre d'aide...
		 *
		 * @param chemin
		 * @return Le JPanel correspondant au fichier (de la minifenetre)
		 */
		private Component creerPanel(String chemin)
		{
			// The panel is created without double buffering.
			JPanel panel = new JPanel(false);
			JLabel label = new JLabel();
			JScrollPane scrollpane = new JScrollPane(label,
					ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
					ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

			// The label displays whatever string the file yields, so HTML content only renders as
			// HTML if that string is HTML text that JLabel accepts.
			label.setText(ES.lireChaineDepuisFichier(chemin));
			panel.setLayout(new GridLayout(1, 1));
			panel.add(scrollpane);
			panel.setVisible(true);
			return panel;
		}
	}
	/**
	 * Couleur de fond du bouton sélectionné.
	 */
	private static final Color OPTION_COULEUR_SELECTIONNE = Color.magenta;

	/**
	 * La liste regroupant les algorithmes trouvés lors du chargements des
	 * plugins. Plutot que de faire une fenetre de dialogue à la charge de
	 * l'utilisateur, les classes sont simplement a choisir dans un menu.
	 */
	private Class algo[];

	private Class typeDeDessin[];

	/**
	 * Dossier des différentes aides présentées à l'utilisateur, selon les
	 * choix...
	 */
	private String dossierAide = new StringBuffer("aide")
			.append(File.separator).toString();
	/**
	 * Les images sont relativement nombreuses...<br>
	 * On les regroupe donc dans un même dossier.
	 */
	private String dossierImage = new StringBuffer("img")
			.append(File.separator).toString();
	/**
	 * On charge les plugins ici.
	 */
	private String dossierPlugin = "plugins";

	// Les icones des boutons

	private ImageIcon icoAppli = new ImageIcon(dossierImage + "icon.png");
	private ImageIcon icoColor = new ImageIcon(dossierImage + "couleur.png");
	private ImageIcon icoMoins = new ImageIcon(dossierImage + "Moins.png");
	private ImageIcon icoPlus = new ImageIcon(dossierImage + "Plus.png");
	private ImageIcon icoPrecedent = new ImageIcon(dossierImage
			+ "SommetPrec.png");
	private ImageIcon icoRotationDroite = new ImageIcon(dossierImage
			+ "RotationDroite.png");
	private ImageIcon icoRotationGauche = new ImageIcon(dossierImage
			+ "RotationGauche.png");
	private ImageIcon icoSuivant = new ImageIcon(dossierImage + "SommetSuiv.png");
	private ImageIcon icoZoomMoins = new ImageIcon(dossierImage + "ZoomMoins.png");
	private ImageIcon icoZoomplus = new ImageIcon(dossierImage + "ZoomPlus.png");

	private JButton boutonAretesMoins = new JButton(icoMoins);
	private JButton boutonAretesPlus = new JButton(icoPlus);
	private JButton boutonEtiquetteMoins = new JButton(icoMoins);
	private JButton boutonEtiquettePlus = new JButton(icoPlus);

	private JButton boutonRotationDroite = new JButton(icoRotationDroite);
	private JButton boutonRotationGauche = new JButton(icoRotationGauche);

	private JButton boutonSommetPrecedent = new JButton(icoPrecedent);
	private JButton boutonSommetSuivant = new JButton(icoSuivant);
	private JButton boutonZoomMoins = new JButton(icoZoomMoins);
	private JButton boutonZoomPlus = new JButton(icoZoomplus);

	private final JFileChooser choisirFichier = new JFileChooser();
	/**
	 * Un graphe doit être chargé afin d'interagir avec les menu et les boutons.
	 * Cette valeur passe à vrai que si un graphe a été chargé.
	 */
	private boolean grapheCharge = false;
	/**
	 * Le Panel sur lequel le graphe va être dessiné et manipulé
	 */
	private JPanelCaldelio jpanelCaldelio;

	private String nomListeSommet[] =
	{"...aucun graphe chargé..."};
	@SuppressWarnings("rawtypes")
	private JComboBox listeChoixSommet = new JComboBox(nomListeSommet);
	private JList listeSommet = new JList(nomListeSommet);

	private JPanel listing;

	private JMenu menu;
	/**
	 * Nom de l'algo choisi par défaut
	 */
	private String nomAlgoDefaut = new String("Tamassia");

	/**
	 * algo choisi dans le menu: Doit etre initialisé à 0 !
	 */
	private int numAlgoChoisi;
	private JPanel panelBoutons;

	private JLabel texteAffichage = new JLabel("Niveau d'Affichage :",
			JLabel.CENTER);
	private JLabel texteChangerSommet = new JLabel("Navigation :",
			JLabel.CENTER);
	private JLabel texteCoArete = new JLabel("des co-Arètes", JLabel.CENTER);

	private JLabel texteEtiquette = new JLabel("des Etiquettes", JLabel.CENTER);
	private JLabel texteListeSommet = new JLabel("Liste des sommets :",
			JLabel.CENTER);
	private JLabel texteRotation = new JLabel("Rotation", JLabel.CENTER);
	private JLabel texteZoom = new JLabel("Zoom", JLabel.CENTER);

	private JToolBar toolbar = new JToolBar();

	/**
	 *	 Constructeur qui initialise toute notre interface 
	 *      On appelle çela une 'fenetre'     
	 */
	public JFrameCaldelio()
	{
		// The order matters. Plugins are loaded before setupMenu, which builds one entry per
		// element of algo. setupCanvas creates jpanelCaldelio, and the constructor's last line
		// relies on it.
		super();

		BorderLayout disposition = new BorderLayout();
		this.getContentPane().setLayout(disposition);

		// On charge les plugins avant la création du menu afin de savoir si est
		// un choix est effectif...

		chargementPlugins();

		setupBoutons();
		setupMenu();
		setupListe(); // On affiche la liste des noms de sommets pour naviguer
		setupCanvas();

		setIconImage(icoAppli.getImage());

		/*
		 * Permet de définir l'action par defaut qui va se produire quand vous
		 * cliquer sur la croix qui ferme la fenetre. Ici on appelle System.exit
		 * pour que ferme normalement notre interface.
		 */

		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		jpanelCaldelio.repaint();
	}

	/**
	 * Every button added this way gets its own ButtonHandler and takes the current constraints.
	 * The caller must set gridwidth beforehand.
	 */
	private void ajoutAuJToolBar(JToolBar barre, AbstractButton bouton,
			GridBagLayout gridbag, GridBagConstraints contraintes)
	{
		bouton.addActionListener(new ButtonHandler());
		gridbag.setConstraints(bouton, contraintes);
		barre.add(bouton);
	}

	/**
	 * This places one row holding the label, then a row with the first button (gridwidth 2) and
	 * the second button (REMAINDER ends the row). The label goes into the toolbar field whatever
	 * barre is.
	 */
	private void ajoutTexteIconesAuToolbar(JLabel texte,
			GridBagConstraints contraintes, GridBagLayout gridbag,
			JToolBar barre, JButton premierBouton, JButton secondBouton)
	{
		gridbag.setConstraints(texte, contraintes);
		toolbar.add(texte);
		// The buttons get no insets. The 20-pixel top inset restored at the end separates the next
		// label from this group.
		contraintes.insets = new Insets(0, 0, 0, 0);

		contraintes.gridwidth = 2;
		ajoutAuJToolBar(barre, premierBouton, gridbag, contraintes);

		contraintes.gridwidth = GridBagConstraints.REMAINDER;
		ajoutAuJToolBar(barre, secondBouton, gridbag, contraintes);

		contraintes.insets = new Insets(20, 0, 0, 0);
	}

	/**
	 * Permet de charger tous les algos qui se trouvent dans le dossier spécifié
	 * plus haut
	 */
	private void chargementPlugins()
	{
		// Chargement du répertoire
		File repertoire = new File(dossierPlugin);

		// Plugin classes are split in two: algorithms and drawing types. A class assignable to
		// both counts only as an algorithm, because the algorithm test comes first.
		Vector<Class> listeAlgo = new Vector<Class>();
		Vector<Class> listeDessin = new Vector<Class>();
		FileClassLoader loader = new FileClassLoader(dossierPlugin);

		// Chargement des classes qui vont vérifier les interfaces / implémenter
		Class algoDessin = AlgoCalculDessin.class;
		Class typeDessin = GrapheDessine.class;

		/*
		 * Chargement des classes qui servent vraiment. On regarde si chaque
		 * plugin est bien une instance d'une des 2 interface spécifées
		 * précedement. Si oui on l'enregistre dans notre liste
		 */

		String nomsFichiers[] = repertoire.list();
		// list() returns null when the plugins folder is missing or unreadable. In that case only
		// the default algorithm is offered.
		if (nomsFichiers != null)
		{
			for (int i = 0; i < nomsFichiers.length; i++)
			{
				Class classePlugin;
				try
				{
					System.out.println(new StringBuffer("st[i]").append(nomsFichiers[i])
							.toString());
					if (nomsFichiers[i].endsWith(".class"))
					{
						// The class name is the file name minus ".class". Only files placed
						// directly in the plugins folder are tried, under that bare name.
						classePlugin = loader.loadClass(nomsFichiers[i].substring(0, nomsFichiers[i]
								.length()
								- ".class".length()));
						if (algoDessin.isAssignableFrom(classePlugin))
							listeAlgo.add(classePlugin);
						else if (typeDessin.isAssignableFrom(classePlugin))
							listeDessin.add(classePlugin);
					}
				}
				catch (ClassNotFoundException e)
				{
					e.printStackTrace();
				}
			}
		}
		listeAlgo.add(Eades.class);
		listeAlgo.add(AutreAlgo.class);

		// On initialise la liste des algorithmes (pour les choix)
		// ATTENTION: le +1 est la pour l'algorithme PAR DEFAUT...

		algo = new Class[listeAlgo.size() + 1];
		// Slot 0 always holds the default Tamassia class, so algo has at least one entry. For
		// example, 2 plugins give an array of length 3.
		algo[0] = Tamassia.class;
		// 0 is the default index. The menu preselects this entry and creerJPanel instantiates it.
		numAlgoChoisi = 0;

		for (int i = 0; i < listeAlgo.size(); i++)
		{
			algo[i + 1] = listeAlgo.elementAt(i);
			try
			{
				// This checks the entry just stored at index i + 1 against nomAlgoDefaut, and a match
				// makes it the preselected index. A missing or unreadable nomAlgo field is silently skipped.
				if (((String) algo[i + 1].getField("nomAlgo").get(null))
						.equals(this.nomAlgoDefaut))
					numAlgoChoisi = i + 1;
			}
			catch (Exception e)
			{}
		}
	}

	private void createValeurMenu(JMenu menuParent, String libelle,
			String description, int keyCode)
	{
		JMenuItem menuItem = new JMenuItem(libelle);
		menuItem.addActionListener(new MenuItemListener());
		// The accelerator is Alt plus the given key, for example Alt+O to load a graph.
		menuItem.setAccelerator(KeyStroke.getKeyStroke(keyCode,
				ActionEvent.ALT_MASK));
		menuItem.getAccessibleContext().setAccessibleDescription(description);
		menuParent.add(menuItem);
	}

	/**
	 * Permet la création graphique du canvas où le graphe est affiché
	 *
	 * @param graphe
	 * @param algoCalcul
	 */
	public void creerJPanel(GrapheEtiquete graphe, AlgoCalculDessin algoCalcul,
			String nomGraphe)
	{
		jpanelCaldelio.initNavigation(graphe, algoCalcul, nomGraphe);
		System.out.println("création du Panel de dessin en cours...");
	}

	/**
	 * La version "light" (pour l'utilisateur), l'algoritme est choisi par
	 * l'utilisateur et l'associe au graphe.
	 *
	 * @param grapheEtiquete
	 */
	public void creerJPanel(GrapheEtiquete grapheEtiquete, String nomGraphe)
			throws InstantiationException, IllegalAccessException
	{
		// on crée un objet de notre algorithme de calcul
		try
		{
			creerJPanel(grapheEtiquete,
					(AlgoCalculDessin) algo[numAlgoChoisi].newInstance(),
					nomGraphe);
		}
		catch (InstantiationException e)
		{
			System.err.println("Erreur d'instanciation d'algorithme!");
			throw e;
		}
		catch (IllegalAccessException e)
		{
			System.err.println("Erreur d'accès");
			throw e;
		}
	}

	private void reinitBoutons()
	{
		// This clears the highlight on every toolbar component, labels included. A null background
		// makes each one take its parent's colour.
		Component composants[] = toolbar.getComponents();
		for (int i = 0; i < composants.length; i++)
			composants[i].setBackground(null);
	}

	private void setupBoutons()
	{

		GridBagLayout gridbag = new GridBagLayout();
		toolbar.setLayout(gridbag);

		GridBagConstraints contraintes = new GridBagConstraints();

		toolbar.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		contraintes.gridwidth = GridBagConstraints.REMAINDER;

		// Each group is positioned relative to the previous one, so the shared constraints object
		// carries its settings from group to group.
		contraintes.gridheight = 11;
		contraintes.weighty = 0;

		gridbag.setConstraints(this.texteAffichage, contraintes);
		toolbar.add(texteAffichage);

		ajoutTexteIconesAuToolbar(texteEtiquette, contraintes, gridbag,
				toolbar, boutonEtiquetteMoins, boutonEtiquettePlus);

		// weightx is set after the first group, so only the later groups are built with a
		// horizontal weight of 1.0.
		contraintes.weightx = 1.0;

		ajoutTexteIconesAuToolbar(texteCoArete, contraintes, gridbag, toolbar,
				boutonAretesMoins, boutonAretesPlus);

		ajoutTexteIconesAuToolbar(texteRotation, contraintes, gridbag, toolbar,
				boutonRotationGauche, boutonRotationDroite);

		ajoutTexteIconesAuToolbar(texteChangerSommet, contraintes, gridbag,
				toolbar, boutonSommetPrecedent, boutonSommetSuivant);

		ajoutTexteIconesAuToolbar(texteZoom, contraintes, gridbag, toolbar,
				boutonZoomMoins, boutonZoomPlus);

		contraintes.gridwidth = GridBagConstraints.REMAINDER;

		getContentPane().add(toolbar, java.awt.BorderLayout.WEST);
	}

	/**
	 * Met en place le canvas sur lequel on va dessiner
	 */
	private void setupCanvas()
	{

		jpanelCaldelio = new JPanelCaldelio();

		// On délimite le graphique du texte et autre du canvas...
		jpanelCaldelio.setBorder(BorderFactory.createLoweredBevelBorder());

		getContentPane().add(jpanelCaldelio, java.awt.BorderLayout.CENTER);

		jpanelCaldelio.repaint();
	}

	@SuppressWarnings({ "deprecation" })
	private void setupListe()
	{
		listing = new JPanel();

		// The label and the scrolled list are stacked vertically and centred on the same axis.
		listing.setLayout(new BoxLayout(listing, BoxLayout.Y_AXIS));

		listing.add(texteListeSommet);

		texteListeSommet.setAlignmentX(Component.CENTER_ALIGNMENT);

		listeSommet.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		JScrollPane listScroller = new JScrollPane(listeSommet);
		// The scroller gets the same minimum and preferred size, which keeps the vertex list 250
		// by 400 pixels.
		listScroller.setPreferredSize(new Dimension(250, 400));
		listScroller.setMinimumSize(new Dimension(250, 400));
		listScroller.setAlignmentX(Component.CENTER_ALIGNMENT);
		listing.add(listScroller);

		listeSommet.addListSelectionListener(new ListeSelectionHandler());
		// On délimite la liste du texte et autres blablas...

		listing.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
		// The panel's light grey shows only around the list because of the empty border.
		listing.setBackground(Color.lightGray);

		getContentPane().add(listing, java.awt.BorderLayout.EAST);
	}

	private void setupMenu()
	{
		JMenuBar menuBar = new JMenuBar();
		setJMenuBar(menuBar);

		// Fichier
		menu = new JMenu("Fichier");
		menu.setMnemonic(KeyEvent.VK_F);
		menu.getAccessibleContext().setAccessibleDescription("MenuFileHelp");
		menuBar.add(menu);

		createValeurMenu(menu, "Charger un graphe", "MenuLoadHelp",
				KeyEvent.VK_O);
		menu.addSeparator();

		createValeurMenu(menu, "Quitter", "MenuQuitHelp", KeyEvent.VK_Q);

		// Algorithmes
		menu = new JMenu("Algorithmes");
		menu.setMnemonic(KeyEvent.VK_F2);
		menuBar.add(menu);

		ButtonGroup group = new ButtonGroup();

		// The menu entries follow the order of algo, so the index in the menu matches
		// numAlgoChoisi. An entry without nomAlgo gets no menu item.
		for (int i = 0; i < algo.length; i++)
		{
			try
			{
				JRadioButtonMenuItem rbMenuItem = new JRadioButtonMenuItem(
						(String) algo[i].getField("nomAlgo").get(null));
				if (i == this.numAlgoChoisi)
					rbMenuItem.setSelected(true);

				rbMenuItem.addActionListener(new MenuItemListener());
				// The button group keeps exactly one algorithm marked as selected.
				group.add(rbMenuItem);
				menu.add(rbMenuItem);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		menu.addSeparator();

		// Aide
		menu = new JMenu("?");
		menu.setMnemonic(KeyEvent.VK_F1);
		menuBar.add(menu);

		createValeurMenu(menu, "Aide", "MenuHelpHelp", KeyEvent.VK_H);
	}

	private void traitementBouton(Object source)
	{
		reinitBoutons();
		// Clicks made before a graph is loaded only clear the highlight and never reach the panel.
		if (source instanceof JButton && grapheCharge)
		{
			JButton boutonCourant = (JButton) source;
			// The clicked button stays magenta until the next click resets every component.
			boutonCourant.setBackground(OPTION_COULEUR_SELECTIONNE);

			if (boutonCourant == boutonEtiquetteMoins)
				jpanelCaldelio.changerAffichageEtiquetteNivInf();
			else if (boutonCourant == boutonEtiquettePlus)
				jpanelCaldelio.changerAffichageEtiquetteNivSup();
			else if (boutonCourant == boutonAretesMoins)
				jpanelCaldelio.changerAffichageCoAreteNivInf();
			else if (boutonCourant == boutonAretesPlus)
				jpanelCaldelio.changerAffichageCoAreteNivSup();
			else if (boutonCourant == boutonZoomMoins)
				jpanelCaldelio.changerZoom(jpanelCaldelio.zoom() + 1);
			else if (boutonCourant == boutonZoomPlus)
				jpanelCaldelio.changerZoom(jpanelCaldelio.zoom() - 1);
			else if (boutonCourant == boutonSommetPrecedent)
				jpanelCaldelio.naviguerPrecedent();
			else if (boutonCourant == boutonSommetSuivant)
				jpanelCaldelio.naviguerSuivant();
			else if (boutonCourant == boutonRotationDroite)
				jpanelCaldelio.rotation(true);
			else if (boutonCourant == boutonRotationGauche)
				jpanelCaldelio.rotation(false);
		}
	}
}
