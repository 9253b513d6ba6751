/*
 * Runs one two-player match over a network link. The local Plane is flown with the normal
 * controls, and MpPlane copies the opponent from received messages. Each frame onManagedUpdate
 * sends an unreliable pose snapshot, and sendReliableMessage carries shots and the defeat flag.
 * onMessage applies whatever the peer sent. The match ends with MpGameEndScene when either side
 * runs out of lives, or with MpDisconnectScene through opponentDisconnected; in each case the HUD
 * is detached.
 */
package com.dorrimex.sopwith.multiplayer;

import com.dorrimex.sopwith.BaseActivity;
import com.dorrimex.sopwith.ResourceManager;
import com.dorrimex.sopwith.entity.Bullet;
import com.dorrimex.sopwith.entity.Plane;
import com.dorrimex.sopwith.entity.map.Map;
import com.dorrimex.sopwith.hud.Controls;
import com.dorrimex.sopwith.scene.GameCore;
import com.dorrimex.sopwith.sfxPool;
import com.dorrimex.sopwith.util.pool.BombPool;
import com.dorrimex.sopwith.util.pool.BulletPool;
import com.dorrimex.sopwith.util.pool.ParticlePool;
import com.dorrimex.sopwith.util.pool.SmokeParticlePool;
import com.flurry.android.FlurryAgent;
import com.google.gson.Gson;

import org.andengine.entity.scene.background.Background;
import org.andengine.util.adt.color.Color;

public class MpGameScene extends GameCore {
    Gson gson = new Gson();
    /**
     * Highest message id applied so far. It starts at -1 so that the first unreliable snapshot,
     * with id 0 or higher, passes the staleness check.
     */
    int lastMessageId = -1;
    MpPlane mpPlane;

    public MpGameScene(boolean iamHost) {
        super();
        this.baseActivity = BaseActivity.getInstance();

        baseActivity.hideAd();

        boundCamera = baseActivity.getBoundCamera();
        boundCamera.setBounds(0, 0, 5000, 480);
        boundCamera.setBoundsEnabled(true);
        boundCamera.setCenter(400, 240);

        this.setBackground(new Background(Color.BLACK));

        // set up pools
        bulletPool = new BulletPool(this);
        bombPool = new BombPool(this);
        particlePool = new ParticlePool(this);
        smokeParticlePool = new SmokeParticlePool(this);

        map = ResourceManager.getInstance().loadMap(this, 1001);
        this.attachChild(map);

        // Host and guest start at mirrored ends. With a map start of 200, the host flies from 200
        // and sees its opponent at TERRAIN_WIDTH - 200, and the guest does the reverse. On both
        // screens the guest's plane uses the enemy sprite.
        if (iamHost) {
            plane = new Plane(this, map.getPlaneStart());
            mpPlane = new MpPlane(this, Map.TERRAIN_WIDTH - map.getPlaneStart());
            mpPlane.setMeAsEnemy();
        } else {
            plane = new Plane(this, Map.TERRAIN_WIDTH - map.getPlaneStart(), true);
            plane.setMeAsEnemy();
            mpPlane = new MpPlane(this, map.getPlaneStart());
        }

        this.attachChild(plane);
        this.attachChild(mpPlane);

        controls = new Controls(this);
        controls.setTouchAreaBindingOnActionDownEnabled(true);
        boundCamera.setHUD(controls);

        boundCamera.setChaseEntity(plane);

        plane.initialize();

        controls.initialize();

        FlurryAgent.logEvent("New_Multiplayer_Game");
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        // Position is truncated to whole units, and velocity is sent only as its magnitude. The
        // receiver moves its copy along the rotation at that speed until the next snapshot, which
        // replaces any lost or late one.
        MpDummyPlane ourPlaneToDummy = new MpDummyPlane((int) plane.getX(), (int) plane.getY(), plane.getRotation(),
                plane.getVelocity().length(), plane.isDestroyed(), plane.isRolled());

        MpUpdate mpUpdate = new MpUpdate();
        mpUpdate.mpPlane = ourPlaneToDummy;
        BaseActivity.getInstance().sendMessage(mpUpdate.toJson().getBytes(), false);
    }

