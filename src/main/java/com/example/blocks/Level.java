/*
 * Keeps a pool of 145 Cube objects in C and treats entries 0..n as the active layout, with n = -1
 * meaning none. The create methods fill that prefix with rectangles of cubes on the z = 0 plane.
 * origin and move shift the whole layout using its bounding box, and draw paints active cubes in a
 * fixed spatial order. The bounds fields xmin..zmax are shared scratch space that these methods
 * overwrite in turn. Separate helpers write one serialized object to, or read it from, a penta
 * folder in external storage, or load one from a raw resource.
 */
package com.example.blocks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;

public class Level {
	private static final String DNAME = "penta";
	private static final String TAG = "MyActivity";
	public Context context;
	
	int levelnr;
	String st_level;
	/**
	 * Static and set by both the save and the read method, so for every Level instance it names
	 * whichever file was touched last.
	 */
	static File myFile;
	/**
	 * Index of the last active cube in C. Loops run while k <= n, so -1 makes them do nothing.
	 */
	public int n = 0;
	/**
	 * Index of the topmost cube in the leftmost column, set only by move(int).
	 */
	int start = 0;
	public int mnr = 0;
	public int snr = 3;
	public int smax = 4;
	public int lnr = 1;
	Canvas canv;
	int typ = -1;
	String filename = "" ;
	public Cube[] C  = new Cube[145]; 
	P3D zeroPoint = new P3D();
	P3Dint Origin = new P3Dint();
	Bitmap[] bitmaps = new Bitmap[5];
	Bitmap c_play ;
	Bitmap c_level ;
	Bitmap c_inside ;
	Bitmap c_info ;
	Bitmap c_field ;
	/**
	 * Scratch bounds: the create methods use them as loop limits and origin and move use them as a
	 * bounding box, so after a call they hold that call's values.
	 */
	int xmin, xmax, ymin,ymax ,zmax; 
	int width  , height ;
	float density;
	int index;

	
	public Level(Context context_ , int typ , Bitmap[] bit_map  , int width_ , int height_, float density_ ) {
		
		this.context = context_;
		this.bitmaps  = bit_map;
		this.c_play = bit_map[0];
		this.c_level = bit_map[1];
		this.c_inside = bit_map[2];
		this.c_info = bit_map[3];
		this.c_field = bit_map[4];
		width = width_;
		height = height_;
		density = density_;
			
		// Every slot gets a cube up front, so the create methods can set coordinates on C[n]
		// without null checks. The start level uses 60 slots and the game level 78.
		for (int k = 0; k < 145 ; k++) {
			C[k] = new Cube(context,0,0 , bitmaps , width ,  height , density );
			C[k].move(2,0,0);
		}
		
		zeroPoint.x = 0;
		zeroPoint.y = 0;
		zeroPoint.z = 0;
		
		create_start_level();
	}
	
	public void set_drawing_type(int typ_) {
		typ = typ_;
	}
	
	public void init(int typ_) {
		
		for (int k = 0; k < C.length; k++)
			C[k].origin();
		
		// Replaces every cube with a fresh one before rebuilding, so no flags or coordinates from
		// the previous layout carry over.
		for (int k = 0; k < C.length ; k++) {
			C[k] = new Cube(context,0,0 , bitmaps , width ,  height , density );
			C[k].move(2,0,0);
		}
		create_game_level();
	}

	/**
	 * Maps a cell to a 1-based number in a 41-wide grid centred on 0. x and y are offset by 20, y
	 * counts downward, and each z layer adds 41*41. (0,0,0) gives 20 + 20*41 + 1 = 841, and
	 * (-20,20,0) gives 1.
	 */
	public int get_nr(int cx, int cy, int cz) {
		int mark = 20;
		int nr = 0;
		nr = (cx + mark)  +  (mark-cy)*41   +  (cz)*41*41 +  1;
		return nr;
	}


	public void draw(Canvas canv_) {
		P3D point = new P3D();
		canv = canv_;
		// Visits cells from low z to high z, top row first, left to right, so cubes are painted in
		// that order. Cubes outside -10..10 on any axis are never drawn, and every active cube is
		// checked at each of the 9261 cells.
		for (int z = -10; z <= 10; z++) {
			for (int y = +10; y >= -10; y--) {
				for (int x = -10; x <= +10; x++) {
					for (int k = 0; k <= n; k++) {

						// Flags are cleared on every active cube at every cell, so lev is true
						// only while its cube is being drawn. After draw returns, all three flags
						// are false except on a cube at (10,-10,10).
						C[k].lev = false;
						C[k].inside = false;
						C[k].mark = false;
						point.x = x;
						point.y = y;
						point.z = z;
						
						if (identical(point, C[k])) { 
							// find the cube to draw !
							C[k].lev = true;
							C[k].draw(canv);
						}

					}
				}
			}
		}
	}

	
	/**
	 * Matches only when x, y and z are all equal.
	 */
	public boolean identical(P3D point, Cube cube) {
		boolean res = false;
		if ((point.x == cube.x) && (point.y == cube.y) && (point.z == cube.z))  res = true; 
		return res;
	}

	
	
