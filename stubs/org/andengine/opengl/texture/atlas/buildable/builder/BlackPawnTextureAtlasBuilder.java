package org.andengine.opengl.texture.atlas.buildable.builder;

import org.andengine.opengl.texture.region.TextureRegion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: places the regions, largest first, by
 * splitting the free space of the atlas into a binary tree. Fails when a region does not fit.
 */
public class BlackPawnTextureAtlasBuilder<S, T> implements ITextureAtlasBuilder<S, T> {

	private final int spacing, padding, borderSpacing;

	public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing,
			final int pTextureAtlasSourcePadding) {
		borderSpacing = pTextureAtlasBorderSpacing;
		spacing = pTextureAtlasSourceSpacing;
		padding = pTextureAtlasSourcePadding;
	}

	@Override
	public void build(final int pTextureAtlasWidth, final int pTextureAtlasHeight, final List<TextureRegion> pRegions)
			throws TextureAtlasBuilderException {
		final List<TextureRegion> regions = new ArrayList<TextureRegion>(pRegions);
		// Orders regions by area, largest first, whereas AndEngine's builder sorts by width and
		// then height, so the two can place regions in different orders and positions.
		Collections.sort(regions, new Comparator<TextureRegion>() {
			@Override
			public int compare(final TextureRegion pA, final TextureRegion pB) {
				return Float.compare(pB.getWidth() * pB.getHeight(), pA.getWidth() * pA.getHeight());
			}
		});
		final Node root = new Node(borderSpacing, borderSpacing, pTextureAtlasWidth - 2 * borderSpacing,
				pTextureAtlasHeight - 2 * borderSpacing);
		for (final TextureRegion region : regions) {
			final Node node = root.insert((int) region.getWidth() + spacing + 2 * padding,
					(int) region.getHeight() + spacing + 2 * padding);
			if (node == null) {
				throw new TextureAtlasBuilderException("Could not build: '" + region + "' did not fit in the texture atlas.");
			}
			region.setTexturePosition(node.x + padding, node.y + padding);
		}
	}

	private static class Node {
		private final int x, y, width, height;
		private Node first, second;
		private boolean used;

		Node(final int pX, final int pY, final int pWidth, final int pHeight) {
			x = pX;
			y = pY;
			width = pWidth;
			height = pHeight;
		}

		Node insert(final int pWidth, final int pHeight) {
			if (first != null) {
				final Node node = first.insert(pWidth, pHeight);
				return node != null ? node : second.insert(pWidth, pHeight);
			}
			if (used || pWidth > width || pHeight > height) {
				return null;
			}
			if (pWidth == width && pHeight == height) {
				used = true;
				return this;
			}
			if (width - pWidth > height - pHeight) {
				first = new Node(x, y, pWidth, height);
				second = new Node(x + pWidth, y, width - pWidth, height);
			} else {
				first = new Node(x, y, width, pHeight);
				second = new Node(x, y + pHeight, width, height - pHeight);
			}
			return first.insert(pWidth, pHeight);
		}
	}
}
