/*
 * Tells the player that no Wi-Fi was detected and offers two buttons that open the system wireless
 * or Wi-Fi settings screens. After either screen is launched, the scene switches to the
 * multiplayer menu, so the player lands there on return. If the launch fails, the description text
 * is replaced with an error message and the scene stays.
 */
package com.dorrimex.sopwith.multiplayer;

import android.content.Intent;

import com.dorrimex.sopwith.BaseActivity;
import com.dorrimex.sopwith.ResourceManager;
import com.dorrimex.sopwith.hud.TextButton;
import com.dorrimex.sopwith.scene.DelayedMenuScene;

import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.adt.align.HorizontalAlign;

public class NoWifiScene extends DelayedMenuScene {

    public NoWifiScene() {

        Text mpText = new Text(420, 370, ResourceManager.getInstance().font, "NO Wi-Fi CONNECTION DETECTED", 100,
                new TextOptions(HorizontalAlign.CENTER), ResourceManager.getInstance().getVBOM());
        this.attachChild(mpText);

        final Text desc = new Text(420, 320, ResourceManager.getInstance().font,
                "you might want to try creating a Wi-Fi hotspot", 500,
                new TextOptions(HorizontalAlign.CENTER), ResourceManager.getInstance().getVBOM());
        desc.setScale(0.65f);
        this.attachChild(desc);

        final Text statusMessage = new Text(420, 130, ResourceManager.getInstance().font, "", 512,
                new TextOptions(HorizontalAlign.CENTER), ResourceManager.getInstance().getVBOM());
        statusMessage.setScale(0.65f);
        this.attachChild(statusMessage);

        TextButton wireless = new TextButton(420, 220, 500, 160, "Open wireless \n settings", ResourceManager.getInstance()
                .getVBOM());
        this.attachChild(wireless);

        this.registerTouchArea(wireless);

        wireless.setOnClickListener(new TextButton.OnClickListener() {
            @Override
            public void onClick(TextButton pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                try {
                    // startActivity is the first call in the try block. If no settings screen can
                    // be opened, the scene switch below is skipped and the player stays here to
                    // see the message.
                    BaseActivity.getInstance().startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
                    BaseActivity.getInstance().setCurrentScene(new MultiplayerMenuScene());
                } catch (Exception e) {
                    // Any exception is caught here, including the one Android throws when no
                    // activity handles the intent.
                    desc.setText("It did not work. Sorry :( ");
                }
            }
        });


        TextButton wifiSettings = new TextButton(420, 80, 500, 160, "Open Wi-Fi \n networks", ResourceManager.getInstance()
                .getVBOM());
        this.attachChild(wifiSettings);

        this.registerTouchArea(wifiSettings);

        wifiSettings.setOnClickListener(new TextButton.OnClickListener() {
            @Override
            public void onClick(TextButton pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                try {
                    // Works like the wireless button, but opens the list of Wi-Fi networks.
                    BaseActivity.getInstance().startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                    BaseActivity.getInstance().setCurrentScene(new MultiplayerMenuScene());
                } catch (Exception e) {
                    desc.setText("It did not work. Sorry :( ");
                }
            }
        });
    }
}
