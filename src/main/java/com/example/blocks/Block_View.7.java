package com.example.blocks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Board view holding the search state. best_list, first, status and index are shared between the
 * search steps and are rewritten in place.
 */
@SuppressWarnings({ "serial", "unused", "rawtypes" })
public class Block_View extends View implements SolutionListener,Serializable {
	
	Context context;
	public Stones ST;
	
	String filename; 
	
	boolean swapped = false;
	boolean finished = false, failed = false; 
	boolean search_stone = false;
	
	String st ;
	String st_time;                        // CRONO
	long time0, time1;
	int min, sec;
	int task_time;
	
	Bitmap prev;
	
	// status is one past the highest status number recorded so far. The code treats the range
	// first .. status-1 as the statuses created since first was set.
	int status, tasknr;
	int first;
	int t;
	int jv;
	
	int index ;      // INDEX best_list  :  STATUS COUNT ITERATE
	
	int actual,swap_status;
	
	ArrayList<solution_new> LS;
	
	ArrayList<Integer> best_list;
	ArrayList<Integer> temp_list;
	
	ArrayList<Integer> tasks;
	
	int[] arr;
	
	
	// Keeps the statuses of best_list that moved different stones. It walks back through each
	// status's predecessor in loc[13], up to four steps, and collects the stone number loc[14] of
	// each step.
	public ArrayList check_result(int t) 
	{
		Log.d("MyActivity", "t "+t+" check_result startet, count "+best_list.size());
		
		// Indexed by status number, so every status in best_list must be below 5000.
		String[] stats_stones = new String[5000];
		ArrayList<Integer> temp_list = new ArrayList<Integer>();
		String s0;
		HashSet used_set = new HashSet();
		
		int[] arr = new int[15];
		
		int[] loc = new int[15];
		new_get_status(0);
		int prev, is;
		int[] loc1;
		
		Point p0 = new Point();
		
		for ( int j = 0; j<best_list.size(); j++){
			
			s0 ="";
			
			int s = best_list.get(j);
			loc = new_get_status(s);
			prev = loc[13];
			is = loc[14];
			// Keeps the starting status, because s is overwritten by each walk-back step.
			int firs = s;
			
			s0 = s0 +","+prev; 
			String st = is+"";
			
			int t1 = t- 1;			
			 s = prev;
			loc1 = new_get_status(s);
			 prev = loc1[13];
			 is = loc1[14];
			s0 = s0 +","+prev;
			 st = st +","+is;
			int t2 = t1-1;
			 // The third and fourth steps back run only while t allows, so t = 2 collects two
			 // stone numbers and t = 4 collects four.
			 if ( t2 > 0)
			{
			  s = prev;
			 loc1 = new_get_status(s);
			  prev = loc1[13];
			  is = loc1[14];
			 s0 = s0 +","+prev;
			 st = st +","+is;				
			}
			 
			 int t3 = t2-1;
			 if (t3 > 0)
			{
				 s = prev;
				 loc1 = new_get_status(s);
				 prev = loc1[13];
				 is = loc1[14];
				 s0 = s0 +","+prev;
				 
				 // A -1 stone number in the fourth step is left out of the list.
				 if ( is > -1){
					 st = st +","+is;
				 }
			}
				stats_stones[firs] = st;
				
				String[] str = (stats_stones[firs]).split(",");
				String st1 = "";
				
				for ( int i = 0;  i < str.length;  i++){
					
				    arr[i] = Integer.parseInt(str[i]);
					
					if ( i == 0){st1 =st1 +arr[0];}
					 else  { st1 = st1 +","+arr[i];}
				}
							
					used_set.clear();
					for (int i  = 0; i < str.length; i++){
						
						used_set.add(arr[i]);
					}
					
					// The filter applies only above 50 entries. Then a status survives when its
					// walk used t distinct stones, for example t = 3 with stones 4,7,4 giving 2,
					// so it is dropped.
					if ( best_list.size()>50)            // AMOUNT TOO HIGH, filter
					{
						if (  (used_set.size() == t) | ( t<3 & tasknr == 8602 & used_set.contains(1))){
							temp_list.add(firs);
							
						}
					}
			}
			
			// For 50 or fewer entries every status is kept unfiltered.
			if ( best_list.size() <=50){
				temp_list.addAll(best_list);
			}
			
			s0 ="";
			
			for ( int nn = 0; nn<temp_list.size();nn++){
				
				s0 = s0 +","+temp_list.get(nn);
			}
			
			Log.d("MyActivity", "check_result start size "+best_list.size()+" done , new size "+temp_list.size()+" : "+s0);
			
			return temp_list;
			
			
			}
	