    @Override
    public void checkWin() {
        if (score >= 1000) {

        }
    }

    @Override
    public void restartGame() {
        // Lives are checked before they are decremented. With lives at 1, a crash respawns the
        // plane and leaves 0, and the next crash ends the match.
        if (lives <= 0) {
            sfxPool.getInstance().stopAllSounds();
            this.showChildScene(new MpGameEndScene(this, false));
            boundCamera.setHUD(null);

            // Tells the peer that it has won. The message is sent reliably so the result is not
            // dropped.
            sendDefeat();
        } else { // other lives left
            plane.initialize();
            controls.initialize();
            bulletPool.recycleAll();
            bombPool.recycleAll();
            lives -= 1;
        }
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public void setPaused(boolean b) {
    }

    public void sendDefeat() {
        sendReliableMessage(null, true);
    }

    public void sendReliableMessage(MpShot mpShot, boolean defeat) {
        MpUpdate mpUpdate = new MpUpdate();
        mpUpdate.mpShot = mpShot;
        mpUpdate.defeat = defeat;
        BaseActivity.getInstance().sendMessage(mpUpdate.toJson().getBytes(), true);
    }

    public void sendReliableMessage(MpShot mpShot) {
        sendReliableMessage(mpShot, false);
    }

    public void onMessage(String endpointId, byte[] payload, boolean reliable) {
        String str = new String(payload);
        MpUpdate mpUpdate = gson.fromJson(str, MpUpdate.class);

        // Unreliable snapshots can arrive late or out of order: if ids 7 and then 6 arrive, 6 is
        // dropped. Reliable messages are always applied and also overwrite lastMessageId.
        if (!reliable && mpUpdate.id <= lastMessageId) {
            return;
        }

        lastMessageId = mpUpdate.id;

        if (mpUpdate.mpPlane != null) {
            mpPlane.setPosition(mpUpdate.mpPlane.x, mpUpdate.mpPlane.y);
            mpPlane.setRotation(mpUpdate.mpPlane.r);
            mpPlane.speed = mpUpdate.mpPlane.v;
            // The received flip is passed to setRoll inverted, so flip true gives the copy scaleY
            // -1.
            mpPlane.setRoll(!mpUpdate.mpPlane.flip);

            // A hit flag puts the copy into CRASH, which plays the explosion only once. A later
            // snapshot without the flag returns the copy to FLIGHT.
            if (mpUpdate.mpPlane.hit) {
                mpPlane.destroy();
            } else {
                mpPlane.notHit();
            }
        }

        if (mpUpdate.mpShot != null) {
            Bullet firedBullet = getBulletPool().obtainItem();
            // The remote shot is replayed from its position and rotation. Then its velocity
            // components are written into the bullet's x and y fields.
            firedBullet.appear(mpUpdate.mpShot.posX, mpUpdate.mpShot.posY, mpUpdate.mpShot.rot, false);
            firedBullet.x = mpUpdate.mpShot.velX;
            firedBullet.y = mpUpdate.mpShot.velY;
            sfxPool.getInstance().playShot();
        }

        // The peer has lost its last life, so this side shows the victory scene and closes the
        // connection.
        if (mpUpdate.defeat) {
            sfxPool.getInstance().stopAllSounds();
            this.showChildScene(new MpGameEndScene(this, true));
            boundCamera.setHUD(null);
            BaseActivity.getInstance().disconnectConnections();
        }
    }

    public void opponentDisconnected() {
        // The notice is shown only if no child scene is up, so an end-of-game scene that is
        // already showing stays. The connection is closed in both cases.
        if (getChildScene() == null) {
            MpDisconnectScene child = new MpDisconnectScene();

            this.showChildScene(child);
            boundCamera.setHUD(null);
        }

        BaseActivity.getInstance().disconnectConnections();

    }
}
