package com.galtaren.tinb;

import java.io.Serializable;

/**
 * The class name, package and field layout are part of the stored log.gen format; renaming or
 * changing fields can make old files fail to load.
 */
public class _Log implements Serializable{	// Can be saved as object data

	private int posX; private int posY; private int posZ;	// position of the activity
	private String act;

	public _Log(int x, int y, int z, String activity){

		posX = x;
		posY = y;
		posZ = z;

		act = activity;

	}

	/**
	 * True only when all three coordinates match exactly.
	 */
	public boolean isCorrectPosition(int x, int y, int z){

		if(x != posX){	// Wrong x position

			return false;

		}
		else if(y != posY){	// Wrong y position

			return false;

		}
		else if(z != posZ){	// Wrong z position

			return false;

		}

		return true;

	}

	public String getActivity(){

		return this.act;

	}

}
