package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core.scene;

import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.base.IObject3D;

import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds the objects that are drawn in insertion order, plus one camera whose matrices are applied
 * in setEnv.
 */
public class SceneManager {
	private ArrayList<IObject3D> mChildren = new ArrayList<IObject3D>();
	private Camera mCamera = new Camera();

	/**
	 * set camera of this scene
	 * @param camera new camera
	 */
	public void setCamera(Camera camera) {
		mCamera = camera;
	}

	/**
	 * get camera of this scene
	 * @return camera
	 */
	public Camera getCamera() {
		return mCamera;
	}

	/**
	 * add drawable scene object to scene
	 * @param drawAbleObject drawable scene object
	 */
	public void addChild(IObject3D drawAbleObject) {
		// A null child is dropped without any error, so draw never has to check for one.
		if(drawAbleObject!=null){
			mChildren.add(drawAbleObject);
		}
	}

	/**
	 * remove drawable scene object from scene 
	 * @param drawAbleObject drawable scene object
	 */
	public synchronized boolean removeChild(IObject3D drawAbleObject) {
		// Only removes the first matching entry; a child added twice is drawn until it has been
		// removed twice.
		return mChildren.remove(drawAbleObject);
	}

	/**
	 * get child number in scene
	 * @return size of children
	 */
	public int numChildren() {
		return mChildren.size();
	}

	/**
	 * get n child of this scene
	 * @param index
	 * @return n child
	 */
	public IObject3D getChildAt(int index) {
		// Throws IndexOutOfBoundsException when the index is outside 0 to numChildren()-1.
		return mChildren.get(index);
	}

	public synchronized void reset() {
		// The camera is replaced rather than reset, so any outside reference to the old camera no
		// longer affects the scene.
		mCamera = new Camera();
		mChildren.clear();
		System.gc();
	}

	/**
	 * initial state of drawing engine
	 * set camera, clear color
	 */
	public void setEnv(GL10 gl) {
		setupDrawEnv(gl);
	}

	/**
	 * draw the contents in the scene
	 */

	public synchronized void draw(GL10 gl) {
		// Children are drawn in list order, and since the depth test is turned off in
		// setupDrawEnv, later children paint over earlier ones.
		for (int i = 0; i < mChildren.size(); i++) {
			mChildren.get(i).draw(gl);
		}
	}

	/**
	 * set up the environment of draw engine
	 */
	private void setupDrawEnv(GL10 gl) {
	
	    
        // The camera has to be applied before the other state so that both matrices are set for
        // this frame.
        mCamera.set(gl);

        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glClearDepthf(1.0f);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glDepthFunc(GL10.GL_LEQUAL);
        // Depth testing is turned back off right after it is configured, so the depth function has
        // no effect on draws from this scene.
        gl.glDisable(GL10.GL_DEPTH_TEST);
      
        gl.glEnable(GL10.GL_ALPHA_TEST);
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,GL10.GL_NICEST);
        
        gl.glEnable(GL10.GL_BLEND);
        // With GL_ONE as the source factor, textures must carry premultiplied alpha or else their
        // edges will look too bright.
        gl.glBlendFunc(GL10.GL_ONE       , GL10.GL_ONE_MINUS_SRC_ALPHA);

        gl.glEnable(GL10.GL_POINT_SMOOTH);
        gl.glHint(GL10.GL_POINT_SMOOTH_HINT,GL10.GL_NICEST);

        gl.glFrontFace(GL10.GL_CCW);
        gl.glCullFace(GL10.GL_BACK);
        // Only counter-clockwise front faces are drawn, so meshes wound the other way will not
        // appear.
        gl.glEnable(GL10.GL_CULL_FACE);

        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        // The color and depth buffers are cleared on every setEnv call, which makes it a
        // once-per-frame call.
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
	}

	
	/**
	 * Sets up one white spot light with a 45 degree cutoff that points down and back, along with
	 * shared material values.
	 */
	private void setupLights(GL10 gl ){
		 
		float[] LightAmbient          = {0.4f, 0.4f, 0.4f, 1.0f}; // Setup The Ambient Light
		 
		float[] MatSpecularWhite      = {1.0f, 1.0f, 1.0f, 1.0f}; // Set The Material Specular To White
		float[] MatShininess          = {50.0f};                  // Set The Material Shininess (Focus)
		 
		float[] LightPos              = {0.0f, 180.0f, 180.0f, 1.0f};// Position The Light
		float[] LightColor            = {1.0f, 1.0f, 1.0f, 1.0f}; // Diffuse Light Values

		float[] ambientLight          = {0.1f, 0.1f, 0.1f, 1.0f};
		float[] LightSPos             = {0.0f, -1.0f, -1.0f};   

		// Turn on light 0 and normal normalization
		gl.glEnable(GL10.GL_LIGHT0);
		gl.glEnable(GL10.GL_NORMALIZE);
		 
		// This material values are used for all objects
		gl.glMaterialfv(GL10.GL_FRONT, GL10.GL_SPECULAR, FloatBuffer.wrap(MatSpecularWhite));
		gl.glMaterialfv(GL10.GL_FRONT, GL10.GL_SHININESS, FloatBuffer.wrap(MatShininess));		
		 
		// We set the light properties

		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT,   FloatBuffer.wrap(LightAmbient));		
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE,   FloatBuffer.wrap(LightColor));
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_SPECULAR,  FloatBuffer.wrap(LightAmbient));
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION,  FloatBuffer.wrap(LightPos));
		gl.glLightModelfv(GL10.GL_LIGHT_MODEL_TWO_SIDE,  FloatBuffer.wrap(ambientLight));
		gl.glLightf (GL10.GL_LIGHT0, GL10.GL_SPOT_CUTOFF,  45.0f);		  
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_SPOT_DIRECTION, FloatBuffer.wrap(LightSPos));		 
	}
}
