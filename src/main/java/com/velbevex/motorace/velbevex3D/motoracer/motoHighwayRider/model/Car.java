/*
 * Simulates one traffic car on a three-lane road. Each update moves it straight along y by its
 * velocity, or through a two-phase lane-change arc started by turnLeft or turnRight, and drives
 * its taillights. locate places and re-speeds a car ahead of the Shared.offset point so cars can
 * be reused, and a clone needs locate before use. buildCollObject registers boxes whose callbacks
 * trade speed between nearby cars; the static scratch matrices and vectors are shared by every Car
 * and hold values only within one call.
 */
package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.model;

import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.GameManager;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.global.CollectionData;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.global.Shared;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.Racing;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core.Object3d;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core.Object3dGroup;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core.system.Time;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core.texture.Texture;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.math.FastMath;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.math.Matrix4f;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.math.Vector3f;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.physics.PhysicsNode;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.physics.collision.CollManager;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.physics.collision.CollObject;

public class Car extends PhysicsNode implements Cloneable{
	
	/**
	 * INIT and FRONT each get their own y in locate; BACK matches neither branch there, so y stays
	 * 0 and the lane is random.
	 */
	public static enum CarLocateMode{
		INIT,
		FRONT,
		BACK
	}
	
	public CarManager.CarType type;
	
	/**
	 * Index 0 to 2 into laneXs, set by locate; a left turn adds one and a right turn subtracts one
	 * once the car passes the halfway line.
	 */
	private int trafficLane;
	
	private CarState mState;
	
	public Object3dGroup mBindObject;
		
	public CollObject<Car> collObject;
	
	/**
	 * Only y is used; locate sets negative values, so a more negative y is faster: gearUp
	 * subtracts and gearDown adds.
	 */
	private Vector3f mVelocity = new Vector3f(0.0f, -60.0f, 0.0f);
	
	private Vector3f mAcceleration = new Vector3f();
	
	private float mGeometryCoef = 100.0f;
	
	private Matrix4f mTransformM = new Matrix4f();
	
	private Object3d mCarBody , mTaillightL, mTaillightR;
	
	private Texture mLightRedTex , mLightYellowTex;
	
	static Matrix4f RM = new Matrix4f();
	static Vector3f RV = new Vector3f();
	static Matrix4f TM = new Matrix4f();
	static Vector3f TV = new Vector3f();
	static Vector3f DstTV = new Vector3f();
	static Vector3f GeomTV = new Vector3f();
	static Vector3f WorldVelocity = new Vector3f();
 	
	public boolean scoreAdded = false;
	
	public Texture[] textures = null;
	
	/**
	 * Countdown set to 4 on a box contact and lowered once per update; while above 0, a turn
	 * toward AABBTouchLane is refused.
	 */
	public int AABBTouched = 0;
	
	public int AABBTouchLane = -1;
	
	private int gearDownCount = 0;
	
	public boolean turnEnabled = true;
	
	public boolean turnTested = false;
	
	public boolean tobeRemove = false;
	
	boolean processOne = true;
	
	/**
	 * True when a new turn may start; turnLeft and turnRight clear it, resetAfterTurn and locate
	 * set it again.
	 */
	boolean turnDirty = true;
	
	private float mFrontDistance = 3000.0f;
	
	private float mInitDistance = 2000.0f;
	
	private float mInitSpeed = 50.0f;
	
	private float mMinSpeed = 30.0f;

	private float mSpeedDistribute = 15.0f;
	
	private float laneXs[] = {-CarManager.TrafficLaneWidth , 0 , CarManager.TrafficLaneWidth};
	
	/**
	 * Finds both taillights and both light textures by name, so the group and texture manager must
	 * hold those names.
	 */
	public Car(Object3dGroup object , Object3d body) {
		mBindObject = object;
		mCarBody = body;
		mTaillightL = object.getObject("qiche_weideng_L");
		mTaillightR = object.getObject("qiche_weideng_R");
		mLightRedTex = Racing.textureManager.getTexture("chedeng_hong");
		mLightYellowTex = Racing.textureManager.getTexture("9ee61e203fcf");
	}

