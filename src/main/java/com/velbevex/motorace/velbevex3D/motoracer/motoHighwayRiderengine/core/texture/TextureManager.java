package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core.texture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.Racing;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Finds registered textures by name, and loads and unloads queued ones on the GL thread.
 */
public class TextureManager {

	private ArrayList<ITexture> mRegistered = new ArrayList<ITexture>();

	private ArrayList<ITexture> mToBeLoaded = new ArrayList<ITexture>();

	private ArrayList<ITexture> mToBeUnLoaded = new ArrayList<ITexture>();

	/**
	 * The GL of the frame being worked on; the Impl methods use it.
	 */
	private GL10 mGL;

	public void registerTexture(ITexture texture) {
		mRegistered.add(texture);
	}

	/**
	 * @return the registered texture of that name, or null
	 */
	public Texture getTexture(String name) {
		for (ITexture registered : mRegistered) {
			Texture texture = registered.getTexture(name);
			if (texture != null) {
				return texture;
			}
		}
		return null;
	}

	/**
	 * Synchronized because other threads may queue while update works the queues on the GL thread.
	 */
	public synchronized void addToBeLoaded(ITexture texture) {
		mToBeLoaded.add(texture);
	}

	public synchronized void addToBeUnLoaded(ITexture texture) {
		mToBeUnLoaded.add(texture);
	}

	/**
	 * Works off the queues; called on the GL thread in the frame.
	 */
	public synchronized void update(GL10 gl) {
		// Stored first: loadTextureImpl and unLoadTextureImpl use mGL, so they work only while it
		// holds this frame's GL.
		mGL = gl;
		// Unloads run before loads, so a texture queued for both ends the frame loaded.
		for (ITexture texture : mToBeUnLoaded) {
			texture.unLoadImpl();
		}
		// Cleared after the loop, so each queued texture is worked once.
		mToBeUnLoaded.clear();
		for (ITexture texture : mToBeLoaded) {
			texture.loadImpl();
		}
		mToBeLoaded.clear();
	}

	/**
	 * Makes a GL texture of the image at texture.filePath in the assets.
	 */
	public void loadTextureImpl(Texture texture) {
		Bitmap bitmap;
		// Try-with-resources closes the stream even when decoding fails.
		try (InputStream in = Racing.assetManager.open(texture.filePath)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			// A missing asset stops the game with an Error rather than a checked exception.
			throw new Error("No texture: " + texture.filePath);
		}
		// copyPixelsToBuffer needs at least getByteCount bytes of room.
		ByteBuffer pixels = ByteBuffer.allocateDirect(bitmap.getByteCount()).order(ByteOrder.nativeOrder());
		bitmap.copyPixelsToBuffer(pixels);
		// Rewound so glTexImage2D reads from the first pixel.
		pixels.position(0);
		int[] names = new int[1];
		mGL.glGenTextures(1, names, 0);
		mGL.glBindTexture(GL10.GL_TEXTURE_2D, names[0]);
		mGL.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				texture.hasMipMap ? GL10.GL_LINEAR_MIPMAP_LINEAR : GL10.GL_LINEAR);
		mGL.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		mGL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, bitmap.getWidth(), bitmap.getHeight(), 0,
				GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
		// Recycled only after the pixels are copied and uploaded.
		bitmap.recycle();
		// The id is stored only after the upload, so the texture is marked loaded only once
		// usable.
		texture.textureID = names[0];
		texture.setLoaded(true);
	}

	public void unLoadTextureImpl(Texture texture) {
		mGL.glDeleteTextures(1, new int[]{texture.textureID}, 0);
		// -1 marks a texture with no GL name.
		texture.textureID = -1;
		texture.setLoaded(false);
	}
}
