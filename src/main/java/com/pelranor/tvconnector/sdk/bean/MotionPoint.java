/*
 * Plain mutable holder for one point: an int id plus float x and y values, filled by the
 * three-argument constructor or the setters and printed by toString.
 */
package com.pelranor.tvconnector.sdk.bean;

public class MotionPoint {
	private int m_id;
	private float m_x; 
	private float m_y;
	
	public MotionPoint() {
		
	}
	
	public MotionPoint(int m_id, float m_x, float m_y) {
		super();
		this.m_id = m_id;
		this.m_x = m_x;
		this.m_y = m_y;
	}
	
	public int getM_id() {
		return m_id;
	}
	public float getM_x() {
		return m_x;
	}
	public float getM_y() {
		return m_y;
	}
	public void setM_id(int m_id) {
		this.m_id = m_id;
	}
	public void setM_x(float m_x) {
		this.m_x = m_x;
	}
	public void setM_y(float m_y) {
		this.m_y = m_y;
	}

	@Override
	public String toString() {
		return "MotionPoint [m_id=" + m_id + ", m_x=" + m_x + ", m_y=" + m_y
				+ "]";
	}
	
	
}
