package ixnorel.cwi.map.subiso;

import java.io.File;
import java.io.FileNotFoundException;

import junit.framework.Assert;
import junit.textui.TestRunner;

import ixnorel.cwi.structure.Graph;
import ixnorel.test.IxnorelTestBase;

public class UllmanTest extends IxnorelTestBase
{
  private Graph plus23 = null;
  private Graph plus34 = null;
  static Class testClass;

  public UllmanTest(String name)
  {
    super(name);
  }

  public static void main(String[] args)
  {
    // Resolves the test class on the first run and caches it for later calls.
    TestRunner.run(testClass == null ? (testClass = classForName("ixnorel.cwi.map.subiso.UllmanTest")) : testClass);
  }

  protected void setUp() throws FileNotFoundException
  {
    super.setUp();
    File infile = new File(IxnorelTestBase.TEST_XML_FILE_HOME + "/analogy/2-plus-3.xml");
    plus23 = super.theParser.parse(infile);
    
    infile = new File(IxnorelTestBase.TEST_XML_FILE_HOME + "/analogy/3-plus-4.xml");
    plus34 = super.theParser.parse(infile);
  }

  public void testMap()
  {
    Graph[] maps = Ullman.map(plus23,plus34);

    for (int i = 0; i < maps.length; i++)
    {
    }
    
    // The 2-plus-3 graph should map into the 3-plus-4 graph in exactly four ways; map throws if it
    // finds none.
    Assert.assertTrue("Wrong number of maps",maps.length == 4);
  }


  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException nf) {
      // Wraps the checked exception in an Error so callers need no throws clause.
      throw new NoClassDefFoundError(nf.getMessage());
    }
  }
}
