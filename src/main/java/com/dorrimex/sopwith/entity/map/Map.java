package com.dorrimex.sopwith.entity.map;

import android.util.Log;

import com.dorrimex.sopwith.ResourceManager;
import com.dorrimex.sopwith.entity.AIPlane;
import com.dorrimex.sopwith.entity.map.MapObject.EntityType;
import com.dorrimex.sopwith.scene.GameCore;
import com.dorrimex.sopwith.utility.ExplosionPattern;
import com.dorrimex.sopwith.utility.FastLineStrip;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;

/**
 * This class represents the whole Map.
 */
public class Map extends Entity {
	/**
	 * The Map stretches from <code>0</code> to
	 * <code>TERRAIN_WIDTH</code>.
	 */
	public static final float TERRAIN_WIDTH = 5000;

	/**
	 * Stroke width of the map line.
	 */
	public static final float LINE_THICK = 5;

	private ArrayList<MapEntity> mapEntities = new ArrayList<MapEntity>();

	private ArrayList<AIPlane> planeList = new ArrayList<AIPlane>();

	private ResourceManager resourceManager = ResourceManager.getInstance();

	private FastLineStrip fastLineStrip;
	
	public float planeStart;

	/**
	 * A null objects array gives bare terrain. Entities flatten the ground under them while they
	 * are added.
	 */
	public Map(GameCore gameScene, TerrainMap terrainMap) {

		
		setPoints(terrainMap.points);
		this.planeStart = terrainMap.plane;
		if (terrainMap.objects != null) {

			for (MapObject object : terrainMap.objects) {
				boolean enemy = !object.friendly;
				// Factories ignore the friendly flag and are always enemies.
				if (object.type == EntityType.factory) {
					MapEntity entity = new Factory(gameScene);
					addMapEntity(entity, object.position);
				} else if (object.type == EntityType.fuel_depot) {
					MapEntity entity = new FuelDepot(gameScene, enemy);
					addMapEntity(entity, object.position);
				} else if (object.type == EntityType.tank) {
					MapEntity entity = new Tank(gameScene, enemy);
					addMapEntity(entity, object.position);
				} else if (object.type == EntityType.hangar) {
					MapEntity entity = new Hangar(gameScene, enemy);
					addMapEntity(entity, object.position);
				} else if (object.type == EntityType.cow) {
					MapEntity entity = new Cow(gameScene, enemy);
					addMapEntity(entity, object.position);
				} else if (object.type == EntityType.plane) {

					// Planes are attached as children but kept out of mapEntities, so entity
					// queries never see them.
					AIPlane plane = new AIPlane(gameScene, enemy);
					// A plane starts at the object's x position, always at height 400.
					plane.setPosition(object.position, 400);
					plane.setPath(object.pointsX, object.pointsY);
					planeList.add(plane);
					attachChild(plane);

				} else {
					// Unknown types are logged and skipped, so loading goes on.
					Log.e("map", "Unrecognized type value: " + object.type);
				}

			}

		}
		
		// Rebuilds the strip so the flattening done by addMapEntity becomes visible.
		fastLineStrip.construct();

	}

	/**
	 * sets a new points array defining the map
	 */
	public void setPoints(int[] newPoints) {
		// The strip's size is taken from newPoints.length.
		fastLineStrip = new FastLineStrip(0, 0, LINE_THICK, newPoints.length,
				resourceManager.getVBOM());
		fastLineStrip.setXYs(newPoints);
		fastLineStrip.construct();
		attachChild(fastLineStrip);
	}

	public void addMapEntity(MapEntity mapEntity, float position) {
		mapEntities.add(mapEntity);
		attachChild(mapEntity);
		mapEntity.setCullingEnabled(true);

		// Centres the entity half its height above flattened ground. Width 40 at x=1000 flattens
		// 979..1020 and blends 25 points on each side.
		float y = flattenSmooth((int) position,
				mapEntity.getSprite().getWidth(), 25)
				+ mapEntity.getSprite().getHeight() / 2;
		mapEntity.setPosition(position, y);
	}

	/**
	 * Places the entity at exact coordinates and leaves the terrain unchanged.
	 */
	public void addMapEntity(MapEntity mapEntity, float x, float y) {
		mapEntities.add(mapEntity);
		attachChild(mapEntity);
		mapEntity.setCullingEnabled(true);

		mapEntity.setPosition(x, y);
	}

	public List<MapEntity> getMapEntities() {
		return mapEntities;
	}

	/**
	 * This method creates a map sized line.
	 */
	@SuppressWarnings("unused")
	private Line createLine(float pX1, float pY1, float pX2, float pY2) {
		Line line = new Line(pX1, pY1, pX2, pY2, LINE_THICK,
				resourceManager.getVBOM());
		return line;
	}

