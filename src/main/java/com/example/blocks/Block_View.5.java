package com.example.blocks;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

public class Block_View extends View implements SolutionListener,Serializable  {
    boolean button=false, finished = false, check = false, reached = false, bad;
    boolean search_stone = false, search_king = false, search_placing = false;
    int index,hardness,statusnr,istone,tasknr,task_index,first, test_nr, jv;
    Context context;



    /**
     * Builds the task list for the current hardness and sets tasknr to its entry at task_index.
     * Integer.parseInt throws NumberFormatException on any list entry that is not a plain integer.
     */
    public void new_read_game_status() {
        Log.d("MyActivity", "new read game status startet  ");
        int i;
        HashSet s = new HashSet();
        test_nr++;
        String st_gr= "2739,1001,5801,6801,500,1455,1700,3107,7001,7201,5249,289,3047,15,38,52,289,500,575,931,1122,1213,1287,1306,1409,1455,1623,1700,2043,2559,2633,2863,3107,3194,3378,3457,3677,3757,4957,5153,5157,5174,5246,5249,5391,5523,5626,5729,5801,6186,6568,7528,7543,7723,9865,9950,9962,9976,10051";
        String st_ye = "812,2679,2761,450,6396,6292,6489,6549,8339,8232,9082,1012,2086,698,2184,6867,7904,8419,2265,2381,31,143,15,144,182,260,263,264,265,266,267,268,269,270,271,272,273,274,281,283,550,631,726,818,873,1080,1139,1227,1306,1426,1473,1496,1604,1612,1714,1718,1767,1837,1839,1842,";
        st_ye+="30,1734,2236,2690,3176,3794,4153,257,1893,2378,2743,3104,3583,3871,4376,455,2535,2764,3148,4020,6909,8064,9392,8544,8739,9456,9553,433,434,438,439,442,447,536,588,1669,1670,1697,1705,1718,1736,1737,1738,1788,1840,1893,1949,1950,1884,1927,2043,2058,2092,2151,2170,2177,2181,2186,2187,2215,";
        st_ye+="2224,2228,2231,2232,2061,2233,2234,2261,2266,2534,2537,2538,2527,4825,5608,6005,6861,7951,8383,9316,5623,6195,7349,8086,8749,9716,5384,5831,6525,7679,8206,9166,9911,121,1167,2109,3039,4012,292,1245,2530,865,1523,2954,3740,726,818,550,631,873,1426,1473,1496,2058,2092,2151,2170,2177,2181,2232,";
        st_ye+="2356,2518,2535,2573,2617,2642,129,149,297,631,748,874,1101,1613,2134,2203,2273,2486,2523,2715,2875,730,1037,302,312,1199,1420,138,2268,4553,7037,9409,42,2635,4895,7144,9485,60,2557,5391,7821,9887,106,1310,2514,3717,5249,6256,7504,3,2535,4993,7544,10035,259,2522,5059,30,2547,5074";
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

        // Mode 0 is Context.MODE_PRIVATE. Reads stored progress: task index, task number and the
        // solved-task string.
        SharedPreferences settings = context.getSharedPreferences("test_user_26", 0);
        if (settings == null)
            Log.d("MyActivity", " settings NULL ");
        // getInt and getString return the current field value when the key is absent, so a fresh
        // install keeps what the fields already hold.
        task_index = settings.getInt("st_task_index", task_index);
        hardness = 1;
        task_index = 10;
        tasknr = settings.getInt("st_task", tasknr);
        this.st_solved = settings.getString("tasks", this.st_solved);

        String st_5_8 = "144,1650,3041,4083,6521,8107,9398,290,2102,3200,4222,6871,8197,9553,575,2261,3221,4331,7040,8286,9777,745,2477,3249,5266,7499,8389,9856,869,2675,3290,5419,7535,8471,9922,966,2748,3382,5606,7617,8734,1121,2768,3433,5690,7686,8853,1206,2784,3602,5812,7869,9082,1318,2826,3781,6016,7974,9235,1409,2875,3840,6433,8071,9245";
        String st_side_3 = "159,160,161,187,215,299,300,301,305,309,310,316,317,319,320,321,322,323,405,406,407,408,409,414,415,461,463,464,469,470,471,472,476,477,478,479,540,543,545,546,552,553,601,606,612,613,614,615,624,626,637,643,649,655,660,679,682,698,703,709,712,718,719,745,746,751,752,753,765,767,809,817,829,831,842,875,876,917,918,920,923,968,970,976,980,981,997,1022,1047,1073,1078,1079,1101,1102,1141,1142,1163,1207,1231,1271,1272,1276,1282,1298,1302,1305,1345,1366,1387,1388,1397,1398,1405,1437,1517,1528,1551,1568,1580,1581,1621,1629,1634,1635,1638,1678,1679,1687,1688,1703,1704,1712,1713,1720,1736,1737,1754,1761,1774,1778,1789,1793,1794,1795,1796,1797,1803,1816,1836,1862,1863,1873,1876,1919,1937,1938,1939,2039,2094,2100,2128,2167,2173,2225,2227,2385,2386,2390,2407,2421,2427,2428,2471,2472,2497,2560,2561,2562,2564,2565,2567,2569,2570,2577,2584,2641,2650,2651,2656,2672,2730,2733,2735,2779,2780,2794,2797,2798,2799,2814,2815,2818,2835,2836,2837,2838,2871,2872,2873,2996,2997,2998,2999,3059,3309,3310,3380,3391,3392,3432,3445,3457,3460,3520,3540,3549,3550,3611,3615,3616,3622,3627,3644,3645,3646,3647,3648,3687,3695,3696,3697,3712,3733,3734,3735,3739,3863,3864,3893,3913,3915,3978,3979,3980,3982,4031,4060,4064,4068,4069,4075,4128,4144,4217,4224,4236,4270,4315,4318,4320,4321,4325,4326,4347,4351,4352,4378,4379,4395,4399,4427,4431,4447,4459,4460,4503,4549,4652,4665,4688,4792,4833,4834,4878,4914,4941,4942,4950,4954,4955,4963,4973,4976,4987,4995,5010,5011,5012,5013,5070,5071,5307,5384,5400,5445,5460,5461,5462,5550,5631,5667,5697,5739,5743,5764,5773,6066,6080,6081,6098,6126,6127,6128,6129,6130,6131,6151,6164,6166,6167,6200,6218,6221,6272,6280,6281,6290,6291,6300,6301,6306,6327,6377,6461,6462,6463,6464,6487,6499,6505,6604,6605,6612,6613,6616,6617,6625,6630,6631,6668,6795,6809,6827,6895,6896,6905,6907,6908,6909,6911,6916,6917,6918,6919,6931,6953,6954,6958,6959,6961,6964,6967,6985,7064,7085,7088,7089,7090,7098,7101,7102,7103,7105,7120,7121,7127,7131,7147,7158,7219,7256,7299,7300,7305,7359,7360,7362,7366,7367,7373,7375,7390,7514,7519,7520,7531,7533,7537,7538,7539,7553,7568,7572,7594,7602,7603,7620,7622,7623,7625,7629,7630,7633,7634,7639,7640,7644,7687,7689,7704,7708,7709,7710,7712,7713,7714,7715,7716,7720,7725,7727,7728,7730,7732,7748,7753,7763,7764,7765,7771,7779,7780,7791,7792,7796,7801,7802,7805,7807,7808,7809,7823,7825,7828,7829,7831,7874,7887,7889,7940,7945,7968,8001,8124,8157,8168,8178,8207,8221,8269,8296,8298,8335,8336,8337,8338,8339,8394,8409,8410,8426,8460,8477,8510,8511,8512,8513,8514,8517,8533,8534,8620,8625,8626,8628,8630,8632,8643,8681,8684,8696,8697,8704,8705,8707,8773,8774,8897,8899,8905,8906,8907,8911,8937,8944,8947,8951,8952,8954,8955,8957,8960,8961,8991,9034,9035,9040,9050,9051,9074,9075,9079,9080,9083,9106,9107,9109,9152,9153,9175,9197,9222,9223,9327,9328,9362,9363,9364,9365,9381,9382,9383,9384,9396,9397,9398,9399,9400,9401,9404,9405,9406,9407,9408,9410,9439,9441,9505,9507,9508,9511,9528,9530,9551,9564,9565,9620,9644,9663,9684,9687,9751,9811,9827,9858,9859,9860,9861";
        String st_hard_stone_10 = "4,98,99,570,864,2019,2022,2475,2476,2479,2481,3905,3939,3957,4140,4168,4749,4750,4751,4765,4767,4816,4817,4818,4970,5672,6334,6335,6385,6386,6403,6404,6407,6408,6543,6930,7039,7371,7388,8279,8568,8569,8601,8602,9042,9065,9655,9722,9792,9795";
        String st_norm = "9488,3506,9739,4097,2726,5923,3651,3129,3328,6838,981,1115,472,9163,478,1302,5101,7665,809,7593,7586,8587,562,2865,5618,4476,65,9061,4199,2202,9640,181,9126,1725,7287,2611,4853,3070,4780,6317,1777,9016,5018,5488,3167,511,7346,5144,330,1639,4654,17,611,558,6503,1087,3139,8198,2737,412,9921,9359,5851,8649,57,5927,1063,6822,8631,5874,2634,4017,1437,9415,2453,410,2886,8282,3775,6764,7404,2477,1251,3223,4870,1906,8263,595,5048,87,3090,2944,7146,9368,2012,2362,6738,5651,9197,5750,1568,9250";
        String st_test = "143,145,294,1175,1177,1545,2281,2282,2876,3843,4082,4085,6009,6018,6050,6798,7673,9807,9907,9909";
        String st_solved = "5801,6801,1001,1001,7001,7201,500,1700,1455,3107,6186,5249,289,3047,4701,6601,7801,400,1100,1600,303,879,1604,3201,455,5831,6195,7951,2907,3407,138,9485,4895,6256,4207,2043,2154,2633,5174,9950,4957,5007,4801,4901,5401,5601,6101,6401,7301,0,9702,818,879,1227,1306,1426,1738,5623,6861,8086,3007,4942,4973,4553,7144,5391,7821,4107,5157,7528,2559,10051,5407,52,1322,1409,1213,5107,1623,2086,2863,3194,3287,3378,6207,0,5501,5701,6001,6301,6901,7401,7701,7901,1,700,800,900,1000,2000,9402,8601,8803,1707,550,873,1612,2107,2207,2307,1788,2061,2062,2066,257,5384,5608,7349,4516,4538,4594,3207,7504,309,7543,52,1122,5207,2381,2593,2761,5201,6201,6401,6501,6601,7101,7501,1400,3503,8701,507,9003,1607,631,726,1080,1139,1893,1949,1950,1893,6005,4803,2268,7037,42,60,9887,2557,106,3717,4907,575,1012,6107,6301,6301,6301,6401,600,1500,9202,8903,1496,2181,2407,1840,2807,3307,9409,2635,2514,4807,5307,2184,6307,5001,5101,5301,5901,6701,8703,8703,1473,7679,4914,5032,1310,4707,122,2679,5301,4765,4839,10041,5507,2265,6301,100,6525,4656,4746,5070,2707,5608,4500";


        // Discards the entries added above, so the switch alone decides what task_list holds
        // afterwards.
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
                // Replaces task_list with the object read from the raw resource instead of filling
                // it.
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
                // task_list now refers to the same list object as tasks. A later call clearing
                // task_list at the top of the switch also empties tasks.
                task_list = tasks;
                break;
        }

