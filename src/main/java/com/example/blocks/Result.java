package com.example.blocks;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Carries the outcome of a search in fields chosen by whichever constructor is used: indices and a
 * maximum, two grid counts with points, or chains of stones with best positions. Every constructor
 * creates P_best and P_sec, but the later ones replace them with the caller's objects. The chain
 * and temp sets are stored as passed, so the caller and this object share them.
 */
public class Result {
	public int best;
	public P2D P_best ;
	public P2D P_sec ;
	public int is , k_nr, jv, max;
	public int count;
	public HashSet chain = new HashSet();
	public HashSet temp = new HashSet();
	ArrayList <Integer>  chain_list = new ArrayList<Integer> ();
	public HashSet ext_x = new HashSet();
	public HashSet ext_y = new HashSet();
	P3Dint PX = new P3Dint();
	P3Dint PY = new P3Dint();
	public int nx, ny;
	public int i_xy;

	public Result(int is, int k_nr, int jv, int max ) {
		this.P_best = new P2D();
		this.P_sec = new P2D();
		this.is = is;
		this.k_nr = k_nr;
		this.jv = jv;
		this.max = max;
	}	
	
	/**
	 * Copies only the x and y of the given points into PX and PY, so later changes to the
	 * arguments do not reach this object.
	 */
	public Result(int nx_, int ny_, int i_xy_, P3Dint PX_, P3Dint PY_) {
		this.P_best = new P2D();
		this.P_sec = new P2D();
		this.nx = nx_;
		this.ny = ny_;
		this.i_xy = i_xy_ ;
		this.PX.x = PX_.x ; this.PX.y = PX_.y;
		this.PY.x = PY_.x ; this.PY.y = PY_.y;
		
	}	

	public Result(HashSet chain_, HashSet temp_, int best_) {
		this.P_best = new P2D();
		this.P_sec = new P2D();
		this.chain = chain_;
		this.temp = temp_;
		this.best = best_;
	}	

	public Result(HashSet chain_, HashSet temp_, int best_, P2D P_best_) {
		this.P_best = new P2D();
		this.P_sec = new P2D();
		this.chain = chain_;
		this.temp = temp_;
		this.best = best_;
		this.P_best = P_best_;
	}	

	/**
	 * The -1 preset on P_sec is overwritten at once by the passed point, so P_sec is always the
	 * caller's object.
	 */
	public Result(HashSet chain_, HashSet temp_, int best_, P2D P_best_,P2D P_sec_) {
		this.P_best = new P2D();
		this.P_sec = new P2D();
		this.P_sec.x = -1; this.P_sec.y = -1;
		this.chain = chain_;
		this.temp = temp_;
		this.best = best_;
		this.P_best = P_best_;
		this.P_sec = P_sec_;
	}	

	public Result(HashSet chain_, HashSet temp_, int best_, P2D P_best_,P2D P_sec_, ArrayList chain_list_) {
		this.P_best = new P2D();
		this.P_sec = new P2D();
		this.P_sec.x = -1; this.P_sec.y = -1;
		this.chain = chain_;
		this.temp = temp_;
		this.best = best_;
		this.P_best = P_best_;
		this.P_sec = P_sec_;
		// chain_list gets its own copy of the list's elements, unlike chain and temp.
		this.chain_list.addAll(chain_list_);
	}	

}
