package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core;

import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core.texture.Texture;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A named mesh drawn with one texture: a flat rectangle in the z = 0 plane from (x1, y1) to
 * (x2, y2), its front towards -z where the camera is.
 */
public class Object3d implements Cloneable {

	/**
	 * UVs in the vertex order below; y2 gets v = 0, the bitmap's first row as uploaded.
	 */
	private static final FloatBuffer UVS = buffer(new float[]{0, 1, 0, 0, 1, 1, 1, 0});

	public String name;

	public boolean visiable = true;

	private Texture mTexture;

	/**
	 * Shared with clones.
	 */
	private FloatBuffer mVertices;

	public Object3d(String name, float x1, float y1, float x2, float y2) {
		this.name = name;
		// The order x1y1, x1y2, x2y1, x2y2 makes a two-triangle strip covering the rectangle.
		mVertices = buffer(new float[]{x1, y1, 0, x1, y2, 0, x2, y1, 0, x2, y2, 0});
	}

	private static FloatBuffer buffer(float[] values) {
		// Direct and in native byte order so GL can read it outside the Java heap; 4 bytes a
		// float.
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		// Rewound so GL reads from the first value.
		buffer.put(values).position(0);
		return buffer;
	}

	public void setTexture(Texture texture) {
		mTexture = texture;
	}

	public Texture getTexture() {
		return mTexture;
	}

	/**
	 * A copy with its own texture and visibility, and the same mesh.
	 */
	@Override
	public Object3d clone() {
		try {
			return (Object3d) super.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot happen, since the class implements Cloneable.
			throw new AssertionError(e);
		}
	}

	public void draw(GL10 gl) {
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// A texture must be set before the first draw.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture.textureID);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, UVS);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertices);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
}
