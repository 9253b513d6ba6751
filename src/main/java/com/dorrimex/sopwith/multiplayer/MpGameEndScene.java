/*
 * Shows the result of a multiplayer match, "Victory!" or "Defeat", with an ok button that goes
 * back to the multiplayer menu. MpGameScene shows it as a child in two cases: with won false when
 * the local player runs out of lives, and with won true when the peer reports its defeat.
 */
package com.dorrimex.sopwith.multiplayer;

import com.dorrimex.sopwith.BaseActivity;
import com.dorrimex.sopwith.ResourceManager;
import com.dorrimex.sopwith.hud.TextButton;
import com.dorrimex.sopwith.scene.AlfaBackgroundScene;

import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.adt.align.HorizontalAlign;

public class MpGameEndScene extends AlfaBackgroundScene {
    public MpGameEndScene(final MpGameScene mpGame, boolean won) {
        super();

        String resultText = won ? "Victory!" : "Defeat";

        Text titleText = new Text(400, 350, ResourceManager.getInstance().font, resultText, 100, new TextOptions(HorizontalAlign.CENTER), ResourceManager.getInstance().getVBOM());
        this.attachChild(titleText);

        TextButton restartButton = new TextButton(400, 80, 150, 90, "ok", ResourceManager.getInstance().getVBOM());
        restartButton.setOnClickListener(new TextButton.OnClickListener() {
            @Override
            public void onClick(TextButton pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Returns to the multiplayer menu, where a new match can be created or searched
                // for.
                BaseActivity.getInstance().setCurrentScene(new MultiplayerMenuScene());
            }
        });
        this.attachChild(restartButton);
        this.registerTouchArea(restartButton);
    }
}
