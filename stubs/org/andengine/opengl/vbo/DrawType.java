package org.andengine.opengl.vbo;

/** Stand-in for AndEngine's DrawType. */
public enum DrawType {
	STATIC, DYNAMIC, STREAM
}
