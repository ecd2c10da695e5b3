/*
 * Four-point integer polygon with a point-in-polygon test by angle summation. Corners are filled
 * in order by add or replaced by set_point. contains sums the signed angle each edge subtends at
 * the test point and reports inside when the total reaches a full turn.
 */
package com.example.blocks;

import java.io.Serializable;

public class Polygon  implements Serializable  {
	private static final String TAG = "MyActivity";
	int pointCount = 0;
	P2D points[] = new P2D[4];
	double tolerance = 0.0001;	
	
	public Polygon() {
		for (int k = 0; k < 4; k++) {
		points[k] = new P2D();
		}
	}
	
	/**
	 * Coordinates are truncated toward zero. A fifth add runs past the four slots and throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void add(double x, double y) {
		points[pointCount].x = (int) x;
		points[pointCount].y = (int) y;
		pointCount++;
	}

	public void set_point(int index, double x, double y) {
		points[index].x = (int) x;
		points[index].y = (int) y;
	}
	
	public boolean zero(double val, double eps) {
		if (Math.abs(val) < eps) return true;
		else return false;
	}
	
	public P2D diff(P2D p1, P2D p2) {
		P2D res = new P2D();
		res.x = p1.x - p2.x;
		res.y = p1.y - p2.y;
		return res;
	}
	
	/**
	 * Returns the angle in -pi..pi from cos and sin values that need not be normalised, so it
	 * covers all four quadrants. cos = -1, sin = -1 gives atan(1) - pi = -3pi/4, and cos = -1, sin
	 * = 0 gives pi.
	 */
	public double Cos_Sin_Angle(double cos, double sin) {
		double angle = 0;
		if (zero(cos, tolerance)) {
			if (sin < 0) angle =-Math.PI/2;
			else angle = Math.PI/2;
			} else {
				angle = Math.atan(sin/cos);
			}
		if ((cos < 0) && (sin < 0)) angle = angle 	- Math.PI;
		if ((cos < 0) && (sin >= 0)) angle = angle 	+ Math.PI;
		
		return angle;
	}
	
	/**
	 * The dot product and cross product give cos and sin scaled by both lengths, so
	 * counterclockwise turns come out positive.
	 */
	public double  angle_between(P2D p1, P2D p2) {
		double angle, cos, sin;
		cos = p1.x*p2.x   + p1.y*p2.y;
		sin = p1.x*p2.y   - p1.y*p2.x;
		angle = Cos_Sin_Angle(cos, sin);
		return angle;
	}
	
	// winding test: the angles seen from (x, y) sum up to a full turn when the point lies inside
	public  boolean contains(int x, int y, int idle, int idle2_) {

		boolean result = false;
		double P3_angle;
		P2D p0 = new P2D();
		P2D P1 = new P2D();
		P2D P2 = new P2D();
		p0.x = x; p0.y = y;
		
		double sum_angle = 0;

		P1 = diff(points[0], p0);
		P2 = diff(points[1], p0);
		P3_angle = angle_between(P1, P2);
		sum_angle = sum_angle + P3_angle;

		P1 = diff(points[1], p0);
		P2 = diff(points[2], p0);
		P3_angle = angle_between(P1, P2);
		sum_angle = sum_angle + P3_angle;

		P1 = diff(points[2], p0);
		P2 = diff(points[3], p0);
		P3_angle = angle_between(P1, P2);
		sum_angle = sum_angle + P3_angle;

		P1 = diff(points[3], p0);
		P2 = diff(points[0], p0);
		P3_angle = angle_between(P1, P2);
		sum_angle = sum_angle + P3_angle;
		
		// Inside, the four angles add to plus or minus 2pi; outside they cancel to about 0. For
		// the square (0,0),(10,0),(10,10),(0,10) and the point (5,5), each edge gives pi/2 and the
		// sum is 2pi, so the result is true.
		if (Math.abs(sum_angle) >= 2 * Math.PI - tolerance) result = true;
		return result;
		
	}

	
}
