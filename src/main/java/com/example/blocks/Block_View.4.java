package com.example.blocks;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

public class Block_View extends View implements SolutionListener, Serializable


{ 
Bitmap stats_img;

SharedPreferences.Editor editor; 
SharedPreferences settings;

public Stones ST;
public Cube C0;
 
dat_saving d = new dat_saving();
game_data D; 
int x0, y0;  

String st, st_change, st_solved, st_path, st_last;
int pic;
int t, j, jv, count, actual, status, loop, start_loop, click, index; 
int gd_ind, tasknr, task_index;
int side_stat, hardness, statusnr;

boolean how_to=false;
boolean finished=false, test=false, search=false, ready=false, beside=false, side_filled=false, search_stone=false, search_king=false;
boolean bad; 
boolean replay;

int[] location, start_loc;
ArrayList<Integer> task_list, move, best_list, temp_list;
InputStream is;
Context context;

HashSet sideboard;

ArrayList<P2D> solved;
ArrayList<game_data> GD;
int tempnr;




/**
 * Collects the numbers of stones below 12 that lie next to the king on the side given by dir, "x"
 * using neighbour index 1 and "y" using 3. For a king with x above -2 a missing neighbour adds -1
 * to the set; with x below -1 it adds nothing.
 */
public HashSet get_king_coll_1(int king_nr, int king_var, String dir) {
int jt, jc, nr, nr1;
int ind = -1;
 
dat_saving dk = new dat_saving();
dk = ST.L1.get(king_var);
HashSet coll = new HashSet();
HashSet king = new HashSet();
HashSet ext_x=new HashSet();
HashSet ext_y=new HashSet();
king.clear(); 
for (jc=0; jc<4; jc++) king.add(dk.VP[jc]);

if (dir=="x") {
for (jc=0; jc<=ST.n; jc++) {
if (king.contains(jc)) 	{
nr=ST.get_np(1, jc);
if (nr>-1) ext_x.add(nr);
}
}  
}

if (dir=="y") {
for (jc=0; jc<=ST.n; jc++) {
if (king.contains(jc)) 	{
nr=ST.get_np(3, jc);
if (nr>-1) ext_y.add(nr);
}
}  
}

if (dir=="x") ind=1; if (dir=="y") ind=3;

if (ind==1 || ind==3) {
for (int jk=0; jk<4; jk++) {
if (ST.CL[king_nr].x>-2) {
nr=ST.get_np_2(ind, king_nr);

if (nr>-1)  {
   jt=ST.CL[nr].istone;
if (jt<12 & jt>-1) coll.add(jt);
}
else coll.add(-1);

nr1=ST.get_np_2(ind,king_nr-8);

if (nr1>-1)  {
   jt=ST.CL[nr1].istone;
if (jt<12 & jt>-1) coll.add(jt);
}
else coll.add(-1);

nr1=ST.get_np_2(ind,king_nr+1);

if (nr1>-1)  {
jt=ST.CL[nr1].istone;
if (jt<12 & jt>-1) coll.add(jt);
}
else coll.add(-1);
}

if (ST.CL[king_nr].x<-1) {
nr=ST.get_np_2(ind, king_nr);
if (nr>-1)  {
   jt=ST.CL[nr].istone;
if (jt<12 & jt>-1) coll.add(jt);
}

nr1=ST.get_np_2(ind,king_nr-3);
if (nr1>-1)  {
   jt=ST.CL[nr1].istone;
if (jt<12 & jt>-1) coll.add(jt);
}

nr1=ST.get_np_2(ind,king_nr+1);
if (nr1>-1)  {
   jt=ST.CL[nr1].istone;
if (jt<12 & jt>-1) coll.add(jt);
}

} 
}
return coll;
}


return coll;
}



public void on_choose()  {  

if (finished == false) {  
	HashSet temp2 = new HashSet();    
	P2D P0 = new P2D();
	
if (best_list.size()>0) { 
// The index wraps, so repeated calls cycle through best_list. A negative entry is read as status
// 0.
if (index==best_list.size()) index=0;
int j0= best_list.get(index); if (j0 <0) j0=0; actual=j0;

location = new_get_status(j0); 
 st="";
 
 // Slots 0 to 11 hold the stone variants and slot 12 holds the king variant.
 for (int js = 0; js < 13; js++) {
	int jv = location[js];
	ST.place_variant(jv);
 
}
     ST.get_placed_variants();
     if (search_stone==true) {
    	 update_colors(); }
  invalidate();
  statusnr=j0;
  
  if (t > 0 & search_king==true) {
  	int kn=ST.get_king_nr(location[12]);
  	
  HashSet coll = get_king_coll_1(kn, location[12], "x");
  
  sideboard.clear();
// Stones whose origin x is below -1 count as the sideboard.
for (int j=0; j<12; j++) {if (ST.S[j].O.x < -1) sideboard.add(j); }
  
 
coll.retainAll(sideboard);

if (coll.isEmpty()==false) {
	Log.d ("MyActivity","sideboard REACHED , REARRANGE POSSIBLE"); 
}
  }

if (test==true) {
	boolean b = check_king_movable();
 if (b==true)   move.add(1); else move.add(0); 		
 }

index++;
 
 if (side_filled == false) {
	 actual = j0;
	 
	 // On the second step the path starts from the status chosen before.
	 if (t==2) st_path = st_last;
	 
  st_last = actual+""; 
  
  if (t==2) {
	  st_path = st_path+","+st_last;
  }
  
 }

if (t==3 & side_filled==true)
  side_stat=actual; 
}  

if (best_list.size()==0) bad=true;

if (search==false) start_loc = new_get_status(actual); 
 
}


// Each set beside flag raises the step count t by one and is then cleared.
if (beside==true) {
t++;	
beside=false;
}

 
 
loop=0; 

Log.d ("MyActivity", "choosed done , click "+click+" actual "+actual+" search "+search);
}
  



public int get_king_var(int nr) {
int ind=-1;


for (int jv=0; jv<ST.L1.size(); jv++) {
d=ST.L1.get(jv);

if  (d.istone==25 && nr == d.VP[0])  {
ind=jv; 
break; 
}
}
return ind;
}




