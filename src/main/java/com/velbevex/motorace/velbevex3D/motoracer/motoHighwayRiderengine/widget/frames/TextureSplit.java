package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.widget.frames;

import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core.texture.Texture;

/**
 * Cuts a texture's used window into its row x col tiles.
 */
public class TextureSplit {

	/**
	 * @return u1, v1, u2, v2 of each tile within the window 0..u2, 0..v2, row by row
	 */
	public static float[] split(Texture texture) {
		float[] tiles = new float[texture.row * texture.col * 4];
		// e.g. u2 = 1, v2 = 0.5, row 2, col 4 give tiles 0.25 by 0.25; the first is 0, 0, 0.25,
		// 0.25.
		float tileU = texture.u2 / texture.col, tileV = texture.v2 / texture.row;
		for (int r = 0; r < texture.row; r++) {
			for (int c = 0; c < texture.col; c++) {
				// Four floats per tile, row by row.
				int i = (r * texture.col + c) * 4;
				tiles[i] = c * tileU;
				tiles[i + 1] = r * tileV;
				tiles[i + 2] = (c + 1) * tileU;
				tiles[i + 3] = (r + 1) * tileV;
			}
		}
		return tiles;
	}
}
