/*
 * Runs the game's start under Robolectric and checks textures against a RecordingGL, which records
 * each GL call and hands out fresh texture names from 1. It checks that the first frame uploads
 * the shipped textures and that an unload deletes its GL name on the next frame. It also covers
 * groups built from folders, a split texture's tile coordinates, and how a texture is named after
 * its file.
 */
package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core.texture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.GameActivity;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.global.Shared;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.Racing;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.RecordingGL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class TextureTest {

	/**
	 * Names the start is expected to register; each must load in the first frame under its own GL
	 * name.
	 */
	private static final String[] SHIPPED = {"chedeng_hong", "9ee61e203fcf", "car_blue", "car_green"};

	@Before
	public void start() {
		Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	@Test
	public void theStartLoadsEveryShippedTextureInTheFirstFrameAndUnloadsOnRequest() {
		RecordingGL gpu = new RecordingGL();
		// Loading waits for a frame, since uploads need the GL that only onDrawFrame passes in.
		assertFalse(Racing.textureManager.getTexture("car_blue").isLoaded());
		Shared.gameManager().onDrawFrame(gpu.gl);
		HashSet<Integer> names = new HashSet<Integer>();
		for (String name : SHIPPED) {
			Texture texture = Racing.textureManager.getTexture(name);
			assertTrue(texture.isLoaded());
			names.add(texture.textureID);
		}
		// Distinct names show each texture got its own glGenTextures result.
		assertEquals(SHIPPED.length, names.size());
		assertEquals(SHIPPED.length, gpu.named("glTexImage2D").size());
		// The fourth argument of glTexImage2D is the width, so the first upload is 8 pixels wide.
		assertEquals(8, gpu.named("glTexImage2D").get(0).args[3]);
		assertNull(Racing.textureManager.getTexture("missing"));

		Texture blue = Racing.textureManager.getTexture("car_blue");
		int name = blue.textureID;
		// unLoad alone makes no GL call, and the delete runs in the next frame; clearing the calls
		// leaves only that frame to check.
		blue.unLoad();
		gpu.calls.clear();
		Shared.gameManager().onDrawFrame(gpu.gl);
		assertFalse(blue.isLoaded());
		assertArrayEquals(new int[]{name}, (int[]) gpu.named("glDeleteTextures").get(0).args[1]);
		assertEquals(0, gpu.named("glTexImage2D").size());
	}

	@Test
	public void aGroupTakesAFolderWithItsSubfolderAndFindsThroughNestedGroups() {
		TextureGroup cars = new TextureGroup("textures", "cars");
		// With true, files under a subfolder join too: car_green comes from textures/skins.
		cars.addTextureDir(true);
		Texture green = cars.getTexture("car_green");
		assertEquals("textures/skins/car_green.png", green.filePath);
		assertTrue(green.hasMipMap);
		TextureGroup all = new TextureGroup();
		all.add(cars);
		assertSame(green, all.getTexture("car_green"));
		// The nested group also answers for chedeng_hong, the brake light texture.
		assertTrue(all.contains("chedeng_hong"));

		all.register();
		all.load();
		RecordingGL gpu = new RecordingGL();
		// register and load only queue the group; update uploads everything queued with the GL
		// given.
		Racing.textureManager.update(gpu.gl);
		assertTrue(green.isLoaded());
		// The start's own group, without mipmaps, was still queued, and came first.
		ArrayList<Object> minFilters = new ArrayList<Object>();
		for (RecordingGL.Call call : gpu.named("glTexParameterf")) {
			// glTexParameterf takes its value as a float, so the min filters are compared as boxed
			// floats.
			if (call.args[1].equals(GL10.GL_TEXTURE_MIN_FILTER)) {
				minFilters.add(call.args[2]);
			}
		}
		assertEquals((float) GL10.GL_LINEAR, minFilters.get(0));
		assertEquals((float) GL10.GL_LINEAR_MIPMAP_LINEAR, minFilters.get(minFilters.size() - 1));
	}

	@Test
	public void aSplitTextureHasItsTilesRowByRowWithinItsWindow() {
		// Half of the image is used each way: 64 of 128 and 32 of 64.
		Texture texture = new Texture("ui/tiles", 64, 32, 128, 64, 2, 2);
		// Each tile gives u1, v1, u2, v2, row by row and left to right. The 0.5 window split two
		// ways makes tiles 0.25 wide and high.
		assertArrayEquals(new float[]{
				0, 0, 0.25f, 0.25f, 0.25f, 0, 0.5f, 0.25f,
				0, 0.25f, 0.25f, 0.5f, 0.25f, 0.25f, 0.5f, 0.5f}, texture.tileCoords, 0);
	}

	@Test
	public void aTextureIsNamedAfterItsFile() {
		assertEquals("car", new Texture("img/car.png").getName());
		// The name ends at the first dot in the path, so a.b/c.png gives a.
		assertEquals("a", new Texture("a.b/c.png").getName());
		Texture button = new Texture("ui/button", 100, 50, 128, 64);
		assertEquals("button", button.getName());
		assertEquals("ui/button.png", button.filePath);
		// A path without an extension gets .png. u2 is the used width over the image width: 100 /
		// 128 = 0.78125.
		assertEquals(0.78125f, button.u2, 0);
		assertEquals("chosen", new Texture("chosen", "img/car.png", 1, 1, 1, 1).getName());
	}
}
