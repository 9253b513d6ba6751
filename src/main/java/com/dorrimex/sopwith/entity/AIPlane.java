/*
 * Flies a computer-controlled enemy plane as a scene entity. Each frame, onManagedUpdate ramps the
 * motor thrust and tests two circles, one above and one below the plane, against terrain and
 * objects. It then moves the plane according to a State value. In AI state the plane steers along
 * a cyclic path of nodes given to setPath. Within PURSUIT_DISTANCE of the player's plane it
 * switches to AI_PURSUIT, steering toward a point near the player and firing in timed bursts.
 * FLIGHT, STALL and CRASH move it by thrust, by a fixed sink or by accumulated gravity.
 * setRotation caches the cos and sin that movement, firing and smoke placement all read. destroy
 * moves the plane into CRASH once and awards score points.
 */
package com.dorrimex.sopwith.entity;

import com.dorrimex.sopwith.BaseActivity;
import com.dorrimex.sopwith.ResourceManager;
import com.dorrimex.sopwith.scene.GameCore;
import com.dorrimex.sopwith.sfxPool;
import com.dorrimex.sopwith.utility.ExplosionPattern;
import com.dorrimex.sopwith.utility.Vector;
import com.dorrimex.sopwith.utility.VectorPath;
import com.dorrimex.sopwith.utility.VectorPathNode;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.LineLoop;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.color.Color;
import org.andengine.util.debug.Debug;

public class AIPlane extends Entity implements Damageable {

	private static final float G = -70f; // gravitational acceleration
	private static final float MINIMUM_ROTATION_THRUST = 2.0f;
	private static final float SMOKE_PARTICLE_OFFSET = -10.0f;
	private static final float SMOKE_PARTICLE_INTERVAL = 0.1f;
	private static final float FIRE_OFFSET = 25.0f;
	private static final float FIRE_INTERVAL = 0.5f;
	/**
	 * Thrust per motor level, indexed by motorLevel; setMotorLevel accepts only 0 to 4, matching
	 * these five entries. actualMotorThrust ramps toward the selected entry instead of jumping to
	 * it.
	 */
	private static final float[] MOTOR_LEVELS = { 0.0f, 2.0f, 3.0f, 4.0f,
			5.0f };

	private AIState aiState = AIState.UNDECIDED;
	private State state;

	private Vector steering = new Vector();
	private Vector velocity = new Vector();
	private Vector position = new Vector();
	/**
	 * max_velocity caps speed in every moving state. minVelocity is the speed floor in pursuit and
	 * the lower bound on the distance used for slowing near a path node.
	 */
	private float max_velocity = 220;
	private float minVelocity = 180;
	private float PURSUIT_DISTANCE = 500;
	
	// status
	private boolean rolled = false;

	private int motorLevel = 0;
	private int bombCount = 0;
	private float rotation = 0.0f;

	// flight
	private float previousVelocityY = 0.0f;
	private float actualMotorThrust = 0.0f;
	private float cos = 0.0f;
	private float sin = 0.0f;

	// countdowns
	private float stallPositionCountDown = 0.0f;
	private float fireCountDown = 0.0f;
	private float smokeParticleCountDown = 0.0f;
	private float afterCrashCountDown = 0.0f;

	private boolean stallPositionSide;

	// entities
	private Rectangle hitBox;
	private Rectangle hitBoxTop;
	private Rectangle hitBoxBot;
	private Sprite sprite;

	private ResourceManager resourceManager = ResourceManager.getInstance();
	private GameCore gameScene;
	private Rectangle debugSteerX;
	private Rectangle debugSteerY;

	private Sprite enemyIndicator;
	
	private VectorPath landingPath;
	private ExplosionPattern explosionPattern;

