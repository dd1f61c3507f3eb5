package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.base;

import javax.microedition.khronos.opengles.GL10;

/**
 * Anything the scene draws.
 */
public interface IObject3D {

	/**
	 * Called with the frame's GL, on the thread that owns it.
	 */
	void draw(GL10 gl);
}