	/**
	 * hit test between the Map and the point
	 */
	public boolean isCollidingPoint(int pX, float pY) {
		// collision - left or right boarder
		if (pX < 0 || pX > TERRAIN_WIDTH - 1) {
			// Points past either edge count as hits, so the map borders act as walls.
			return true;
		} else if (pY < fastLineStrip.getY(pX)) {
			// Y grows upward, so a point below the ground line is a collision.
			return true;
		} else {
			return false;
		}
	}

	/**
	 * This method checks if the rectangle is colliding with any of the map
	 * lines.
	 */
	public boolean isCollidingRectangle(Rectangle rec) {
		float minX = 0;
		float maxX = rec.getWidth();
		float minY = 0;
		float maxY = rec.getHeight();
		float[] verts = { minX, minY, maxX, minY, maxX, maxY, minX, maxY };

		// Moves the local corners into scene coordinates (the transformation places the rectangle)
		// so a rotated rectangle is tested at its real corners. Only the four corners are tested.
		rec.getLocalToSceneTransformation().transform(verts);

		for (int i = 0; i < 8; i += 2) {
			if (isCollidingPoint((int) verts[i], verts[i + 1])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * This method loops through each line strip and removes the map line in
	 * order to create the explosion.
	 */
	public void explode(int Xpos, int blastSize) {
		for (int i = -blastSize; i <= blastSize; i++) {
			// Writes absolute heights, not offsets. With blastSize 20, the centre goes to -20 and
			// both ends to -10.
			int newy = -(int) (blastSize * Math.cos((double) i / blastSize));
			fastLineStrip.updateY(Xpos + i, newy);
		}

		fastLineStrip.construct();
	}

	public void explode(int Xpos, ExplosionPattern pattern) {
		// The pattern is applied only when it fits inside the terrain. With width 30, Xpos must be
		// 31..4969.
		if (Xpos >= pattern.getWidth() + 1
				&& TERRAIN_WIDTH >= (pattern.getWidth() + Xpos + 1)) {
			pattern.apply(Xpos, fastLineStrip.getYs());
			fastLineStrip.construct();
		}
	}

	/**
	 * Flattens out the terrain around the given position.
	 */
	public float flatten(int pXPos, float pWidth) {
		// Widened by one so the flat span still covers the whole width after int truncation.
		pWidth += 1;
		int rightX = (int) (pXPos + (pWidth / 2));
		int leftX = (int) (pXPos - (pWidth / 2));

		// The flat level is the lower edge height. An off-map edge returns Float.MAX_VALUE, so the
		// in-range edge wins.
		float baseY = (getYat(leftX) < getYat(rightX)) ? getYat(leftX)
				: getYat(rightX);

		for (int i = leftX; i <= rightX; i++) {
			fastLineStrip.setY(i, baseY);
		}
		return baseY;
	}

	/**
	 * Flattens out the terrain around the given position and blends the
	 * flattened part into the terrain over <code>length</code> points on
	 * each side.
	 */
	public float flattenSmooth(int pXPos, float pWidth, int length) {
		pWidth += 1;
		int rightX = (int) (pXPos + (pWidth / 2));
		int leftX = (int) (pXPos - (pWidth / 2));

		float baseY = (getYat(leftX) < getYat(rightX)) ? getYat(leftX)
				: getYat(rightX);

		for (int i = leftX; i <= rightX; i++) {
			fastLineStrip.setY(i, baseY);
		}

		float startYleft = baseY;
		// Blends linearly from baseY to the original height `length` points out. At i = length the
		// point keeps that height.
		float endYleft = getYat(leftX - length);
		float deltaYLeft = startYleft - endYleft;
		for (int i = 1; i <= length; i++) {
			float factor = (float) i / (float) length;
			fastLineStrip.setY(leftX - i, startYleft - (factor * deltaYLeft));
		}

		float startYRight = baseY;
		float endYRight = getYat(rightX + length);
		for (int i = 1; i <= length; i++) {
			float factor = (float) i / (float) length;
			fastLineStrip.setY(rightX + i, ((1 - factor) * startYRight)
					+ (factor * endYRight));
		}

		return baseY;
	}

	public float getYat(int xpos) {
		// Float.MAX_VALUE off the map means an off-map side is never chosen as the lower edge.
		if (xpos < 0 || xpos >= TERRAIN_WIDTH) {
			// outside the terrain
			return Float.MAX_VALUE;
		}
		return fastLineStrip.getY(xpos);
	}

	public void setPlaneStart(int planeStart) {
		this.planeStart = planeStart;
	}

	public float getPlaneStart() {

		return this.planeStart;
	}

	public ArrayList<AIPlane> getPlaneList() {
		return planeList;
	}

}
