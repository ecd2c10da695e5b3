package com.example.blocks;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

public class Block_View extends View implements SolutionListener, Serializable {
    Context context;
    public Stones ST;
    InputStream is;
    int width= 100;
    int height= 100;
    /**
     * Size of the last generated image; get_statistic and get_2D_image overwrite it.
     */
    int w0 = 1800;
    int h0 = 600;

    Typeface tf;
    myUtils utils;
    Handler handler;

    Bitmap screenshot;
    Timer timing;
    TimerTask timing_task;
    boolean timer_run;

    boolean create_all = true;
    boolean check=false;
    boolean found = false;
    boolean finished = false;
    int[] solu ;
    int[] arr;
    int index;
    int t;
    int j;
    int jv;
    int actual;
    int status;
    HashSet sideboard;
    ArrayList<P2D> both;
    ArrayList <solution_new> LS;
    HashSet sol_set;
    ArrayList <Integer> L0;
    ArrayList<Integer> reached_list ;
    ArrayList<Integer> best_list ;
    ArrayList<Integer> temp_list  ;
    ArrayList<String> stats_list ;
    int[] old ;
    int [] location ;
    dat_saving d = new dat_saving();

    public ArrayList get_sideboard_variants (int i1, int[] loc) {
        HashSet<Integer> temp = new HashSet<Integer>();
        ArrayList<Integer> best = new ArrayList<Integer>();
        dat_saving d1 = new dat_saving();
        dat_saving d2 = new dat_saving();
        int typ = 0;
        // An i1 of 7 or more is a second stone. side is indexed [first 0..6][second 0..11], so the
        // matching partners come from a column instead of a row.
        if (i1 > 6) { typ = 1; }
        if (i1 > 6) {
            for (int is = 0; is < 7; is++) { if (utils.side[is][i1] == 1) { temp.add(is); } }
        }
        if (i1 < 7) {
            for (int js = 0; js < 12; js++) { if (utils.side[i1][js] == 1) { temp.add(js); } }
        }
        // temp is only logged; the filter below uses istone alone.
        Log.d("MyActivity", "get_sideboard_stones prepared , second stones possible " + temp + " typ " + typ);
        // indices into "both" that are tried as sideboard pairs
        int[] arr = {2, 3, 4, 5, 6, 10, 13, 14, 15, 18, 19, 25, 26, 27, 28, 29, 31, 32, 33, 34, 35, 40, 41, 42, 50, 54,
                65, 66, 68, 78, 80, 86, 88, 89, 90, 91, 93, 96, 97, 98, 99, 100, 104, 105, 125, 129, 130, 140, 148, 149,
                150, 151, 154, 155};
        int j1, j0, v1, v2;
        // For a first stone, keep pairs whose x variant belongs to i1; d2 only feeds the log.
        if (typ == 0) {
            for (j1 = 0; j1 < arr.length; j1++) {
                j0 = arr[j1];
                v1 = both.get(j0).x;
                d1 = ST.L1.get(v1);
                v2 = both.get(j0).y;
                d2 = ST.L1.get(v2);
                if (d1.istone == i1) {
                    Log.d("MyActivity", "index " + j0 + " i1 , i2  / " + d1.istone + " ," + d2.istone + " vars " + v1 + "," + v2);
                }
                if (d1.istone == i1) { best.add(j0); }
            }
        }
        // For a second stone, the y variant of the pair must belong to i1.
        if (typ == 1) {
            for (j1 = 0; j1 < arr.length; j1++) {
                j0 = arr[j1];
                v1 = both.get(j0).x;
                d1 = ST.L1.get(v1);
                v2 = both.get(j0).y;
                d2 = ST.L1.get(v2);
                if (d2.istone == i1) {
                    Log.d("MyActivity", "index " + j0 + " i1 , i2  / " + d1.istone + " ," + d2.istone + " vars " + v1 + "," + v2);
                }
                if (d2.istone == i1) { best.add(j0); }
            }
            return best;
        }
        return best;
    }

