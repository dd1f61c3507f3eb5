package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.physics;

import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core.scene.SceneNode;

/**
 * A scene node that moves by its own physics.
 */
public class PhysicsNode extends SceneNode {
}
