/*
 * Reads a labelled graph from a parenthesised text file, and also reads a whole file into one
 * string. lectureGrapheEtiquete opens the file and passes the reader to Parser, whose constructor
 * parses everything at once. The caller then reads the parser's arete, nbrSommets and etiquette
 * fields to build a GrapheImpl and attach its labels. The parser scans with one character of
 * lookahead: c holds the current character, and each reading method leaves c on the first
 * character it has not consumed. Syntax errors go through erreur, which prints the position and
 * throws.
 */
package caldelio;

import caldelio.graphe.Arete;
import caldelio.graphe.Graphe;
import caldelio.graphe.GrapheImpl;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileReader;
import java.util.Hashtable;
import java.util.Vector;

public class ES 
{ static boolean DEBUG=false;
  public static void afficheDebug(String s) { if (DEBUG) System.out.println(s); }

  private static class Parser
  { Vector arete;
    int nbrSommets;
    /**
     * Stays null when the file has no matching property section, and is then passed on unchanged
     * to GrapheEtiquete.
     */
    Etiquetage etiquette;
    
    private BufferedReader in;
    private char c;
    private int ligne; // numero de ligne courant du traitement
    private int colonne; // numero de colonne courant du traitement

    private Hashtable sommet; // nom du sommet -> indice du sommet

    public Parser(BufferedReader in) throws Exception
    { this.in = in;
      this.arete = new Vector(0);
      this.nbrSommets=0;
      this.ligne=1;
      this.colonne=0;
      // Parsing runs entirely inside the constructor, so a Parser is either fully loaded or its
      // construction throws.
      Parse();
    }


    /**
     * Consumes the current character and then any whitespace, leaving c on the next significant
     * character; used to step past a parenthesis or a closing quote.
     */
    private void avanceProchainMot() throws Exception
    { caractereSuivant();
      sauteBlancs();
    }

    private void caractereSuivant() throws Exception
    { int b = in.read();
      // Parse catches this exception, so input that ends anywhere, even inside a section, ends
      // parsing normally as long as a node list has been read.
      if (b == -1) throw new EOFException();
      else c=(char) b;
      colonne++;
      if (c=='\n') { ligne++; colonne=0; }
    }

    /**
     * Reads an edge section of the form id, from, to, then ')'. The id is only traced, the two
     * names become indices through the node table, and the closing ')' is left in c for Parse to
     * step over.
     */
    private void chargerAretes() throws Exception
    { int s1, s2;
      String numArc=lireMot();
      s1=indiceNumSommet();
      s2=indiceNumSommet();

      if (c != ')') erreur("edge : Parenthese fermante attendue...");
      arete.add(new Arete(s1,s2));
      afficheDebug(new StringBuffer("Arc n°").append(numArc).append(" : ").append(s1).append(" -> ").append(s2).toString());
 
    }

    /**
     * Collects names until a parenthesis; a nested '(' stops the loop and is rejected by the check
     * below. Indices follow list order, so 'nodes a b c' gives a→0, b→1, c→2. A repeated name
     * keeps its last index while still counting toward nbrSommets.
     */
    private void chargerListeSommet() throws Exception
    { Vector nomsSommets = new Vector(0);
      afficheDebug("Liste de Sommets : ");
      
      while ( ((c!=')')) && ((c!='(')) )
        nomsSommets.add(new String(lireMot()));

      if (c!=')') erreur("Parenthese fermante attendue...");
      nbrSommets=nomsSommets.size();

      this.sommet=new Hashtable(nbrSommets);
      for (int i=0; i<nbrSommets; i++) 
      { this.sommet.put(nomsSommets.elementAt(i),new Integer(i));
        afficheDebug(new StringBuffer("sommet[").append(i).append("] = ").append(nomsSommets.elementAt(i)).toString());
      }
    }

    /**
     * Prints the line and the zero-based column of c, then throws; callers see
     * UnsupportedEncodingException as the parse-error type.
     */
    private void erreur(String s) throws java.io.UnsupportedEncodingException
    { System.out.println(new StringBuffer("Ligne ").append(ligne).append(" : c").append(colonne-1).append(" : \t").append(s).toString());
      throw new java.io.UnsupportedEncodingException(s);
    }



