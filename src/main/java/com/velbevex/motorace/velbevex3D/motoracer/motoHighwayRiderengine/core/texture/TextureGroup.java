package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core.texture;

import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.Racing;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A named set of textures along with optional nested groups that is loaded, unloaded and searched
 * as one unit.
 */
public class TextureGroup implements ITexture{
	public static String
					DEFAULT_TEXTURE_GROUP_NAME="general";
	
	private boolean loaded=false;
	/**
	 * Nested groups are created only on the first add(TextureGroup), which is why every loop over
	 * them checks for null first.
	 */
	private ArrayList<Texture> textures=null;
	private ArrayList<TextureGroup> textureGroups=null;
	private String dirPath,groupName;

	/**
	 * Create a TextureGroup
	 * using default texture group name.
	 */
	
	public TextureGroup(){
		this.groupName=DEFAULT_TEXTURE_GROUP_NAME;
		this.textures=new ArrayList<Texture>();
	}
	
	/**
	 * 
	 * Create a TextureGroup for the textures under a directory
	 * @param dir Texture resource directory .like "images/tmp"
	 * @param name the TextureGroup name.
	 */
	
	public TextureGroup(final String dir,final String name){
		this.dirPath=dir;
		this.groupName=name;
		this.textures=new ArrayList<Texture>();
	}
	
	/**
	 * This constructor leaves textures null, so any later add or load on it throws
	 * NullPointerException.
	 */
	public TextureGroup(final String dir,final String name,final String configFile){
		
	}

	/**
	 * 
	 * Add all the textures under the directory "dirName" and its subdirectories
	 * to this group, named by their file name without suffix
	 * @param dirName Texture resource directory .like "images/tmp"
	 * @param hasMipMap whether the textures use mipmaps
	 */
	public void addTextureDir(final String dirName,boolean hasMipMap){
		String[] list=null;
		try {
			list=Racing.assetManager.list(dirName);
		} catch (IOException e) {
			// A missing asset directory is treated as fatal.
			throw new Error("No directory: "+dirName);
		}
		for(int i=0;i<list.length;++i){
			String filename=list[i];
			// An entry with no dot counts as a subdirectory and is walked recursively.
			if(!filename.contains(".")){
				addTextureDir(dirName+"/"+filename,hasMipMap);
			}else{
				// Each file becomes a texture named after its file name with no extension.
				Texture texture=new Texture(dirName,dirName+"/"+filename);
				texture.hasMipMap=hasMipMap;
				textures.add(texture);
			}
		}
	}

	/**
	 * Add all the textures under the group's directory
	 * named by their file name without suffix
	 */
	public void addTextureDir(boolean hasMipMap){
		// If this group has no directory, dirPath is null here.
		addTextureDir(dirPath,hasMipMap);
	}
	
	/**
	 * Add/Register Texture to current group.
	 * @param texture Texture
	 */
	public void add(Texture texture){
		textures.add(texture);
	}
	
	/**
	 * Add/Register Textures to current group
	 * @param textures Array of Textures
	 */
	public void add(Texture[] textures){
		this.textures.addAll(Arrays.asList(textures));
	}

	/**
	 * Add/Register Textures to current group
	 * @param textures ArrayList of Textures
	 */
	public void add(ArrayList<Texture> textures){
		this.textures.addAll(textures);
	}

	/**
	 * Add/Register TextureGroup to current group
	 * @param textureGroup TextureGroup
	 * */
	public void add(TextureGroup textureGroup){
		if(this.textureGroups==null){
			this.textureGroups=new ArrayList<TextureGroup>();
		}
		
		this.textureGroups.add(textureGroup);
	}
	
	/**
	 * Remove Texture from current group
	 * @param texture Texture to be removed
	 */
	public void remove(Texture texture){
		// Throws IndexOutOfBoundsException when the texture is absent, since indexOf returns -1.
		textures.remove(textures.indexOf(texture));
	}
	
	/**
	 * Remove TextureGroup from current group
	 * @param textureGroup textureGroup to be removed
	 */
	public void remove(TextureGroup textureGroup){
		// Throws if no group has been added or if this group is absent.
		textureGroups.remove(textureGroups.indexOf(textureGroup));
	}
	
	
	/**{@inheritDoc}*/	
	public void load(){
		Racing.textureManager.addToBeLoaded(this);
	}
	
	/**{@inheritDoc}*/
	public void unLoad(){
		Racing.textureManager.addToBeUnLoaded(this);
	}		
	
	/**{@inheritDoc}*/
	public void free(){
		for(int i=0;i<textures.size();++i)
			textures.get(i).free();

		if(this.textureGroups!=null){
			for(int i=0;i<textureGroups.size();++i){
				textureGroups.get(i).free();
			}
		}
	}

	/**{@inheritDoc}*/
	public void register(){
		Racing.textureManager.registerTexture(this);
	}	
	
	/**{@inheritDoc}*/
	public void loadImpl(){
		// The group flag is set even when a child texture skipped loading, so it only marks that
		// the group pass ran.
		if(!loaded){
			for(int i=0;i<textures.size();++i){
				textures.get(i).loadImpl();
			}
			
			if(this.textureGroups!=null){
				for(int i=0;i<textureGroups.size();++i){
					textureGroups.get(i).loadImpl();
				}			
			}
			
			this.loaded=true;
		}
	}
	
	/**{@inheritDoc}*/
	public void unLoadImpl(){
		if(this.loaded){
			for(int i=0;i<textures.size();++i){
				textures.get(i).unLoadImpl();
			}		
		
			if(this.textureGroups!=null){
				for(int i=0;i<textureGroups.size();++i){
					textureGroups.get(i).unLoadImpl();
				}			
			}	
			this.loaded=false;
		}
	}
		
	/**{@inheritDoc}*/
	public boolean isLoaded(){
		return this.loaded;
	}
	
	/**{@inheritDoc}*/
	public void setLoaded(boolean ifLoaded) {
		this.loaded=ifLoaded;
	}	
	
	/**{@inheritDoc}*/
	public boolean contains(String name) {
		for(int i=0;i<this.textures.size();++i){
			if(this.textures.get(i).contains(name)){
				return true;
			}
		}
		if(textureGroups!=null){
			for(int i=0;i<this.textureGroups.size();++i){
				if(this.textureGroups.get(i).contains(name)){
					return true;
				}
			}			
		}
		return false;
	}	
	
	/**{@inheritDoc}*/
	public Texture getTexture(String name) {
		// Direct textures are searched before nested groups, so when names are duplicated the
		// first direct match wins.
		for(int i=0;i<textures.size();++i){
			Texture texture;
			if((texture=textures.get(i).getTexture(name))!=null){
				return texture;
			}
		}

		if(textureGroups!=null){
			for(int i=0;i<this.textureGroups.size();++i){
				Texture texture;
				if((texture=textureGroups.get(i).getTexture(name))!=null){
					return texture;
				}			
			}
		}
		return null;
	}
	
	/**{@inheritDoc}*/	
	public void clear() {
		for(int i=0;i<textures.size();++i){
			textures.get(i).clear();	
		}
		
		if(textureGroups!=null){
			for(int i=0;i<this.textureGroups.size();++i){
				textureGroups.get(i).clear();			
			}
		}
		// This only resets flags and does not unload anything.
		this.loaded=false;
	}
	
	/**{@inheritDoc}*/	
	public String getName(){
		return groupName;
	}
	
	/**{@inheritDoc}*/	
	public int getType(){
		return 1;
	}
	
}
