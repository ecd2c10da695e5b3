package com.example.blocks;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * The search keeps its state in fields (best_list, actual, location, sideboard, search_until,
 * finished), and most methods overwrite them, so calls depend on one another. A status from
 * new_get_status holds 13 variants at 0..12 with the king's at 12, the previous status at 13 and
 * the stone number at 14.
 */
public class Block_View  extends View implements SolutionListener, Serializable {

    int[] arr;
    Bitmap prev;
    boolean start = true;
    boolean finished = false;
    boolean side_filled = false;
    boolean search_until;
    int t;
    int t0;
    int j;
    int jv;
    int actual;
    int index;
    int statusnr;
    public Stones ST;
    ArrayList<Integer> best_list;
    ArrayList<Integer> temp_list;
    int[] location;
    int[] start_loc;
    /**
     * Holds stone numbers 1..11 as Integer.
     */
    HashSet sideboard;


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

        // typ 1 uses nr_x and typ 2 uses nr_y. Any other value leaves nr_new, king and stelle
        // empty.
        if (typ==1) {nr_new.addAll(nr_x);}
        if (typ==2) {nr_new.addAll(nr_y);}

        // king area shifted by one step against the direction

        if (typ ==1) {
        // The move is undone right after the cells are read, so S[25] is restored.
        ST.S[25].move(-1,0,0);
        for (int c=0;c<5;c++) {
           king.add(ST.get_level_pt_nr(ST.S[25].C [c]));}
        ST.S[25].move(1,0,0);
            // nn becomes the highest index 0..11 found in the set. The set must hold at least one
            // such index, or loc[-1] throws. stelle then holds the five points of that stone's
            // variant.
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
        // np stops at the first part with more than 4 points. If there is none, np equals
        // ST.parts.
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

                // Stone f is moved only to a variant other than its current one, and only if all
                // five of its points lie in the part outside the king cells. A stone from nr_new
                // must then fit entirely into the points still left. new_loc copies loc with both
                // changes.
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
        // Collision stones in x and y are merged, and a stone in both appears once.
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

        // If side_filled is already true, the sideboard stays empty after the clear, so all twelve
        // stones are tried. Otherwise it is rebuilt from the current positions, and again before
        // each placement call.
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

        // Statuses are tried in the order collected, each laid out in full. The first one where
        // the king can move is returned, and -1 means none.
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

                if (suc&!suc) {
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
        // A null string returns an empty P2D. Otherwise x is the i-th number and y the count, so
        // "4,7,9" with i = 1 gives x = 7, y = 3. More than 15 numbers or a non-numeric entry
        // throws, and an i past the last number (up to 14) reads 0.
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
            // Only stones 1..11 are reported. Stones on the sideboard count as used even when they
            // have not moved.
            if (loc [a] != start [a])
              {used.add(a);}}
        for (int a=1;a<12;a++) {
                if (sideboard.contains(a)) {used.add(a);}}
        return used;
    }

