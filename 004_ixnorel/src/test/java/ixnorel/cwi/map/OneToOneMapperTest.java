package ixnorel.cwi.map;

import java.io.File;
import java.io.FileNotFoundException;

import junit.framework.Assert;
import junit.textui.TestRunner;

import ixnorel.cwi.structure.Graph;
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
    
}
