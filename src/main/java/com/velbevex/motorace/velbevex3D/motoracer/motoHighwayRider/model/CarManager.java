package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.model;

import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.GameManager;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.global.CollectionData;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.global.Level;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.Racing;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core.Object3d;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core.Object3dGroup;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core.scene.SceneManager;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core.texture.Texture;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.math.FastMath;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.physics.collision.CollManager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The traffic of the current level: makes its cars from one prototype and turns and moves them
 * each frame.
 */
public class CarManager {

	public static enum CarType {
		CAR
	}

	/**
	 * Distance between lane centres: a third of the road.
	 */
	public static final float TrafficLaneWidth = (CollectionData.RoadRight - CollectionData.RoadLeft) / 3.0f;

	/**
	 * How far apart along the road the cars placed at the start may be.
	 */
	public static final float CarDistribution = 1000.0f;

	/**
	 * Speed of each lane, 0 until a car sets it.
	 */
	public static float[] LaneVelocitys = new float[3];

	public final ArrayList<Car> cars = new ArrayList<Car>();

	/**
	 * Places the level's cars on the road, in the scene and in the collision check.
	 */
	public CarManager(SceneManager scene, CollManager collManager) {
		// Reset because the array is static; a new CarManager must not keep an earlier game's lane
		// speeds.
		Arrays.fill(LaneVelocitys, 0);
		Object3dGroup model = model();
		// Objects.get(1) is the body, the middle of the three objects model() adds.
		Car prototype = new Car(model, model.Objects.get(1));
		prototype.textures = new Texture[]{Racing.textureManager.getTexture("car_blue"),
				Racing.textureManager.getTexture("car_green")};
		prototype.type = CarType.CAR;
		Level level = GameManager.CurrentLevel;
		// The three lanes' counts summed; e.g. carCount {0, 1, 1} gives 2 cars.
		int count = level.carCount[0] + level.carCount[1] + level.carCount[2];
		for (int i = 0; i < count; i++) {
			Car car = prototype.clone();
			// Uniform in [minVelocity, maxVelocity); e.g. min 100, max 200 and a draw of 0.25 give
			// 125.
			car.setInitSpeed(level.minVelocity + FastMath.nextRandomFloat() * (level.maxVelocity - level.minVelocity));
			car.locate(Car.CarLocateMode.INIT);
			scene.addChild(car.mBindObject);
			car.buildCollObject(collManager);
			cars.add(car);
		}
	}

	/**
	 * The placeholder car model: the body, the size of the car's OBB, with a tail light at each
	 * rear corner behind it.
	 */
	private static Object3dGroup model() {
		float halfWidth = CollectionData.CarOBBWidth / 2, halfHeight = CollectionData.CarOBBHeight / 2;
		Object3dGroup model = new Object3dGroup();
		// Each light covers the outer third of the width on its side and reaches 10 units past the
		// body's +y edge.
		model.Objects.add(new Object3d("qiche_weideng_L", -halfWidth, halfHeight, -halfWidth / 3, halfHeight + 10));
		model.Objects.add(new Object3d("body", -halfWidth, -halfHeight, halfWidth, halfHeight));
		model.Objects.add(new Object3d("qiche_weideng_R", halfWidth / 3, halfHeight, halfWidth, halfHeight + 10));
		return model;
	}

	/**
	 * Once for each placed car, while it may turn, a turn with the level's probability towards a
	 * lane that exists; then every car moves.
	 */
	public void update() {
		for (Car car : cars) {
			// turnTested is set before the draw, so a car gets only one chance while it stays set.
			if (car.turnEnabled && !car.turnTested) {
				car.turnTested = true;
				if (FastMath.nextRandomFloat() < GameManager.CurrentLevel.turnProbability) {
					int lane = car.getTrafficLane();
					// Lane 0 always turns left, lane 1 turns left or right at even odds, any other
					// lane turns right.
					if (lane == 0 || (lane == 1 && FastMath.nextRandomFloat() < 0.5f)) {
						car.turnLeft();
					} else {
						car.turnRight();
					}
				}
			}
			// Every car moves, whether or not it was tested this frame.
			car.update();
		}
	}
}
