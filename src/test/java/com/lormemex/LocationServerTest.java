/*
 * LocationServer is a single shared instance, so it is stopped first to start from a known state.
 * initListener returns null before any fix and then the latest fix as latitude and longitude;
 * after stopListener, a new fix leaves the last one in place.
 */
package com.lormemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lormemex.main.LocationServer;

import org.junit.Test;

import java.util.List;

/** The process-wide collector of GPS fixes */
public class LocationServerTest extends AppTestBase {

	@Test
	public void collectsTheFixesFromInitUntilStop() {
		LocationServer server = LocationServer.getLocationInstance();
		server.stopListener();
		assertNull(server.initListener());
		fix(28.6129167, 77.2295097);
		assertEquals(List.of(28.6129167, 77.2295097), server.initListener());
		fix(28.6314512, 77.2166672);
		assertEquals(List.of(28.6314512, 77.2166672), server.initListener());
		server.stopListener();
		fix(28.6129167, 77.2295097);
		assertEquals(List.of(28.6314512, 77.2166672), server.initListener());
		server.stopListener();
	}
}
