package ixnorel.test;

import java.io.FileNotFoundException;

import junit.framework.TestCase;

import ixnorel.cwi.structure.GraphXmlParser;

/**
 * Base of the ixnorel tests: where their graph files are (relative to the
 * module folder, where the tests run) and the parser that reads them.
 */
public abstract class IxnorelTestBase extends TestCase {

	/** The graph files shipped with ixnorel. */
	public static String XML_FILE_HOME = "data";
	/** The graph files used by the tests only. */
	public static String TEST_XML_FILE_HOME = "src/test/data";

	protected GraphXmlParser theParser;

	public IxnorelTestBase(String name) {
		super(name);
	}

	protected void setUp() throws FileNotFoundException {
		theParser = new GraphXmlParser();
	}
}
