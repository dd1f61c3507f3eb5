package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider;

import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.global.Shared;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.Racing;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.RecordingGL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game and plays the GL host's part for two seconds of frames, printing where each car
 * is drawn. Not part of the suite: run it with mvn -B test -Dtest=RunGame.
 */
@RunWith(RobolectricTestRunner.class)
public class RunGame {

	@Test
	public void run() throws InterruptedException {
		Robolectric.buildActivity(GameActivity.class).setup().get();
		GameManager game = Shared.gameManager();
		RecordingGL gpu = new RecordingGL();
		// Plays GLSurfaceView's part in its order: surface created, then sized, then frames.
		game.onSurfaceCreated(gpu.gl, null);
		game.onSurfaceChanged(gpu.gl, Racing.graphics.getWidth(), Racing.graphics.getHeight());
		for (int frame = 0; frame < 120; frame++) {
			// About 16 ms between frames, so 120 frames take about two seconds.
			Thread.sleep(16);
			// Cleared so each frame's calls are read on their own.
			gpu.calls.clear();
			game.onDrawFrame(gpu.gl);
			if (frame % 20 == 0) {
				StringBuilder line = new StringBuilder("frame " + frame + ":");
				// Each car is drawn as its StateM multiplied onto the modelview after a push.
				for (int i = 1; i < gpu.calls.size(); i++) {
					if (gpu.calls.get(i - 1).name.equals("glPushMatrix") && gpu.calls.get(i).name.equals("glMultMatrixf")) {
						float[] m = (float[]) gpu.calls.get(i).args[0];
						// m[12] and m[13] are the x and y translation of the column-major StateM.
						line.append(String.format("  car at x=%.1f y=%.1f", m[12], m[13]));
					}
				}
				System.out.println(line);
			}
		}
	}
}
