package com.example.blocks;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Board view that searches placings of twelve stones plus a king. A placing is an int[13] of
 * variant indices, with the king's variant at index 12. Placings are stored as numbered statuses,
 * and status is the next free number.
 */
public class Block_View extends View implements SolutionListener, Serializable {

	ArrayList<game_data> GD;
	ArrayList<solution_new> LS;
	boolean search = false;	
	boolean done = false;
	
	InputStream is;

	ArrayList<Integer> temp_list;
	ArrayList<Integer> best_list;

	HashSet vars;
	int[] location;
	int[] old;
    
	int statusnr, status;
	
	int actual, first; 
	int t;
	int j;
	int jv;
	int loop;
	int jv_max;
	
	boolean[][] pairs;
	String st;
	ArrayList<P2D> both;
	
	myUtils utils;
	int tasknr;
	int index;
	Context context;
	String filename;
	game_data D;

	public Level L;
	public Stones ST;

    /**
     * Staged search that keeps only candidates whose king distance is close to the best found so
     * far.
     */
    public void search_test_1() {
		int j1, max_dist = 0, delta = 2;
		ArrayList<Integer> temp_list = new ArrayList<Integer>();
		ArrayList<Integer> result = new ArrayList<Integer>();
		Spec Sp = new Spec(0, 0, 0);
		ArrayList<Spec> specs = new ArrayList<Spec>();
		P3Dint P = new P3Dint();
		int k_nr, d1, jv;
		P.x = -1;
		Point parts = new Point();
		search = true;
		Log.d("MyActivity", "SEARCH STARTET ");

		get_basic_side_placings();
		// Statuses created from here on are numbered first to status - 1, and the loop below lists
		// exactly that range.
		first = status;

		for (j1 = 0; j1 < best_list.size(); j1++) {
			statusnr = best_list.get(j1);
			Log.d("MyActivity" , "KING best list index " + j1 + " statusnr " + statusnr + " search king placings");
			get_next_king_placings_1(statusnr, status, 0);
		}
		temp_list.clear();
		for (j1 = first; j1 < status; j1++) {temp_list.add(j1);}			
		for (j1=0 ; j1 < temp_list.size() ; j1++) {
			actual = temp_list.get(j1);
			int[] loc = new_get_status(actual);
			for (int i=0 ; i < 13 ; i++) {
				jv = loc[i];
				// Each variant is placed before new_get_parts reads the board, so parts and king
				// position describe this status only.
				ST.place_variant(jv);
			}
			parts = ST.new_get_parts(actual, -1, 1, false);
			k_nr = ST.get_king_nr(loc[12]);
			// The distance grows as the king sits further from (5, 2). For example, a king at x =
			// 3, y = 1 gives 2 + 1 = 3.
			d1 = (5 - L.C[k_nr].x) + (2 - L.C[k_nr].y);
			specs.add(new Spec(parts.x , parts.y , d1));			
		}
		// get best values
		for (j1 = 0 ; j1 < specs.size() ; j1++) {
			Sp = specs.get(j1);
			if (Sp.z > max_dist) {max_dist = Sp.z;}
		}
		best_list.clear();
		for (j1 = 0; j1 < temp_list.size(); j1++) {
			Sp = specs.get(j1);
			// Keeps statuses within delta of the largest distance. With max_dist 6 and delta 2, z
			// of 4 or more is kept.
			if (Sp.z >= max_dist - delta) {
				actual = temp_list.get(j1);	
				best_list.add(actual);
			}
		}
		index = 0;	
		Log.d("MyActivity", "STEP 0 , KING max_dist " + max_dist + " best_list " + best_list.size()  + " last " + (status - 1));
		t = 2;
		// t is raised before use, so the rounds run with t = 3, 4 and 5.
		while (t < 5) {
			t = t + 1;
			// From the second round on, only statuses within 1 of the best distance survive.
			if (t == 3) {delta = 1;}
			temp_list.clear();
			
			for (j1 = 0; j1 < best_list.size(); j1++) {
				statusnr = best_list.get(j1);
				result = stones_action();
				temp_list.addAll(result);
			}
			for (j1=0 ; j1 < temp_list.size() ; j1++) {
				actual = temp_list.get(j1);
				int[] loc = new_get_status(actual);
				for (int i=0 ; i < 13 ; i++) {
					jv = loc[i];
					ST.place_variant(jv);
				}
				parts = ST.new_get_parts(actual, -1, 1, false);
				k_nr = ST.get_king_nr(loc[12]);
				d1 = (5 - L.C[k_nr].x) + (2 - L.C[k_nr].y);				
				specs.add(new Spec(parts.x, parts.y, d1));
				Log.d("MyActivity", "KING status " + actual + " parts " + parts.x + " max " + parts.y + " dist " + d1);
			}
			// get best values
			for (j1 = 0 ; j1 < specs.size() ; j1++) {
				Sp = specs.get(j1);
				if (Sp.z > max_dist) {max_dist = Sp.z;}
			}
			best_list.clear();
			for (j1 = 0; j1 < temp_list.size(); j1++) {
				Sp = specs.get(j1);
				if (Sp.z >= max_dist - delta) {
					actual = temp_list.get(j1);	
					best_list.add(actual);
				}
			}
			// placing kings in neighbourhood
			temp_list.clear();
			result.clear();
			for (j1 = 0; j1 < best_list.size(); j1++) {
				statusnr = best_list.get(j1);
				result = king_action();
				temp_list.addAll(result);
			}
			for (j1=0 ; j1 < temp_list.size() ; j1++) {
				actual = temp_list.get(j1);
				int[] loc = new_get_status(actual);
				for (int i=0 ; i < 13 ; i++) {
					jv = loc[i];
					ST.place_variant(jv);
				}
				parts = ST.new_get_parts(actual, -1, 1, false);
				k_nr = ST.get_king_nr(loc[12]);
				d1 = (5 - L.C[k_nr].x) + (2 - L.C[k_nr].y);
				specs.add(new Spec(parts.x, parts.y, d1));
				if (d1 >= 4 & t > 2) {
					Log.d("MyActivity", "t " + t + " KING status " + actual + " parts " + parts.x + " max " + parts.y + " dist " + d1);
				}
			}
			// get best values
			max_dist = 0;
			for (j1 = 0 ; j1 < specs.size() ; j1++) {
				Sp = specs.get(j1);
				if (Sp.z > max_dist) {max_dist = Sp.z;}
			}
			Log.d("MyActivity", "t " + t + " KING max_dist actual " + max_dist);
			best_list.clear();
			for (j1 = 0; j1 < temp_list.size(); j1++) {
				Sp = specs.get(j1);
				if (t < 4) {
					if (Sp.z >= max_dist - delta) {
						actual = temp_list.get(j1);	
						best_list.add(actual);
					}
				}
				if (t == 4) {
					if (Sp.z >= max_dist - delta) {
						actual = temp_list.get(j1);	
						best_list.add(actual);
					}
				}
			}
			Log.d("MyActivity", "STEP " + t + " BEST_LIST : " + best_list.size());
		}
		for (j1 = 0; j1 < best_list.size() ; j1++) {
			statusnr = best_list.get(j1);
			Log.d("MyActivity", "STEP " + t + " stat " + statusnr);
		}
		best_list.clear();
		best_list.add(9988);
		best_list.add(10238);
		best_list.add(10313);
		best_list.add(10386);
		Log.d("MyActivity", "BEST_LIST : " + best_list.size());
		index = 0;					
	}

 
	/**
	 * If no entry has tasknr == choosed, the loop leaves D at the last entry of GD.
	 */
	public void show_stored_solution(int choosed) {
        for (int t=0 ; t < GD.size() ; t++) {
			D = GD.get(t);
			if (D.tasknr == choosed) {
				break;
			}
		}
		tasknr = D.tasknr;
		Log.d("MyActivity", "GD , tasknr " + tasknr);
		for (int t=0; t < D.stats.size(); t++) {
			int loc[] = (int[]) D.stats.get(t);
			st = "";
			for (int j1=0 ; j1 < 13 ; j1++) {
				st = st + loc[j1] + ",";
			}
			Log.d("MyActivity", " t " + t + " " +  st);
		}
		L.create_game_level();
		ST.getCubes(L.n, L.C, 1, jv_max);
		// read exact_variants from file			
		filename  = "game_variants";
		ST.L1.clear();
		ST.L1 = (ArrayList<dat_saving>) Level.read_ser_data_from_raw(context, filename);
		// jv_max is read after exact_var_king, so it counts the list that call leaves. getCubes is
		// then run again with that count.
		ST.exact_var_king();		
		jv_max = ST.L1.size();
		ST.getCubes(L.n, L.C, 1, jv_max);
		
		filename  = "escape_solutions";
		LS = (ArrayList<solution_new>) Level.read_ser_data_from_raw(context, filename);
		loop = 1;
		start_timing_task(2);
	   
	}

	