	/**
	 * Empties the layout by setting n to -1 and calls origin() on all 145 cubes, active or not.
	 */
	public void init() {
		n = -1;
		for (int k = 0; k < C.length; k++)
			C[k].origin();
	}

	
	/**
	 * Builds 60 cubes, each block filled row by row from the top. The first is a 6x2 block at x
	 * -1..4, y 3..2 (indices 0..11). The second is an 8x6 block at x -1..6, y 1..-4 (indices
	 * 12..59), leaving n = 59.
	 */
	public void create_start_level()  {
		
		n = -1 ;	
		xmin = -1; 
		xmax = +4;
		ymin = +2;
		ymax = +3;
		
		for (int y = ymax; y >= ymin ; y--) {
			for (int x = xmin; x <= xmax; x++) {
					n = n + 1 ;							
					C[n].x = x;
					C[n].y = y;
					C[n].z = 0;
					C[n].lev = true;
				}			
		}
				
		xmin = -1; 
		xmax = +6;
		ymin = -4;
		ymax = +1;
		for (int y = ymax; y >= ymin ; y--) {
			for (int x = xmin; x <= xmax; x++) {
					n = n + 1 ;							
					C[n].x = x;
					C[n].y = y;
					C[n].z = 0;
					C[n].lev = true;
				}			
		}
		
		
	}

	/**
	 * Builds 78 cubes: a 3x4 block at x -4..-2, y -1..-4 (indices 0..11), an 8x8 block at x -1..6,
	 * y 3..-4 (12..75), and a two-cube column at x 7, y 3..2 (76..77), so n ends at 77. Unlike the
	 * start level, each cube also gets set_id().
	 */
	public void create_game_level()  {
		
		n = -1 ;	
		xmin = -4; 
		xmax = -2;
		ymin = -4;
		ymax = -1;
		for (int y = ymax; y >= ymin ; y--) {
			for (int x = xmin; x <= xmax; x++) {
					n = n + 1 ;							
					C[n].x = x;
					C[n].y = y;
					C[n].z = 0;
					C[n].lev = true;
					C[n].set_id();
				}			
		}
				
		xmin = -1; 
		xmax = +6;
		ymin = -4;
		ymax = +3;
		for (int y = ymax; y >= ymin ; y--) {
			for (int x = xmin; x <= xmax; x++) {
					n = n + 1 ;							
					C[n].x = x;
					C[n].y = y;
					C[n].z = 0;
					C[n].lev = true;
					C[n].set_id();
				}			
		} 
		
		xmin = +7; 
		xmax = +7;
		ymin = +2;
		ymax = +3;
		for (int y = ymax; y >= ymin ; y--) {
			for (int x = xmin; x <= xmax; x++) {
					n = n + 1 ;							
					C[n].x = x;
					C[n].y = y;
					C[n].z = 0;
					C[n].lev = true;
					C[n].set_id();
				}			
		} 
		
	}

					
	
	/**
	 * The bounding box starts from the sentinels 20 and -20, so it assumes coordinates stay within
	 * that range. The shift is half the width and height, truncated. For the start level, x -1..6
	 * and y -4..3 give (3,3), and every active cube moves by that. With no active cubes the result
	 * is (-20,-20) and nothing moves.
	 */
	public P2D origin() {
		P2D result = new P2D();
		xmin = 20;
		ymin = 20;
		xmax = -20;
		ymax = -20;
		for (int k = 0; k <= n; k++) {
			if (C[k].x < xmin) {xmin = C[k].x;}
			if (C[k].x > xmax) {xmax = C[k].x;}
			if (C[k].y < ymin) {ymin = C[k].y;}
			if (C[k].y > ymax) {ymax = C[k].y;}
		}
		result.x = (xmax - xmin)/2;
		result.y = (ymax - ymin)/2;
		for (int k = 0; k <= n; k++) C[k].move(result.x, result.y, 0);	
		return result;
	}

	/**
	 * Shifts the layout so its rightmost x becomes 4 and its lowest y becomes -4. For the game
	 * level, xmax 7 and ymin -4 give a shift of (-3,0).
	 */
	public P2D move() {
		P2D pts = new P2D();
		xmin = 20;
		ymin = 20;
		xmax = -20;
		ymax = -20;
		for (int k = 0; k <= n; k++) {
			if (C[k].x > xmax) {xmax = C[k].x;}
			if (C[k].y < ymin) {ymin = C[k].y;}
		}
		pts.x = (+4 - xmax);
		pts.y = (-4 - ymin);
		for (int k = 0; k <= n; k++) C[k].move(pts.x, pts.y, 0);		
		return pts;
	}

