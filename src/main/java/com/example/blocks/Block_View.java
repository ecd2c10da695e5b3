package com.example.blocks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

/**
 * Game view that loads its bitmaps, derives its layout from screen size and density, and builds
 * the game objects, lists and dialogs in its constructor.
 */
public class Block_View extends View implements SolutionListener, Serializable {

    Bitmap[] bitmaps = new Bitmap[13];
    Bitmap[] level_images = new Bitmap[13];
    int w0 = 1800, h0 = 600;
    dat_saving d = new dat_saving();
    int width = 100, height = 100, VIEW_HEIGHT=0,VIEW_WIDTH=0;
    boolean play = false, search_stone = false;
    boolean[][] pairs = new boolean[12][12];
    boolean[] activ = new boolean[29];
    boolean choosed = false, change = false, bad = false, ch_clicked = false,
            timer_run = false, back = false, analyse = false, starting = false, replay = false;
    boolean search_until, show_statistic, show_2D_image, action_moved;
    boolean[] used = new boolean[12], in_front = new boolean[12];
    String st = "", help = "", stones_text = "", message = "", filename = "";
    String st_time = "", st_change = "", st_solved = "", st_path = "", st_temp = "";
    int part = 0, pic = 0, istone = -1;
    int[][] placed_in_front = new int[12][20];
    int min = 0, sec = 0, spot_loop = 0;
    int t = 0, t0 = 0, j = 0, jv = 0, beside_stone = -1,
            tasknr = 2739, tempnr = 0, task_index = 0,gd_index=0, test_nr = 0,
            task_time = 0, click = 0, loop = 0, start_loop = 0,
            actual = 0, swap_status = 0, backstep = 0, gd_ind = 0, index = 0, jv_max = 0,
            status = -1, previ = -1, la = 0, last = 0, side_index = 0,
            w_d = 0, h_d = 0, w_b = 0, w_b_k = 0, h_b = 0, za = 0, zb = 0, m_count = 0, fin = 0,
            count = 0, max = 0, side_last = 0, hardness = 0, task_t = 7, click_show = 0, MAX_CLICK_DURATION = 200;
    int[] solu = new int[29], sol = new int[29];
    int side_stat = 0;

    String st_hard = "";
    int[] s_ind = new int[20];
    int check_typ = -1, ss_index = 0;
    URL ImageUrl = null;
    InputStream is = null;
    Bitmap bmImg = null;
    ImageView imageView = null;
    int first =   0 , statusnr  = 0;
    String st_last = "";

    public String[] how_to_de = new String[]{"                                  Befreie den König!                                                           Der König ist oben rechts eingesperrt und der Ausgang ist unten links. Dort ist auch Platz für zwei Steine. Wähle noch den zweiten Stein und danach klickst Du solange auf den Pfeil , bis er richtig liegt. Klicke bitte auf das Bild und Du kommst zur nächsten Seite.",
            "Am Besten sind die Steine, die neben dem König liegen. Lege sie so wie auf dieser Seite gezeigt. Zum Ausprobieren klickst Du außerhalb des Dialogs und kommst mit Klick auf den bunten Button wieder zurück. Später kannst Du die Aufgabe neu starten, wenn Du rechts über der Befehlsleiste klickst",
            "Schau Dir den Weg zum Ausgang in Ruhe an: das Kreuz kannst Du liegenlassen und fast alle Steine darunter musst Du legen. Die Steine sind im Schiebefeld von 0 bis 11 numeriert und als Nächstes kommt Stein 7. Lege ihn so hin, dass einer der nächsten Steine gut passt. Zuerst stellst Du den König so hin, dass der nächste Stein gut liegen kann. Dann nimm bitte nach Stein 7 den Stein 3. Der passt ohne ein Loch zu erzeugen an Stein 7 dran.",
            "Hier siehst Du, wie die beiden ersten Steine ohne Loch aneinanderliegen. Das ist wichtig. Mehr als vier Löcher sind schlecht und Du musst dann Steine tauschen und brauchst einen Zug mehr. Kann der Stein 1 liegenbleiben oder nicht?",
            "Wenn der Stein 1 liegenbleibt, siehst Du, dass es geht. Lege den nächsten Stein so hinter den König, dass auch der letzte Stein noch passt. Gehe bitte noch nicht zum Ausgang, damit Du hier noch mehr ausprobieren kannst.",
            "Hier siehst Du  die Button mit den besonderen Eigenschaften. Am Ende des Schiebefelds mit den Steinen ist ein gelber Pfeil nach links, damit kannst Du also zurückgehen. Der rote, offene Würfel und der Button aus den bunten Ringen haben für jeden Schwierigkeitsgrad andere Aufgaben. Jetzt wird dir beim Klick auf den offenen Würfel eine Hilfe angezeigt ( nur bei den nächsten Aufgaben ). Der bunte Button bleibt auch aktiv.",
            "In dieser Aufgabe liegen ja zwei Steine neben dem König, die zusammen ins Ablagefeld passen. Das wird aber nicht immer so sein. Du kannst das hier testen. Lege den Stein 2 so hin wie im Bild und überlege, ob dann die Steine am König auch noch ins Ablagefeld passen.",
            "Es gibt auch eine Darstellung der Steine im Raster, da kannst Du manchmal besser erkennen, ob Platz für einen Stein da ist. Dazu wischst Du mit dem Finger auf der linken Seite. Das geht aber erst ab der nächsten Aufgabe. Die rechte Seite ist erst später aktiv. "};

