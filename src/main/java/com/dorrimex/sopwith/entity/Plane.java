/*
 * Biplane driven by a state machine: each update ramps engine thrust, moves a separate position
 * vector according to the current State, checks collisions, and only then copies that vector to
 * the entity. The overridden setRotation caches cos and sin of the heading, which flight, firing
 * and smoke read. A crash leads to AFTER_CRASH and a game restart; the AI state follows a fixed
 * path to the start spot and, once LANDED, asks the scene to prepare a take-off.
 */
package com.dorrimex.sopwith.entity;

import com.dorrimex.sopwith.ResourceManager;
import com.dorrimex.sopwith.multiplayer.MpGameScene;
import com.dorrimex.sopwith.multiplayer.MpShot;
import com.dorrimex.sopwith.scene.GameCore;
import com.dorrimex.sopwith.sfxPool;
import com.dorrimex.sopwith.utility.EventTimer;
import com.dorrimex.sopwith.utility.ExplosionPattern;
import com.dorrimex.sopwith.utility.Vector;
import com.dorrimex.sopwith.utility.VectorPath;
import com.dorrimex.sopwith.utility.VectorPathNode;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.color.Color;
import org.andengine.util.debug.Debug;

public class Plane extends Entity implements Damageable {
	public enum State {ON_GROUND, FLIGHT, STALL, CRASH, AFTER_CRASH, AI, LANDED};
	/**
	 * The update picks APPROACH_FROM_LEFT or APPROACH_FROM_RIGHT once from UNDECIDED and keeps it
	 * until AIFlight or StopAIFlight resets it.
	 */
	public enum AIState {ASCEND, DESCEND, STRAIGHT, LANDING, LANDED, APPROACH_FROM_LEFT, 
		APPROACH_FROM_RIGHT, APPROACH_NORMAL, UNDECIDED};	
	private ExplosionPattern explosionPattern;
	private AIState aiState = AIState.UNDECIDED;
	
	private boolean playingAsPurple = false;

	private State state;
	private ResourceManager resourceManager;
	private Sprite sprite;
	private GameCore gameScene;
	private Rectangle hitBox, landedSensor;
	public boolean defaultRoll;
	private boolean stallPositionSide;
	/**
	 * True whenever actual thrust is below MINIMUM_ROTATION_THRUST; while true, rotate ignores
	 * input.
	 */
	boolean warningStall = false;

	private boolean rolled = false, blockedControl = false;
	private int motorLevel = 0, bombCount = 0;
	/**
	 * The countdown fields actually count up from zero and trigger once past their interval; cos
	 * and sin are written only by setRotation.
	 */
	private float rotation = 0, previousVelocityY = 0, previousThrustVelocityY = 0, actualMotorThrust = 0, cos = 0, sin = 0, stallPositionCountDown = 0, fireCountDown = 0, smokeParticleCountDown = 0, afterCrashCountDown = 0;
	private final int START_X;
	private final float startY;
	private EventTimer landingTimer = new EventTimer(0.5f);
	private static final float
		G = -70f,
		BOMB_OFFSET = 30f,
		FIRE_OFFSET = 25f,
		AFTER_CRASH_INTERVAL = 1.4f,
		FIRE_INTERVAL = 0.2f,
		SMOKE_PARTICLE_OFFSET = -10f,
		SMOKE_PARTICLE_INTERVAL = 0.1f,		
		MINIMUM_ROTATION_THRUST = 2.2f;
	private static final int BOMB_MAX_COUNT = 5;
	/**
	 * Indexed by motorLevel; flight speed is thrust times 50, so level 4 gives 5 * 50 = 250,
	 * exactly max_velocity.
	 */
	private static final float[] MOTOR_LEVELS = {0f, 2f, 3f, 4f, 5f};
	/**
	 * position holds the authoritative location; the entity is moved to it only on frames without
	 * a collision.
	 */
	private Vector 
		steering = new Vector(), 
		velocity = new Vector(), 
		position = new Vector();
	
	private float max_velocity = 250f;
	
	private VectorPath landingPath;
	
