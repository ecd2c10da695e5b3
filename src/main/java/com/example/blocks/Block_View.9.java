package com.example.blocks;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

public class Block_View extends View implements SolutionListener, Serializable {

 public Ground G ;
 public Stones ST ;
 
 Bitmap prev;
 Bitmap stats_img;
 long time0;                    //start time millis
 int width = 100;
 int height = 100;
 boolean button= false;
 boolean how_to = false;
 boolean finished=false, success=true, search = false, ready = false, reached = false, side_filled = false;
 boolean search_stone=false;
 boolean change, ch_clicked;
 boolean starting;
 boolean search_until, show_statistic, show_2D_image;
 String st_change;
 String st_path;
 int t;
 int t0;
 int jv;
 int tasknr, task_index;
 int click, loop, start_loop, actual, index;
 int status, previ, h_b, hardness, task_t, check_typ, statusnr;
 Bitmap how_to_play, groups, rot_all, next;
 float de;                      //screen density
 Dialog stone_dialog;
 Paint blue;
 Rect R_11, R_12, R_13;
 Rect Z0, ZT, Z1, Z2, Z3, Z4, Z5, Z6, Z7, Z8, Z9;
 Paint mess, red;
 P2D M;
 ArrayList<Integer> best_list, temp_list, second_list, task_list;
 HashSet used_vars;
 int[] location;
 HashSet sideboard;
 Dialog how_to_dialog, options_dialog;
 SP Path;

    
//build path from dir: get the collision stones of the king in direction dir
    public Path get_path(int ind, int act, int i0, int in_knr, int dir){
    	 Log.d("MyActivity", "GET_PATH t "+t+" act "+act +" i0 "+ i0+" in_knr "+in_knr+" dir "+dir);
    	
    	int k_nr;
    	int prev;
    	
    	HashSet<Integer> group;
    	HashSet stones_set;
    	ArrayList<Integer> chain_list, coll_list;
    	ArrayList<P3Dint> S_list;
    	
    	group = new HashSet();
    	stones_set=new HashSet();
    
    	chain_list = new ArrayList<Integer>();
    	P3Dint P4;
    	P4= new P3Dint();
    	
    	coll_list= new ArrayList<Integer>();
    	S_list= new ArrayList<P3Dint>();
    	
    	int[] loc;
    	
    	        stones_set.clear();
    			
				// in_knr == -1 means the king number is taken from the best chain of status act.
				// Any other value is used as given.
				if (in_knr==-1){
				loc=new_get_status(act);
				
				prev=loc[13];
				// All 13 stored variants except i0 are placed again, so the collision test sees
				// the board without that stone. loc[13] is only read for the log.
				ST.back(); 
				//place all stones except i0
				for (int j=0; j<13; j++){
					if (j!=i0){
					ST.place_variant(loc[j]); }
				}
				
				ST.get_placed_variants();
				Result res0=get_king_chain(act);
		        group =res0.chain;
		        Log.d("MyActivity", "t "+t+" PATH act "+act+" prev "+prev+" chain "+group);
				chain_list.addAll(res0.chain_list);
				Log.d("MyActivity", "t "+t+" PATH STEP , chain "+group);
				
				k_nr=res0.best; 
				 
				}
				else {k_nr=in_knr;}	
			
			    //get collision stones of the king
				loc=new_get_status(act);
			  	// Only dir 0 and 1 are handled; any other dir returns a path with an empty stone
			  	// set. Collision stones come from field y, and the set keeps each stone once.
			  	if (dir==0){
			  		//check for collision stones>S_list
			  		S_list=get_coll_data(loc, k_nr, i0, dir);
			  		for (int j=0; j<S_list.size(); j++){ P4=S_list.get(j);
					stones_set.add(P4.y);
			 
			 }
			  	} //end dir==0
			  		 
			   	 if (dir==1){
			   		 //check for collision stones>S_list
			   		S_list=get_coll_data(loc, k_nr, i0, dir);			   		
					for (int j=0; j<S_list.size(); j++){ P4=S_list.get(j);
					stones_set.add(P4.y);
			 }
			   	 } 
			  	 
			 Log.d("MyActivity", "t "+t+" GET PATH act "+act+" i0 "+i0+" knr "+k_nr+" COLL "+stones_set);
			 Path new_P=new Path(t, ind, act, k_nr, dir, stones_set);						 
			 return new_P;
		}
	
 
 /**
  * loc is the same array as the field location, so the writes to loc[12] below also change
  * location. best_list is cleared at the start and refilled only at the end, so it is empty while
  * the search runs.
  */
 public void step_6(boolean test){
	int typ=0;  //chain test
	HashSet<Integer> group = new HashSet();
	HashSet<Integer> part_nr = new HashSet();
	HashSet<Integer> part_nr2 = new HashSet();
	HashSet best = new HashSet();
	HashSet stones_set = new HashSet();
	HashSet stones_set_test = new HashSet();
	HashSet temp = new HashSet();
	ArrayList<Integer> chain_list = new ArrayList<Integer>();
	ArrayList<Integer> groups_list = new ArrayList<Integer>();
	ArrayList<Integer> parts_list = new ArrayList<Integer>();
	ArrayList<Integer> stones_list = new ArrayList<Integer>();
	ArrayList<Integer> stones_list_sub = new ArrayList<Integer>();
	ArrayList<Integer> coll_list = new ArrayList<Integer>();
	ArrayList<Integer> border_coll = new ArrayList<Integer>();
	ArrayList<Integer> dir_coll = new ArrayList<Integer>();
	Point temp_P = new Point();
	P3Dint res = new P3Dint();
	P3Dint P1 = new P3Dint();
	dat_saving dat = new dat_saving();
	P3Dint P2 = new P3Dint();
	Point temp_P2 = new Point();
	int[] loc = location;
	ArrayList<Integer> temp_list2 = new ArrayList<Integer>();
	ArrayList<P3Dint> S_list = new ArrayList<P3Dint>();
	ArrayList<Integer> stone_list;
	HashSet border;
	int old_k_nr, knr;
	
	used_vars.clear();
	
  if(!side_filled)   {update_sideboard();}
  Log.d("MyActivity","t "+t+" STEP STARTET, status "+actual+" side "+sideboard+" side_filled : "+side_filled);
 
  search_stone=true;
   
   best_list.clear();
  // get chain of the king
	Result res0=get_king_chain(actual);
	group =res0.chain;
	
	//get chain_list
	chain_list.addAll(res0.chain_list);
	Log.d("MyActivity", "t "+t+" STEP , chain "+group);
	old_k_nr=ST.get_king_nr(ST.S[25].v);
	
 //get stones at border
	  ST.new_get_parts(0, -1, 0, false);
	  
	  border=ST.get_stones_at_border(0, ST.get_king_part(old_k_nr));
	  
	// These flags are only ever set to true here, never reset, so they keep their value from
	// earlier steps.
	if (group.contains(68)|group.contains(60)|group.contains(52)|group.contains(44)|group.contains(5)){this.reached=true;}
 	if (group.contains(9)){this.finished=true;}

 	Log.d("MyActivity", "t "+t+ " status "+actual+" Part 1 startet , border "+border+" chain "+group+" reached "+this.reached+" side "+sideboard);
    
 //BEGIN get S-List 
    	 for (int i1=0; i1< chain_list.size(); i1++){      //test all chains
		knr=chain_list.get(i1);
		// Each chain entry puts its king variant into slot 25 and places it. After the loop the
		// slot holds the variant of the last chain entry, which is why it is set again per S_list
		// entry below.
		ST.S[25].v=get_king_var(knr);
		ST.place_variant(get_king_var(knr));
		//check for collision stones>S_list at both king sides
		S_list.addAll(get_coll_data(loc, knr, -1, 0));
		S_list.addAll(get_coll_data(loc, knr, -1, 1));
		 }
//END get S-List 
	       
//START DATA FOR ALL COLLISION PLACEMENTS 	        
	  
	 for (int l_ind=0; l_ind<S_list.size(); l_ind++){
		
	    P1=S_list.get(l_ind);
	    knr=P1.x;
	    int i0=P1.y;
		int dir=P1.z;
		  
		Log.d("MyActivity", "t "+t+" S_LIST , ind "+l_ind+" knr "+knr+" S "+i0+" dir "+dir+" total "+S_list.size());
		// S_list entries carry the king number in x, the collision stone in y and the side (0 or
		// 1) in z, as filled from get_coll_data above.
		loc[12]=get_king_var(knr);
		int jvk=loc[12];
		dat=ST.L1.get(jvk);
			 
		 Log.d("MyActivity", "t "+t+" S_LIST , ind "+l_ind+" STEP , k_nr "+knr);
    	 
    	 // With side_filled every collision stone is tried. Otherwise a stone is tried only when
    	 // the goal flag reached is set, or when the stone lies at the border and is not yet on
    	 // the sideboard.
    	 if (sideboard.size()>=2|side_filled){
    		
   	  boolean useful=true;
  	 
  	if (useful){
  		if ((side_filled|this.reached)|(!sideboard.contains(i0)&border.contains(i0))){	
   		  ST.S[25].v=get_king_var(knr);
		  ST.place_variant(get_king_var(knr)); 
		  loc[12]=get_king_var(knr);
   		   Log.d("MyActivity", "t "+t+" STEP , S_LIST INDEX "+l_ind);
		  
   		   stone_list=place_any_stone_3(actual, loc, i0, dir, old_k_nr, typ);
   		   stones_list.addAll(stone_list);
   		   temp.addAll(stones_list);
   		   Log.d("MyActivity", "t "+t+" knr "+knr+" stones_list size "+stones_list.size()+" : "+temp);
   		     } 
  		}
  	 }
    		 
    	    // A one-entry sideboard tries every collision stone without the border filter. An
    	    // empty sideboard with side_filled false adds nothing for this entry.
    	    if (sideboard.size()==1){
    		  ST.S[25].v=get_king_var(knr);
    		  ST.place_variant(get_king_var(knr)); 
    		  loc[12]=get_king_var(knr);
    		  Log.d("MyActivity", "t "+t+" STEP , S_LIST INDEX "+l_ind);
    		 
    		  stone_list=place_any_stone_3(actual, loc, i0, dir, old_k_nr, typ);
    		  stones_list.addAll(stone_list);
    	  }// end sideboard size==1
    
  } // end S_list
	 // stones_list grows over all S_list entries and may hold the same stone more than once.
	 // best_list keeps those repeats in order; the set best drops them and is only logged.
	 best_list.clear();
	 best_list.addAll(stones_list);
	 best.addAll(best_list);
  Log.d("MyActivity", "t "+t+" STEP DONE , status "+actual+" best_list "+best_list.size()+" : "+best);

 }

 
  public void ground_clicked(int x, int y) {
     
	int res_int, js;
   ArrayList<Integer> temp_list = new ArrayList<Integer>();
   HashSet resul=new HashSet();
   P3Dint P = new P3Dint();
   P.x=-1;
   int[] loc;
   boolean ch_btn=false;
   
   P=ST.handleActionDown(0, x, y);
   Log.d("MyActivity", "GROUND CLICKED x "+x+" y "+y+ " how_to "+how_to+" "+this.st_change+" P "+P.x);
   //on play Ground 
    if (P.x==-1) {
if (change&x<width/3&!ch_btn&y<(height-h_b)&st_change!=""){finished=false;  } 
	
// The digit pad opens only when no change is running and st_change is empty. The toast is shown
// only on the first opening, because ch_clicked stays true afterwards.
if (!change&x<width/3&st_change==""&!finished&y<(height-h_b)){

change=true; 
finished=false; 
if (!ch_clicked){
Toast.makeText(getContext(), "start change status, only 4 digits please ", Toast.LENGTH_SHORT).show();}
invalidate();
ch_clicked=true;
} 	
// The screen is split into thirds by x. The bottom h_b pixels belong to the buttons and are left
// out here.
if (x>width/3&x<width*2/3&y<(height-h_b)){
	 Log.d("MyActivity", "new click down , task_list "+task_list.size());
      //get next task,get new level
    ready=false;
    this.t=0;
    status=-1;
     
    st_change="";
    st_path="";
// Past the last task the index wraps to 0 and hardness goes up by one. For example, with 5 tasks,
// index 4 becomes 0 and hardness rises from 1 to 2.
if (task_index<(task_list.size()-1)){
    task_index++;
}
else {
task_index=0;
hardness++;
}
    tasknr=task_list.get(task_index);
 Log.d("MyActivity", "finished "+finished+" task_index "+task_index+" of "+task_list.size()+" tasknr "+tasknr);  
   actual=tasknr;
    new_save_game_status(0);//start task
    this.save_tasknr();
 Toast.makeText(getContext(), "next task "+tasknr+" to prepare, please wait ", 
	      Toast.LENGTH_SHORT).show();
 this.start_loop=0;
 click=0;
    this.start_timing_task(1);
    finished=false;
 }
 if (x>width*2/3&y>height/2&y<(height-h_b)){
  Log.d("MyActivity", " right and bottom ");
  save_2D_image(1);
 
}	
if (x>width*2/3&y<height/2){      
 Log.d("MyActivity", " right and top, loop "+loop);

         resul.clear();  
     // The first pass starts from the current status. Later passes take the statuses gathered in
     // second_list by the pass before, so each click goes one level deeper.
     if (loop==0){
    	 prepare_search_until();
    	 temp_list.clear(); temp_list.add(this.actual);}
     if (loop>0){temp_list.clear(); temp_list.addAll(second_list);
     Log.d("MyActivity", "start loop "+loop+" results "+resul+" success "+success+" temp_list "+temp_list.size());
     second_list.clear();}
	     
           // t goes up once per click, not once per status.
           t++;
     	   for (int j0=0; j0<temp_list.size(); j0++){
    	   actual=temp_list.get(j0);
    	   loc=new_get_status(actual);
    	   Log.d("MyActivity", "loop "+loop+" actual "+actual+" index "+j0+" / "+temp_list.size()); 
     	   // Slots 0 to 12 of the status are placed before the search, so the board matches that
     	   // status.
     	   for (js=0; js<13; js++){
     	      res_int=loc[js];
     	   ST.place_variant(res_int);  }//end js
     	   ST.get_placed_variants();
   
    	   int sol_nr=search_until_collision_stone_placable(t, actual, loc);
   	       if (sol_nr==-1) {Log.d("MyActivity", "loop "+loop+" best_list "+best_list.size()+" sol_nr "+sol_nr);
      		}
      		  else {Log.d("MyActivity", "loop "+loop+" sol_nr "+sol_nr);
      		}
      		  
   	       if(sol_nr>-1){
   	    	   resul.add(sol_nr); 
   	    	  search_until=false; }
   	       else{ second_list.addAll(best_list);}
   	    }  //end for j0
     	   best_list.clear();
     	   best_list.addAll(second_list);
           index=0;
	     loop++;
		 // Once any status gives a solution, best_list holds only the solution numbers and the
		 // candidates are dropped.
		 if (resul.size()>0){
			 best_list.clear();
	     	   best_list.addAll(resul);
	       index=0;
	       search_until=false;
	      Log.d("MyActivity","search_until_collision_stone_placable DONE , best_list "+best_list.size()+" search_until set to "+search_until);
	      }				
	     return;
      } //end right/top
    }
  } ///end