    public int new_place_two_stones_in_sideboard (int j0) {
        Log.d("MyActivity", "START sideboard both index " + j0 + " , both.size() "+ both.size());
        dat_saving d1 = new dat_saving();
        dat_saving d2 = new dat_saving();
        int i1=0,i2=0;
        int v1 = 0;
        int v2 = 0;

            v1 = both.get(j0).x;
            d1 = ST.L1.get(v1);
            i1 = d1.istone;
            v2 = both.get(j0).y;
            d2 = ST.L1.get(v2);
            i2 = d2.istone;
            Log.d("MyActivity", " valid index " + j + " i1 , i2  / "+ d1.istone + " ," + d2.istone +" vars " + v1 + "," + v2 + " old[1] " + old[1]);

        // The board is reset before all 13 variants are placed again.
        ST.back();
        sideboard.clear();
        sideboard.add(i1);
        sideboard.add(i2);
        // Start from the saved layout and replace only the two sideboard stones. Both arrays need
        // at least 13 entries, and each istone must be below 13.
        for (int js=0; js<13; js++){  location[js] = old[js]; }
        location[d1.istone] = v1;
        location[d2.istone] = v2;
        for (int js=0; js<13; js++){ int jv = location[js]; ST.place_variant(jv);}
        new_set_status_1 (location,  1, 0 , -1);
        // Returns one less than status as left by new_set_status_1.
        int status_nr = status - 1;
        update_colors(); invalidate();
        Log.d("MyActivity", "DONE " + "sideboard : " + sideboard);
        return status_nr;
    }

    public ArrayList on_dialog_stone_place_1(int i0) {
        ArrayList <Integer> temp_list = new ArrayList<Integer>();
        location = new_get_status (actual);
        temp_list = place_any_stone(actual, location, i0);
        // With t above 6, an empty result triggers one retry with a freshly read status.
        if ( t > 6 & temp_list.size() == 0) {
            location = new_get_status (actual);
            temp_list = place_any_stone(actual, location, i0);
        }
        return temp_list;
    }

    public void on_dialog_stone_place(int i0) {
        ArrayList <Integer> temp_list = new ArrayList<Integer>();
        bad=false;  show_2D_image =false;  st_change="";  change = false; ch_clicked = false;
        t++;
        location = new_get_status (statusnr);
        best_list = place_any_stone(statusnr, location, i0);
        if ( t == 0 & beside){
            best_list = place_any_stone(statusnr, old, i0); }
        index=0; search_king = false; search_stone = true;
        play_sound( "rotate");   return;
    }

    @Override
    public boolean solutionFound(int loop, Stack<Node> solutionNodes) {
        int ts = 0;
        dat_saving d = new dat_saving();
        int count = 0;
        String st = "";
        String sti = "";
        // In check mode the solution's variant numbers go into solu and L0, and found becomes
        // true.
        if (check==true) { int j;
            for (Iterator<Node> it = solutionNodes.iterator(); it.hasNext(); ) {
                Node node = it.next();
                j = node.applicationData;
                solu[ts] = node.applicationData;
                L0.add(j);
                d = ST.L1.get(j);
                ts += 1;
                st = st + "   " + j;
                sti = sti + "   " + d.istone;
            }
            found = true;
        }

        if (create_all == true) {
            st = "";
            sti = "";
            for (Iterator<Node> it = solutionNodes.iterator(); it.hasNext(); ) {
                Node node = it.next();
                solu[ts] = node.applicationData;
                st = st + "   " + node.applicationData;
                d = ST.L1.get(node.applicationData);
                sol_set.add(d.istone);
                sti = sti + "   " + d.istone;
                ts += 1;
            }

            // LS receives the shared solu array, which both loops above write into starting at the
            // current ts.
            LS.add(new solution_new(solu));

            if (LS.size() % 100 == 0) { Log.d("MyActivity", "Solution " + LS.size()); }
            found=false;
            // Because count stays 0 and LS has just grown, found is always false here, so
            // create_all mode never reports a hit and every solution gets stored.
            if (LS.size()==count) { found = true;}
            if (found) { Log.d("MyActivity", "CREATE ALL DONE , Solutions " + LS.size()); }
        }
        return found;
    }

