package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.widget;

/**
 * The menus' manager, as Shared holds it; no menu is shown yet, so it has no members.
 */
public class MenuManager {
}