    public int check_count_of_placed_stones (int[] a) {
        int count = 0;
        // Unlike used_stones, this count includes stone 0 and ignores the sideboard.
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

        // The previous status is laid out first, so get_placing_types places act's variants over
        // it.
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
        String s2 = "530,594,603,604,611,634,636,647,648,649,650,651,652,654,655,656,657,662,666,669,670,671,672,673,675,683,684,693,694,725,834,879,880,881,882,891,899,900,901,902,903,916,918,929,930,931,932,933,934,936,937,938,939,944,948,951,952,953,954,955,957,965,966,975,976,1009,1010,1011,1012,1013,1031,1033,1044,1045,1046,1047,1048,1049,1051,1052,1053,1054,1059,1063,1066,1067,1068,1069,1070,1072,1080,1081,1090,1091,1140";
        String[] arr = s2.split(",");

        if (typ ==0) {

                // Order matters: get_best_part_size reads best_list, so it filters the output of
                // get_nearest_placings, and duplicates are removed last. The filtered list is left
                // in best_list; other typ values change nothing.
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
        Point P1 = new Point();
        Point P2 = new Point();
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
                // Logs one flag per stone 0..11, 1 when its variant differs from start_loc, as in
                // ",0,1,0". The returned list is a copy of best_list in the same order.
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

        // The first pass finds the largest P.y and the second keeps every status within one of it,
        // so a maximum of 7 keeps 6 and 7. Each status is laid out again before new_get_parts,
        // since the previous layout is overwritten. An empty best_list gives an empty result.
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

        String message = "";
        Log.d("MyActivity","t "+t+" get_best_placings startet ");

        int act=0;
        int min_dist = 100;
        Point P1 = new Point();
        Point P2 = new Point();
        ArrayList<Integer> temp_list = new ArrayList<Integer>();
        message = " results reduced from "+best_list.size();
        temp_list.clear();
        temp_list.addAll(best_list);

        // first round is to detect the min dist...

        for (int j=0;j<temp_list.size();j++) {

            act = temp_list.get(j);
            int dist = get_king_dist(act).y;
            if (dist < min_dist) {min_dist = dist;}
        }

        // A minimum distance of 0 or below ends the search: finished is set and best_list is left
        // unchanged. Otherwise placings within delta of the nearest are kept; distances 3, 4 and 6
        // with delta 1 keep the first two.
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
        HashSet xm = new HashSet();
        HashSet ym = new HashSet();
        HashSet xo = new HashSet();
        HashSet yo = new HashSet();

        // The +8 appears in both sums, so only their difference matters: k2 <= k1 + 1 admits kings
        // at most one step further than best. With best at sum 2, k1 = 10 and th = 11, so npk at
        // sum 3 passes and at sum 4 does not. Kings beyond that leave collision false.
        int k1 = ST.CL[best].x + ST.CL[best].y + 8;
        int k2 = ST.CL[npk].x + ST.CL[npk].y + 8;
        int th = k1+1;

        // only kings near the best king position are checked

        if (k2 <=  th )
        {
            P3 = get_coll_stones_1 (npk,0);
            P4 = get_coll_stones_1 (npk,1);
            // type ends as 3 when both coordinates differ, since the y test runs last. If either
            // coordinate set has a single entry, it is reset to 0 below.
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

            // While a search_until run is active every nearby king counts as a collision, so
            // check_behind reports success for any stone there.
            // search_until_collision_stone_placable leaves the flag true when it finds no status.
            if (search_until) {collision = true;}
        }

        if ((jv == ok_nr) | (!ok | collision)) {success = true;}

        return success;
    }


    public void main_search_8() {

        String message = "";
        Point P0,P2;
        P0 = new Point();
        P2 = new Point();
        boolean test = true;
        ArrayList<Integer> loop_list = new ArrayList<Integer>();
        ArrayList<Integer> match = new ArrayList<Integer>();
        ArrayList<Integer> new_list = new ArrayList<Integer>();
        ArrayList<Integer> temp_list = new ArrayList<Integer>();
        HashSet<Integer> coll_x = new HashSet<Integer>();
        HashSet<Integer> coll_y = new HashSet<Integer>();
        HashSet<Integer> rmv_stones = new HashSet<Integer>();
        HashSet<Integer> best = new HashSet<Integer>();
        HashSet<Integer> mask = new HashSet<Integer>();
        HashSet<Integer> other_outers = new HashSet<Integer>();
        HashSet<Integer> nx = new HashSet<Integer>();
        ArrayList <Integer> active_list =new ArrayList<Integer>();
        ArrayList <Integer> inactive_list =new ArrayList<Integer>();
        P3Dint S0 = new P3Dint();

        best.addAll(best_list);
        Log.d("MyActivity","t "+t+" main_search_8 startet  , t0 "+t0+" best_list "+best);

        //-----------------------------------------------------------------
        // we collect the status prevously found (only if we are in
        // the first placing round)
        //-----------------------------------------------------------------

        if ((t == t0 + 1)  & (!side_filled)) {
            // Only in the first placing round without a filled sideboard does the search go on
            // from the single current status. Later rounds, or any round once the sideboard is
            // filled, take the whole best_list.
            loop_list.add(actual);
        }


        // If t is at or below t0 and the sideboard is not filled, loop_list stays empty and
        // best_list ends empty.
        if (t > (t0 + 1) | side_filled) {
            loop_list.addAll(best_list);
        }

        best.clear();
        best.addAll(loop_list);
        Log.d("MyActivity","t "+t+" main_search_8 startet, loop_list "+best);
        // best_list must be copied into loop_list before this clear, because step_6 refills
        // best_list for each status. Its results are gathered in temp_list.
        best_list.clear();

        temp_list.clear();


        for (int j = 0; j < loop_list.size(); j++) {
            // Once step_6 sets finished, the remaining statuses are skipped and best_list is
            // reduced to the status that finished.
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

        // This runs only with exactly two stones on the sideboard. It returns the highest-numbered
        // stone with O.x below -1 that was not on it before, or -1. The sideboard itself is not
        // changed.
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

        // Stone 0 is never put on the sideboard, and membership is recomputed from scratch on each
        // call.
        for (int j =1; j<12;j++) {
            if (this.ST.S [j].O.x < (-1)) {
                sideboard.add(j);}}

    }

    /**
     * Distance of the best king of the chain as coordinate sum plus 8: coordinates -3 and -2 give
     * 3. Returned as x = king number, y = distance.
     */
    public Point get_king_dist (int act) {
        Point P = new Point();
        HashSet acc = new HashSet();
        int knr = 0;
        Result res = get_king_chain(act);
        knr = res.best;

        int dist = ST.CL[knr].x + ST.CL[knr].y + 8;

        P.x = knr;  P.y = dist;

        return P;
    }

    public boolean behind (int act, int js, int jv, int jvk) {

        boolean behind = false;

        P3Dint P3 = new P3Dint();
        HashSet acc = new HashSet();

        HashSet stoneset = ST.get_stone_set(jv);
        int knr = ST.get_king_nr(jvk);
        int nr = ST.get_stone_center(jv);
        // The +8 cancels, so diff is the stone center's coordinate sum minus the king's, and equal
        // sums count as behind. A center sum of 2 and a king sum of -1 give diff 3.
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

        // The first pass records, per moved stone js (sloc[14], which must be 0..11), the largest
        // P.y among statuses where that stone is behind the king. The second pass keeps a status
        // when its P.y is at least that maximum minus one. For a stone never behind, the maximum
        // stays 0, so any P.y of -1 or more passes. Input order is kept.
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


}