		 // Drops every status whose first `last` entries equal those of an earlier status in the
		 // list. The earliest copy is kept. typ 0 compares only the 12 stone variants; any other
		 // typ also compares the king variant at index 12.
		 public ArrayList remove_equal_content(ArrayList best,int typ)
		{

			Log.d("MyActivity", "t "+t+" remove_equal_content startet ");
			
			int last;
			if ( typ == 0){
				last = 12;
			}
			 else  last = 13;
		
			
			HashSet equals = new HashSet();
			
			int j2;

			ArrayList<Integer> result = new ArrayList<Integer>();

			// An empty or one-element list skips this loop and is returned as a copy.
			for (int j1 = 0; j1<best.size()-1; j1++){
				int s1 = (int) best.get(j1);
				int[] loc = new_get_status(s1);
				
				for ( int nn = j1+1; nn<best.size(); nn++)
				{
					j2 = (int) best.get(nn);
					int[] loc1 = new_get_status(j2);
					boolean ok = true;
					
					for ( int ja = 0;  ja < last;  ja++){

						int dif = loc[ja]-loc1[ja];
						if( dif!= 0 ){ok = false;}
					}
					
					// The same status number appearing twice is never treated as a duplicate of
					// itself.
					boolean unequ = s1 != j2;
					boolean equal = (unequ & ok) ;
					if (equal) {equals.add(j2);}
				}
			}
			
			for ( int i = 0; i<best.size(); i++){
				
				j2 =(int) best.get(i);
				if (  !equals.contains(j2) ) {result.add(j2);}
			}
			
			Log.d("MyActivity", "t "+t+" remove_equal_content done , previous "+best.size()+" remaining "+result.size());
			return result;
		}
		
		
   // One search depth. It expands every status in best_list, then makes best_list the statuses
   // created by those expansions.
   public void search_step_2()            // BEST LIST : TESTS OF STATUS TO BEST_LIST, place king new
  {
		
		Log.d("MyActivity", " search_step t "+t+" startet  size "+best_list.size()+" swapped "+swapped);
		
		// knr keeps only the value returned by the last placement, and stays 26 when best_list is
		// empty.
		int dist = 20,knr =26;
		
		// Statuses numbered from here up to the new status value are the ones added in this step.
		first = status;
		
			int j1;
			
				int act = 0;           // STATUS  iterate list
					
					P3Dint P_st = new P3Dint();
					P3Dint P_mv = new P3Dint();
					
					Result res;
					int dir;
					
					if (best_list.size() >0)
					{
					  for ( int j = 0; j<best_list.size(); j++)
					  {
						 act = best_list.get(j);
						 
						Log.d("MyActivity", "search step t "+t+" index "+j+" status "+act+" startet ");
						
						  res = get_king_chain(act);
						 
						  P_st = get_coll_stones(act,0);
						  P_mv = get_coll_stones(act,1);
						  
						  // z picks the move direction: 0 tries direction 0, and also direction 1
						  // when x and y differ. 1 tries direction 1 and 2 tries direction 0.
						  if ( P_st.z == 0){
							  
							  dir = 0  ;        
						
						    knr = place_king_and_stone_2(t,act,res,P_st,dir,0) ;  
						  
						    if( P_st.x != P_st.y){
					      	 dir = 1;
					       	
		                    knr = place_king_and_stone_2(t,act,res,P_st,dir,0);   
						    }
						}
						   
						  if ( P_st.z == 1){  
							  dir = 1;   
							  knr = place_king_and_stone_2(t,act,res,P_st,dir,0);   
						  }
						 
						  if ( P_st.z == 2){  
							  dir = 0;  
								knr = place_king_and_stone_2(t,act,res,P_st,dir,0);   
							}
						  
						  if ( (P_st.x != P_mv.x)  ) {      
							  
							  dir = 0;
							  
							  knr = place_king_and_stone_2(t,act,res,P_mv,dir,0);                                           
							
						      }
						
					        if ( ( (P_st.y != P_mv.y)  )) {
					        	
					        	dir =1;
								
								knr = place_king_and_stone_2(t,act,res,P_mv,dir,0);                                       
						
					            }
					  }    // ALL STATS
					}
					
						 // Distance is x + y + 8 of the king's CL entry, capped at the start value
						 // of 20.
						 if ( ST.CL[knr].x +ST.CL[knr].y +8  < dist) {dist = ST.CL[knr].x +ST.CL[knr].y +8;
						 }
						
						// Only depth 5 can fail, when the king is still farther than 12. Nothing
						// in this method clears failed.
						if  ( (dist > 12)   &  (t==5)){failed = true;}        // FILTER
						
					if ( ! failed &  (first < status) ){
						
							best_list.clear();
							
							String str = "";
							
							for ( int nn = first; nn<status; nn++)
							{
								str = str + nn+",";	best_list.add(nn);
							
								}
								index = 0;
							    search_stone = true;
							    
							    
							for ( j1 = 0;  j1 < best_list.size();  j1++)
							
							{  
								act = best_list.get(j1);
								
								res = get_king_chain(act);
								
								  // The first new status whose king chain contains 9 ends the
								  // search, and that status becomes actual.
								  if ( res.chain.contains(9) )
								  {
									  finished = true;
									  
									  Log.d("MyActivity","t "+t+" status "+(status-1)+" "+res.chain+" finished  ");
									  
									  break;
								  }
							}
							
							
							if (best_list.size()>0)
							{
							Log.d("MyActivity", "search step t "+t+" done, stats created "+str+" count "+best_list.size()+" first "+best_list.get(0)+" swapped "+swapped+" stat "+swap_status + " dist "+dist);
							}
							if (finished){
								
								Log.d("MyActivity", "search step t "+t+" SUCCESS status "+act);
								
								update_colors();  
								actual = act;             // MOVE ACTUAL
							 
								}
							
						}
						
						
							// With no new statuses, the same statuses are expanded again with the
							// last argument set to 1.
							if ( ! failed & (first>= status) )
							{
							Log.d("MyActivity", "t "+t+"  NO NEW STATS FOUND --> prepare UPDATED CONDITIONS, previous t best_list.size : "+best_list.size());
								
							for ( j1 = 0;  j1 < best_list.size();  j1++) 
							{

								act = best_list.get(j1);
							  res = get_king_chain(act);
							 
							 P_st = get_coll_stones(act,0);
							  
							if ( P_st.z == 0){
								  dir = 0  ;
							
							        place_king_and_stone_2(t,act,res,P_st,dir,1);
							        if( P_st.x != P_st.y){
						          	      dir = 1;
						      			  place_king_and_stone_2(t,act,res,P_st,dir,0);
					      		         }                       
							       	 }
						
						            if ( P_st.z == 1){ dir = 1;    
						            	place_king_and_stone_2(t,act,res,P_st,dir,1);
						            	 }
						         
					                if ( P_st.z == 2){ dir = 0;  
					                	place_king_and_stone_2(t,act,res,P_st,dir,1);
		  
		  }
						}    // ALL BEST STATS UPP COND
						
							}   
							
							if ( first < status ){
						
						
				   	      	best_list.clear();
						
						   String str = "";
						
				   	      	for ( int nn = first; nn<status; nn++)
				   	      	{str = str + nn+",";	best_list.add(nn);}
				   	      	
				   	      	index = 0;
				   	      	search_stone = true;
						
				   	      	if (best_list.size()>0)
				   	      	{
				   	      		Log.d("MyActivity", "search step t "+t+" done, stats created "+str+" count "+best_list.size()+" first "+best_list.get(0)+" swapped "+swapped+" stat "+swap_status+" act "+act);
				   	      	}
				   	      	
				   	     }
				   	      	  else 
				   	      { 
				   	      	     first = status;      // UPDATE FIRST
				   	      		
				   	      		String str = "";
				   			 
				   			 for ( j1 = 0;  j1 < best_list.size();  j1++)
				   			 {  
				   				 Log.d("MyActivity", "t "+t+"  NO NEW STATS FOUND --> OLD BEST LIST VALID : size "+best_list.size()+" stats : "+str);
				   				 
				   				 res = get_king_chain(act);
				   				 
				   				 P_st = get_coll_stones(act,0);
				   			}
				   	 
				   	 
				   	    if (first < status )
				   		  {
				   			best_list.clear();
				   			
				   		  String str1 = "";
				   		  
				   		for ( int nn = first; nn<status; nn++)
				   	      	{str1 = str1 + nn+",";	best_list.add(nn);}
				   	      	
				   	      	index = 0;
				   	      	search_stone = true;
				   		  
				   		if (best_list.size()>0){
				   	      	
				   	      		Log.d("MyActivity", "search step t "+t+" done, SWAP SUCCESS stats created "+str1+" count "+best_list.size()+" first "+best_list.get(0)+" swapped "+swapped);
				   	      	}
				   		  }
				   	    }   // SWAP
					
					 // index is reset so the next pass starts at the front of best_list.
					 index = 0;
						Log.d("MyActivity", " search_step done ");
		
		return;
		
  }

