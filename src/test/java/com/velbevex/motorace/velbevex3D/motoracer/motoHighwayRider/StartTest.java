/*
 * Starts GameActivity under Robolectric and plays the GL host's part with a RecordingGL, which
 * records each GL call by name and arguments. The setup gives the GameManager registered in Shared
 * a created surface and the view's size, so each test draws its own frames. The tests check the
 * wiring of the globals, what a frame draws, the camera and car placement, the copy of the first
 * level, and the sounds.
 */
package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.ViewGroup;

import com.imosys.imotracking.ImoTrackingSdk;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.global.Levels;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.global.SCApplication;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.global.Shared;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.global.Sounds;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.model.Car;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.widget.MenuManager;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.Racing;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.RecordingGL;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core.Object3d;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.math.Vector3f;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.sound.SoundType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private GameActivity mActivity;

	private GameManager mGame;

	private RecordingGL mGpu = new RecordingGL();

	@Before
	public void start() {
		mActivity = Robolectric.buildActivity(GameActivity.class).setup().get();
		mGame = Shared.gameManager();
		mGame.onSurfaceCreated(mGpu.gl, null);
		mGame.onSurfaceChanged(mGpu.gl, Racing.graphics.getWidth(), Racing.graphics.getHeight());
	}

	@Test
	public void startShowsTheGameViewAndAFrameDrawsEveryCar() {
		assertTrue(ImoTrackingSdk.application instanceof SCApplication);
		assertEquals(52, ImoTrackingSdk.appId);
		assertEquals(R.id.normal, ImoTrackingSdk.mode);
		assertSame(Racing.graphics, ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0));
		assertSame(mGame, Racing.game);
		MenuManager menus = new MenuManager();
		Shared.menuManager(menus);
		assertSame(menus, Shared.menuManager());

		mGame.onDrawFrame(mGpu.gl);
		List<Car> cars = mGame.carManager.cars;
		// Levels.L0 has carCount {0, 1, 1}, so the traffic is 1 + 1 = 2 cars.
		assertEquals(2, cars.size());
		int visible = 0;
		for (Car car : cars) {
			for (Object3d object : car.mBindObject.Objects) {
				visible += object.visiable ? 1 : 0;
			}
		}
		assertTrue(visible >= cars.size());
		// Object3dGroup.draw skips hidden objects, and each drawn Object3d makes one glDrawArrays
		// call, so the calls equal the visible objects as long as only cars draw.
		assertEquals(visible, mGpu.named("glDrawArrays").size());
	}

	@Test
	public void cameraProjectsFromTheSurfaceSizeAndEachCarIsDrawnWhereItsStateMPutsIt() {
		// Two lanes apart, not turning: only the braking car's lights are on.
		List<Car> cars = mGame.carManager.cars;
		cars.get(0).locate(Car.CarLocateMode.INIT, false, new Vector3f(-132, -2000, 0), null);
		cars.get(1).locate(Car.CarLocateMode.INIT, false, new Vector3f(132, -2600, 0), null);
		for (Car car : cars) {
			// Marks the turn roll as done, so CarManager.update starts no random turn this frame
			// and the cars stay where they were placed.
			car.turnTested = true;
		}
		cars.get(0).gearDown();
		mGame.onDrawFrame(mGpu.gl);

		float[] frustum = new float[6];
		for (int i = 0; i < 6; i++) {
			frustum[i] = (Float) mGpu.named("glFrustumf").get(0).args[i];
		}
		// The near plane is 500 and the view is half of 50 degrees: top = 500 × tan 25° ≈ 233.2,
		// and the sides are top scaled by width over height.
		float top = 500 * (float) Math.tan(Math.toRadians(25));
		float aspect = (float) Racing.graphics.getWidth() / Racing.graphics.getHeight();
		// A zero width would make both horizontal bounds 0 and let them match trivially.
		assertTrue(Racing.graphics.getWidth() > 0);
		assertArrayEquals(new float[]{-top * aspect, top * aspect, -top, top, 500, 3500}, frustum, 0.01f);
		// The view from gluLookAt, then each car's StateM.
		List<RecordingGL.Call> placed = mGpu.named("glMultMatrixf");
		assertEquals(1 + cars.size(), placed.size());
		for (int i = 0; i < cars.size(); i++) {
			// The index is offset by one to skip past the view matrix, and a tolerance of 0
			// requires exactly the car's StateM.
			assertArrayEquals(cars.get(i).mBindObject.StateM.m, (float[]) placed.get(i + 1).args[0], 0);
		}
		// The bodies, and the braking car's lights with the red texture bound.
		assertEquals(cars.size() + 2, mGpu.named("glDrawArrays").size());
		HashSet<Object> bound = new HashSet<Object>();
		for (RecordingGL.Call call : mGpu.named("glBindTexture")) {
			// The second argument of glBindTexture is the texture name.
			bound.add(call.args[1]);
		}
		assertTrue(bound.contains(Racing.textureManager.getTexture("chedeng_hong").textureID));
	}

	@Test
	public void startPlaysACopyOfTheFirstLevel() {
		assertNotSame(Levels.L0, GameManager.CurrentLevel);
		assertArrayEquals(Levels.L0.carCount, GameManager.CurrentLevel.carCount);
		assertEquals(Levels.L0.maxVelocity, GameManager.CurrentLevel.maxVelocity, 0);
		// Writing into the copy's array while L0 keeps {0, 1, 1} shows that carCount is copied,
		// not shared. The next test's start copies L0 over CurrentLevel again.
		GameManager.CurrentLevel.carCount[0] = 9;
		assertArrayEquals(new int[]{0, 1, 1}, Levels.L0.carCount);
	}

	@Test
	public void startLoadsEverySoundFromItsOwnRawResource() throws Exception {
		Resources resources = mActivity.getResources();
		HashSet<Integer> ids = new HashSet<Integer>();
		for (SoundType sound : Sounds.ALL_SOUNDS) {
			// soundId is 0 until SoundType.load stores the pool's id, so a positive id shows that
			// each load ran.
			assertTrue(sound.soundId > 0);
			ids.add(sound.soundId);
			assertEquals("raw", resources.getResourceTypeName(sound.resId));
			try (InputStream in = resources.openRawResource(sound.resId)) {
				assertEquals('R', in.read());
			}
		}
		// Eight distinct ids mean that no two loads returned the same pool id.
		assertEquals(8, ids.size());
		assertEquals("snd_crash_short", resources.getResourceEntryName(Sounds.CrashShort.resId));
	}
}
