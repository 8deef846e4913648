/*
 * A tiled, animatable sprite that forwards its touch events to a shared SpriteClickHandler,
 * tagging each one with the string key set through updateCurrentObject. A press goes to
 * identifyClickButton, a release to stopDesireFunction, and a drag to moveParticularSprite, which
 * also receives the sprite itself. The handler and key should be set before the sprite can be
 * touched, and a deleted flag is kept only for callers to read.
 */
package com.norrerel.fortune.cookies.maker.spritetouch;

import com.norrerel.fortune.cookies.maker.interfaces.SpriteClickHandler;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameAnimatedSprite extends AnimatedSprite {
	private String currentObject;
	private SpriteClickHandler clickHandler;
	private boolean isDeleted;

	public GameAnimatedSprite(float pX, float pY, float pWidth,
			float pHeight, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion,
				vertexBufferObjectManager);
	}

	public GameAnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, vertexBufferObjectManager);
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
		if (event.isActionDown()	) {

			getClickHandler().identifyClickButton(event, getCurrentObject());
		}
		else if(event.isActionUp()){
			getClickHandler().stopDesireFunction(getCurrentObject());
		}
		else if(event.isActionMove()){
			getClickHandler().moveParticularSprite(event,this,getCurrentObject());
			
		}
		// Returning true consumes every touch on this sprite, whatever its action, so the event
		// counts as handled here.
		return true;
	}

	/**
	 * The key passed here is what the handler receives with each later touch on this sprite.
	 */
	public void updateCurrentObject(String string) {
		setCurrentObject(string);
		
	}

	public String getCurrentObject() {
		return currentObject;
	}

	private void setCurrentObject(String currentObject) {
		this. currentObject =  currentObject;
		
	}
	
	
	public SpriteClickHandler getClickHandler() {
		return clickHandler;
	}

	public void setClickHandler(SpriteClickHandler clickHandler) {
		this.clickHandler = clickHandler;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}
}