    public Bitmap get_statistic (int min, int max, int count, int[] temp_stats, float av, String st_av, int c_16, int result){
        Bitmap image_2D;
        float d1= 10.0f;
        Paint text = new Paint(); tf = Typeface.create("Helvetica",Typeface.BOLD);  text.setTypeface(tf);
        text.setColor(Color.rgb(0, 0, 0));
        text.setStyle(Paint.Style.FILL);
        text.setTextSize(60);

        w0 = 1600;
        h0 = 700;
        // The average is scaled by 10 and truncated, e.g. 3.47 becomes 34.
        int av1 = (int) (av * d1);
        image_2D = Bitmap.createBitmap(w0, h0, Bitmap.Config.ARGB_8888);
        image_2D.eraseColor( Color.WHITE);
        Canvas c = new Canvas(image_2D);
        ST.draw_bars (min, max, count, temp_stats, av1, st_av, c_16,  result, c);
        return image_2D;
    }

    public Bitmap get_2D_image (int typ) {
        Bitmap image_2D;
        Paint text = new Paint(); tf = Typeface.create("Helvetica",Typeface.BOLD);  text.setTypeface(tf);
        text.setColor(Color.rgb(0, 0, 0));
        text.setStyle(Paint.Style.FILL);
        text.setTextSize(60);
        if (typ ==0) { w0 = 900;  h0 = 900; }
        // Any other typ keeps the w0/h0 left by the previous call, and typ 3 or above returns a
        // plain white bitmap.
        if (typ ==1) { w0 = 1300; h0 = 900; }
        if (typ ==2) { w0 = 1300; h0 = 900; }
        image_2D = Bitmap.createBitmap(w0, h0, Bitmap.Config.ARGB_8888);
        image_2D.eraseColor( Color.WHITE);
        Canvas c1 = new Canvas(image_2D);
        if (typ < 3) {ST.draw_2D(w0, h0, typ, tasknr, c1);}
        return image_2D;
    }

    int pic;

