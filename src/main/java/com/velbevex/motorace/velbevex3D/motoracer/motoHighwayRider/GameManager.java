/*
 * Drives the game from the GL renderer callbacks. The constructor registers this object as the
 * shared and engine-wide game and copies the first preset into CurrentLevel. It then registers the
 * default textures and loads every sound. Only then does it build the traffic, whose cars read
 * CurrentLevel and look up their textures by name. onSurfaceCreated starts the frame clock, and
 * each onDrawFrame takes the elapsed time, works off the texture queues, moves the cars, tests
 * collisions and draws.
 */
package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider;

import android.content.Context;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;

import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.global.Level;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.global.Levels;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.global.Shared;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.global.Sounds;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.model.CarManager;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.Racing;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core.scene.SceneManager;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core.system.Time;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core.texture.TextureGroup;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core.texture.TextureManager;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.physics.collision.CollManager;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.sound.SoundType;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Runs the game: sets it up on the first level, then on each frame moves the traffic and draws
 * the scene.
 */
public class GameManager implements GLSurfaceView.Renderer {

	/**
	 * The level being played, a copy of a preset so that no preset is changed.
	 */
	public static Level CurrentLevel = new Level();

	public final CarManager carManager;

	private SceneManager mScene = new SceneManager();

	private CollManager mCollManager = new CollManager();

	/**
	 * Sized so that each sound in Sounds.ALL_SOUNDS can have its own stream at the same time.
	 */
	private SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(Sounds.ALL_SOUNDS.length).build();

	/**
	 * Overwritten in place each frame, so getDeltaTime hands out the same object, which holds the
	 * latest frame's time.
	 */
	private Time mDeltaTime = new Time();

	/**
	 * When the previous frame ran; the clock starts with the surface.
	 */
	private long mLastFrame;

	public GameManager(Context context) {
		Shared.gameManager(this);
		Racing.game = this;
		Racing.textureManager = new TextureManager();
		CurrentLevel.set(Levels.ALL_LEVELS[0]);
		TextureGroup textures = new TextureGroup("textures", TextureGroup.DEFAULT_TEXTURE_GROUP_NAME);
		textures.addTextureDir(false);
		// This must come before the CarManager below, since getTexture only searches registered
		// textures.
		textures.register();
		textures.load();
		for (SoundType sound : Sounds.ALL_SOUNDS) {
			sound.load(mSoundPool, context);
		}
		carManager = new CarManager(mScene, mCollManager);
	}

	/**
	 * @return the time between this frame and the one before
	 */
	public Time getDeltaTime() {
		return mDeltaTime;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Without this start time, the first frame's delta would be the whole nanoTime value
		// measured from 0.
		mLastFrame = System.nanoTime();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		long now = System.nanoTime();
		// In nanoseconds: at 60 frames a second, this is about 16,666,667.
		mDeltaTime.setNanoSeconds(now - mLastFrame);
		mLastFrame = now;
		// This runs first because GL textures are made only here, where the frame's GL is set, and
		// they must exist before anything draws with them.
		Racing.textureManager.update(gl);
		carManager.update();
		// This runs after the cars move, so the boxes are tested where the cars are now.
		mCollManager.check();
		mScene.setEnv(gl);
		mScene.draw(gl);
	}
}