	public void setMeAsEnemy() {
		this.detachChild(sprite);
		sprite = new Sprite(0, 0, resourceManager.planeEnemyTextureRegion, resourceManager.getVBOM());
		this.attachChild(sprite);		
		playingAsPurple = true;
	}
	
	public boolean isPlayingAsPurple() {
		return playingAsPurple;
	}
	
	public Plane (GameCore gameScene, float x) {
		this(gameScene, x, false);
	}
	
	public Plane(GameCore gameScene, float x, boolean rolledByDefault) {
		defaultRoll = rolledByDefault;
		this.resourceManager = ResourceManager.getInstance();
		this.gameScene = gameScene;
		setColor(Color.WHITE);
		this.sprite = new Sprite(0, 0, resourceManager.planeTextureRegion,
				resourceManager.getVBOM());
		attachChild(sprite);

		// The landed sensor is offset -20 in Y from the hit box so isTouchingGround can report
		// terrain contact apart from a crash collision.
		hitBox = new Rectangle(0, 3, sprite.getWidth(), sprite.getHeight() - 8,
				resourceManager.getVBOM());
		hitBox.setColor(0f, 255f, 0f, 0.5f);
		hitBox.setVisible(false);
		attachChild(hitBox);
		
		landedSensor = new Rectangle(0, -20, sprite.getWidth(), sprite.getHeight() - 20,
				resourceManager.getVBOM());
		landedSensor.setColor(255f, 0f, 0f, 0.5f);
		attachChild(landedSensor);
		landedSensor.setVisible(false);
		
		START_X = (int)x; 
		startY = gameScene.getMap().getYat(START_X) + sprite.getHeight() / 2f;
		
		this.landingPath = new VectorPath();
		
		// Four nodes run from 400 units right and 200 above the start spot down to the start
		// itself; the AI branch targets whichever node GetPathNode returns.
		landingPath.add(new VectorPathNode(new Vector(START_X + 400, startY + 200), 0, 50));
		landingPath.add(new VectorPathNode(new Vector(START_X + 250, startY + 50), 0, 20));
		landingPath.add(new VectorPathNode(new Vector(START_X + 150, startY), 0, 20));
		landingPath.add(new VectorPathNode(new Vector(START_X , startY), 100, 0));	
		initialize();
	}
	
	private boolean detectCollision() {
		if (gameScene.collidesWithTerrainPrecise(hitBox)) {
			return true;
		}
		if (gameScene.collidesWithObjects(hitBox, 5f)) {
			return true;
		}
		return false;
	}
	
	private boolean isTouchingGround() {
		return gameScene.collidesWithTerrainPrecise(landedSensor);
	}
	
	public void initialize() {
		position=new Vector(START_X,startY);
		this.setPosition(START_X, startY);
		this.setRotation(0f);
		motorLevel = 0;
		actualMotorThrust = 0f;
		blockedControl = false;
		state = State.ON_GROUND;
		setWarningStall(true);
		defaultRoll();
		velocity = new Vector();
		previousVelocityY = 0;
		previousThrustVelocityY = 0;
		bombCount = BOMB_MAX_COUNT;
		stallPositionCountDown = 0;
		fireCountDown = 0;
		smokeParticleCountDown = 0;
		afterCrashCountDown = 0;
		landingPath.resetTarget();
	}

	public void steer(float x, float y)
	{
		steering.add(new Vector(x,y));
	}
	