	/**
	 * Same shift as move(), but to x = origin and y = -origin, so move(4) matches move().
	 */
	public P2D move(int origin) {
		P2D pts = new P2D();
		xmin = 20;
		ymin = 20;
		xmax = -20;
		ymax = -20;
		for (int k = 0; k <= n; k++) {
			if (C[k].x > xmax) {xmax = C[k].x;}
			if (C[k].y < ymin) {ymin = C[k].y;}
		}
		pts.x = (origin - xmax);
		pts.y = (-origin - ymin);
		for (int k = 0; k <= n; k++) {
			  C[k].move(pts.x, pts.y, 0);		
			}	

		// start is the topmost cube of the leftmost column
		xmin = 20;
		ymin = 20;
		xmax = -20;
		ymax = -20;
		for (int k = 0; k <= n; k++) {
			if (C[k].x < xmin) {xmin = C[k].x;}
		}
		// The search runs on the already shifted positions. Strict > keeps the earliest index
		// among equal y values, and start stays unchanged if no cube in that column lies above
		// -20. In the shifted game level the column x = -7 is topped by index 0 at y = -1, so
		// start becomes 0.
		for (int k = 0; k <= n; k++) {		
			if ((C[k].x == xmin) && (C[k].y > ymax))  { ymax = C[k].y; start = k;}
		}
		
		return pts;
	}

	/**
	 * Calls turn(Origin, 3) on each active cube. Origin is a default P3Dint that no method here
	 * changes, and the returned P2D is always (0,0).
	 */
	public P2D turn() {
		P2D pts = new P2D();
		for (int k = 0; k <= n; k++) {
			C[k].turn(Origin, 3);
		}
		return pts;
	}

	public void savePublicly() {
	}

	/**
	 * Serializes object into external storage as penta/filename1, creating the folder and file as
	 * needed. Returns true only if the write and both closes succeed. Any IOException, including
	 * NotSerializableException for an object that is not Serializable, gives false.
	 */
	public boolean save_data_extern(Context context, String filename1, Object object) {
		Log.d(TAG," save data extern startet : " + filename1);
		File file1 = new File(Environment.getExternalStorageDirectory() , DNAME);
		file1.mkdirs();
		myFile = new File(file1 , filename1);
				   FileOutputStream fos = null; 
				   ObjectOutputStream oos;
				   boolean done;
				    try {
					    		myFile.createNewFile();
							    fos = new FileOutputStream(myFile);
							    oos = new ObjectOutputStream(fos); 
							    oos.writeObject(object);
							    Log.d(TAG," Data  extern saved : " + filename1);
							    oos.close();
							    fos.close();
							    done = true;
				    } catch (IOException e) {
				      Log.e("AARSS", "Problem saving file.", e);
				      done = false;
				    } finally {
				      // Closes the stream on the failure path; on success this is a second close
				      // of an already closed stream.
				      if (fos != null) try { fos.close(); } catch (IOException e) {}
				    }
				    
				    if (done) {
				    	myFile.getAbsoluteFile();
				    }
				
		return done;
	}

	/**
	 * Reads one object from penta/filename2 and returns null when reading fails. createNewFile
	 * makes a missing file exist but empty, so reading the stream header then fails and the result
	 * is null.
	 */
	public Object read_data_extern(Context context2, String filename2) throws ClassNotFoundException {
		Object result = null;
		Log.d(TAG," read data extern startet : " + filename2);
		File file2 = new File(Environment.getExternalStorageDirectory() , DNAME);
		myFile = new File(file2 , filename2);
				   FileInputStream fis = null; 
				   boolean done;
				   
				    try {
				      myFile.createNewFile();
				      fis = new FileInputStream(myFile); 
				      ObjectInputStream ois = new ObjectInputStream(fis) {
				        // the stored game data holds nothing but these classes
				        @Override
				        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				          // Any class other than ArrayList, game_data or int[] stops the read with
				          // InvalidClassException, an IOException, so the catch below turns it
				          // into a null result.
				          if (!Arrays.asList("java.util.ArrayList", game_data.class.getName(), "[I").contains(desc.getName()))
				            throw new InvalidClassException(desc.getName(), "not game data");
				          return super.resolveClass(desc);
				        }
				      };
				      result = ois.readObject();
				      Log.d(TAG," Data  readed done : " + filename2);
				      ois.close();
				      fis.close();
				      done = true;
				      }
				    
				    catch (IOException e)
				    {
				      Log.e("AARSS", "Problem reading file.", e);
				      done = false;
				    } finally {
				      if (fis != null) try { fis.close(); } catch (IOException e) {}
				    }
				     if (done)  myFile.getAbsoluteFile();
		
		return result ;
	}
	

	
	 /**
	  * Finds the raw resource by name through getIdentifier and deserializes one object from it
	  * with no class filter. Read or conversion failures are logged and give null.
	  */
	 public static Object  read_ser_data_from_raw(Context context, String filename) {  
		    
			  InputStream is;
			  ObjectInputStream ois;
			  Object result = null ;
	    	  is = context.getResources().openRawResource(context.getResources().getIdentifier(filename,"raw", context.getPackageName()));
			try {
				
				ois = new ObjectInputStream(is);
				result = ois.readObject();
			    ois.close();
				is.close();
			} catch (FileNotFoundException e) {
				Log.d(TAG, "FileNotFoundException "+e );
			} catch (IOException e) {
				Log.d(TAG, "Problem loading the file. Does it exists? "+e );
			} catch (ClassNotFoundException e) {
				Log.d(TAG, "Problem converting data from file. "+e );
			}
		return result;			
	}

	 
}
