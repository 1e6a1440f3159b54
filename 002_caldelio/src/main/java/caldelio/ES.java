/*
 * Reads a graph from a parenthesised text file and turns it into a GrapheEtiquete. The nested
 * Parser does all of its work from its constructor. It reads one character at a time into the
 * lookahead c, moves on to each '(' and acts on the keyword that follows. "nodes" defines the
 * vertex names and their indices, "edge" adds an Arete between two named vertices, a "viewLabel"
 * property fills the labels, and any other section is skipped. Reaching the end of the file is the
 * normal way out of the loop. lireGrapheEtiquete then copies the collected edges into an array for
 * GrapheImpl.
 */
package caldelio;

import caldelio.graphe.Arete;
import caldelio.graphe.Graphe;
import caldelio.graphe.GrapheImpl;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.FileReader;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Classe de lecture/parse du fichier d'entrée
 *
 */
public class ES
{
    /**
	 *  Classe s'occupant du parse du fichier.
	 */
	 private static class Parser
	 {
	  /**
	   * Holds the edges in file order; lireGrapheEtiquete copies them into an array afterwards.
	   */
	  Vector arete; 
      private BufferedReader in;
      /**
       * The current lookahead character: each reading method expects c on the first character of
       * what it reads and leaves it on the next non-blank character.
       */
      private char c;
      private int ligne; // ligne dans le fichier
      private int colonne; // position dans la ligne
      /**
       * Stays null unless a "viewLabel" property section is read.
       */
      Etiquetage etiquette;
      /**
       * Zero means that no node list has been read yet; lireClef uses this to reject an edge that
       * comes before the nodes.
       */
      int nbrSommets;
      /**
       * Maps each node name to its Integer position in the node list.
       */
      private Hashtable sommet;
				
		  // Constructeur
		  public Parser(BufferedReader in) throws Exception
		  {
		   this.in = in; 
		   arete = new Vector(0);
		   nbrSommets = 0; 
		   ligne = 1; 
		   colonne = 0;
		   parse();
		  }
		
		  // Avance vers le prochain mot dans le fichier
		  private void avanceProchainMot() throws Exception
		  {
		   // Always consumes the current character first, so when c is '(' this moves on to the
		   // keyword.
		   caractereSuivant();
		   sauteBlancs();
		  }
		
		  // Avance au caractère suivant dans le fichier
		  private void caractereSuivant() throws Exception
		  {
		   int b;
		   b = in.read();
		   // End of file is signalled by an EOFException, which parse treats as the normal end.
		   if (b == -1) throw new EOFException();
		   c = (char) b;
		   colonne++;
		   if (c == '\n') {ligne++; colonne = 0;}
		  }
		
		  // Lecture d'un arc
		  private void chargerAretes() throws Exception
		  {
		   // For "(edge 3 a b)" the word "3" serves only as the edge number in the debug line, and
		   // a and b are turned into their indices. Reading b stops on ')', which the check below
		   // relies on.
		   String numArc = lireMot();
		   int s1 = indiceNumSommet();
		   int s2 = indiceNumSommet();
		   if (c != ')') erreur("edge : Parenthese fermante attendue...");
		   arete.add(new Arete(s1, s2));
		   afficheDebug("Arcs n°" + numArc + " : " + s1 + " -> " + s2);
		  }
	
		  // Lecture de la liste des sommets
		  private void chargerListeSommet() throws Exception
		  {
		   Vector nomsSommets = new Vector(0);
		   afficheDebug("Liste de Sommets : ");
		   while (c != ')' && c != '(') nomsSommets.add(new String(lireMot()));
		   if (c != ')') erreur("Parenthese fermante attendue...");
		   nbrSommets = nomsSommets.size();
		   this.sommet = new Hashtable(nbrSommets);
		   for(int i = 0; i < nbrSommets; i++)
		   {
		    // Positions follow declaration order: "(nodes a b c)" gives a→0, b→1, c→2 and
		    // nbrSommets 3. A repeated name keeps its later index but is still counted in
		    // nbrSommets.
		    this.sommet.put(nomsSommets.elementAt(i), new Integer(i));
		    afficheDebug("sommet[" + i + "] = " + nomsSommets.elementAt(i));
		   }
		  }
	
		  // Affiche la position de l'erreur et lève une exception
		  private void erreur(String s) throws UnsupportedEncodingException
		  {
		   System.out.println("Ligne " + ligne + " : c" + (colonne - 1) + " : \t" + s);
		   // This is an IOException but not an EOFException, so parse rethrows it instead of
		   // treating it as the end of the file.
		   throw new UnsupportedEncodingException(s);
		  }
	
