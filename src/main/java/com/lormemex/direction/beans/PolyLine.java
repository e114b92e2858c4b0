/*
 * Declares no fields, so Gson binds no data from a step's polyline object.
 */
package com.lormemex.direction.beans;

import java.io.Serializable;

public class PolyLine implements Serializable{
	public PolyLine() 
		{
			
		}
	
}