    public void saveBitmap(Bitmap bitmap, int typ) {
        Log.d("MyActivity", " SAVE BITMAP STARTET ");
        String filename = "/t " + tasknr + "_" + actual + ".png";
        if (typ == 4) { filename =" stats_test.png"; }
        // Files land in the root of external storage; failures are only logged, never rethrown.
        File imagePath = new File(Environment.getExternalStorageDirectory() + filename);
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush(); fos.close();
            Log.d("MyActivity", " BITMAP SAVED " + filename);
        } catch (FileNotFoundException e) { Log.d("GREC", e.getMessage(), e);
        } catch (IOException e) { Log.d("GREC", e.getMessage(), e); }
    }

    public void save_2D_image(int typ) {
        pic++; if (typ ==0) {pic = tasknr; }
        // pic is passed as saveBitmap's typ, so a pic of 4 writes to the stats file name.
        if (typ ==0) {saveBitmap(Bitmap.createScaledBitmap(get_2D_image(typ), 225, 225, true), pic); }
        // 325x225 keeps the 1300:900 ratio of typ 1 (about 1.44), just as 225x225 keeps the square
        // of typ 0.
        if (typ ==1) {saveBitmap(Bitmap.createScaledBitmap(get_2D_image(typ), 325, 225, true), pic); }
    }

    public void save_task_picture(int typ) {
        Log.d("MyActivity", "  save_task_picture startet ");
        // The view draws itself into a bitmap of its width by height, which stay 100 unless set
        // elsewhere.
        screenshot= Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        draw(c);
        saveBitmap(screenshot, 0);
        pic++;
    }

    int statusnr;

    public void start_search_task () {
        timing = new Timer();
        timer_run  = true;
        init_search ();
        // A TimerTask can be scheduled only once and a cancelled Timer cannot take new tasks, so
        // init_search must build a fresh task and a new Timer must exist before this call.
        timing.schedule(timing_task, 10, 10);
    }

    public void init_search () {
        timing_task =     new TimerTask() {  public void run() {
            main_search_8();

            // Cancelling after the first run turns the 10 ms periodic schedule into a single
            // main_search_8 pass.
            timing.cancel();
            handler.post(new Runnable() {public void run() {
                postInvalidate();
            }});
        }};
    }

    public void show_first_search_result() {
        // best_list must not be empty, or get(0) throws.
        actual = best_list.get(0);
        location = new_get_status (actual);
        Log.d("MyActivity", "show_first_search_result, status " + actual );
        for (int js=0; js<13; js++){ jv = location[js]; ST.place_variant(jv);}
        ST.get_placed_variants();
        update_colors(); invalidate();
        return ;
    }
    public void check_best_list_content() {
        Log.d("MyActivity", "check_best_list_content ");
        boolean check = false;
        for (int j1 = 0; j1 < best_list.size(); j1++) {
            int act = best_list.get(j1);
            int[] temp_s = new_get_status (act);
            if (temp_s[5] == 1252) {check = true;}
            if (check) { String st1 = stats_list.get(act);
                Log.d("MyActivity", "T " + t + " status " + act + " loc " + st1); }
            check= false;
        }
        Log.d("MyActivity", "check_best_list_content done ");
    }

    String st_change;
    boolean bad;  boolean show_2D_image; boolean change; boolean ch_clicked;
    int tasknr;
    boolean search_stone=false; boolean search_king = false;

    boolean reached =false;
    boolean beside = false;

    /**
     * Despite its name this is a plain inner class, so doInBackground runs on the caller's thread.
     */
    private class AsyncTaskExample {

        protected void doInBackground(String action) { new HashSet<Integer>();

            if (action == "fill_side") {
                best_list = fill_side (old);
                t=3; }

            if (action == "main"){
                // Searching stops growing once 1000 results exist; after that the results are only
                // sorted.
                if (best_list.size()<1000) {  t++;
                    main_search_8(); }

                if (best_list.size()>=1000) { sort_results(0); }

                Log.d("MyActivity", "T " + t + "     best_list : "  + best_list.size());
            }


            if (action == "total") {
            while (finished == false){
                t++;
                main_search_8();
                // Each round's reached entries replace the whole best list.
                if (reached_list.size() > 0) { best_list.clear();
                    best_list.addAll(reached_list); reached_list.clear(); }
            }

            // This runs only after the loop has ended, which needs finished to be true already.
            if ( t > 6 & reached ==false) {
                for (int j1 = 0; j1 < best_list.size(); j1++) {
                    actual = best_list.get(j1);
                    Result res = get_king_chain(actual);  HashSet chain =res.chain;
                    if (chain.contains(68) |chain.contains(60) |chain.contains(52)|chain.contains(44)) {
                        reached = true; break; }
                }
            }

            if (reached) {
                for (int j2 = 0; j2 < best_list.size(); j2++) {
                    actual = best_list.get(j2);
                    Result res = get_king_chain(actual);  HashSet chain =res.chain;
                    if (chain.contains(9)) { finished = true; break; }
                }
            }

            // The list is cut to one status: actual as last set by the scans above.
            if ( finished) { best_list.clear(); best_list.add(actual);
            }

            }

            } /// end doInBackground

        public void execute() { play_sound( "rotate"); }

        protected void onPostExecute() { invalidate(); if (finished==true) { play_sound( "success"); }

        }
    }

    private boolean writeToFile(String data) { boolean success = false;
        try {
            // MODE_PRIVATE replaces any earlier content. The method returns false if writing
            // fails.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput("tasks_5_8.txt", Context.MODE_PRIVATE));
            outputStreamWriter.write(data);
            outputStreamWriter.close(); success = true;
        } catch (IOException e) { Log.e("Exception", "File write failed: " + e.toString()); }
        return success;
    }
    private String readFromFile() { String ret = "";
        try {
            InputStream inputStream = context.openFileInput("tasks_5_8.txt");
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();
                // Each line gets a leading newline, so lines "a" and "b" give "\na\nb". A missing
                // file gives "".
                while ((receiveString = bufferedReader.readLine()) != null) { stringBuilder.append("\n").append(receiveString);  }
                inputStream.close(); ret = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) { Log.e("login activity", "File not found: " + e.toString());
        } catch (IOException e) { Log.e("login activity", "Can not read file: " + e.toString());
        }
        return ret;
    }


}
