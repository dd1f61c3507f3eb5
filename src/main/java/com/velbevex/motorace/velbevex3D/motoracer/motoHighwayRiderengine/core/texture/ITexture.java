package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core.texture;

/**
 * Common contract for one texture or a tree of groups; register, load and unLoad only queue the
 * work, while the Impl methods do it.
 */
public interface ITexture {
	
	/**
	 * @return Name key of the Texture.
	 */
	String getName();
	
	/**
	 * @return Type of the Texture.
	 */
	int getType();
	/**
	 * Register current texture to TextureManager.
	 * This method will not load texture into memory
	 */
	void register();
		
	
	/**
	 * Call TextureManager.addToBeLoaded(this) to trigger TextureManager load texture.
	 * This method will not load texture into memory
	 */
	
	void load();
	
	/**
	 * Call TextureManager.addToBeUnLoaded(this) to trigger TextureManager unload texture.
	 */
	
	void unLoad();	
	
	/**
	 * Load the texture into memory
	 */

	void loadImpl();
	
	/**
	 * Unload Texture from memory
	 */
	void unLoadImpl();
	
	/**
	 * Clear the texture, set loaded state to false
	 */
	void clear();
	
	/**Free Texture(s) but not remove reference*/
	void free();
	
	/**
	 * 
	 * @param name Retrieval name of the texture
	 * @return true if contains the texture
	 */
	boolean contains(String name);
	
	/**
	 * 
	 * @param name Retrieval name of the texture
	 * @return Target texture
	 */
	Texture getTexture(String name);
	/**
	 * @return whether the texture is loaded or not
	 */
	boolean isLoaded();
		
	/**
	 * 
	 * @param ifLoaded Set loaded state of this Texture.
	 */
	void setLoaded(boolean ifLoaded);
}