    public String[] how_to_en = new String[]{"\t                                  Free the king!                                                           The king is locked up at the top right and the exit is at the bottom left. There is also room for two stones. Choose the second stone and then click on the arrow until it is in the right place. Please click on the picture and you will get to the next page.",
            "The best stones are the ones next to the king. Place them as shown on this page. To try it out, click outside the dialogue and come back by clicking on the coloured button. Later you can restart the task by clicking on the right above the command bar.",
            "Take a look at the way to the exit: You can leave the cross and you have to place almost all the stones below it. The stones are numbered from 0 to 11 in the sliding field and the next stone is stone 7. Place it so that one of the next stones fits well. First, place the king in such a way that the next stone can lie well. Then please take stone 3 after stone 7. It fits to stone 7 without creating a hole.",
            "Here you can see how the first two stones fit together without a hole. That is important. More than four holes are bad and you have to exchange stones and need one more move. Can stone 1 stay in place or not?",
            "If stone 1 can stay in place, you see that it can. Place the next piece behind the king so that the last piece still fits. Please don't go to the exit yet, so that you can try out more here",
            "Here you see the buttons with the special properties. At the end of the sliding field with the stones is a yellow arrow pointing to the left, so you can go back with it. The red open cube and the button with the coloured rings have different tasks for each level of difficulty. Now, when you click on the open cube, help is displayed (only for the next tasks). The coloured button also remains active.",
            "In this task, there are two pieces next to the king that fit together in the storage field. But this will not always be the case. You can test this here. Place the stone 2 as shown in the picture and see if the stones next to the king still fit into the tray.",
            "There is also a representation of the stones in the grid, where you can sometimes see better whether there is room for a stone. To do this, swipe your finger on the left side. But this only works from the next task onwards. The right side is only active later. "};


    /**
     * Page images for the how-to dialog, in step with how_to_de and how_to_en: all three hold
     * eight entries and share one index per page, so adding a page means extending all three.
     */
    public Integer[] how_to_img = {R.drawable.how_to_0, R.drawable.how_to_1, R.drawable.stone_2, R.drawable.how_to_3, R.drawable.how_to_4,
            R.drawable.how_to_5, R.drawable.how_to_6, R.drawable.how_to_7};

    Context context;
    Activity activity;
    Bitmap c_play, c_level, c_inside, c_info, c_field, c_action, cu_x, cu_y, cu_z, c_on, c_off, t_cube;
    Bitmap how_to_play;

    Bitmap stone_0, stone_1, stone_2, stone_3, stone_4, stone_5;
    Bitmap stone_6, stone_7, stone_8, stone_9, stone_10, stone_11, king;
    Bitmap info_1, info_2, info_3, info_4, info_5, info_6;
    Bitmap groups, rot_all, next;
    float de;

    double dxx, dxy, dyx, dyy, dzx, dzy;