	public AIPlane(final GameCore gameScene, boolean enemy) {
		super();
		this.gameScene = gameScene;
		this.setColor(Color.WHITE);
		
		// Must run before the sprite is attached and before the hit box is sized from it below.
		setMeAsEnemy();
		
		attachChild(this.sprite);
		enemyIndicator = new Sprite(0,0,resourceManager.arrowPixelTexture,resourceManager.getVBOM());
		gameScene.attachChild(enemyIndicator);
		enemyIndicator.setColor(1f,0.2f,0.2f);
		enemyIndicator.setOffsetCenterY(10);
		enemyIndicator.setScale(5);
		
		landingPath = new VectorPath();


		// add empty hit box, updated during the game
		this.hitBox = new Rectangle(0, 3, sprite.getWidth(), sprite.getHeight() - 8, resourceManager.getVBOM());
		this.hitBox.setColor(0, 255, 0, 0.5f);
		this.hitBox.setVisible(false);
		// The hit box sits 3 units up and is 8 units shorter than the sprite; detectCollision
		// tests only this rectangle.
		this.attachChild(this.hitBox);
		
		// Created with zero size here; onManagedUpdate places these two rectangles at ±75, sizes
		// them 150 and tints them to show the two probe circles.
		hitBoxBot = new Rectangle(0,0,0,0, resourceManager.getVBOM());
		hitBoxBot.setColor(0,255,0,0.5f);
		hitBoxBot.setVisible(false);
		attachChild(hitBoxBot);
		
		
		hitBoxTop = new Rectangle(0,0,0,0, resourceManager.getVBOM());
		hitBoxTop.setColor(0,255,0,0.5f);
		hitBoxTop.setVisible(false);
		attachChild(hitBoxTop);

		this.initialize();
	}
	
	public void setMeAsEnemy(){
		sprite = new Sprite(0.0f, 0.0f, resourceManager.planeEnemyTextureRegion, resourceManager.getVBOM());
	}