	/**
	 * Builds placings from old in which one pair of stones gets the variant pair from both. Each
	 * new status is added to best_list.
	 */
	public void get_best_sideboard_placings() {  
		int v1, v2, i1, i2, js, jv;
		Log.d("MyActivity", "get_best_sideboard_placings startet ");
		HashSet a1 = new HashSet();
		HashSet a2 = new HashSet();
		HashSet a3 = new HashSet();
		HashSet a4 = new HashSet();
		P2D P0 = new P2D();
		Point st = new Point();
                
		// done[i1][i2] stops the same stone pair from creating a second status in this call.
		boolean[][] done = new boolean[7][12];
		for (int i=0 ; i < 7 ; i++) {
			for (int j3=0 ; j3 < 12 ; j3++) {
				done[i][j3] = false;
			}
		}
		dat_saving DS0 = new dat_saving(); 
		dat_saving DS1 = new dat_saving(); 
		ArrayList<Integer> N_list = new ArrayList<Integer>();
		ArrayList<P2D> pairs = new ArrayList<P2D>();

		first = status;

		a1 = get_active_stones();
		if (a1.contains(8) & ST.get_neighbors_set(8).contains(7) & ST.get_neighbors_set(8).contains(5)) {	
			P0.x = 5; P0.y = 7;
			pairs.add(P0);
		}
		if (a1.contains(10)) {	
			P0.x = 6; P0.y = 10;
			pairs.add(P0);
		}
		P2D P_1 = new P2D(); 
		P_1.x = -1;
		for (js=0 ; js < 12 ; js++) {
			if (a1.contains(js)) {		
				if (P_1.x == -1) {P_1.x = js;}
				else {P_1.y = js;}			
				if (js == 7 & P_1.x != 5) {P_1.x = js; P_1.y = 5;} 
				pairs.add(P_1);
			}
		}
		// --------------
		a1 = check_status(old);
		for (js=0 ; js < 12 ; js++) {
			if (a1.contains(js)) {
				N_list.clear();
				HashSet<Integer> neigh = (HashSet<Integer>) ST.get_neighbors_set(js);
				N_list.addAll(neigh);
				for (int t3=0 ; t3 < N_list.size() ; t3++) {
					P2D P = new P2D();
					// The neighbour pair is stored with the smaller stone number in x.
					if (js < N_list.get(t3)) {
						P.x = js;
						P.y = N_list.get(t3);
					}
					else {
						P.y = js;
						P.x = N_list.get(t3);
					}
					pairs.add(P);
				}
			}			
		}
		// -----------------
		if (pairs.size() > 0) {			
			for (int j1=0; j1 < pairs.size(); j1++) {
				P2D P02 = pairs.get(j1);
				int i01x, i01y;
				if (P02.x < 7) {
					i01x = P02.x;
					i01y = P02.y;
				}
				else {
					i01x = P02.y;
					i01y = P02.x;
				}
				// The side tables have rows only for stones 0 to 6, so pairs without such a stone
				// are skipped.
				if (i01x > 6) {continue;}
				// side_check lives in utils and is not reset here, so a pair handled in an earlier
				// call is skipped.
				if (utils.side[i01x][i01y] == 1 & utils.side_check[i01x][i01y] == 0) {
					utils.side_check[i01x][i01y] = 1;
					for (int j2=0 ; j2 < both.size(); j2++) {
						v1 = both.get(j2).x;
						DS0 = ST.L1.get(v1);

						v2 = both.get(j2).y;
						DS1 = ST.L1.get(v2);
						i1 = DS0.istone;
						i2 = DS1.istone;
						ST.back();
						if (i2 == i01y & i1 == i01x) {
							ST.back();
							// Starts from old and overrides just the two stones of this pair.
							for (js=0 ; js < 13 ; js++) {
								location[js] = old[js];
							}
							location[DS0.istone] = v1;
							location[DS1.istone] = v2;
							for (js=0 ; js < 13 ; js++) {
								jv = location[js];
								ST.place_variant(jv);
							}
							if (done[i1][i2] != true) {
								new_set_status_1(location, 1, 0, -1);		
								best_list.add(status);
							}							
							// Pairs ending in stone 10 are never marked, so they may create a
							// status for every matching entry of both.
							if (i2 != 10) {done[i1][i2] = true;}
						}
					}
				}
			}	
		}
		else {Log.d("MyActivity", "get_best_sideboard_placings done, NO PLACINGS FOUND ");}
		// ---------------------------------------------
		index = 0;
		Log.d("MyActivity", "get_best_sideboard_placings done, best_list " + best_list.size());
	}

