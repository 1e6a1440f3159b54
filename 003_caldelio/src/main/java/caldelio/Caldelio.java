/*
 * Starts the application by building the main window, titling it with the version string, sizing
 * it to its contents and displaying it.
 */
package caldelio;

public final class Caldelio
{ 
  private static String version = "version finale 1.0";

    public static void main ( String[] args )
    { JFrameCaldelio f= new JFrameCaldelio(); 
      f.setTitle(new StringBuffer("Caldelio : navigateur de graphe [").append(version).append("]").toString() );
      f.pack();
      f.show();
      f.setVisible(true);
    }

}