 /**
  * Flood fill from the king place k_nr. A place is reached when all four points of its 2x2 square
  * are in area. The result holds k_nr and every reached place, without 27.
  */
 public HashSet new_check_area(int act, int loop, int k_nr, HashSet area) {
int jx,jy, jc, nr;
 
 HashSet king = new HashSet();
 HashSet temp = new HashSet();
 HashSet old = new HashSet();
 
 HashSet next_set = new HashSet();  
 
 king.clear();
 
 // neighbours of the king whose 2x2 square lies completely inside the area
 for (int jn=1; jn<5; jn++) {
 int np=ST.get_np(jn, k_nr);
 if (np<0) continue;
 
 x0=ST.CL[np].x; y0=ST.CL[np].y;
 
  king.clear();
 
 for (jx=0; jx<2; jx++) 
for (jy=0; jy<2; jy++) {
C0.origin();
C0.move(x0, y0, 0);
C0.move(jx, jy, 0);                     
 nr=ST.get_level_pt_nr(C0); 
  king.add(nr);}
 
 temp.clear();
 temp.addAll(king); temp.retainAll(area);
 if (temp.size()==4) next_set.add(np); 	 
 }

 old.add(k_nr);

 // spread from the found places until no new place is reachable
 do {
 // Each place leaves next_set and enters old once it is handled. Only places not yet in old are
 // added, so the loop ends once no new place is found.
 for (jc=0; jc<=ST.n; jc++) {
 if (next_set.contains(jc)==false) continue;
 
 for (int jn=1; jn<5; jn++) {
	 int np=ST.get_np(jn, jc);  
 if (np<0) continue;
 x0=ST.CL[np].x; y0=ST.CL[np].y;
  king.clear();
 for (jx=0; jx<2; jx++) 
for (jy=0; jy<2; jy++) {
C0.origin();
C0.move(x0, y0, 0);
C0.move(jx, jy, 0);                     
nr=ST.get_level_pt_nr(C0);
king.add(nr); 
}
 
 temp.clear();
 temp.addAll(king); temp.retainAll(area);

 if (temp.size()==4 ) 
   if (old.contains(np)==false) next_set.add(np); 	 

 }

old.add(jc); next_set.remove(jc);  
 }
 }
 
 while (next_set.size()>0); 
 old.remove(27); 
 
return old;

}





/**
 * Rebuilds the board of status actual, then saves one new status per place the king can reach.
 * Each copies the 12 stone variants and sets slot 12 to that place's king variant. The list
 * returned holds the status counter read before each save.
 */
public ArrayList place_king(int actual) {
P2D P0; 
int jc, js, k_nr;
int[] loc;
int[] new_loc;
 
ArrayList<String> table_data_2 = new ArrayList<String>(); 
ArrayList<Integer> temp_list = new ArrayList<Integer>();
ArrayList<Integer> chain = new ArrayList<Integer>();
 
HashSet king = new HashSet();
HashSet first = new HashSet();
HashSet chain_set = new HashSet();
HashSet temp_0 = new HashSet();

P0 = new P2D(); 

loc = new_get_status(actual); 
new_loc=new_get_status(actual);

ST.back();

 for (js = 0; js < 13; js++) {
	int jv = loc[js];
	ST.place_variant(jv); 
     }

 ST.get_placed_variants(); 
 

 ST.king_var=loc[12];

 k_nr=ST.get_king_nr(ST.S[25].v);
  
king.clear(); 
first.clear();
chain_set.clear();
temp_0.clear();

ST.new_get_parts(0, -1, 0, false);
int part_nr=ST.get_king_part(k_nr);

for (jc=0; jc<=ST.n; jc++) if (ST.CL[jc].part==part_nr) temp_0.add(jc); 
 
	chain_set = new_check_area(actual, 0, k_nr, temp_0);
	
	 
chain.clear(); chain.addAll(chain_set);

int j;

for ( j=0; j < chain.size(); j++) {
 
	k_nr=chain.get(j);
// This is -1 when no variant of stone 25 starts at k_nr.
int jvk = get_king_var(k_nr);
 
 for (js=0; js<12; js++) new_loc[js]=loc[js];

 
 new_loc[12]=jvk;temp_list.add(status);
	 
new_set_status_1(new_loc, 0, 0, 0); 
}
 
 
 // Reaching place 9 marks the task finished.
 if (chain_set.contains(9)==true)   {
	finished=true;
	Log.d ("MyActivity", " FINISHED ");
	play_sound("success"); 
 }  

 

return temp_list; 

}


 
/**
 * With typ 0 a status is saved for every reachable king place. With any typ, best_list becomes
 * every status number from start_nr up to status-1.
 */
public HashSet get_next_king_placings_1(int actual, int start_nr, int typ){
P2D P0; 
int jc, js, k_nr;
int[] loc;
int[] new_loc;
 
ArrayList<Integer> chain = new ArrayList<Integer>();
 
HashSet king = new HashSet();
HashSet first = new HashSet();
HashSet chain_set = new HashSet();
HashSet temp_0 = new HashSet();

P0 = new P2D(); 

loc = new_get_status(actual); 
new_loc=new_get_status(actual);

 for (js = 0; js < 13; js++) {
	int jv = loc[js];
	ST.place_variant(jv); 
     }

 ST.get_placed_variants(); 
 

 ST.king_var=location[12];

 k_nr=ST.get_king_nr(ST.S[25].v);
  
king.clear(); 
first.clear();
chain_set.clear();
temp_0.clear();

ST.new_get_parts(0, -1, 0, false);
int part_nr=ST.get_king_part(k_nr);

for (jc=0; jc<=ST.n; jc++) if (ST.CL[jc].part==part_nr) temp_0.add(jc); 
	 
  chain_set = new_check_area(actual, 0, k_nr, temp_0);
	
	 
chain.clear(); chain.addAll(chain_set);

int j;
if (typ==0) 
for ( j=0; j < chain.size(); j++) {
 k_nr=chain.get(j);
int jvk = get_king_var(k_nr);
 for (js=0; js<12; js++) new_loc[js]=loc[js];

  new_loc[12]=jvk;
new_set_status_1(new_loc, 0, actual, 25); 
}
 
Log.d ("MyActivity", "NEXT KING PLACINGS DONE , chain "+chain_set+" first " +start_nr+" last "+(status-1));
 

   best_list.clear();
 
  for (j=start_nr; j < status; j++) 
	  best_list.add(j);
 

 Log.d ("MyActivity", "NEXT KING PLACINGS DONE , chain "+chain_set+" first " +start_nr+" last "+(status-1)
		 +" best_list.size "+ best_list.size()+" finished "+chain_set.contains(9)+" replay "+replay);
  
 if (chain_set.contains(9)==true)   {
	finished=true;
	Log.d ("MyActivity", "SOLUTION FOUND , chain "+chain_set+" actual "+actual); 
 update_colors();
 invalidate();    
 save_2D_image(1);
    
 if (replay==true) { 
 get_solved_tasks(2);
 tasknr=tempnr;  
	}
 
 st_last = actual+""; 
 
 st_path = st_path+","+st_last;
   
 task_index=get_task_index(task_list, tasknr);
 
 how_to=false;
 play_sound("success");
 ready=false;

 // Each solved entry is "task_steps", for example "12_9" for task 12 solved with t equal to 9. It
 // is appended before t is reset and before the save below, so the saved string includes it.
 st_solved=st_solved+","+tasknr+"_"+t;
 
 t=0;
 status=-1;st_change="";

// At the last task the hardness rises and the index wraps to 0. Otherwise the next task in
// task_list follows.
if (task_index>=task_list.size()-1) 
{
 if (hardness==0)
 st="CONGRAGULATION !                                     LEARNING DONE,                                              THE ACTION CLICKING THE EMPTY CUBE CHANGED :                         NOW YOU WILL GET ALL 23 BASIC SIDEBOARD-PLACINGS";

 if (hardness==1)
 st="CONGRAGULATION !                                     STARTING DONE, NOW ALL TYPES OF HARDNESS CAN HAPPEN ";
 
  hardness++; 
 task_index=0; 
new_save_game_status(1);
new_read_game_status();
 
}
else task_index++;
 
tasknr =  task_list.get(task_index); 
 

replay=false; 
 
 
Toast.makeText(getContext(), "next task to prepare, please wait, index "+task_index, Toast.LENGTH_LONG).show();

start_loop=0;
click=0;  
start_timing_task(1);

pic=0;

new_save_game_status(0);

invalidate();
}

return chain_set;

 
}
   
 
 

public void new_save_game_status (int typ) {

// tasknr is reread from task_list so the stored task always matches the stored index.
tasknr = task_list.get(task_index);
 
SharedPreferences settings = context.getSharedPreferences("test_user_26", 0);
SharedPreferences.Editor editor = settings.edit();

editor.putInt("hardness", hardness);
editor.putInt("st_task",tasknr);
editor.putInt("st_task_index", task_index);
editor.putString("tasks", st_solved);    
 
Log.d ("MyActivity", "new save game status done , hardness "+hardness +" tasknr "+tasknr+" task_index "+task_index +" solved "+st_solved);

editor.commit(); 

}






public void save_tasknr() {}

public void read_tasknr() {}




 


public void replay_task() {
int max, ind;
P2D P0 = new P2D();
max=0; ind=0;
ArrayList<String> table_data = new ArrayList<String>();
ArrayList<String> path_data = new ArrayList<String>();
String[] s_tasks;

s_tasks = st_solved.split(",");

int h=s_tasks.length;
 
solved.clear();
solved.clear();


 tempnr=tasknr; 
task_index=get_task_index(task_list, tasknr);

Log.d ("MyActivity", "solved "+solved.size()+" max "+max+" index "+ind+" tasknr "+P0.x);

}
 


public int get_solved_tasks(int typ) {
int j1, j2, j3;
int tasknr, count, max, ind, min, position_x, c_16;
float sum, average;
 
max=0; ind=0; sum=0; min=100; c_16=0; String st_co="";
 
P2D P0 = new P2D();
  
String st1, st2, temp;
ArrayList<String> table_data_2 = new ArrayList<String>();
ArrayList<String> path_data_2 = new ArrayList<String>();

int[] counts = new int[9]; //8..16
String[] s_tasks;

 Log.d ("MyActivity", "get_solved_tasks typ "+typ+" startet, st_solved "+st_solved);


// The first entry is never read as a task, since both loops start at 1. Every other entry needs a
// "_". When it is missing, indexOf gives -1 and substring throws.
s_tasks = st_solved.split(",");  //"0,1_4,1_22" ;
tasknr = s_tasks.length;
  
solved.clear();

if (typ == 2) {

solved.clear();
  
for (j1=1; j1<s_tasks.length; j1++)   {
temp=s_tasks[j1];

j2=temp.indexOf("_"); j3=j2+1;

st1=temp.substring(0,j2);
st2=temp.substring(j3,temp.length());

P0 = new P2D();
P0.x=tryParse(st1);
P0.y=tryParse(st2);
solved.add(P0); 
}    
    
//check if solved contains tasknr, remove old tasknr from solved
for (j1=0; j1<solved.size(); j1++)  {
P0 = new P2D();
P0= solved.get(j1);
if (P0.x==tempnr) {ind=j1; break;}
}
Log.d ("MyActivity", "update_solved_tasks , remove index "+ind);
  if (ind > 0) solved.remove(ind);


P0 = new P2D();
P0.x=tempnr; P0.y= t;
solved.add(P0);

st_solved="";
for (j1=0; j1<solved.size()-1; j1++)  {
	P0 = new P2D();
P0 = solved.get(j1);
st_solved=st_solved+P0.x+"_"+P0.y+",";
}
j1=solved.size()-1;
P0 = solved.get(j1);
st_solved=st_solved+P0.x+"_"+P0.y;

 SharedPreferences settings = context.getSharedPreferences("test_user_26", 0);
SharedPreferences.Editor editor = settings.edit();
  editor.putString("tasks", st_solved);
  
  
Log.d ("MyActivity", "update_solved_tasks , st_solved "+st_solved);
  
 
}

if (typ==1) {
	
for (j1=1; j1<s_tasks.length; j1++)   {
temp=s_tasks[j1];

j2=temp.indexOf("_"); j3=j2+1;

st1=temp.substring(0,j2);
st2=temp.substring(j3,temp.length()); 
P0 = new P2D();
P0.x=tryParse(st1);
P0.y=tryParse(st2);
solved.add(P0);
Log.d ("MyActivity", "tasks ind "+j1+" P0 "+P0.x+","+P0.y); 
} 

  
 for (j2=0; j2<solved.size(); j2++)  {
	 P0 = new P2D();
P0 = solved.get(j2);
 sum=sum+P0.y;  
 // Only step counts 8 to 16 are counted, in buckets 0 to 8. Counts above 16 are tallied apart in
 // c_16.
 if (P0.y > 7 & P0.y < 17) counts[P0.y-8]++;  
  if (P0.y > max)   {max=P0.y; ind=j2;}
  if (P0.y < min)   {min=P0.y; }
  }
  

 for (j1=0; j1<solved.size(); j1++)  {
	 P0 = new P2D();
P0= solved.get(j1);
if (P0.y > 16) c_16++;
}
 
 for (j1=0; j1<9; j1++)  {   
  st_co=st_co+counts[j1]+",";
 }
 
P0 = new P2D();
P0 = solved.get(ind);
tasknr=P0.x;
count=solved.size(); 
average=sum/count;
String st_av = String.valueOf(average);
// The text keeps its first four characters, so 10.53 shows as "10.5".
if (st_av.length()>4) st_av=st_av.substring(0, 4);

int av1=(int)(10*average);
// The average times ten sets the x offset. An average of 10.5 gives av1 105 and position 420+5*10
// = 470.
position_x=420+(av1-100)*10;

Log.d ("MyActivity", "sum "+sum+" count "+count+" st_av "+st_av+" av1 "+av1+" postion "+position_x);


stats_img = Bitmap.createBitmap(1100, 600, Bitmap.Config.ARGB_8888);
stats_img.eraseColor(Color.WHITE);
Canvas canvas = new Canvas(stats_img);

stats_img=get_statistic(min, max, count, counts, average, st_av, c_16, tasknr);
stats_img= Bitmap.createScaledBitmap(stats_img, 1100+500, 600+100, true);

Log.d ("MyActivity", "get_solved_tasks done, highest count of steps "+max+" found in task "+ tasknr+" sum "+sum+" count "+count+" average "+st_av+" min "+min+" above 16 "+c_16);
 
return tasknr; 
} 
return tasknr; 
}



public void get_GD_index(int nr) {
int j1;
// When no entry matches, gd_ind ends as GD.size() and D stays the last entry.
for (j1=0; j1<GD.size(); j1++)  {
D = GD.get(j1);   
if (D.tasknr==nr) break;
}
Log.d ("MyActivity", " solved_list index "+j1+" tasknr "+D.tasknr); 
gd_ind=j1; 
}



/**
 * Text that is not a number reads as 0.
 */
public static Integer tryParse(String text) {
    try {
      return Integer.parseInt(text);
    } catch (NumberFormatException e) {
      return 0;
    }
  }
  
/**
 * The loop stops at size-1. A number not in the list therefore gives the last index, the same as
 * the last entry.
 */
public int  get_task_index(ArrayList<Integer> task, int nr) {
int j1;
  for (j1=0; j1 <task_list.size()-1; j1++) {
	if (task.get(j1) ==nr) 
		break;
}
  return j1;
}



}
