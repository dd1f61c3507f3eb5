/*
 * Declares every sound the game plays as a SoundType made from a raw resource, a flag and a 1; the
 * three Loop gear sounds pass false where the rest pass true.
 */
package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.global;

import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.R;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.sound.SoundType;

public class Sounds {
	
	public static final SoundType Click = new SoundType(R.raw.snd_clicknormal, true, 1);
	
	public static final SoundType ClickEngine = new SoundType(R.raw.snd_clickengine, true, 1);
		
	public static final SoundType Overtake = new SoundType(R.raw.snd_overtake, true, 1);
	
	public static final SoundType TutorialEnd = new SoundType(R.raw.snd_tutorial_end, true, 1);

	public static final SoundType CrashShort = new SoundType(R.raw.snd_crash_short , true, 1);	
	
	public static final SoundType GearUpLoop = new SoundType(R.raw.snd_gearup_short, false, 1);
	
	public static final SoundType GearNormalLoop = new SoundType(R.raw.snd_gearnormal_short, false, 1);

	public static final SoundType GearDownLoop = new SoundType(R.raw.snd_geardown, false , 1);	
	
	/**
	 * Lists all eight sounds in a different order from their declarations; a new sound left out
	 * here is not part of this array.
	 */
	public static final SoundType[] ALL_SOUNDS = new SoundType[]{
		Click,
		Overtake,
		GearDownLoop,
		GearUpLoop,
		GearNormalLoop,
		CrashShort,
		ClickEngine,
		TutorialEnd,
	};
	
}