    /**
     * An unknown name, or a table not yet built, makes the Integer unboxing throw
     * NullPointerException, which is reported as a vertex not found; other exceptions, EOF
     * included, pass through.
     */
    private int indiceNumSommet() throws Exception
    { Object indice=null;
      String nom=null;
      int numSommet=0;
      try{
      nom=lireMot();
      indice=sommet.get(nom);
      numSommet=((Integer) indice ).intValue();
      } catch(Exception e) 
      { if (e instanceof NullPointerException) erreur(new StringBuffer(String.valueOf(nom)).append(" : Sommet non trouvé ...").toString());
        else throw e;
      }
      return numSommet;
    }
    
    /**
     * Called with c on '('. Steps past it, reads the keyword and dispatches on it. A second nodes
     * section, or an edge before any nodes, is an error, and an unknown keyword has its whole
     * section skipped.
     */
    private void lireClef() throws Exception
    { String key;
        avanceProchainMot();
        key=lireMot();
        if (key.equals("nodes"))
        { if (nbrSommets>0) erreur("Liste de Nodes deja definie...");
          chargerListeSommet();
        }
        else if (key.equals("edge"))
        { if (nbrSommets==0) erreur("Liste de Nodes non definie...");
          chargerAretes();
        }
        else if (key.equals("property"))
          traiterProprietes();
        else
        { afficheDebug(new StringBuffer(key).append(" : ignore").toString());
          sauterSection();
        }
    }

    /**
     * Stops at whitespace or a parenthesis, then skips blanks. Quotes count as ordinary characters
     * here, which is why the property name is compared with its quotes. Returns an empty string
     * when c is already a parenthesis.
     */
    private String lireMot() throws Exception
    { StringBuffer b=new StringBuffer();

      while ( ( c != ' ') && ( c != '\t') && ( c != '\n') && ( c != '\r') 
            &&( c != '(' )&& ( c != ')')  )
      { b.append(c);
        caractereSuivant();
      }
      sauteBlancs();
      return b.toString();
    }

    /**
     * Expects c on the opening quote. A backslash followed by a quote gives a quote, followed by n
     * gives a newline, and followed by any other character keeps both characters. The final step
     * moves past the closing quote and the blanks after it.
     */
    private String lireString() throws Exception
    { StringBuffer b = new StringBuffer();
      if (c != '\"') erreur("Guillement manquant...");
      caractereSuivant();
      while (c!='\"') 
      { if (c=='\\')
        { caractereSuivant();
          switch (c)
          { case '\"' : b.append(c);
            break;
            case 'n' : b.append('\n');
            break;
            default: b.append('\\').append(c);
            break;
          }
        }
        else b.append(c);
          caractereSuivant();
      }
      avanceProchainMot();
      return b.toString();
    }

    /**
     * Scans the top level endlessly, dispatching on each '(' and stepping over anything else, so
     * only an exception ends the loop. EOF is the normal exit unless no node list was read.
     */
    private void Parse() throws Exception
    { afficheDebug("Ici on fait de la Parse");
      try{
      avanceProchainMot();
      while (true)
      { if (c=='(') lireClef(); 
        else avanceProchainMot();
      }
      } catch(Exception e)
      { if (e instanceof EOFException) 
        { if (nbrSommets==0) erreur("Le graphe est vide !!");
        }
        else throw e;
      }
    }

    private void sauteBlancs() throws Exception
    { while ( c == ' ' || c == '\t' ||  c == '\n' || c == '\r')
      { caractereSuivant();
      }
    }  
    /**
     * Depth starts at 1 because the section's '(' was already consumed. For 'foo (a b) c)' the
     * depth goes 1→2→1→0 and stops just after the final ')'.
     */
    private void sauterSection() throws Exception
    { // on saute la fin de la section courante, jusqu'a sa parenthese fermante
      int sublevel=1;
      while (sublevel>0) 
      { if (c=='(') sublevel++;
        else if (c==')') sublevel--;
        caractereSuivant();
      }
      sauteBlancs();
    }  