 			// Returns the statuses whose best king lies within 2 of the smallest distance. For
 			// example, a minimum of 5 keeps those at 5, 6 and 7.
 			public ArrayList get_nearest_placings()
 		{ 
 			 Log.d("MyActivity", "get_nearest_placing startet, best_list.size "+best_list.size());
 			 
			int ii1;
			int s,kn, knr, k2;
			int mdist = 100;
			Result result;
			
			int ind = -1;
			
			int best_knr = 100;
			
			// best_list must be non-empty, and at least one distance must be below 100. Otherwise
			// ind stays -1 and get(-1) throws.
			for ( ii1 = 0;  ii1 < best_list.size(); ii1 ++)
			{
				s = best_list.get(ii1);
			 
			result = get_king_chain(s);
			
			 kn = result.best;
			
			 k2 = ST.CL[kn].x+ST.CL[kn].y+8;
 
		     if (k2 <mdist ) {mdist = k2; ind = ii1; best_knr = kn;
							}
      }
			
			int nearest = best_list.get(ind);
			int[] loc = new int[13];	loc = new_get_status(nearest);
			int uv = loc[12];                                            // new king variant 
					
			 knr = ST.get_king_nr(uv);  
				
				
			Log.d("MyActivity", "get_nearest_placing , nearest "+nearest+" min_dist "+mdist+" knr "+best_knr);
				
			// The returned list is the temp_list field itself, so the next call clears what the
			// caller holds.
			temp_list.clear();
					      
			for ( int ii = 0;  ii < best_list.size(); ii++)
			{
			   s = best_list.get(ii); 
		     
		     result = get_king_chain(s);
			
			 kn = result.best;
			
			 k2 = ST.CL[kn].x+ST.CL[kn].y+8;
		     
				  if (k2 <= mdist+2) 
				    {
					   temp_list.add(s); Log.d("MyActivity", s+" dist "+k2);
				    }
				}          // STATUS
			
			Log.d("MyActivity", "get_nearest_placing done, nearest "+nearest+" dist "+mdist+" best_list "+temp_list.size());
			return temp_list;
		}		    


// Returns the lowest stone number, 0 to 11, that collides with any king in the chain, other than
// the stones P_st_.x and P_st_.y, or -1 if none. For example, collisions {3,5,7} with x = 3 give
// 5.
public int get_reachable(int act,HashSet chain,P3Dint P_st_)
{ 
 	HashSet reachable = new HashSet();
 	
 	int ind = -1; 
 	
 	ArrayList<Integer> temp_L1 = new ArrayList<Integer>(); 
 	 
 	dat_saving dK = new dat_saving();
 	 
 	HashSet koll_var = new HashSet();
 	 
 	dK = ST.L1.get(ST.S[25].v);
 	
	koll_var.clear();
	 	 	     
	for ( int jc = 0;  jc  < 4; jc++){
		koll_var.add(dK.VP[jc]);
	}
	
	temp_L1.addAll(chain);
	
	int ak_nr, ak;
		 
	for ( int j2 = 0 ; j2 < temp_L1.size(); j2++)
	{
		ak_nr = temp_L1.get(j2);
		ak =  get_king_var(ak_nr);
		
		reachable.addAll(get_king_coll_1(ak_nr,ak,"x"));          // COLLISION VECTORS
	}
	
	for ( int jo = 0;  jo < 12; jo++){               

		boolean coll = reachable.contains(jo);
		boolean twins = (jo == P_st_.x ) | (jo == P_st_.y);
		boolean oox = twins & coll;

		if ( oox){reachable.remove(jo);
		}
	}       
			 
	for ( int jo = 0;  jo < 12; jo++){               
		if ( reachable.contains(jo)){
			ind  = jo;
			break;
		}
	}
	return ind;
	
}