    Dialog stone_dialog,server_dialog;
    Paint blue, red, bord, shad;
    Rect R_10, R_11, R_12, R_13, Z0, ZT, Z1, Z2, Z3, Z4, Z5, Z6, Z7, Z8, Z9;
    Typeface tf;
    Paint mess;
    myUtils utils;

    ArrayList<solution_new> LS;

    Handler handler;
    public Ground G;
    public Stones ST;
    public Level L;
    public Cube C0;
    P2D M;

    ArrayList<Integer> best_list, temp_list, second_list, reached_list, tasks, task_list,
            show_list, move;
    ArrayList<String> stats_list;

    HashSet sol_set,sec_set, placed, active, used_vars;
    ArrayList<P2D> side;
    int[] old, location;
    int[] start_loc = null;

    HashSet sideboard;
    int[] path;

    game_data D;
    ArrayList<game_data> GD;
    ArrayList<game_data> GD1;
    ArrayList<K_STEP> KS;
    ArrayList<S_STEP> SS;
    Dialog how_to_dialog, options_dialog;
    K_STEP KS_0;
    Tasks_data TD;
    HashSet vars;



    /**
     * Order matters here: density is read before the size branches, the bitmaps array is filled
     * before Ground, Stones, Level and Cube receive it, and w_d is set before init_stone_dialog
     * uses it.
     */
    public Block_View(Context context) {
        super(context);
        this.context = context;
        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        activity = (Activity) getContext();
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
        // Slots 0 to 12 fill the whole 13-entry array that is handed to G, ST, L and C0 below, so
        // it has to be complete before those are built.
        bitmaps[0] = c_play;
        bitmaps[1] = c_level;
        bitmaps[2] = c_inside;
        bitmaps[3] = c_info;
        bitmaps[4] = c_field;
        bitmaps[5] = c_action;
        bitmaps[6] = cu_x;
        bitmaps[7] = cu_y;
        bitmaps[8] = cu_z;
        // c_on and cu_x decode the same drawable, and slots 11 and 12 share one t_cube instance.
        bitmaps[9] = c_on;
        bitmaps[10] = c_off;
        bitmaps[11] = t_cube;
        bitmaps[12] = t_cube;

        // Every level image starts as the same c_play instance, not as separate copies.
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

        groups = BitmapFactory.decodeResource(getResources(), R.drawable.king);
        rot_all = BitmapFactory.decodeResource(getResources(), R.drawable.rot_all);
        next = BitmapFactory.decodeResource(getResources(), R.drawable.next);


        de = getResources().getDisplayMetrics().density;

        // design size and view size chosen by screen density
        if (de>3) {
            w0 = 2400;
            h0= 666;
            VIEW_WIDTH = 2560;
            VIEW_HEIGHT = 1440;
        }
        if (de ==3) {
            w0 = 1800;
            h0= 500;
            VIEW_WIDTH = 1920;
            VIEW_HEIGHT = 1080;
        }

        if (de == 2){
            w0 = 1200;
            h0 = 355;
            VIEW_WIDTH = 1280;
            VIEW_HEIGHT = 768;
        }

        if (de == 1.5) {
            w0 = 900;
            h0 =250;
            VIEW_WIDTH = 960;
            VIEW_HEIGHT = 540;
        }
            if (de < 1.5) {
                w0 = 930;
                h0 = 255;
                VIEW_WIDTH = 1024;
                VIEW_HEIGHT = 552;
            }

        // Per-axis screen offsets in pixels, scaled by density; at de = 2, one x step moves by
        // (58, 22), one y step by (48, -26) and one z step by (0, -66).
        dxx = 29.f * de;
        dxy = 11.f * de;
        dyx = 24.f * de;
        dyy = -13.f * de;
        // dzx is zero, so a z step only moves straight up the screen.
        dzx = 0 * de;
        dzy = -33.f * de;


        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        width = metrics.widthPixels;
        height = metrics.heightPixels;
       // Layout fractions of the real screen; for 1920 x 1080 at de = 3 this gives w_d 1228, w_b
       // 230, h_b 248, za 118 and zb 9.
       w_d = (int)(width *0.64) ;
       w_b = (int)(width *0.12);
       w_b_k = (int)(width *0.12) ;
       h_b = (int)(height *0.23)  ;
       za = (int)(height *0.11);
       zb =  (int)(de * 3);
        stone_dialog = new Dialog(context);
        // Takes w_d, so it must stay after w_d is computed above.
        init_stone_dialog(w_d);
        server_dialog = new Dialog(context);
        init_server_dialog();
        blue = new Paint();
        blue.setColor(Color.rgb(255, 255, 255));
        blue.setStrokeWidth(1 * de);
        blue.setStyle(Paint.Style.FILL);

        bord = new Paint();
        bord.setColor(Color.DKGRAY);
        bord.setStrokeWidth(1 * de);
        bord.setStyle(Paint.Style.STROKE);

        shad = new Paint();
        shad.setColor(Color.rgb(50, 50, 50));
        shad.setStrokeWidth(1 * de);
        shad.setStyle(Paint.Style.FILL);

        // Fixed pixel value, not scaled by density.
        h_d = 200;
        // A 50 px strip across the width, ending h_d pixels above the bottom edge.
        R_10 = new Rect(2, height - h_d - 50, width - 2, height - h_d);
        // R_11, R_12 and R_13 sit side by side to the right of w_d and end 2 px above the bottom;
        // with 1920 px the edges fall at 1228, 1458, 1688 and 1918, since 0.64 + 3 × 0.12 covers
        // the full width.
        R_11 = new Rect(w_d, height - h_b, w_d + w_b, height - 2);
        R_12 = new Rect(w_d + w_b, height - h_b, w_d + w_b + w_b_k, height - 2);
        R_13 = new Rect(w_d + w_b + w_b_k, height - h_b, w_d + w_b + w_b_k + w_b, height - 2);

        // grid of za-sized cells on the left side, shifted by zb
        Z0 = new Rect(zb, za * 2, za + zb, za * 3);
        // ZT spans two cells, the second and third columns of the first row.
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

        tf = Typeface.create("Helvetica", Typeface.BOLD);
        mess = new Paint();
        utils = new myUtils();

        mess.setTypeface(tf);
        mess.setColor(Color.rgb(0, 112, 192));
        mess.setStyle(Paint.Style.FILL);
        // Text size follows density; at de = 3 it is 72 px.
        mess.setTextSize(24 * de);

        red = new Paint();
        utils = new myUtils();

        red.setTypeface(tf);
        red.setColor(Color.rgb(192, 10, 10));
        red.setStyle(Paint.Style.FILL);
        red.setTextSize(24 * de);


        LS = new ArrayList<solution_new>();
        handler = new Handler();

        // These take w0, h0 and de, so they must be created after the density branches have set
        // them.
        G = new Ground(context, 0, bitmaps, w0, h0,de);
        G.set_drawing_type(7);
        ST = new Stones(context, bitmaps, w0, h0,de);
        L = new Level(context, 0, bitmaps, w0, h0,de);
        C0 = new Cube(context, 0, 0, bitmaps, w0,h0, de);
        M = new P2D();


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
        old = new int[13];
        location = new int[13];
        start_loc = null;
        sideboard = new HashSet();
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
        solved = new ArrayList<P2D>();

        Path = new SP() ;
        // Only slots 0 to 14 receive lists; slots 15 to 24 stay null.
        TL = new ArrayList[25];
        for (int s=0;s<15;s++) {
            TL[s]= new ArrayList<Integer>();
        }


        ind = new int[25] ;
        for (int i=0;i<25;i++) {
            ind[i]=0;
        }


        check_typ = 6;

        // play is set before start_timing_task(0) runs, and search_stone only after it.
        play = true;
        for (int k = 0; k < 12; k++) in_front[k] = false;
        start_timing_task(0);
        search_stone = true;
        update_colors();
        // Only schedules a redraw; drawing happens later.
        invalidate();


init_options_dialog();
      if ((hardness==1) & (task_index==0) ) st = "THE ACTION CLICKING THE EMPTY CUBE CHANGED :                         NOW YOU WILL GET ALL 23 BASIC SIDEBOARD-PLACINGS"  ;
// This language code is compared with the default locale's language just below.
st = "de";
        // language index: 0 for German, 1 for any other language
        if (st.equals(Locale.getDefault().getLanguage())  ) la = 0;
        else la = 1;



        Log.d("MyActivity", " CONSTRUCTOR DONE , tasknr " + tasknr + "  hardness " +  hardness   );

    }

}
