/*
 * Checks matrix rotation in degrees, translation, the order in which products apply and inversion,
 * then the vector operations the camera uses.
 */
package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MathTest {

	private static void assertVector(float x, float y, float z, Vector3f v) {
		assertEquals(x, v.x, 1e-4f);
		assertEquals(y, v.y, 1e-4f);
		assertEquals(z, v.z, 1e-4f);
	}

	@Test
	public void matricesTranslateTurnCounterClockwiseComposeInWorldSpaceAndInvert() {
		Vector3f origin = new Vector3f(), p = new Vector3f();
		Matrix4f turn = new Matrix4f(), move = new Matrix4f(), m = new Matrix4f();
		turn.setR(new Vector3f(0, 0, 90));
		// setR takes degrees: 90 about Z turns X onto Y.
		assertVector(0, 1, 0, turn.MultT(Vector3f.X, p));
		m.setR(new Vector3f(90, 0, 0));
		assertVector(0, 0, 1, m.MultT(new Vector3f(0, 1, 0), p));

		// setT leaves no rotation behind.
		m.set(turn);
		m.setT(new Vector3f(10, 20, 30));
		assertVector(11, 20, 30, m.MultT(Vector3f.X, p));
		assertVector(10, 20, 30, m.GetT(p));

		// a.multiply(b): b acts after a, in world space; multiply(a, b, store) is a x b.
		move.setT(new Vector3f(10, 0, 0));
		m.set(move);
		m.multiply(turn);
		// The origin moves to (10,0,0) and is then turned 90 degrees about Z to (0,10,0).
		assertVector(0, 10, 0, m.MultT(origin, p));
		Matrix4f.multiply(move, turn, m);
		// In move × turn the turn acts on the point first: X becomes (0,1,0), then (10,1,0).
		assertVector(10, 1, 0, m.MultT(Vector3f.X, p));

		Matrix4f inverse = new Matrix4f();
		Matrix4f.invert(m, inverse);
		assertVector(1, 0, 0, inverse.MultT(new Vector3f(10, 1, 0), p));
	}

	@Test
	public void vectorsScaleSubtractAndCrossAsTheCameraTakesThem() {
		Vector3f v = new Vector3f(0, 3, 4);
		assertEquals(5, v.length(), 0);
		assertVector(0, 6, 8, v.dot(2, new Vector3f()));
		assertVector(-1, 3, 4, v.subtract(Vector3f.X, new Vector3f()));
		// (0,3,4) × X = (0,4,-3), length 5, so (0,0.8,-0.6).
		assertVector(0, 0.8f, -0.6f, v.cross(Vector3f.X).normalize());
		// The shared X constant is unchanged after serving as an argument above.
		assertVector(1, 0, 0, Vector3f.X);
	}
}