	public String create_time_message()                          // CHRONO
	{
		
		   time1 = System.currentTimeMillis();
		   // The cast applies to the millisecond difference before dividing by 1000.
		   task_time = (int) (time1- time0)/1000;
		   
		   sec = 0;  min = task_time/60;
		   
		   // 125 seconds gives "2 : 5", with no zero padding. Under a minute, 45 seconds gives "45
		   // sec".
		   if (min>0){
			    sec = task_time -min*60;
			    st_time = ""+min+" : "+sec;
		   }
			  else {
			  		sec = task_time;  
			  		st_time = sec+" sec";
			  }

			return st_time;
		}
	
	
	// Stones 0 to 11 whose current variant covers any of the four cells in coll. Each variant
	// lists 5 cells in VP.
	public  HashSet get_beside_stone()
	{
		Log.d("MyActivity", " PENTA get_beside_stones startet ");
		
		HashSet  coll = new HashSet();
		HashSet beside = new HashSet();
		
		dat_saving dat = new dat_saving();
	
		coll.add(68);	coll.add(60);	coll.add(52);	coll.add(44);
		
		for ( int j = 0; j<12;j++){
			ST.get_placed_variants();
		}
		
		for ( int j = 0; j<12;j++){
			int jv = ST.S[j].v;
			
			dat = ST.L1.get(jv);
			for ( int js = 0; js < 5; js ++){
				if( coll.contains(dat.VP[js])){
					beside.add(j);
				}
			}
		}
		
		Log.d("MyActivity", " PENTA get_beside_stones done, stones "+beside);
		
		return beside;
	}
	
	
	public void check_tasks()
	{
		st = "";
		
		HashSet prev_paar = new HashSet();
		
		HashSet common = new HashSet();
		
		HashSet found = new HashSet();
		
		
		String st_tasks = "";
		
		filename = "tasks_5_8";
		
		tasks = (ArrayList<Integer>) Level.read_ser_data_from_raw(context,filename);
		
		
		Log.d("MyActivity", "TASKS READED "+tasks.size()+" / "+LS.size());
		hint_dialog(0," check_tasks, found "+filename+"  "+tasks.size());
		
		
		
		// The loop stops before the last task, which is appended without a trailing comma. tasknr
		// is left holding the second-to-last task. An empty list writes an empty string.
		for ( int j0 = 0; j0<tasks.size()-1; j0++){
			
			tasknr = (int) tasks.get(j0);
			
			 st_tasks = st_tasks + tasknr +",";
		}
		
		if ( tasks.size() > 0){
			 st_tasks = st_tasks + tasks.get(tasks.size()-1);
		}
			 
			 
			 if ( writeToFile(st_tasks)){play_sound ("rotate");
			 }
				 else {play_sound ("error");
			 }
			 
			 return;
	}
	

boolean beside = false;

// beside is a field that is only ever set to true, so once the king has come within 4 it stays
// true.
public boolean check_beside()
{
	int jv = ST.S[25].v;
	int k_nr = ST.get_king_nr(jv);
	
	int dist = ST.CL[k_nr].x+ST.CL[k_nr].y+8;
	
	if ( dist < 4){beside = true;
	}
	
	
	return beside;
}


