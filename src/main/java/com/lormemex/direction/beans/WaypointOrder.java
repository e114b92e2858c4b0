/*
 * Declares no fields, so no JSON data is bound into its instances.
 */
package com.lormemex.direction.beans;

import java.io.Serializable;

public class WaypointOrder implements Serializable {
	public WaypointOrder() {

	}
}