	public synchronized void update(){
		
		Time spanTime = Racing.game.getDeltaTime();
		
		// Recomputed every frame from the level, overriding setMinSpeed; e.g. minVelocity 60 gives
		// 60 / 4 * 3 = 45.
		mMinSpeed = GameManager.CurrentLevel.minVelocity / 4.0f * 3.0f;
		
		// Slows only while faster than the floor, so speed can end up to 2 past it: -46 becomes
		// -44 and then stops.
		if(tobeRemove){
			if(mVelocity.y < -mMinSpeed){
				mVelocity.y += 2.0f;
			}
		}
		
		//turn left
		if(mState == CarState.TurnLeft){
			mTaillightR.visiable = false;
			mTaillightL.setTexture(mLightYellowTex);
			mTaillightL.visiable = true;
			// steer 16 degrees into the next lane, then 11 degrees back to straighten
			if(processOne){
				float steerAngle = 0.27925268f;
				stepWithAngle(steerAngle, spanTime);
				// Passing halfway to the next lane's centre switches to straightening and moves
				// trafficLane on, so the later check uses the new lane's centre.
				if(mBindObject.StateM.GetT(TV).x >= laneXs[trafficLane] + CarManager.TrafficLaneWidth/2){
					 processOne = false;
					 trafficLane++;
				}
			}else{
				float steerAngle = -0.19198622f;
				stepWithAngle(steerAngle, spanTime);
				if(mBindObject.StateM.GetT(TV).x >= laneXs[trafficLane]){
					resetAfterTurn();
				}
			}
		}else if(mState == CarState.TurnRight){
			mTaillightR.setTexture(mLightYellowTex);
			mTaillightR.visiable = true;
			mTaillightL.visiable = false;
			if(processOne){
				float steerAngle = 0.27925268f;
				stepWithAngle(-steerAngle, spanTime);
				if(mBindObject.StateM.GetT(TV).x <= laneXs[trafficLane] - CarManager.TrafficLaneWidth/2){
					 processOne = false;
					 trafficLane--;
				}
			}else{
				float steerAngle = 0.19198622f;
				stepWithAngle(steerAngle, spanTime);
				if(mBindObject.StateM.GetT(TV).x <= laneXs[trafficLane]){
					resetAfterTurn();
				}
			}
		}else{
			
			if(gearDownCount > 0){
				gearDownCount--;
			}else{
				mTaillightL.visiable = false;
				mTaillightR.visiable = false;
			}
			
			// Distance this frame is y * hours * 1000 * mGeometryCoef; e.g. -60 over 1/60 s gives
			// -60 / 216000 * 100000, about -27.8 units.
			mVelocity.dot(spanTime.getHours() * 1000.0f * mGeometryCoef, WorldVelocity);
	        mTransformM.setT(WorldVelocity);
	        mBindObject.StateM.multiply(mTransformM);
		}
		
		// Lowered every update, so a contact keeps blocking turns toward that lane for up to 4
		// updates after it ends.
		if (AABBTouched > 0) {
			AABBTouched -- ;
		}
		
	}
	
	private void resetAfterTurn(){
		mTaillightR.visiable = false;
		mTaillightL.visiable = false;
		processOne = true;
		turnDirty = true;
		mState = CarState.GearNormal;
	}
	
	/**
	 * Rotates the car about a pivot beside it by the angle it covers this frame; callers pass only
	 * nonzero angles, since zero would make tan 0 and steer / |steer| undefined.
	 */
	private void stepWithAngle(float steerAngle , Time spanTime){
		// Pivot offset with radius 1.8 / tan(steer) * 50 on the side of the steer sign; for
		// 0.27925268 this is about 314.
		TV.set(1.8f / FastMath.tan(steerAngle) * 50.0f  , 1.8f , 0);
		
		Vector3f tempV = Vector3f.getTemp();
		// Arc length over radius gives radians, times 57.295776 gives degrees, signed by the
		// steer; e.g. speed 60 for 1/60 s is 0.278 / 314, about 0.0009 rad or 0.05 degrees.
		float turnAngle = steerAngle / FastMath.abs(steerAngle) * mVelocity.dot(spanTime.getHours(),tempV).length() * 1000.0f / TV.length() * 57.295776f;
		Vector3f.releaseTemp(tempV);
		
		TV.dot(mGeometryCoef, GeomTV);
		
		mBindObject.StateM.MultT(GeomTV, DstTV);
		
		TM.setT(DstTV);
		RV.set(0, 0, turnAngle);
		RM.setR(RV);
		
		Matrix4f tmp = Matrix4f.getTemp();
		Matrix4f tmp2 = Matrix4f.getTemp();
		
		// TM * RM * inverse(TM) rotates about DstTV instead of about the origin.
		Matrix4f.multiply(TM, RM, tmp);
		Matrix4f.invert(TM, tmp2); 
		Matrix4f.multiply(tmp, tmp2, mTransformM);
		
		Matrix4f.releaseTemp(tmp);
		Matrix4f.releaseTemp(tmp2);
		
		mBindObject.StateM.multiply(mTransformM);
	}
	
