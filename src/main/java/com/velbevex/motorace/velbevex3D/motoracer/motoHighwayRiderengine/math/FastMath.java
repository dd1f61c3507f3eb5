package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.math;

import java.util.Random;

/**
 * Float maths and the engine's random numbers.
 */
public class FastMath {

	private static final Random RANDOM = new Random();

	public static float tan(float angle) {
		return (float) Math.tan(angle);
	}

	public static float abs(float value) {
		return Math.abs(value);
	}

	/**
	 * @return a random float in [0, 1)
	 */
	public static float nextRandomFloat() {
		return RANDOM.nextFloat();
	}

	/**
	 * @return a random int from min to max, both ends included
	 */
	public static int nextRandomInt(int min, int max) {
		// max must not be below min; e.g. 2 and 5 give 2 + nextInt(4), one of 2 to 5.
		return min + RANDOM.nextInt(max - min + 1);
	}
}
