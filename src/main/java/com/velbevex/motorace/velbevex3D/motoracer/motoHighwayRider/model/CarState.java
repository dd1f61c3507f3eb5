package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.model;

/**
 * What a car is doing: changing lanes or driving straight.
 */
public enum CarState {
	TurnLeft,
	TurnRight,
	/**
	 * A car turning neither way.
	 */
	GearNormal
}