		  // Renvoie le numéro du sommet suivant dans le fichier
		  private int indiceNumSommet() throws Exception
		  {
		   int numSommet = 0;
		   String motLu = null;
		   Object indice = null;
		   try
		   {
		    motLu = lireMot();
		    indice = sommet.get(motLu);
		    // An unknown name, or a missing node table, leads to a NullPointerException here,
		    // which the catch turns into a "Sommet non trouvé" error.
		    numSommet = ((Integer) indice).intValue();
		   }
		   catch (Exception e){
		    if (e instanceof NullPointerException) erreur(motLu + " : Sommet non trouvé ...");
		    else throw e;
		   }
		   return (numSommet);
		  }
		
		  // Lit un mot clef et traite la section correspondante
		  private void lireClef() throws Exception
		  {
		   avanceProchainMot();
	       String key = lireMot();
		
		   if (key.equals("nodes")) {
		    // A second "nodes" section is rejected only if the first one held at least one name.
		    if (nbrSommets > 0) erreur("Liste de Nodes deja definie...");
		    chargerListeSommet();}
		   else if (key.equals("edge")) {
		    if (nbrSommets == 0) erreur("Liste de Nodes non definie...");
		    chargerAretes();}
		   else if (key.equals("property")) {
		    traiterProprietes();}
		   else {afficheDebug(key + " : ignore"); sauterSection();}
		  }
		
		  // Lecture d'un mot du fichier
		  private String lireMot() throws Exception
			{
		    StringBuffer b = new StringBuffer();
		    // A word ends at a blank or a parenthesis, so parentheses never become part of a word.
		    // Quoted text is read with its quotes kept, which is why traiterProprietes compares
		    // name against "\"viewLabel\"".
		    while (c != ' ' && c != '\t' && c != '\n' && c != '\r' && c != '(' && c != ')')
		    {
		    	b.append(c);
		    	caractereSuivant();
		    }
		    sauteBlancs();
		    return b.toString();
	      }
		  	
		
		  // Lecture d'une chaîne de type \"toto\"
		  private String lireString() throws Exception
		  {
		   StringBuffer b = new StringBuffer();
		   if (c != '"') erreur("Guillement manquant...");
		   caractereSuivant();
		   while (c != '"') {
		    // \" gives a quote and \n gives a newline; any other escape is kept as written, so \t
		    // stays a backslash followed by t.
		    if (c == '\\') {
		     caractereSuivant();
		     switch(c) {
		      case '"' : b.append(c); break;
		      case 'n' : b.append('\n'); break;
	          default : b.append('\\').append(c);
	         }
	        } else b.append(c);
	        caractereSuivant();
		   }
		   avanceProchainMot();
		   return b.toString();
		  }
		
		  // Parsing du fichier
		  private void parse() throws Exception
		  {
		   afficheDebug("Ici on fait de la Parse");
		   try
		   {
		    avanceProchainMot();
		    // This loop only ends by an exception, so every exit goes through the catch below.
		    while (true) {
		     if (c == '(') lireClef();
		     else avanceProchainMot();
		    }
		   }
		   catch (Exception e){
		    if (e instanceof EOFException) {
		     // Reaching the end of the file before any node has been declared is reported as an
		     // empty graph.
		     if (nbrSommets == 0) erreur("Le graphe est vide !!");
		    }
		    else throw e;
		   }
		  }
		
		  // Ignore les blancs
		  private void sauteBlancs() throws Exception
		  {
		    while (c == ' ' || c == '\t' || c == '\n' || c == '\r') caractereSuivant();
		  }
		
		  // Saut d'une section ()
		  private void sauterSection() throws Exception
		  {
		   // Starts at level 1 because the opening '(' of the section has already been consumed.
		   // For "(foo (x) y)", once foo has been read, the levels go 2, 1, 0 and the loop stops
		   // just after the final ')'.
		   int sublevel = 1;
		   while (sublevel > 0) {
		    if (c == '(') sublevel++;
		    else if (c == ')') sublevel--; 
		    caractereSuivant();
		   }
		   sauteBlancs();
		  }
		
