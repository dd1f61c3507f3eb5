/*
 * Describes a viewpoint by eye, center and up vectors and applies it to OpenGL. set(gl) loads a
 * perspective projection sized to the current screen aspect, then a look-at modelview. Both
 * constructors derive up from the eye and center.
 */
package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core.scene;

import android.opengl.GLU;

import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.Racing;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.math.Vector3f;

import javax.microedition.khronos.opengles.GL10;

public class Camera{
	public Vector3f eye,center,up;
	public Vector3f speed=null;
	public float fovy=50f;
	public float zNear=500;
	public float zFar=3500;
	
	public Camera(){
		eye=new Vector3f();
		center=new Vector3f();
		up=new Vector3f();
		speed=new Vector3f();
		center.z=260f;
		eye.x=0.0f; 
		eye.y=600f; 
		eye.z=-600f;
		Vector3f tempV=Vector3f.getTemp();
			// Up is the normalized cross product of the center–eye difference with the X axis. The
			// temp vector must be released after use.
			up.set(center.subtract(eye, tempV).cross(Vector3f.X).normalize());
		Vector3f.releaseTemp(tempV);
	}
	public Camera(Vector3f look,Vector3f eye){
		// The given vectors are stored without copying, and speed stays null.
		center=look;
		this.eye=eye;
		up=new Vector3f();
		
		Vector3f tempV=Vector3f.getTemp();
			up.set(center.subtract(eye, tempV).cross(Vector3f.X).normalize());
		Vector3f.releaseTemp(tempV);
	}

	public void set(GL10 gl){
       	gl.glMatrixMode(GL10.GL_PROJECTION);
       	gl.glLoadIdentity();
       	GLU.gluPerspective(gl, fovy, (float) Racing.graphics.getWidth() / Racing.graphics.getHeight(), zNear, zFar);
       	gl.glMatrixMode(GL10.GL_MODELVIEW);
       	gl.glLoadIdentity();
		GLU.gluLookAt(gl, eye.x,eye.y,eye.z, center.x, center.y, center.z,up.x,up.y,up.z);
	}
}