 public void on_new_ClickDown(int x,int y) throws ClassNotFoundException{
	 
	 create_time_message();
	 Log.d("MyActivity", "on_new_ClickDown startet best_list "+best_list.size()+" t "+t+" hardness "+hardness);  
     P3Dint P= new P3Dint();
     ArrayList<Integer> temp_list= new ArrayList<Integer>();
     HashSet temp_set= new HashSet();
     HashSet temp_set2= new HashSet();
     HashSet M7_set= new HashSet();
     Spec spec= new Spec(0, 0, 0);
     ArrayList<Integer> compare_list= new ArrayList<Integer>();

     //screen regions, no action here
     if ((x<width/3)&(y<height-h_b-20)&(y<(height-h_b))){}
     if ((x>width/3)&(x<width*2/3)&(y>height-h_b-20)&(y<(height-h_b))){}
     if ((x>width*2/3)&(y>height-h_b-20)&(y<(height-h_b))){}
    	       
     M.x = x;
     M.y = y;
     
     if (R_11.contains(x, y)){}
     if (R_12.contains(x, y)){}
     if (R_13.contains(x, y)){}
     
     P=new P3Dint();
     P.x=-1;
    Point p; 
    p=new Point();
     
	  P=ST.handleActionDown(0, x, y);
  //digits for the status change
     if (ch_clicked){
      if (Z0.contains(x, y)){st_change=st_change+0;}
      if (Z1.contains(x, y)){st_change=st_change+1;}
      if (Z2.contains(x, y)){st_change=st_change+2;}
      if (Z3.contains(x, y)){st_change=st_change+3;}
      if (Z4.contains(x, y)){st_change=st_change+4;}
      if (Z5.contains(x, y)){st_change=st_change+5;}
      if (Z6.contains(x, y)){st_change=st_change+6;}
      if (Z7.contains(x, y)){st_change=st_change+7;}
      if (Z8.contains(x, y)){st_change=st_change+8;}
      if (Z9.contains(x, y)){st_change=st_change+9;}
       
    }
//rotate-search------------------------------
     if (R_11.contains(x, y)){
    	   	//ROTATE
	    	if (check_typ==-1){play_sound("rotate");}
    	   	if (check_typ==0&hardness>=0){options_dialog.show(); update_colors(); invalidate();}
	    	// The start time is reset only when t is 3.
	    	if (check_typ==5) {if (t==3){time0 = System.currentTimeMillis();}; 
	    	search=true; t0=2;
	    	Log.d("MyActivity", "BEFORE MAIN_SEARCH , t "+t+" best_list "+best_list.size());
	    	AsyncTaskExample asyncTask = new AsyncTaskExample(); 
	    	asyncTask.execute(); 
	    	asyncTask.doInBackground("main");
	    	asyncTask.onPostExecute();
	    
	    	}
	    	if (check_typ==6) {hint_dialog(0,   "  tasks "+task_list.size()+" H "+hardness+" T "+this.tasknr+" I "+task_index);}
	    	
     } //end rotate
//KING-button
        if (R_12.contains(x, y)){
      // The king and next buttons both clear any digits typed so far.
      on_king_action();
      button=true;
        st_change="";
     create_time_message();
     }
          	        
     if (R_13.contains(x, y)){
 	       // NEXT
    	   on_choose();
    	   button=true;
    	    st_change="";
    	    create_time_message();
    }
   }//end on_new_ClickDown


