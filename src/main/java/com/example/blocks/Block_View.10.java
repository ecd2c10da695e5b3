package com.example.blocks;

import android.graphics.Point;
import android.util.Log;
import android.view.View;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

public class Block_View extends View implements SolutionListener, Serializable {

    int t;
    int j;
    int jv;
    int statusnr;
    myUtils utils;

    public Stones ST;


    /**
     * Lists at most two stones, other than the lifted stone i0, that overlap the king extension in
     * direction dir. A dir other than 0 or 1 gives an empty list.
     */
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
        dat_saving d_stone=new dat_saving();
        HashSet<Integer> stone_set;
        int jvk=get_king_var(knr);
        String st1;


        /////// Direction_ Collision des KINGS ermittelt
        if(dir==0)  {/////// welche steine sind in Kings umgebung
            ///////// X ist Abstoss-Richtung
            X_ext=get_king_ext(j, knr, dir, ST.get_king_set(jvk));
            if(t==6){Log.d("MyActivity", " get_coll_data, knr "+knr+" , X "+ X_ext);}
            // loc needs at least 12 entries, one per stone.
            for(js=0;js<12;js++)
            {
                if(js!=i0){
                    stone_set=ST.get_stone_set(loc[js]);
                    st1=" stone_set "+stone_set;
                    // After retainAll only the points shared with the extension remain, so a
                    // non-empty set means stone js collides.
                    stone_set.retainAll(X_ext);
                    if(stone_set.size()>0)
                    {
                        xs.add(js);
                        // Only the first two colliding stones are reported; further ones go into
                        // xs only.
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

    /**
     * Tries other variants of the stones colliding with the chosen king and saves a status for
     * each one whose reached area stays near the best. Every fitting variant is added to vars,
     * which is returned.
     */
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

        dat_saving d_king=new dat_saving(), d_ref=new dat_saving(), d_stone=new dat_saving();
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
                        // The +8 shifts every distance equally and does not change the order;
                        // CL[jc] of (2,3) gives 13. Entries at 100 or more are never picked, since
                        // min_dist starts at 100.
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
                        // With <= the last entry at the smallest distance wins, while loop 0 keeps
                        // the first one, so the two loops pick different kings only when count is
                        // above 1.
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


        // With typ 1 the king comes from P_sec, and count becomes 2 when a second option exists.
        if(typ==1){//// zwei Moeglichkeiten aus P_sec
            if(res.P_sec.y>-1){count=2;}
            if(loop==0){
                best=res.P_sec.x;
            }
            if(loop==1) {
                best=res.P_sec.y;
            }
        }

        // typ 2 also sets a second king from P_sec, whose collisions are taken as well.
        if(typ==2){////// zweiter King aus P_sec
            if(res.P_sec.y>-1){count=2;}
            if(loop==0){
                k_nr1=res.P_sec.x;
            }
            if(loop==1) {
                k_nr1=res.P_sec.y;
            }
        }

        // best==0 counts as no king found. Loop 1 runs only when count differs from 1, because
        // with a single nearest king it would repeat the choice of loop 0.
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
            // The king uses only the first four points of its variant, where stones use five.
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
                    coll_x = get_king_coll_1(k_nr1, k_var, "x");
                    utils.extract_coll(coll_x, 0);
                }
                if (dirs == 1) {///// Y
                    coll_y = get_king_coll_1(k_nr1, k_var, "y");
                    utils.extract_coll(coll_y, 1);
                }
            }
            temp.clear();
            stone.clear();
            king_ext=get_king_ext(act, k_nr, dirs, king);
            // js0 and js1 are set only when the extension has exactly 6 points; otherwise they
            // remain -1.
            if(king_ext.size()==6){
                // Selektionsbereiche festlegen
                js0=-1; js1=-1;
                if(dirs==0) {
                    for (jc = 0; jc < 12; jc++) { if (coll_x.contains(jc)) { js0 = jc; } }}
                if(dirs==1) {
                    for (jc = 0; jc < 12; jc++) {if (coll_y.contains(jc)) {js0 = jc;}  }}
                // The forward loop above keeps the highest index found and this backward loop
                // keeps the lowest, so with coll_x {3,7} js0 is 7 and js1 is 3; with a single
                // entry js1 stays -1.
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
                        // A variant fits only if all 5 of its points lie on free points or on the
                        // stone's own old points, outside the king extension.
                        part.addAll(temp);
                        part.addAll(old);
                        part.removeAll(king_ext);
                        for(js=0;js<5;js++){
                            v1=d_stone.VP[js];////NUMMER DES PUNKTS DIESES STEINS
                            if(part.contains(v1))
                            { first.add(v1); }
                        }
                        if(first.size()==5){///////DAS HEISST ALLE PUNKTE DES STEINS SIND FREI
                            // js carries the stone index into the Result.
                            if(is==js0){
                                js=js0;
                            }
                            if(is==js1){
                                js=js1;
                            }
                            // Each trial is measured and then undone with loc[is] before the next
                            // candidate, so every measurement starts from the same placement.
                            ST.place_variant(jv);
                            P0=ST.new_get_parts(act, -1, 0, false);////////TEST WIE VIEL MEHR ODER GLEICH?
                            if(P0.y>part_best) { part_best=P0.y; }
                            Result resu=new Result(js, k_nr, jv,P0.y);
                            resu_list.add(resu);
                            Log.d("MyActivity","found "+act+" i0 "+js+" var "+jv+" max "+P0.y+" part_best "+part_best+" count "+resu_list.size()  );
                            ST.place_variant(loc[is]);/////////////// RESET
                            // Every fitting variant is collected here, including those later
                            // rejected by the tolerance.
                            vars.add(jv);
                        }
                    }}}
            for(int jr=0;jr<resu_list.size();jr++) {
                Result resu=resu_list.get(jr);
                // Results within the allowed distance of part_best are saved. With part_best 40
                // that means max>=32, or max>=38 when t<3 and the stone is not 4.
                int erlaubt=8;/// erlaubte Abweichung vom besten Ergebnis
                if(t<3&resu.is!=4){ erlaubt=2; }
                if(resu.max>=part_best-erlaubt) {
                    // The board is rebuilt from status act before each save, and only stone
                    // resu.is and the king slot are changed.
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
        // chain and temp are the same sets as in res, so changes made here are visible to the
        // caller.
        HashSet<Integer> chain=res.chain;
        HashSet<Integer> part=new HashSet<Integer>();
        HashSet<Integer> temp=res.temp;////// NICHT VERBOTENE STONES auf dem Brett
        HashSet<Integer> stone=new HashSet<Integer>();

        ArrayList<Result> resu_list=new ArrayList<Result>();

        HashSet<Integer> first=new HashSet<Integer>();
        HashSet<Integer> king_ext=new HashSet<Integer>();

        int k_nr=-1, v1, js=-1, k_var;
        dat_saving d_king=new dat_saving(), d_ref=new dat_saving(), d_stone=new dat_saving();
        dat_saving dk, d_old;

        Point P0;
        int[] loc=new int[13];
        int jv, jc, is;

        int part_best=0;////// für die Partition

        Log.d("MyActivity","Outer Loop for P_best, x "+res.P_best.x+" and y "+res.P_best.y);
        if(statusnr==-1) {
            for (is = 0; is < 13; is++) {
                loc[is]=ST.S[js].v;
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
                        min_dist=dist;
                    }}}
            k_nr=res.best;
            k_var=get_king_var(k_nr);
            dk=ST.L1.get(k_var);
            king.clear();
            for(jc=0;jc<4;jc++){ king.add(dk.VP[jc]); }//// Erstellt Verbotene Teile
        }

