/*
 * String keys naming the game's screens: play and pause panels, menu, bike selection, loading,
 * game over and tutorial.
 */
package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.global;

public class Pages {
	
	public final static String GAME_PANEL_PAGE = "game_panel";
	
	public final static String GAME_PAUSE_PANEL_PAGE = "game_pause_panel";
	
	public final static String GAME_MENU_PAGE = "game_menu";
	
	public final static String SELECT_MOTO_PAGE = "select_moto";
	
	public final static String LOADING_PAGE = "loading_panel";
	
	public final static String GAME_OVER_PAGE = "game_over";
	
	public final static String GAME_TUTORIAL_PAGE = "game_tutorial";
}