 @Override
protected void onDraw(Canvas canvas) {
	 super.onDraw(canvas);
     canvas.drawColor(Color.LTGRAY);
	// Until ready is set, only the stones are drawn, without the ground, buttons or text.
	if (!ready&ST!=null){
    		
	ST.draw(canvas); 
  	} 
	if (ready){
	     G.draw(canvas);
    	 ST.draw(canvas); 
	     if (stone_dialog!=null){ stone_dialog.show();}
	     canvas.drawRect(R_11, blue);
	     canvas.drawRect(R_12,  blue);
	     canvas.drawRect(R_13,  blue); 
	     
	     //rot_all 
	     if (starting){ 	   	   canvas.drawBitmap(how_to_play, R_11.left+5, R_11.top+5, null);	 }
	     else {
	    	  canvas.drawBitmap(rot_all, R_11.left+5, R_11.top+5, null);	}
	  	   
	     canvas.drawBitmap(groups, R_12.left+2, R_12.top+25, null);
	   	 canvas.drawBitmap(next, R_13.left+25, R_13.top+15, null);	
	   	if (hardness<2){
	   canvas.drawText(tasknr+" , "+t+" / "+task_t+st_show(), 10*de, 20*de, mess);}
	   if (hardness>=2){
		    canvas.drawText(tasknr+" , "+t, 10*de, 20*de, mess);
		    }
	   // These positions are fixed pixels, not scaled by de like the other texts.
	   canvas.drawText("status "+statusnr+" / "+previ, 1200, 20*de, mess);
	   if (best_list!=null){
	   canvas.drawText(index+" / "+best_list.size(), 1600, 800, mess);
	   }
	   if (stats_img!=null&show_statistic){
	   canvas.drawBitmap(stats_img, 100, 100, null);}
	   
	   if (this.show_2D_image){
		   canvas.drawBitmap(get_2D_image(1), 350, 10, null);
	   }
	   
	   // The how-to dialog is shown only on the first task of the first round, before any step
	   // (hardness 0, task_index 0, t 0).
	   if (stone_dialog!=null&hardness==0&task_index==0&t==0){how_to=true; how_to_dialog.show();}
  }  //END ready

	// The digit pad is drawn last so it lies on top of the board.
	if (ch_clicked){
   canvas.drawRect(Z0, blue);
   canvas.drawRect(Z1, blue);
   canvas.drawRect(Z2, blue);
   canvas.drawRect(Z3, blue);
   canvas.drawRect(Z4, blue);
   canvas.drawRect(Z5, blue);
   canvas.drawRect(Z6, blue);
   canvas.drawRect(Z7, blue);
   canvas.drawRect(Z8, blue);
   canvas.drawRect(Z9, blue);
   canvas.drawRect(ZT, blue); 
   canvas.drawText(st_change, ZT.left+12*de,  (ZT.top+30*de), red);
	canvas.drawText("0",   Z0.left+12*de, Z0.top+30*de, mess); 
    canvas.drawText("1",   Z1.left+12*de,  Z1.top+30*de, mess); 
    canvas.drawText("2",   Z2.left+12*de,  Z2.top+30*de, mess); 
    canvas.drawText("3",   Z3.left+12*de,  Z3.top+30*de, mess); 
    canvas.drawText("4",   Z4.left+12*de,  Z4.top+30*de, mess); 
    canvas.drawText("5",   Z5.left+12*de,  Z5.top+30*de, mess); 
    canvas.drawText("6",   Z6.left+12*de,  Z6.top+30*de, mess); 
    canvas.drawText("7",   Z7.left+12*de,  Z7.top+30*de, mess); 
    canvas.drawText("8",   Z8.left+12*de,  Z8.top+30*de, mess); 
    canvas.drawText("9",   Z9.left+12*de,  Z9.top+30*de, mess); 
    }
}//end on_draw
 
