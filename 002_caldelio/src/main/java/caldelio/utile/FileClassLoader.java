package caldelio.utile;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * <p>
 * Une extension de {@code ClassLoader} pour le r&eacute;pertoire contenant les
 * plug-ins
 * </p>
 *
 */
public class FileClassLoader extends ClassLoader {

    /**
     * <p>
     * Le r&eacute;pertoire o&ugrave; sont stock&eacute;s les plugins.
     * </p>
     */
    private String directory;

    /**
     * <p>
     * Le constructeur du {@code ClassLoader} d'un
     * <code>répertoire</code> particulier
     * </p>
     *
     * @param directory
     *            le r&eacute;pertoire contenant les plug-ins
     */
    public FileClassLoader(String directory) {
        this.directory = directory;
    }

    /**
     * <p>
     * Le <em>hook</em> permettant de charger une classe depuis le r&eacute;pertoire.
     * </p>
     *
     * @param name
     *            le nom de la classe &agrave; charger
     * @return la classe d&eacute;finie trouv&eacute;e dans le r&eacute;pertoire
     * @throws ClassNotFoundException
     *             la classe &agrave; charger n'a pas &eacute;t&eacute; trouv&eacute;e
     */
    protected Class findClass(String name) throws ClassNotFoundException {

        // The class name becomes the file name unchanged, so only classes whose .class file sits
        // directly in the directory are found. A dotted name like a.B would look for a file named
        // "a.B.class".
        File file = new File(directory + File.separator + name + ".class");
        long length = file.length();

        // Refused before allocating, because a Java array length must fit in an int.
        if (length > Integer.MAX_VALUE)
            throw new ClassFormatError("Classfile too long");

        byte[] rawClass = new byte[(int) length];
        try {
            RandomAccessFile raf = new RandomAccessFile(file, "r");
            raf.readFully(rawClass, 0, rawClass.length);
            raf.close();
        } catch (IOException e) {
            // Read failures become ClassNotFoundException, so loadClass callers see the usual "not
            // found" outcome.
            throw new ClassNotFoundException(e.toString());
        }

        // The bytes must describe exactly the class named; otherwise defineClass throws instead of
        // returning.
        return defineClass(name, rawClass, 0, rawClass.length);

    }

}
