package com.example.blocks;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * A view holding a board (ST) and building status items from 13-entry location arrays: entries
 * indexed by stone number hold that stone's variant number, entry 12 holds the king variant.
 * best_list holds status numbers to show and index points into it.
 */
@SuppressWarnings("WeakerAccess")
public class Block_View extends View  implements SolutionListener, Serializable {

    public Stones ST;
    InputStream is;
    myUtils utils;

    ArrayList<P2D> both;

    int index;
    int first;
    int actual;
    int status;
    int jv;
    ArrayList<Integer> best_list;
    ArrayList<Integer> temp_list;
    ArrayList<Integer> reached_list;
    HashSet sideboard;
    HashSet used_vars;

    int[] location;
    int[] old;
    boolean swap = false;
    boolean swapped =false;
    boolean failed = false;
    boolean done = false;
    boolean reached = false;
    boolean side_filled = false;
    boolean possible = false;
    int tasknr;

    public ArrayList place_any_stone_3(int jca, int[] f, int S, int dir, int old_k_nr, int typ) {
// creates a status item for every other variant of stone 'S' whose points are free,
// not on the king and not on the king's extension in direction dir; jca is the actual step before placing
// returns the numbers of the created status items
        String st1 = "";
        Log.d("MyActivity", "place_any_stone_3 startet stone " + S + " dir " + dir + " actual  " + jca + " jvk "  + f[12] + " side " + sideboard.size() + " used_vars " + used_vars);
        int i = f[S];
        int[] act = new int[13];
        P3Dint P3 = new P3Dint();
        P2D P1 = new P2D();

        ArrayList<P3Dint> Var_list = new ArrayList<>();
        // Shadows the field temp_list; the field is untouched and a fresh list is returned.
        ArrayList<Integer> temp_list = new ArrayList<>(); // return value
        dat_saving d0 = new dat_saving();
        dat_saving d1 = new dat_saving();
        dat_saving dk = new dat_saving();

        // Shadows the field jv; the field is not changed here.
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
        // possible becomes true when any other variant of S fits, even if typ, sideboard or
        // used_vars keep it out of Var_list.
        possible = false;
        HashSet<Integer> ext = new HashSet<>();
        new HashSet<>();
        new HashSet<>();
        HashSet<Integer> check = new HashSet<>();


        // Entry 12 of a location array holds the king variant; the king number is the first point
        // of that variant.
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

        // Both extensions are computed; only the one chosen by dir (0 for x, any other value for
        // y) is removed from temp.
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

        // Order matters: king points are removed first, then the current points of S are added
        // back, then the extension is removed. A current point of S lying on the king is therefore
        // available again, while one inside the extension stays excluded.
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
            // Only other variants of S are tried; its current variant f[S] is skipped.
            if (is0 == S && jv0 != f[S]) {

                fi.clear();
                part.addAll(temp);

                // get points of V0
                for (jc = 0; jc < 5; jc++) {
                    int nr = d0.VP[jc];
                    if (part.contains(nr)) {fi.add(nr);}
                    // fi grows by at most one point per pass, so size 5 is reached only at the
                    // fifth point, once per variant.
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
                        // With typ 0 and two or more sideboard stones, or with side_filled, a
                        // variant is listed only if it is not yet in used_vars, and it is added to
                        // used_vars either way, so it is offered at most once while used_vars
                        // holds it.
                        if (((typ == 0) & (sideboard.size() >= 2)) | (side_filled)) {
                            if (S == 7) {Log.d("MyActivity", "act " + jca + " k_nr " + knr + " S " + is0 + " " + fi + " placable, var " + jv + " prev " + P1.x + " i0 " + P.x + " jv " + P.y + " index " + Var_list.size() );}
                            if (!used_vars.contains(jv)) {
                                Var_list.add(P);
                                if (S==7) {Log.d("MyActivity"," S " + S + " jv " + jv + " knr " + knr + " part " + temp + " king " + king + " placed " + fi);}
                            }
                            used_vars.add(jv);
                        }

                        // This branch neither reads nor updates used_vars; with exactly one
                        // sideboard stone every fitting variant is listed.
                        if ((typ == 0) & (sideboard.size() == 1) ) {
                            Var_list.add(P);
                        }
                    }
                }
            }
        }


        for (int j1 = 0; j1 < Var_list.size(); j1++) {
            P3 = Var_list.get(j1);
            // All entries in Var_list carry x equal to S, so overwriting S leaves its value
            // unchanged for the final log.
            S = P3.x;
            for (int js = 0; js < 13; js++) {act[js] = f[js];}
            act[S] = P3.y;
            if (S==7) {
                Log.d("MyActivity", "P_x " + "   " + S + " P_y " + P3.y + " status " + status);
            }
            // status is read before new_set_status_1 runs; reached is checked after that call.
            temp_list.add(status);
            st1 += "" + status + ",";
            if (!failed) {new_set_status_1(act, 1, jca, S);}
            if (reached ) {reached_list.add(status);}

        }

        Log.d("MyActivity", "place_any_stone done, king at " + knr + " stone " + S +  " temp_list.size : " + temp_list.size() +  " : " + st1);
        return temp_list;

    }




    /**
     * Moves the king to the variant for best and checks whether the two collision stones from
     * get_coll_stones can both move to other variants on free points. Returns one P2D (x, y as
     * stone numbers) per fitting variant pair, so a stone pair can appear many times. ST is left
     * with the variants of actual placed and the king at best.
     */
    public ArrayList swap_coll_stone_possible(int t, int actual, int best) {
        // test if a side_swap is possible
        ArrayList<P2D> swap_list = new ArrayList<>();
        Log.d("MyActivity", "STEP t = " + t + " status " + actual + " SWAP_coll_stone_possible startet , best " + best);
        Result res = new Result(null, null, actual);
        P3Dint P3 = new P3Dint();
        int status = this.status;
        P2D temp;
        int[] old = new_get_status(actual);
        int i = old[12];
        int sol_count = 0;
        int typ = 0;
        int is0 = -1;
        int is1 = -1;
        new Point();
        int[] new_loc = new int[13];
        dat_saving d = new dat_saving();
        dat_saving d0 = new dat_saving();
        dat_saving d1 = new dat_saving();
        dat_saving dk = new dat_saving();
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
                // A stone may reuse its own current points, but never a king point.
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
                                        // first is removed before the second stone's own points
                                        // are added back, so a point shared by first and old_1 is
                                        // still available.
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
                                            sol_count ++;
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


    /**
     * Moves the king to the target from get_king_chain and creates a status item for every fitting
     * variant pair of two stones. best_list is then replaced by all status numbers created during
     * the call and index reset to 0; the sound plays whether or not a swap fitted.
     */
    public void swap_coll_stone(int t,  int actual, int best, int loop ) {

        Log.d("MyActivity", "STEP " + t + " status " + actual + " SWAP_coll_stone startet, best " + best + " loop " + loop);

        new Result(null, null, actual);
        ArrayList<Integer> temp_list = new ArrayList<>();
        P3Dint P3 = new P3Dint();
        int[] old = new_get_status(actual);
        int i = old[12];
        int sol_count = 0;
        int i01 = -1;
        int i02 = -1;
        int is0 = -1;
        int is1 = -1;
        dat_saving d = new dat_saving();
        dat_saving d0 = new dat_saving();
        dat_saving d1 = new dat_saving();
        dat_saving dk = new dat_saving();
        HashSet<Integer> temp_0 = new HashSet<>();
        HashSet<Integer> part = new HashSet<>();
        HashSet<Integer> old_0 = new HashSet<>();
        HashSet<Integer> old_1 = new HashSet<>();
        HashSet<Integer> first = new HashSet<>();
        HashSet<Integer> second = new HashSet<>();
        int k_nr, k_var, jc, jv0, js;
        // First status number this call can create; the range firs to status-1 is collected below.
        int firs = status;
        new Point();
        int[] new_loc = new int[13];

        int king_var = old[12];
        int kc = ST.get_king_nr(king_var);
        int i1 = ST.CL[kc].x + ST.CL[kc].y + 8;
        Result res = get_king_chain(actual);
        k_nr = res.best;

        // For this task and step the king target is fixed rather than taken from get_king_chain.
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
        // The king set is widened by its extension in x, so both chosen variants must avoid those
        // points as well.
        king.addAll(get_king_ext(actual, k_nr, 0, king));


        HashSet coll = get_king_coll_1(k_nr, k_var, "x");
        String st = "" + coll;
        // The y collision set is used when the x set has two entries or contains -1. i01 becomes
        // the lowest stone below 12 in it, or stays -1 if there is none; i02 stays -1 throughout
        // this method.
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
                if ((is0 != i02 ) | (is0 != i01 ))  {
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
                                                sol_count++;
                                                Log.d("MyActivity", "SWAP is0 " + is0 + " , " + first + " i_coll " + i01 + "," + i02  + " , " + second + " vars " + jv0 + "," + jv1 );
                                                //save sols old + new ones
                                                for (js = 0; js < 13; js++) {
                                                    new_loc[js] = old[js];
                                                }
                                                new_loc[is0] = jv0;
                                                new_loc[is1] = jv1;
                                                // A status item is created at once for each fitting
                                                // pair, so one call can add several.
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



    /**
     * Tries each pair of variants in both whose stones are marked 1 in utils.side, starting from
     * the field old, and creates a status item only if new_get_parts reports P3.y of at least 10.
     * New numbers are appended to best_list, which is not cleared here.
     */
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
        int count =0;

        for (int j1 =0;j1<both.size();j1++) {
            pxy = both.get(j1);
            d0 = ST.L1.get(pxy.x);
            d1 = ST.L1.get(pxy.y);
            is0 = d0.istone;
            is1 = d1.istone;
            // is0 below 7 keeps the first index inside done.
            if (is0 < 7 ) {
            if ((utils.side[is0][is1] == 1) & !done[is0][is1]) {

                count += 1;
                // done is set before the openings check, so a stone pair whose first variant
                // combination fails that check is not tried again with later combinations in both.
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
                    best_list.add(status);
                }
            }
        }}
        Log.d("MyActivity", " get_basic_side_placings done stats created " + (status -1) + " / " + best_list.size());
        index = 0;
    }

    /**
     * Rebuilds sideboard from stones 1 to 11 with O.x below -1 and, for every pair in both that
     * places the lowest sideboard stone first and the highest second, creates a status item from
     * the placement of actual.
     */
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
            // With an empty sideboard j0 and j1 stay -1; with one stone they are equal.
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
                // act is reused, so only entries j0 and j1 change between items; the other entries
                // stay as in actual.
                act[j0] = v1;
                act[j1] = v2;

                new_set_status_1(act, 1, 0, -1);
                best_list.add(status);

            }
            }

        // Rebuilt from first to status-1, so the list holds every status number created in this
        // call.
        best_list.clear();
        for (int j8 = first; j8 < status; j8++) {
            best_list.add(j8);
        }
        index = 0;

        Log.d("MyActivity", " get_all_pair_vars " + sideboard + " , " + j0 + "," + j1 + " vars created , count " + best_list.size());

    }


}