        // Throws IndexOutOfBoundsException when task_index is not below the size of the selected
        // list.
        tasknr = task_list.get(task_index);
        Log.d("MyActivity", "read_status done, hardness "+hardness+" task_index " + task_index + " tasknr " + tasknr+ " of "+task_list.size());

    }



    HashSet coll_x,coll_y,sideboard;
    ArrayList<Integer> best_list, temp_list,task_list, tasks;
    int actual, status;
    int[] location;
    public Stones ST;
    String st_solved,filename;

    /**
     * Resets the search to king mode and collects the king placings reachable from the current
     * status. It sets reached when that set hits stones 0 to 11 or one of 68, 60 or 52.
     */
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

        // reached is only ever set to true here, never cleared, so once true it stays true for the
        // remaining moves.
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

            // The loop above uses the index field as its counter. Resetting it keeps later readers
            // from seeing 12.
            index=0;

        }

        Log.d("MyActivity", "king DONE, snr "+statusnr+" fi "+first+" , last "+(status-1));
        return chain_set;
    }

    /**
     * Returns the stones the king can act on in the current status. Only stones in the king's part
     * and in the chain from new_check_area are considered.
     */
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

        // At status 0 the king variant is written into loc[12] and into ST.S[25] before the parts
        // are computed. At other statuses loc stays all zero.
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

                // Only collision sets with exactly one stone count. Sets with several collisions
                // are ignored for that axis.
                if (coll_x.size() == 1)
                    coll.addAll(coll_x);
                if (coll_y.size() == 1)
                    coll.addAll(coll_y);

                // Both sides of & are evaluated. Stone 10 colliding on both axes adds 10 and 6
                // together.
                if (coll_x.contains(10)&coll_y.contains(10)) {
                    active.add(10);
                    active.add(6);
                }

                // coll accumulates across iterations, so active grows with every chain stone, not
                // only the current one.
                active.addAll(coll);
            }
        }
        // Stones beside the board stay selectable only after reached is set. sideboard holds
        // whatever stones_action last stored in it.
        if (reached==false)
            active.removeAll(sideboard);

        Log.d("MyActivity", "k_nr "+k_nr+" k_part "+k_part+" area "+b+" chain "+chain+" active "+active);
        return active;
    }

    /**
     * Places all 13 variants of status e and returns the y value from new_get_parts in mode 1.
     * Callers keep a candidate when this is 5 or more.
     */
    public int on_check(int index){
        int e=index,t=0;
        Point p1;

        p1 = new Point();

        // Overwrites the location field. After the call ST holds the placement of e, not the
        // caller's status.
        location = new_get_status(e);

        for (int js = 0; js < 13; js++){
            // This local jv hides the field of the same name.
            int jv = location[js];
            ST.place_variant(jv);
        }
        ST.get_placed_variants();
        p1 = ST.new_get_parts(e,-1,1,false);
        t=p1.y;

        return t;
    }

    /**
     * Uses loc[12] as the king's variant and collects its x and y collisions. Unlike
     * get_active_stones, sets of any size are kept. It also sets check.
     */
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

    /**
     * Returns the king placings from statusnr that pass on_check with a value of at least 5.
     */
    public ArrayList king_action(){
        int j1,t;
        ArrayList<Integer> result= new ArrayList<>();
        ArrayList<Integer> temp_list= new ArrayList<>();
        ArrayList<Integer> place_list= new ArrayList<>();


        place_list = place_king(statusnr);
        result.addAll(place_list);

        temp_list.clear();

        for (j1 = 0; j1 < result.size(); j1++) {
            // Writes the index field on every pass, so it ends as the last candidate tested.
            index = result.get(j1);
            t=on_check(index);
            if (t>=5)
                temp_list.add(index);
        }

        return temp_list;
    }

    /**
     * Rebuilds the board for statusnr and collects placings of stones 0 to 11. Stones beside the
     * board are left out, and only candidates with on_check at least 5 are kept.
     */
    public ArrayList stones_action(){
        int j2,k;
        ArrayList<Integer> temp_list= new ArrayList<>();
        ArrayList<Integer> place_list= new ArrayList<>();
        ArrayList<Integer> result= new ArrayList<>();
        int[] loc = new int[13];

        loc = new_get_status(statusnr);

        // back() runs before the 13 variants of loc are placed, so the placement starts from what
        // back() leaves.
        ST.back();
        for (int js = 0; js < 13; js++){
            int jv = loc[js];
            ST.place_variant(jv);
        }
        ST.get_placed_variants();

        // stones lying beside the board
        sideboard.clear();
        // A stone whose origin x is below -1 counts as beside the board. The set is rebuilt here
        // on every call, and get_active_stones and check_status read it.
        for (j2 = 0; j2 < 12; j2++) {
            if (ST.S[j2].O.x < -1)
                sideboard.add(j2);
        }

        for (j2 = 0; j2 < 12; j2++) {
            if (sideboard.contains(j2) == false) {
                // The sideboard set must be complete before this loop, because it decides which
                // stones are skipped.
                place_list = place_any_stone(actual,loc,j2);
                result.addAll(place_list);
            }
        }

        temp_list.clear();

        for (j2 = 0; j2 < result.size(); j2++) {
            index = result.get(j2);
            // Each on_check call places another status on ST, so the board ends on the last
            // candidate.
            k=on_check(index);
            if (k>=5)
                temp_list.add(index);
        }
        
        return temp_list;
    }



}