	@Override
	protected void onManagedUpdate(float time) {
		
		updateActualMotorThrust(time);
		// Per-frame gravity change: at 1/60 s this is -70/60, about -1.17.
		float weightAccelerationY = G * time;
		
		switch(state) {
		
		case AI:
			// Seek and arrive: inside n.slowingDistance, speed scales with distance, e.g. 50 units
			// from a node with slowingDistance 100 gives 250 * 0.5 = 125; under 0.1 units the
			// plane counts as LANDED.
			VectorPathNode n = landingPath.GetPathNode(position);
			Vector desired_velocity = n.vector.sub(new Vector(getX(),getY()));
			float distance = desired_velocity.length();
			if(distance < n.slowingDistance)
			{
				desired_velocity = desired_velocity.normalized().scale(max_velocity).scale(distance / n.slowingDistance);
				if(distance < 0.1f)
					state = State.LANDED;
			}
			else
			{			
				desired_velocity = desired_velocity.normalized().scale(max_velocity);
			}
			// Steering is the change from current to desired velocity, capped at max_force per
			// update below.
			steering = desired_velocity.sub(velocity);
			float max_force = 15f;
			switch(aiState)
			{
				case UNDECIDED:
					if(position.x > n.vector.x)
						aiState = AIState.APPROACH_FROM_LEFT;
					else
						aiState = AIState.APPROACH_FROM_RIGHT;
					break;
				case APPROACH_FROM_LEFT:
					// If the desired direction is 90 degrees or more from the current velocity,
					// steering becomes a sideways push along the heading's normal, turning rather
					// than braking.
					if(desired_velocity.dotProduct(velocity) <= 0)
					{
						steering.x = -sin * max_force;
						steering.y = cos * max_force;
					}
					break;
				case APPROACH_FROM_RIGHT:
					if(desired_velocity.dotProduct(velocity) <= 0)
					{
						steering.x = sin * max_force;
						steering.y = -cos * max_force;
					}
					break;
			}
				
			if (sin < 0 && !rolled)
				roll();
			steering = steering.truncate(max_force);
			velocity = velocity.add(steering).truncate(max_velocity);
			position = position.add(velocity.scale(time));
			// Face the velocity: (250, 0) gives atan2(250, 0) - PI/2 = 0 degrees.
			float angle = (float) Math.toDegrees(Math.atan2(velocity.x, velocity.y) - Math.PI/2d);
			this.setRotation(angle);			
			
			break;
		case ON_GROUND:
			// A heading toward negative Y while grounded destroys the plane; otherwise it moves
			// with the FLIGHT code.
			if(sin < 0)
			{
				this.destroy();
				break;
			}			
			// Falls through to FLIGHT
		case FLIGHT:
			if(getY() > 510f) {
				state = State.STALL;
				position.y = 500f;
			} else {
				// Velocity is set directly from heading and thrust, e.g. thrust 3 at rotation 0
				// gives (150, 0).
				velocity.x = cos * actualMotorThrust * 50;
				velocity.y = sin * actualMotorThrust * 50;
				velocity = velocity.truncate(max_velocity);
				position = position.add(velocity.scale(time));
				if (state != State.ON_GROUND && velocity.length() < 0.5f) {
					state = State.STALL;
				}
			}
			break;
		case CRASH:
			velocity.y = previousVelocityY + weightAccelerationY;
			this.setRotation((float) Math.toDegrees(Math.atan2(velocity.x, velocity.y) - Math.PI/2d));  													
			leaveSmokeParticle();
			smokeParticleCountDown += time;
			position = position.add(velocity.truncate(max_velocity).scale(time));
			break;
		case AFTER_CRASH:
			// After 1.4 s the scene restarts; returning skips the collision and position code for
			// this frame.
			if (afterCrashCountDown > AFTER_CRASH_INTERVAL) {
				afterCrashCountDown = 0;
				gameScene.restartGame();
				return;
			}
			afterCrashCountDown += time;
			break;
		case STALL:
			updateStallPosition(time);
			// This displacement is added without scaling by time, so each update drops the plane
			// by G * time, about 1.17 units at 60 frames per second.
			velocity.y = weightAccelerationY;
			velocity.x = 0;
			position = position.add(velocity.truncate(max_velocity));
			// The stall ends only when rotation is strictly between 85 and 95 degrees.
			if (rotation > 85 && rotation < 95) {
				state = State.FLIGHT;
			}
			break;
		case LANDED:
			// Once the 0.5 s timer fires, the scene prepares a take-off and the rest of the update
			// is skipped.
			if(landingTimer.check(time))
			{
				gameScene.prepareForTakeOff();
				return;
			}
		}
		
		// This step's displacement, used only when a crashing plane hits something.
		float sX = velocity.x * time;
		float sY = velocity.y * time;

		// Warning stall
		if(actualMotorThrust < MINIMUM_ROTATION_THRUST)
			setWarningStall(true);
		else
			setWarningStall(false);

		// Ramming an AI plane deals 10 to both; this.damage destroys unless the plane is
		// ON_GROUND.
		AIPlane ap = gameScene.collidesWithAIPlanes(sprite);
		if(ap != null) {
			ap.damage(10f);
			this.damage(10f);
		}	
		
		if (detectCollision()) {
			if(state == State.FLIGHT || state == State.STALL || state == State.AI)
				destroy();
			else if(state == State.CRASH)
			{
				state = State.AFTER_CRASH;
				// The plane ends its fall one step past the hit, moved directly rather than
				// through position.
				this.setPosition(getX() + sX, getY() + sY);
			}
			else if(state == State.ON_GROUND)
			{
				destroy();
			}
		} else {
			// Check for being on the ground
			if (state == State.ON_GROUND && !isTouchingGround()) {
				state = State.FLIGHT;
			}
			setPosition(position.x, position.y);
			previousVelocityY = velocity.y;			
		}
		
		fireCountDown += time;
		super.onManagedUpdate(time);
	}
	
