package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.math;

import java.util.ArrayDeque;

/**
 * A 3D vector; the methods that take a store write their result there and return it.
 */
public class Vector3f {

	/**
	 * The unit x vector; nothing may change it.
	 */
	public static final Vector3f X = new Vector3f(1, 0, 0);

	/**
	 * Scratch vectors; a lent one must not be used after releaseTemp.
	 */
	private static final ArrayDeque<Vector3f> TEMPS = new ArrayDeque<Vector3f>();

	public float x, y, z;

	public Vector3f() {
	}

	public Vector3f(float x, float y, float z) {
		set(x, y, z);
	}

	/**
	 * Lends a scratch vector; give it back with releaseTemp.
	 */
	public static synchronized Vector3f getTemp() {
		Vector3f v = TEMPS.poll();
		return v == null ? new Vector3f() : v;
	}

	public static synchronized void releaseTemp(Vector3f v) {
		TEMPS.push(v);
	}

	public Vector3f set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	public Vector3f set(Vector3f v) {
		return set(v.x, v.y, v.z);
	}

	/**
	 * Stores this vector scaled by s.
	 */
	public Vector3f dot(float s, Vector3f store) {
		// e.g. (1, 2, 3) with s = 2 stores (2, 4, 6).
		return store.set(x * s, y * s, z * s);
	}

	public float length() {
		return (float) Math.sqrt(x * x + y * y + z * z);
	}

	public Vector3f subtract(Vector3f v, Vector3f store) {
		return store.set(x - v.x, y - v.y, z - v.z);
	}

	/**
	 * This becomes this x v.
	 */
	public Vector3f cross(Vector3f v) {
		// All three components come from the old values before set writes any of them.
		return set(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x);
	}

	/**
	 * This becomes its unit vector.
	 */
	public Vector3f normalize() {
		float length = length();
		// A zero vector divides by 0 and gives NaN components.
		return set(x / length, y / length, z / length);
	}
}
