/*
 * Names the loading, play, pause, crash, game-over and menu states.
 */
package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.global;

public enum GameState {
	LOADING_TEXTURE,
	LOADING_MODEL,
	PAUSE,
    STOP,
    CRASH,
    PLAYING,
    GAME_OVER,
    GAME_MENU ,
    SELECT_MOTO
}
