package org.andengine.opengl.vbo.attribute;

/** Stand-in for AndEngine's VertexBufferObjectAttributes; nothing is drawn, so it holds nothing. */
public class VertexBufferObjectAttributes {
}
