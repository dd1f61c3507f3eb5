/*
 * Declares an empty scene node type with no members.
 */
package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core.scene;

public class SceneNode{
}
