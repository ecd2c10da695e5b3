/*
 * Runs a puzzle view in which 12 stones and a king, each placed as a numbered variant, are drawn,
 * stepped through stored board states and searched for new placings. Each state is a comma string
 * in stats_list holding 13 variants, a predecessor and a moved stone. status counts these strings,
 * and best_list holds the numbers the player steps through with on_choose. Timer tasks load a task
 * from raw resources through prepare_escape_game and run_test_status_1, then post a redraw. Search
 * methods such as step_6 and place_any_stone_3 append states and refill best_list, and progress is
 * kept in shared preferences.
 */
package com.example.blocks;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

/**
 * solutionFound, the SolutionListener callback, appends to LS when create_all is true and to L0
 * when check is true, so those two flags decide what a solver run leaves behind.
 */
@SuppressWarnings({ "serial", "unused", "rawtypes" })
public class Block_View extends View implements SolutionListener, Serializable {

    // Button and cube images in a fixed order, from c_play at 0 to t_cube at both 11 and 12. The
    // same array is handed to the G, ST, L and C0 constructors, so changing the order changes what
    // they receive.
    Bitmap[] bitmaps = new Bitmap[13];
    // The constructor sets all 13 entries to c_play.
    Bitmap[] level_images = new Bitmap[13];
    // Design width and height handed to G, ST, L and C0. The constructor picks them by density,
    // and get_statistic and get_2D_image later overwrite them with their own bitmap sizes, such as
    // 1600 x 700 or 1300 x 900.
    int w0 = 1800, h0 = 600;
    dat_saving d = new dat_saving();
    // width and height are the real screen pixels from DisplayMetrics and drive all touch regions.
    // VIEW_WIDTH and VIEW_HEIGHT are assigned only by the density branches.
    int width = 100, height = 100, VIEW_HEIGHT=0,VIEW_WIDTH=0;
    boolean play = false, search_stone = false;
    boolean[][] pairs = new boolean[12][12];
    boolean[] activ = new boolean[29];
    // choosed and replay stop prepare_escape_game from rereading and resaving progress. bad picks
    // the error sound on a short tap. ch_clicked turns on the digit keypad that onDraw draws and
    // on_new_ClickDown reads. starting swaps the R_11 image for how_to_play in onDraw.
    boolean choosed = false, change = false, bad = false, ch_clicked = false,
            timer_run = false, back = false, analyse = false, starting = false, replay = false;
    // search_until is cleared as soon as search_until_collision_stone_placable finds a status in
    // which the king can move. show_statistic and show_2D_image make onDraw draw stats_img and a
    // fresh get_2D_image. action_moved marks a touch held for MAX_CLICK_DURATION or longer.
    boolean search_until, show_statistic, show_2D_image, action_moved;
    boolean[] used = new boolean[12], in_front = new boolean[12];
    // st is a scratch string that many methods overwrite for logging, so no value in it should be
    // relied on after another method runs. filename names the raw resource or saved data that the
    // next read or write uses.
    String st = "", help = "", stones_text = "", message = "", filename = "";
    // st_solved is a comma list of task_steps entries such as ",7_10,40_11", saved under the
    // "tasks" preference. st_change holds the digits typed on the keypad. st_path is a comma list
    // of status numbers on the way to a solution.
    String st_time = "", st_change = "", st_solved = "", st_path = "", st_temp = "";
    // pic counts saved pictures and is set to tasknr when save_2D_image runs with typ 0.
    // on_king_action resets istone to -1.
    int part = 0, pic = 0, istone = -1;
    int[][] placed_in_front = new int[12][20];
    // create_time_message recomputes min and sec from task_time.
    int min = 0, sec = 0, spot_loop = 0;
    // Shared game state. t is the step count of the current task, shown as t / task_t. tasknr is
    // the task number, which prepare_escape_game uses as an index into LS. task_index points into
    // task_list. status is the next free status number, with -1 meaning none yet. actual is the
    // status being worked on, and index is on_choose's cursor into best_list. previ is the
    // predecessor of the last status read. hardness picks the task list, and MAX_CLICK_DURATION is
    // the longest tap in milliseconds.
    int t = 0, t0 = 0, j = 0, jv = 0, beside_stone = -1,
            tasknr = 2739, tempnr = 0, task_index = 0,gd_index=0, test_nr = 0,
            task_time = 0, click = 0, loop = 0, start_loop = 0,
            actual = 0, swap_status = 0, backstep = 0, gd_ind = 0, index = 0, jv_max = 0,
            status = -1, previ = -1, language = 0, last = 0, side_index = 0,
            w_d = 0, h_d = 0, w_b = 0, w_b_k = 0, h_b = 0, za = 0, zb = 0, m_count = 0, fin = 0,
            count = 0, max = 0, side_last = 0, hardness = 0, task_t = 7, click_show = 0, MAX_CLICK_DURATION = 200;
    // solutionFound fills solu with one entry per solver node, so a solution can have at most 29
    // nodes.
    int[] solu = new int[29], sol = new int[29];
    int side_stat = 0;

    String st_hard = "";
    int[] s_ind = new int[20];
    // check_typ selects what a tap on R_11 does in on_new_ClickDown: -1 plays a sound, 0 opens the
    // options dialog, 5 runs the search and 6 shows the hint. The constructor sets 6. how_to_page
    // is the page the how-to dialog shows, and it is kept between openings.
    int check_typ = -1, ss_index = 0, how_to_page = 0;
    URL ImageUrl = null;
    InputStream is = null;
    Bitmap bmImg = null;
    ImageView imageView = null;
    // first is the status number where the latest batch of generated statuses starts, so first to
    // status-1 is that batch. statusnr is the status last shown, which the king search and
    // on_dialog_stone_place start from.
    int first =   0 , statusnr  = 0;
    String st_last = "";

    // Eight how-to pages. show_how_to_page indexes this array, how_to_en and how_to_img with the
    // same how_to_page, and the page count comes from how_to_img, so the three arrays must keep
    // the same length and order.
    public String[] how_to_de = new String[]{"                                  Befreie den König!                                                           Der König ist oben rechts eingesperrt und der Ausgang ist unten links. Dort ist auch Platz für zwei Steine. Wähle noch den zweiten Stein und danach klickst Du solange auf den Pfeil , bis er richtig liegt. Klicke bitte auf das Bild und Du kommst zur nächsten Seite.",
            "Am Besten sind die Steine, die neben dem König liegen. Lege sie so wie auf dieser Seite gezeigt. Zum Ausprobieren klickst Du außerhalb des Dialogs und kommst mit Klick auf den bunten Button wieder zurück. Später kannst Du die Aufgabe neu starten, wenn Du rechts über der Befehlsleiste klickst",
            "Schau Dir den Weg zum Ausgang in Ruhe an: das Kreuz kannst Du liegenlassen und fast alle Steine darunter musst Du legen. Die Steine sind im Schiebefeld von 0 bis 11 numeriert und als Nächstes kommt Stein 7. Lege ihn so hin, dass einer der nächsten Steine gut passt. Zuerst stellst Du den König so hin, dass der nächste Stein gut liegen kann. Dann nimm bitte nach Stein 7 den Stein 3. Der passt ohne ein Loch zu erzeugen an Stein 7 dran.",
            "Hier siehst Du, wie die beiden ersten Steine ohne Loch aneinanderliegen. Das ist wichtig. Mehr als vier Löcher sind schlecht und Du musst dann Steine tauschen und brauchst einen Zug mehr. Kann der Stein 1 liegenbleiben oder nicht?",
            "Wenn der Stein 1 liegenbleibt, siehst Du, dass es geht. Lege den nächsten Stein so hinter den König, dass auch der letzte Stein noch passt. Gehe bitte noch nicht zum Ausgang, damit Du hier noch mehr ausprobieren kannst.",
            "Hier siehst Du  die Button mit den besonderen Eigenschaften. Am Ende des Schiebefelds mit den Steinen ist ein gelber Pfeil nach links, damit kannst Du also zurückgehen. Der rote, offene Würfel und der Button aus den bunten Ringen haben für jeden Schwierigkeitsgrad andere Aufgaben. Jetzt wird dir beim Klick auf den offenen Würfel eine Hilfe angezeigt ( nur bei den nächsten Aufgaben ). Der bunte Button bleibt auch aktiv.",
            "In dieser Aufgabe liegen ja zwei Steine neben dem König, die zusammen ins Ablagefeld passen. Das wird aber nicht immer so sein. Du kannst das hier testen. Lege den Stein 2 so hin wie im Bild und überlege, ob dann die Steine am König auch noch ins Ablagefeld passen.",
            "Es gibt auch eine Darstellung der Steine im Raster, da kannst Du manchmal besser erkennen, ob Platz für einen Stein da ist. Dazu wischst Du mit dem Finger auf der linken Seite. Das geht aber erst ab der nächsten Aufgabe. Die rechte Seite ist erst später aktiv. "};

    // English texts, page for page with how_to_de, chosen when language is 1.
    public String[] how_to_en = new String[]{"\t                                  Free the king!                                                           The king is locked up at the top right and the exit is at the bottom left. There is also room for two stones. Choose the second stone and then click on the arrow until it is in the right place. Please click on the picture and you will get to the next page.",
            "The best stones are the ones next to the king. Place them as shown on this page. To try it out, click outside the dialogue and come back by clicking on the coloured button. Later you can restart the task by clicking on the right above the command bar.",
            "Take a look at the way to the exit: You can leave the cross and you have to place almost all the stones below it. The stones are numbered from 0 to 11 in the sliding field and the next stone is stone 7. Place it so that one of the next stones fits well. First, place the king in such a way that the next stone can lie well. Then please take stone 3 after stone 7. It fits to stone 7 without creating a hole.",
            "Here you can see how the first two stones fit together without a hole. That is important. More than four holes are bad and you have to exchange stones and need one more move. Can stone 1 stay in place or not?",
            "If stone 1 can stay in place, you see that it can. Place the next piece behind the king so that the last piece still fits. Please don't go to the exit yet, so that you can try out more here",
            "Here you see the buttons with the special properties. At the end of the sliding field with the stones is a yellow arrow pointing to the left, so you can go back with it. The red open cube and the button with the coloured rings have different tasks for each level of difficulty. Now, when you click on the open cube, help is displayed (only for the next tasks). The coloured button also remains active.",
            "In this task, there are two pieces next to the king that fit together in the storage field. But this will not always be the case. You can test this here. Place the stone 2 as shown in the picture and see if the stones next to the king still fit into the tray.",
            "There is also a representation of the stones in the grid, where you can sometimes see better whether there is room for a stone. To do this, swipe your finger on the left side. But this only works from the next task onwards. The right side is only active later. "};


    // Page images. Its length sets how many pages the image tap cycles through.
    public Integer[] how_to_img = {R.drawable.how_to_0, R.drawable.how_to_1, R.drawable.how_to_2, R.drawable.how_to_3, R.drawable.how_to_4,
            R.drawable.how_to_5, R.drawable.how_to_6, R.drawable.how_to_7};

    Context context;
    Activity activity;
    Bitmap c_play, c_level, c_inside, c_info, c_field, c_action, cu_x, cu_y, cu_z, c_on, c_off, t_cube;
    Bitmap how_to_play;

    Bitmap stone_0, stone_1, stone_2, stone_3, stone_4, stone_5;
    Bitmap stone_6, stone_7, stone_8, stone_9, stone_10, stone_11, king;
    Bitmap info_1, info_2, info_3, info_4, info_5, info_6;
    Bitmap groups, rot_all, next;
    float density;

    double dxx, dxy, dyx, dyy, dzx, dzy;

    // init_stone_dialog sets up stone_dialog once, and onDraw shows it again on every draw once
    // ready is true.
    Dialog stone_dialog,server_dialog;
    Paint white, red, bord, shad;
    // R_11, R_12 and R_13 are the three buttons at the bottom right. R_11 acts by check_typ, R_12
    // runs the king action and R_13 steps to the next placing. Z0 to Z9 are digit keys, and ZT
    // shows the typed digits.
    Rect R_10, R_11, R_12, R_13, Z0, ZT, Z1, Z2, Z3, Z4, Z5, Z6, Z7, Z8, Z9;
    Typeface tf;
    Paint mess;
    myUtils utils;

    // Solutions read from the escape_solutions resource. prepare_escape_game takes LS.get(tasknr),
    // so tasknr must be smaller than LS.size().
    ArrayList<solution_new> LS;

    Handler handler;
    public Ground G;
    public Stones ST;
    public Level L;
    public Cube C0;
    P2D M;

    // best_list holds the status numbers of the placings the player can step through. temp_list
    // collects statuses to drop, for example from the back button and check_stone_placings.
    // second_list carries unsolved results between loops of the right-top search. reached_list
    // gets statuses created while reached is true. task_list is the current hardness list, and
    // show_list holds task numbers that have a stored solution.
    ArrayList<Integer> best_list, temp_list, second_list, reached_list, tasks, task_list,
            show_list, move;
    // One comma string per status: 13 variant numbers, the predecessor status and the moved stone,
    // as new_set_status_1 writes them and get_array parses them.
    ArrayList<String> stats_list;

    // sideboard holds the stone numbers whose origin x is below -1. used_vars stops
    // place_any_stone_3 from producing the same variant twice within one step_6 run.
    HashSet sol_set,sec_set, placed, active, used_vars;
    ArrayList<P2D> side;
    // After run_test_status_1, old holds the 13 variants of status 0 and is the base many placing
    // methods copy from. location is the 13-entry status currently placed or being edited, with
    // the king variant at index 12.
    int[] old, location;
    // start_loc is the base that check_count_of_placed_stones and get_best_of_all_placing_paths
    // compare against. It stays null until a task is loaded or on_choose sets it.
    int[] start_loc = null;

    HashSet sideboard;
    int[] path;

    game_data D;
    // read_game_data fills GD from the game_data resource. store_game_data appends to it and saves
    // it.
    ArrayList<game_data> GD;
    ArrayList<game_data> GD1;
    ArrayList<K_STEP> KS;
    ArrayList<S_STEP> SS;
    Dialog how_to_dialog, options_dialog;
    K_STEP KS_0;
    Tasks_data TD;
    HashSet vars;
    // TL has 25 slots, of which the constructor gives lists only to the first 15.
    ArrayList[] TL;
    int[] ind;

