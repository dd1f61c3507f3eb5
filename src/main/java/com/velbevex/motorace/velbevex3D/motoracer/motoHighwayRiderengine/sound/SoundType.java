package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.sound;

import android.content.Context;
import android.media.SoundPool;

/**
 * A sound from a raw resource; oneShot tells an effect from a looping sound.
 */
public class SoundType {

	public final int resId;

	public final boolean oneShot;

	/**
	 * The priority that SoundPool.load takes.
	 */
	public final int priority;

	/**
	 * The pool's id once loaded, 0 before.
	 */
	public int soundId = 0;

	public SoundType(int resId, boolean oneShot, int priority) {
		this.resId = resId;
		this.oneShot = oneShot;
		this.priority = priority;
	}

	public void load(SoundPool pool, Context context) {
		// SoundPool loads in the background; the id comes back at once, before the sound can play.
		soundId = pool.load(context, resId, priority);
	}
}
