/*
 * Checks Ullman.map on two graphs read from XML files and on small graphs built from edge strings
 * by MetricTest.graph. Each test counts the mappings returned, and one also checks which node
 * pairs each mapping holds, using pairs(). Another test checks that a right graph larger than the
 * left one raises NoMapFoundException.
 */
package ixnorel.cwi.map.subiso;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;

import junit.framework.Assert;
import junit.textui.TestRunner;

import ixnorel.cwi.map.NoMapFoundException;
import ixnorel.cwi.structure.Edge;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.MetricTest;
import ixnorel.cwi.structure.Node;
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
    // The test class is looked up by name once and cached in testClass.
    TestRunner.run(testClass == null ? (testClass = classForName("ixnorel.cwi.map.subiso.UllmanTest")) : testClass);
  }

  protected void setUp() throws FileNotFoundException
  {
    super.setUp();
    // Runs before each test, so both graphs are parsed fresh every time.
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
    
    Assert.assertTrue("Wrong number of maps",maps.length == 4);
  }

  /** S->T, S->U lies in the larger graph twice: S on p, T and U on a and b either way; c stays out. */
  public void testMapOntoSmallerGraph()
  {
    Graph[] maps = Ullman.map(MetricTest.graph("a>c p>a p>b"), MetricTest.graph("S>T S>U"));
    HashSet found = new HashSet();
    for (int i = 0; i < maps.length; i++)
    {
      found.add(pairs(maps[i]));
    }
    Assert.assertEquals(2, maps.length);
    // pairs() builds a TreeSet, so each string is sorted, and the set of strings does not depend
    // on the order of maps.
    Assert.assertEquals(new HashSet(Arrays.asList(new String[] {"[a>T, b>U, p>S]", "[a>U, b>T, p>S]"})), found);
  }

  public void testNoMapOntoLargerGraph()
  {
    try
    {
      // The right graph has four nodes and the left only three, so one of them can never get its
      // own partner.
      Ullman.map(MetricTest.graph("S>T S>U"), MetricTest.graph("a>c p>a p>b"));
      Assert.fail("A larger right graph has no map");
    }
    catch (NoMapFoundException expected)
    {
    }
  }

  /** The pairs "left>right" of a mapping: each node labelled "map" stands between its two nodes. */
  private static String pairs(Graph mapping)
  {
    TreeSet pairs = new TreeSet();
    for (Iterator iterator = mapping.getNodeTraversal().iterator(); iterator.hasNext();)
    {
      Node node = (Node) iterator.next();
      if ("map".equals(node.getLabel()))
      {
        // Takes the source of the first incoming edge and the target of the first outgoing edge,
        // so it assumes each map node has exactly one of each.
        pairs.add(((Edge) node.getIncomingEdges(mapping).next()).getSource().getName() + ">"
            + ((Edge) node.getOutgoingEdges(mapping).next()).getTarget().getName());
      }
    }
    return pairs.toString();
  }


  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException nf) {
      // Turns the checked exception into an Error, so main needs no throws clause.
      throw new NoClassDefFoundError(nf.getMessage());
    }
  }
}
