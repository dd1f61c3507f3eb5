package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.global;

/**
 * Traffic settings for one level: cars per lane, turn chance and speed range.
 */
public class Level {

	public int[] carCount = new int[3];
	
	public float turnProbability;
	
	public float minVelocity;
	
	public float maxVelocity;

	public Level() {
	}
	
	/**
	 * create a new level instance
	 * @param carCc car count in three different lanes
	 * @param tProb probability of other car to do a turn
	 * @param velMin min velocity of car
	 * @param velMax max velocity of car
	 */
	public Level(int[] carCc , float tProb, float velMin , float velMax) {
		carCount = carCc;
		turnProbability = tProb;
		minVelocity = velMin;
		maxVelocity = velMax;
	}
	
	/**
	 * Copies values into this instance's own array, so the source must have at least three lane
	 * counts.
	 */
	public void set(Level level){
		for(int i = 0 ; i < 3 ; i++){
			this.carCount[i] = level.carCount[i];
		}
		this.turnProbability = level.turnProbability;
		this.minVelocity = level.minVelocity;
		this.maxVelocity = level.maxVelocity;
	}
	
}