	/**
	 * For each axis, returns the one colliding stone, or for two collisions the lowest (loop 0) or
	 * highest (loop 1). Any other count leaves -1. If both axes are -1, z ends as 2.
	 */
	public P3Dint get_coll_stones_1(int k_nr, int loop) {
		// loop == 0 : first colliding stone, loop == 1 : last colliding stone
		int ix = -1, iy = -1;
		P3Dint P = new P3Dint();
		Point st = new Point();
		int js;
		HashSet coll_x = new HashSet();
		HashSet coll_y = new HashSet();		
		st = ST.new_get_parts(0, -1, 0, false);
		int k_var = get_king_var(k_nr);
		coll_x = get_king_coll_1(k_nr, k_var, "x");
		coll_y = get_king_coll_1(k_nr, k_var, "y");
		if (coll_x.size() == 1) {
			for (js=0 ; js < 12 ; js++) {
				if (coll_x.contains(js)) {ix = js;}
			}
		}
		if (coll_y.size() == 1) {
			for (js=0 ; js < 12 ; js++) {
				if (coll_y.contains(js)) {iy = js;}
			}
		}
		if (loop == 0) {
			if (coll_x.size() == 2) {
				for (js=0 ; js < 12 ; js++) {
					if (coll_x.contains(js)) {ix = js; break;}
				}
			}
			if (coll_y.size() == 2) {
				for (js=0 ; js < 12 ; js++) {
					if (coll_y.contains(js)) {iy = js; break;}
				}
			}
		}		
		if (loop == 1) {
			if (coll_x.size() == 2) {
				for (js=12 ; js > -1 ; js--) {
					if (coll_x.contains(js)) {ix = js; break;}
				}
			}
			if (coll_y.size() == 2) {
				for (js=12 ; js > -1 ; js--) {
					if (coll_y.contains(js)) {iy = js; break;}
				}
			}
		}
		P.x = ix;
		P.y = iy;
		if (ix == -1) {P.z = 1;}
		if (iy == -1) {P.z = 2;}
		return  P;
	}
	
