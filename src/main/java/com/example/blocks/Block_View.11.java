package com.example.blocks;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * A position is an int[13]. Entries 0 to 11 hold the ST.L1 variant index of each stone, and entry
 * 12 holds the king variant. A variant lists its fields in VP (five for a stone, the first four
 * for the king) and its stone in istone.
 */
public class Block_View extends View implements SolutionListener, Serializable
{
    ArrayList<Integer> temp_list;
	public Level L;
	/**
	 * place_any_stone_1 clears and refills this set without creating it, so it must be assigned
	 * first.
	 */
	HashSet sideboard;
	boolean possible =false;
	public Stones ST;
	int status;
	int statusnr;
	int actual;
	int jv;
	int t;
	int j;
	Bitmap king;

    public void place_king_and_stone_1(int t, int act, Result res, P3Dint P3, int dir) {
        Log.d("MyActivity", "place_king_and_stone typ 1 startet t " + t +" status " + act + " P3.x " + P3.x + " P3.y " + P3.y + " dir " + dir);
        HashSet part;
        HashSet chain = res.chain;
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
        // statusnr -1 means the current stone positions are taken as they are. Otherwise status
        // act is loaded and its variants are put on the board first.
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
        Log.d("MyActivity", "test " + t + " status " + act + " dir " + dir + " stone " + js + " King " + king + " ext " + king_ext);

        // loc[js] needs js set above; it stays -1 unless dir is 0 or 1 and king_ext has exactly
        // six fields.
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
                // Only other variants of stone js are candidates; the variant it already occupies
                // is skipped.
                if (is0 == js && jv0 != loc[is0]) {
                    d_old1 = ST.L1.get(loc[is0]);
                    for (jc = 0; jc < 5; jc++) {
                        old.add(d_old1.VP[jc]);
                    }
                    first.clear();
                    // The candidate area is the free fields in res.temp plus the fields the stone
                    // now covers, minus the extended king area. The stone may move onto its own
                    // fields but not onto the king's.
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


                    // All five fields of the variant must lie in that area.
                    if (first.size() == 5) {
                        Log.d("MyActivity", "VVV part " + part + " king " + king_ext + " first " + first);
                        // The stone is placed only to measure the resulting area in P0.y; back()
                        // restores it before the next candidate.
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
        // Keep every candidate whose area is within delta of the best: delta 0 for t 0 or 1, p for
        // t 2 to 5. With best 10 and t 4, areas 8 to 10 are stored. For t 6 or more nothing is
        // stored.
        for(i = 0; i < resu_list.size(); i++) {
            resu = resu_list.get(i);
            delta = 0;
            if(t >= 0 && t < 2) {delta = 0;}
            if(t >= 2 && t < 6) {delta = p;}
            if(resu.max >= best - delta && t < 6) {
                // All results share stone js and king k_nr, so each stored status differs from the
                // start only in that stone and the king entry.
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
        HashSet chain = res.chain;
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
            // For t 0, 1 and 5 the stone is P3.x, for t 2 to 4 it is P3.y; any other t leaves js
            // at 0.
            if (t == 0) { js = P3.x ; king_ext = get_king_ext(act, k_nr, 0, king);}
            if (t == 1) { js = P3.x;    king_ext = get_king_ext(act, k_nr, 0, king);}
            if (t == 2) { js = P3.y ;   king_ext = get_king_ext(act, k_nr, 1, king);}
            if (t == 3) { js = P3.y;  king_ext = get_king_ext(act, k_nr, 1, king);}
            if (t == 4) { js = P3.y;  king_ext = get_king_ext(act, k_nr, 1, king);}
            if (t == 5) { js = P3.x ;  king_ext = get_king_ext(act, k_nr, 1, king);}

        }


        for (dir = from; dir < to; dir++) {
            // Only js carries over from the loop above. king_ext is computed again here, and since
            // the loop runs only for dir 0, the direction-0 extension is the area cut from the
            // candidates.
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
            // delta is 0 for t 0 and 2 for t 1 to 5. With best 9 and t 3, every result with area 7
            // or more is stored; with t 0 only those reaching 9. No bound on t stops storing here,
            // unlike place_king_and_stone_1.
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


    /**
     * Returns the points grouped by |z| from max down to 1. For example, max 3 and z values 1, -3,
     * 0, 2 give -3, 2, 1. Points with z 0 or |z| above max are dropped. All elements must be
     * P3Dint, and max is expected to be positive.
     */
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

    /**
     * Sums the signed x and y offsets from field knr to each of the five fields of variant jv, and
     * the inner loop adds every term four times. A knr field at (3,2) and a field at (1,1) add
     * 4·(2+1) = 12. Offsets of opposite sign cancel.
     */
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

    /**
     * Same measure as get_old_stone_dist, but the fields come from the set stone, taken in
     * ascending order from 0 to 77. stone must hold exactly five of them. With fewer, the
     * remaining slots stay 0 and field 0 is measured; with more, cubes overflows.
     */
    public  int get_new_stone_dist(int knr,int i0, int jv, HashSet stone) {
        String dbg;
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
        dbg = "T "+t+"  get_new_stone_dist stone " + i0 + " var " + jv + " ,  dist " + dist + " stone " + stone + " knr " + knr;
        return dist;
    }

    /**
     * Returns the fields stone i0 could move to: fields 0 to ST.n not under any of the 12 stones,
     * without the king of loc[12], plus the fields of variant loc[i0]. Stone positions are read
     * from ST.S, not from loc.
     */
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
            // jv here is the field of this view, not a local, so lifting a stone overwrites
            // Block_View.jv, ending with the variant of stone 11.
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
        // King fields are removed before the lifted stone's own fields are added back, so a field
        // in both stays in the result. place_any_stone_1 uses the opposite order and drops it.
        temp.removeAll(king);
        temp.addAll(old);
        if(t == 7) {
            Log.d("MyActivity", "king " + king + " lift stone " + i0 + " area " +temp );
        }
        return temp;
    }

    /**
     * For status act, tries every other variant of each active stone that fits in the free fields
     * plus its own. Each fit is stored as a new status with the king variant from res.best.
     */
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

        // With an empty in_bord the active stones are chosen here. typ 0 takes the border stones
        // of the king part, and typ 1 takes all twelve. Both exclude the colliding stones P3.x,
        // P3.y, P4.x and P4.y, and typ 1 also drops the sideboard stones. Any other typ leaves no
        // stone active.
        if(in_bord.size() == 0) {
            bord = ST.get_stones_at_border(t, k_part);
            coll.add(P3.x);
            coll.add(P3.y);
            coll.add(P4.x);
            coll.add(P4.y);
            bord.removeAll(coll);

            sideboard.clear();
            // Stone 0 is never put on the sideboard. A stone counts as aside when its O.x is below
            // -1.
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
            // A non-empty in_bord is used as the active set directly, and bord is then returned
            // empty.
            active.addAll(in_bord);
        }
        for(i0 = 0; i0 < 12; i0++) {
            if (active.contains(i0)) {
                // The board is reset to status act for each stone, so every stone is tried from
                // the same start position.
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
                // Stored statuses carry the king from res.best even if status act held another.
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
                            // first holds distinct fields, so its size reaches 5 only at the fifth
                            // field. The check fires at most once per variant.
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


    /**
     * Same search for the single stone i0 of position loc. It returns the value of status read
     * before each store, one per fitting variant. This temp_list is local and leaves the field
     * untouched.
     */
    public ArrayList place_any_stone(int j,int [] loc,int i0) {
        Log.d("MyActivity", "place_any_stone startet " + i0 +" prev " + j);
        int i = loc[i0];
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
            // The king area here is the level fields of the five points of ST.S[25], not the king
            // variant in loc[12].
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

}
