package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core.texture;

import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.Racing;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.widget.frames.TextureSplit;

/**
 * A single texture image along with its UV window and an optional grid of tiles.
 */
public class Texture implements ITexture{
	public float 
		u1,u2,v1,v2,
		width,height,
		u1Coord,v1Coord,
		u2Coord,v2Coord;
	public int
		col,row;
	public String 
		filePath,
		textureName;

	public int textureID=-1;
	public boolean hasMipMap=false;
	public float[] tileCoords;
	private boolean loaded=false;
	
	public Texture(String filePath){
		this.u1=0;
		this.v1=0;
		this.u2=1;
		this.v2=1;
		this.width=0;
		this.height=0;
		this.u1Coord=0;
		this.v1Coord=0;
		this.u2Coord=0;
		this.v2Coord=0;
		row=1;
		col=1;
		tileCoords=null;
		// Name is the file name with no directory and no extension; for "img/car.png" that gives
		// "car". The first dot cuts the path, so "a.b/c.png" gives "a".
		String[] keys=filePath.split("[.]")[0].split("[/]");
		this.textureName=keys[keys.length-1];
		this.filePath=filePath;
	}
		
	/**
	 * Define a Texture from a name, the file path is the name with ".png".
	 * 
	 * @param name
	 * @param primWidth
	 * @param primHeight
	 * @param realWidth
	 * @param realHeight
	 */
	public Texture(final String name,float primWidth,float primHeight,float realWidth,float realHeight){
		this.u1=0;
		this.v1=0;
		this.u2=1;
		this.v2=1;
		this.width=0;
		this.height=0;
		this.u1Coord=0;
		this.v1Coord=0;
		this.u2Coord=0;
		this.v2Coord=0;
		row=1;
		col=1;
		tileCoords=null;
		String[] keys=name.split("[/]");
		this.textureName=keys[keys.length-1];
		// Here the name is a path with no extension, and ".png" is always added to it.
		this.filePath=name+".png";
		
		this.width=realWidth;
		this.height=realHeight;
		
		this.u2Coord=primWidth;
		this.v2Coord=primHeight;
		
		// u2 is the share of the allocated image that is used; for example, 100 out of 128 gives
		// 0.78125. A realWidth of zero results in Infinity or NaN.
		this.u2=primWidth/realWidth;
		this.v2=primHeight/realHeight;
	}
	
	/**
	 * Define a Texture ,need filePath which specify the path and
	 * file of the texture and a groupname which this texture belongs to.
	 * @param groupName
	 * @param filePath file path of the texture
	 */
	public Texture(final String groupName,String filePath){
		this.u1=0;
		this.v1=0;
		this.u2=1;
		this.v2=1;
		this.width=0;
		this.height=0;
		this.u1Coord=0;
		this.v1Coord=0;
		this.u2Coord=0;
		this.v2Coord=0;
		row=1;
		col=1;
		tileCoords=null;
		String[] keys=filePath.split("[.]")[0].split("[/]");
		this.textureName=keys[keys.length-1];
		this.filePath=filePath;
	}
	/**
	 * Define a Texture ,need a retrieval name
	 * and a filepath.
	 * notice that primWidth and primHeight should be the
	 * size of the Texture.
	 * @param name 
	 * @param filePath
	 * @param primWidth 
	 * @param primHeight 
	 * @param realWidth 
	 * @param realHeight 
	 */
	
	public Texture(final String name,final String filePath,float primWidth,float primHeight,float realWidth,float realHeight){
		this.u1=0;
		this.v1=0;
		this.u2=1;
		this.v2=1;
		this.width=0;
		this.height=0;
		this.u1Coord=0;
		this.v1Coord=0;
		this.u2Coord=0;
		this.v2Coord=0;
		row=1;
		col=1;
		tileCoords=null;
		this.textureName=name;
		this.filePath=filePath;
		
		this.width=realWidth;
		this.height=realHeight;
		this.u2Coord=primWidth;
		this.v2Coord=primHeight;
		this.u2=primWidth/realWidth;
		this.v2=primHeight/realHeight;
	}
	
	/**
	 * Define a Texture ,need a group key and a filepath.
	 * notice that primWidth and primHeight should be the
	 * size of the Texture.
	 * @param groupkey
	 * @param filePath
	 * @param primWidth 
	 * @param primHeight 
	 * @param realWidth 
	 * @param realHeight 
	 */

	public Texture(int groupkey,String filePath,float primWidth,float primHeight,float realWidth,float realHeight){
		this(filePath);
		this.width=realWidth;
		this.height=realHeight;
		this.u2Coord=primWidth;
		this.v2Coord=primHeight;
		this.u2=primWidth/realWidth;
		this.v2=primHeight/realHeight;
	}

	public Texture(final String name,float primWidth,float primHeight,float realWidth,float realHeight,int row,int col){
		this(name,primWidth,primHeight,realWidth,realHeight);
		this.row=row;
		this.col=col;
		// The tiles are computed once at construction; calling setTiles later does not recompute
		// tileCoords.
		tileCoords=TextureSplit.split(this);	
	}
	
	public Texture(final String name,int groupKey,float primWidth,float primHeight,float realWidth,float realHeight,int row,int col){
		this(name,primWidth,primHeight,realWidth,realHeight);
		this.row=row;
		this.col=col;
		tileCoords=TextureSplit.split(this);
	}

	public float getSplitWidth(){
		// This is the width of one tile in the same units as the image size; for example, 256
		// across 4 columns gives 64.
		return u2Coord/col;
	}
	public float getSplitHeight(){
		return v2Coord/row;
	}

	public void setTiles(int row,int column){
		this.row=row;
		this.col=column;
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
	}

	/**{@inheritDoc}*/
	public void register(){
		Racing.textureManager.registerTexture(this);
	}	

	/**{@inheritDoc}*/
	public void loadImpl(){
		// This guard relies on the manager setting the loaded flag, since this class never sets it
		// to true on its own.
		if(!this.loaded){
			Racing.textureManager.loadTextureImpl(this);
		}
	}
	
	/**{@inheritDoc}*/
	public void unLoadImpl(){
		if(this.loaded){
			Racing.textureManager.unLoadTextureImpl(this);
		}
	}	
	
	/**{@inheritDoc}*/
	public boolean isLoaded(){
		return this.loaded;
	}	

	/**{@inheritDoc}*/
	public void setLoaded(boolean ifLoaded){
		this.loaded=ifLoaded;
	}	

	/**{@inheritDoc}*/
	public boolean contains(String name){
		// Only matches by exact name, so a null name returns false.
		return this.textureName.equals(name);
	}
	
	/**{@inheritDoc}*/
	public Texture getTexture(String name){
		return this.textureName.equals(name)?this:null;
	}
		
	/**{@inheritDoc}*/	
	public void clear(){
		this.loaded=false;
	}
	
	/**{@inheritDoc}*/	
	public String getName(){
		return this.textureName;
	}
		
	/**{@inheritDoc}*/	
	public int getType(){
		return 0;
	}	
}
