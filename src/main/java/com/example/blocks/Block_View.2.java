package com.example.blocks;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

public class Block_View extends View implements SolutionListener, Serializable {

	int [] arr;
	ArrayList <P2D> both;
	MediaPlayer player;
	Timer timing;
	TimerTask timing_task;
	dat_saving d = new dat_saving();
	boolean draw_level = false;
	boolean readed = false;
	boolean finished = false;
	boolean done=false;
	boolean ready = false;
	boolean new_search = false;
	boolean path_created = false;
	boolean choosed;
	boolean timer_run;
	boolean replay;
	boolean show_statistic;
	boolean show_2D_image;
	String st;
	String message;
	String filename;
	int t;
	int j;
	int jv;
	int tasknr;
	int task_index;
	int loop;
	int start_loop;
	int actual;
	int jv_max;
	int status;
	int previ;
	int max;
	int hardness;
	int task_t;
	int [] sol;
	InputStream is;
	int first;
	int statusnr;
	Context context;
	ArrayList <solution_new> LS;
	Handler handler;
	public Stones ST;
	public Level L;
	ArrayList <Integer> best_list;
	ArrayList <Integer> show_list;
	ArrayList <String> stats_list;
	ArrayList <P2D> side;
	int[] old;
	int [] location;
	game_data D;
	ArrayList <game_data> GD;
	Dialog options_dialog;

	
	/**
	 * Throws IOException when the content type is missing or does not start with "text", then
	 * prints every line to standard output.
	 */
	static void readTextFromURL () throws IOException {
		URL url = new URL ("http://www.puzzle-host.example/test.txt");
		URLConnection connection = url.openConnection();
		InputStream urlData = connection.getInputStream();

		String contentType = connection.getContentType();
		if (contentType == null || !contentType.startsWith("text"))
		{
			throw new IOException("URL does not seem to refer to a text file.");
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(urlData));

		String line;
		while((line = in.readLine()) != null)
			System.out.println(line);
	}

	
	public void test_url() {
		Log.d("MyActivity", "    test url STARTET  ");

		HttpURLConnection urlConnection = null;
		try {
		  URL url = new URL("http://www.puzzle-host.example");
		  urlConnection = (HttpURLConnection) url.openConnection();
		  
		  URL url2 = new URL("http://www.puzzle-host.example/test.txt");
		  InputStream in = url2.openStream();

		InputStreamReader isw = new InputStreamReader(in);

		// Logs one character per read until read returns -1; any exception is caught and printed,
		// and only the first connection is disconnected.
		int data = isw.read();
		while (data != -1) {
		    char current = (char) data;
		    data = isw.read();
			Log.d("MyActivity", "    test url data  "+current);
		  }	  
		}catch (Exception e) {
		e.printStackTrace();


		} finally{
		  if (urlConnection != null) {
		    urlConnection.disconnect();
		  }
		}
		Log.d("MyActivity", "    test url DONE  ");

	
	}
	
	

	public void init_server_dialog() {


	}
	