	public void turnRight(){
		// Refused while a recent contact was in the lane it would enter, here trafficLane - 1;
		// turnDirty keeps a running turn from restarting.
		if((AABBTouched <= 0) || (AABBTouchLane != trafficLane -1) ){
			if(turnDirty){
				mState = CarState.TurnRight;
				turnDirty = false;
			}
		}
	}
	
	public void turnLeft(){
		if((AABBTouched <= 0) || (AABBTouchLane != trafficLane + 1)){
			if(turnDirty){
				mState = CarState.TurnLeft;
				turnDirty = false;
			}
		}
	}
	
	public void locate(CarLocateMode mode){
		locate(mode, false, null, null);
	}
	
	public void locate(CarLocateMode mode , boolean toScore){
		locate(mode, toScore, null, null);
	}
	
	public synchronized void locate(CarLocateMode mode , boolean toScore , Vector3f transf , Vector3f velocity){
		
		int indexX = (int) (FastMath.nextRandomFloat() * 3.0f);
		
		float y = 0.0f;
		
		if (mode == CarLocateMode.FRONT) {
			int index = FastMath.nextRandomInt(0, 44);
			// FRONT picks one of 15 rows 200 apart with 3 lanes each; e.g. index 17 gives row 5, y
			// = -offset - 3000 - 1000, lane 2.
			y =  (-Shared.offset - mFrontDistance) - index / 3 * 200.0f;
			indexX = index % 3;			
		} else if(mode == CarLocateMode.INIT){
			y = (-Shared.offset) - mInitDistance -FastMath.nextRandomFloat() * CarManager.CarDistribution;
		}
		
		if (textures != null) {
			int textureIndex = (int) (FastMath.nextRandomFloat() * textures.length);
			mCarBody.setTexture(textures[textureIndex]);
		}
		
		trafficLane = indexX;
		mState = CarState.GearNormal;
		turnDirty = true;
		processOne = true;
		mTaillightL.setTexture(mLightYellowTex);
		mTaillightR.setTexture(mLightYellowTex);
		turnEnabled = true;
		turnTested = false;
		scoreAdded = false;
		
		// Cars in one lane share its speed: the first car placed there picks it and stores it in
		// LaneVelocitys, where 0 means not yet picked.
		if(velocity == null){
			if(CarManager.LaneVelocitys[trafficLane] != 0){
				mVelocity.y = CarManager.LaneVelocitys[trafficLane];
			}else{
				// E.g. mInitSpeed 50 and random 0.9 give -50 - 15 * 0.4 = -56.
				mVelocity.y = -mInitSpeed - mSpeedDistribute * (FastMath.nextRandomFloat() - 0.5f);
				CarManager.LaneVelocitys[trafficLane] = mVelocity.y;
			}
		}else{
			mVelocity.set(velocity);
		}
		
		if(transf == null){
			Vector3f tempV = Vector3f.getTemp();
			tempV.set(laneXs[indexX] , y, 0);
			mTransformM.setT(tempV);
			Vector3f.releaseTemp(tempV);
		}else{
			mTransformM.setT(transf);
		}
		
		mBindObject.StateM.set(mTransformM);
		
		mTaillightL.visiable = false;
		mTaillightR.visiable = false;
	}
	
	
	public void gearUp(float delta){
		mVelocity.y -= delta;
	}
	
	public void gearUp(){
		gearUp(2.0f);
	}
	
	/**
	 * Slows by |delta| only while faster than mMinSpeed, so it can end up to delta below the
	 * floor, yet the red lights show for 4 updates either way.
	 */
	public void gearDown(float delta){
		
		if(delta < 0){
			delta = -delta;
		}
		
		if(mVelocity.y < -mMinSpeed){
			mVelocity.y += delta;
		}
		gearDownCount = 4;
		mTaillightL.setTexture(mLightRedTex);
		mTaillightL.visiable = true;
		mTaillightR.setTexture(mLightRedTex);
		mTaillightR.visiable = true;
	}
	
	public void gearDown(){
		gearDown(2.0f);
	}
	
	/**
	 * Brakes without lights toward half the level's minVelocity, not mMinSpeed: minVelocity 60
	 * stops near -30, within 2.
	 */
	public void gearDownWithOutLight(){
		if(mVelocity.y < - GameManager.CurrentLevel.minVelocity / 2.0f){
			mVelocity.y += 2.0f;
		}
	}
	
	public void setInitSpeed(float s){
		mInitSpeed = s;
	}
	
