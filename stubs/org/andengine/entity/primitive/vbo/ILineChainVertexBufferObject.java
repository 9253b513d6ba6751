package org.andengine.entity.primitive.vbo;

/** Stand-in for AndEngine's line chain vertex buffer type; nothing is drawn, so it is empty. */
public interface ILineChainVertexBufferObject {
}