	public void init_options_dialog() {
		
		options_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		options_dialog.setContentView(R.layout.options_dialog);
		options_dialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				
			}
		});		
		
		View learn = options_dialog.findViewById(R.id.btn_1_1);
		learn.setEnabled(true);
		learn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// best_list receives first up to status-1; with status 1 it stays empty.
				get_basic_side_placings();
				first = 1;
				best_list.clear();
				for (int j = first;j<status;j++) {
					best_list.add(j);
				}
				location = new_get_status(0);
				st = "";
				int cs =13;
								// All 13 variants of entry 0 are placed, one more than the 12
								// stones.
								for (int js = 0;js<cs;js++){
									jv = location[js];
									ST.place_variant(jv);										
								}
								ST.get_placed_variants();				

				Toast.makeText(getContext(), (status-1)+" basic sideboard placings prepared, click arrow ",1).show();
				
				Log.d("MyActivity", "SHOW SIDEBOARD VARS DONE, best_list "+best_list.size());
				options_dialog.dismiss();
				
			}
		});
		
		View easy = options_dialog.findViewById(R.id.btn_1_2);
		easy.setEnabled(true);
		easy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				hardness=1;

				Log.d("MyActivity", " TEST 1 CHOOSED "+hardness);
				
			}
		});
		
		View normal = options_dialog.findViewById(R.id.btn_2_2);
		// These buttons are enabled only while hardness is 0 or more.
		if (hardness>=0) {normal.setEnabled(true);}else {normal.setEnabled(false);}
		normal.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		
				hardness=2;
				Log.d("MyActivity", " TEST 2 CHOOSED "+hardness);
				
			}
		});
		
		View hard = options_dialog.findViewById(R.id.btn_3_2);
		if (hardness>=0) {hard.setEnabled(true);}else {hard.setEnabled(false);}
		hard.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				hardness=3;	
				Log.d("MyActivity", " TEST 3 CHOOSED "+hardness);
				
			}
		});
		
		View super_hard = options_dialog.findViewById(R.id.btn_4_2);
		if (hardness>=0) {super_hard.setEnabled(true);}else {super_hard.setEnabled(false);}
		super_hard.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
						
				hardness=4;	
				Log.d("MyActivity", " TEST 4 CHOOSED "+hardness);
				
			}
		});
		
		View statistics = options_dialog.findViewById(R.id.btn_2_1);
		if (hardness>=0) {statistics.setEnabled(true);}else {statistics.setEnabled(false);}
		
		statistics.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	

				tasknr = get_solved_tasks(1);
				
				Log.d("MyActivity", " option_dialog show_statistic, tasknr "+tasknr);

				// Switches the drawing to statistics; invalidate asks for a redraw.
				show_statistic = true;
				show_2D_image = false;
				options_dialog.dismiss();
				invalidate();
				
			}
		});
		
		View solve = options_dialog.findViewById(R.id.btn_3_1);
		solve.setEnabled(true);
		solve.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Log.d("MyActivity", " SHOW SOLUTION CHOOSED , tasknr "+tasknr);
				
				// Only tasks seen by get_index_from_game_data are in show_list.
				if (show_list.contains(tasknr)) {
					show_stored_solution(tasknr);
					
				}else {Toast.makeText(getContext(), " Sorry, there is no animation yet for this task.",1).show();
				
				
				}
				options_dialog.dismiss();
				
			}
		});
		
		View instructions = options_dialog.findViewById(R.id.btn_4_1);
		if (hardness>=0) {instructions.setEnabled(true);}else {instructions.setEnabled(false);}
		instructions.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Log.d("MyActivity", " INSTRUCTIONS CHOOSED ");
				
			}
		});		

	}	
	
	
	public void analyse_data() {



		}
	

	
	public void prepare_escape_game(int typ,int index,int nr_loop,int count_loop) {
		
		String st="";
		
		Log.d("MyActivity", "    XXX prepare_escape_game STARTET , task_index "+task_index+" tasknr "+tasknr);

		dat dat_start;
		dat_saving todo;
		dat_saving dat_loc;
		dat_saving dat_loaded;
		
		ArrayList <int []> cols1;
		ArrayList <int []> cols2;
		ArrayList <Point> variant_list;
		ArrayList <dat_saving> data_list_final;
		ArrayList <dat_saving> data_list_final1;
		
		P2D xy0;
		Point O;
		
		ArrayList <String> data;

		HashSet <Integer> hash ;
		HashSet <Integer> hash1 ;
		HashSet <Integer> hash_hit ;
		HashSet <Integer> vars ;
		HashSet <Integer> used_vars ;
		HashSet <P2D> source_paths ;
		HashSet <P2D> pents_paths ;
		HashSet <P2D> wheels_paths ;
		HashSet <P2D> side_paths ;

		dat_start = new dat();

		hash = new HashSet <Integer>();
		hash1 = new HashSet <Integer>();
		hash_hit = new HashSet <Integer>();
		vars = new HashSet <Integer>();
		used_vars = new HashSet <Integer>();
		source_paths = new HashSet <P2D>();
		pents_paths = new HashSet <P2D>();
		wheels_paths = new HashSet <P2D>();		
		side_paths = new HashSet <P2D>();
		
		data_list_final = new ArrayList <dat_saving>();
		dat_loc = new dat_saving();		
		todo = new dat_saving();
		dat_loaded = new dat_saving();
		data_list_final1 = new ArrayList <dat_saving>();
		
		cols1 = new ArrayList <int []>();
		cols2 = new ArrayList <int []>();
		
		variant_list = new ArrayList <Point>();
		
		xy0 = new P2D();
		O = new Point();
		
		data = new ArrayList <String>();


		LinkedList<Integer> stoneList = new LinkedList<Integer>();
		stoneList.add(0);stoneList.add(1);stoneList.add(2);stoneList.add(3);stoneList.add(4);stoneList.add(5);stoneList.add(6);stoneList.add(7);
		stoneList.add(8);stoneList.add(9);stoneList.add(10);stoneList.add(11);		

		int jv;

		L.create_start_level();
		ST.getCubes(L.n, L.C, 1,jv_max);

		filename = "escape_variants";

		
		ST.L1 = (ArrayList<dat_saving>) Level.read_ser_data_from_raw(context, filename);			
		Log.d("MyActivity", " PREPARE ESCAPE GAME ,  variants: "+ST.L1.size());
		

		Log.d("MyActivity", " PENTA , solutions reading : ");


		filename ="escape_solutions";
		LS =  (ArrayList<solution_new>) Level.read_ser_data_from_raw(context, filename);	

		// collect the solutions that use both variants 924 and 256
		st = "";
		for (int j=0;j<LS.size();j++) {
			

			sol = new int[12];
			sol = LS.get(j).solu;
						
			vars.clear();
			for (int j1=0;j1<12;j1++) {
							
					vars.add(sol[j1]);
					
			}
			if (vars.contains(924)&vars.contains(256)){
				st=st+j+",";
					}
			}
			
			ST.back();

			
			if (typ==4) {

				
				new_search = false;				
				
				// Status is reloaded and saved only when neither choosed nor replay is set.
				if (!choosed&!replay) {
					new_read_game_status();
					new_save_game_status(0);
				}
				
					message="Task "+tasknr;
					// tasknr indexes LS directly and must be below LS.size().
					sol = LS.get(tasknr).solu;
					
					ST.S[25].origin();
					ST.S[25].move(5,2,0);
					// All 145 cells are cleared and count reset before the 12 variants of the task
					// are placed.
					for (int j=0;j<145;j++) {
						ST.CL[j].stone=false;
					}
					ST.count=0;
					
					for (int j=0;j<12;j++) {
						ST.place_variant(sol[j]);
					}
					ST.get_placed_variants();	
					
					st = "";
					for (int j=0;j<12;j++) {
						st=st+ST.S[j].v+",";	
					}	
					

				    jv = ST.S[10].v;	
				    
				    dat_loc = ST.L1.get(jv);	

					ST.new_get_parts(0, -1, 0, false);
					
					// ready is never reset in this class, so the side list is built only on the
					// first call.
					if (!ready) {

					side = run_test_status_1(0,0, 0);
					ready = true;
					path_created = true;

					new_search = true;
					
					}

			}
			
			ready = true;
			
			actual = 0;

			statusnr = 0;		
		
		save_2D_image(0);		

		
		return;
	}
	
	public ArrayList run_test_status_1(int typ,int nr_loop,int count_loop) {
		
		String st="";
		int jv=0;

		P2D xy0 = new P2D();
		P3Dint P1 = new P3Dint();
		ArrayList <P2D> run_test_list = new ArrayList <P2D>();
		int [][] pairs = new int [12][12];
		dat_saving dat_loc = new dat_saving();		
		dat_saving dat_loaded = new dat_saving();
		HashSet <Integer> hash = new HashSet <Integer>();
		HashSet <Integer> vars = new HashSet <Integer>();
		
		
		if (typ==0) {
			
			
			ST.get_placed_variants_1();
			
			st="";
			for (int j=0;j<12;j++) {
				jv = ST.S[j].v;
				st=st+","+jv;
			}
				
			
			L.create_game_level();
			ST.getCubes(L.n, L.C, 1,jv_max);
			filename = "game_variants";
			ST.L1.clear();
			ST.L1 = (ArrayList<dat_saving>) Level.read_ser_data_from_raw(context, filename);			
			
			// jv_max comes from the newly loaded list, so the second getCubes call uses the new
			// count while the first still used the old one.
			jv_max = ST.L1.size();
			ST.getCubes(L.n, L.C, 1,jv_max);
			ST.get_placed_variants();
			for (int j=0;j<12;j++) {
				jv = ST.S[j].v;
				old[j]=jv;
			}
			
			st="";
			for (int js1=0;js1<13;js1++){
								jv = old[js1];
								st = st+","+jv;
								}		
			
			
			filename = "side_vars";
			both = (ArrayList<P2D>) Level.read_ser_data_from_raw(context, filename);				
			
			ST.exact_var_king();
			
			ST.S[25].origin();
			ST.S[25].move(5,2,0);
			ST.get_placed_variants();	
			old[12]=ST.S[25].v;
			
			for (int js1=0;js1<13;js1++){
								jv = old[js1];
								// Variant numbers index the list from game_variants; any at or
								// above its size are not placed.
								if (jv<ST.L1.size()) {
								ST.place_variant(jv);								
								}
								}
			

			// Resetting status before the append makes status 1 here; new_get_status(0) returns
			// this record only when stats_list was empty before.
			status = 0;
			new_set_status_1(old,1,0,-1);
			old = new_get_status(0);
						
			st="";
			for (int js1=0;js1<13;js1++){
				jv = old[js1];
				st = st+","+jv;
				}	

		}
		return both;
		
	}
	
	
	

	/**
	 * loc needs at least 13 entries; loc[12] below 0 skips get_king_nr. Each call appends one
	 * 15-field record to stats_list, so status counts the records added since it was last reset.
	 */
	public void new_set_status_1(int [] loc,int typ,int prev,int pos) {
		
		String st_loc="";
		
		if (loc[12]>-1) {
			ST.get_king_nr(loc[12]);
		}
		
		P2D point = new P2D();
		P2D point_1 = new P2D();

		// 13 variants, then the previous status and the position
		for (int j=0;j<13;j++) {
			st_loc = st_loc + loc[j]+",";
		}
		
		st_loc = st_loc + prev+","+pos;

		point.x = prev;
		point.y = pos;
		
		// -1 is treated as 0, so the first record then gives status 1.
		if (status==-1) {status=0;}
		
		stats_list.add(st_loc);
		status++;
		
		return;
	}	
	
	
	
	/**
	 * Shows step loop of D.stats, which must hold int arrays of at least 13 variants. Returns true
	 * once loop reaches the end, so empty stats finish at once.
	 */
	public boolean animate_solution(int loop) {

		
		Log.d("MyActivity", "animate_solution startet, loop "+loop+" D.stats.size "+D.stats.size());
		boolean done = false;
		int jv;
		if (loop<D.stats.size()) {
			// Step 0 places onto the current board; every later step calls ST.back() before
			// placing.
			if (loop>0) {ST.back();}
			
			int [] loc = (int []) D.stats.get(loop);
			String st = "";
			for (int js=0;js<13;js++) {
				jv = loc[js];
				st = st+","+jv;
				ST.place_variant(jv);
			}
			update_colors();
			Log.d("MyActivity", "animate_solution loop "+loop+" : "+st);
		}else {done=true;
		
		}

		
		return done;
	}
	
	public void start_timing_task(int typ) {
		
		Log.d("MyActivity", "new Timer created, typ "+typ);

		timing = new Timer();
		timer_run = true;

		
		init_timing(typ);
		if (typ==0) {timing.schedule(timing_task, 100,900);}
		if (typ==1) {timing.schedule(timing_task, 1000,100);}
		if (typ==2) {timing.schedule(timing_task, 100,7000);}
		if (typ==3) {timing.schedule(timing_task, 1000,0);}

		
	}
	
	public void init_timing(int typ) {
		
		
		if (typ<2) {timing_task = new TimerTask() {
			@Override
			public void run() {
				
				message="PREPARING";
				
				if (start_loop>0) {
					finished = false;
					// Only a tick with start_loop above 0 prepares the game, so the first tick
					// (start_loop 0) just redraws. Preparation runs once, then the timer is
					// cancelled. This body runs on the Timer thread, so the redraw is posted
					// through handler.
					if (!readed) {


						try {
							read_game_data();
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
						// A null GD leaves D as it was; an empty GD would throw at get(0).
						if (GD!=null) {
							D = GD.get(0);
						}
						readed=true;
						
					}
					
					prepare_escape_game(4,0,0,0);											
					
					
					// These task numbers override task_t, some also t.
					if (tasknr==7201) {task_t=8;}
					
					if (tasknr==289) {task_t=8;t=1;}
					
					if (tasknr==3047) {task_t=7;t=1;}				
					
					if (tasknr==3201) {
										task_t=7;
										
										}
					update_colors();
					
					timing.cancel();
				}
				start_loop++;

				handler.post(new Runnable() {

					@Override
					public void run() {
						postInvalidate();
						
					}
				});
			
			}
		};}
		
		
		
		if (typ==2) {timing_task = new TimerTask() {
			@Override
			public void run() {

				 
				message="PREPARING";
				

		    		play_sound("rotate");
	
				// loop advances only while steps remain; once animate_solution reports done the
				// timer stops, so loop stays at D.stats.size().
				done = animate_solution(loop);
				
				update_colors();
				
				if (!done) {loop++;}
				
				Log.d("MyActivity", "timing_task , loop "+loop);
				if (done) {timing.cancel();}
				
				if (done) {Log.d("MyActivity", "timing_task DONE ");}

				handler.post(new Runnable() {

					@Override
					public void run() {
						postInvalidate();
						
					}
				});
			
			}
		};}
	}
	
	/**
	 * The previous player is released first. Actions are compared with ==, so only these same
	 * interned literals select a sound; any other string plays the rotate sound created first.
	 * "success" also sets finished.
	 */
	public void play_sound(String action) {

		if (player!=null) {player.release();}
	
		player = MediaPlayer.create(context, R.raw.rotate);
		
		if ((action=="rotate")&(!finished)) {	player = MediaPlayer.create(context, R.raw.rotate);
		}
		
		if (action=="success") {
			player = MediaPlayer.create(context, R.raw.success);
			finished = true;
		
		}
		
		if (action=="error") {
			player = MediaPlayer.create(context, R.raw.error);
		}

		
		try {
			player.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		

	}

	/**
	 * Expects at least 15 comma separated integers: 13 variants, the previous status and the
	 * position, as written by new_set_status_1. Fewer fields throw ArrayIndexOutOfBoundsException,
	 * a non-number throws NumberFormatException, and null gives 15 zeros.
	 */
	public int[] get_array(String st) {
		
		int [] arr = new int [15];
		if (st!=null) {
			String [] str=st.split(",");
					
			for (int i=0;i<15;i++) {			
				arr[i]=Integer.parseInt(str[i]);

			}
			
		}
		return arr;
	}
	

		public int[] new_get_status(int j) {
			
			String st1 = stats_list.get(j);
			int [] arr = get_array(st1);
			// Field 13 is the prev value stored with the entry.
			previ = arr[13];
			
		return arr;
	}
	
		public void update_colors() {
			int jit;
			int max;
			int jg = 0;
			
			LinkedList<Integer> stoneList = new LinkedList<Integer>();
			int [] stones_arr = new int[]
							{5,6,3,4,1,7,8,11,10,2,9,0};		
	
			for (int j=0;j< stones_arr.length;j++) {
				stoneList.add(stones_arr[j]);
			}
			
			int cs = 12;
			
			draw_level = false;
			
				for (int j=0;j<cs;j++) {
					ST.S[j].col = -1;
				}
			// lift the uncoloured stones in random order until they fit into five layers
			int js;
			// Up to 10 shuffles. Only a pass whose highest uncoloured stone sits exactly at height
			// 4 ends early; otherwise the tenth order is kept. Stones go back to height 0 after
			// every pass.
			for (js=0;js<10;js++) {
				st = "";
				Collections.shuffle(stoneList);

			
			for (int j=0;j<cs;j++) {
				int stone = stoneList.get(j);
				st = st+" , "+stone;
				
				if (ST.S[stone].col==-1) {
					jit = ST.get_neighbors_list(0,js,jg,stone).size();
					// A stone is lifted one layer at a time while get_neighbors_list still reports
					// contacts. jg grows with every lift and is never reset.
					while (jit>0) {
						ST.S[stone].move(0, 0, 1);
						jg++;
						jit = ST.get_neighbors_list(0,js,jg,stone).size();
					}

				}
			}
				max = 0;
				for (int j=0;j<cs;j++) {
					if ((ST.S[j].col==-1)&(ST.S[j].O.z>max)){
						max = ST.S[j].O.z; 
						}				
				}
				for (int j=0;j<cs;j++) {
					if ((ST.S[j].col==-1)) {ST.S[j].move(0, 0, -ST.S[j].O.z);}				
				}		

				if (max==4) {break;}			
				
			}
			// the height a stone is lifted to becomes its colour
			for (int j=0;j<cs;j++) {
				
				int stone = stoneList.get(j);
				
				if (ST.S[stone].col==-1) {
					jit = ST.get_neighbors_list(1,js,jg,stone).size();
					
					while (jit>0) {
						ST.S[stone].move(0, 0, 1);
						jg++;
						jit = ST.get_neighbors_list(1,js,jg,stone).size();
				}
				}

				// Heights 0 to 4 become colours 0 to 4; a stone left higher keeps col -1.
				if (ST.S[stone].O.z==0) {ST.S[stone].col =0;}
				if (ST.S[stone].O.z==1) {ST.S[stone].col =1;}
				if (ST.S[stone].O.z==2) {ST.S[stone].col =2;}
				if (ST.S[stone].O.z==3) {ST.S[stone].col =3;}
				if (ST.S[stone].O.z==4) {ST.S[stone].col=4;}
			}
				
			for (int j=0;j<cs;j++) {
				

				// All stones return to height 0 before their colours are applied.
				ST.S[j].move(0, 0, -ST.S[j].O.z);			
			}
				
				for (int j=0;j<cs;j++) {
					ST.S[j].get_cols();				
				}
				ST.S[25].get_cols();
				
	}
		
		public String st_show() {
			String st="";
			if (show_list.contains(tasknr)) {
				st = " S ";
			}
			return st;
		}
		
		/**
		 * Returns the GD index of tasknr, or -1 if absent. Every entry visited, including the
		 * match, is appended to show_list, so repeated calls add duplicates. D is left at the
		 * match or the last entry.
		 */
		public int get_index_from_game_data(int tasknr) {
			int index = -1;
			int j = 0;
			int max = GD.size();
			

			while(j<max) {
				D = GD.get(j);
				
				show_list.add(D.tasknr);
				if (D.tasknr==tasknr) {index = j;j=max; break;}
				j++;				
			}
			return index;
		}	
		
		
}