	float lerp(float v0, float v1, float t) {
		  return (1-t)*v0 + t*v1;
	}	
	
	
	/**
	 * Thrust moves toward the level's target at one unit per second with a 0.001 dead band; level
	 * 3 from rest takes about 4 s to reach 4.
	 */
	private void updateActualMotorThrust(float time) {
		if (actualMotorThrust < getMotorThrust() - 0.001) {
			actualMotorThrust += time;
		} else if (actualMotorThrust > getMotorThrust() + 0.001) {
			actualMotorThrust -= time;
		}
	}

	/**
	 * Every 0.5 s a stalled plane flips between 45 degrees unrolled and 135 degrees rolled; roll
	 * does nothing if controls are blocked or the sensor touches ground.
	 */
	private void updateStallPosition(float time) {
		if (stallPositionCountDown > 0.5f) {
			if (stallPositionSide) {
				if (isRolled()) {
					roll();
				}
				setRotation(45f);
			} else {
				if (!isRolled()) {
					roll();
				}
				setRotation(135f);
			}
			stallPositionSide = !stallPositionSide;
			stallPositionCountDown = 0;
		}
		stallPositionCountDown += time;
	}

	private float getMotorThrust() {
		return MOTOR_LEVELS[motorLevel];
	}

	public void setMotorLevel(int level) {
		// Only levels 0 to 4 match MOTOR_LEVELS; others are logged and ignored.
		if (level >= 0 && level <= 4) {
			motorLevel = level;
			sfxPool.getInstance().playEngine(motorLevel);
		} else {
			Debug.w("Plane motor level warning: " + level);
		}
	}

	public void rotate(float rotationDelta) {
		// Input is dropped while blocked or in stall warning; any accepted input ends AI flight,
		// and a rolled plane turns the other way.
		if (!isBlockedControl() && !isWarningStall()) {
			if (state == State.AI)
				StopAIFlight();
			if (rolled) {
				rotationDelta = -rotationDelta;
			}
			setRotation(rotation + rotationDelta);
		}
	}

	@Override
	public void setRotation(float angle) {
		// The remainder keeps the sign: 370 becomes 10 and -30 stays -30. cos and sin use the
		// negated angle, so 90 gives cos 0 and sin -1.
		rotation = angle % 360;
		float radians = (float) Math.toRadians(-rotation);
		cos = (float) Math.cos(radians);
		sin = (float) Math.sin(radians);
		super.setRotation(rotation);
	}

	public void roll() {
		if (!isBlockedControl() && !isTouchingGround()) {
			forceRoll();
		}
	}
	
	public void forceRoll() {
		if(rolled)
			setScaleY(1f);
		else
			setScaleY(-1f);
		rolled = !rolled;
	}

	public void setRoll(boolean roll) {
		if (roll) {
			setScaleY(-1f);
		} else {
			setScaleY(1f);
		}
		rolled = roll;
	}	
	
	public void defaultRoll() {
		if(defaultRoll) { 
			setRotation(180f);
			setScaleY(-1f);
		} else {
			setScaleY(1f);
		}
		rolled = defaultRoll;
	}

