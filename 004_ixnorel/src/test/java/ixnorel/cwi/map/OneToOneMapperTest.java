package ixnorel.cwi.map;

import java.io.File;
import java.io.FileNotFoundException;

import junit.framework.Assert;
import junit.textui.TestRunner;

import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.MetricTest;
import ixnorel.test.IxnorelTestBase;

/**
 *
 * Tests the OneToOneMapper
 *
 */
public class OneToOneMapperTest
extends IxnorelTestBase {
    
    private Graph plus23 = null;
    
    private Graph plus34 = null;
    
    
    public OneToOneMapperTest(String name) {
        super(name);
    }
    
    
    /**
     * Main
     */
    public static void main(String[] args) {
        TestRunner.run(OneToOneMapperTest.class);
    }
    
    
    /**
     * Sets up the environment for each test case
     */
    protected void setUp()
    throws FileNotFoundException {
        super.setUp();
        // load the test structures
        File infile = new File(TEST_XML_FILE_HOME+"/analogy/2-plus-3.xml");
        // Both fixtures are parsed fresh before every test so tests cannot share modified graphs.
        this.plus23 = super.theParser.parse(infile);
        infile = new File(TEST_XML_FILE_HOME+"/analogy/3-plus-4.xml");
        this.plus34 = super.theParser.parse(infile);
    }
    
    
    /**
     * Checks the size and number of the maps found
     */
    public void testMap() {
        Graph maps[] = OneToOneMapper.map(plus23, plus34);
        for(int i=0; i<maps.length; i++) {
            Assert.assertTrue(
              "Wrong number of nodes",
              maps[i].getNumberOfNodes() == 3*plus23.getNumberOfNodes()
            );
            Assert.assertTrue(
              "Wrong number of edges",
              maps[i].getNumberOfEdges() == 2*plus23.getNumberOfNodes()
            );
        }
        Assert.assertTrue(
          "Wrong number of maps",
          maps.length == 2
        );
    }
    
    
    /**
     * Checks that map finds no map of left onto right
     */
    private static void assertNoMap(String left, String right) {
        try {
            OneToOneMapper.map(MetricTest.graph(left), MetricTest.graph(right));
            Assert.fail("No map expected");
        } catch(NoMapFoundException expected) {
        }
    }
    
    
    /**
     * Each node of a 3-cycle has one in- and one out-edge, which on the right only B has
     */
    public void testNoMapWhenNodesShareTheirOnlyCandidate() {
        assertNoMap("a>b b>c c>a", "A>B A>C B>C");
    }
    
    
    /**
     * c and f are the successors of a pair each, but E of both their partners
     */
    public void testNoMapWhenExpansionPairsTwiceWithOneNode() {
        assertNoMap("a>b a>c c>d e>f f>b", "A>B A>C C>B D>E E>F");
    }
    
    
    /**
     * a and B alone have one edge in and one out; before them stand e (3 edges) and A (1 edge)
     */
    public void testNoMapWhenExpansionPairsNodesOfOtherDegrees() {
        assertNoMap("b>c a>c c>e d>e e>a", "A>B B>D E>D D>E C>E");
    }
    
}
