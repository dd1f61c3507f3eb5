package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.math;

import android.opengl.Matrix;

import java.util.ArrayDeque;

/**
 * A 4x4 transform, column-major as OpenGL takes it, for column vectors.
 */
public class Matrix4f {

	/**
	 * Scratch matrices reused to spare allocations; a caller must not keep one after releaseTemp.
	 */
	private static final ArrayDeque<Matrix4f> TEMPS = new ArrayDeque<Matrix4f>();

	public final float[] m = new float[16];

	public Matrix4f() {
		Matrix.setIdentityM(m, 0);
	}

	/**
	 * Lends a scratch matrix; give it back with releaseTemp.
	 */
	public static synchronized Matrix4f getTemp() {
		Matrix4f t = TEMPS.poll();
		return t == null ? new Matrix4f() : t;
	}

	public static synchronized void releaseTemp(Matrix4f t) {
		TEMPS.push(t);
	}

	/**
	 * This becomes a pure translation by v.
	 */
	public void setT(Vector3f v) {
		Matrix.setIdentityM(m, 0);
		// Column-major, so the translation is the fourth column, m[12] to m[14].
		m[12] = v.x;
		m[13] = v.y;
		m[14] = v.z;
	}

	/**
	 * This becomes a pure rotation by v.x, v.y and v.z degrees about x, then y, then z,
	 * counter-clockwise for positive angles.
	 */
	public void setR(Vector3f v) {
		// Multiplying z, then y, then x on the right gives Rz Ry Rx, so a point turns about x
		// first.
		Matrix.setRotateM(m, 0, v.z, 0, 0, 1);
		Matrix.rotateM(m, 0, v.y, 0, 1, 0);
		Matrix.rotateM(m, 0, v.x, 1, 0, 0);
	}

	public Vector3f GetT(Vector3f store) {
		return store.set(m[12], m[13], m[14]);
	}

	/**
	 * Stores the point p transformed by this.
	 */
	public Vector3f MultT(Vector3f p, Vector3f store) {
		float x = p.x, y = p.y, z = p.z;
		return store.set(m[0] * x + m[4] * y + m[8] * z + m[12],
				m[1] * x + m[5] * y + m[9] * z + m[13],
				m[2] * x + m[6] * y + m[10] * z + m[14]);
	}

	/**
	 * This becomes b x this, so b acts after this, in world space.
	 */
	public void multiply(Matrix4f b) {
		multiply(b, this, this);
	}

	public void set(Matrix4f t) {
		System.arraycopy(t.m, 0, m, 0, 16);
	}

	/**
	 * Stores a x b; store may be a or b.
	 */
	public static void multiply(Matrix4f a, Matrix4f b, Matrix4f store) {
		// Through a temporary because multiplyMM's result is undefined when it overlaps an input.
		Matrix4f product = getTemp();
		Matrix.multiplyMM(product.m, 0, a.m, 0, b.m, 0);
		store.set(product);
		releaseTemp(product);
	}

	public static void invert(Matrix4f t, Matrix4f store) {
		Matrix.invertM(store.m, 0, t.m, 0);
	}
}