		  // Traitement des propriétés du Graphage
		  private void traiterProprietes() throws Exception
		  {
		   String id = lireMot();
		   String type = lireMot();
		   String name = lireMot();
		
		   // Only property 0 of type string named "viewLabel" is loaded; any other property is
		   // skipped whole, including its default block.
		   if (!id.equals("0") || !type.equals("string") || !name.equals("\"viewLabel\"")) {
		    sauterSection();
		    afficheDebug("Propriete : " + name + " ignoree...");
		    return;
		   }
		 
		   afficheDebug("Propriete : " + name + " : Chargement...");
		
		   if (c != '(') erreur("(default \"defaut_node_value\" \"default_edge_value\") attendu...");
		   avanceProchainMot();
		   if (!lireMot().equals("default")) erreur("(default \"defaut_node_value\" \"default_edge_value\") attendu...");
		   String defNode = lireString();
		   // The default block must hold two strings, the node default and the edge default, and
		   // the edge default is discarded.
		   lireString(); // L'etiquette par défaut des arêtes est ignorée.
		   if (c != ')') erreur("Parenthese fermante attendue...");
		   afficheDebug("Defaut : " + defNode);
		
		   avanceProchainMot();
		   etiquette = new Etiquetage(nbrSommets);
		   // Default labels are numbered from 1: with the default "x", node 0 gets "1 : x" and
		   // node 1 gets "2 : x".
		   for (int i = 0; i < nbrSommets; i++) etiquette.changerEtiquette(i, (i + 1)+" : "+defNode);
		
		   // Each "(node name \"label\")" entry replaces that node's default label entirely, with
		   // no number added; the loop ends on the ')' that closes the property.
		   while (c != ')')
		   {
		    if (c != '(') erreur("Erreur dans le format du fichier...");
		    avanceProchainMot();
		    String key = lireMot();
		    if (key.equals("node")) {
		     int numSommet = indiceNumSommet();
		     name = lireString();
		     etiquette.changerEtiquette(numSommet, name);
		     afficheDebug("Etiquette " + (numSommet + 1) + " : " + name);
		     if (c != ')') erreur("Parenthese fermante attendue...");
		     avanceProchainMot();
		    }
		    else if (key.equals("edge")) sauterSection(); // L'etiquette des arêtes est ignorée.
		    else erreur("Mot clef inconnu ...");
		   }
		  }
	 }
	
	/**
	 * Package-visible and not final, so other code in the package can switch the debug output off.
	 */
	static boolean DEBUG = true;

	/**
	 * Affichage de messages de débogage.
	 */
	public static void afficheDebug(String s)
	{
		if (DEBUG) System.out.println(s);
	}
	/*------------------------------------- CONSTRUCTION DU GRAPHE --------------------------------------*/

	/**
	 * Construit un graphe à partir d'un fichier.
	 * @param nomFichier le nom du fichier à parser
	 * @return le graphe lu dans le fichier
	 */
	public static GrapheEtiquete lireGrapheEtiquete(String nomFichier) throws Exception
	{
		afficheDebug("Chargement du graphe en cours... (" + nomFichier + ")");
		GrapheEtiquete grapheEtiquete = null;
		// The reader is closed whether or not parsing succeeds.
		try (BufferedReader in = new BufferedReader(new FileReader(nomFichier)))
		{
		 Parser p = new Parser(in);
		 Arete[] arete = new Arete[p.arete.size()];
		 for(int i = 0; i < p.arete.size(); i++) arete[i] = (Arete)p.arete.get(i);
		 afficheDebug("Nombre de sommets : "+p.nbrSommets);
		 Graphe graphe = new GrapheImpl(p.nbrSommets, arete);
		 // p.etiquette is null when the file has no "viewLabel" property, and it is passed on as
		 // it is.
		 grapheEtiquete = new GrapheEtiquete(graphe, p.etiquette);
		}
		catch(Exception e) {
			afficheDebug("Erreur de chargement...");
			// Rethrown after the debug line, so the return below is reached only on success.
			throw e;
		}
		return grapheEtiquete;
	}
	
	/*--------------------------------------- LECTURE D'UN FICHIER -------------------------------------------*/ 
		
	public static String lireChaineDepuisFichier(String nomFichier)
	{
		StringBuffer contenu = new StringBuffer();
		try (BufferedReader in = new BufferedReader(new FileReader(nomFichier)))
		{
			while (true)
			{
				// readLine removes line endings and they are not added back, so the lines "a" and
				// "b" give "ab".
				String ligne = in.readLine();
				if (ligne == null) break;
				contenu.append(ligne);
			}
		} catch(Exception e){};
		return contenu.toString();
	}
}
