/*
 * Holds one text label per vertex index, starting empty; an out-of-range index is ignored on write
 * and returns null on read.
 */
package caldelio;

public class Etiquetage
{ String[] tabEtiquette;

  public Etiquetage(int nbrSommets) 
  { tabEtiquette = new String[nbrSommets];
    for (int i=0; i<nbrSommets; i++) tabEtiquette[i]=new String("");
  }

  public void definirEtiquette(int numSommet, String etiquette) 
  { if ( (numSommet>=0) && (numSommet<tabEtiquette.length) ) tabEtiquette[numSommet]=etiquette; 
  }

  public String etiquetteSommet(int numSommet) 
  { if ( (numSommet>=0) && (numSommet<tabEtiquette.length) ) return new String(tabEtiquette[numSommet]);
    else return null;
  }
}
