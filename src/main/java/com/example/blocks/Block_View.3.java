package com.example.blocks;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

	/**
	 * Board view handling touches, the stone dialog and saving of solved paths. A status is an
	 * int[] from new_get_status: entries 0 to 11 belong to the stones, 12 is the king entry, 13
	 * the predecessor status and 14 the stone changed in it.
	 */
	public class Block_View extends View implements SolutionListener,Serializable {

		Bitmap prev;
		long startClickTime;
		dat_saving d = new dat_saving();
		int width = 100;
		int height = 100;
		boolean play = false;
		boolean finished = false;
		boolean side_filled = false;
		boolean bad;
		boolean replay;
		boolean show_statistic;
		boolean show_2D_image;
		boolean action_moved;
		String st;
		String filename;
		String st_path;
		String st_temp;
		int t;
		int t0;
		int j;
		int jv;
		int tasknr;
		int task_index;
		int click;
		int start_loop;
		int actual;
		int hardness;
		int MAX_CLICK_DURATION;
		Context context;
		Activity activity;
		Bitmap stone_0;
		Bitmap stone_1;
		Bitmap stone_2;
		Bitmap stone_3;
		Bitmap stone_4;
		Bitmap stone_5;
		Bitmap stone_6;
		Bitmap stone_7;
		Bitmap stone_8;
		Bitmap stone_9;
		Bitmap stone_10;
		Bitmap stone_11;
		Bitmap king;
		float de;
		Dialog stone_dialog;

	public Stones ST;
	public Level L;
	ArrayList<Integer> best_list;
	ArrayList<Integer> temp_list;
	ArrayList<Integer> task_list;
	ArrayList<Integer> show_list;
	HashSet placed;

	int[] old;
	int[] location;
	int[] start_loc;
	HashSet sideboard;
	int[] path;
	game_data D;
	ArrayList<game_data> GD;

		/**
		 * Rebuilds show_list from the stored game data. A null GD leaves it empty.
		 */
		public void read_game_data() throws ClassNotFoundException {
	 	show_list.clear();
		filename = "game_data";
		GD = (ArrayList<game_data>) L.read_data_extern(context, filename);
		GD = (ArrayList<game_data>) Level.read_ser_data_from_raw(context, filename);
		if (!(GD == null)){
			for (int j = 0; j < GD.size(); j++) {
				D  = GD.get(j);
				show_list.add(D.tasknr);
				// These three tasks get a fixed t after loading, whatever value was stored.
				if (D.tasknr == 9402){D.t = 10;}
				if (D.tasknr == 9702){D.t = 9;}
				if (D.tasknr == 3201){D.t = 8;}
				Log.d("MyActivity", "GD index "+ j + " tasknr " + D.tasknr + " t " + D.t);
			}
		}
	}




	/**
	 * Collects the stones 0 to 11 whose entry at status act differs from status 0. With typ 1 the
	 * result also replaces sideboard.
	 */
	public HashSet get_filled_side_stones(int act,int typ) {
			HashSet placed_1 = new HashSet();
			int[] start_loc = new_get_status(0);
			int[] loc = new_get_status(act);
			for (int k = 0; k < 12; k++) {
				if (loc[k] != start_loc[k]) {
					placed_1.add(k);
				}
			}
			Log.d("MyActivity", " get_placed_stones " + placed);
			if (typ == 1){
				sideboard.clear();
				sideboard.addAll(placed_1);
			}
			return placed_1;
		}//



	/**
	 * Parses st_path into path, at most 30 entries, and adds the stone of each status (loc[14]) to
	 * placed. Unless side_filled, sideboard stones are taken out again. An empty st_path makes
	 * parseInt throw.
	 */
	public int get_placed_stones() {
		int count;
		int[] path = new int[30];
		count = 0;
		String pathText = "";
		String placedText = "";
		String[] parts = st_path.split(",");
		for (int i = 0; i < parts.length; i++) {
			path[i] = Integer.parseInt(parts[i]);
		}//
		for (int i = 0; i < parts.length - 1; i++) {
			pathText = pathText + path[i] + ",";
		}//
		pathText = pathText + path[parts.length - 1];
		for (int i = 0; i < parts.length; i++) {
			int[] loc = new_get_status(path[i]);
			placedText = placedText + loc[14] + ",";
			placed.add(loc[14]);
		}
		if (!side_filled) {
			placed.removeAll(sideboard);
		}
		return count;
	}//

	public game_data store_solved_data(int act){
		Log.d("MyActivity", "TASK " + tasknr + " XXX store_game_data startet, status "+ act);
		ArrayList<int[]>stats = new ArrayList<int[]>();
		String st_path = "";
		int[]path_back = new int[30];
		game_data solved;
		int temp  = act;
		int loc[];
		// walk back from the given status along the predecessor links
		while (t > 0) {
			loc = new_get_status(temp);
			st_path = st_path + "," + temp;
			temp = loc[13];
			t = t - 1;
		}
		st_path = st_path.substring(1, st_path.length());
		String[] str =null;
		if (!(st_path == null)) {
		 str = st_path.split(",");
			for (int i = 0; i < str.length; i++) {
				path_back[i] = Integer.parseInt(str[i]);
			}
		}
		int j =0;
		// Reverses the walked path and shifts it by one. With t = 3, act = 7 and predecessors 5
		// then 2, st_path is "7,5,2", path_back is [7,5,2,0,...] and path becomes [0,2,5]. act
		// drops out and the first entry is path_back[3], which Java leaves at 0. act is added back
		// after the loop.
		for (int k = str.length; k > 0 ;k--){
			path[j] = path_back[k];
			j = j + 1;
		}
		st_path  = "";
		for (int i = 0; i < str.length; i++) {
			st_path = st_path + "," + path[i] ;
		}
		st_path = st_path.substring(1, st_path.length());
		st = st_path + "," + act;
		for (int i =0; i<str.length; i++) {
			temp = path[i];
			loc = new_get_status(temp);
			stats.add(loc);
			st = "";
			for (int js = 0; js < 13; js++) {
				st = st + loc[js] + ",";
			}
			Log.d("MyActivity", "store_solved_data , t " + i + " status " + temp + " : " + st);
		}
		temp = act;
		loc = new_get_status(temp);
		stats.add(loc);
		st = "";
		for (int js = 0; js < 13; js++) {
			st = st + loc[js] + ",";
		}
		Log.d("MyActivity", "store_solved_data , last status " + act + " : " + st + " stats " + stats.size());
		// stats holds the statuses of path followed by act, one entry more than the steps walked.
		// The field path is overwritten by this call and passed to game_data.
		solved = new game_data(tasknr,t, path,stats);
		return solved;
	}//

	/**
	 * st_path must start with a comma, which is cut off here and in the field itself, so this must
	 * not run twice on the same path. GD must be non-null. read_game_data leaves it null when the
	 * raw read yields null.
	 */
	public void store_game_data() {
		Log.d("MyActivity", " store_game_data startet path "+ st_path);
		int i,loc[],actual = 0;
		String[] str =null;
		ArrayList<int[]>stats = new ArrayList<int[]>();
		game_data game;
		st_path = st_path.substring(1, st_path.length());
		if (!(st_path == null)) {
			str = st_path.split(",");
			for (i = 0; i < str.length; i++) {
				path[i] = Integer.parseInt(str[i]);
			}
		}
		st = "";
		for (int js = 0; js < 13; js++) {
			st = st + old[js] + ",";
		}
		Log.d("MyActivity", " t , 0 , status " + actual + " : " + st);
		// old comes first, then one status per path entry, so stats has one entry more than the
		// path.
		stats.add(old);
		for (i = 0; i < str.length; i++) {
			actual = path[i];
			loc = new_get_status(actual);
			stats.add(loc);
			st = "";
			for (int js = 0; js < 13; js++) {
				st = st + loc[js] + ",";
			}
			Log.d("MyActivity", " t " + i + " status " + actual + " : " + st);
		}
		game = new game_data(tasknr,t, path,stats);
		GD.add(game);
		filename = "game_data";
		L.save_data_extern(context, filename, GD);
		Log.d("MyActivity", " store_game_data tasknr  "+ tasknr + " done "  );
	}//

	public void hint_dialog(final int typ, String ausgabe) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		// typ 0 gives a HINT title and 1 a CHOOSE title. Any other value gives no title.
		if (typ == 0){
			alertDialog.setTitle("HINT");
		}
		if (typ == 1){
			alertDialog.setTitle("CHOOSE");
		}
		alertDialog.setMessage("" + ausgabe);
		alertDialog.setPositiveButton("OK",	new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// OK on CHOOSE switches to a solved task, resets start_loop and click, restarts
				// timing and clears finished. On HINT it only closes.
				if (typ == 1) {
					Log.d("MyActivity", " TEST REPLAY " + tasknr );
					tasknr = get_solved_tasks(1);
					task_index = get_task_index(task_list, tasknr);
					start_loop = 0;
					click = 0;
					start_timing_task(1);
					finished = false;
					dialog.cancel();
				}
				dialog.cancel();
			}
		});
		alertDialog.show();
    }// hint

	public void init_stone_dialog(int w0) {
		// requestWindowFeature has to come before setContentView, otherwise Android throws.
		stone_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		stone_dialog.setCanceledOnTouchOutside(false);
		boolean flag = false;
		int limit = 0;
		st = "";
		stone_dialog.setContentView(R.layout.stone_dialog);
		LinearLayout layout = (LinearLayout) findViewById(R.id.stone_gallery);
		ImageView side_btn = (ImageView) stone_dialog.findViewById(R.id.side_btn);
		ImageView back_btn = (ImageView) stone_dialog.findViewById(R.id.back_btn);
		side_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Log.d("MyActivity", " stone_dialog ,beside button clicked, hardness " + hardness + " tasknr " + tasknr);
				get_best_of_all_placing_paths();
				play_sound("rotate");
			}
		});
		back_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Statuses put in temp_list are later dropped from best_list by
				// check_stone_placings.
				temp_list.add(actual);
				st_temp = st_temp + "," + actual;
				Log.d("MyActivity", "BACK_BTN  status " + actual + " count to delete " + temp_list.size() + "  all " + st_temp + " remaining " + (best_list.size() + temp_list.size()));
				play_sound("rotate");
				save_2D_image(1);
			}
		});
		ImageView image_0 = (ImageView) stone_dialog.findViewById(R.id.stone_0);
		// Each image places the stone with the same index as its view id.
		image_0.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				on_dialog_stone_place(0);
			}
		});
		ImageView image_1 = (ImageView) stone_dialog.findViewById(R.id.stone_1);
		image_1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				on_dialog_stone_place(1);
			}
		});
		ImageView image_2 = (ImageView) stone_dialog.findViewById(R.id.stone_2);
		image_2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				on_dialog_stone_place(2);
			}
		});
		ImageView image_3 = (ImageView) stone_dialog.findViewById(R.id.stone_3);
		image_3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				on_dialog_stone_place(3);
			}
		});
		ImageView image_4 = (ImageView) stone_dialog.findViewById(R.id.stone_4);
		image_4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				on_dialog_stone_place(4);
			}
		});
		ImageView image_5 = (ImageView) stone_dialog.findViewById(R.id.stone_5);
		image_5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				on_dialog_stone_place(5);
			}
		});
		ImageView image_6 = (ImageView) stone_dialog.findViewById(R.id.stone_6);
		image_6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				on_dialog_stone_place(6);
			}
		});
		ImageView image_7 = (ImageView) stone_dialog.findViewById(R.id.stone_7);
		image_7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				on_dialog_stone_place(7);
			}
		});
		ImageView image_8 = (ImageView) stone_dialog.findViewById(R.id.stone_8);
		image_8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				on_dialog_stone_place(8);
			}
		});
		ImageView image_9 = (ImageView) stone_dialog.findViewById(R.id.stone_9);
		image_9.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				on_dialog_stone_place(9);
			}
		});
		ImageView image_10 = (ImageView) stone_dialog.findViewById(R.id.stone_10);
		image_10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				on_dialog_stone_place(10);
			}
		});
		ImageView image_11 = (ImageView) stone_dialog.findViewById(R.id.stone_11);
		image_11.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				on_dialog_stone_place(11);
			}
		});
		if ((ST != null) && (ST.n_in >= limit)){flag = true;}
		if (ST != null){
			Log.d("MyActivity", " stone_dialog , ST.n_in " + ST.n_in + " limit " + limit + " flag " + flag);
		}
		String variableValue = "cube";
		side_btn.setImageResource(getResources().getIdentifier(variableValue, "drawable", activity.getPackageName()));
		variableValue = "back_btn";
		back_btn.setImageResource(getResources().getIdentifier(variableValue, "drawable", activity.getPackageName()));
		// Drawables are looked up by name, so stone_0 to stone_11, cube and back_btn must exist
		// under exactly these names.
		for (int j = 0; j < 12; j++) {
			variableValue = "stone_" + j;
			switch (j) {
				case 0:
					image_0.setImageResource(getResources().getIdentifier(variableValue, "drawable", activity.getPackageName()));
					break;
				case 1:
					image_1.setImageResource(getResources().getIdentifier(variableValue, "drawable", activity.getPackageName()));
					break;
				case 2:
					image_2.setImageResource(getResources().getIdentifier(variableValue, "drawable", activity.getPackageName()));
					break;
				case 3:
					image_3.setImageResource(getResources().getIdentifier(variableValue, "drawable", activity.getPackageName()));
					break;
				case 4:
					image_4.setImageResource(getResources().getIdentifier(variableValue, "drawable", activity.getPackageName()));
					break;
				case 5:
					image_5.setImageResource(getResources().getIdentifier(variableValue, "drawable", activity.getPackageName()));
					break;
				case 6:
					image_6.setImageResource(getResources().getIdentifier(variableValue, "drawable", activity.getPackageName()));
					break;
				case 7:
					image_7.setImageResource(getResources().getIdentifier(variableValue, "drawable", activity.getPackageName()));
					break;
				case 8:
					image_8.setImageResource(getResources().getIdentifier(variableValue, "drawable", activity.getPackageName()));
					break;
				case 9:
					image_9.setImageResource(getResources().getIdentifier(variableValue, "drawable", activity.getPackageName()));
					break;
				case 10:
					image_10.setImageResource(getResources().getIdentifier(variableValue, "drawable", activity.getPackageName()));
					break;
				case 11:
					image_11.setImageResource(getResources().getIdentifier(variableValue, "drawable", activity.getPackageName()));
					break;
				default:
					break;
			}
		}
		// dialog sits bottom left, lets touches pass to the board and does not dim it
		Window window = stone_dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		wlp.width = w0;
		wlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
		wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		window.setAttributes(wlp);
	}//

	/**
	 * Not cancelable, so only a button closes it. The negative button has an empty label.
	 */
	public void alert_message() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle("Warning");
		alertDialogBuilder.setMessage("Don't try to move stones by yourself, only choose a created placing. To change or restart the task, click outside the stones!")
				.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		}).setNegativeButton("", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}//




	@Override
	public boolean onTouchEvent( MotionEvent e) {
		int densityInt;
		action_moved = false;
		densityInt = (int) de;
		int x = (int) e.getX();
		int y = (int) e.getY();
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			// On DOWN, only the area above the bottom 200 pixels starts a board click, and not
			// while statistics are shown.
			if ((y < height - 200) & !show_statistic) {
				ground_clicked(x, y);
				try {
					on_new_ClickDown(x, y);
				} catch (ClassNotFoundException e1) {
					e1.printStackTrace();
				}
			}
			//Replay
			if ((x > 1200) & (x < 1600) & (y > 530) & (y < 730)){
				show_statistic = false;
				Log.d("MyActivity", "ACTION_REPLAY , show_statisctic "+ show_statistic);
				replay = true;
				replay_task();}
			startClickTime = System.currentTimeMillis();
		}// ACTION_DOWN


		if (e.getAction() == MotionEvent.ACTION_UP) {
			action_moved = false;
			long clickDuration = System.currentTimeMillis() - startClickTime;
			// A press shorter than MAX_CLICK_DURATION counts as a tap. A longer one only sets
			// action_moved, which is reset at the start of every event.
			if(clickDuration < MAX_CLICK_DURATION) {
				// Taps in the bottom 200 pixel band go to on_new_ClickDown, and so does any tap
				// when play is false. While playing, a touch at exactly y = height - 200 is
				// handled neither here nor on DOWN.
				if ((y > height - 200) | !play) {
						try {
							show_2D_image = false;
							on_new_ClickDown(x,y);
						} catch (ClassNotFoundException e1) {
							e1.printStackTrace();
						}
					}
				// A sound plays for every tap, wherever it lands.
				if (finished){play_sound("success");}
				if (!finished){
					if (bad){play_sound("error");}
					else {play_sound("rotate");}
				}
			}
			else{
				action_moved = true;
				}
		}//UP EVENT

		if (hardness == 2){
			invalidate();
		}
		// Returning true keeps the view receiving the UP for each DOWN it took.
		return true;
	}//


	/**
	 * True when the king, taken from loc[12], has no collision along x or along y. One free axis
	 * is enough.
	 */
	public boolean check_king_movable_1(int act,int[]loc){
		boolean check = false;
		HashSet k = new HashSet();
		HashSet sq = new HashSet();
		ST.new_get_parts(-1, -1, 1, false);
		k = get_king_coll_1(ST.get_king_nr(loc[12]), loc[12], "x");
		if (k.isEmpty()){check = true;}
		k = get_king_coll_1(ST.get_king_nr(loc[12]), loc[12], "y");
		if (k.isEmpty()){check = true;}
		return check;
	}//

	public void check_stone_placings(){
		// prev here, and the d declared below, are locals that hide the fields of the same names.
		int p_nr, st_nr, kg_nr, old_kg_nr, o_dist, p_dist, stone,behind,prev,act,i,j,k;
		HashSet ext = new HashSet();
		HashSet king;
		HashSet help = new HashSet();
		P3Dint P = new P3Dint();
		dat_saving s = new dat_saving(), ts = new dat_saving();
		Boolean coll;

			for (j = 0; j < best_list.size() ; j++){
				behind = 0;
				coll = false;
				act = best_list.get(j);
				int[]loc; dat_saving d;
				loc  = new_get_status(act);
				prev = loc[13];
				int[]prev_loc;
				prev_loc = new_get_status(prev);
				// Every status places its 13 variants into ST before the lookups below. ST is left
				// as changed by the last status in best_list.
				for (k = 0; k <13; k++){ST.place_variant(loc[k]);}
				ST.get_placed_variants();
				stone = loc[14];
				kg_nr = ST.get_king_nr(loc[12]);
				p_nr = ST.get_level_pt_nr(ST.S[stone].O);
				// The two -8 terms cancel, so this is the stone point's x+y minus the king point's
				// x+y. Stone at x=5, y=6 and king at x=3, y=2 give (5+6-8)-(3+2-8) = 6.
				o_dist = ST.CL[p_nr].x + ST.CL[p_nr].y - 8  - ( ST.CL[kg_nr].x + ST.CL[kg_nr].y - 8);
			    d = ST.L1.get(prev_loc[stone]);
				P.x = d.Ox;
				P.y = d.Oy; //old place
				p_nr = ST.get_level_pt_nr(P);
				old_kg_nr = ST.get_king_nr(prev_loc[12]);
				p_dist = ST.CL[p_nr].x + ST.CL[p_nr].y - 8 - ( ST.CL[old_kg_nr].x + ST.CL[old_kg_nr].y - 8);
				d = ST.L1.get(loc[stone]);
				king = ST.get_king_set(loc[12]);
				for (i = 0; i <5; i++) {
					st_nr = d.VP[i];
					for (int per = 0; per <2; per ++){
						// coll is set when, for per 0 or 1, the cell behind any of the five VP
						// cells of the moved stone is in the king set.
						if (king.contains(ST.get_behind(per, st_nr))){
							coll = true;
						}
					}
				}
				// coll is cleared again when, for direction 0 or 1, the king extension holds
				// nothing but points in 0..ST.n whose istone is -1. An empty extension clears it
				// too.
				if (coll){
					ST.new_get_parts(act,-1,0,false);
					ext = get_king_ext(act,kg_nr,0,king);
					help.addAll(ext);
					for (i = 0; i <= ST.n; i++){
						if (((ext.contains(i)) & (ST.CL[i].istone == -1))){
							help.remove(i);}
					}
					if (help.isEmpty()){coll = false;}
					help.clear();
					ext = get_king_ext(act,kg_nr,1,king);
					help.addAll(ext);
					for (i = 0; i <= ST.n; i++){
						if (((ext.contains(i)) & (ST.CL[i].istone == -1))){
							help.remove(i);}
					}
					if (help.isEmpty()){coll = false;}
					help.clear();
				}
				// A status stays in best_list only when p_dist is below 0, o_dist is 0 or more and
				// coll is false. Every other status goes to temp_list.
				if ((p_dist < 0) & (o_dist >= 0)) {behind = 1;}
				if ((behind == 0)|coll){
					temp_list.add(act);
				}
			}

		// temp_list is not cleared here. Any status already in it, such as those added by the back
		// button, is removed from best_list as well.
		best_list.removeAll(temp_list);
		invalidate();
		Log.d("MyActivity", "stone_placings checked, removed " + temp_list.size() + " updated best " + best_list.size());
	}// check

	/**
	 * Same test as check_king_movable_1, taken on the field location instead of a passed status.
	 */
	public boolean check_king_movable(){
		HashSet k = new HashSet();
		HashSet sq = new HashSet();
		boolean check =false;
		ST.new_get_parts(-1, -1, 1, false);
		k = get_king_coll_1(ST.get_king_nr(location[12]), location[12], "x");
		if (k.isEmpty()){check =true;}
		k = get_king_coll_1(ST.get_king_nr(location[12]), location[12], "y");
		if (k.isEmpty()){check =true;}
		return check;
	}//



	public void check_tasks_data(){
	}//

}