	public void setMinSpeed(float s){
		mMinSpeed = s;
	}
	
	public CarState getState(){
		return mState;
	}
	
	public int getTrafficLane(){
		return trafficLane;
	}
	
	float velDiff = 0;
	
    /**
     * Builds this car's boxes from CollectionData sizes, binds them to this car and registers
     * them; the callbacks read and set both cars' velocities directly.
     */
    public void buildCollObject(CollManager collMng){
    	
    	collObject = new CollObject<Car>(CollectionData.CarAABBWidth, CollectionData.CarAABBHeight , CollectionData.CarOBBWidth, CollectionData.CarOBBHeight){
			
			@Override
			public void callbackAABB(CollObject<Car> A,	CollObject<Car> B) {
				if(A.node == null || B.node == null)
					return;
				AABBTouched = 4;
				AABBTouchLane = B.node.getTrafficLane();
				
				if(A.node.getTrafficLane() == B.node.getTrafficLane()){
					
					velDiff = B.node.mVelocity.y - A.node.mVelocity.y;
					
					// Cars travel toward negative y, so larger y is the rear car; close speeds
					// push the pair apart by 2 each, else the rear car brakes by a fifth of the
					// gap: A -70, B -50 gives velDiff 20 and A brakes 4.
					if(A.OBB.center.y >= B.OBB.center.y){
						if(velDiff < 5.0f && velDiff > -5.0f){
							A.node.gearDown(2.0f);
							B.node.gearUp(2.0f);
						}else{
							A.node.gearDown( - velDiff / 5.0f);
						}
					}else{
						if(velDiff < 5.0f && velDiff > -5.0f){
							B.node.gearDown(2.0f);
							A.node.gearUp(2.0f);
						}else{
							B.node.gearDown(velDiff / 5.0f);
						}
					}
				}else if(A.node.getState() == CarState.TurnLeft || A.node.getState() == CarState.TurnRight){
					if(A.OBB.center.y > B.OBB.center.y){
						B.node.mVelocity.y = A.node.mVelocity.y - 3.0f;
					}else{
						B.node.mVelocity.y = A.node.mVelocity.y + 3.0f;
					}
				}else if(B.node.getState() == CarState.TurnLeft || B.node.getState() == CarState.TurnRight){
					if(A.OBB.center.y > B.OBB.center.y){
						A.node.mVelocity.y = B.node.mVelocity.y + 3.0f;
					}else{
						A.node.mVelocity.y = B.node.mVelocity.y - 3.0f;
					}
				}
				
			}

			@Override
			public void callbackOBB(CollObject<Car> A,
					CollObject<Car> B) {
				
				if(A.node == null || B.node == null)
					return;
				
				// On overlap the rear car drops to 20 slower than the front, which gains 3; if the
				// rear falls below mMinSpeed it is held there and the front set 20 faster: B -50
				// gives A -30, B -53, then with 45 A -45, B -65.
				if(A.OBB.center.y >= B.OBB.center.y){
					A.node.mVelocity.y = B.node.mVelocity.y + 20.0f;
					B.node.mVelocity.y = B.node.mVelocity.y - 3.0f;
	
					if(A.node.mVelocity.y > - mMinSpeed){
						A.node.mVelocity.y = -mMinSpeed;
						B.node.mVelocity.y = -mMinSpeed - 20.0f; 
					}
				}else{
					B.node.mVelocity.y = A.node.mVelocity.y + 20.0f;
					A.node.mVelocity.y = A.node.mVelocity.y - 3.0f;
	
					if(B.node.mVelocity.y > - mMinSpeed){
						B.node.mVelocity.y = -mMinSpeed;
						A.node.mVelocity.y = -mMinSpeed - 20.0f; 
					}
				}
			}

			@Override
			public void update() {
				Vector3f tmp = Vector3f.getTemp();
				AABB.setPostion(mBindObject.StateM.GetT(tmp));
				Vector3f.releaseTemp(tmp);
				OBB.transform(mBindObject.StateM);
			}
			
    	};
    	collObject.bindNode(this);
        collMng.addCollObject(collObject);
    }
    
    @Override
    public Car clone(){
    	// Takes Objects index 1 as the body and needs textures set; type is copied but speed, lane
    	// and state are not, so call locate before use.
    	Object3dGroup o = mBindObject.clone();
    	Object3d body = o.Objects.get(1);
    	Car car = new Car(o , body);
    	car.textures = new Texture[textures.length];
    	System.arraycopy(textures, 0, car.textures, 0, textures.length);
    	car.type = this.type;
    	return car;
    }
}