    // Builds everything in a fixed order. First come the bitmaps, density sizes and layout
    // rectangles, which need the screen size. Then the dialogs, paints and the G, ST, L and C0
    // objects, which need w0, h0 and density. Last come the collections and a typ 0 timer whose
    // second tick loads the saved task. The context must be an Activity, because it is cast to
    // one.
    public Block_View(Context context) {
        super(context);
        this.context = context;
        // Throws ClassCastException if the view is created with a context that is not an Activity.
        // activity must be set before init_stone_dialog, which calls its getPackageName.
        activity = (Activity) getContext();
        // Bitmaps are decoded once here from drawable resources and kept for the life of the view.
        c_play = BitmapFactory.decodeResource(context.getResources(), R.drawable.c_play_new);

        c_level = BitmapFactory.decodeResource(context.getResources(), R.drawable.c_lev_new);
        c_inside = BitmapFactory.decodeResource(context.getResources(), R.drawable.c_inside_new);
        c_info = BitmapFactory.decodeResource(context.getResources(), R.drawable.c_info);
        c_field = BitmapFactory.decodeResource(context.getResources(), R.drawable.c_field);
        c_action = BitmapFactory.decodeResource(context.getResources(), R.drawable.c_action_new);

        cu_x = BitmapFactory.decodeResource(context.getResources(), R.drawable.c_yellow);
        cu_y = BitmapFactory.decodeResource(context.getResources(), R.drawable.c_blue);
        cu_z = BitmapFactory.decodeResource(context.getResources(), R.drawable.c_red);
        c_on = BitmapFactory.decodeResource(context.getResources(), R.drawable.c_yellow);
        c_off = BitmapFactory.decodeResource(context.getResources(), R.drawable.c_off);
        t_cube = BitmapFactory.decodeResource(context.getResources(), R.drawable.rot_all);

        how_to_play = BitmapFactory.decodeResource(context.getResources(), R.drawable.how_to_play);
        // bitmaps must be filled before G, ST, L and C0 are created further down, because they
        // receive this array.
        bitmaps[0] = c_play;
        bitmaps[1] = c_level;
        bitmaps[2] = c_inside;
        bitmaps[3] = c_info;
        bitmaps[4] = c_field;
        bitmaps[5] = c_action;
        bitmaps[6] = cu_x;
        bitmaps[7] = cu_y;
        bitmaps[8] = cu_z;
        bitmaps[9] = c_on;
        bitmaps[10] = c_off;
        bitmaps[11] = t_cube;
        bitmaps[12] = t_cube;

        for (int j = 0; j < 13; j++) level_images[j] = c_play;

        stone_0 = BitmapFactory.decodeResource(getResources(), R.drawable.stone_0);
        stone_1 = BitmapFactory.decodeResource(getResources(), R.drawable.stone_1);
        stone_2 = BitmapFactory.decodeResource(getResources(), R.drawable.stone_2);
        stone_3 = BitmapFactory.decodeResource(getResources(), R.drawable.stone_3);
        stone_4 = BitmapFactory.decodeResource(getResources(), R.drawable.stone_4);
        stone_5 = BitmapFactory.decodeResource(getResources(), R.drawable.stone_5);
        stone_6 = BitmapFactory.decodeResource(getResources(), R.drawable.stone_6);
        stone_7 = BitmapFactory.decodeResource(getResources(), R.drawable.stone_7);
        stone_8 = BitmapFactory.decodeResource(getResources(), R.drawable.stone_8);
        stone_9 = BitmapFactory.decodeResource(getResources(), R.drawable.stone_9);
        stone_10 = BitmapFactory.decodeResource(getResources(), R.drawable.stone_10);
        stone_11 = BitmapFactory.decodeResource(getResources(), R.drawable.stone_11);


        king = BitmapFactory.decodeResource(getResources(), R.drawable.king);
        info_1 = BitmapFactory.decodeResource(getResources(), R.drawable.info_1);
        info_2 = BitmapFactory.decodeResource(getResources(), R.drawable.info_2);
        info_3 = BitmapFactory.decodeResource(getResources(), R.drawable.info_3);
        info_4 = BitmapFactory.decodeResource(getResources(), R.drawable.info_4);
        info_5 = BitmapFactory.decodeResource(getResources(), R.drawable.info_5);
        info_6 = BitmapFactory.decodeResource(getResources(), R.drawable.info_6);

        // groups is decoded from the king drawable, and onDraw draws it on R_12.
        groups = BitmapFactory.decodeResource(getResources(), R.drawable.king);
        rot_all = BitmapFactory.decodeResource(getResources(), R.drawable.rot_all);
        // onDraw draws next on R_13.
        next = BitmapFactory.decodeResource(getResources(), R.drawable.next);


        // density is the display scale factor, 1.0 at the baseline and 2.0 at twice that. Every
        // branch below picks w0, h0 and the view size from it.
        density = getResources().getDisplayMetrics().density;

        // design size and view size chosen by screen density
        if (density>3) {
            w0 = 2400;
            h0= 666;
            VIEW_WIDTH = 2560;
            VIEW_HEIGHT = 1440;
        }
        // Only an exact density of 3 lands here. A density of 3.5 takes the branch above and 2.75
        // the branch below, so the five branches together cover every value.
        if (density ==3) {
            w0 = 1800;
            h0= 500;
            VIEW_WIDTH = 1920;
            VIEW_HEIGHT = 1080;
        }

        // & on two booleans evaluates both sides and gives the same result as &&. Here it selects
        // densities from 2 up to just below 3.
        if (density >= 2 & density < 3){
            w0 = 1200;
            h0 = 355;
            VIEW_WIDTH = 1280;
            VIEW_HEIGHT = 768;
        }

        if (density >= 1.5 & density < 2) {
            w0 = 900;
            h0 =250;
            VIEW_WIDTH = 960;
            VIEW_HEIGHT = 540;
        }
            // Densities below 1.5 get a design width of 930, larger than the 900 of the 1.5 to 2
            // branch.
            if (density < 1.5) {
                w0 = 930;
                h0 = 255;
                VIEW_WIDTH = 1024;
                VIEW_HEIGHT = 552;
            }

        // Per-axis screen offsets in pixels, scaled by density; at density = 2, one x step moves
        // by (58, 22), one y step by (48, -26) and one z step by (0, -66).
        dxx = 29.f * density;
        dxy = 11.f * density;
        dyx = 24.f * density;
        dyy = -13.f * density;
        dzx = 0 * density;
        dzy = -33.f * density;


        // These are the real screen pixels, independent of the density branches above.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        width = metrics.widthPixels;
        height = metrics.heightPixels;
       // Layout fractions of the real screen; for 1920 x 1080 at density = 3 this gives w_d 1228,
       // w_b 230, h_b 248, za 118 and zb 9.
       w_d = (int)(width *0.64) ;
       w_b = (int)(width *0.12);
       w_b_k = (int)(width *0.12) ;
       h_b = (int)(height *0.23)  ;
       za = (int)(height *0.11);
       // zb is a small left margin, 9 px at density 3.
       zb =  (int)(density * 3);
        // init_stone_dialog uses w_d as the dialog width, so it must run after w_d is computed. ST
        // is still null at this point, so the log inside it is skipped.
        stone_dialog = new Dialog(context);
        init_stone_dialog(w_d);
        server_dialog = new Dialog(context);
        init_server_dialog();
        // white fills the buttons and keypad cells. bord and shad are set up with stroke and fill
        // styles next to it.
        white = new Paint();
        white.setColor(Color.rgb(255, 255, 255));
        white.setStrokeWidth(1 * density);
        white.setStyle(Paint.Style.FILL);

        bord = new Paint();
        bord.setColor(Color.DKGRAY);
        bord.setStrokeWidth(1 * density);
        bord.setStyle(Paint.Style.STROKE);

        shad = new Paint();
        shad.setColor(Color.rgb(50, 50, 50));
        shad.setStrokeWidth(1 * density);
        shad.setStyle(Paint.Style.FILL);

        // At 1920 x 1080, with w_d 1228 and w_b 230, the buttons are R_11 (1228,832)-(1458,1078),
        // R_12 (1458,832)-(1688,1078) and R_13 (1688,832)-(1918,1078). R_10 is a 50 px strip that
        // ends 200 px above the bottom.
        h_d = 200;
        R_10 = new Rect(2, height - h_d - 50, width - 2, height - h_d);
        R_11 = new Rect(w_d, height - h_b, w_d + w_b, height - 2);
        R_12 = new Rect(w_d + w_b, height - h_b, w_d + w_b + w_b_k, height - 2);
        R_13 = new Rect(w_d + w_b + w_b_k, height - h_b, w_d + w_b + w_b_k + w_b, height - 2);

        // grid of za-sized cells on the left side, shifted by zb
        Z0 = new Rect(zb, za * 2, za + zb, za * 3);
        // ZT covers two cells to the right of Z0 and shows st_change. Z1 to Z9 follow as three
        // rows of three, so with za 118 and zb 9, Z1 is (9,354)-(127,472).
        ZT = new Rect(zb + za, za * 2, za * 3 + zb, za * 3);
        Z1 = new Rect(zb , za * 3, za + zb, za *4);
        Z2 = new Rect(zb +za, za * 3, za*2 + zb, za *4);
        Z3 = new Rect(zb +za*2, za * 3, za*3 + zb, za *4);
        Z4 = new Rect(zb , za * 4, za + zb, za *5);
        Z5 = new Rect(zb +za, za * 4, za*2 + zb, za *5);
        Z6 = new Rect(zb +za*2, za * 4, za*3 + zb, za *5);
        Z7 = new Rect(zb , za * 5, za + zb, za *6);
        Z8 = new Rect(zb +za, za * 5, za*2 + zb, za *6);
        Z9 = new Rect(zb +za*2, za * 5, za*3 + zb, za *6);

        // tf and the paints below draw all on-screen text. red is used for the typed digits in ZT.
        tf = Typeface.create("Helvetica", Typeface.BOLD);
        mess = new Paint();
        utils = new myUtils();

        mess.setTypeface(tf);
        mess.setColor(Color.rgb(0, 112, 192));
        mess.setStyle(Paint.Style.FILL);
        // Text size follows density; at density = 3 it is 72 px.
        mess.setTextSize(24 * density);

        red = new Paint();

        red.setTypeface(tf);
        red.setColor(Color.rgb(192, 10, 10));
        red.setStyle(Paint.Style.FILL);
        red.setTextSize(24 * density);


        LS = new ArrayList<solution_new>();
        // Created on the thread that runs the constructor. The timer tasks post their redraws
        // through it.
        handler = new Handler();

        // These take w0, h0 and density, so they must be created after the density branches have
        // set them.
        G = new Ground(context, 0, bitmaps, w0, h0,density);
        G.set_drawing_type(7);
        ST = new Stones(context, bitmaps, w0, h0,density);
        L = new Level(context, 0, bitmaps, w0, h0,density);
        C0 = new Cube(context, 0, 0, bitmaps, w0,h0, density);
        M = new P2D();


        // All lists start empty. Status numbers only appear once a task is loaded.
        best_list = new ArrayList<Integer>();
        temp_list = new ArrayList<Integer>();
        second_list = new ArrayList<Integer>();
        reached_list = new ArrayList<Integer>();
        tasks = new ArrayList<Integer>();
        task_list = new ArrayList<Integer>();
        show_list = new ArrayList<Integer>();

        move = new ArrayList<Integer>();
        stats_list = new ArrayList<String>();
        sol_set = new HashSet();
        sec_set = new HashSet();
        placed = new HashSet();
        active = new HashSet();
        used_vars = new HashSet();
        side = new ArrayList<P2D>();
        // 13 entries each: stones 0 to 11, and the king at index 12.
        old = new int[13];
        location = new int[13];
        start_loc = null;
        sideboard = new HashSet();
        // store_solved_data and store_game_data write status numbers into path, so st_path must
        // not list more than 30.
        path = new int[30];
        D = new game_data(0, 0, null, null);
        GD = new ArrayList<game_data>();
        GD1 = new ArrayList<game_data>();

        KS = new ArrayList<K_STEP>();
        SS = new ArrayList<S_STEP>();
        how_to_dialog = new Dialog(context);
        options_dialog = new Dialog(context);
        KS_0 = new K_STEP(0, null);
        TD = new Tasks_data();
        vars = new HashSet();
        // get_solved_tasks fills solved with (task, steps) pairs parsed from st_solved.
        solved = new ArrayList<P2D>();

        paths = new SP() ;
        TL = new ArrayList[25];
        for (int s=0;s<15;s++) {
            TL[s]= new ArrayList<Integer>();
        }


        ind = new int[25] ;
        for (int i=0;i<25;i++) {
            ind[i]=0;
        }


        // 6 makes a tap on R_11 show the hint dialog with the task counts.
        check_typ = 6;

        play = true;
        for (int k = 0; k < 12; k++) in_front[k] = false;
        // Starts loading with a typ 0 timer: 100 ms delay and a 900 ms period. Its first run only
        // raises start_loop. Its second run, about 1 s later, loads the saved task and cancels
        // itself. Everything after this line runs while that timer is pending.
        start_timing_task(0);
        search_stone = true;
        // Colours the stones as they are when the view is created, before any task has been
        // loaded.
        update_colors();
        invalidate();


// The dialogs are built here, after ST exists. The how-to dialog reads language only when a page
// is shown, so setting language below is still in time.
init_options_dialog();
init_how_to_dialog();
      if ((hardness==1) & (task_index==0) ) st = "THE ACTION CLICKING THE EMPTY CUBE CHANGED :                         NOW YOU WILL GET ALL 23 BASIC SIDEBOARD-PLACINGS"  ;
st = "de";
        // language index: 0 for German, 1 for any other language
        if (st.equals(Locale.getDefault().getLanguage())  ) language = 0;
        else language = 1;

        Log.d("MyActivity", " CONSTRUCTOR DONE , tasknr " + tasknr + "  hardness " +  hardness   );

    }

	int [] arr;
	ArrayList <P2D> both;
	MediaPlayer player;
	Timer timing;
	TimerTask timing_task;
	// update_colors clears draw_level.
	boolean draw_level = false;
	// readed makes the loading timer task read game_data only on its first loading run.
	boolean readed = false;
	// finished is set when a king area reaches point 9 or when the success sound plays. It stops
	// on_choose from moving and picks the success sound on a tap.
	boolean finished = false;
	// done is animate_solution's result; the typ 2 timer task reads it to stop the animation.
	boolean done=false;
	boolean ready = false;
	boolean new_search = false;
	boolean path_created = false;

	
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
	
