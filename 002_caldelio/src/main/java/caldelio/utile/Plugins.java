package caldelio.utile;

import caldelio.Constantes;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * La m&eacute;canique de gestion des plug-ins dans un <code>r&eacute;pertoire</code>
 * particulier.
 * </p>
 *
 */
public class Plugins {

    /**
     * <p>
     * Charge dans une liste les classes implantant l'interface <code>classe</code>
     * dans un <code>répertoire</code>.
     * </p>
     *
     * @param dossier
     *            r&eacute;pertoire contenant les plug-ins
     * @param classe
     *            interface que doit implanter le plug-in
     * @return la liste des classes de cet interface
     * @throws ClassNotFoundException
     *             pb lors du chargement des classes
     */
    private static List chargementListePlugins(String dossier, Class classe)
            throws ClassNotFoundException {
        File repertoire = new File(dossier);
        List liste = new ArrayList();
        // le chargeur de classe
        FileClassLoader cl = new FileClassLoader(dossier);

        // chaque fichier de ce répertoire
        String[] fichiers = repertoire.list();
        String suffixeClasse = ".class";
        int longueurSuffixe = suffixeClasse.length();
        // list() returns null when the path is not a readable directory. The result is then an
        // empty list, not an error.
        if (fichiers != null)
            for (int i = 0; i < fichiers.length; i++)
                if (fichiers[i].endsWith(suffixeClasse)) {
                    // nom de la classe à charger
                    String nom = fichiers[i];
                    int longueurNomClasse = nom.length();
                    // This strips the suffix, e.g. "Foo.class" (9 chars) minus ".class" (6) gives
                    // "Foo".
                    nom = nom.substring(0, longueurNomClasse - longueurSuffixe);
                    // est-ce une classe du bon type ?
                    Class nouveauPlugIn = cl.loadClass(nom);
                    // Every .class file is loaded, but only classes assignable to classe are kept,
                    // including classe itself if its file is here. A single class that fails to
                    // load aborts the whole call with ClassNotFoundException.
                    if (classe.isAssignableFrom(nouveauPlugIn))
                        liste.add(nouveauPlugIn);
                }
        return liste;
    }

    /**
     * <p>
     * Charge dans un tableau les classes implantant l'interface <code>classe</code>
     * dans un <code>répertoire</code>.
     * </p>
     *
     * @param dossier
     *            r&eacute;pertoire contenant les plug-ins
     * @param classe
     *            interface que doit implanter le plug-in
     * @return le tableau des classes de cet interface
     * @throws ClassNotFoundException
     *             pb lors du chargement des classes
     */
    public static Class[] chargementPlugins(String dossier, Class classe)
            throws ClassNotFoundException {
        List liste = chargementListePlugins(dossier, classe);
        // Order follows the directory listing, which the file system does not guarantee.
        Class[] classes = new Class[liste.size()];
        liste.toArray(classes);
        return classes;
    }

    /**
     * <p>
     * Instancie dans un tableau des classes implantant l'interface
     * <code>classe</code> dans un <code>répertoire</code>.
     * </p>
     *
     * @param dossier
     *            r&eacute;pertoire contenant les plug-ins
     * @param classe
     *            interface que doit implanter le plug-in
     * @return le tableau des instances des classes de cet interface
     * @throws ClassNotFoundException
     *             pb lors du chargement des classes
     */
    public static Object[] chargementInstancesPlugins(String dossier,
            Class classe) throws ClassNotFoundException {
        List listeObjets = new ArrayList();
        Iterator itClasses = chargementListePlugins(dossier, classe).iterator();

        // instanciation
        while (itClasses.hasNext()) {
            Class c = (Class) itClasses.next();
            try {
                // newInstance needs an accessible no-argument constructor. Any failure is logged
                // and that class is skipped, so one bad plug-in does not stop the others.
                listeObjets.add(c.newInstance());
            } catch (Exception e) {
                System.err
                        .println(Constantes.MSG_INSTANCIATION_IMPOSSIBLE[0]
                                + c.getName()
                                + Constantes.MSG_INSTANCIATION_IMPOSSIBLE[1]);
                e.printStackTrace();
            }
        }
        // mise à plat
        Object[] objets = new Object[listeObjets.size()];
        // The returned array holds only the successful instances, so it may be shorter than the
        // number of matching classes.
        return listeObjets.toArray(objets);
    }

}
