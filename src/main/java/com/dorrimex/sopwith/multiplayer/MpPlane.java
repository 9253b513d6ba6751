/*
 * Draws the opponent's plane and moves it between network snapshots by dead reckoning. Each frame
 * it advances along its heading at speed, unless its hit box touches terrain or objects.
 * MpGameScene sets position, rotation, speed and roll from each snapshot and calls destroy or
 * notHit, so state mainly tracks crashed versus flying. setRotation caches the cosine and sine
 * that both movement and smoke placement read. While destroyed, the plane leaves a trail of smoke
 * particles.
 */
package com.dorrimex.sopwith.multiplayer;

import com.dorrimex.sopwith.ResourceManager;
import com.dorrimex.sopwith.entity.Damageable;
import com.dorrimex.sopwith.entity.SmokeParticle;
import com.dorrimex.sopwith.scene.GameCore;
import com.dorrimex.sopwith.sfxPool;
import com.dorrimex.sopwith.utility.Vector;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.color.Color;

public class MpPlane extends Entity implements Damageable {

    public float speed;

    // sprite
    private Sprite sprite;
    /**
     * Hidden collision box, offset 3 in y and 8 units shorter than the sprite. The scene's terrain
     * and object collision checks test this box.
     */
    private Rectangle hitBox;

    // resource
    private ResourceManager resourceManager;

    // game scene
    private GameCore gameScene;

    // rotation
    private float cos = 0;
    private float sin = 0;
    private float rotation = 0;
    boolean rolled = false;

    // states
    private State state;

    public enum State {
        ON_GROUND,
        FLIGHT,
        STALL,
        CRASH,
        AFTER_CRASH,
        AI,
        LANDED
    }

    private Vector velocity = new Vector();

    private Vector position = new Vector();

    private boolean playingAsPurple = false;

    // smoke particle system
    private float smokeParticleCountDown = 0;

    private static final float SMOKE_PARTICLE_INTERVAL = 0.1f;

    private static final float SMOKE_PARTICLE_OFFSET = - 10.0f;

    public MpPlane(GameCore gameScene, float xStart) {
        resourceManager = ResourceManager.getInstance();

        this.gameScene = gameScene;

        setColor(Color.WHITE);

        sprite = new Sprite(0, 0, resourceManager.planeTextureRegion, resourceManager.getVBOM());
        attachChild(sprite);

        hitBox = new Rectangle(0, 3, sprite.getWidth(), sprite.getHeight() - 8, resourceManager.getVBOM());
        hitBox.setColor(0, 255, 0, 0.5f);
        hitBox.setVisible(false);
        this.attachChild(hitBox);

        // set position to ground start
        this.setPosition(xStart, gameScene.getMap().getYat((int) xStart));

        initialize();
    }

    /**
     * set me as enemy, replaces the sprite with
     * the purple enemy plane
     */
    public void setMeAsEnemy() {
        // The old sprite is detached before the enemy sprite is attached, so only one of them is
        // drawn.
        detachChild(sprite);

        sprite = new Sprite(0, 0, resourceManager.planeEnemyTextureRegion, resourceManager.getVBOM());
        attachChild(sprite);

        playingAsPurple = true;
    }

    /**
     * test if hitbox collides with terrain or objects
     *
     * @return true if collides
     */
    private boolean detectCollision() {
        return gameScene.collidesWithTerrainPrecise(hitBox)
                || gameScene.collidesWithObjects(hitBox, 5);
    }

    /**
     * initialize to ON_GROUND state
     */
    public void initialize() {
        this.setRotation(0);
        state = State.ON_GROUND;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // The countdown grows only while the plane is destroyed and is reset after each particle.
        // So smoke appears at most about once every 0.1 s of crash time.
        if (isDestroyed()) {
            leaveSmokeParticle();
            smokeParticleCountDown += pSecondsElapsed;
        }

        // With rotation 0 and speed 100, cos is 1 and sin is 0, so a 0.02 s frame moves the plane
        // 2 units in x. Movement stops while the hit box collides.
        if (!detectCollision()) {
            Vector p = new Vector(this.getX(), this.getY());
            p = p.add(new Vector(cos * speed * pSecondsElapsed,
                    sin * speed * pSecondsElapsed));
            this.setPosition(p.x, p.y);
        }

        super.onManagedUpdate(pSecondsElapsed);
    }

    @Override
    public void setRotation(float angle) {
        // Java's % keeps the sign, so 370 becomes 10 and -30 stays -30. The angle is negated
        // before conversion, so rotation 90 gives cos 0 and sin -1, and the plane moves toward
        // lower y.
        rotation = angle % 360;
        float radian = (float) Math.toRadians(-rotation);
        cos = (float) Math.cos(radian);
        sin = (float) Math.sin(radian);
        super.setRotation(rotation);
    }

    // linear interpolation
    float lerp(float v0, float v1, float t) {
        return (1 - t) * v0 + t * v1;
    }

    /**
     * make the plane rolled or unrolled
     *
     * @param roll true for rolled
     */
    public void setRoll(boolean roll) {
        if (roll) {
            // true gives scaleY 1 and false gives -1. This flips the whole entity vertically,
            // sprite and hit box together.
            this.setScaleY(1);
        } else {
            this.setScaleY(-1);
        }
        rolled = roll;
    }

    /**
     * emits a smoke particle at current position
     * used to draw smoke after hit
     */
    public void leaveSmokeParticle() {
        if (smokeParticleCountDown > SMOKE_PARTICLE_INTERVAL) {
            SmokeParticle smokeParticle = gameScene.getSmokeParticlePool().obtainItem();
            // The particle is placed 10 units behind the nose along the heading; at rotation 0 it
            // sits at x - 10.
            smokeParticle.appear(this.getX() + cos * SMOKE_PARTICLE_OFFSET, this.getY() + sin * SMOKE_PARTICLE_OFFSET, rotation);
            smokeParticleCountDown = 0;
        }
    }

    public void notHit() {
        // This also clears a crash: a snapshot without the hit flag takes the copy from CRASH back
        // to FLIGHT.
        state = State.FLIGHT;
    }

    @Override
    public void destroy() {
        // if plane not crashing then crash
        if (state != State.CRASH && state != State.AFTER_CRASH) {
            // set state
            state = State.CRASH;
            // stop engine
            sfxPool.getInstance().stopEngine();
            // play plane explosion
            sfxPool.getInstance().playPlaneExplosion();
        }
    }

    @Override
    public void damage(float hit) {
        // plane is destroyed if it is not on the ground
        if (state != State.ON_GROUND) {
            destroy();
        }
    }

    @Override
    public float getStrength() {
        return 1;
    }

    @Override
    public int getScorePoints() {
        return -50;
    }

    public Entity getHitBox() {
        return hitBox;
    }

    public Sprite getSprite() {
        return sprite;
    }

    public boolean isRolled() {
        return rolled;
    }

    public boolean isOnGround() {
        return state == State.ON_GROUND;
    }

    @Override
    public boolean isDestroyed() {
        return state == State.CRASH || state == State.AFTER_CRASH;
    }

    /**
     * Builds a new Vector from the entity's current coordinates on each call.
     */
    public Vector getPosition() { return new Vector(this.getX(),this.getY()); }

}
