package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.GameActivity;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.GameManager;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.global.Shared;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.Racing;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.RecordingGL;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core.Object3d;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.math.Matrix4f;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.math.Vector3f;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The started game's own two cars: driving, turning, placing, speed and collisions.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficTest {

	/**
	 * Set anew before each test from the started game's car manager.
	 */
	private GameManager mGame;

	private Car mA, mB;

	@Before
	public void start() {
		Robolectric.buildActivity(GameActivity.class).setup().get();
		mGame = Shared.gameManager();
		List<Car> cars = mGame.carManager.cars;
		// The started game must have at least two cars; the first two are the pair the tests drive
		// against each other.
		mA = cars.get(0);
		mB = cars.get(1);
	}

	private static float x(Car car) {
		// Elements 12 and 13 of the state matrix are the car's x and y place.
		return car.mBindObject.StateM.m[12];
	}

	private static float y(Car car) {
		return car.mBindObject.StateM.m[13];
	}

	/**
	 * Drives the car one 16 ms frame and gives its speed from how far it went.
	 */
	private float speed(Car car) {
		mGame.getDeltaTime().setMilliSeconds(16);
		float y = y(car);
		car.update();
		// Speed is in units per hour over 100000. A 16 ms frame is about 4.44e-6 h, so a speed of
		// -80 moves y by about -35.6.
		return (y(car) - y) / (mGame.getDeltaTime().getHours() * 1000.0f * 100.0f);
	}

	/**
	 * Places the car at x, y in the lane given, at that speed, and keeps the frame from turning it.
	 */
	private static void place(Car car, int lane, float x, float y, float speed) {
		// locate can give another lane than the one wanted, so it is retried until the lane
		// matches.
		do {
			car.locate(Car.CarLocateMode.INIT, false, new Vector3f(x, y, 0), new Vector3f(0, speed, 0));
		} while (car.getTrafficLane() != lane);
		car.turnTested = true;
	}

	/**
	 * A game frame right after the clock starts, so that the cars barely move before the check.
	 */
	private void frame() {
		RecordingGL gpu = new RecordingGL();
		mGame.onSurfaceCreated(gpu.gl, null);
		mGame.onDrawFrame(gpu.gl);
	}

	@Test
	public void aCarDrivesForwardAtItsLaneSpeedAndItsBrakeLightsGoOutAfterFourFrames() {
		// Speeds are negative because cars drive toward -y.
		assertEquals(CarManager.LaneVelocitys[mA.getTrafficLane()], speed(mA), 0.01f);
		Object3d light = mA.mBindObject.getObject("qiche_weideng_L");
		mA.gearDown();
		// After a gear change the light stays on for four updates and goes out on the fifth.
		for (int frame = 0; frame < 4; frame++) {
			mA.update();
			assertTrue(light.visiable);
		}
		mA.update();
		assertFalse(light.visiable);
	}

	/**
	 * Puts the car in the middle lane and turns it one way. The turn must end one lane width over,
	 * with the car still driving forward.
	 */
	private void changeLane(Car car, boolean left) {
		do {
			// Lane 1 is the middle lane, at x 0.
			car.locate(Car.CarLocateMode.INIT);
		} while (car.getTrafficLane() != 1);
		// Left is +x here, toward lane 2.
		float side = left ? 1 : -1, y = y(car);
		if (left) {
			car.turnLeft();
			car.turnRight();
		} else {
			car.turnRight();
			car.turnLeft();
		}
		// A running turn is not restarted.
		assertEquals(left ? CarState.TurnLeft : CarState.TurnRight, car.getState());
		mGame.getDeltaTime().setMilliSeconds(16);
		// The 500-frame bound makes a turn that never ends fail instead of hang.
		for (int frame = 0; car.getState() != CarState.GearNormal; frame++) {
			assertTrue(frame < 500);
			car.update();
			// The lane index moves halfway.
			assertEquals(x(car) * side >= CarManager.TrafficLaneWidth / 2 ? 1 + (int) side : 1, car.getTrafficLane());
		}
		assertEquals(side * CarManager.TrafficLaneWidth, x(car), 1.0f);
		assertTrue(y(car) < y);
	}

	@Test
	public void aCarChangesLaneLeftAndRightOntoTheNewLaneCentre() {
		changeLane(mA, true);
		changeLane(mA, false);
	}

	@Test
	public void locateSpreadsCarsOverLanesAndRowsWithOneSpeedPerLane() {
		// With every lane speed cleared, the first car placed into a lane must set that lane's
		// speed again. Later cars in that lane must match it.
		Arrays.fill(CarManager.LaneVelocitys, 0);
		float[] laneSpeeds = new float[3];
		Object3d body = mA.mBindObject.Objects.get(1);
		for (int i = 0; i < 40; i++) {
			mA.locate(i % 2 == 0 ? Car.CarLocateMode.FRONT : Car.CarLocateMode.INIT);
			int lane = mA.getTrafficLane();
			// ahead is the distance past Shared.offset, counted toward -y.
			float ahead = -y(mA) - Shared.offset;
			if (i % 2 == 0) {
				// FRONT places in rows 200 apart starting 3000 ahead, so row 14 is 3000 + 14 * 200
				// = 5800.
				float row = (ahead - 3000.0f) / 200.0f;
				assertEquals(Math.round(row), row, 0.001f);
				assertTrue(row >= 0 && row <= 14);
			} else {
				assertTrue(ahead >= 2000.0f && ahead <= 2000.0f + CarManager.CarDistribution);
			}
			// Lanes 0, 1 and 2 sit at x -width, 0 and +width.
			assertEquals((lane - 1) * CarManager.TrafficLaneWidth, x(mA), 0);
			assertTrue(Arrays.asList(mA.textures).contains(body.getTexture()));
			if (laneSpeeds[lane] == 0) {
				laneSpeeds[lane] = CarManager.LaneVelocitys[lane];
				// The start gave each car an init speed in the level's 60..100, spread by 7.5.
				assertTrue(laneSpeeds[lane] <= -52.5f && laneSpeeds[lane] >= -107.5f);
			}
			assertEquals(laneSpeeds[lane], speed(mA), 0.01f);
		}
	}

	@Test
	public void gearsChangeSpeedDownToTheirFloors() {
		Object3d light = mA.mBindObject.getObject("qiche_weideng_R");
		mA.locate(Car.CarLocateMode.INIT, false, null, new Vector3f(0, -46, 0));
		assertEquals(-46, speed(mA), 0.01f);
		// A gear step is 2 in size, so -46 becomes -48.
		mA.gearUp();
		assertEquals(-48, speed(mA), 0.01f);
		// Only the size of the step counts, and the floor is three quarters of the level's 60.
		mA.gearDown(-2);
		// A step down is taken only while the speed is above the floor of 45. -46 goes to -44 and
		// stays there.
		mA.gearDown();
		mA.gearDown();
		assertEquals(-44, speed(mA), 0.01f);
		assertTrue(light.visiable);
		assertSame(Racing.textureManager.getTexture("chedeng_hong"), light.getTexture());

		// Without lights the floor is half the level's minimum.
		mA.locate(Car.CarLocateMode.INIT, false, null, new Vector3f(0, -31, 0));
		// The floor here is 30, so -31 goes to -29 and stops.
		mA.gearDownWithOutLight();
		mA.gearDownWithOutLight();
		assertEquals(-29, speed(mA), 0.01f);
		assertFalse(light.visiable);

		mA.locate(Car.CarLocateMode.INIT, false, null, new Vector3f(0, -48, 0));
		// A car marked for removal slows by 2 each frame while above 45: -48, then -46, then -44,
		// then it holds.
		mA.tobeRemove = true;
		assertEquals(-46, speed(mA), 0.01f);
		assertEquals(-44, speed(mA), 0.01f);
		assertEquals(-44, speed(mA), 0.01f);
	}

	@Test
	public void aCloneHasItsOwnPlaceAndObjects() {
		Car copy = mA.clone();
		assertArrayEquals(mA.mBindObject.StateM.m, copy.mBindObject.StateM.m, 0);
		// The copy's parts are separate objects, while its type is shared.
		assertNotSame(mA.mBindObject.getObject("qiche_weideng_L"), copy.mBindObject.getObject("qiche_weideng_L"));
		assertSame(mA.type, copy.type);
		assertArrayEquals(mA.textures, copy.textures);
		float y = y(mA);
		copy.locate(Car.CarLocateMode.FRONT);
		// Moving the copy leaves the original where it was.
		assertEquals(y, y(mA), 0);
		assertTrue(Arrays.asList(copy.textures).contains(copy.mBindObject.Objects.get(1).getTexture()));
	}

	@Test
	public void carsClosingInOneLaneBrakeTheRearAndSpeedUpTheFront() {
		// Boxes apart touch nothing.
		place(mA, 1, 0, -2000, -80);
		place(mB, 1, 0, -3000, -50);
		frame();
		assertEquals(0, mA.AABBTouched);
		assertEquals(-80, speed(mA), 0.01f);

		// Within 5 of each other, each callback brakes the rear and speeds up the front by 2.
		place(mA, 1, 0, -2000, -60);
		place(mB, 1, 0, -2200, -58);
		frame();
		// Each car changed by 4 because the touch was handled twice in the frame. Rear -60 and
		// front -58 became -58 and -60, then -56 and -62.
		assertEquals(-56, speed(mA), 0.01f);
		assertEquals(-62, speed(mB), 0.01f);

		// Further apart, only the rear brakes, by a fifth of the gap each time.
		place(mA, 1, 0, -2000, -80);
		place(mB, 1, 0, -2200, -50);
		frame();
		// Gap 30 over 5 is 6, giving -74. Then gap 24 over 5 is 4.8, giving -69.2.
		assertEquals(-69.2f, speed(mA), 0.01f);
		assertEquals(-50, speed(mB), 0.01f);

	}

	@Test
	public void carsSideBySideNoteTheTouchAndItsLaneAndKeepTheirSpeeds() {
		place(mA, 1, 0, -2000, -60);
		place(mB, 2, 120, -2000, -70);
		frame();
		// Each car records the lane of the car beside it.
		assertEquals(2, mA.AABBTouchLane);
		assertEquals(1, mB.AABBTouchLane);
		assertEquals(-60, speed(mA), 0.01f);
		assertEquals(-70, speed(mB), 0.01f);
		// No turn into the lane that touched it; the other way is free.
		mA.turnLeft();
		mB.turnRight();
		assertEquals(CarState.GearNormal, mA.getState());
		assertEquals(CarState.GearNormal, mB.getState());
		mA.turnRight();
		assertEquals(CarState.TurnRight, mA.getState());
	}

	@Test
	public void aTurnedCarCrashesIntoItsNeighbourAndBothAreTold() {
		place(mA, 1, 0, -2000, -70);
		place(mB, 2, 120, -2050, -73);
		Matrix4f turn = new Matrix4f();
		turn.setR(new Vector3f(0, 0, 90));
		// Multiplying by the turn on the right turns mA 90 degrees about z in place, keeping its
		// position.
		Matrix4f.multiply(mA.mBindObject.StateM, turn, mA.mBindObject.StateM);
		frame();
		// The rear car takes the front's speed + 20 and the front 3 more, once as each car's A.
		assertEquals(-56, speed(mA), 0.01f);
		assertEquals(-79, speed(mB), 0.01f);
	}

	@Test
	public void aCrashGivesTheSameSpeedsWhicheverCarIsA() {
		for (boolean rearIsA : new boolean[]{true, false}) {
			place(mA, 1, 0, -2000, -50);
			place(mB, 1, 0, -2100, -80);
			// No frame runs here, so the boxes are brought to the new places by hand before the
			// callback.
			mA.collObject.update();
			mB.collObject.update();
			if (rearIsA) {
				mA.collObject.callbackOBB(mA.collObject, mB.collObject);
			} else {
				mA.collObject.callbackOBB(mB.collObject, mA.collObject);
			}
			// One call only: the rear at -50 takes -80 + 20 = -60, and the front goes from -80 to
			// -83.
			assertEquals(-60, speed(mA), 0.01f);
			assertEquals(-83, speed(mB), 0.01f);
		}
	}
}