	/**
	 * Places location, but the king comes from status act through get_king_chain, which places
	 * act's variants over it.
	 */
	public P3Dint get_coll_stones(int act, int typ) { 
		HashSet a1 = new HashSet();
		P3Dint P = new P3Dint();
		Point st = new Point();
		int js, jv;
		int ix = -1, iy = -1, k_nr;
		HashSet neighbors = new HashSet();
		HashSet coll_x = new HashSet();
		HashSet coll_y = new HashSet();		
		int k_var; 
		int loc[] = location;
		for (js=0 ; js < 13 ; js++) {
			jv = loc[js];
			ST.place_variant(jv);
		}		
		ST.get_placed_variants();
		st = ST.new_get_parts(0, -1, 0, false);
		k_nr = ST.get_king_nr(ST.S[25].v);		
		Result res = get_king_chain(act);
		k_nr = res.best;
		k_var = get_king_var(k_nr);
		coll_x = get_king_coll_1(k_nr, k_var, "x");
		coll_y = get_king_coll_1(k_nr, k_var, "y");
		if (coll_x.size() == 1) {
			for (js=0 ; js < 12 ; js++) {
				if (coll_x.contains(js)) {ix = js;}
			}
		}
		if (coll_y.size() == 1) {
			for (js=0 ; js < 12 ; js++) {
				if (coll_y.contains(js)) {iy = js;}
			}
		}
		if (typ == 0) {
			if (coll_x.size() == 2) {
				for (js=0 ; js < 12 ; js++) {
					if (coll_x.contains(js)) {ix = js; break;}
				}
			}
			if (coll_y.size() == 2) {
				for (js=0 ; js < 12 ; js++) {
					if (coll_y.contains(js)) {iy = js; break;}
				}
			}
		}
		if (typ == 1) {
			if (coll_x.size() == 2) {
				for (js=12 ; js > -1 ; js--) {
					if (coll_x.contains(js)) {ix = js; break;}
				}
			}
			if (coll_y.size() == 2) {
				for (js=12 ; js > -1 ; js--) {
					if (coll_y.contains(js)) {iy = js; break;}
				}
			}
		}
		P.x = ix;
		P.y = iy;
		if (ix == -1) {P.z = 1;}
		if (iy == -1) {P.z = 2;}
		// An axis with exactly one collision overrides the -1 markers. The y axis wins if both
		// have one.
		if (coll_x.size() == 1) {P.z = -100;}
		if (coll_y.size() == 1) {P.z = -200;}
		return  P;
	}
	
