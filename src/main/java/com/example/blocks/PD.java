/*
 * Holds the integer sequence way for step t and hands out its entries one by one through the
 * cursor actual, which starts before the first entry.
 */
package com.example.blocks;

import android.util.Log;

import java.util.ArrayList;

public class PD {
	private static final String TAG = "MyActivity";
	int t = 0;
	public ArrayList <Integer>   way = new ArrayList  <Integer>();
	public int actual = -1;
	
	public PD()
	{
	}

	public PD(int t_,  ArrayList way_) {
		t = t_;	
		way = way_;
		actual = -1;
	}
	
	public String get_content() {
		String st = " gc " ;
		for (int k = 0; k < way.size(); k++) {
			st = st + way.get(k) +",";
		}
		return st;		
	}
	
	/**
	 * Advances the cursor and returns the next entry, or -1 once all are used. For example, way
	 * [5,9] yields 5, then 9, then -1 on every later call.
	 */
	public int get_actual() {
		int nr = -1;
		if (actual < way.size()-1) {
			actual = actual +1;
			nr = way.get(actual);
		}
		Log.d(TAG,"t " + t + " DATA get actual " + nr);
		return nr;		
	}
}
