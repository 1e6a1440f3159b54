/*
 * Checks GraphicsUtils.clip against the box [0, 10] x [0, 5]: a segment inside keeps its ends, one
 * that crosses the box is cut in place at its sides, and one that misses the box makes clip return
 * false.
 */
package ixnorel.cwi.util;

import junit.framework.TestCase;

/** Clipping segments to the box [0, 10] x [0, 5]. */
public class GraphicsUtilsTest extends TestCase {

	static boolean clip(Vector3D a, Vector3D b) {
		return GraphicsUtils.clip(a, b, 0, 10, 0, 5);
	}

	public void testClip() {
		Vector3D a = new Vector3D(1, 1), b = new Vector3D(9, 4);
		assertTrue(clip(a, b));
		assertEquals("inside: unchanged", "(1.0, 1.0, 0.0)(9.0, 4.0, 0.0)", "" + a + b);
		a = new Vector3D(-5, 2);
		b = new Vector3D(15, 2);
		assertTrue(clip(a, b));
		assertEquals("across: cut at both sides", "(0.0, 2.0, 0.0)(10.0, 2.0, 0.0)", "" + a + b);
		a = new Vector3D(-4, 6);
		b = new Vector3D(4, 14);
		// The segment from (-4, 6) to (4, 14) spans x = 0 but stays above y = 5 the whole way.
		assertFalse("outside, though across x", clip(a, b));
		assertFalse("outside, beside the box", clip(new Vector3D(11, 0), new Vector3D(12, 5)));
	}
}