	private boolean detectCollision() {
		if (this.gameScene.collidesWithTerrainPrecise(hitBox)) {
			return true;
		}
		if (this.gameScene.collidesWithObjects(hitBox, 5.0f)) {
			return true;
		}
		return false;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void initialize() {
		// Sets motor level 2, whose thrust of 3.0 is reached gradually because actualMotorThrust
		// restarts at 0. Unrolls the plane, gives it a forward velocity of max_velocity / 10 (22
		// units), takes the current position and clears the countdowns and the path target.
		this.setRotation(0);
		this.motorLevel = 2;
		this.actualMotorThrust = 0.0f;

		if (this.isRolled()) {
			this.roll();
		}

		this.velocity = Vector.FORWARD.scale(max_velocity / 10);
		this.previousVelocityY = 0;

		this.position = new Vector(this.getX(), this.getY());
		this.state = State.ON_GROUND;	

		this.stallPositionCountDown = 0.0f;
		this.fireCountDown = 0.0f;
		this.smokeParticleCountDown = 0.0f;
		this.afterCrashCountDown = 0.0f;
		
		this.landingPath.resetTarget();
		
		// AIFlight switches only from FLIGHT, and state is ON_GROUND here, so the assignment on
		// the next line is what puts the plane into AI.
		AIFlight();
    	state = State.AI;
		
	}

	public void steer(float steerAmountX, float steerAmountY) {
		steering.add(new Vector(steerAmountX, steerAmountY));
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		// Runs before the state switch so that FLIGHT uses this frame's thrust.
		this.updateActualMotorThrust(pSecondsElapsed);

		position = new Vector(getX(), getY());
		// At 60 frames per second this gives about -1.17. STALL uses it directly as a per-frame
		// drop, while CRASH adds it to the previous vertical velocity.
		float weightAccelerationY = G * pSecondsElapsed;
		
		// --------------------debug stuff for collision--------------------
		hitBoxTop.setPosition(0, 75);
		hitBoxBot.setPosition(0, -75);		
		
		//Vectors resembling the up and down vectors relative to the plane model, rather than world
		Vector UP = new Vector(-sin,cos);
		Vector DOWN = UP.scale(-1.0f);

		// Probe centres 75 local units above and below the origin. They are converted through the
		// entity's transform, so they follow both rotation and the scaleY flip of a roll.
		Vector collisionTopVector = new Vector(convertLocalCoordinatesToParentCoordinates(0, 75));
		Vector collisionBotVector = new Vector(convertLocalCoordinatesToParentCoordinates(0, -75));		
		
		boolean topCollision = false;
		boolean botCollision = false;
		// collisionCircle returns 1 for terrain and 2 for objects; only hit or no hit matters
		// here.
		if(collisionCircle(collisionTopVector,75)!=0.0f){
			topCollision=true;
		}
		if(collisionCircle(collisionBotVector,75)!=0.0f){
			botCollision=true;
		}
		
		hitBoxTop.setSize(150, 150);
		hitBoxBot.setSize(150, 150);
		hitBoxBot.setColor(0,0,0.3f);
		hitBoxTop.setColor(0,0,0.3f);		
		
		
		
		if(botCollision){
			hitBoxBot.setColor(0.5f,0,0.3f);
		}
		if(topCollision){
			hitBoxTop.setColor(0.5f,0,0.3f);
		}
		// --------------------end debug stuff for collision--------------------
		
		if (this.gameScene.getPlane().getPosition().distance(this.position) <= PURSUIT_DISTANCE && state == State.AI){
			state = State.AI_PURSUIT;
		}
		
		switch (state) {
		case AI_PURSUIT:
			Vector p_target = gameScene.getPlane().getPosition();
			Vector dist = p_target.sub(this.position);
			// Time at full speed to reach the player; for example, 440 units away gives 2 s, used
			// to project the player's velocity ahead.
			float timeToTarget =  dist.length()/max_velocity;	
			
			Vector desired_velocity;	
			float distance;			
			
			Vector futurePosition;
			
			// shootTimer drives a 2.5 s cycle. For the first second the plane aims 25 units behind
			// the player along the player's heading. From 1 to 2.5 s it aims at the predicted
			// position and calls fire every frame, and fire itself limits shots to one per
			// FIRE_INTERVAL.
			shootTimer += pSecondsElapsed;
			
			if (shootTimer > 1) {
				
				futurePosition = p_target;
				futurePosition = futurePosition.add(gameScene.getPlane().getVelocity().scale(timeToTarget));
				
				fire();
				
				if (shootTimer > 2.5f) {
					shootTimer = 0;
				}
				
			} else {
				
				futurePosition = p_target;
				futurePosition = futurePosition.sub(gameScene.getPlane().getVelocity().normalized().scale(FIRE_OFFSET));
				
			}
				
			desired_velocity = futurePosition.sub(this.position);
			distance = futurePosition.distance(this.position);
			
			steering = desired_velocity.sub(velocity);	
			// Steering strength scales with speed (200 units/s gives about 13.3), with a floor of
			// 0.5 so a slow plane can still turn.
			float max_force = Math.max(velocity.length()/15,0.5f);
				
			if(shootTimer > 1){
				// Look-ahead grows with frame time; at 60 fps and speed 200 it reaches about 283
				// units. findCollision checks the half point first, then the end.
				Vector ahead = velocity.scale(85.0f*pSecondsElapsed);
				Vector intersect = findCollision(this.position, ahead);				
				
				if (intersect != null) {
					Vector avoid = this.position.add(ahead).sub(intersect);
					avoid = avoid.normalized();
					avoid = avoid.scale(-25.0f);
					steering = avoid;
					shootTimer = 0.0f;
				} else {			
						// When the aim point lies behind the plane, it turns toward local up or
						// down instead of steering straight back. It picks the side the current
						// steering leans to, but takes the other side whenever the chosen side's
						// probe is hit. For example, if it wants up while the top probe is hit, it
						// steers down.
						if (desired_velocity.dotProduct(velocity) < 0){
							
							Vector scaledUP = UP.scale(max_force);
							boolean wantUp = (steering.dotProduct(scaledUP)>=0);
							if ((wantUp && !topCollision)||(!wantUp && botCollision)){
								steering = scaledUP;
								
							}else if ((!wantUp && !botCollision)||(wantUp&&topCollision)){
								steering = DOWN.scale(max_force);
							}
						}				
					
				}
			}else{		
				// Close to the aim point while not shooting, steering depends on the probes. If
				// the bottom probe is clear, or evasion is already DOWN, the plane steers down. If
				// only the bottom probe is hit, or evasion is UP, it steers up. With both hit,
				// currentEvade is set from whichever probe alone was hit last frame, and steering
				// is left as it was.
				if(distance < 250.0f ) {
					if(botCollision && currentEvade != CollisionEvade.DOWN){
						if(topCollision && currentEvade != CollisionEvade.UP){
							if(botCollision && topCollision){
								if(lastFrameBotCollision && !lastFrameTopCollision){
									currentEvade = CollisionEvade.UP;
								}
								if(!lastFrameBotCollision && lastFrameTopCollision){
									currentEvade = CollisionEvade.DOWN;
								}
							}							
						}else{
							steering = UP.scale(max_force);
						}
					}else{
						steering = DOWN.scale(max_force);
					}					
				}
				
				if (desired_velocity.dotProduct(velocity) < 0){				
					Vector scaledUP = UP.scale(max_force);
					boolean wantUp = (steering.dotProduct(scaledUP)>=0);
					if ((wantUp && !topCollision)||(!wantUp && botCollision)){
						steering = scaledUP;					
					}else if ((!wantUp && !botCollision)||(wantUp&&topCollision)){
						steering = DOWN.scale(max_force);
					}
				}	
			}
			
			if (!lastFrameTopCollision && !lastFrameBotCollision){
				currentEvade = CollisionEvade.NONE;
			}			
			
			steering = steering.truncate(max_force);
			velocity = velocity.add(steering).truncate(max_velocity);
			velocity = velocity.minValue(minVelocity);
			position = position.add(velocity.scale(pSecondsElapsed));			
			// The rotation is atan2(x, y) - 90° in degrees. Moving right (1, 0) gives 0, and
			// moving up (0, 1) gives -90, which setRotation's negation turns back into the heading
			// (0, 1).
			setRotation((float) Math.toDegrees(Math.atan2(velocity.x,velocity.y) - Math.PI/2));
			
			if (gameScene.getPlane().isDestroyed()){
				state = State.AI;
			}
			
			break;
		case AI:

			velocity.scale(velocity.length()/max_velocity);
			// Inside slowingDistance, desired speed shrinks in proportion to distance. With
			// slowingDistance 400 and a node 200 away, it is 220 * 200 / 400 = 110. Distance is
			// floored at 180, so desired speed never drops below 220 * 180 / slowingDistance.
			VectorPathNode target = landingPath.GetPathNode(position);						
			
			desired_velocity = target.vector.sub(position);
			distance = Math.max(desired_velocity.length(),minVelocity);
			if (distance < target.slowingDistance){
				desired_velocity = desired_velocity.normalized().scale(this.max_velocity).scale(distance/target.slowingDistance);
			}else{
				desired_velocity = desired_velocity.normalized().scale(this.max_velocity);
			}
			
			steering = desired_velocity.sub(velocity);
			// No floor here, unlike pursuit, so a plane with zero speed gets no steering.
			max_force = velocity.length()/20;
			
			// Uses <= where pursuit uses <, so a desired direction at right angles to the velocity
			// also triggers the up/down turn.
			if (desired_velocity.dotProduct(velocity) <= 0){
				Vector scaledUP = UP.scale(max_force);
				boolean wantUp = (steering.dotProduct(scaledUP)>=0);
				if ((wantUp && !topCollision)||(!wantUp && botCollision)){
					steering = scaledUP;					
				}else if ((!wantUp && !botCollision)||(wantUp&&topCollision)){
					steering = DOWN.scale(max_force);
				}
			}			
			
			steering = steering.truncate(max_force);
			velocity = velocity.add(steering).truncate(max_velocity);
			position = position.add(velocity.scale(pSecondsElapsed));			
			setRotation((float) Math.toDegrees(Math.atan2(velocity.x,velocity.y) - Math.PI/2));
			
			break;			
		case ON_GROUND:
			// A grounded plane that points downward (sin < 0) or is rolled is destroyed; otherwise
			// it falls through to the flight physics.
			if (sin < 0 || this.isRolled()) {
				destroy();
				break;
			}
			// otherwise moves like in flight
		case FLIGHT:

			// Ceiling: above 510 the plane is put back at 500 and stalls.
			if (this.getY() > 510.0f) {
				this.state = State.STALL;
				this.setY(500.0f);
				break;
			}

			velocity.x = cos * actualMotorThrust * 50;
			velocity.y = sin * actualMotorThrust * 50;

			velocity = velocity.truncate(max_velocity);
			position = position.add(velocity.scale(pSecondsElapsed));

			// In the air, stalling needs thrust near zero, because only then can speed fall below
			// 0.5.
			if (this.state != State.ON_GROUND && velocity.length() < 0.5f) {
				this.state = State.STALL;
				break;
			}

			break;
		case STALL:
			// The plane alternates between 45° and 135° every half second with no horizontal
			// motion. It sinks by weightAccelerationY per frame, not scaled by time.
			this.updateStallPosition(pSecondsElapsed);

			velocity.y = weightAccelerationY;
			velocity.x = 0;
			position = position.add(velocity.truncate(max_velocity));

			if (rotation > 85 && rotation < 95) {
				this.state = State.FLIGHT;
			}
			break;
		case CRASH:
			// Gravity accumulates onto the last vertical velocity stored without a collision.
			// velocity.x is left untouched, so the horizontal speed from before the crash carries
			// on.
			velocity.y = previousVelocityY + weightAccelerationY;

			this.setRotation((float) Math.toDegrees(Math
					.atan2(velocity.x, velocity.y) - Math.PI / 2));
			
			this.leaveSmokeParticle();

			// Incremented after leaveSmokeParticle, so a particle is dropped on the first frame
			// after more than 0.1 s has passed.
			smokeParticleCountDown += pSecondsElapsed;

			position = position.add(velocity.truncate(max_velocity).scale(
					pSecondsElapsed));
			break;
		default:
			break;
		}

		// This one-frame displacement is used only to nudge a crashing plane on impact.
		float sX = velocity.x * pSecondsElapsed;
		float sY = velocity.y * pSecondsElapsed;

		// On impact, flying and grounded planes are destroyed without moving to the new position.
		// A crashing plane becomes AFTER_CRASH and moves by one frame's displacement from where it
		// stands.
		if (detectCollision()) {
			if (this.state == State.FLIGHT || this.state == State.STALL || this.state == State.AI || this.state == State.AI_PURSUIT) {
				this.destroy();
			} else if (state == State.CRASH) {
				state = State.AFTER_CRASH;
				this.setPosition(getX() + sX, getY() + sY);
			} else if (state == State.ON_GROUND) {
				this.destroy();
			}
		} else {
			this.setPosition(position.x, position.y);
			previousVelocityY = velocity.y;
		}

		// Accumulates in every state, so fire can shoot as soon as more than 0.5 s has passed.
		fireCountDown += pSecondsElapsed;
		lastFrameTopCollision = topCollision;
		lastFrameBotCollision = botCollision;
		
		placeEnemyIndicator();
		
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	
	/**
	 * Above y 500 the plane is represented by the arrow, held on that line at the plane's x.
	 */
	private void placeEnemyIndicator(){				
		if (this.getY()>500.0f){
			this.enemyIndicator.setVisible(true);
			this.enemyIndicator.setPosition(getX(), 500.0f);
		}else{
			this.enemyIndicator.setVisible(false);
		}
	}

	/**
	 * A hit is found in any of four cases. First, the terrain directly below the centre lies
	 * within radius; for example, a centre at y 200 over ground at 140 gives 60 <= 75, so 1.
	 * Second and third, the terrain point at x - radius or at x + radius lies within radius of the
	 * centre. Fourth, an object lies within 100 + radius.
	 */
	private float collisionCircle(Vector pos, float radius){
		// 0 means no collision, 1 terrain, 2 object
		if (pos.y - gameScene.getMap().getYat((int)pos.x)<=radius){
			return 1.0f;
		}else if (pos.distance(new Vector(pos.x-radius, gameScene.getMap().getYat((int)(pos.x - radius)))) <= radius){
			return 1.0f;
		}else if (pos.distance(new Vector(pos.x+radius, gameScene.getMap().getYat((int)(pos.x + radius)))) <= radius){
			return 1.0f;
		}else if (gameScene.collidesWithObjectInRadius(pos, 100+radius)){
			return 2.0f;
		}else{
			return 0.0f;
		}
	}
	
	float shootTimer = 0.0f;
	
	/**
	 * Checking the half point first returns the nearer of the two hits.
	 */
	private Vector findCollision(Vector pos, Vector maxAhead){
		Vector coll = findCollisionAt(pos,maxAhead.scale(0.5f));
		if (coll==null){
			coll = findCollisionAt(pos,maxAhead);
		}
		return coll;
	}
	
	private Vector findCollisionAt(Vector pos, Vector ahead) {
		Vector point = pos.add(ahead);
		// Only the single point is tested: it collides when the terrain height at its x reaches or
		// exceeds it.
		if (gameScene.getMap().getYat((int) point.x) >= point.y) {
			return point;
		} else {
			return null;
		}
	}
	
	boolean lastFrameTopCollision = false;
	boolean lastFrameBotCollision = false;
public enum CollisionEvade {
		NONE, UP, DOWN		
	}
CollisionEvade currentEvade = CollisionEvade.NONE;
	// ---------------------------------------------------------------
	// State Updating Functions
	// ---------------------------------------------------------------

	private void updateActualMotorThrust(float pSecondsElapsed) {
		// Moves thrust toward the target by one unit per second, with a ±0.001 dead band. For
		// example, going from 0 to level 2 (3.0) takes about 3 s.
		if (this.actualMotorThrust < this.getMotorThrust() - 0.001) {
			this.actualMotorThrust = (this.actualMotorThrust + pSecondsElapsed);
		} else if (this.actualMotorThrust > this.getMotorThrust() + 0.001) {
			this.actualMotorThrust = (this.actualMotorThrust - pSecondsElapsed);
		}
	}

	private void updateStallPosition(float pSecondsElapsed) {
		// Every half second the plane flips side: 45° unrolled, then 135° rolled.
		if (this.stallPositionCountDown > 0.5f) {

			if (this.stallPositionSide) {
				if (this.isRolled()) {
					this.roll();
				}
				this.setRotation(45);
			} else {
				if (!this.isRolled()) {
					this.roll();
				}
				this.setRotation(135);
			}
			this.stallPositionSide = !this.stallPositionSide;

			this.stallPositionCountDown = 0.0f;
		}
		this.stallPositionCountDown += pSecondsElapsed;
	}

	// ===========================================================
	// Motor
	// ===========================================================

	private float getMotorThrust() {
		return MOTOR_LEVELS[motorLevel];
	}

	public void setMotorLevel(int level) {
		// An out-of-range level only logs a warning and keeps the current level.
		if (level < 0 || level > 4) {
			Debug.w("Plane motor level warning: " + level);
		} else {
			this.motorLevel = level;
			sfxPool.getInstance().playEngine(this.motorLevel);
		}
	}

	// ===========================================================
	// Rotation
	// ===========================================================

	public void rotate(float speed) {
		// Below thrust 2.0 rotation is ignored. Rotating an AI plane hands it over to manual
		// FLIGHT, and a rolled plane turns the opposite way because its sprite is mirrored.
		if (actualMotorThrust < MINIMUM_ROTATION_THRUST) {
			return;
		}
		if (state == State.AI){
			StopAIFlight();
		}
		if (rolled) {
			speed = -speed;
		}
		this.setRotation(rotation + speed);
	}

	@Override
	public void setRotation(float rotation) {
		// Java's % keeps the sign, so 370 becomes 10 while -30 stays -30. The cos and sin of the
		// negated angle give the heading used by flight, firing, smoke and UP.
		this.rotation = rotation % 360.0f;

		float rad = (float) Math.toRadians(-this.rotation);

		this.cos = (float) Math.cos(rad);
		this.sin = (float) Math.sin(rad);

		super.setRotation(this.rotation);
	}

	// ===========================================================
	// Roll
	// ===========================================================

	public void roll() {
		// Mirrors the entity vertically through scaleY; cos and sin are unchanged.
		if (rolled) {
			this.setScaleY(1.0f);
		} else {
			this.setScaleY(-1.0f);
		}
		rolled = !rolled;
	}

	// ===========================================================
	// Fire
	// ===========================================================

	public void fire() {
		// Takes a bullet from the scene's pool and places it 25 units ahead along the heading, at
		// the plane's rotation; one shot per more than 0.5 s.
		if (this.fireCountDown > FIRE_INTERVAL) {
			Bullet bullet = this.gameScene.getBulletPool().obtainItem();

			bullet.appear(this.getX() + (FIRE_OFFSET * cos), this.getY()
					+ (FIRE_OFFSET * sin), this.rotation, false);

			fireCountDown = 0.0f;

			sfxPool.getInstance().playShot();
		}
	}

	// ===========================================================
	// Smoke Particle
	// ===========================================================

	public void leaveSmokeParticle() {
		if (this.smokeParticleCountDown > SMOKE_PARTICLE_INTERVAL) {
			SmokeParticle smokeParticle = this.gameScene
					.getSmokeParticlePool().obtainItem();

			smokeParticle.appear(this.getX() + (SMOKE_PARTICLE_OFFSET * cos),
					this.getY() + (SMOKE_PARTICLE_OFFSET * sin), rotation);

			smokeParticleCountDown = 0.0f;
		}
	}

	// ===========================================================
	// Crash
	// ===========================================================

	@Override
	public void destroy() {
		// A second call is ignored, so the score points are awarded only once.
		if (state == State.CRASH || state == State.AFTER_CRASH) {
			return;
		}
		this.state = State.CRASH;
		
		this.gameScene.addAbsoluteScorePoints(getScorePoints());
		sfxPool.getInstance().stopEngine();
		sfxPool.getInstance().playPlaneExplosion();
		
		
		
	}

	// ===========================================================
	// Damageable
	// ===========================================================

	@Override
	public void damage(float damage) {
		// The damage amount is ignored: any hit while the plane is not on the ground destroys it.
		if (state != State.ON_GROUND) {
			destroy();
		}
	}

	@Override
	public float getStrength() {
		return 1.0f;
	}

	@Override
	public int getScorePoints() {
		return 50;
	}

	// ===========================================================
	// Getter
	// ===========================================================

	public Entity getHitBox() {
		return this.hitBox;
	}
	
	public Sprite getSprite() {
		return this.sprite;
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

	public static enum AIState {
		ASCEND, DESCEND, STRAIGHT, LANDING, LANDED, APPROACH_FROM_LEFT, APPROACH_FROM_RIGHT, APPROACH_NORMAL, UNDECIDED
	}

	public static enum State {
		ON_GROUND, FLIGHT, STALL, CRASH, AFTER_CRASH, AI, AI_PURSUIT, LANDED
	}

	// ===========================================================
	// AI Start
	// ===========================================================
	public void AIFlight() {
		if (State.FLIGHT == state) {
			this.state = State.AI;
			aiState = AIState.UNDECIDED;
		}
	}

	// ===========================================================
	// Stop AI
	// ===========================================================

	
	public void StopAIFlight() {
		// Forces manual flight and clears the path target.
		state = State.FLIGHT;
		aiState = AIState.UNDECIDED;
		landingPath.resetTarget();
	}

	// ===========================================================
	// linear interpolation between x and y by factor t
	// ===========================================================
	float lerp(float x, float y, float t) {
	    // For example, lerp(10, 20, 0.25) = 12.5.
	    return (1 - t) * x + t * y;
	}	
	
	// ===========================================================
	// set the cyclic path the plane follows
	// ===========================================================
	public void setPath(int[] path_pointsX, int[] path_pointsY) {
		// Replaces the whole path with a cyclic one, pairing each x with the y at the same index,
		// so path_pointsY must be at least as long as path_pointsX. In debuggable builds it also
		// draws the loop and 3x3 markers on the scene.
		landingPath = new VectorPath();
		landingPath.isCyclic = true;
		for (int i=0; i<path_pointsX.length; i++){
			landingPath.add(new VectorPathNode(new Vector(path_pointsX[i],path_pointsY[i]),100,50));
		}
		if (BaseActivity.getInstance().isDebuggable) {
			LineLoop pathGraphic = new LineLoop(0, 0, landingPath.path.size(), resourceManager.getVBOM());
			for (VectorPathNode n : landingPath.path){
				pathGraphic.add(n.vector.x, n.vector.y);
				gameScene.attachChild(new Rectangle(n.vector.x,n.vector.y,3,3,resourceManager.getVBOM()));
			}
			gameScene.attachChild(pathGraphic);
		}
	}
}