  //neighbours of the king stones in direction dir, without the king stones
  public HashSet get_king_ext(int act, int k_nr, int dir, HashSet king){
	 HashSet ext = new HashSet();
	 int nr;
	 // The king stones are added and then removed again, so the result holds only neighbours that
	 // are not king stones themselves. A dir other than 0 or 1 gives an empty set.
	 ext.addAll(king);
	 
	 
			 if (dir==0){

			 // jc runs up to and including ST.n.
			 for (int jc=0; jc<=ST.n; jc++){
			 if (king.contains(jc)){
		 nr=ST.get_np(1, jc);
		 // get_np returns -1 when there is no neighbour on that side; those values are skipped.
		 if (nr>-1){
		ext.add(nr);
		 }
	       }
			 }
		 
			 }  //end dir=0
 
		 
			 if (dir==1){
				 for (int jc=0; jc<=ST.n; jc++){
						 if (king.contains(jc)){
			 nr=ST.get_np(3, jc);
			 if (nr>-1){
			ext.add(nr);
			 }
		       } 
				 }

		       } //end dir==1 
			
		ext.removeAll(king);
	 Log.d("MyActivity", "Status "+act+" EEE get_king_ext, k_nr "+k_nr+" dir " +" "+dir +" " +ext+" king "+king);	
		return ext;
	}

}//end class
