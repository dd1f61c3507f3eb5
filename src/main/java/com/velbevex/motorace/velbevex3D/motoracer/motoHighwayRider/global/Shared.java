/*
 * Static state shared across the game: speed, score, the sound switch, an acceleration flag,
 * offset and range, and one menu and one game manager, each set and read through same-named
 * overloads. Car.locate places traffic relative to offset, so changing it moves where newly placed
 * cars appear.
 */
package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.global;

import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.GameManager;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.widget.MenuManager;

public class Shared {
	
	public static int speed = 0;
	
	public static float score = 0;
	
	public static final String TAG = "RacingMoto";
	
	public static boolean IsSoundEnabled = true;
	
	public static float offset;
	
	public static float range;
	
	public static boolean acceleration = false;

	private static MenuManager _menuManager;

    public static MenuManager menuManager() {
        return _menuManager;
    }
    
    public static void menuManager(MenuManager mng) {
    	_menuManager = mng;
    }
    
	private static GameManager _gameManager;

    public static GameManager gameManager() {
        return _gameManager;
    }
    
    public static void gameManager(GameManager game) {
    	_gameManager = game;
    }
    
}
