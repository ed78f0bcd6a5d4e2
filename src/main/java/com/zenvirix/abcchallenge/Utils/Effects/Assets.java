/*
 * Hands out the second "coin_flare" sprite from the effects atlas, using an asset manager stored
 * statically by the constructor, which must run before getsackFlare.
 */
package com.zenvirix.abcchallenge.Utils.Effects;

import CommonClass.HuyAssetManager;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

public class Assets {
	static HuyAssetManager huyAssetManager;

	public Assets(HuyAssetManager huyAssetManager)
	{
		Assets.huyAssetManager = huyAssetManager; 
	}
	
	static TextureAtlas vfxSheet;
	static Sprite sackFlare;
	static Array<Sprite> flares;
	
	public static  Sprite getsackFlare(){
		// Each call re-reads the atlas and builds fresh sprites; index 1 needs at least two
		// "coin_flare" regions.
		vfxSheet = huyAssetManager.GetEfffects();
		flares = vfxSheet.createSprites("coin_flare");
		sackFlare = flares.get(1);
		return sackFlare;
	}
}
