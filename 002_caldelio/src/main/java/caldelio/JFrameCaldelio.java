package caldelio;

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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Method;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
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
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import caldelio.animation.Anim;
import caldelio.animation.Rotation;
import caldelio.dessin.CalculDessin;
import caldelio.dessin.DessinAretePredecesseur;
import caldelio.dessin.DessinAreteStandard;
import caldelio.dessin.DessinAreteSuccesseur;
import caldelio.dessin.DessinCoAreteMemeNiveau;
import caldelio.dessin.DessinCoAreteNiveauDiff;
import caldelio.dessin.DessinEtiquette;
import caldelio.dessin.DessinRadialDistanceNiveau;
import caldelio.dessin.DessinSommetCentral;
import caldelio.dessin.DessinSommetPredecesseur;
import caldelio.dessin.DessinSommetStandard;
import caldelio.dessin.DessinSommetSuccesseur;
import caldelio.graphe.AlgoCalculArbrePCC;

public class JFrameCaldelio extends JFrame {

	/** fenêtre de sélection d'un fichier graphe */
	private final JFileChooser dialogueChoixGraphe = new JFileChooser();
	/** dernier fichier contenant un graphe chargé */
	private File fichierGraphe = null;
	/** pannel contenant le graphe de Caldelio */
	private JPanelCaldelio jpanelCaldelio;
	/** liste des noms de sommets dans le graphe courant */
	private JList listeNomsSommets = new JList();
	/** boîte à outils de l'interface utilisateur */
	private JToolBar boiteOutils;
	/** layout de la boîte à outils */
	private GridBagLayout boiteOutilsLayout;
	/** contraintes de layout de la boîte à outils */
	private GridBagConstraints boiteOutilsContraintes;
	/** Boîte de dialogue d'aide */
	private JDialog dialogueAide;
	