    /**
     * Loads only a section that opens with 0, string and "viewLabel"; any other property is
     * skipped whole. Expects (default "node" "edge"), then (node name "label") and (edge ...)
     * entries up to the closing parenthesis.
     */
    private void traiterProprietes() throws Exception
    { // hyp: le premier parametre doit etre "0".
      // hyp: le nom du tag est viewLabel
      // hyp: le type de la valeur correspondante est une chaine

      String id, type, name, defNode;

      id=lireMot();
      type=lireMot();
      name=lireMot();
        
      if ( (!id.equals("0")) || (!type.equals("string")) || (!name.equals("\"viewLabel\"")) )
      { sauterSection();
        afficheDebug(new StringBuffer("Propriete : ").append(name).append(" ignoree...").toString());
      }
      else
      { afficheDebug(new StringBuffer("Propriete : ").append(name).append(" : Chargement...").toString());

        if (c!='(') erreur("(default \"defaut_node_value\" \"default_edge_value\") attendu...");
        avanceProchainMot();

        if(!lireMot().equals("default")) erreur("(default \"defaut_node_value\" \"default_edge_value\") attendu...");

        defNode=lireString();
        // The edge default is read only to move past it.
        lireString();
        if (c != ')') erreur("Parenthese fermante attendue...");
        // defNode est la valeur par defaut du tag viewLabel
        afficheDebug(new StringBuffer("Defaut : ").append(defNode).toString());
        avanceProchainMot();
        etiquette = new Etiquetage(nbrSommets);

        // Each vertex first gets its one-based number plus the node default, so a default "x"
        // gives vertex 0 the label '1 : x'; node entries then overwrite single labels.
        for (int i=0; i<nbrSommets; i++) etiquette.definirEtiquette(i,new StringBuffer().append(i+1).append(" : ").append(defNode).toString());

        // ici, c est sur la parenthese ouvrante du tag suivant ou sur la parenthese fermante
        while (c != ')')
        { if (c != '(' ) erreur("Erreur dans le format du fichier...");
          avanceProchainMot();
          String key=lireMot();
          if (key.equals("node"))
          { // on lit un tag node
            int numSommet;
            numSommet=indiceNumSommet();
            name=lireString();
            // Uses the same one-based prefix as the defaults, so vertex index 2 with label "y"
            // becomes '3 : y'.
            etiquette.definirEtiquette(numSommet,new StringBuffer().append(numSommet+1).append(" : ").append(name).toString());
            afficheDebug(new StringBuffer("Etiquette ").append(numSommet+1).append(" : ").append(name).toString());
            // le tag viewlabel { (valeur) } a ete lu.
            // On attend la parenthese fermante du tag node

            if (c != ')') erreur("Parenthese fermante attendue...");
            avanceProchainMot();
            // le tag node {} a ete lu. On repete au tag suivant
          }
          else if (key.equals("edge")) sauterSection();
          else erreur("Mot clef inconnu ...");
        }
        // fin lecture section property FIN!
      }
    }

  }

  private File fichier;


  /**
   * The edge Vector is copied into an array for GrapheImpl, and the labelling, possibly null, is
   * attached. The reader is closed by try-with-resources, and any failure is traced and rethrown
   * unchanged.
   */
  public static GrapheEtiquete lectureGrapheEtiquete(String nomFichier) throws Exception
  { afficheDebug(new StringBuffer("Chargement du graphe en cours... (").append(nomFichier).append(")").toString());
    GrapheEtiquete grapheEtiquete=null;
    try ( BufferedReader in = new BufferedReader( new FileReader(nomFichier)))
    { Parser p=new Parser(in);
      Arete[] arete=new Arete[p.arete.size()];
      for(int i=0 ; i<p.arete.size(); i++) arete[i]= (Arete) p.arete.get(i);
      afficheDebug(new StringBuffer("Nombre de sommets : ").append(p.nbrSommets).toString());
      Graphe graphe=new GrapheImpl(p.nbrSommets,arete);
      grapheEtiquete=new GrapheEtiquete(graphe,p.etiquette);
    }
    catch(Exception e)
    { afficheDebug("Erreur de chargement...");
      throw e;
    }
    System.out.println("Chargement du fichier termine.");
    return grapheEtiquete;
  }

  
  public ES()
  { } 
  
  /**
   * Joins the lines with their separators removed. Any exception is swallowed, so the result is
   * whatever was read so far, or an empty string if the file could not be opened.
   */
  public static String lireChaineDepuisFichier(String nomFichier)
  { StringBuffer contenu=new StringBuffer();
    try( BufferedReader in = new BufferedReader( new FileReader(nomFichier))){
      String ligne;
      while ((ligne=in.readLine()) != null ) contenu.append(ligne);
    }
    catch(Exception e) {}
    return contenu.toString();
  }

}
