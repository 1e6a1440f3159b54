/*
 * Checks a Transform2D built from translate(1, 2) then scale(2, 3). It maps points and boxes,
 * keeps a third coordinate, and maps back through its inverse. A transform with a zero scale must
 * throw when asked to invert a point.
 */
package ixnorel.cwi.util;

import ixnorel.cwi.layout.Coordinates;
import ixnorel.cwi.layout.EnclosingBox;
import junit.framework.TestCase;

/** Transform2D mapping points and boxes: a scale by (2, 3), then a move by (1, 2). */
public class Transform2DTest extends TestCase {

	public void testPointsAndBoxes() throws Exception {
		Transform2D t = new Transform2D();
		// The scale acts first: (1, 1) becomes (2, 3), then (3, 5).
		t.translate(1, 2);
		t.scale(2, 3);
		Coordinates c = t.transform(new Coordinates(1, 1));
		assertEquals("(3.0, 5.0)", c.toString());
		assertEquals(3, t.transform(new Coordinates(1, 1, 7)).getDimensions());
		EnclosingBox box = t.transform(new EnclosingBox(new Coordinates(0, 0), new Coordinates(1, 1)));
		// The unit box becomes 2 wide and 3 high, so its area is 6.
		assertEquals("[(1.0, 2.0) - (3.0, 5.0)]", box.toString());
		assertEquals(6.0, box.getArea(), 1e-9);
		Vector3D back = t.createInverse().transform(new Vector3D(3, 5));
		assertEquals(1.0, back.x, 1e-9);
		assertEquals(1.0, t.inverseTransform(new Vector3D(3, 5)).y, 1e-9);
		assertEquals(t, new Transform2D(t));
	}

	public void testSingularTransform() {
		Transform2D t = new Transform2D();
		t.setToScale(0, 1);
		try {
			t.inverseTransform(new Vector3D(1, 1));
			fail("a flat transform has no inverse");
		} catch (Transform2D.NonInvertibleTransformException e) {
		}
	}
}