	public JFrameCaldelio() {
		BorderLayout layout = new BorderLayout();
		getContentPane().setLayout(layout);
		
		// The toolbar and list listeners only read jpanelCaldelio when an event fires, so they
		// may be created before the panel.
		creerBoiteOutils();
		creerListeNomsSommets();
		// The panel must exist before creerMenus runs. Building each plugin menu selects its first
		// item, which immediately invokes changer on jpanelCaldelio.
		creerPanel();
		// The menus are built last, because selecting the default plugins relies on the panel
		// created just before.
		creerMenus();
		
		setIconImage(new ImageIcon("Caldelio.png").getImage());
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Closing the window goes through the same path as the Fermer menu item, so
				// Caldelio can drop this frame from its bookkeeping.
				Caldelio.supprimerFrame(JFrameCaldelio.this);
			}
		});
		
		jpanelCaldelio.repaint();
	}
	
	/**
	 * Création de la boîte à outils <CODE>this.boiteOutils</CODE> de l'interface utilisateur(UI)
	 */
	private void creerBoiteOutils() {
		/* Créer la boîte à outils et ses contraintes */
		boiteOutils = new JToolBar();
		boiteOutilsLayout = new GridBagLayout();
		boiteOutils.setLayout(boiteOutilsLayout);
		boiteOutilsContraintes = new GridBagConstraints();
		boiteOutils.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		// REMAINDER makes each group label end its row, so the label sits alone above its buttons.
		boiteOutilsContraintes.gridwidth = GridBagConstraints.REMAINDER;
		// gridheight and weighty keep the same values for every row added below.
		boiteOutilsContraintes.gridheight = 10;
		boiteOutilsContraintes.weighty = 0.0;

		/* Groupe d'outils Etiquette */
		
		String[] iconesMoinsPlus = {Constantes.ICONE_MOINS, Constantes.ICONE_PLUS};
		
		ActionListener[] actionsEtiquettes =
			{new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					jpanelCaldelio.changerAffichageEtiquetteNivInf();
				}
			},
			new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					jpanelCaldelio.changerAffichageEtiquetteNivSup();
				}
			}};
		
		// Each group pairs icons with actions by index. Index 0 is the left (minus) button and
		// index 1 is the right (plus) button.
		ajouterGroupeOutils("Etiquettes", iconesMoinsPlus, actionsEtiquettes);
		
		/* Groupe d'outils Co-arêtes */
		
		ActionListener[] actionsCoAretes =
			{new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					jpanelCaldelio.changerAffichageCoAreteNivInf();
				}
			},
			new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					jpanelCaldelio.changerAffichageCoAreteNivSup();
				}
			}};
		
		ajouterGroupeOutils("Co-arêtes", iconesMoinsPlus, actionsCoAretes);		
		
		/* Groupe d'outils Rotation */
		
		String[] iconesRotation = {Constantes.ICONE_ROTATION_GAUCHE, Constantes.ICONE_ROTATION_DROITE};
		
		ActionListener[] actionsRotation =
			{new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					// false and true select the two rotation directions, matching the left and
					// right icons.
					jpanelCaldelio.rotation(false);
				}
			},
			new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					jpanelCaldelio.rotation(true);
				}
			}};
		
		ajouterGroupeOutils("Rotation", iconesRotation, actionsRotation);		
		
		/* Groupe d'outils Navigation */
		
		String[] iconesNavigation = {Constantes.ICONE_SOMMET_PRECEDENT, Constantes.ICONE_SOMMET_SUIVANT};
		
		ActionListener[] actionsNavigation =
			{new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					jpanelCaldelio.naviguerPrecedent();
				}
			},
			new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					jpanelCaldelio.naviguerSuivant();
				}
			}};
		
		ajouterGroupeOutils("Navigation", iconesNavigation, actionsNavigation);		
		
		/* Groupe d'outils Zoom */
		
		String[] iconesZoom = {Constantes.ICONE_ZOOM_MOINS, Constantes.ICONE_ZOOM_PLUS};
		
		ActionListener[] actionsZoom =
			{new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					jpanelCaldelio.changerZoom(jpanelCaldelio.zoom() + 1);
				}
			},
			new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					jpanelCaldelio.changerZoom(jpanelCaldelio.zoom() - 1);
				}
			}};
		
		ajouterGroupeOutils("Zoom", iconesZoom, actionsZoom);		

		// The constraint is reset to REMAINDER in case more components are added after the last
		// group.
		boiteOutilsContraintes.gridwidth = GridBagConstraints.REMAINDER;
		
		getContentPane().add(boiteOutils, BorderLayout.WEST);
	}
	
	/** Ajout d'un groupe d'outils à <CODE>this.boiteOutils</CODE>
	 * @param nom nom du groupe
	 * @param icones chemins des icônes correspondant aux images
	 * @param actions actions à réaliser lors de l'appui d'un bouton
	 */
	private void ajouterGroupeOutils(String nom, String[] icones, ActionListener[] actions) {
		JLabel label = new JLabel(nom, SwingConstants.CENTER);
		boiteOutilsLayout.setConstraints(label, boiteOutilsContraintes);
		boiteOutils.add(label);
			
		// Buttons get a small 2-pixel top gap under their label.
		boiteOutilsContraintes.insets = new Insets(2, 0, 0, 0);
		
		// The check runs after the label has been added, so a mismatch leaves a stray label in the
		// toolbar before the exception.
		if (icones.length != actions.length) {
			throw new IllegalArgumentException("Nombre d'icônes et de commandes incohérents");
		}
		
		// All buttons of a group share one row, each spanning gridwidth cells. For example, with 2
		// icons the first button spans 2 cells.
		boiteOutilsContraintes.gridwidth = icones.length;
		
		for(int i = 0; i < icones.length; i++) {
	        JButton b = creerBouton(icones[i], actions[i]);
	        
	        // The last button ends the row with REMAINDER, so the next group's label starts on a
	        // new row.
	        if (i == icones.length - 1) {
	        	boiteOutilsContraintes.gridwidth = GridBagConstraints.REMAINDER;
	        }
	        
	        boiteOutilsLayout.setConstraints(b, boiteOutilsContraintes);
	        boiteOutils.add(b);			
		}
		
		// A 20-pixel top inset separates the next group's label from this group's buttons. It
		// stays in the shared constraints until the next call changes it.
		boiteOutilsContraintes.insets = new Insets(20, 0, 0, 0);
	}
	
	/** Création d'un bouton pour une action
	 * @param icone chemin de l'image correspondant à l'icône que prendra le bouton
	 * @param action action à réaliser lors de son appui.
	 * @return bouton associé à l'action
	 */
	private JButton creerBouton(String icone, ActionListener action) {
		ImageIcon image = new ImageIcon(icone);
		JButton b = new JButton(image);
		b.addActionListener(action);
		
		return b;
	}
	
	/**
	 * Création des menus de l'interface utilisateur */
	private void creerMenus() {
		/* Barre des menus */
		JMenuBar menuBar = new JMenuBar();
		setJMenuBar(menuBar);
		
		JMenu menu;
		
		/* Menu Fichier */
		menu = new JMenu("Fichier");
		menuBar.add(menu);
		
		/* Item charger graphe */
		creerMenuItem(menu, "Charger Graphe ...",
			new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					// NB : faut-il appeler Caldelio.creerFrame(...) au lieu de this.chargerGraphe(...) ?
					File f = choisirFichierGraphe();
					// A cancelled or failed dialog returns null, and nothing is opened in that
					// case.
					if (f != null) {
						// Loading opens a new frame for the chosen file instead of replacing the
						// graph shown in this one.
						Caldelio.creerFrame(f);
					}
				}
			});

		/* Item fermer fenêtre */
		creerMenuItem(menu, "Fermer",
			new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					Caldelio.supprimerFrame(JFrameCaldelio.this);
				}
			});
		
		/* Item quitter */
		creerMenuItem(menu, "Quitter",
			new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					Caldelio.quitter();
				}
			});

		/* Menu Dessin */
		// Each plugin menu is built through the guarded variant, so a failure names the menu in
		// the Error message.
		menuBar.add(creerMenuPluginsSecurise("Dessin", CalculDessin.class));
		
		/* Menu Arbres */
		menuBar.add(creerMenuPluginsSecurise("Arbres", AlgoCalculArbrePCC.class));
		
		/* Sous-menu des sommets */
		JMenu sousMenuSommet[] = new JMenu[4];
		
		sousMenuSommet[0] = creerMenuPluginsSecurise("Standard", DessinSommetStandard.class);
		
		sousMenuSommet[1] = creerMenuPluginsSecurise("Successeur", DessinSommetSuccesseur.class);
		
		sousMenuSommet[2] = creerMenuPluginsSecurise("Prédecesseur", DessinSommetPredecesseur.class);
		
		sousMenuSommet[3] = creerMenuPluginsSecurise("Central", DessinSommetCentral.class);		
		
		// The Sommets submenus appear in the order of the array: Standard, Successeur,
		// Prédecesseur, Central.
		menuBar.add(creerMenuComposite("Sommets", sousMenuSommet));
		
		/* Sous-menu des arêtes */
		JMenu sousMenuAretes[] = new JMenu[5];
				
		sousMenuAretes[0] = creerMenuPluginsSecurise("Standard", DessinAreteStandard.class);
		
		sousMenuAretes[1] = creerMenuPluginsSecurise("Successeur", DessinAreteSuccesseur.class);
		
		sousMenuAretes[2] = creerMenuPluginsSecurise("Predecesseur", DessinAretePredecesseur.class);
		
		sousMenuAretes[3] = creerMenuPluginsSecurise("Co-arête niveaux égaux", DessinCoAreteMemeNiveau.class);		
		
		sousMenuAretes[4] = creerMenuPluginsSecurise("Co-arête niveaux différents", DessinCoAreteNiveauDiff.class);		
				
		// The five edge submenus are added in array order, with indices 0 to 4.
		menuBar.add(creerMenuComposite("Arete", sousMenuAretes));
		
		/* Menu Etiquette */
		menuBar.add(creerMenuPluginsSecurise("Etiquette", DessinEtiquette.class));
		
		/* Menu Distance niveaux */
		menuBar.add(creerMenuPluginsSecurise("Distance niveau", DessinRadialDistanceNiveau.class));
		
		/* Menu animations */
		
		menuBar.add(creerMenuPluginsSecurise("Rotation", Rotation.class));
		
		menuBar.add(creerMenuPluginsSecurise("Animation", Anim.class));
		
		/* Menu d'aide */
		menu = new JMenu("Aide");
		menuBar.add(menu);
		
		// The dialog is built before its menu item exists, so the item's action never sees a null
		// dialogueAide.
		creerDialogueAide();
		/* Item aide */
		creerMenuItem(menu, "Aide",
			new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					// affichage de la boîte de dialogue d'aide
					dialogueAide.setVisible(true);
				}
			});
	}
	
	/** Création et ajout à <CODE>menu</CODE> d'item avec <CODE>nomItem</CODE> comme titre et <CODE>action</CODE> comme action associée
	 * @param menu menu recevant l'item à ajouter
	 * @param nomItem intitulé de l'item à ajouter
	 * @param action action associée à l'item à ajouter
	 */
	private void creerMenuItem(JMenu menu, String nomItem, ActionListener action) {
			JMenuItem menuItem = new JMenuItem(nomItem);
			menuItem.addActionListener(action);
			menu.add(menuItem);
	}
	
	/** Ajout d'un menu Plugins dédié à une certaines classe en interceptant les exceptions possibles
	 * @param nom nom du menu à ajouter
	 * @param classe classe dont les instances possibles seront proposées dans le menu
	 * @return menu Plugins créer grâce à <CODE>this.creerMenuPlugins</CODE>
	 */
	private JMenu creerMenuPluginsSecurise(String nom, Class classe) {
		// Errors such as NoClassDefFoundError are not Exceptions, so they pass through this method
		// unchanged.
		JMenu menu = null;
		try {
			menu = creerMenuPlugins(nom, classe);
		} catch (Exception e) {
			// Any Exception raised while building a plugin menu becomes an Error. That Error
			// propagates out of the constructor, so no frame is created with a partial menu bar.
			throw new Error(Constantes.MSG_MENU_PLUGINS_IMPOSSIBLE[0] + nom + Constantes.MSG_MENU_PLUGINS_IMPOSSIBLE[1]);
		}
		
		return menu;
	}
	
	/** Création d'un menu Plugins dont les items sont les instances possibles d'un certaine classe :
	 * <UL>
	 * <LI> La méthode <CODE>changer</CODE> de <CODE>JPanelCaldelio</CODE> est invoquée avec l'instance lorsqu'un item est sélectionné. </LI>
	 * <LI> Le code associé à une action est exécuté dans un bloc <CODE>try ... catch</CODE> </LI>
	 * </UL>
	 * @param nom nom du menu à créer
	 * @param classe classe dont les instances possibles seront proposées dans le menu
	 * @return menu créer
	 * @throws ClassNotFoundException si le chargement d'une classe échoue
	 * @throws SecurityException si un appel à <CODE>getMethod(...)</CODE> a échoué
	 * @throws NoSuchMethodException si un appel à <CODE>getMethod(...)</CODE> a échoué
	 */
	private JMenu creerMenuPlugins(String nom, Class classe) throws ClassNotFoundException, SecurityException, NoSuchMethodException {
		JMenu menu = new JMenu(nom);
		Class classes[] = {classe};
		// extraction des instances possibles de la classe classe dans un tableau alternatives
		Object alternatives[] = Caldelio.plugins(classe);
		
		ButtonGroup boutonsRadio = new ButtonGroup();
		JRadioButtonMenuItem premierBouton = null;
		
		for (int i = 0; i < alternatives.length; i++) {
			// The item label is the fully qualified class name of the plugin instance.
			JRadioButtonMenuItem bouton = new JRadioButtonMenuItem(alternatives[i].getClass().getName());
			if (i == 0) premierBouton = bouton;
			
			//Méthode changer(...) de classe JPanelCaldelio
			// Récupération de la méthode changer de la classe JPanelCaldelio
			final Method methodeChanger = JPanelCaldelio.class.getMethod("changer", classes);
			// A separate argument array is built for each item, so each listener captures its own
			// alternative rather than the loop index.
			final Object[] parametres = {alternatives[i]};
			
			// Selecting one radio item in the group fires DESELECTED on the old item and SELECTED
			// on the new one. Only SELECTED is handled, so changer runs once per choice.
			bouton.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					// item selectionné
					if (e.getStateChange() == ItemEvent.SELECTED) {
						try {
							// appel de la methode changer pour l'objet jpanelCaldelio
							methodeChanger.invoke(jpanelCaldelio, parametres);
						} // fin du try
						catch (Exception e1) {
							System.err.println("Assignation impossible");
							e1.printStackTrace();
						} // fin du catch
					} // fin du if
				} // fin de la methode itemStateChanged
			} // fin du itemlistener 
			); // fin d'appel de la methode addItemListener
			
			// The ButtonGroup keeps exactly one plugin selected per menu.
			boutonsRadio.add(bouton);
			menu.add(bouton);
		}
		
		// premier bouton selectionne
		premierBouton.setSelected(true);
		
		return menu;
	}
	
	/** Création d'un menu composite, i.e. contenant des sous-menus
	 * @param nom nom du menu à créer
	 * @param sousMenus sous-menus du menu à créer
	 * @return menu créer
	 */
	private JMenu creerMenuComposite(String nom, JMenu[] sousMenus) {
		JMenu menu = new JMenu(nom);
		
		for(int i = 0; i < sousMenus.length; i++) {
			menu.add(sousMenus[i]);
		}
			
		return menu;
	}
	
	/** Choix d'un fichier graphe par l'utilisateur
	 * @return fichier choisi par l'utilisateur ; <CODE>null</CODE> sinon
	 */
	private File choisirFichierGraphe() {
		File f = null; // faut-il y mettre le répertoire courant ? Où est-il ?
		
		dialogueChoixGraphe.setDialogTitle("Charger ...");
		// Passing null makes the chooser start in the user's default directory.
		dialogueChoixGraphe.setCurrentDirectory(f);
		
		int retour = dialogueChoixGraphe.showOpenDialog(this);
		
		// Any return other than APPROVE_OPTION, such as cancel or an error, leaves f null.
		if (retour == JFileChooser.APPROVE_OPTION) {
			f = dialogueChoixGraphe.getSelectedFile();
		}
		return f;
	}

	/** Charger un fichier contenant un graphe et dessin ; rien n'est fait si le fichier
	 * n'existe pas ou n'est pas accessible en lecture
	 * @param f fichier
	 */
	public void chargerGraphe(File f) {
		// Missing, directory or unreadable paths are ignored silently, with no message shown.
		if (!f.isFile() || !f.canRead()) {
			return;
		}
		
		try {
			// If reading or display fails, fichierGraphe keeps its previous value. The list
			// listener's guard then still reflects the last successful load.
			GrapheEtiquete gr = ES.lireGrapheEtiquete(f.getPath());
					
			jpanelCaldelio.initNavigation(gr, f.getName());
						
			listeNomsSommets.setListData(gr.etiquetage().etiquettes());
			
			// fichierGraphe is assigned only after the panel and the list have been updated
			// successfully.
			fichierGraphe = f;
		} catch (Exception e) {
			// The user sees only the file name; the stack trace goes to standard error.
			JOptionPane.showMessageDialog(this, new String("Une erreur s'est produite durant le chargement du fichier " + f.getName()));
			e.printStackTrace();
		}		
	}
	
	/**
	 * Création de la boîte de dialogue d'aide <CODE>this.dialogueAide</CODE>
	 */
	private void creerDialogueAide() {
		dialogueAide = new JDialog(this, "Besoin d'aide...");
		dialogueAide.setSize(new Dimension(700,400));
		dialogueAide.setLocation(150,100);
		
		/* Panneau d'onglets */
		JTabbedPane tabbedPane = new JTabbedPane();
		
		// Onglet de l'aide
		tabbedPane.addTab(
			"Aide",
			new ImageIcon(Constantes.DOSSIER_IMAGES + "Help.png"),
			creerPanneauTexte(Constantes.DOSSIER_AIDE + "aide.html"),
			"Foire aux Questions"
		);
		
		// Onglet des bugs
		tabbedPane.addTab(
			"Bugs",
			new ImageIcon(Constantes.DOSSIER_IMAGES + "Bugs.png"),
			creerPanneauTexte(Constantes.DOSSIER_AIDE + "bugs.html"),
			"Liste des bugs trouvés et non corrigés"
		);
		
		// Onglet des contacts
		tabbedPane.addTab(
			"Contacts",
			new ImageIcon(Constantes.DOSSIER_IMAGES + "Contacts.png"),
			creerPanneauTexte(Constantes.DOSSIER_AIDE + "contact.html"),
			"Pour nous contacter"
		);
		
		// Onglet des développements en cours
		tabbedPane.addTab(
			"Développements en cours",
			new ImageIcon(Constantes.DOSSIER_IMAGES + "Document.png"),
			creerPanneauTexte(Constantes.DOSSIER_AIDE + "AFaire.html"),
			"Au travail !"
		);

		// Onglet de l'historique
		tabbedPane.addTab(
			"Historique",
			new ImageIcon(Constantes.DOSSIER_IMAGES + "Document.png"),
			creerPanneauTexte(Constantes.DOSSIER_AIDE + "Historique.html"),
			"L'histoire de l'Caldelio"
		);

		dialogueAide.getContentPane().add(tabbedPane);
		// The dialog keeps the fixed 700×400 size set at creation.
		dialogueAide.setResizable(false);
	}
	
	/**
	* Retourne un panneau contenant un texte
	* @param fichierTexte chemin du fichier contenant le texte
	* @return composant Swing contenant le texte		
	*/
	private JComponent creerPanneauTexte(String fichierTexte) {
		// layout de l'onglet
		JPanel panel = new JPanel(false);

		// zone du texte : label dans une zone de défilement
		JLabel label = new JLabel();
		// The horizontal scrollbar is always shown, because the label does not wrap long lines.
		JScrollPane scrollpane = new JScrollPane(
			label,
			JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
			JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

		// The label displays the file contents as read. Swing renders it as HTML when the text
		// starts with an html tag.
		label.setText(ES.lireChaineDepuisFichier(fichierTexte));
						
		// onglets
		panel.setLayout(new GridLayout(1,1));
		panel.add(scrollpane);
						
		panel.setVisible(true);
		
		return panel;
	}
	
	/** Création de la liste de noms de sommets <CODE>this.listeNomsSommets</CODE>, le panneau associé à cette liste panneauNomsSommets étant placée à droite de la fenêtre
	 */
	private void creerListeNomsSommets() {
		// Panneau des noms de sommets
		JPanel panneauNomsSommets = new JPanel();
		
		// Titre de la liste
		JLabel titreNomsSommets = new JLabel("Liste des sommets", SwingConstants.CENTER);
		// Box Layout
		panneauNomsSommets.setLayout(new BoxLayout(panneauNomsSommets, BoxLayout.Y_AXIS));
		panneauNomsSommets.add(titreNomsSommets);
		titreNomsSommets.setAlignmentX(Component.CENTER_ALIGNMENT);		
		
		// Propriétés de la liste
		listeNomsSommets.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		JScrollPane listScroller = new JScrollPane(listeNomsSommets);
		
		// Equal preferred and minimum sizes stop BoxLayout from shrinking the list below 250×400.
		listScroller.setPreferredSize(new Dimension(250,400));
		listScroller.setMinimumSize(new Dimension(250,400));
		listScroller.setAlignmentX(Component.CENTER_ALIGNMENT);
		
		panneauNomsSommets.add(listScroller);
		
		// Mise en place d'un listener de sélection
		listeNomsSommets.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Skip the intermediate events fired while a selection is still being dragged, so
				// naviguer runs once per final choice.
				if (e.getValueIsAdjusting())
					return;
				
				// Only navigate once a graph has loaded successfully, since fichierGraphe is set
				// last in chargerGraphe. The index is shifted by one: the first entry (index 0)
				// becomes 1, and a cleared selection (-1) leaves the view where it is.
				if (fichierGraphe != null && e.getSource() != null
						&& ((JList) e.getSource()).getSelectedIndex() != -1) {
					// getSelectedIndex commence à 0, donc on ajoute 1 cf IndexOutOfBoundsException -1 !
					jpanelCaldelio.naviguer(((JList) e.getSource()).getSelectedIndex() + 1);
				}
			}
		});
		
		// Bordures & Couleur de fond
		panneauNomsSommets.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
		panneauNomsSommets.setBackground(Color.lightGray);

		getContentPane().add(panneauNomsSommets, BorderLayout.EAST);		
	}
    
    /**
     * Création du panneau JPanelCaldelio et ajout dans la fenêtre JFrameCaldelio
     */
    private void creerPanel() {
    	// The panel is stored before being added, because the later menu construction and all tool
    	// actions dereference it.
    	jpanelCaldelio = new JPanelCaldelio();
    	jpanelCaldelio.setBorder(BorderFactory.createLoweredBevelBorder());
    	getContentPane().add(jpanelCaldelio, BorderLayout.CENTER);
    	
    	// The repaint is requested even before any graph is loaded, so the empty panel draws its
    	// initial state.
    	jpanelCaldelio.repaint();
    }
}