        Log.d("MyActivity",	"p CCC t "+t+" status "+act+" coll_x "+P3.x+" coll_y "+P3.y+ " dir_typ " +P3.z);

        // Without a direction the excluded area is just the king's four points.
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

            // Only other variants of the stone being moved are tried, not the one it already has.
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
                    // The trial placement is undone before the next candidate is tried.
                    ST.S[is].back();
                }
            }}

        for(int jr=0;jr<resu_list.size();jr++){
            Result resu=resu_list.get(jr);
            // Tolerance is 3, or 1 when t<2, and for t>7 every result is saved. With part_best 20
            // and t=5 a result needs max>=17.
            int erlaubt=3;/// erlaubte Abweichung vom besten Ergebnis
            if(t<2){ erlaubt=1; }
            if(t>7|(resu.max>=part_best-erlaubt)  )
            {
                // All results concern stone js, so each accepted one overwrites the same slot of
                // loc.
                loc[resu.is]=resu.jv;
                k_var=get_king_var(resu.k_nr);
                loc[12]=k_var;
                new_set_status_1(loc, 1,  act, resu.is) ;
            }}
        Log.d("MyActivity","t "+t+" place_king_and_stone done , status "+act+" result.size : "+ resu_list.size()+" best area size "+part_best+" chain "+res.chain+" king at "+res.best	);
        // The return value is the king position from res, not the number of results.
        return res.best;
    }

}
