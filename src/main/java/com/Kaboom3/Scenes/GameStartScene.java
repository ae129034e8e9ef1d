package com.Kaboom3.Scenes;

import org.cocos2d.layers.CCLayer;

/**
 * The start scene's layer, added by MainActivity to the first scene it runs.
 */
public class GameStartScene extends CCLayer {
}
