/*
 * Stores up to 20 PD entries indexed by t; get_data also remembers the last fetched entry.
 */
package com.example.blocks;

public class SP {

	PD[] PD_list = new PD[20];
	PD  path_data  = new PD();
	
	
	public SP() {
	
	}
	
	public void add(int t, PD pd) {
		PD_list[t] = pd;
	}
	
	public PD get_data(int t) {
		path_data  = PD_list[t];
		return path_data;
	}	
}
