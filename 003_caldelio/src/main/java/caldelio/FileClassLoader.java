/*
 * Loads classes from .class files in one directory. findClass appends the class name unchanged,
 * plus ".class", to the directory path, reads the whole file into a byte array and passes it to
 * defineClass.
 */
package caldelio;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileClassLoader extends ClassLoader
{    
  private String directory;

  public FileClassLoader(String directory)
  { this.directory = directory;
  }
    
    /**
     * load a class
     */
  protected Class findClass(String name) throws ClassNotFoundException
  { final String fileName = new StringBuffer().append(directory).append(File.separator).append(name).append(".class").toString();

    File file = new File(fileName);
    // File.length gives 0 for a missing file, so a missing class reaches the read below and fails
    // there as ClassNotFoundException.
    long size = file.length();
    if (size > Integer.MAX_VALUE)
    { throw new ClassFormatError("Classfile too long");
    }

    byte[] buffer = new byte[(int)size];
    try
    { RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
      randomAccessFile.readFully(buffer, 0, buffer.length);
      randomAccessFile.close();
    }
    catch(IOException ex)
    { throw new ClassNotFoundException(ex.toString());
    }

    return defineClass(name, buffer, 0, buffer.length);
  }
}
