package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core;

import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.base.IObject3D;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.math.Matrix4f;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * A model: its objects, placed together in the world by StateM.
 */
public class Object3dGroup implements IObject3D, Cloneable {

	public Matrix4f StateM = new Matrix4f();

	public ArrayList<Object3d> Objects = new ArrayList<Object3d>();

	public Object3d getObject(String name) {
		for (Object3d object : Objects) {
			if (object.name.equals(name)) {
				return object;
			}
		}
		// null when no object has that name; with duplicate names the first one wins.
		return null;
	}

	/**
	 * A copy with its own StateM and its own copies of the objects.
	 */
	@Override
	public Object3dGroup clone() {
		Object3dGroup group = new Object3dGroup();
		// Copied into a new matrix, so moving the clone leaves this group where it is.
		group.StateM.set(StateM);
		for (Object3d object : Objects) {
			group.Objects.add(object.clone());
		}
		return group;
	}

	/**
	 * Draws each visible object, placed by StateM on top of the modelview.
	 */
	public void draw(GL10 gl) {
		// Push and pop keep StateM from carrying over to whatever is drawn next.
		gl.glPushMatrix();
		gl.glMultMatrixf(StateM.m, 0);
		for (Object3d object : Objects) {
			// Hidden objects are skipped but stay in the list and in getObject.
			if (object.visiable) {
				object.draw(gl);
			}
		}
		gl.glPopMatrix();
	}
}
