/*
 * Lets the player host or look for a local-network game. Create starts advertising, Search starts
 * discovery, and stop closes any connection and resets the screen. The three buttons work as a
 * small state machine: starting one mode disables the other and enables stop, and stop enables
 * both modes again.
 */
package com.dorrimex.sopwith.multiplayer;

import com.dorrimex.sopwith.BaseActivity;
import com.dorrimex.sopwith.ResourceManager;
import com.dorrimex.sopwith.hud.TextButton;
import com.dorrimex.sopwith.scene.DelayedMenuScene;

import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.adt.align.HorizontalAlign;

public class MultiplayerMenuScene extends DelayedMenuScene {

    public MultiplayerMenuScene() {

        Text mpText = new Text(420, 370, ResourceManager.getInstance().font, "MULTI-PLAYER", 100,
                new TextOptions(HorizontalAlign.CENTER), ResourceManager.getInstance().getVBOM());
        this.attachChild(mpText);

        Text desc = new Text(420, 320, ResourceManager.getInstance().font,
                "create or find a game on your \n local network using Wi-Fi", 500,
                new TextOptions(HorizontalAlign.CENTER), ResourceManager.getInstance().getVBOM());
        desc.setScale(0.7f);
        this.attachChild(desc);

        // Starts empty and shows which mode is running. It has room for 512 characters.
        final Text statusMessage = new Text(420, 130, ResourceManager.getInstance().font, "", 512,
                new TextOptions(HorizontalAlign.CENTER), ResourceManager.getInstance().getVBOM());
        statusMessage.setScale(0.65f);
        this.attachChild(statusMessage);

        final TextButton createGame = new TextButton(200, 230, 300, 100, "Create", ResourceManager.getInstance()
                .getVBOM());
        this.attachChild(createGame);

        final TextButton searchGame = new TextButton(600, 230, 300, 100, "Search", ResourceManager.getInstance()
                .getVBOM());
        this.attachChild(searchGame);

        final TextButton stop = new TextButton(400, 50, 200, 80, "stop", ResourceManager.getInstance().getVBOM());
        this.attachChild(stop);
        stop.setScale(0.9f);
        // stop starts disabled, because no mode has been started yet.
        stop.setEnable(false);

        this.registerTouchArea(createGame);
        this.registerTouchArea(searchGame);
        this.registerTouchArea(stop);

        createGame.setOnClickListener(new TextButton.OnClickListener() {
            @Override
            public void onClick(TextButton pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                BaseActivity.getInstance().startAdvertising();
                statusMessage.setText("waiting for other player");
                // Search stays disabled while advertising, so both modes can't be started together
                // from this screen. Only stop enables it again.
                searchGame.setEnable(false);
                stop.setEnable(true);
            }
        });
        searchGame.setOnClickListener(new TextButton.OnClickListener() {
            @Override
            public void onClick(TextButton pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                BaseActivity.getInstance().startDiscovery();
                statusMessage.setText("searching for games on local network");
                // Mirror of Create: while discovering, Create stays disabled until stop is
                // pressed.
                createGame.setEnable(false);
                stop.setEnable(true);
            }
        });

        stop.setOnClickListener(new TextButton.OnClickListener() {
            @Override
            public void onClick(TextButton pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Closes connections with the same call the game uses when a match ends. It then
                // puts the screen back in its first state: status blank, both modes enabled, stop
                // disabled.
                BaseActivity.getInstance().disconnectConnections();
                statusMessage.setText("");
                createGame.setEnable(true);
                searchGame.setEnable(true);
                stop.setEnable(false);
            }
        });
    }
}
