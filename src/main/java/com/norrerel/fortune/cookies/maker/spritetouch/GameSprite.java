/*
 * A static sprite with the same touch routing as its animated counterpart. Down, up and move
 * events on its area go to the assigned SpriteClickHandler along with the string key set through
 * updateCurrentObject, and a move also passes this sprite so the handler can reposition it. Other
 * touch actions reach no handler call.
 */
package com.norrerel.fortune.cookies.maker.spritetouch;

import com.norrerel.fortune.cookies.maker.MainActivity;
import com.norrerel.fortune.cookies.maker.interfaces.SpriteClickHandler;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameSprite extends Sprite {
	private String currentObject;
	
	MainActivity activity = MainActivity.getInstance();
	private SpriteClickHandler clickHandler;


	public GameSprite(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pSpriteVertexBufferObject);
	}

	public GameSprite(float pX, float pY, TextureRegion pTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {

		if (event.isActionDown()	) {
			getClickHandler().identifyClickButton( event,getCurrentObject());
		}
		else if(event.isActionUp()){
			
			getClickHandler().stopDesireFunction(getCurrentObject());
		}
		else if(event.isActionMove()){
			getClickHandler().moveParticularSprite(event,this,getCurrentObject());
			
		}
		// Every touch is reported as handled, including actions that match none of the branches
		// above.
		return true;
	}

	public void updateCurrentObject(String string) {
		setCurrentObject(string);
		
	}

	public String getCurrentObject() {
		return currentObject;
	}

	/**
	 * Kept private so the key changes only through updateCurrentObject.
	 */
	private void setCurrentObject(String currentObject) {
		this. currentObject =  currentObject;
		
	}
	
	public SpriteClickHandler getClickHandler() {
		return clickHandler;
	}

	public void setClickHandler(SpriteClickHandler clickHandler) {
		this.clickHandler = clickHandler;
	}


}
