/*
 * Parses a tree graph from an XML file before each test and checks that an adjacency matrix can be
 * built from it; the test passes when the constructor throws nothing.
 */
package ixnorel.cwi.structure;

import java.io.File;
import java.io.FileNotFoundException;

import junit.textui.TestRunner;

import ixnorel.test.IxnorelTestBase;

/**
 * AdjacencyMatrixTest tests building an adjacency matrix from a tree graph.
 *
 */

public class AdjacencyMatrixTest extends IxnorelTestBase {

  private Graph treeGraph = null;

  public AdjacencyMatrixTest(String name) {
    super(name);
  }
  public static void main(String args[])
  {
    TestRunner.run(AdjacencyMatrixTest.class);
  }
  protected void setUp() throws FileNotFoundException {
    super.setUp();
    File infile = new File(XML_FILE_HOME + "/Trees/Tree.xml");
    treeGraph = super.theParser.parse(infile);

  }
  public void test() {
    new AdjacencyMatrix(treeGraph);
  }
}
