package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.Racing;

/**
 * The launcher: shows the game's GL view, drawn by a new GameManager.
 */
public class GameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the renderer is built, so anything reading Racing.assetManager from then on
		// finds the assets.
		Racing.assetManager = getAssets();
		Racing.graphics = new GLSurfaceView(this);
		Racing.graphics.setRenderer(new GameManager(this));
		setContentView(Racing.graphics);
	}
}
