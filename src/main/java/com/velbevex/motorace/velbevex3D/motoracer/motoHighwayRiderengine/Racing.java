package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine;

import android.content.res.AssetManager;
import android.opengl.GLSurfaceView;

import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.GameManager;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core.texture.TextureManager;

/**
 * The engine's globals, set once at the start: the running game, its GL view, its assets and its
 * texture manager.
 */
public class Racing {

	/**
	 * Set in GameManager's constructor and null until then, so no texture may be looked up
	 * earlier.
	 */
	public static TextureManager textureManager;

	/**
	 * The GameManager that last ran its constructor.
	 */
	public static GameManager game;

	/**
	 * The GL view; its size gives the camera's aspect ratio.
	 */
	public static GLSurfaceView graphics;

	public static AssetManager assetManager;
}
