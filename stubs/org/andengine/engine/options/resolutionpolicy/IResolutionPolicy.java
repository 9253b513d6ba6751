package org.andengine.engine.options.resolutionpolicy;

/** Stand-in for AndEngine's IResolutionPolicy: how the game view is sized on the screen. */
public interface IResolutionPolicy {
}