	public void fire() {
		if(!isBlockedControl()) {
			// No firing during AI flight and at most once per 0.2 s; the bullet starts 25 units
			// ahead along the heading.
			if(state != State.AI && fireCountDown > FIRE_INTERVAL) {
				Bullet bullet = gameScene.getBulletPool().obtainItem();
				bullet.appear(getX() + cos * FIRE_OFFSET, getY() + sin
						* FIRE_OFFSET, rotation, true);
				fireCountDown = 0;
				sfxPool.getInstance().playShot();
				if(gameScene instanceof MpGameScene) {
					MpShot mpShot = new MpShot(bullet.getX(), bullet.getY(), rotation, bullet.x, bullet.y);
					((MpGameScene)gameScene).sendReliableMessage(mpShot);
				}
			}
		}		
	}

	public void dropBomb() {
		if(bombCount != 0 && !blockedControl) {
			// The perpendicular side depends on roll, so a level plane, rotation 0 unrolled or 180
			// rolled, releases the bomb 30 units toward negative Y; the bomb inherits the plane's
			// velocity.
			if(bombCount > 0 && state != State.ON_GROUND) { 			
				Bomb bomb = gameScene.getBombPool().obtainItem();
				float radians;
				if (rolled) {
					radians = (float) Math.toRadians(-rotation + 90);
				} else {
					radians = (float) Math.toRadians(-rotation - 90);
				}
				float bombOffsetX = (float) Math.cos(radians) * BOMB_OFFSET;
				float bombOffsetY = (float) Math.sin(radians) * BOMB_OFFSET;	
				bomb.appear(getX() + bombOffsetX, getY() + bombOffsetY, velocity.x, velocity.y, rotation);
					
				bombCount--;
			}		
		}
	}
	
	public void leaveSmokeParticle() {
		// Called on each CRASH update; a particle appears 10 units behind along the heading every
		// 0.1 s.
		if (smokeParticleCountDown > SMOKE_PARTICLE_INTERVAL) {
			SmokeParticle smokeParticle = gameScene.getSmokeParticlePool().obtainItem();
			smokeParticle.appear(getX() + cos * SMOKE_PARTICLE_OFFSET, getY()
					+ sin * SMOKE_PARTICLE_OFFSET, rotation);
			smokeParticleCountDown = 0f;
		}
	}

	@Override
	public void destroy() {
		// Only the first destroy counts: it blocks controls, starts the crash, adds -50 to the
		// score and swaps the engine sound for an explosion.
		if(state == State.CRASH || state == State.AFTER_CRASH)
			return;
		setBlockedControl(true);		
		state = State.CRASH;
		gameScene.addAbsoluteScorePoints(this.getScorePoints());
		sfxPool.getInstance().stopEngine();
		sfxPool.getInstance().playPlaneExplosion();
	}
	
	@Override
	public void damage(float hit) {
		if(state != State.ON_GROUND)
			destroy();
	}

	@Override
	public float getStrength() {
		return 1f;
	}

	@Override
	public int getScorePoints() {
		return -50;
	}	
	
	public boolean isBlockedControl() {
		return blockedControl;
	}

	public void setBlockedControl(boolean blockedControl) {
		this.blockedControl = blockedControl;
	}

	public Entity getHitBox() {
		return hitBox;
	}

	public Sprite getSprite() {
		return sprite;
	}

	public int getBombCount() {
		return bombCount;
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

	public void AIFlight() {
		if(State.FLIGHT == state)
		{
			state = State.AI;
			aiState = AIState.UNDECIDED;
		}
	}
	
	public void StopAIFlight() {
		// Forces FLIGHT from any state and restarts the landing path, so the next AIFlight begins
		// from UNDECIDED.
		state = State.FLIGHT;
		aiState = AIState.UNDECIDED;
		landingPath.resetTarget();
	}
	
	public void setWarningStall(boolean warningStall) {
		this.warningStall = warningStall;
	}
	
	public Vector getPosition()
	{
		return position;
	}
	
	public Vector getVelocity()
	{
		return velocity;
	}
	
	public boolean isWarningStall() {
		return warningStall; 
	}
	
	public boolean showWarningStall() {
		return isWarningStall() && !this.isOnGround();
	}
	
}
