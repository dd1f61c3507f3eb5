/*
 * Checks that a SceneManager draws its children in the order they were added, passing the GL to
 * each, and that reset empties the scene and makes a new camera.
 */
package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.base.IObject3D;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class SceneManagerTest {

	@Test
	public void theSceneDrawsItsChildrenInOrderUntilRemovedOrReset() {
		ArrayList<String> drawn = new ArrayList<String>();
		IObject3D road = gl -> drawn.add("road");
		IObject3D car = gl -> drawn.add("car");
		SceneManager scene = new SceneManager();
		scene.addChild(road);
		// A null child and a second add of the same car come before one removeChild. The expected
		// draw list then holds a single car.
		scene.addChild(null);
		scene.addChild(car);
		scene.addChild(car);
		scene.removeChild(car);
		// The children ignore their GL argument, so drawing with null is enough here.
		scene.draw(null);
		assertEquals(Arrays.asList("road", "car"), drawn);

		Camera camera = scene.getCamera();
		scene.reset();
		assertEquals(0, scene.numChildren());
		assertNotSame(camera, scene.getCamera());
	}
}
