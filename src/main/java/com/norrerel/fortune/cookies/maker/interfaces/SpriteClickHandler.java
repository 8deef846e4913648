package com.norrerel.fortune.cookies.maker.interfaces;

import com.norrerel.fortune.cookies.maker.spritetouch.GameAnimatedSprite;
import com.norrerel.fortune.cookies.maker.spritetouch.GameSprite;

import org.andengine.input.touch.TouchEvent;

/**
 * Receives the touches of GameSprite and GameAnimatedSprite together with the tag of the sprite
 * touched: down goes to identifyClickButton, move to moveParticularSprite and up to
 * stopDesireFunction.
 */
public interface SpriteClickHandler {

	public void identifyClickButton(TouchEvent pSceneTouchEvent, String identity);

	public void moveParticularSprite(TouchEvent pSceneTouchEvent, GameSprite gameSpriteInstance, String identity);

	public void moveParticularSprite(TouchEvent pSceneTouchEvent, GameAnimatedSprite gameSpriteInstance, String identity);

	public void stopDesireFunction(String identity);
}
