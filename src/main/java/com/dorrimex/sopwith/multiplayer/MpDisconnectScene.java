/*
 * Shows an "Opponent Disconnected" notice with one Menu button that goes back to the start menu.
 * MpGameScene shows it as a child scene when the peer drops, and the button replaces the whole
 * current scene instead of closing only this child.
 */
package com.dorrimex.sopwith.multiplayer;

import com.dorrimex.sopwith.BaseActivity;
import com.dorrimex.sopwith.ResourceManager;
import com.dorrimex.sopwith.hud.TextButton;
import com.dorrimex.sopwith.scene.AlfaBackgroundScene;
import com.dorrimex.sopwith.scene.StartMenuScene;

import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.adt.align.HorizontalAlign;

public class MpDisconnectScene extends AlfaBackgroundScene {
    public MpDisconnectScene() {
        super();

        Text titleText = new Text(400, 350, ResourceManager.getInstance().font, "Opponent Disconnected", 100, new TextOptions(HorizontalAlign.CENTER), ResourceManager.getInstance().getVBOM());
        attachChild(titleText);

        TextButton menuButton = new TextButton(400, 80, 200, 90, "Menu", ResourceManager.getInstance().getVBOM());
        menuButton.setOnClickListener(new TextButton.OnClickListener() {
            @Override
            public void onClick(TextButton pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // This goes to a new start menu, not to the multiplayer menu that the end-of-game
                // scene returns to.
                BaseActivity.getInstance().setCurrentScene(new StartMenuScene());
            }
        });
        this.attachChild(menuButton);
        this.registerTouchArea(menuButton);
    }
}