	/**
	 * Free cells are those from 12 to ST.n not covered by the five cells of any stone except i0.
	 * This overwrites the field jv.
	 */
	public HashSet get_chain_extension(int knr, int i0) {
		HashSet stone = new HashSet();
		HashSet temp = new HashSet();
		HashSet result = new HashSet();
		dat_saving DS0 = new dat_saving();
		for (int i1=0 ; i1 < 12 ; i1++) {
			if (i1 == i0) {continue;}
			jv = ST.S[i1].v;
			DS0 = ST.L1.get(jv);
			for (int jc = 0; jc < 5 ; jc++) {				
				stone.add(DS0.VP[jc]);
			}
		}
		for (int jc = 12 ; jc <= ST.n ; jc++) {
			if (!stone.contains(jc)) {temp.add(jc);}
		}
		result = new_check_area(0, 0, knr, temp);
		return result;
	}
	
	/**
	 * Collects the king's chain within its part and orders it by distance x + y + 8 from the
	 * nearest cell.
	 */
	public Result get_king_chain(int act) { 
		HashSet result  = new HashSet();
		HashSet temp = new HashSet();
		HashSet chain = new HashSet();
		P2D P_best = new P2D();
		P2D P_sec = new P2D();  P_sec.y = -1;
		ArrayList<P2D> C_P_0 = new ArrayList<P2D>();
		P2D P_0 = new P2D();
		int dist = 0, delta = 0;
		HashSet stone = new HashSet();
		HashSet stones = new HashSet();
		ArrayList<Integer> chain_list = new ArrayList<Integer>();
		P_best.y = -1;
		int[] loc = new_get_status(act);
		int js, jv, k_nr, jc, min_dist = 100, best, k_part;
		String st1 = "";
		
		for (js=0 ; js < 13 ; js++) {
			st1 = st1 + loc[js] + ",";				
		}
		for (js=0 ; js < 13 ; js++) {
			jv = loc[js];
			ST.place_variant(jv);
			ST.get_placed_variants();
		}
		k_nr = ST.get_king_nr(ST.S[25].v);				
		ST.new_get_parts(act, -1, 0, false);
		k_part = ST.CL[k_nr].part;
		
		best = -1;
		for (jc=0; jc <= ST.n ; jc++) {
			if (ST.CL[jc].part == k_part) {
				temp.add(jc);
			}
		}
		chain = new_check_area(act, 0, k_nr, temp);

		for (jc=0; jc <= ST.n ; jc++) {
			if (chain.contains(jc)) {		
		        // min_dist starts at 100, so the first chain cell always sets best. An empty chain
		        // leaves best at -1.
		        dist = ST.CL[jc].x + ST.CL[jc].y + 8;
		        if (dist < min_dist) {
			        min_dist = dist;
			        best = jc;		        
		        }
			}
		}
		for (jc=0; jc <= ST.n ; jc++) {
		    if (chain.contains(jc)) {	
		    	dist = ST.CL[jc].x + ST.CL[jc].y + 8;
		        if (dist  == min_dist) {		        
			        if (P_best.x == 0) {
			        	P_best.x = jc;
			        }
			        else {P_best.y = jc;}
		        }
		    }
		}
		for (jc=0; jc <= ST.n ; jc++) {
		    if (chain.contains(jc)) {	
		    	dist = ST.CL[jc].x + ST.CL[jc].y + 8;
		        // The second-best cells must be one step further than the nearest and below 15.
		        if (dist  == min_dist + 1 & dist < 15) {		        
			        if (P_sec.x == 0) {
				        P_sec.x = jc;
			        }
			        if (P_sec.x > 0) {P_sec.y = jc;}
		        }
		    }
		}
		// search stones able to break chain
		for (jc=0; jc <= ST.n ; jc++) {
		    if (chain.contains(jc)) {	
		    	dist = ST.CL[jc].x + ST.CL[jc].y + 8;
		        C_P_0.add(new P2D(jc, dist));
		    }
		}
				
		// Adds cells layer by layer from min_dist to min_dist + 4. Cells further out are dropped
		// from chain. For example, with min_dist 9 only distances 9 to 13 remain.
		while (chain_list.size() < chain.size()) {
			for (int j1=0; j1 < C_P_0.size(); j1++) {
				P_0 = C_P_0.get(j1);
				if (P_0.y == min_dist + delta) {
					chain_list.add(P_0.x);
				}
			}
			delta ++;
			if (delta == 5) {break;}
		}
		chain.clear();
		st1 = "";
		for (int j1=0; j1 < chain_list.size(); j1++) {
			st1 = st1 + chain_list.get(j1) + ",";
			chain.add(chain_list.get(j1));
		}
		Result res = new Result(chain, temp, best, P_best, P_sec, chain_list);
		return res;
	}

	// test stuff ----------------------------------------------------------------------	
	public void test_new_search(int t, int act, int typ) {
		int dirs, loop;	
		Log.d("MyActivity", " test_new_code startet t " + t);
		// Runs all four combinations of loop and dirs, passing vars from each call into the next.
		for (loop=0 ; loop < 2 ; loop++) {
			for (dirs=0 ; dirs < 2 ; dirs++) {
				vars = place_king_and_stone_3(t, act, loop, dirs, typ, vars);				
			}
		}
		Log.d("MyActivity", " test_new_search done , first " + first + " last " + (status - 1));
	}
	
}
