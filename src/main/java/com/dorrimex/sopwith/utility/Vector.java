/*
 * A mutable 2D float vector. add, sub, scale, rotate and normalized return new Vectors and leave
 * the receiver unchanged. truncate and minValue return the receiver itself when its length is
 * already in range.
 */
package com.dorrimex.sopwith.utility;

public class Vector {

    /**
     * UP and FORWARD are shared instances with public fields, so writing to their x or y changes
     * them for every user.
     */
    public final static Vector UP = new Vector(0, 1);

    public final static Vector FORWARD = new Vector(1, 0);

    public float x;
	public float y;

    public Vector() {
        x = 0;
        y = 0;
    }

    public Vector(float X, float Y) {
        x = X;
        y = Y;
    }

    public Vector(float[] xy) {
        x = xy[0];
        y = xy[1];
    }

    public float length() {
        return (float) Math.sqrt(x * x + y * y);
    }

    public Vector add(Vector v1) {
        return new Vector(x + v1.x, y + v1.y);
    }

    public Vector sub(Vector v1) {
        return new Vector(x - v1.x, y - v1.y);
    }

    public Vector normalized() {
        Vector v2 = new Vector();
        float length = (float) Math.sqrt(x * x + y * y);

        // A zero vector normalises to (0,0) rather than dividing by zero.
        if (length != 0) {
            v2.x = x / length;
            v2.y = y / length;
        }
        return v2;
    }

    public Vector scale(float scalar) {
        return new Vector(x * scalar, y * scalar);
    }

    public Vector truncate(float max) {
        // For example, (3,4) truncated to 2.5 has length 5 and becomes (1.5,2).
        return (this.length() > max) ? this.normalized().scale(max) : this;

    }

    public Vector minValue(float min) {
        // A zero vector stays zero here, because normalized returns (0,0).
        return (this.length() < min) ? this.normalized().scale(min) : this;

    }

    public double dotProduct(Vector v1) {
        return (x * v1.x + y * v1.y);
    }

    public Vector rotate(float degrees) {
        // The constant is pi/180, which converts degrees to radians.
        float radians = 0.017453292f * degrees;
        return rotateRadians(radians);
    }

    public Vector rotateRadians(float radians) {
        double ca = Math.cos(radians);
        double sa = Math.sin(radians);
        // This uses the standard rotation matrix: a positive angle turns x toward y, so (1,0)
        // rotated by 90 degrees gives about (0,1).
        return new Vector((float) (x * ca - y * sa), (float) (x * sa + y * ca));
    }

    public float distance(Vector a) {
        return (float) Math.sqrt((a.x - x) * (a.x - x) + (a.y - y) * (a.y - y));
    }

    @Override
    public String toString() {
        return "[" + x + "," + y + "]";
    }

}