	/**
	 * The how-to pages: how_to_img's image above the page's text in German or English by language; a
	 * tap on the image turns to the next page.
	 */
	public void init_how_to_dialog() {
		how_to_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		final ImageView image = new ImageView(context);
		final TextView text = new TextView(context);
		layout.addView(image);
		layout.addView(text);
		how_to_dialog.setContentView(layout);
		how_to_dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				show_how_to_page(image, text);
			}
		});
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				how_to_page = (how_to_page + 1) % how_to_img.length;
				show_how_to_page(image, text);
			}
		});
	}

	public void show_how_to_page(ImageView image, TextView text) {
		image.setImageResource(how_to_img[how_to_page]);
		text.setText(language == 0 ? how_to_de[how_to_page] : how_to_en[how_to_page]);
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
				get_basic_side_placings();
				first = 1;
				best_list.clear();
				for (int j = first;j<status;j++) {
					best_list.add(j);
				}
				location = new_get_status(0);
				st = "";
				int cs =13;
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
				how_to_dialog.show();
				
			}
		});		

	}	
	
	
	public void analyse_data() {

		}

	public void prepare_escape_game(int typ,int index,int nr_loop,int count_loop) {
		
		String st="";
		
		Log.d("MyActivity", "    XXX prepare_escape_game STARTET , task_index "+task_index+" tasknr "+tasknr);

		dat_saving dat_loc;
		
		
		

		HashSet <Integer> vars ;


		vars = new HashSet <Integer>();
		
		dat_loc = new dat_saving();		
		
		
		
		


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
				
				if (!choosed&!replay) {
					new_read_game_status();
					new_save_game_status(0);
				}
				
					message="Task "+tasknr;
					sol = LS.get(tasknr).solu;
					
					ST.S[25].origin();
					ST.S[25].move(5,2,0);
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
					
					// ready is cleared when a new task starts, so the game level and its start status
					// are made once per task.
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
								if (jv<ST.L1.size()) {
								ST.place_variant(jv);								
								}
								}
			

			// A new task starts from its own statuses only: its start record becomes status 0.
			stats_list.clear();
			best_list.clear();
			index = 0;
			status = 0;
			new_set_status_1(old,1,0,-1);
			old = new_get_status(0);
			start_loc = new_get_status(0);
						
			st="";
			for (int js1=0;js1<13;js1++){
				jv = old[js1];
				st = st+","+jv;
				}	

		}
		return both;
		
	}

	public void new_set_status_1(int [] loc,int typ,int prev,int pos) {
		
		String st_loc="";
		
		if (loc[12]>-1) {
			ST.get_king_nr(loc[12]);
		}
		
		P2D point = new P2D();

		// 13 variants, then the previous status and the position
		for (int j=0;j<13;j++) {
			st_loc = st_loc + loc[j]+",";
		}
		
		st_loc = st_loc + prev+","+pos;

		point.x = prev;
		point.y = pos;
		
		if (status==-1) {status=0;}
		
		stats_list.add(st_loc);
		status++;
		
		return;
	}	

	public boolean animate_solution(int loop) {

		
		Log.d("MyActivity", "animate_solution startet, loop "+loop+" D.stats.size "+D.stats.size());
		boolean done = false;
		int jv;
		if (loop<D.stats.size()) {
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
					if (!readed) {


						try {
							read_game_data();
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
						if (GD!=null) {
							D = GD.get(0);
						}
						readed=true;
						
					}
					
					prepare_escape_game(4,0,0,0);											
					
					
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
	
	public void play_sound(String action) {

		if (player!=null) {player.release();}
	
		player = MediaPlayer.create(context, R.raw.rotate);
		
		if ((action=="rotate")&(!finished)) {	player.release(); player = MediaPlayer.create(context, R.raw.rotate);
		}
		
		if (action=="success") {
			player.release(); player = MediaPlayer.create(context, R.raw.success);
			finished = true;
		
		}
		
		if (action=="error") {
			player.release(); player = MediaPlayer.create(context, R.raw.error);
		}

		
		try {
			player.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		

	}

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
			// Up to 10 shuffles. A pass whose highest uncoloured stone sits at height 4 or lower
			// ends early; otherwise the tenth order is kept. Stones go back to height 0 after
			// every pass.
			for (js=0;js<10;js++) {
				st = "";
				Collections.shuffle(stoneList);

			
			for (int j=0;j<cs;j++) {
				int stone = stoneList.get(j);
				st = st+" , "+stone;
				
				if (ST.S[stone].col==-1) {
					jit = ST.get_neighbors_list(0,js,jg,stone).size();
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

				if (max<=4) {break;}			
				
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

				if (ST.S[stone].O.z==0) {ST.S[stone].col =0;}
				if (ST.S[stone].O.z==1) {ST.S[stone].col =1;}
				if (ST.S[stone].O.z==2) {ST.S[stone].col =2;}
				if (ST.S[stone].O.z==3) {ST.S[stone].col =3;}
				if (ST.S[stone].O.z==4) {ST.S[stone].col=4;}
			}
				
			for (int j=0;j<cs;j++) {
				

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


		Bitmap prev;
		long startClickTime;
		boolean side_filled = false;

		public void read_game_data() throws ClassNotFoundException {
	 	show_list.clear();
		filename = "game_data";
		GD = (ArrayList<game_data>) L.read_data_extern(context, filename);
		GD = (ArrayList<game_data>) Level.read_ser_data_from_raw(context, filename);
		if (!(GD == null)){
			for (int j = 0; j < GD.size(); j++) {
				D  = GD.get(j);
				show_list.add(D.tasknr);
				if (D.tasknr == 9402){D.t = 10;}
				if (D.tasknr == 9702){D.t = 9;}
				if (D.tasknr == 3201){D.t = 8;}
				Log.d("MyActivity", "GD index "+ j + " tasknr " + D.tasknr + " t " + D.t);
			}
		}
	}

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
		int steps = t;
		while (steps > 0) {
			loc = new_get_status(temp);
			st_path = st_path + "," + temp;
			temp = loc[13];
			steps = steps - 1;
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
		solved = new game_data(tasknr,t, path,stats);
		return solved;
	}//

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
		if (typ == 0){
			alertDialog.setTitle("HINT");
		}
		if (typ == 1){
			alertDialog.setTitle("CHOOSE");
		}
		alertDialog.setMessage("" + ausgabe);
		alertDialog.setPositiveButton("OK",	new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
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
		stone_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		stone_dialog.setCanceledOnTouchOutside(false);
		boolean flag = false;
		int limit = 0;
		st = "";
		stone_dialog.setContentView(R.layout.stone_dialog);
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
				temp_list.add(actual);
				st_temp = st_temp + "," + actual;
				Log.d("MyActivity", "BACK_BTN  status " + actual + " count to delete " + temp_list.size() + "  all " + st_temp + " remaining " + (best_list.size() + temp_list.size()));
				play_sound("rotate");
				save_2D_image(1);
			}
		});
		ImageView image_0 = (ImageView) stone_dialog.findViewById(R.id.stone_0);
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
		action_moved = false;
		int x = (int) e.getX();
		int y = (int) e.getY();
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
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
			if(clickDuration < MAX_CLICK_DURATION) {
				if ((y > height - 200) | !play) {
						try {
							show_2D_image = false;
							on_new_ClickDown(x,y);
						} catch (ClassNotFoundException e1) {
							e1.printStackTrace();
						}
					}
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
		return true;
	}//


	public boolean check_king_movable_1(int act,int[]loc){
		boolean check = false;
		HashSet k = new HashSet();
		ST.new_get_parts(-1, -1, 1, false);
		k = get_king_coll_1(ST.get_king_nr(loc[12]), loc[12], "x");
		if (k.isEmpty()){check = true;}
		k = get_king_coll_1(ST.get_king_nr(loc[12]), loc[12], "y");
		if (k.isEmpty()){check = true;}
		return check;
	}//

	public void check_stone_placings(){
		int p_nr, st_nr, kg_nr, old_kg_nr, o_dist, p_dist, stone,behind,prev,act,i,j,k;
		HashSet ext = new HashSet();
		HashSet king;
		HashSet help = new HashSet();
		P3Dint P = new P3Dint();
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
				for (k = 0; k <13; k++){ST.place_variant(loc[k]);}
				ST.get_placed_variants();
				stone = loc[14];
				kg_nr = ST.get_king_nr(loc[12]);
				p_nr = ST.get_level_pt_nr(ST.S[stone].O);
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
						if (king.contains(ST.get_behind(per, st_nr))){
							coll = true;
						}
					}
				}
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
				if ((p_dist < 0) & (o_dist >= 0)) {behind = 1;}
				if ((behind == 0)|coll){
					temp_list.add(act);
				}
			}

		best_list.removeAll(temp_list);
		invalidate();
		Log.d("MyActivity", "stone_placings checked, removed " + temp_list.size() + " updated best " + best_list.size());
	}// check

	public boolean check_king_movable(){
		HashSet k = new HashSet();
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
Bitmap stats_img;

SharedPreferences.Editor editor; 
SharedPreferences settings;
int x0, y0;  

boolean how_to=false;
boolean test = false, search = false, beside = false, search_king = false;

ArrayList<P2D> solved;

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
	
if (best_list.size()>0) { 
if (index==best_list.size()) index=0;
int j0= best_list.get(index); if (j0 <0) j0=0; actual=j0;

location = new_get_status(j0); 
 st="";
 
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

public ArrayList place_king(int actual) {
int jc, js, k_nr;
int[] loc;
int[] new_loc;
 
ArrayList<Integer> temp_list = new ArrayList<Integer>();
ArrayList<Integer> chain = new ArrayList<Integer>();
 
HashSet king = new HashSet();
HashSet first = new HashSet();
HashSet chain_set = new HashSet();
HashSet temp_0 = new HashSet();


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
int jvk = get_king_var(k_nr);
 
 for (js=0; js<12; js++) new_loc[js]=loc[js];

 
 new_loc[12]=jvk;temp_list.add(status);
	 
new_set_status_1(new_loc, 0, 0, 0); 
}
 
 
 if (chain_set.contains(9)==true)   {
	finished=true;
	Log.d ("MyActivity", " FINISHED ");
	play_sound("success"); 
 }  

return temp_list; 

}

public HashSet get_next_king_placings_1(int actual, int start_nr, int typ){
int jc, js, k_nr;
int[] loc;
int[] new_loc;
 
ArrayList<Integer> chain = new ArrayList<Integer>();
 
HashSet king = new HashSet();
HashSet first = new HashSet();
HashSet chain_set = new HashSet();
HashSet temp_0 = new HashSet();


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
 // is appended before t is reset and before the save below, so the saved string includes it. A
 // replay was recorded by get_solved_tasks(2) above.
 if (!replay) st_solved=st_solved+","+tasknr+"_"+t;
 
 t=0;
 status=-1;st_change="";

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

int[] counts = new int[9]; //8..16
String[] s_tasks;

 Log.d ("MyActivity", "get_solved_tasks typ "+typ+" startet, st_solved "+st_solved);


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
ind=-1;
for (j1=0; j1<solved.size(); j1++)  {
P0 = new P2D();
P0= solved.get(j1);
if (P0.x==tempnr) {ind=j1; break;}
}
Log.d ("MyActivity", "update_solved_tasks , remove index "+ind);
  if (ind >= 0) solved.remove(ind);


P0 = new P2D();
P0.x=tempnr; P0.y= t;
solved.add(P0);

st_solved=",";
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
 
if (solved.isEmpty()) {return this.tasknr;}
P0 = new P2D();
P0 = solved.get(ind);
tasknr=P0.x;
count=solved.size(); 
average=sum/count;
String st_av = String.valueOf(average);
if (st_av.length()>4) st_av=st_av.substring(0, 4);

int av1=(int)(10*average);
position_x=420+(av1-100)*10;

Log.d ("MyActivity", "sum "+sum+" count "+count+" st_av "+st_av+" av1 "+av1+" postion "+position_x);


stats_img = Bitmap.createBitmap(1100, 600, Bitmap.Config.ARGB_8888);
stats_img.eraseColor(Color.WHITE);

stats_img=get_statistic(min, max, count, counts, average, st_av, c_16, tasknr);
stats_img= Bitmap.createScaledBitmap(stats_img, 1100+500, 600+100, true);

Log.d ("MyActivity", "get_solved_tasks done, highest count of steps "+max+" found in task "+ tasknr+" sum "+sum+" count "+count+" average "+st_av+" min "+min+" above 16 "+c_16);
 
return tasknr; 
} 
return tasknr; 
}

public void get_GD_index(int nr) {
int j1;
for (j1=0; j1<GD.size(); j1++)  {
D = GD.get(j1);   
if (D.tasknr==nr) break;
}
Log.d ("MyActivity", " solved_list index "+j1+" tasknr "+D.tasknr); 
gd_ind=j1; 
}

public static Integer tryParse(String text) {
    try {
      return Integer.parseInt(text);
    } catch (NumberFormatException e) {
      return 0;
    }
  }
  
public int  get_task_index(ArrayList<Integer> task, int nr) {
int j1;
  for (j1=0; j1 <task_list.size()-1; j1++) {
	if (task.get(j1) ==nr) 
		break;
}
  return j1;
}
    boolean button = false, check = false, reached = false;
    boolean search_placing = false;

    public void new_read_game_status() {
        Log.d("MyActivity", "new read game status startet  ");
        int i;
        HashSet s = new HashSet();
        test_nr++;
        String st_gr= "2739,1001,5801,6801,500,1455,1700,3107,7001,7201,5249,289,3047,15,38,52,289,500,575,931,1122,1213,1287,1306,1409,1455,1623,1700,2043,2559,2633,2863,3107,3194,3378,3457,3677,3757,4957,5153,5157,5174,5246,5249,5391,5523,5626,5729,5801,6186,6568,7528,7543,7723,9865,9950,9962,9976,10051";
        String st_ye = "812,2679,2761,450,6396,6292,6489,6549,8339,8232,9082,1012,2086,698,2184,6867,7904,8419,2265,2381,31,143,15,144,182,260,263,264,265,266,267,268,269,270,271,272,273,274,281,283,550,631,726,818,873,1080,1139,1227,1306,1426,1473,1496,1604,1612,1714,1718,1767,1837,1839,1842,";
        st_ye+="30,1734,2236,2690,3176,3794,4153,257,1893,2378,2743,3104,3583,3871,4376,455,2535,2764,3148,4020,6909,8064,9392,8544,8739,9456,9553,433,434,438,439,442,447,536,588,1669,1670,1697,1705,1718,1736,1737,1738,1788,1840,1893,1949,1950,1884,1927,2043,2058,2092,2151,2170,2177,2181,2186,2187,2215,";
        st_ye+="2224,2228,2231,2232,2061,2233,2234,2261,2266,2534,2537,2538,2527,4825,5608,6005,6861,7951,8383,9316,5623,6195,7349,8086,8749,9716,5384,5831,6525,7679,8206,9166,9911,121,1167,2109,3039,4012,292,1245,2530,865,1523,2954,3740,726,818,550,631,873,1426,1473,1496,2058,2092,2151,2170,2177,2181,2232,";
        st_ye+="2356,2518,2535,2573,2617,2642,129,149,297,631,748,874,1101,1613,2134,2203,2273,2486,2523,2715,2875,730,1037,302,312,1199,1420,138,2268,4553,7037,9409,42,2635,4895,7144,9485,60,2557,5391,7821,9887,106,1310,2514,3717,5249,6256,7504,3,2535,4993,7544,10035,259,2522,5059,30,2547,5074,";
        st_ye+="7574,2646,5190,7661,9951,127,2613,5060,7555,9911,121,2557,5837,7449,9966,105,2496,7488,10046,52,2593,5183,7522,9902,8737,10041,15,2457,5186,121,2459,7567,10041,222,5022,309,122";

        String[] st_list = st_gr.split(",");
        for (i=0;i<st_list.length;i++) {
            task_list.add(Integer.parseInt(st_list[i]));
        }
        st_list = st_ye.split(",");
        for (i=0;i<st_list.length;i++) {
            task_list.add(Integer.parseInt(st_list[i]));
        }
        s.addAll(task_list);

        // Mode 0 is Context.MODE_PRIVATE. Reads stored progress: hardness, task index, task number
        // and the solved-task string.
        SharedPreferences settings = context.getSharedPreferences("test_user_26", 0);
        if (settings == null)
            Log.d("MyActivity", " settings NULL ");
        task_index = settings.getInt("st_task_index", task_index);
        hardness = settings.getInt("hardness", hardness);
        tasknr = settings.getInt("st_task", tasknr);
        this.st_solved = settings.getString("tasks", this.st_solved);

        String st_5_8 = "144,1650,3041,4083,6521,8107,9398,290,2102,3200,4222,6871,8197,9553,575,2261,3221,4331,7040,8286,9777,745,2477,3249,5266,7499,8389,9856,869,2675,3290,5419,7535,8471,9922,966,2748,3382,5606,7617,8734,1121,2768,3433,5690,7686,8853,1206,2784,3602,5812,7869,9082,1318,2826,3781,6016,7974,9235,1409,2875,3840,6433,8071,9245";
        String st_side_3 = "159,160,161,187,215,299,300,301,305,309,310,316,317,319,320,321,322,323,405,406,407,408,409,414,415,461,463,464,469,470,471,472,476,477,478,479,540,543,545,546,552,553,601,606,612,613,614,615,624,626,637,643,649,655,660,679,682,698,703,709,712,718,719,745,746,751,752,753,765,767,809,817,829,831,842,875,876,917,918,920,923,968,970,976,980,981,997,1022,1047,1073,1078,1079,1101,1102,1141,1142,1163,1207,1231,1271,1272,1276,1282,1298,1302,1305,1345,1366,1387,1388,1397,1398,1405,1437,1517,1528,1551,1568,1580,1581,1621,1629,1634,1635,1638,1678,1679,1687,1688,1703,1704,1712,1713,1720,1736,1737,1754,1761,1774,1778,1789,1793,1794,1795,1796,1797,1803,1816,1836,1862,1863,1873,1876,1919,1937,1938,1939,2039,2094,2100,2128,2167,2173,2225,2227,2385,2386,2390,2407,2421,2427,2428,2471,2472,2497,2560,2561,2562,2564,2565,2567,2569,2570,2577,2584,2641,2650,2651,2656,2672,2730,2733,2735,2779,2780,2794,2797,2798,2799,2814,2815,2818,2835,2836,2837,2838,2871,2872,2873,2996,2997,2998,2999,3059,3309,3310,3380,3391,3392,3432,3445,3457,3460,3520,3540,3549,3550,3611,3615,3616,3622,3627,3644,3645,3646,3647,3648,3687,3695,3696,3697,3712,3733,3734,3735,3739,3863,3864,3893,3913,3915,3978,3979,3980,3982,4031,4060,4064,4068,4069,4075,4128,4144,4217,4224,4236,4270,4315,4318,4320,4321,4325,4326,4347,4351,4352,4378,4379,4395,4399,4427,4431,4447,4459,4460,4503,4549,4652,4665,4688,4792,4833,4834,4878,4914,4941,4942,4950,4954,4955,4963,4973,4976,4987,4995,5010,5011,5012,5013,5070,5071,5307,5384,5400,5445,5460,5461,5462,5550,5631,5667,5697,5739,5743,5764,5773,6066,6080,6081,6098,6126,6127,6128,6129,6130,6131,6151,6164,6166,6167,6200,6218,6221,6272,6280,6281,6290,6291,6300,6301,6306,6327,6377,6461,6462,6463,6464,6487,6499,6505,6604,6605,6612,6613,6616,6617,6625,6630,6631,6668,6795,6809,6827,6895,6896,6905,6907,6908,6909,6911,6916,6917,6918,6919,6931,6953,6954,6958,6959,6961,6964,6967,6985,7064,7085,7088,7089,7090,7098,7101,7102,7103,7105,7120,7121,7127,7131,7147,7158,7219,7256,7299,7300,7305,7359,7360,7362,7366,7367,7373,7375,7390,7514,7519,7520,7531,7533,7537,7538,7539,7553,7568,7572,7594,7602,7603,7620,7622,7623,7625,7629,7630,7633,7634,7639,7640,7644,7687,7689,7704,7708,7709,7710,7712,7713,7714,7715,7716,7720,7725,7727,7728,7730,7732,7748,7753,7763,7764,7765,7771,7779,7780,7791,7792,7796,7801,7802,7805,7807,7808,7809,7823,7825,7828,7829,7831,7874,7887,7889,7940,7945,7968,8001,8124,8157,8168,8178,8207,8221,8269,8296,8298,8335,8336,8337,8338,8339,8394,8409,8410,8426,8460,8477,8510,8511,8512,8513,8514,8517,8533,8534,8620,8625,8626,8628,8630,8632,8643,8681,8684,8696,8697,8704,8705,8707,8773,8774,8897,8899,8905,8906,8907,8911,8937,8944,8947,8951,8952,8954,8955,8957,8960,8961,8991,9034,9035,9040,9050,9051,9074,9075,9079,9080,9083,9106,9107,9109,9152,9153,9175,9197,9222,9223,9327,9328,9362,9363,9364,9365,9381,9382,9383,9384,9396,9397,9398,9399,9400,9401,9404,9405,9406,9407,9408,9410,9439,9441,9505,9507,9508,9511,9528,9530,9551,9564,9565,9620,9644,9663,9684,9687,9751,9811,9827,9858,9859,9860,9861";
        String st_hard_stone_10 = "4,98,99,570,864,2019,2022,2475,2476,2479,2481,3905,3939,3957,4140,4168,4749,4750,4751,4765,4767,4816,4817,4818,4970,5672,6334,6335,6385,6386,6403,6404,6407,6408,6543,6930,7039,7371,7388,8279,8568,8569,8601,8602,9042,9065,9655,9722,9792,9795";
        String st_norm = "9488,3506,9739,4097,2726,5923,3651,3129,3328,6838,981,1115,472,9163,478,1302,5101,7665,809,7593,7586,8587,562,2865,5618,4476,65,9061,4199,2202,9640,181,9126,1725,7287,2611,4853,3070,4780,6317,1777,9016,5018,5488,3167,511,7346,5144,330,1639,4654,17,611,558,6503,1087,3139,8198,2737,412,9921,9359,5851,8649,57,5927,1063,6822,8631,5874,2634,4017,1437,9415,2453,410,2886,8282,3775,6764,7404,2477,1251,3223,4870,1906,8263,595,5048,87,3090,2944,7146,9368,2012,2362,6738,5651,9197,5750,1568,9250";
        String st_test = "143,145,294,1175,1177,1545,2281,2282,2876,3843,4082,4085,6009,6018,6050,6798,7673,9807,9907,9909";
        String st_solved = "5801,6801,1001,1001,7001,7201,500,1700,1455,3107,6186,5249,289,3047,4701,6601,7801,400,1100,1600,303,879,1604,3201,455,5831,6195,7951,2907,3407,138,9485,4895,6256,4207,2043,2154,2633,5174,9950,4957,5007,4801,4901,5401,5601,6101,6401,7301,0,9702,818,879,1227,1306,1426,1738,5623,6861,8086,3007,4942,4973,4553,7144,5391,7821,4107,5157,7528,2559,10051,5407,52,1322,1409,1213,5107,1623,2086,2863,3194,3287,3378,6207,0,5501,5701,6001,6301,6901,7401,7701,7901,1,700,800,900,1000,2000,9402,8601,8803,1707,550,873,1612,2107,2207,2307,1788,2061,2062,2066,257,5384,5608,7349,4516,4538,4594,3207,7504,309,7543,52,1122,5207,2381,2593,2761,5201,6201,6401,6501,6601,7101,7501,1400,3503,8701,507,9003,1607,631,726,1080,1139,1893,1949,1950,1893,6005,4803,2268,7037,42,60,9887,2557,106,3717,4907,575,1012,6107,6301,6301,6301,6401,600,1500,9202,8903,1496,2181,2407,1840,2807,3307,9409,2635,2514,4807,5307,2184,6307,5001,5101,5301,5901,6701,8703,8703,1473,7679,4914,5032,1310,4707,122,2679,5301,4765,4839,10041,5507,2265,6301,100,6525,4656,4746,5070,2707,5608,4500";


        task_list.clear();
        switch (hardness){

            case 0:
                st_list = st_gr.split(",");
                for (i=0;i<st_list.length;i++) {
                    task_list.add(Integer.parseInt(st_list[i]));
                }
                break;

            case 1:
                st_list = st_ye.split(",");
                for (i=0;i<st_list.length;i++) {
                    task_list.add(Integer.parseInt(st_list[i]));
                }
                break;

            case 2:
                st_list = st_5_8.split(",");
                for (i=0;i<st_list.length;i++) {
                    task_list.add(Integer.parseInt(st_list[i]));
                }
                break;

            case 3:
                filename = "shuffled_tasks";
                task_list = (ArrayList) Level.read_ser_data_from_raw(context, filename);
                break;

            case 4:
                st_list = st_side_3.split(",");
                for (i=0;i<st_list.length;i++) {
                    task_list.add(Integer.parseInt(st_list[i]));
                }
                break;

            case 5:
                st_list = st_hard_stone_10.split(",");
                for (i=0;i<st_list.length;i++) {
                    task_list.add(Integer.parseInt(st_list[i]));
                }
                break;

            case 6:
                st_list = st_norm.split(",");
                for (i=0;i<st_list.length;i++) {
                    task_list.add(Integer.parseInt(st_list[i]));
                }
                break;

            case 7:
                filename = "norm_list";
                task_list = (ArrayList) Level.read_ser_data_from_raw(context, filename);
                break;

            case 8:
                st_list = st_test.split(",");
                for (i=0;i<st_list.length;i++) {
                    task_list.add(Integer.parseInt(st_list[i]));
                }
                break;

            case 9:
                st_list = st_solved.split(",");
                for (i=0;i<st_list.length;i++) {
                    task_list.add(Integer.parseInt(st_list[i]));
                }
                break;

            case 10:
                task_list = tasks;
                break;
        }

        tasknr = task_list.get(task_index);
        Log.d("MyActivity", "read_status done, hardness "+hardness+" task_index " + task_index + " tasknr " + tasknr+ " of "+task_list.size());

    }

    HashSet coll_x, coll_y;

    public HashSet on_king_action() {
        HashSet chain_set = new HashSet();
        search_stone = false;
        search_king = true;
        search_placing = false;
        button=true;
        best_list.clear();
        first = status;
        istone = -1;
        bad = false;

        chain_set = get_next_king_placings_1(statusnr,first,0);

        if (finished==false) {
            for (index=0;index<12;index++)
                if (chain_set.contains(index))
                    reached=true;
            if (chain_set.contains(68))
                reached=true;
            if (chain_set.contains(60))
                reached=true;
            if (chain_set.contains(52))
                reached=true;

            index=0;

        }

        Log.d("MyActivity", "king DONE, snr "+statusnr+" fi "+first+" , last "+(status-1));
        return chain_set;
    }

    public HashSet get_active_stones(){
        Log.d("MyActivity", "get_active_stones startet, status "+statusnr);
        int k_nr, k_var,k_part;
        int[] loc = new int[13];
        HashSet b= new HashSet();
        HashSet active = new HashSet();

        HashSet coll_x = new HashSet();
        HashSet coll_y = new HashSet();
        HashSet coll = new HashSet();
        HashSet chain = new HashSet();
        int jc;

        k_nr = 26;
        k_var = get_king_var(k_nr);

        ST.get_placed_variants();

        if (statusnr==0) {
            loc[12]=k_var;
            ST.S[25].v=k_var;
        }

        ST.new_get_parts(statusnr,-1,0,false);
        k_nr=ST.get_king_nr(ST.S[25].v);
        k_part = ST.CL[k_nr].part;

        // collect all stones in the king's part
        for (jc=0;jc<=ST.n;jc++){
            if (ST.CL[jc].part==k_part)
                b.add(jc);
        }

        chain = new_check_area(statusnr,0,k_nr,b);
        for (jc=0;jc<=ST.n;jc++) {
            if (chain.contains(jc)) {
                coll_x = get_king_coll_1(jc, loc[12], "x");
                coll_y = get_king_coll_1(jc, loc[12], "y");

                if (coll_x.size() == 1)
                    coll.addAll(coll_x);
                if (coll_y.size() == 1)
                    coll.addAll(coll_y);

                if (coll_x.contains(10)&coll_y.contains(10)) {
                    active.add(10);
                    active.add(6);
                }

                active.addAll(coll);
            }
        }
        if (reached==false)
            active.removeAll(sideboard);

        Log.d("MyActivity", "k_nr "+k_nr+" k_part "+k_part+" area "+b+" chain "+chain+" active "+active);
        return active;
    }

    public int on_check(int index){
        int e=index,t=0;
        Point p1;

        p1 = new Point();

        location = new_get_status(e);

        for (int js = 0; js < 13; js++){
            int jv = location[js];
            ST.place_variant(jv);
        }
        ST.get_placed_variants();
        p1 = ST.new_get_parts(e,-1,1,false);
        t=p1.y;

        return t;
    }

    public HashSet check_status(int[] loc){
        HashSet active = new HashSet();
        HashSet coll_x = new HashSet();
        HashSet coll_y = new HashSet();
        HashSet coll = new HashSet();

        coll_x = get_king_coll_1 (ST.get_king_nr(loc[12]), loc[12],"x");
        coll_y = get_king_coll_1 (ST.get_king_nr(loc[12]), loc[12],"y");

        coll.addAll(coll_x);
        coll.addAll(coll_y);
        active.addAll(coll);

        if (reached==false)
            active.removeAll(sideboard);
        check=true;
        return active;
    }

    public ArrayList king_action(){
        int j1,t;
        ArrayList<Integer> result= new ArrayList<>();
        ArrayList<Integer> temp_list= new ArrayList<>();
        ArrayList<Integer> place_list= new ArrayList<>();


        place_list = place_king(statusnr);
        result.addAll(place_list);

        temp_list.clear();

        for (j1 = 0; j1 < result.size(); j1++) {
            index = result.get(j1);
            t=on_check(index);
            if (t>=5)
                temp_list.add(index);
        }

        return temp_list;
    }

    public ArrayList stones_action(){
        int j2,k;
        ArrayList<Integer> temp_list= new ArrayList<>();
        ArrayList<Integer> place_list= new ArrayList<>();
        ArrayList<Integer> result= new ArrayList<>();
        int[] loc = new int[13];

        loc = new_get_status(statusnr);

        ST.back();
        for (int js = 0; js < 13; js++){
            int jv = loc[js];
            ST.place_variant(jv);
        }
        ST.get_placed_variants();

        // stones lying beside the board
        sideboard.clear();
        for (j2 = 0; j2 < 12; j2++) {
            if (ST.S[j2].O.x < -1)
                sideboard.add(j2);
        }

        for (j2 = 0; j2 < 12; j2++) {
            if (sideboard.contains(j2) == false) {
                place_list = place_any_stone(actual,loc,j2);
                result.addAll(place_list);
            }
        }

        temp_list.clear();

        for (j2 = 0; j2 < result.size(); j2++) {
            index = result.get(j2);
            k=on_check(index);
            if (k>=5)
                temp_list.add(index);
        }
        
        return temp_list;
    }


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
				ST.place_variant(jv);
			}
			parts = ST.new_get_parts(actual, -1, 1, false);
			k_nr = ST.get_king_nr(loc[12]);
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
			if (Sp.z >= max_dist - delta) {
				actual = temp_list.get(j1);	
				best_list.add(actual);
			}
		}
		index = 0;	
		Log.d("MyActivity", "STEP 0 , KING max_dist " + max_dist + " best_list " + best_list.size()  + " last " + (status - 1));
		t = 2;
		while (t < 5) {
			t = t + 1;
			if (t == 3) {delta = 1;}
			temp_list.clear();
			
			for (j1 = 0; j1 < best_list.size(); j1++) {
				statusnr = best_list.get(j1);
				result = stones_action();
				temp_list.addAll(result);
			}
			specs.clear();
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
			specs.clear();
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
		ST.exact_var_king();		
		jv_max = ST.L1.size();
		ST.getCubes(L.n, L.C, 1, jv_max);
		
		filename  = "escape_solutions";
		LS = (ArrayList<solution_new>) Level.read_ser_data_from_raw(context, filename);
		loop = 1;
		start_timing_task(2);
	   
	}

	public void get_best_sideboard_placings() {  
		int v1, v2, i1, i2, js, jv;
		Log.d("MyActivity", "get_best_sideboard_placings startet ");
		HashSet a1 = new HashSet();
		P2D P0 = new P2D();
                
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
			P0 = new P2D(); P0.x = 5; P0.y = 7;
			pairs.add(P0);
		}
		if (a1.contains(10)) {	
			P0 = new P2D(); P0.x = 6; P0.y = 10;
			pairs.add(P0);
		}
		P2D P_1 = new P2D(); 
		P_1.x = -1;
		for (js=0 ; js < 12 ; js++) {
			if (a1.contains(js)) {		
				if (P_1.x == -1) {P_1.x = js;}
				else {P_1.y = js;}			
				if (js == 7 & P_1.x != 5) {P_1.x = js; P_1.y = 5;} 
				pairs.add(new P2D(P_1.x, P_1.y));
			}
		}
		// --------------
		a1 = check_status(old);
		for (js=0 ; js < 12 ; js++) {
			if (a1.contains(js)) {
				N_list.clear();
				HashSet<Integer> neigh = ST.get_neighbors_set(js);
				N_list.addAll(neigh);
				for (int t3=0 ; t3 < N_list.size() ; t3++) {
					P2D P = new P2D();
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
				if (i01x > 6) {continue;}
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
								best_list.add(status - 1);
							}							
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

	public P3Dint get_coll_stones_1(int k_nr, int loop) {
		// loop == 0 : first colliding stone, loop == 1 : last colliding stone
		int ix = -1, iy = -1;
		P3Dint P = new P3Dint();
		int js;
		HashSet coll_x = new HashSet();
		HashSet coll_y = new HashSet();		
		ST.new_get_parts(0, -1, 0, false);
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
	
	public P3Dint get_coll_stones(int act, int typ) { 
		P3Dint P = new P3Dint();
		int js, jv;
		int ix = -1, iy = -1, k_nr;
		HashSet coll_x = new HashSet();
		HashSet coll_y = new HashSet();		
		int k_var; 
		int loc[] = location;
		for (js=0 ; js < 13 ; js++) {
			jv = loc[js];
			ST.place_variant(jv);
		}		
		ST.get_placed_variants();
		ST.new_get_parts(0, -1, 0, false);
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
		if (coll_x.size() == 1) {P.z = -100;}
		if (coll_y.size() == 1) {P.z = -200;}
		return  P;
	}
	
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
	
	public Result get_king_chain(int act) { 
		HashSet temp = new HashSet();
		HashSet chain = new HashSet();
		P2D P_best = new P2D();
		P2D P_sec = new P2D();  P_sec.y = -1;
		ArrayList<P2D> C_P_0 = new ArrayList<P2D>();
		P2D P_0 = new P2D();
		int dist = 0, delta = 0;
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
		        if (dist  == min_dist + 1 & dist < 15) {		        
			        if (P_sec.x == 0) {
				        P_sec.x = jc;
			        }
			        else if (P_sec.x > 0) {P_sec.y = jc;}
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
		for (loop=0 ; loop < 2 ; loop++) {
			for (dirs=0 ; dirs < 2 ; dirs++) {
				vars = place_king_and_stone_3(t, act, loop, dirs, typ, vars);				
			}
		}
		Log.d("MyActivity", " test_new_search done , first " + first + " last " + (status - 1));
	}

	
	boolean swapped = false;
	boolean failed = false;
	long time0, time1;
	
	
	
	public ArrayList check_result(int t) 
	{
		Log.d("MyActivity", "t "+t+" check_result startet, count "+best_list.size());
		
		String[] stats_stones = new String[5000];
		ArrayList<Integer> temp_list = new ArrayList<Integer>();
		String s0;
		HashSet used_set = new HashSet();
		
		int[] arr = new int[15];
		
		int[] loc = new int[15];
		new_get_status(0);
		int prev, is;
		int[] loc1;
		
		
		for ( int j = 0; j<best_list.size(); j++){
			
			s0 ="";
			
			int s = best_list.get(j);
			loc = new_get_status(s);
			prev = loc[13];
			is = loc[14];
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
					
					if ( best_list.size()>50)            // AMOUNT TOO HIGH, filter
					{
						if (  (used_set.size() == t) | ( t<3 & tasknr == 8602 & used_set.contains(1))){
							temp_list.add(firs);
							
						}
					}
			}
			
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
		
		
   public void search_step_2()            // BEST LIST : TESTS OF STATUS TO BEST_LIST, place king new
  {
		
		Log.d("MyActivity", " search_step t "+t+" startet  size "+best_list.size()+" swapped "+swapped);
		
		int dist = 20,knr =26;
		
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
					
						 if ( ST.CL[knr].x +ST.CL[knr].y +8  < dist) {dist = ST.CL[knr].x +ST.CL[knr].y +8;
						 }
						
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
						      			  place_king_and_stone_2(t,act,res,P_st,dir,1);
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
					
					 index = 0;
						Log.d("MyActivity", " search_step done ");
		
		return;
		
  }

 			public ArrayList get_nearest_placings()
 		{ 
 			 Log.d("MyActivity", "get_nearest_placing startet, best_list.size "+best_list.size());
 			 
			int ii1;
			int s,kn, knr, k2;
			int mdist = 100;
			Result result;
			
			int ind = -1;
			
			int best_knr = 100;
			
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
		   task_time = (int) (time1- time0)/1000;
		   
		   sec = 0;  min = task_time/60;
		   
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
		
		
		
		
		
		String st_tasks = "";
		
		filename = "tasks_5_8";
		
		tasks = (ArrayList<Integer>) Level.read_ser_data_from_raw(context,filename);
		
		
		Log.d("MyActivity", "TASKS READED "+tasks.size()+" / "+LS.size());
		hint_dialog(0," check_tasks, found "+filename+"  "+tasks.size());

		for ( int j0 = 0; j0<tasks.size()-1; j0++){
			
			tasknr = tasks.get(j0);
			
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

public boolean check_beside()
{
	int jv = ST.S[25].v;
	int k_nr = ST.get_king_nr(jv);
	
	int dist = ST.CL[k_nr].x+ST.CL[k_nr].y+8;
	
	if ( dist < 4){beside = true;
	}
	
	
	return beside;
}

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
	    	     
		if ( firs.size()==5 && (jv0 != ST.S[fi].v & beside_.contains(fi)) )
		 {	
			
		for ( int jv1 = 0; jv1 < ST.L1.size();jv1++)
		{   
		 d2 = ST.L1.get(jv1);
					
					 is1 = d2.istone;   
					 
					 if ( is1 < 12) d_old = ST.L1.get(ST.S[is1].v);
					 
					 boolean collides = is1 != fi;
					 boolean other = (jv1 != ST.S[is1].v);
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
		 
		 for ( j1 = 0; j1<12; j1++)      // place from prev stats
		 {                      
			 jv =  loc[j1];
			 ST.place_variant(jv);
		 } 
		 
		 P2 = new P3Dint();
		 P2 = list.get(j);
		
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
	 
	 if ( result.size() == 0)
	 {
		 result.addAll(temp_list);
	 }
	 
	 return result;
	 
	
} 

    boolean start = true;


    // -------------------------------------
    // placings for the stones colliding with the king
    // in direction typ (1 = x, 2 = y)
    //----------------------------------------


    public void get_stone_placings (int [] loc, HashSet nr_x, HashSet nr_y,int typ) {

        Log.d("MyActivity","get_stone_placings startet ");

        int nn =-1;
        int [] new_loc = new int [13];
        dat_saving d1 = new dat_saving();
        dat_saving d2 = new dat_saving();
        HashSet<Integer>  nr_new = new HashSet<Integer>();
        HashSet<Integer> stelle = new HashSet<Integer>();
        HashSet<Integer> temp = new HashSet<Integer>();
        HashSet<Integer> all = new HashSet<Integer>();
        HashSet<Integer> king = new HashSet<Integer>();
        HashSet<Integer> first_group = new HashSet<Integer>();
        HashSet<Integer> second_group = new HashSet<Integer>();
        HashSet<Integer> new_active_stones = new HashSet<Integer>();

        if (typ==1) {nr_new.addAll(nr_x);}
        if (typ==2) {nr_new.addAll(nr_y);}

        // king area shifted by one step against the direction

        if (typ ==1) {
        ST.S[25].move(-1,0,0);
        for (int c=0;c<5;c++) {
           king.add(ST.get_level_pt_nr(ST.S[25].C [c]));}
        ST.S[25].move(1,0,0);
            for (int g =0; g < 12; g++) {
                if (nr_x.contains(g)) {nn = g;}}
            d1 = ST.L1.get(loc[nn]);
            for (int c = 0; c < 5; c++) {
                int ptnr = d1.VP[c];
                stelle.add(ptnr);}
        }

        if (typ ==2) {
            ST.S[25].move(0,-1,0);
            for (int c=0;c<5;c++) {
                king.add(ST.get_level_pt_nr(ST.S[25].C [c]));}
            ST.S[25].move(0,1,0);

        for (int g=0;g<12;g++) {
            if (nr_y.contains(g)) {nn=g;}}
            d2 = ST.L1.get(loc[nn]);
            for (int c = 0; c < 5; c++) {
                int ptnr = d2.VP[c];
                stelle.add(ptnr);}
     }

        // ---------------------------------
        // the first part with more than 4 points
        //----------------------------------

        ST.new_get_parts(j, -1, 1, false);
        int np;
        for (np = 0; np < ST.parts && ST.npart[np] <= 4; np++) {}

        for (int c=0;c<=ST.n;c++) {
            if (ST.CL[c].part == np) {all.add(c);}
        }
        all.addAll(stelle);
        Log.d("MyActivity","part "+all+" stone "+stelle);

        for (int lx = 0; lx < ST.L1.size(); lx++) {
            dat_saving d3 = ST.L1.get(lx);
            int f = d3.istone;

            if (new_active_stones.contains(f)) {
                all.clear();
                ST.new_get_parts(j,f,1,false);
                for (np = 0; np < ST.parts && ST.npart[np] <= 4; np++) {}
                for (int c=0;c<=ST.n;c++) {
                    if (ST.CL[c].part == np) {all.add(c);}
                }
                temp.clear();
                temp.addAll(all);
                temp.removeAll(king);

                first_group.clear();
                for (int c=0;c<5;c++) {
                    int ptnr = d3.VP[c];
                    if (temp.contains(ptnr)) {first_group.add(ptnr);}
                }

                if (first_group.size() == 5 && lx != loc [f]) {
                    temp.removeAll(first_group);

                    for (int g = 0; g < 12; g++) {
                        if (nr_new.contains(g)) {
                            for (int x = 0; x < ST.L1.size(); x++) {
                                dat_saving d4 = ST.L1.get(x);
                                int gc = d4.istone;
                                if (gc == g) {
                                    second_group.clear();

                                    for (int c = 0; c < 5; c++) {
                                        int ptnr = d4.VP[c];
                                        if (temp.contains(ptnr)) {second_group.add(ptnr);}
                                    }

                                    if (second_group.size() == 5) {
                                        temp.removeAll(second_group);
                                        temp.addAll(stelle);
                                        temp.addAll(king);

                                        Log.d("MyActivity","place "+f+" , "+lx+" / "+nn+" , "+x+" first "+first_group+" second "+second_group);
                                        for (int h=0;h<13;h++) {
                                            new_loc [h] = loc [h];
                                        }
                                        new_loc [f] =lx;
                                        new_loc [gc]=x;
                                    }
                                }
                            } } } } } }
        Log.d("MyActivity","get_stone_placings done ");
    }

    public void prepare_search_until () {

        // stones colliding with the king in x and y

        HashSet coll = new HashSet();
        int jvk = this.location [12];
        int knr = ST.get_king_nr(jvk);
        HashSet nr_x = get_king_coll_1(knr,location [12],"x");
        HashSet nr_y = get_king_coll_1(knr,location [12],"y");
        coll.addAll(nr_x);
        coll.addAll(nr_y);
        Log.d("MyActivity","coll "+coll);


    }

    public int search_until_collision_stone_placable (int t, int cursor, int[] start) {

        String opt = "Status " +cursor+" Search_until startet ";
        Log.d("MyActivity",opt);

        search_until = true;
        boolean suc =false;
        int ergebnis =-1;
        int k = 0;
        int dir=-1;
        sideboard.clear();

        ArrayList<Integer> result_nr = new ArrayList<Integer>();
        ArrayList<Integer> combined_list = new ArrayList<Integer>();

        if (!side_filled) {update_sideboard();}

        for (int a = 0; a<12;a++ ) {
            if (!sideboard.contains(a)) {
                if (!side_filled) {update_sideboard();}
                result_nr = place_any_stone_3(actual, start, a, dir,0, 0);
                combined_list.addAll(result_nr);

            }
        }

        best_list.clear();
        best_list.addAll(combined_list);
        index=0;

        for (k=0;k<best_list.size();k++) {
            if (search_until) {

                int sol = best_list.get(k);
                actual = sol;
                statusnr = sol;
                this.location = this.new_get_status(sol);
                for (int j = 0; j < 13; j++) {
                    this.jv = this.location[j];
                    ST.place_variant(jv);
                }

                ST.get_placed_variants();
                boolean ok = check_king_movable();

                if (ok) {
                    suc = true;
                    search_until = false;
                }
                if (suc) {
                    ergebnis = actual;
                    break;
                }
            }
        }

                if (!suc) {
                    Log.d("MyActivity","Status " +cursor+" search_until done , found " +best_list.size()+" NO success ");
                }

                if (suc) {Log.d("MyActivity","Status " +cursor+" search_until done , found  SUCCESS at status " +actual+" search_until "+this.search_until);}

                if (ergebnis >-1) {this.search_until = false;}

        // we got the results
        return ergebnis;
    }

    public P2D get_index_from_string (int i, String s0) {
        P2D result = new P2D();
        int [] arr = new int[15];
        String[] parts;
        if (s0!=null) {
            parts = s0.split(",");
            for (int i1=0;i1<parts.length;i1++) {
                int v = Integer.parseInt(parts [i1]);
                arr [i1]=v;}
            result.x = arr [i];
            result.y = parts.length;
            return result;}
        return result;
    }

    public HashSet used_stones (int [] start, int[]loc, int s) {
        HashSet<Integer> used = new HashSet<Integer>();
        // stones moved from their start
        for (int a=1;a<12;a++) {
            if (loc [a] != start [a])
              {used.add(a);}}
        for (int a=1;a<12;a++) {
                if (sideboard.contains(a)) {used.add(a);}}
        return used;
    }

    public int check_count_of_placed_stones (int[] a) {
        int count = 0;
        for (int i = 0; i < 12; i++) {
            if (a[i] != this.start_loc[i]) {
                count++;
            }
        }

        return count;
    }
    public int check_count_of_placed_stones () {
        int count = 0;
        for (int i = 0; i < 12; i++) {
            if (this.ST.S [i].v != this.start_loc[i]) {
                count++;
            }
        }
        return count;
    }
    public void get_previous_placing_data (int act, int prev, int s) {

        int [] pre_loc = this.new_get_status(prev);
        for (int o = 0; o < 13; o++) {
            jv = pre_loc [o];
            ST.place_variant(jv);
        }
        ST.get_placed_variants();
        ST.new_get_parts(prev, -2, 1, false);

    }

    public void get_placing_types (ArrayList list) {

        HashSet<Integer> king_stones = new HashSet<Integer>();
        Log.d("MyActivity","t "+t+" get_placing_types startet   ");

        for (int j = 0;  j < list.size()  ;j++) {

            int act = (Integer) list.get(j);
            int [] new_loc = this.new_get_status(act);
            int prev = new_loc[13];
            int i_st =new_loc[14];

            get_previous_placing_data(act,prev,i_st);

            for (int j1= 0; j1 < 13; j1++) {
                int jv = new_loc[j1];
                this.ST.place_variant(jv);
            }


            ST.get_placed_variants();

            // stones colliding with the kings of the chain
            Result res = get_king_chain(act);
            king_stones.clear();
            for (int jc = 0 ; jc < 78; jc++) {
                if (res.chain.contains(jc)) {
                    int jvk = get_king_var (jc);
                    HashSet side_x = get_king_coll_1(jc,jvk ,"x");
                    HashSet side_y = get_king_coll_1(jc,jvk,"y");
                    king_stones.addAll(side_x);
                    king_stones.addAll(side_y);
                }
            }


        }
        Log.d("MyActivity","t "+t+" get_placing_types done ");

    }

    public ArrayList sort_results (int typ) {
        Log.d("MyActivity","t "+t+" sort results startet ");
        ArrayList<Integer> temp_list = new ArrayList<Integer>();

        if (typ ==0) {

                best_list = get_nearest_placings();
                best_list = get_best_part_size();
                best_list = remove_equal_content(best_list,0);
            }

        return temp_list;
    }


    public ArrayList sort_best_list (ArrayList a){

        int sum=0;
        Point P0;
        int min_dist = 100;
        int max_part = 1;
        ArrayList<Integer> temp_list = new ArrayList<Integer>();
        temp_list.addAll(a);

        Log.d("MyActivity","t "+t+" sort best list startet ");

        for (int j=0;j<a.size();j++) {

            int act = (Integer) a.get(j);

            int[] new_loc = this.new_get_status(act);
            for (int j1 = 0; j1 < 13; j1++) {
                int jv = new_loc[j1];
                this.ST.place_variant(jv);
            }

            ST.get_placed_variants();

            P0 = get_king_dist(act);
            int knr = P0.x;
            int dist = P0.y;
            int jvk = get_king_var(knr);
            ST.place_variant(jvk);
            if (dist < min_dist) {
                min_dist = dist;
            }

            ST.new_get_parts(act,-2,1,false);
            sum =0;
            for (int ip=0;ip<ST.parts;ip++) {
                sum = sum+ST.npart [ip];
                if (ST.npart [ip]>max_part) {max_part=ST.npart [ip];} }

        }

            return temp_list;
        }

    // logs for each result which stones differ from the start

    public ArrayList get_best_of_all_placing_paths () {

        String opt = "";
        int act=-1;
        String st1 = "";
        ArrayList<Integer> temp_list = new ArrayList<Integer>();

        Log.d("MyActivity","t "+t+" get_best_of_all_placing_paths startet ");

        for (int j=0;j<best_list.size();j++) {
            act = best_list.get(j);
            st1 ="";
            int [] loc = this.new_get_status(act);
            for (int a=0;a<12;a++) {
                if (this.start_loc [a] != loc [a]) {st1 = st1+","+1;}
                else {st1 = st1+","+0;}}
            opt = "t "+t+" act "+act+" P "+st1;
            Log.d("MyActivity",opt);
            temp_list.add(act);
        }


        Log.d("MyActivity","t "+t+" get_best_of_all_placing_paths done ");

        return temp_list;
    }

    public ArrayList get_best_part_size () {

        int act =1;
        ArrayList<Integer>  temp_list = new ArrayList<Integer> ();
        Point P = new Point();
        int max = 0;

        for (int j=0;j<best_list.size();j++) {
            act = best_list.get(j);

            int [] loc = this.new_get_status(act);
            for (int a=0;a<13;a++) {
                int jv = loc [a];
                this.ST.place_variant(jv);
                this.ST.get_placed_variants();}

            P = ST.new_get_parts(act,-1,0,false);
            if (P.y >max) {max =P.y;}
        }

        for (int j=0;j<best_list.size();j++) {
            act = best_list.get(j);

            int [] loc = this.new_get_status(act);
            for (int a=0;a<13;a++) {
                int jv = loc [a];
                this.ST.place_variant(jv);
                this.ST.get_placed_variants();}


            P = this.ST.new_get_parts(act, -1, 0, false);
            if (P.y >= (max-1)) {
                temp_list.add(act);
            }
        }
        return temp_list;
    }

    public void get_best_placings (int delta) {

        Log.d("MyActivity","t "+t+" get_best_placings startet ");

        int act=0;
        int min_dist = 100;
        ArrayList<Integer> temp_list = new ArrayList<Integer>();
        temp_list.clear();
        temp_list.addAll(best_list);

        // first round is to detect the min dist...

        for (int j=0;j<temp_list.size();j++) {

            act = temp_list.get(j);
            int dist = get_king_dist(act).y;
            if (dist < min_dist) {min_dist = dist;}
        }

        if (min_dist >0) {

            best_list.clear();
            for (int j = 0; j < temp_list.size(); j++) {

                act = temp_list.get(j);
                int dist = get_king_dist(act).y;
                if (dist <= (min_dist + delta)) {best_list.add(act);}

            }

        }

        else {this.finished = true;}
    }

    public boolean check_behind (int act, int jv, int npk, int best, HashSet restriction, int [] sloc) {

        int jvk1 = sloc [12];
        int type =0;
        P3Dint P3,P4;
        P3 = new P3Dint();
        P4 = new P3Dint();
        int ok_nr = -1;
        boolean success = false;
        boolean ok = true;
        boolean collision = false;
        HashSet xo = new HashSet();
        HashSet yo = new HashSet();

        int k1 = ST.CL[best].x + ST.CL[best].y + 8;
        int k2 = ST.CL[npk].x + ST.CL[npk].y + 8;
        int th = k1+1;

        // only kings near the best king position are checked

        if (k2 <=  th )
        {
            P3 = get_coll_stones_1 (npk,0);
            P4 = get_coll_stones_1 (npk,1);
            if (P3.x != P4.x) {
                type = 2;
            }

            if (P3.y != P4.y) {
                type = 3;
            }

            xo.add(P3.x);
            xo.add(P4.x);
            yo.add(P3.y);
            yo.add(P4.y);
            boolean xs = (xo.size() == 1);
            boolean ys = (yo.size() == 1);
            xs = xs | ys;

            if (xs) {
               type = 0;
            }


            if (type == 0) {
                HashSet lifted = lift_stone(act, sloc, jv, best);
                HashSet temp = get_king_ext(act, npk, 0, ST.get_king_set(jvk1));
                temp.retainAll(lifted);
                temp = get_king_ext(act, npk, 1, ST.get_king_set(jvk1));
                temp.retainAll(lifted);
            }


            if (((type ==0)  & (xo.contains(jv) | yo.contains (jv)))) {
                collision =true;
            }

            if (((type ==2)  & (xo.contains(jv))) ) {collision = true;}
            if (((type ==3)  & (yo.contains(jv)))) {collision = true;}

            if (search_until) {collision = true;}
        }

        if ((jv == ok_nr) | (!ok | collision)) {success = true;}

        return success;
    }


    public void main_search_8() {

        String message = "";
        boolean test = true;
        ArrayList<Integer> loop_list = new ArrayList<Integer>();
        ArrayList<Integer> temp_list = new ArrayList<Integer>();
        HashSet<Integer> best = new HashSet<Integer>();

        best.addAll(best_list);
        Log.d("MyActivity","t "+t+" main_search_8 startet  , t0 "+t0+" best_list "+best);

        //-----------------------------------------------------------------
        // we collect the status prevously found (only if we are in
        // the first placing round)
        //-----------------------------------------------------------------

        if ((t == t0 + 1)  & (!side_filled)) {
            loop_list.add(actual);
        }


        if (t > (t0 + 1) | side_filled) {
            loop_list.addAll(best_list);
        }

        best.clear();
        best.addAll(loop_list);
        Log.d("MyActivity","t "+t+" main_search_8 startet, loop_list "+best);
        best_list.clear();

        temp_list.clear();


        for (int j = 0; j < loop_list.size(); j++) {
            if (!finished) {
                actual = loop_list.get(j);
                this.location = new_get_status(actual);
                this.step_6(test);
                temp_list.addAll(best_list);
                Log.d("MyActivity","t "+t+" MAIN , loop "+j+"/ "+loop_list.size()+" STEP-Result "+best_list.size());
            }
        }


        best_list.clear();
        best_list.addAll(temp_list);


        if (finished) {best_list.clear(); best_list.add(actual);}

        index =0;
        message = "t "+t+" TIME : "+create_time_message();
        Log.d("MyActivity",message);


        message = "t "+t;
        if (!finished) {
            message = message + " main_search_8 done, best_list " + best_list.size();
            Log.d("MyActivity",message);
        }

        if (finished) {
            message = message + " FiNISHED , time : "+create_time_message();
            Log.d("MyActivity",message);
        }


    }


    public int update_sideboard_1 (){

        HashSet dead = new HashSet();
        HashSet<Integer> old = new HashSet<Integer>();
        old.addAll(sideboard);
        int deleted =-1;

        if (sideboard.size() ==2) {

            for (int s =1;s<12;s++) {
                if (this.ST.S [s].O.x < (-1)) {
                    dead.add(s);}}


            for (int j = 0; j < 12; j++) {
                if (dead.contains(j) && !old.contains(j)) {
                    deleted = j;}}

        }

        return deleted;
    }

    public void update_sideboard() {

        HashSet<Integer> old = new HashSet<Integer>();
        old.addAll(sideboard);
        sideboard.clear();

        for (int j =1; j<12;j++) {
            if (this.ST.S [j].O.x < (-1)) {
                sideboard.add(j);}}

    }

    public Point get_king_dist (int act) {
        Point P = new Point();
        int knr = 0;
        Result res = get_king_chain(act);
        knr = res.best;

        int dist = ST.CL[knr].x + ST.CL[knr].y + 8;

        P.x = knr;  P.y = dist;

        return P;
    }

    public boolean behind (int act, int js, int jv, int jvk) {

        boolean behind = false;


        HashSet stoneset = ST.get_stone_set(jv);
        int knr = ST.get_king_nr(jvk);
        int nr = ST.get_stone_center(jv);
        int diff = (ST.CL[nr].x+ST.CL[nr].y +8) - (ST.CL [knr].x+ST.CL[knr].y+8);
        Log.d("MyActivity", "behind act " + act + " S " + js + " vars " + jv+","+jvk+" stone "+stoneset+" nr " + nr + " king at " + knr + " diff "+diff);
        if (diff >=0) {behind=true;}
        return behind;
    }


    public ArrayList cancel_bad_placings(ArrayList<Integer> input) {

        HashSet old = new HashSet();
        old.addAll(input);

        Log.d("MyActivity", "CCC input_list size " + input.size() + " : " + old);
        old.clear();

        ArrayList<Integer> temp_list = new ArrayList<Integer>();

        int[] p_max = new int[12];
        String st1 ="";

        for (int j=0;j<input.size();j++) {
            int act = input.get(j);
            int[] sloc = this.new_get_status(act);

            int js = sloc[14];
            int jv = sloc[js];

            int prev = sloc[13];

            boolean behind = this.behind(act, js, jv, sloc[12]);

            if (behind) {
                for (int o = 0; o < 13; o++) {
                    jv = sloc[o];
                    ST.place_variant(jv);
                }

                js = sloc[14];
                Point P = ST.new_get_parts(act, -1, 0, false);
                if (p_max[js] < P.y) {
                    p_max[js] = P.y;
                }
                Log.d("MyActivity", "CCC prev " + prev + " act " + act + " S " + js + " parts " + P.x + " max " + P.y);
            }
        }


        for (int p=0;p<12;p++) {
            st1 = st1+","+p_max [p];
        }


        for (int j=0;j<input.size();j++) {
            int act = input.get(j);
            int[] sloc = this.new_get_status(act);

            for (int o = 0; o < 13; o++) {
                int jv = sloc[o];
                ST.place_variant(jv);
            }

            int	js = sloc[14];
            Point P = ST.new_get_parts(act, -1, 0, false);
            if ((P.y >= p_max[js]-1) ) {
                Log.d("MyActivity", "CCC status " + act + " S " + js + " parts " + P.x + " max " + P.y);
                temp_list.add(act);
                old.add(act);
            }
        }
        Log.d("MyActivity", "CCC temp_list size " + temp_list.size() + " : " + old);
        return temp_list;
    }
 boolean success = true;
 SP paths;

    
//build path from dir: get the collision stones of the king in direction dir
    public Path get_path(int ind, int act, int i0, int in_knr, int dir){
    	 Log.d("MyActivity", "GET_PATH t "+t+" act "+act +" i0 "+ i0+" in_knr "+in_knr+" dir "+dir);
    	
    	int k_nr;
    	int prev;
    	
    	HashSet<Integer> group;
    	HashSet stones_set;
    	ArrayList<Integer> chain_list;
    	ArrayList<P3Dint> S_list;
    	
    	group = new HashSet();
    	stones_set=new HashSet();
    
    	chain_list = new ArrayList<Integer>();
    	P3Dint P4;
    	P4= new P3Dint();
    	
    	S_list= new ArrayList<P3Dint>();
    	
    	int[] loc;
    	
    	        stones_set.clear();
    			
				if (in_knr==-1){
				loc=new_get_status(act);
				
				prev=loc[13];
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
	
 
 public void step_6(boolean test){
	int typ=0;  //chain test
	HashSet<Integer> group = new HashSet();
	HashSet best = new HashSet();
	HashSet temp = new HashSet();
	ArrayList<Integer> chain_list = new ArrayList<Integer>();
	ArrayList<Integer> stones_list = new ArrayList<Integer>();
	P3Dint P1 = new P3Dint();
	dat_saving dat = new dat_saving();
	int[] loc = location;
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
	  
	if (group.contains(68)|group.contains(60)|group.contains(52)|group.contains(44)|group.contains(5)){this.reached=true;}
 	if (group.contains(9)){this.finished=true;}

 	Log.d("MyActivity", "t "+t+ " status "+actual+" Part 1 startet , border "+border+" chain "+group+" reached "+this.reached+" side "+sideboard);
    
 //BEGIN get S-List 
    	 for (int i1=0; i1< chain_list.size(); i1++){      //test all chains
		knr=chain_list.get(i1);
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
		loc[12]=get_king_var(knr);
		int jvk=loc[12];
		dat=ST.L1.get(jvk);
			 
		 Log.d("MyActivity", "t "+t+" S_LIST , ind "+l_ind+" STEP , k_nr "+knr);
    	 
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
    		 
    	    if (sideboard.size()==1){
    		  ST.S[25].v=get_king_var(knr);
    		  ST.place_variant(get_king_var(knr)); 
    		  loc[12]=get_king_var(knr);
    		  Log.d("MyActivity", "t "+t+" STEP , S_LIST INDEX "+l_ind);
    		 
    		  stone_list=place_any_stone_3(actual, loc, i0, dir, old_k_nr, typ);
    		  stones_list.addAll(stone_list);
    	  }// end sideboard size==1
    
  } // end S_list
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
if (change&x<width/3&!ch_btn&y<(height-h_b)&!st_change.equals("")){finished=false;  } 
	
if (!change&x<width/3&st_change.equals("")&!finished&y<(height-h_b)){

change=true; 
finished=false; 
if (!ch_clicked){
Toast.makeText(getContext(), "start change status, only 4 digits please ", Toast.LENGTH_SHORT).show();}
invalidate();
ch_clicked=true;
} 	
if (x>width/3&x<width*2/3&y<(height-h_b)){
	 Log.d("MyActivity", "new click down , task_list "+task_list.size());
      //get next task,get new level
    ready=false;
    this.t=0;
    status=-1;
     
    st_change="";
    st_path="";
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
     if (loop==0){
    	 prepare_search_until();
    	 temp_list.clear(); temp_list.add(this.actual);}
     if (loop>0){temp_list.clear(); temp_list.addAll(second_list);
     Log.d("MyActivity", "start loop "+loop+" results "+resul+" success "+success+" temp_list "+temp_list.size());
     second_list.clear();}
	     
           t++;
     	   for (int j0=0; j0<temp_list.size(); j0++){
    	   actual=temp_list.get(j0);
    	   loc=new_get_status(actual);
    	   Log.d("MyActivity", "loop "+loop+" actual "+actual+" index "+j0+" / "+temp_list.size()); 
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
	if (!ready&ST!=null){
    		
	ST.draw(canvas); 
  	} 
	if (ready){
	     G.draw(canvas);
    	 ST.draw(canvas); 
	     if (stone_dialog!=null){ stone_dialog.show();}
	     canvas.drawRect(R_11, white);
	     canvas.drawRect(R_12,  white);
	     canvas.drawRect(R_13,  white); 
	     
	     //rot_all 
	     if (starting){ 	   	   canvas.drawBitmap(how_to_play, R_11.left+5, R_11.top+5, null);	 }
	     else {
	    	  canvas.drawBitmap(rot_all, R_11.left+5, R_11.top+5, null);	}
	  	   
	     canvas.drawBitmap(groups, R_12.left+2, R_12.top+25, null);
	   	 canvas.drawBitmap(next, R_13.left+25, R_13.top+15, null);	
	   	if (hardness<2){
	   canvas.drawText(tasknr+" , "+t+" / "+task_t+st_show(), 10*density, 20*density, mess);}
	   if (hardness>=2){
		    canvas.drawText(tasknr+" , "+t, 10*density, 20*density, mess);
		    }
	   // These positions are fixed pixels, not scaled by density like the other texts.
	   canvas.drawText("status "+statusnr+" / "+previ, 1200, 20*density, mess);
	   if (best_list!=null){
	   canvas.drawText(index+" / "+best_list.size(), 1600, 800, mess);
	   }
	   if (stats_img!=null&show_statistic){
	   canvas.drawBitmap(stats_img, 100, 100, null);}
	   
	   if (this.show_2D_image){
		   canvas.drawBitmap(get_2D_image(1), 350, 10, null);
	   }
	   
	   if (stone_dialog!=null&hardness==0&task_index==0&t==0){how_to=true; how_to_dialog.show();}
  }  //END ready

	if (ch_clicked){
   canvas.drawRect(Z0, white);
   canvas.drawRect(Z1, white);
   canvas.drawRect(Z2, white);
   canvas.drawRect(Z3, white);
   canvas.drawRect(Z4, white);
   canvas.drawRect(Z5, white);
   canvas.drawRect(Z6, white);
   canvas.drawRect(Z7, white);
   canvas.drawRect(Z8, white);
   canvas.drawRect(Z9, white);
   canvas.drawRect(ZT, white); 
   canvas.drawText(st_change, ZT.left+12*density,  (ZT.top+30*density), red);
	canvas.drawText("0",   Z0.left+12*density, Z0.top+30*density, mess); 
    canvas.drawText("1",   Z1.left+12*density,  Z1.top+30*density, mess); 
    canvas.drawText("2",   Z2.left+12*density,  Z2.top+30*density, mess); 
    canvas.drawText("3",   Z3.left+12*density,  Z3.top+30*density, mess); 
    canvas.drawText("4",   Z4.left+12*density,  Z4.top+30*density, mess); 
    canvas.drawText("5",   Z5.left+12*density,  Z5.top+30*density, mess); 
    canvas.drawText("6",   Z6.left+12*density,  Z6.top+30*density, mess); 
    canvas.drawText("7",   Z7.left+12*density,  Z7.top+30*density, mess); 
    canvas.drawText("8",   Z8.left+12*density,  Z8.top+30*density, mess); 
    canvas.drawText("9",   Z9.left+12*density,  Z9.top+30*density, mess); 
    }
}//end on_draw
 
  //neighbours of the king stones in direction dir, without the king stones
  public HashSet get_king_ext(int act, int k_nr, int dir, HashSet king){
	 HashSet ext = new HashSet();
	 int nr;
	 ext.addAll(king);
	 
	 
			 if (dir==0){

			 for (int jc=0; jc<=ST.n; jc++){
			 if (king.contains(jc)){
		 nr=ST.get_np(1, jc);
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


    public ArrayList get_coll_data(int[] loc, int knr, int i0, int dir){
        /////// wird ermittelt fuer jeden KING, welche Stones besetzt sind
        if(i0>-1){ Log.d("MyActivity", " GET COLL DATA , STONE "+i0+" IS LIFTET ");}
        ArrayList<P3Dint> result=new ArrayList<P3Dint>();
        int c_x_0=-1, c_x_1=-1, c_y_0=-1, c_y_1=-1;
        int js;

        HashSet<Integer> xs=new HashSet<Integer>();
        HashSet<Integer> ys=new HashSet<Integer>();

        HashSet<Integer> X_ext=new HashSet<Integer>();
        HashSet<Integer> Y_ext=new HashSet<Integer>();
        P3Dint P=new P3Dint();
        HashSet<Integer> stone_set;
        int jvk=get_king_var(knr);
        String st1;


        /////// Direction_ Collision des KINGS ermittelt
        if(dir==0)  {/////// welche steine sind in Kings umgebung
            ///////// X ist Abstoss-Richtung
            X_ext=get_king_ext(j, knr, dir, ST.get_king_set(jvk));
            if(t==6){Log.d("MyActivity", " get_coll_data, knr "+knr+" , X "+ X_ext);}
            for(js=0;js<12;js++)
            {
                if(js!=i0){
                    stone_set=ST.get_stone_set(loc[js]);
                    st1=" stone_set "+stone_set;
                    stone_set.retainAll(X_ext);
                    if(stone_set.size()>0)
                    {
                        xs.add(js);
                        if(xs.size()==1){ c_x_0=js;}
                        if(xs.size()==2){ c_x_1=js;}
                    }
                    if(stone_set.size()>0&t==6){ Log.d("MyActivity", "XXX is "+js+st1+" part of  "+stone_set+" ext_x "+X_ext+" coll_x "+xs);}
                }
            }
            /////
            if(c_x_0>-1){
                P=new P3Dint();
                P.move(knr, c_x_0, dir);
                result.add(P);
            }
            if(c_x_1>-1){
                P=new P3Dint();
                P.move(knr, c_x_1, dir);
                result.add(P);
            }
            /////
            if(t==6){Log.d("MyActivity", "GET COLL DATA c_x_0 "+c_x_0+" c_x_1 "+c_x_1+" result.size "+result.size());}

        }


        if(dir==1){
            Y_ext=get_king_ext(j, knr, dir, ST.get_king_set(jvk));
            if(t==6) { Log.d("MyActivity", " NEW get_coll_data, knr "+knr+" , Y "+ Y_ext);}
            for(js=0;js<12;js++)
            {
                if(js!=i0){
                    stone_set=ST.get_stone_set(loc[js]);
                    st1=" stone_set "+stone_set;
                    stone_set.retainAll(Y_ext);
                    if(stone_set.size()>0)
                    {
                        ys.add(js);
                        if(ys.size()==1){ c_y_0=js;}
                        if(ys.size()==2){ c_y_1=js;}
                    }
                    if(stone_set.size()>0&t==6){ Log.d("MyActivity", "YYY is "+js+st1+" part of  "+stone_set+" ext_y "+Y_ext+" coll_y "+ys);}
                }
            }
            if(c_y_0>-1)
            {
                P=new P3Dint();
                P.move(knr, c_y_0, dir);
                result.add(P);
            }
            if(c_y_1>-1){
                P=new P3Dint();
                P.move(knr, c_y_1, dir);
                result.add(P);
            }
            if(t==6){Log.d("MyActivity", " c_y_0 "+c_y_0+" c_y_1 "+c_y_1+" result.size "+result.size());}

        }


        return result;
    }

    public HashSet place_king_and_stone_3(int t, int act, int loop, int dirs, int typ, HashSet vars){
        /////// sucht Varianten der Steine neben dem King, die die erreichte Flaeche erhalten
        Log.d("MyActivity", "place_king_and_stone version 3 startet t "+t+" status "+act+" loop "+loop+" dir "+dirs+" TYP  "+typ);
        HashSet<Integer> king=new HashSet<Integer>();
        HashSet<Integer> old=new HashSet<Integer>();

        HashSet<Integer> part=new HashSet<Integer>();
        HashSet<Integer> temp=new HashSet<Integer>();
        HashSet<Integer> stone=new HashSet<Integer>();

        ArrayList<Result> resu_list=new ArrayList<Result>();

        HashSet<Integer> first=new HashSet<Integer>();
        HashSet<Integer> king_ext;
        HashSet<Integer> coll_x=new HashSet<Integer>();
        HashSet<Integer> coll_y=new HashSet<Integer>();

        int js=-1, js0=-1, js1=-1, is, jc, k_nr, k_var;
        Result res;// das Resultat
        int v1, k_nr1=-1;

        dat_saving d_ref=new dat_saving(), d_stone=new dat_saving();
        dat_saving dk, d_old;
        int[] loc;
        int jv;
        Point P0;
        int count=0;// Anzahl der Kings mit min_dist
        int part_best=0;////// für die Partition=die erreichten Flächen
        int min_dist=100, best=0;

        res=get_king_chain(act);
        if(typ==2|typ==0) {
            if(loop==0) {
                for (jc = 0; jc <= ST.n; jc++) {
                    if (res.chain.contains(jc)) {
                        int dist = ST.CL[jc].x + ST.CL[jc].y + 8;
                        if (dist < min_dist) {
                            min_dist = dist;
                            best = jc;
                        }
                    }
                }
            }
            if(loop==1) {////// letzte King Option
                for (jc = 0; jc <= ST.n; jc++) {
                    if (res.chain.contains(jc)) {
                        int dist = ST.CL[jc].x + ST.CL[jc].y + 8;
                        if (dist <= min_dist) {/////// durch das <= kommen wir bei loop 1 immer zum letzten
                            min_dist = dist;
                            best = jc;
                        }
                    }
                }
            }
            ////////////////////// count feststellen
            for (jc = 0; jc <= ST.n; jc++) {
                if (res.chain.contains(jc)) {
                    int dist = ST.CL[jc].x + ST.CL[jc].y + 8;
                    if (dist == min_dist) {
                        count++;
                    }
                }
            }
            Log.d("MyActivity", "t "+t+" loop "+loop+" chain "+res.chain+" min_dist-count "+count);
        }


        if(typ==1){//// zwei Moeglichkeiten aus P_sec
            if(res.P_sec.y>-1){count=2;}
            if(loop==0){
                best=res.P_sec.x;
            }
            if(loop==1) {
                best=res.P_sec.y;
            }
        }

        if(typ==2){////// zweiter King aus P_sec
            if(res.P_sec.y>-1){count=2;}
            if(loop==0){
                k_nr1=res.P_sec.x;
            }
            if(loop==1) {
                k_nr1=res.P_sec.y;
            }
        }

        if(best>0&(loop==0|(loop==1&count!=1)) )
        {
            ST.back();
            loc=new_get_status(act);
            ///// loc[12] speichert den King
            for(is=0;is<13;is++)
            {
                ST.place_variant(loc[is]);
            }
            ST.get_placed_variants();
            //////////////////// SETZUNG NUMMER 1
            k_nr=best;

            k_var=get_king_var(k_nr);
            dk=ST.L1.get(k_var);/////////BIS HIER KOENIGSBERECHNUNG AUS K_NR
            king.clear();
            for(jc=0;jc<4;jc++){king.add(dk.VP[jc]); }//// Erstellt Verbotene Teile
            if(dirs==0) {/// EXIT X
                coll_x=get_king_coll_1(k_nr, k_var, "x");
                utils.extract_coll(coll_x, 0);
            }

            if(dirs==1){///// Y
                coll_y=get_king_coll_1(k_nr, k_var, "y");
                utils.extract_coll(coll_y, 1);
            }
            ////////////////////// SETZUNG NUMMER 2
            if(typ==2) {
                if (dirs == 0) {/// EXIT X
                    coll_x = get_king_coll_1(k_nr1, get_king_var(k_nr1), "x");
                    utils.extract_coll(coll_x, 0);
                }
                if (dirs == 1) {///// Y
                    coll_y = get_king_coll_1(k_nr1, get_king_var(k_nr1), "y");
                    utils.extract_coll(coll_y, 1);
                }
            }
            temp.clear();
            stone.clear();
            king_ext=get_king_ext(act, k_nr, dirs, king);
            if(king_ext.size()==6){
                // Selektionsbereiche festlegen
                js0=-1; js1=-1;
                if(dirs==0) {
                    for (jc = 0; jc < 12; jc++) { if (coll_x.contains(jc)) { js0 = jc; } }}
                if(dirs==1) {
                    for (jc = 0; jc < 12; jc++) {if (coll_y.contains(jc)) {js0 = jc;}  }}
                if(dirs==0&coll_x.size()==2) { for(jc=11; jc>-1; jc-- ) { if(coll_x.contains(jc)){js1=jc; } } }
                if(dirs==1&coll_y.size()==2) { for(jc=11; jc>-1; jc-- ) { if(coll_y.contains(jc)){js1=jc; } } }

            }
            ////////////////////   ERSTELLEN VERBOTENE UMGEBUNG
            for(jc=0;jc<12;jc++) {
                jv=ST.S[jc].v;
                d_ref=ST.L1.get(jv);
                for(js=0;js<5;js++){ stone.add(d_ref.VP[js]);}
            }
            for(jc=0;jc<=ST.n;jc++) { if(!stone.contains(jc)) { temp.add(jc); } }//// freie Punkte


            //////////////////////////// WIR KOENNEN DIE VARIANTEN NUMERISCH SUCHEN
            for(jv=0;jv<ST.L1.size();jv++){
                d_stone=ST.L1.get(jv);
                is=d_stone.istone;
                part.clear();
                first.clear();
                ////////////////////////////// ermittle das Original des Steins
                if(is<12) {
                    d_old = ST.L1.get(loc[is]);
                    old.clear();///// original des plazierten Steins
                    for (js = 0; js < 5; js++) {
                        old.add(d_old.VP[js]);
                    }
                }
                if(is<12){
                    if((is==js0|is==js1)&(jv!=loc[is]))
                    {
                        /////////////// Test der Variante auf den freien Stellen
                        first.clear();
                        part.addAll(temp);
                        part.addAll(old);
                        part.removeAll(king_ext);
                        for(js=0;js<5;js++){
                            v1=d_stone.VP[js];////NUMMER DES PUNKTS DIESES STEINS
                            if(part.contains(v1))
                            { first.add(v1); }
                        }
                        if(first.size()==5){///////DAS HEISST ALLE PUNKTE DES STEINS SIND FREI
                            if(is==js0){
                                js=js0;
                            }
                            if(is==js1){
                                js=js1;
                            }
                            ST.place_variant(jv);
                            P0=ST.new_get_parts(act, -1, 0, false);////////TEST WIE VIEL MEHR ODER GLEICH?
                            if(P0.y>part_best) { part_best=P0.y; }
                            Result resu=new Result(js, k_nr, jv,P0.y);
                            resu_list.add(resu);
                            Log.d("MyActivity","found "+act+" i0 "+js+" var "+jv+" max "+P0.y+" part_best "+part_best+" count "+resu_list.size()  );
                            ST.place_variant(loc[is]);/////////////// RESET
                            vars.add(jv);
                        }
                    }}}
            for(int jr=0;jr<resu_list.size();jr++) {
                Result resu=resu_list.get(jr);
                int erlaubt=8;/// erlaubte Abweichung vom besten Ergebnis
                if(t<3&resu.is!=4){ erlaubt=2; }
                if(resu.max>=part_best-erlaubt) {
                    loc=new_get_status(act);
                    for(is=0;is<13;is++) {
                        ST.place_variant(loc[is]);
                    } /// neue Setzung
                    ST.get_placed_variants();
                    loc[resu.is]=resu.jv;
                    k_var=get_king_var(resu.k_nr);
                    loc[12]=k_var;
                    Log.d("MyActivity", "RES "+jr+" S "+resu.is+" K "+resu.k_nr+" jv "+resu.jv);

                    new_set_status_1(loc, 1,  act, resu.is);
                }}
        }
        Log.d("MyActivity", "place_king_and_stone version 3 done t : "+t+" loop "+loop+" dir "+dirs);
        return  vars;
    }

    public int place_king_and_stone_2(int t, int act, Result res, P3Dint P3, int dir, int typ){
        /////// sucht Varianten des Steins in Richtung dir, die die erreichte Flaeche erhalten
        Log.d("MyActivity", "place_king_and_stone typ "+typ+" startet t "+t+" status "+act+" P3.x "+P3.x+" P3.y "+P3.y+" dir "+dir);
        HashSet<Integer> king=new HashSet<Integer>();
        HashSet<Integer> old=new HashSet<Integer>();
        // temp is the same set as in res, so changes made to it here are visible to the caller.
        HashSet<Integer> chain=new HashSet<Integer>();
        HashSet<Integer> part=new HashSet<Integer>();
        HashSet<Integer> temp=res.temp;////// NICHT VERBOTENE STONES auf dem Brett
        HashSet<Integer> stone=new HashSet<Integer>();

        ArrayList<Result> resu_list=new ArrayList<Result>();

        HashSet<Integer> first=new HashSet<Integer>();
        HashSet<Integer> king_ext=new HashSet<Integer>();

        int k_nr=-1, v1, js=-1, k_var;
        dat_saving d_stone=new dat_saving();
        dat_saving dk, d_old;

        Point P0;
        int[] loc=new int[13];
        int jv, jc, is;

        int part_best=0;////// für die Partition

        Log.d("MyActivity","Outer Loop for P_best, x "+res.P_best.x+" and y "+res.P_best.y);
        if(statusnr==-1) {
            for (is = 0; is < 13; is++) {
                loc[is]=ST.S[is].v;
            }
        } 	else{
            loc=new_get_status(act);
            for(is=0;is<13;is++){
                ST.place_variant(loc[is]);
            }
            ST.get_placed_variants();
        }
        ///////////////////////// FALLUNTERSCHEIDUNG Chain One
        if(typ==0)
        {
            k_nr=res.best;
            k_var=get_king_var(k_nr);
            dk=ST.L1.get(k_var);
            king.clear();
            for(jc=0;jc<4;jc++){ king.add(dk.VP[jc]); }//// Erstellt Verbotene Teile
        }

        if(typ==1)
        {
            chain.addAll(res.chain);
            chain.remove(res.best);////// chain ohne best

            int min_dist=100;
            for(jc=0;jc<=ST.n;jc++){
                if(chain.contains(jc)){
                    int dist=ST.CL[jc].x+ST.CL[jc].y+8;
                    if(dist<min_dist){
                        min_dist=dist; k_nr=jc;
                    }}}
            if(k_nr==-1){ k_nr=res.best; }
            k_var=get_king_var(k_nr);
            dk=ST.L1.get(k_var);
            king.clear();
            for(jc=0;jc<4;jc++){ king.add(dk.VP[jc]); }//// Erstellt Verbotene Teile
        }

        Log.d("MyActivity",	"p CCC t "+t+" status "+act+" coll_x "+P3.x+" coll_y "+P3.y+ " dir_typ " +P3.z);

        if(dir==-1){////// wenn keine dir gefunden wurde
            king_ext.addAll(king);
        }
        if(dir>-1){
            king_ext=get_king_ext(act, k_nr, dir, king);
        }
        if(dir>-1&king_ext.size()==6)
        {
            if(dir==0) { js=P3.x; }
            if(dir==1) { js=P3.y; }
        }
        // no stone collides in this direction, so none is moved
        if(js==-1){ return res.best; }

        /////////////////////////////// Original des zu versetzenden Steins
        d_old=ST.L1.get(loc[js]);
        old.clear();
        for(jc=0;jc<5;jc++){old.add(d_old.VP[jc]);}

        ////////////////////////////// Punkte aller gesetzten Steine
        for(is=0;is<12;is++){
            jv=ST.S[is].v;
            d_stone=ST.L1.get(jv);
            for(jc=0;jc<5;jc++){ stone.add(d_stone.VP[jc]); }}

        for(jc=0;jc<=ST.n;jc++){
            if(!stone.contains(jc)){ temp.add(jc); }}//// freie Punkte

        for(jv=0;jv<ST.L1.size();jv++){
            part.clear();
            first.clear();
            d_stone=ST.L1.get(jv);
            is=d_stone.istone;

            if(is == js && jv!=loc[is]) {
                first.clear();
                part.addAll(temp);
                part.addAll(old);
                part.removeAll(king_ext);
                ////// das heisst alles ist frei bis auf die King-Umgebung
                for(jc=0;jc<5;jc++){
                    v1=d_stone.VP[jc];
                    if(part.contains(v1))
                    { first.add(v1); }
                }
                if(first.size()==5){
                    ST.place_variant(jv);
                    P0=ST.new_get_parts(act, -1, 0, false);////////TEST WIE VIEL MEHR ODER GLEICH?
                    if(P0.y>part_best) { part_best=P0.y; }
                    Result resu=new Result(js,k_nr, jv, P0.y);
                    resu_list.add(resu);
                    ST.S[is].back();
                }
            }}

        for(int jr=0;jr<resu_list.size();jr++){
            Result resu=resu_list.get(jr);
            int erlaubt=3;/// erlaubte Abweichung vom besten Ergebnis
            if(t<2){ erlaubt=1; }
            if(t>7|(resu.max>=part_best-erlaubt)  )
            {
                loc[resu.is]=resu.jv;
                k_var=get_king_var(resu.k_nr);
                loc[12]=k_var;
                new_set_status_1(loc, 1,  act, resu.is) ;
            }}
        Log.d("MyActivity","t "+t+" place_king_and_stone done , status "+act+" result.size : "+ resu_list.size()+" best area size "+part_best+" chain "+res.chain+" king at "+res.best	);
        return res.best;
    }

	boolean possible =false;

    public void place_king_and_stone_1(int t, int act, Result res, P3Dint P3, int dir) {
        Log.d("MyActivity", "place_king_and_stone typ 1 startet t " + t +" status " + act + " P3.x " + P3.x + " P3.y " + P3.y + " dir " + dir);
        HashSet part;
        HashSet temp = res.temp;
        int[] loc;
        new HashSet();
        new HashSet();
        new HashSet();
        HashSet old,king,king_ext,first;
        dat_saving d0, d_old, d_old1, dk;
        ArrayList<Result> resu_list = new ArrayList<Result>();
        Result resu;
        int best;
        int j, jc, is0;
        int jv0,js=-1;

        new dat_saving();
        new dat_saving();
        new dat_saving();
        loc = new int[13];
        if(statusnr == -1) {
            for (j = 0; j < 13; j++) {
                loc[j] = ST.S[j].v;
            }

        } else {
            loc = new_get_status(act);
            for (j = 0; j < 13; j++) {
                ST.place_variant(loc[j]);
            }
            ST.get_placed_variants();
        }

        king = new HashSet();
        old = new HashSet();
        part = new HashSet();
        king_ext = new HashSet();
        first = new HashSet();
        new ArrayList();
        new P3Dint();
        new Point();
        new ArrayList();
        int k_nr,k_var;
        k_nr = res.best;
        k_var = get_king_var(k_nr);
        get_king_coll_1(k_nr,k_var,"x");
        get_king_coll_1(k_nr,k_var,"y");

        Log.d("MyActivity", "p CCC t " + t + " status " + act + " coll_x " + P3.x + " coll_y " + P3.y + " dir_typ " + P3.z);

        dk = ST.L1.get(k_var);
        king.clear();
        for(jc = 0; jc < 4; jc++) {
            king.add(dk.VP[jc]);
        }
        if(dir == -1) {
            king_ext.addAll(king);
        }
        if(dir > -1){
            king_ext = get_king_ext(act,k_nr,dir, king); }
        best =0;
        Log.d("MyActivity", "p CCC t " + t + " status " + act + " coll_x " + P3.x + " coll_y " + P3.y + " dir_typ " + P3.z);

        // the colliding stone depends on the direction of the extended king area
        if(dir > -1 && king_ext.size() == 6) {
            if(dir == 0) {js = P3.x;}
            if(dir == 1) {js = P3.y;}
        }
        // no stone collides in this direction, so none is moved
        if(js == -1) {return;}
        Log.d("MyActivity", "test " + t + " status " + act + " dir " + dir + " stone " + js + " King " + king + " ext " + king_ext);

        // js is set above, as dir is 0 or 1 and king_ext has exactly six fields.
        d_old = ST.L1.get(loc[js]);
        old.clear();
        for (jc = 0; jc < 5; jc++) {
            old.add(d_old.VP[jc]);
        }
            for(jv0 = 0; jv0 < ST.L1.size(); jv0++) {
                old.clear();
                part.clear();
                first.clear();
                d0 = ST.L1.get(jv0);
                is0 = d0.istone;
                if (is0 == js && jv0 != loc[is0]) {
                    d_old1 = ST.L1.get(loc[is0]);
                    for (jc = 0; jc < 5; jc++) {
                        old.add(d_old1.VP[jc]);
                    }
                    first.clear();
                    part.addAll(temp);
                    part.addAll(temp);
                    part.addAll(old);
                    part.removeAll(king_ext);


                    for (jc = 0; jc < 5; jc++) {
                        int nr = d0.VP[jc];
                        if (part.contains(nr)) {
                            first.add(nr);
                        }
                    }


                    if (first.size() == 5) {
                        Log.d("MyActivity", "VVV part " + part + " king " + king_ext + " first " + first);
                        ST.place_variant(jv0);
                        Point P0 = ST.new_get_parts(act, -1, 0, false);
                        if (P0.y > best) {
                            best = P0.y;
                        }
                        resu = new Result(js, k_nr, jv0, P0.y);
                        resu_list.add(resu);
                        ST.S[is0].back();
                    }
                }
            }
        int i,delta;
        int p = 2;
        for(i = 0; i < resu_list.size(); i++) {
            resu = resu_list.get(i);
            delta = 0;
            if(t >= 0 && t < 2) {delta = 0;}
            if(t >= 2 && t < 6) {delta = p;}
            if(resu.max >= best - delta && t < 6) {
                loc[resu.is] = resu.jv;
                k_var = get_king_var(resu.k_nr);
                loc[12] = k_var;
                int v_count = 1;
                new_set_status_1(loc,v_count,act,0);
            }
        }
        Log.d("MyActivity", "place_king_and_stone typ 1 done , result.size : "+ resu_list.size()+" best area size " + best );

    }

    public void place_king_and_stone_0(int t, int act, Result res, P3Dint P3) {
        Log.d("MyActivity", "place_king_and_stone typ 0 startet t " + t +" status " + act);
        HashSet part;
        HashSet temp = res.temp;
        int[] loc;
        new HashSet();
        HashSet old,king;
        new HashSet();

        dat_saving d0, d_old, dk, d_old1;
        ArrayList<Result> resu_list = new ArrayList<Result>();
        Result resu;
        int best = 0;
        int delta=0;
        int jc, is0, jv0, js, jr;

        new dat_saving();
        new dat_saving();
        new dat_saving();
        loc = new int[13];
        if(statusnr == -1) {
            for (js = 0; js < 13; js++) {
                loc[js] = ST.S[js].v;
            }

        } else {
            loc = new_get_status(act);
            for (js = 0; js < 13; js++) {
                ST.place_variant(loc[js]);
            }
            ST.get_placed_variants();
        }
        king = new HashSet();
        old = new HashSet();
        part = new HashSet();
        HashSet king_ext;
        king_ext = new HashSet();
        HashSet first = new HashSet();
        new ArrayList();
        new P3Dint();
        new Point();
        new ArrayList();
        int k_nr,k_var;
        k_nr = res.best;
        k_var = get_king_var(k_nr);
        get_king_coll_1(k_nr,k_var,"x");
        get_king_coll_1(k_nr,k_var,"y");
        Log.d("MyActivity", "CCC t " + t + " status " + actual + " coll_x " + P3.x + " coll_y " + P3.y + " dir_typ " + P3.z);
        js = 0;
        dk = ST.L1.get(k_var);
        king.clear();
        for(jc = 0; jc < 4; jc++) {
            king.add(dk.VP[jc]);
        }

        int from = 0;
        int to =1;
        int dir;
        // the stone to move is chosen by t
        for (dir = from; dir < to; dir++) {
            king_ext = get_king_ext(act, k_nr, dir, king);
            if (t == 0) { js = P3.x ; king_ext = get_king_ext(act, k_nr, 0, king);}
            if (t == 1) { js = P3.x;    king_ext = get_king_ext(act, k_nr, 0, king);}
            if (t == 2) { js = P3.y ;   king_ext = get_king_ext(act, k_nr, 1, king);}
            if (t == 3) { js = P3.y;  king_ext = get_king_ext(act, k_nr, 1, king);}
            if (t == 4) { js = P3.y;  king_ext = get_king_ext(act, k_nr, 1, king);}
            if (t == 5) { js = P3.x ;  king_ext = get_king_ext(act, k_nr, 1, king);}

        }


        for (dir = from; dir < to; dir++) {
            king_ext = get_king_ext(act, k_nr, dir, king);
            Log.d("MyActivity", "t "+t + " status " + act + " dirs " + dir + " stone " + js);

            Log.d("MyActivity", "t "+t + " status " + act + " stone " + js);
            d_old = ST.L1.get(loc[js]);
            old.clear();
            for (jc = 0; jc < 5; jc++) {
                old.add(d_old.VP[jc]);
            }
            for (jv0 = 0; jv0 < ST.L1.size(); jv0++) {
                old.clear();
                part.clear();
                first.clear();
                d0 = ST.L1.get(jv0);
                is0 = d0.istone;
                if (is0 == js && jv0 != loc[is0]) {
                    d_old1 = ST.L1.get(loc[is0]);
                    for (jc = 0; jc < 5; jc++) {
                        old.add(d_old1.VP[jc]);
                    }
                    first.clear();
                    part.addAll(temp);
                    part.addAll(temp);
                    part.addAll(old);
                    part.removeAll(king_ext);
                    for (jc = 0; jc < 5; jc++) {
                        int nr = d0.VP[jc];
                        if (part.contains(nr)) {
                            first.add(nr);
                        }
                    }

                    if (first.size() == 5) {
                        ST.place_variant(jv0);
                        Point P0 = ST.new_get_parts(0, -1, 0, false);
                        if (P0.y > best) {
                            best = P0.y;
                        }
                        resu = new Result(js, k_nr, jv0, P0.y);
                        resu_list.add(resu);
                        ST.S[is0].back();
                    }
                }
            }
        }

        for(jr = 0; jr < resu_list.size(); jr++) {
            resu = resu_list.get(jr);
            if(t == 1) {delta = 2;}
            if(t == 2) {delta = 2;}
            if(t == 3) {delta = 2;}
            if(t == 4) {delta = 2;}
            if(t == 5) {delta = 2;}
            if(resu.max >= best - delta) {
                loc[resu.is] = resu.jv;
                k_var = get_king_var(resu.k_nr);
                loc[12] = k_var;
                int v_count = 1;
                new_set_status_1(loc,v_count,0,0);
            }
        }
Log.d("MyActivity", "place_king_and_stone typ 0 done , result.size : "+ resu_list.size()+" best area size " + best );
    }


    public  ArrayList sort_list( ArrayList input, int max) {
        new P3Dint();
        P3Dint P;
        int j;
        ArrayList<P3Dint> output = new ArrayList<>();
        while(Math.abs(max) > 0) {
            for (j = 0; j < input.size(); j++) {
                new P3Dint();
                P = (P3Dint) input.get(j);
                if(Math.abs(P.z) == max) {
                    output.add(P);
                }
                Log.d("MyActivity", "sort list  index "+j + " dist "+ Math.abs(P.z));
            }
            max=max-1;
        }
        return output;
    }

    public  int get_old_stone_dist(int knr,int i0, int jv) {
        int x,y,j0,jk,jc,dist,level_nr;
        dist = 0;
        new dat_saving();
        dat_saving d;
        level_nr = knr;
        d = ST.L1.get(jv);
        for(j0 = 0; j0 < 5; j0++) {
            for(jk = 0; jk < 4; jk++) {
                jc = d.VP[j0];
                x = L.C[level_nr].x - L.C[jc].x;
                y = L.C[level_nr].y - L.C[jc].y;
                dist = dist + x + y;
            }
        }
        return dist;
    }

    public  int get_new_stone_dist(int knr,int i0, int jv, HashSet stone) {
        int x,y,cnr,jc,dist;
        dist = 0;
        int index = 0;
         int [] cubes = new int[5];
         int [] king = new int [4];
         king[0] = knr;
         king[1] = knr+1;
         king[2] = king[0]-8;
         king[3] = king[1]-8;


        for(jc=0; jc < 78; jc++) {
            if(stone.contains(jc)) {
                cubes[index] = jc;
                index++;
            }
        }
        for(jc = 0; jc < 5; jc++) {
            for(int jk = 0; jk < 4; jk++) {
                cnr = cubes[jc];
                x = L.C[knr].x - L.C[cnr].x;
                y = L.C[knr].y - L.C[cnr].y;
                dist = dist + x + y;
            }
        }
        return dist;
    }

    public  HashSet lift_stone(int act,int [] loc,int i0, int knr) {
        HashSet temp;
        new HashSet();
        HashSet old;
        HashSet stone;
        HashSet king;
        old = new HashSet();
        stone = new HashSet();
        temp = new HashSet();
        new HashSet();
        int jc;
        dat_saving d_old;
        dat_saving d0;
        new dat_saving();
        new dat_saving();
        king = ST.get_king_set(loc[12]);
        d_old = ST.L1.get(loc[i0]);
        for(jc = 0; jc < 5; jc++) {
            old.add(d_old.VP[jc]);
        }
        for(int i1 = 0; i1 < 12; i1++) {
            jv = ST.S[i1].v;
            d0 = ST.L1.get(jv);
            for(jc = 0; jc < 5; jc++) {
                stone.add(d0.VP[jc]);
            }
        }

        // free fields plus the fields of the lifted stone
        for(int k = 0; k <= ST.n; k++) {
            if (!stone.contains(k)) {
                temp.add(k);
            }
        }
        temp.removeAll(king);
        temp.addAll(old);
        if(t == 7) {
            Log.d("MyActivity", "king " + king + " lift stone " + i0 + " area " +temp );
        }
        return temp;
    }

    public HashSet place_any_stone_1(int act,Result res,P3Dint P3, P3Dint P4,int typ,HashSet in_bord) {
        int [] loc;
        int [] new_loc;
        int firs = status;
        new_loc = new int [13];
        new P3Dint();
        new Point();
        ArrayList<P3Dint> result = new ArrayList<>();
        new ArrayList();
        new dat_saving();
        new dat_saving();
        HashSet old = new HashSet();
        HashSet temp = new HashSet();
        HashSet part = new HashSet();
        HashSet bord = new HashSet();
        HashSet coll = new HashSet();
        HashSet stone = new HashSet();
        HashSet first = new HashSet();
        HashSet king = new HashSet();
        P3Dint P;
        int j1;
        int k_var,k_nr,k_part,jc,is0,i0,jv;
        possible = false;
        new HashSet();
        HashSet active = new HashSet();
        new dat_saving();
        dat_saving d0;
        dat_saving d_old,d_old1,dk;
        loc = new_get_status(act);
        for(j1 = 0; j1 < 13; j1++) {
            ST.place_variant(loc[j1]);
        }
        ST.get_placed_variants();
        ST.new_get_parts(act,-1,0,false);
        k_nr = res.best;
        k_part = ST.get_king_part(k_nr);

        if(in_bord.size() == 0) {
            bord = ST.get_stones_at_border(t, k_part);
            coll.add(P3.x);
            coll.add(P3.y);
            coll.add(P4.x);
            coll.add(P4.y);
            bord.removeAll(coll);

            sideboard.clear();
            for (j1 = 1; j1 < 12; j1++) {
                if (ST.S[j1].O.x < -1) {
                    sideboard.add(j1);
                }
            }
            if (typ == 0) {
                Log.d("MyActivity", "place_any_stone_1, border without colls " + bord);
                active.addAll(bord);
            }
            if (typ == 1) {
                active.clear();
                for (j1 = 0; j1 < 12; j1++) {
                    active.add(j1);
                }
                active.removeAll(coll);
                active.removeAll(sideboard);
                Log.d("MyActivity", "place_any_stone_1, active stones " + active);
            }
        } else {
            active.addAll(in_bord);
        }
        for(i0 = 0; i0 < 12; i0++) {
            if (active.contains(i0)) {
                result.clear();
                loc = new_get_status(act);
                for (j1 = 0; j1 < 13; j1++) {
                    ST.place_variant(loc[j1]);
                }
                ST.get_placed_variants();
                ST.new_get_parts(act, -1, 0, false);
                k_nr = res.best;
                k_part = ST.get_king_part(k_nr);
                k_nr = res.best;
                k_var = get_king_var(k_nr);
                dk = ST.L1.get(k_var);
                king.clear();
                for (jc = 0; jc < 4; jc++) {
                    king.add(dk.VP[jc]);
                }
                loc[12] = k_var;

                d_old = ST.L1.get(loc[i0]);
                old.clear();
                for (jc = 0; jc < 5; jc++) {
                    old.add(d_old.VP[jc]);
                }
                stone.clear();

                // check  alle Felder unter den Steinen
                for (int i1 = 0; i1 < 12; i1++) {
                    jv = ST.S[i1].v;
                    d0 = ST.L1.get(jv);
                    for (jc = 0; jc < 5; jc++) {
                        stone.add(d0.VP[jc]);
                    }
                }

                temp.clear();
                for (int k1 = 0; k1 <= ST.n; k1++) {
                    if (!stone.contains(k1)) {
                        temp.add(k1);
                    }
                }
                temp.addAll(old);
                temp.removeAll(king);
                for (int jv0 = 0; jv0 < ST.L1.size(); jv0++) {
                    old.clear();
                    part.clear();
                    first.clear();
                    d0 = ST.L1.get(jv0);
                    is0 = d0.istone;
                    if (is0 == i0 && jv0 != loc[is0]) {
                        d_old1 = ST.L1.get(loc[is0]);
                        for (jc = 0; jc < 5; jc++) {
                            old.add(d_old1.VP[jc]);
                        }
                        first.clear();
                        part.addAll(temp);
                        for (jc = 0; jc < 5; jc++) {
                            int nr = d0.VP[jc];
                            if (part.contains(nr)) {
                                first.add(nr);
                            }
                            if (first.size() == 5) {
                                jv = jv0;
                                Log.d("MyActivity", "stone " + is0 + " " + first + " placable, var " + jv);
                                possible = true;
                                for (j1 = 0; j1 < 13; j1++) {
                                    new_loc[j1] = loc[j1];
                                }
                                new_loc[is0] = jv0;


                                P = new P3Dint();
                                P.x = i0;
                                P.y = jv;
                                P.z = 1;
                                result.add(P);
                                Log.d("MyActivity", "place_any_stone possible " + P.x + " , " + P.y + " , " + P.z + " results " + result.size());
                            }
                        }
                    }
                }
                for (j1 = 0; j1 < result.size(); j1++) {
                    P = result.get(j1);
                    for (int js = 0; js < 13; js++) {
                        new_loc[js] = loc[js];
                    }
                    new_loc[P.x] = P.y;

                    new_set_status_1(new_loc,1,j,i0);
                }
            }
        }
        Log.d("MyActivity", "place_any_stone done, first " +firs + " , last " + (status-1));
        return bord;
    }


    public ArrayList place_any_stone(int j,int [] loc,int i0) {
        Log.d("MyActivity", "place_any_stone startet " + i0 +" prev " + j);
        HashSet part;
        HashSet old;
        HashSet temp;
        HashSet stone;
        HashSet king;
        HashSet first;
        int [] new_loc;
        int jc;
        dat_saving d0,d_old,d_old1;
        new dat_saving();
        ArrayList<Integer> temp_list = new ArrayList<Integer>();
        new dat_saving();
        int jv;
        int j1;
        new_loc  = new int[13];
        new P3Dint();P3Dint P;
        ArrayList<P3Dint> result = new ArrayList<>();
        old = new HashSet();
        temp = new HashSet();
        part = new HashSet();
        stone = new HashSet();

        first = new HashSet();
        king = new HashSet();
        possible = false;
        for(jc = 0; jc < 5; jc++) {
            king.add(ST.get_level_pt_nr(ST.S[25].C[jc]));
        }
        d_old = ST.L1.get(loc[i0]);
        for(jc = 0; jc < 5; jc++) {
            old.add(d_old.VP[jc]);
        }

        for(int i1 = 0; i1 < 12; i1++) {
            jv = ST.S[i1].v;
            d0 = ST.L1.get(jv);
            for(jc = 0; jc < 5; jc++) {
                stone.add(d0.VP[jc]);
            }
        }
        for(int k = 0; k <= ST.n; k++) {
            if (!stone.contains(k)) {
                temp.add(k);
            }
        }
        temp.addAll(old);
        temp.removeAll(king);

        for(int jv0 = 0; jv0 < ST.L1.size(); jv0++) {
            old.clear();
            part.clear();
            first.clear();
            d0 = ST.L1.get(jv0);
            int is0 = d0.istone;

            // another variant of the same stone
            if(is0 == i0  && jv0 != loc[is0]) {

                d_old1 = ST.L1.get(loc[is0]);
                for(jc = 0; jc < 5; jc++) {
                    old.add(d_old1.VP[jc]);
                }
                first.clear();
                part.addAll(temp);

                for(jc=0 ; jc<5; jc++){
                    int nr = d0.VP[jc];
                    if(part.contains(nr)){
                        first.add(nr);
                    }
                    if(first.size() == 5){
                        jv = jv0;
                        for(j1=0; j1 < 13; j1++) {
                            new_loc[j1] = loc[j1];
                        }
                        new_loc[is0] = jv0;
                        P3Dint P0 = new P3Dint();
                        P0.x = i0;
                        P0.y = jv;
                        P0.z = 1;
                        result.add(P0);
                    }
                }
            }
        }

        for(j1 = 0; j1 < result.size(); j1++) {
            P = result.get(j1);
            for(int js = 0; js < 13; js++) {
                new_loc[js] = loc[js];
            }
            new_loc[i0]= P.y;

            temp_list.add(status);
            new_set_status_1(new_loc,1,j,i0);
        }
        return temp_list;
    }

    boolean swap = false;

    public ArrayList place_any_stone_3(int jca, int[] f, int S, int dir, int old_k_nr, int typ) {
// creates a status item for every other variant of stone 'S' whose points are free,
// not on the king and not on the king's extension in direction dir; jca is the actual step before placing
// returns the numbers of the created status items
        String st1 = "";
        Log.d("MyActivity", "place_any_stone_3 startet stone " + S + " dir " + dir + " actual  " + jca + " jvk "  + f[12] + " side " + sideboard.size() + " used_vars " + used_vars);
        int[] act = new int[13];
        P3Dint P3 = new P3Dint();
        P2D P1 = new P2D();

        ArrayList<P3Dint> Var_list = new ArrayList<>();
        ArrayList<Integer> temp_list = new ArrayList<>(); // return value
        dat_saving d0 = new dat_saving();
        dat_saving d1 = new dat_saving();
        dat_saving dk = new dat_saving();

        int jv; //old_var
        int jvk; //old_king   var_nr
        int knr;
        int jc;


        HashSet<Integer> old = new HashSet<>();
        HashSet<Integer> temp = new HashSet<>();
        HashSet<Integer> part = new HashSet<>(); // possible
        new P2D();
        HashSet<Integer> stone = new HashSet<>();
        HashSet<Integer> fi = new HashSet<>();
        HashSet<Integer> king = new HashSet<>();
        possible = false;
        HashSet<Integer> ext = new HashSet<>();
        new HashSet<>();
        new HashSet<>();
        HashSet<Integer> check = new HashSet<>();


        jvk = f[12];
        dk = ST.L1.get(jvk);
        knr = dk.VP[0];

        for (jc = 0; jc < 5; jc++) {
            king.add(ST.get_level_pt_nr(ST.S[25].C[jc]));
        }

        // points of the old variant of S
        d1 = ST.L1.get(f[S]);
        for (jc = 0; jc < 5; jc++) {
            old.add(d1.VP[jc]);
        }


        // exclude points on stones
        for (int i1 = 0; i1 < 12; i1++) {
            jv = ST.S[i1].v;
            d0 = ST.L1.get(jv);
            for (jc = 0; jc < 5; jc++) {
                stone.add(d0.VP[jc]);
            }
        }

        temp.removeAll(old);

        HashSet<Integer> ext_x = get_king_ext(jca, knr, 0, ST.get_king_set(jvk)); // king extension in x
        HashSet<Integer> ext_y = get_king_ext(jca, knr, 1, ST.get_king_set(jvk)); // king extension in y
        check.clear();
        ext.clear();
        if (dir == 0) {ext.addAll(ext_x);} else {ext.addAll(ext_y);}
        check.addAll(ext);

// exclude all points from stones
        for (jc=0; jc<=ST.n; jc++) {
            if (!stone.contains(jc)) {temp.add(jc);}
        }

        temp.removeAll(king); // exclude king
        //we need old also
        temp.addAll(old);

        temp.removeAll(ext);

        if (S==7) {
            Log.d("MyActivity", "dir " + dir + "  temp " + temp + " king " + king +  " old " +  old  +  " ext " + ext  + " reached " + reached);
        }


        for (int jv0 = 0; jv0 < ST.L1.size(); jv0++) {

            old.clear(); part.clear(); fi.clear();
            d0 = ST.L1.get(jv0); // variant
            int is0 = d0.istone; // stone
            if (is0 == S && jv0 != f[S]) {

                fi.clear();
                part.addAll(temp);

                // get points of V0
                for (jc = 0; jc < 5; jc++) {
                    int nr = d0.VP[jc];
                    if (part.contains(nr)) {fi.add(nr);}
                    if (fi.size() == 5) {

                        jv = jv0;
                        possible = true;

                        // update locations
                        for (int j1 = 0; j1 <13; j1++) {act[j1] = f[j1];}
                        act[is0] = jv0;
                        // build P
                        P3Dint P = new P3Dint();
                        P.x = S;
                        P.y = jv;
                        if (S==7) {
                            Log.d("MyActivity", "CCC " + actual + " k_nr " + knr + " S " + is0 + " " + fi + " var " + jv + " part " + part + " ext " + ext + " dir " + dir);
                        }
                        if (((typ == 0) & (sideboard.size() >= 2)) | (side_filled)) {
                            if (S == 7) {Log.d("MyActivity", "act " + jca + " k_nr " + knr + " S " + is0 + " " + fi + " placable, var " + jv + " prev " + P1.x + " i0 " + P.x + " jv " + P.y + " index " + Var_list.size() );}
                            if (!used_vars.contains(jv)) {
                                Var_list.add(P);
                                if (S==7) {Log.d("MyActivity"," S " + S + " jv " + jv + " knr " + knr + " part " + temp + " king " + king + " placed " + fi);}
                            }
                            used_vars.add(jv);
                        }

                        if ((typ == 0) & (sideboard.size() == 1) ) {
                            Var_list.add(P);
                        }
                    }
                }
            }
        }


        for (int j1 = 0; j1 < Var_list.size(); j1++) {
            P3 = Var_list.get(j1);
            S = P3.x;
            for (int js = 0; js < 13; js++) {act[js] = f[js];}
            act[S] = P3.y;
            if (S==7) {
                Log.d("MyActivity", "P_x " + "   " + S + " P_y " + P3.y + " status " + status);
            }
            temp_list.add(status);
            st1 += "" + status + ",";
            if (!failed) {new_set_status_1(act, 1, jca, S);}
            if (reached ) {reached_list.add(status - 1);}

        }

        Log.d("MyActivity", "place_any_stone done, king at " + knr + " stone " + S +  " temp_list.size : " + temp_list.size() +  " : " + st1);
        return temp_list;

    }

    public ArrayList swap_coll_stone_possible(int t, int actual, int best) {
        // test if a side_swap is possible
        ArrayList<P2D> swap_list = new ArrayList<>();
        Log.d("MyActivity", "STEP t = " + t + " status " + actual + " SWAP_coll_stone_possible startet , best " + best);
        P3Dint P3 = new P3Dint();
        P2D temp;
        int[] old = new_get_status(actual);
        int typ = 0;
        int is0 = -1;
        int is1 = -1;
        new Point();
        int[] new_loc = new int[13];
        dat_saving d0 = new dat_saving();
        dat_saving d1 = new dat_saving();
        HashSet<Integer> temp_0 = new HashSet<>();
        HashSet<Integer> part = new HashSet<>();
        HashSet<Integer> old_0 = new HashSet<>();
        HashSet<Integer> old_1 = new HashSet<>();
        HashSet<Integer> first = new HashSet<>();
        HashSet<Integer> second = new HashSet<>();
        HashSet<Integer> king = new HashSet<>();
        int k_nr, k_var, jc, jv0, js, i01, i02;

    // initialize
        k_nr = best;
        k_var = get_king_var(k_nr);
        old[12] = k_var;
        ST.back();

        for (js = 0; js < 13; js++) {int jv = old[js]; ST.place_variant(jv);}
        ST.get_placed_variants();

        for (jc = 0; jc < 5; jc++) {king.add(ST.get_level_pt_nr(ST.S[25].C[jc]));}
        // get collision stones
        P3 = get_coll_stones(actual, typ);
        i01 = P3.y;
        i02 = P3.x;
        ST.new_get_parts(0, -1, 0, false);

        temp_0.clear();
        for (jc = 0; jc <= ST.n; jc++) {
            if (!ST.CL[jc].stone) {
                temp_0.add(jc);
            }
        }
        // loop over all variants
        for (jv0 = 0; jv0 < ST.L1.size(); jv0++) {
            d0 = ST.L1.get(jv0);
            is0 = d0.istone;
            first.clear();
            // stone must be not a border-stone  < 12
            if ((is0 < 12) & (is0 != is1) &  (((is0 == i01) | (is0 == i02)))) {
                old_0.clear();
                int jv_old = old[is0];
                dat_saving d_old = ST.L1.get(jv_old);
                for (jc = 0; jc < 5; jc++) {old_0.add(d_old.VP[jc]);}
                part.clear();
                part.addAll(temp_0);
                part.addAll(old_0);
                part.removeAll(king);
                for (jc = 0; jc < 5; jc++) {
                    int nr = d0.VP[jc];
                    if (part.contains(nr)) {
                        first.add(nr);
                    }
                }
                if (first.size() == 5 ) {
                    if (jv0 != old[is0]) {
                        for (int jv1 = 0; jv1 < ST.L1.size(); jv1++) {

                            d1 = ST.L1.get(jv1);
                            is1 = d1.istone;
                            old_1.clear();
                            if (is1 < 12) {
                                if (((is1 == i01) | (is1 == i02)) & (is0 != is1)){
                                    if (jv1 != old[is1]) {
                                        dat_saving d_old1 = ST.L1.get(old[is1]);
                                        part.clear();
                                        part.addAll(temp_0);
                                        part.addAll(old_0);
                                        part.removeAll(first);
                                        for (jc = 0; jc < 5; jc++) {
                                            old_1.add(d_old1.VP[jc]);
                                        }
                                        part.addAll(old_1);

                                        part.removeAll(king);
                                        second.clear();
                                        for (jc = 0; jc < 5; jc++) {
                                            int nr = d1.VP[jc];
                                            if (part.contains(nr)) {
                                                second.add(nr);
                                            }
                                        }
                                        if (second.size() == 5 ) {
                                            Log.d("MyActivity", actual + " : "  + swap_list.size() + " COLLS " + i01 + "/" + i02 +" SWAP " + is0 + " , " + is1);
                                            //save sols old + new ones
                                            for (js = 0; js < 13; js++) {new_loc[js] = old[js];}
                                            new_loc[is0] = jv0;
                                            new_loc[is1] = jv1;
                                            temp = new P2D();
                                            temp.x = is0;
                                            temp.y = is1;
                                            swap_list.add(temp);
                                        } // second fitting
                                    }
                                }
                            }
                        } // loop jv1
                    } // jv_old
                } //first fitting
            }
        } // loop is0/jv0
        if (swap_list.size() > 0) {
            Log.d("MyActivity", "SWAP POSSIBLE, count " + swap_list.size());
        } else {Log.d("MyActivity", "SWAP NOT POSSIBLE ");}

        return swap_list;

    }


    public void swap_coll_stone(int t,  int actual, int best, int loop ) {

        Log.d("MyActivity", "STEP " + t + " status " + actual + " SWAP_coll_stone startet, best " + best + " loop " + loop);

        new Result(null, null, actual);
        ArrayList<Integer> temp_list = new ArrayList<>();
        P3Dint P3 = new P3Dint();
        int[] old = new_get_status(actual);
        int i01 = -1;
        int i02 = -1;
        int is0 = -1;
        int is1 = -1;
        dat_saving d0 = new dat_saving();
        dat_saving d1 = new dat_saving();
        HashSet<Integer> temp_0 = new HashSet<>();
        HashSet<Integer> part = new HashSet<>();
        HashSet<Integer> old_0 = new HashSet<>();
        HashSet<Integer> old_1 = new HashSet<>();
        HashSet<Integer> first = new HashSet<>();
        HashSet<Integer> second = new HashSet<>();
        int k_nr, k_var, jc, jv0, js;
        int firs = status;
        new Point();
        int[] new_loc = new int[13];

        Result res = get_king_chain(actual);
        k_nr = res.best;

        if (t == 4 & tasknr == 9079) {
            k_nr = 34;
        }

        k_var = get_king_var(k_nr);
        old[12] = k_var;

        Log.d("MyActivity", "T " + t + " SWAP res.best " + res.best + " k_var " + k_var);

        // initialize
        ST.back();

        for (js = 0; js < 13; js++) {int jv = old[js]; ST.place_variant(jv);}
        ST.get_placed_variants();


        // prepare king-sets
        HashSet king = ST.get_king_set(k_var);
        king.addAll(get_king_ext(actual, k_nr, 0, king));


        HashSet coll = get_king_coll_1(k_nr, k_var, "x");
        String st = "" + coll;
        if (coll.size() == 2 | coll.contains(-1)) {
            coll = get_king_coll_1(k_nr, k_var, "y");
            st += " , " + coll;
        }
        for (js = 0; js < 12; js++) {if (coll.contains(js)) {i01 = js;  break;}}

        Log.d("MyActivity", "SWAP  coll " + st + " i01 " + i01 + " i02 " + i02 + " king " + king );


        ST.new_get_parts(0, -1, 0, false);

        temp_0.clear();
        for (jc = 0; jc <= ST.n; jc++) {
            if (!ST.CL[jc].stone) {
                temp_0.add(jc);
            }
        }

        Log.d("MyActivity", "SWAP temp_0 " + temp_0 + " king " + king + " ix " + P3.x + " iy " + P3.y + " choosed i01,i02 " + i01 + " , " + i02 + " k_nr " + k_nr);

        // loop over all variants
        boolean success = false;

        for (jv0 = 0; jv0 < ST.L1.size(); jv0++) {

            d0 = ST.L1.get(jv0);
            is0 = d0.istone;

            first.clear();
            // stone must be not a border-stone  < 12
            if (is0 < 12) {
                if ((is0 != i02 ) & (is0 != i01 ))  {
                    old_0.clear();
                    int jv_old = old[is0];
                    dat_saving d_old = ST.L1.get(jv_old);
                    for (jc = 0; jc < 5; jc++) {old_0.add(d_old.VP[jc]);}

                    part.clear();
                    part.addAll(temp_0);
                    part.addAll(old_0);
                    part.removeAll(king);
                    for (jc = 0; jc < 5; jc++) {
                        int nr = d0.VP[jc];
                        if (part.contains(nr)) {
                            first.add(nr);
                        }
                    }

                    if (first.size() == 5) {
                        if (jv0 != old[is0]) {
                            Log.d("MyActivity", " is " + is0 + " fi " + first);
                            for (int jv1 = 0; jv1 < ST.L1.size(); jv1++) {
                                d1 = ST.L1.get(jv1);
                                is1 = d1.istone;
                                old_1.clear();
                                if (is1 < 12) {
                                    if (is1 == i01 | is1 == i02) {
                                        if ((jv1 != old[is1])) {
                                            dat_saving d_old1 = ST.L1.get(old[is1]);
                                            part.clear();
                                            part.addAll(temp_0);
                                            part.addAll(old_0);
                                            part.removeAll(first);
                                            for (jc = 0; jc < 5; jc++) {
                                                old_1.add(d_old1.VP[jc]);
                                            }
                                            part.addAll(old_1);
                                            part.removeAll(king);
                                            second.clear();
                                            for (jc = 0; jc < 5; jc++) {
                                                int nr = d1.VP[jc];
                                                    if (part.contains(nr)) {
                                                        second.add(nr);
                                                    }
                                            }
                                            Log.d("MyActivity", "SWAP is0 " + is0 + " part " + part + " fi " + first + " colls " + i01 + " , " + i02 + " se " + second + " vars " + jv0 + "," + jv1);
                                            if (second.size() == 5) {
                                                Log.d("MyActivity", "SWAP is0 " + is0 + " , " + first + " i_coll " + i01 + "," + i02  + " , " + second + " vars " + jv0 + "," + jv1 );
                                                //save sols old + new ones
                                                for (js = 0; js < 13; js++) {
                                                    new_loc[js] = old[js];
                                                }
                                                new_loc[is0] = jv0;
                                                new_loc[is1] = jv1;
                                                new_set_status_1(new_loc, 1, actual, is1);
                                                success = true;
                                                swap = false;
                                                swapped = true;
                                            } // second fitting
                                        }
                                    }
                                }
                            } // loop jv1
                        } // jv_old
                    } //first fitting
                }// collision
            }
        } // loop is0/jv0
        temp_list.clear();
        for (int j1 = firs; j1 < status; j1++) {
                temp_list.add(j1);
        }
        Log.d("MyActivity", " SWAP_coll_stone , first " + firs + " last " + (status -1) + " success " + success + " count " + temp_list.size());

        if (success) {
            Log.d("MyActivity", "status " + actual + " SWAP_coll_stone_1 success , first " + firs + " last " + (status -1) + " , stats : " + temp_list.size());
        } else {
            Log.d("MyActivity", "status " + actual + " SWAP_coll_stone_1 loop " + loop + " DONE : NO SUCCESS ");}

        best_list.clear();
        best_list.addAll(temp_list);
        index = 0;
        invalidate();

        play_sound("rotate");
        Log.d("MyActivity", "status " + actual + " SWAP_coll_stone DONE ");

    } // swap

    public void get_basic_side_placings()
    {
        boolean[][] done = new  boolean[7][12];
        P2D pxy;
        new Point();
        for (int i1 =0;i1<7;i1++) {for (int i2 =0;i2<12;i2++) {done[i1][i2] = false;}}
        new ArrayList<>();
        dat_saving d0 = new dat_saving();
        dat_saving d1 = new dat_saving();
        int is0, is1;

        for (int j1 =0;j1<both.size();j1++) {
            pxy = both.get(j1);
            d0 = ST.L1.get(pxy.x);
            d1 = ST.L1.get(pxy.y);
            is0 = d0.istone;
            is1 = d1.istone;
            if (is0 < 7 ) {
            if ((utils.side[is0][is1] == 1) & !done[is0][is1]) {

                done[is0][is1] = true;
                ST.back();
                for (int js = 0; js < 13; js++) {
                    location[js] = old[js];
                }
                location[d0.istone] = pxy.x;
                location[d1.istone] = pxy.y;
                //  check if enough openings are available
                for (int js = 0; js < 13; js++) {
                    int jv = location[js];
                    ST.place_variant(jv);
                }
                P3Dint P3 = ST.new_get_parts(status, -1, 1, false);

                if (P3.y >= 10) {
                    new_set_status_1(location, 1, 0, -1);
                    best_list.add(status - 1);
                }
            }
        }}
        Log.d("MyActivity", " get_basic_side_placings done stats created " + (status -1) + " / " + best_list.size());
        index = 0;
    }

    public void get_all_pair_vars(int actual) {
        Log.d("MyActivity", " get_all_pair_vars startet");
        dat_saving d0 = new dat_saving();
        dat_saving d1 = new dat_saving();
        best_list.clear();
        first = status;
        sideboard.clear();
        P2D pxy;
        int v1, v2;
        int j0 = -1; // lowest sideboard stone
        int j1 = -1; // highest sideboard stone
        int is1, is2;
        int[] act = new_get_status(actual);
        for (int js = 1; js < 12; js++) {if (ST.S[js].O.x < -1) {sideboard.add(js);}}
            for (int i0 = 1; i0 < 12; i0++) {
                if (sideboard.contains(i0)) {
                    j0 = i0;
                    break;
                }
            }
        for (int i0 = 11; i0 > 0; i0--) {
            if (sideboard.contains(i0)) {
                j1 = i0;
                break;
            }
        }

        for (int j2 =0;j2< both.size();j2++) {
            pxy = both.get(j2);
            v1 = pxy.x;
            d0 = ST.L1.get(v1);
            v2 = pxy.y;
            d1 = ST.L1.get(v2);
            is1 = d0.istone;
            is2 = d1.istone;
            if ( (is2 == j1) & (is1 == j0)) {
                act[j0] = v1;
                act[j1] = v2;

                new_set_status_1(act, 1, 0, -1);
                best_list.add(status - 1);

            }
            }

        best_list.clear();
        for (int j8 = first; j8 < status; j8++) {
            best_list.add(j8);
        }
        index = 0;

        Log.d("MyActivity", " get_all_pair_vars " + sideboard + " , " + j0 + "," + j1 + " vars created , count " + best_list.size());

    }

    Bitmap screenshot;

    boolean create_all = true;
    boolean found = false;
    ArrayList <Integer> L0;

    public ArrayList get_sideboard_variants (int i1, int[] loc) {
        HashSet<Integer> temp = new HashSet<Integer>();
        ArrayList<Integer> best = new ArrayList<Integer>();
        dat_saving d1 = new dat_saving();
        dat_saving d2 = new dat_saving();
        int typ = 0;
        if (i1 > 6) { typ = 1; }
        if (i1 > 6) {
            for (int is = 0; is < 7; is++) { if (utils.side[is][i1] == 1) { temp.add(is); } }
        }
        if (i1 < 7) {
            for (int js = 0; js < 12; js++) { if (utils.side[i1][js] == 1) { temp.add(js); } }
        }
        Log.d("MyActivity", "get_sideboard_stones prepared , second stones possible " + temp + " typ " + typ);
        // indices into "both" that are tried as sideboard pairs
        int[] arr = {2, 3, 4, 5, 6, 10, 13, 14, 15, 18, 19, 25, 26, 27, 28, 29, 31, 32, 33, 34, 35, 40, 41, 42, 50, 54,
                65, 66, 68, 78, 80, 86, 88, 89, 90, 91, 93, 96, 97, 98, 99, 100, 104, 105, 125, 129, 130, 140, 148, 149,
                150, 151, 154, 155};
        int j1, j0, v1, v2;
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

        ST.back();
        sideboard.clear();
        sideboard.add(i1);
        sideboard.add(i2);
        for (int js=0; js<13; js++){  location[js] = old[js]; }
        location[d1.istone] = v1;
        location[d2.istone] = v2;
        for (int js=0; js<13; js++){ int jv = location[js]; ST.place_variant(jv);}
        new_set_status_1 (location,  1, 0 , -1);
        int status_nr = status - 1;
        update_colors(); invalidate();
        Log.d("MyActivity", "DONE " + "sideboard : " + sideboard);
        return status_nr;
    }

    public ArrayList on_dialog_stone_place_1(int i0) {
        ArrayList <Integer> temp_list = new ArrayList<Integer>();
        location = new_get_status (actual);
        temp_list = place_any_stone(actual, location, i0);
        if ( t > 6 & temp_list.size() == 0) {
            location = new_get_status (actual);
            temp_list = place_any_stone(actual, location, i0);
        }
        return temp_list;
    }

    public void on_dialog_stone_place(int i0) {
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

            LS.add(new solution_new(solu));

            if (LS.size() % 100 == 0) { Log.d("MyActivity", "Solution " + LS.size()); }
            found=false;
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
        if (typ ==1) { w0 = 1300; h0 = 900; }
        if (typ ==2) { w0 = 1300; h0 = 900; }
        image_2D = Bitmap.createBitmap(w0, h0, Bitmap.Config.ARGB_8888);
        image_2D.eraseColor( Color.WHITE);
        Canvas c1 = new Canvas(image_2D);
        if (typ < 3) {ST.draw_2D(w0, h0, typ, tasknr, c1);}
        return image_2D;
    }

    public void saveBitmap(Bitmap bitmap, int typ) {
        Log.d("MyActivity", " SAVE BITMAP STARTET ");
        String filename = "/t " + tasknr + "_" + actual + ".png";
        if (typ == 4) { filename ="/stats_test.png"; }
        File imagePath = new File(Environment.getExternalStorageDirectory() + filename);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush(); fos.close();
            Log.d("MyActivity", " BITMAP SAVED " + filename);
        } catch (FileNotFoundException e) { Log.d("GREC", e.getMessage(), e);
        } catch (IOException e) { Log.d("GREC", e.getMessage(), e);
        } finally { if (fos != null) try { fos.close(); } catch (IOException e) {} }
    }

    public void save_2D_image(int typ) {
        pic++; if (typ ==0) {pic = tasknr; }
        // the picture's own typ goes on to saveBitmap, so only a typ of 4 writes the stats file.
        if (typ ==0) {saveBitmap(Bitmap.createScaledBitmap(get_2D_image(typ), 225, 225, true), typ); }
        if (typ ==1) {saveBitmap(Bitmap.createScaledBitmap(get_2D_image(typ), 325, 225, true), typ); }
    }

    public void save_task_picture(int typ) {
        Log.d("MyActivity", "  save_task_picture startet ");
        screenshot= Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        draw(c);
        saveBitmap(screenshot, 0);
        pic++;
    }

    public void start_search_task () {
        timing = new Timer();
        timer_run  = true;
        init_search ();
        timing.schedule(timing_task, 10, 10);
    }

    public void init_search () {
        timing_task =     new TimerTask() {  public void run() {
            main_search_8();

            timing.cancel();
            handler.post(new Runnable() {public void run() {
                postInvalidate();
            }});
        }};
    }

    public void show_first_search_result() {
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

    private class AsyncTaskExample {

        protected void doInBackground(String action) { new HashSet<Integer>();

            if (action == "fill_side") {
                best_list = fill_side (old);
                t=3; }

            if (action == "main"){
                if (best_list.size()<1000) {  t++;
                    main_search_8(); }

                if (best_list.size()>=1000) { sort_results(0); }

                Log.d("MyActivity", "T " + t + "     best_list : "  + best_list.size());
            }


            if (action == "total") {
            while (finished == false){
                t++;
                main_search_8();
                if (reached_list.size() > 0) { best_list.clear();
                    best_list.addAll(reached_list); reached_list.clear(); }
            }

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
                while ((receiveString = bufferedReader.readLine()) != null) { stringBuilder.append("\n").append(receiveString);  }
                inputStream.close(); ret = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) { Log.e("login activity", "File not found: " + e.toString());
        } catch (IOException e) { Log.e("login activity", "Can not read file: " + e.toString());
        }
        return ret;
    }
}