 boolean side_filled = false;

// Looks for three new stone variants that fill the free region so the king gets a chain. Each
// variant found is recorded as a new status, and the first useful status is applied to the board.
public ArrayList fill_side(int[] ol)     // L1 COLLECTION 
{
	Log.d("MyActivity", "FILL SIDE startet ");
	
	ArrayList<Integer> temp_list = new ArrayList<Integer>();
	ArrayList<Integer> result = new ArrayList<Integer>();
	
	 dat_saving d1 = new  dat_saving();
	 dat_saving d2 = new  dat_saving();
	 dat_saving d3 = new  dat_saving();
	
	dat_saving d_old = new dat_saving();
     
	HashSet temp_0 = new HashSet(); 
	HashSet temp_1 = new HashSet(); 
    HashSet part = new HashSet(); 
    HashSet old = new HashSet();
	HashSet firs = new HashSet();
	HashSet second = new HashSet();
	HashSet third = new HashSet();
	HashSet used = new HashSet();
	
	P3Dint P2 = new P3Dint();
	
	int[] new_loc = new int[13];
	
	 int jv = 0, nr = 0, fi = 0, is1 = 0, is2 = 0, jc =0, typ;
	 int jv0, js =0, j =0;	
	 int j1;
	 int i1 = 0;
	 int act;
	 Result res;
	
	ArrayList<P3Dint> list = new ArrayList<P3Dint>();        // triples
	
	int[] loc = new int[13];
	
	 // ol must hold 13 variants, the 12 stones followed by the king.
	 for ( js = 0;  js < 13;  js++)
	 {
	     int jvar = ol[js];
		
	     ST.place_variant(jvar);
	 }
	
	 for ( js = 0;  js < 12;  js++)
	 {
		 loc[js] = ST.S[js].v ;
	 }
	 
	 loc[12] = ST.S[25].v ;                              // KING
	 
	 HashSet coll_x_ = get_king_coll_1(26,loc[12],"x");           // COLLISION VECTORS
	 HashSet coll_y_ = get_king_coll_1(26,loc[12],"y");           // COLLISION VECTORS
	 
	 HashSet beside_ = get_beside_stone();
	 
	 used.addAll(coll_x_);
	 used.addAll(coll_y_);
	
	 Log.d("MyActivity", "FILL side startet , beside "+beside_+" used "+used);

	 for( jv0 = 0; jv0 < ST.L1.size(); jv0++)
	 {  
		 d1 = ST.L1.get(jv0);
		 
		  fi = d1.istone;
		  
		  ST.new_get_parts(0,fi,1,false);
		  
	    temp_0.clear();
	  
		 // temp_0 is the set of cells in the same part as cell 0 after parts are recomputed for
		 // stone fi.
		 typ = ST.CL[0].part ;
		 for ( jc = 0;  jc <= ST.n;  jc++){
			 if( ST.CL[jc].part == typ){
			  	temp_0.add(jc);
			 }}
		 
		 firs.clear();                                                                        
		     
		 for ( jc = 0;  jc < 5;  jc ++){
		    	  		 nr = d1.VP[jc];
		    	  		 
		    	  		 if ( temp_0.contains(nr)){
		    	  			 firs.add(nr);
		    	  		 }
		       }
	    	     
		// The first variant must lie wholly in that part, must differ from its stone's current
		// variant, and must belong to a stone beside the king.
		if ( firs.size()==5 && (jv0 != ST.S[fi].v & beside_.contains(fi)) )
		 {	
			
		for ( int jv1 = 0; jv1 < ST.L1.size();jv1++)
		{   
		 d2 = ST.L1.get(jv1);
					
					 is1 = d2.istone;   
					 
					 if ( is1 < 12) d_old = ST.L1.get(ST.S[is1].v);
					 
					 boolean collides = is1 != fi;
					 boolean other = (jv1 != ST.S[is1].v);
					 // The second stone must be one the king's collision sets reported.
					 boolean test = (used.contains(is1));                                                         //  CONDITION
					  
			if ( collides & other  & test)      
			{    
				part.clear();
	            part.addAll(temp_0); part.removeAll(firs);  
				               					
	       old.clear();
				
	       for ( jc = 0;  jc < 5;  jc ++){
		   old.add(d_old.VP[jc]);
	      }
				
	             second.clear();
		
				for ( jc = 0;  jc < 5;  jc ++){
	 	    		 nr = d2.VP[jc];
	 	    	  		 if ( part.contains(nr)){
		  			    second.add(nr);}
		       }
			   
			 boolean test1 = second.size() == 5;
			 
			 if ( test1)         // MUST BE ALL 5
			{ 
				// The third variant may also use cells the second stone leaves when it moves.
				temp_1.clear(); temp_1.addAll(temp_0);temp_1.addAll(old);
			
           for ( int jv2 = 0; jv2 < ST.L1.size(); jv2++)
	       {     	
	        	d3 = ST.L1.get(jv2);
	        	
	        	 	is2 = d3.istone;  
	        	 	
	        	 	if ( is2 < 12) d_old = ST.L1.get(ST.S[is2].v);
	        	 	
				    collides = (is2 != fi & is2 != is1);
				    other = (jv2 != ST.S[is2].v);
				    
	        	    	if (   collides & other )
	        			{ 
	        				part.clear(); 
	        				part.addAll(temp_1); part.removeAll(firs);part.removeAll(second);
	        		    	 
	        		  	old.clear();
	        		         
	        		         for ( jc = 0;  jc < 5;  jc ++){
	        			     old.add(d_old.VP[jc]);
	        		      }
	        		  
	        				third.clear();
	        			 		
	        		 		for ( jc = 0;  jc < 5;  jc ++){
	        		 	    		 nr = d3.VP[jc];
	        		 	    	  		 if ( part.contains(nr)){
	        		  			    third.add(nr);}
	        		       }
	        		 		
	        		 		if (third.size()==5)         // MUST BE ALL 5
	        			{    

	        			      P3Dint P = new P3Dint(); 
	        			
        			      P.x = jv0;  P.y = jv1; P.z = jv2; 
        			      
        			      list.add(P); 
	        			     
	        			      Log.d("MyActivity", list.size()+" fi "+fi+","+firs+" se "+is1+","+second+" third "+is2+","+third+" vars "+jv0+","+jv1+","+jv2);
	        			
	        				}   // THIRD
		                     }
		                  }
	                      }   // SEC
	                   }
	                 }
				     }
	              }
    
	 Log.d("MyActivity", "fill side LIST, size "+list.size()+" , beside "+beside_+" used "+used);

	
	 for ( j=0; j<list.size(); j++){
		 
		 // Every triple starts again from the 12 stone variants saved in loc.
		 for ( j1 = 0; j1<12; j1++)      // place from prev stats
		 {                      
			 jv =  loc[j1];
			 ST.place_variant(jv);
		 } 
		 
		 P2 = new P3Dint();
		 P2 = list.get(j);
		
		 // A triple whose third variant index is 0 is not recorded.
		 if ( P2.z !=0)
		 {
			 ST.place_variant(P2.x);
			 ST.place_variant(P2.y);
			 ST.place_variant(P2.z);
			 
			 ST.get_placed_variants();
			
			 for ( int n = 0; n < 12 ; n++){
				 new_loc[n] = ST.S[n].v;
			 }
				
			 new_loc[12] = loc[12];
					 
					 new_set_status_1(new_loc,1,0,i1);    
					 
					 side_filled = true;
		 }
	 }    // LIST
	 
	 // All statuses so far are scanned, not only those this method added.
	 for ( j = 0; j<status; j++){temp_list.add(j);}
	 
	 for ( int j2 = 0;  j2 < temp_list.size(); j2++)
	 {
		 act = temp_list.get(j2);
		 
		 res = get_king_chain(act);
		
		  if (res.chain.size()>1)
		  {
			
			result.add(act);
		  }
	}
	 
	
	
	 if ( result.size() > 0)
	 {
		 // Deduplication keeps the first copy, so result stays non-empty and get(0) is valid.
		 result = remove_equal_content(result,0) ;
		 
		 Log.d("MyActivity", "fill side done , result size "+result.size()+" status "+result.get(0));
		 
		 act = result.get(0);
		 
		 new_loc = new_get_status(act);
		 
		 for ( j1 = 0;  j1<12; j1++){
			 ST.place_variant(new_loc[j1]);
		 }
		 update_colors();
		 invalidate();
	 }
	 
	 if ( result.size() == 0)
	 {
		 Log.d("MyActivity", "fill side done , NO PLACING FOUND to free the king ");
		 play_sound("error");
	 }
	 
	 // With no useful placing, every status number is returned instead.
	 if ( result.size() == 0)
	 {
		 result.addAll(temp_list);
	 }
	 
	 return result;
	 
	
} 

	}
