/*
 * Declares no fields, so each via_waypoint entry parses to an empty instance.
 */
package com.lormemex.direction.beans;

import java.io.Serializable;

public class ViaWaypoint implements Serializable {
	public ViaWaypoint(){
		
	}
}
