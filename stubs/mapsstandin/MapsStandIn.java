/*
 * Stand-in for Google's Maps web services (directions, place autocomplete and nearby search), which
 * this machine cannot reach. A small HTTP server on 127.0.0.1 works every answer out of the request
 * and the gazetteer beside this file: places of central Delhi, each with its extent in metres, and
 * the stops that DTC bus lines and DMRC metro lines serve. The answers use the real service's field
 * names. start() sets the system property maps.api.url, which Constants.ApiUrls reads.
 */
package mapsstandin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.DoubleBinaryOperator;
import java.util.function.Function;

public class MapsStandIn {

	private static final double EARTH_RADIUS = 6371000;

	/** Speeds in km/h, by travel mode and by the vehicle type of a line */
	private static final Map<String, Double> SPEEDS = Map.of("driving", 30.0, "walking", 5.0, "BUS", 18.0, "SUBWAY", 35.0);

	private static final String[] HEADINGS = { "north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest" };

	private static HttpServer sServer = null;

	private static Gazetteer sGazetteer = null;

	static class Gazetteer {
		List<Place> places;
		List<Line> lines;
	}

	static class Place {
		String name;
		String vicinity;
		double lat;
		double lng;
		double extent;
	}

	static class Line {
		String agency;
		String short_name;
		String name;
		String vehicle;
		String type;
		List<String> stops;
	}

	static class Point {
		double lat;
		double lng;
	}

	static class Measure {
		String text;
		long value;
	}

	static class Step {
		String travel_mode;
		String html_instructions;
		Measure distance;
		Measure duration;
		Point start_location;
		Point end_location;
		List<Step> steps;
		Map<String, Object> transit_details;
	}

	static class Leg {
		String start_address;
		String end_address;
		Point start_location;
		Point end_location;
		Measure distance;
		Measure duration;
		List<Step> steps;
		List<Object> via_waypoint = new ArrayList<>();
	}

	static class Route {
		String summary;
		Map<String, Point> bounds = new LinkedHashMap<>();
		List<Leg> legs = new ArrayList<>();
	}

	/**
	 * Starts the server once per JVM and points the app at it; returns its base URL.
	 */
	public static synchronized String start() throws IOException {
		if (sServer == null) {
			try (Reader in = new InputStreamReader(MapsStandIn.class.getResourceAsStream("gazetteer.json"), StandardCharsets.UTF_8)) {
				sGazetteer = new Gson().fromJson(in, Gazetteer.class);
			}
			sServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			serve("/maps/api/place/autocomplete/json", MapsStandIn::autocomplete);
			serve("/maps/api/place/nearbysearch/json", MapsStandIn::nearbySearch);
			serve("/maps/api/directions/json", MapsStandIn::directions);
			sServer.start();
			System.setProperty("maps.api.url", "http://127.0.0.1:" + sServer.getAddress().getPort());
		}
		return System.getProperty("maps.api.url");
	}

	private static void serve(String iPath, Function<Map<String, String>, Map<String, Object>> iAnswer) {
		sServer.createContext(iPath, exchange -> {
			byte[] body = new Gson().toJson(iAnswer.apply(query(exchange))).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
	}

	private static Map<String, String> query(HttpExchange iExchange) {
		Map<String, String> params = new HashMap<>();
		String raw = iExchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int equals = pair.indexOf('=');
			// Every parameter other than those the handlers read is ignored, the API key included,
			// whereas the real service answers REQUEST_DENIED when the key is missing or invalid.
			String value = equals > 0 ? URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8).trim() : "";
			if (!value.isEmpty()) {
				params.put(pair.substring(0, equals), value);
			}
		}
		return params;
	}

	private static Map<String, Object> answer(String iKey, List<?> iList, String iStatus) {
		Map<String, Object> body = new LinkedHashMap<>();
		body.put(iKey, iList);
		body.put("status", iStatus != null ? iStatus : iList.isEmpty() ? "ZERO_RESULTS" : "OK");
		return body;
	}

	/** place/autocomplete/json?input=...: the places whose name contains the input, case aside */
	static Map<String, Object> autocomplete(Map<String, String> iQuery) {
		String input = iQuery.get("input");
		List<Object> predictions = new ArrayList<>();
		if (input == null) {
			return answer("predictions", predictions, "INVALID_REQUEST");
		}
		for (Place place : sGazetteer.places) {
			if (place.name.toLowerCase().contains(input.toLowerCase())) {
				// Each prediction holds only a description, while the real service also gives
				// every prediction a place_id and more fields, and it orders predictions by
				// relevance rather than by gazetteer order.
				predictions.add(Map.of("description", description(place)));
			}
		}
		return answer("predictions", predictions, null);
	}

	/** place/nearbysearch/json?location=lat,lng&radius=...: the places whose extent comes within the radius, nearest first */
	static Map<String, Object> nearbySearch(Map<String, String> iQuery) {
		Point point = coordinates(iQuery.get("location"));
		List<Object> results = new ArrayList<>();
		if (point == null || iQuery.get("radius") == null) {
			return answer("results", results, "INVALID_REQUEST");
		}
		double radius = Double.parseDouble(iQuery.get("radius"));
		for (Place place : byDistance(point)) {
			if (distance(point, point(place)) - place.extent <= radius) {
				// Every match is returned in one list with no next_page_token, while the real
				// service gives at most 20 results per page.
				results.add(Map.of("name", place.name, "vicinity", place.vicinity, "geometry", Map.of("location", point(place))));
			}
		}
		return answer("results", results, null);
	}

	/** directions/json?mode=driving|walking|transit&origin=...&destination=... */
	static Map<String, Object> directions(Map<String, String> iQuery) {
		String mode = iQuery.getOrDefault("mode", "driving");
		List<Route> routes = new ArrayList<>();
		if (iQuery.get("origin") == null || iQuery.get("destination") == null || !(SPEEDS.containsKey(mode) || mode.equals("transit"))) {
			return answer("routes", routes, "INVALID_REQUEST");
		}
		Place from = end(iQuery.get("origin"));
		Place to = end(iQuery.get("destination"));
		if (from == null || to == null) {
			return answer("routes", routes, "NOT_FOUND");
		}
		if (!mode.equals("transit")) {
			Set<String> streets = new LinkedHashSet<>();
			for (Place end : new Place[] { from, to }) {
				if (end.vicinity != null) {
					streets.add(end.vicinity.split(",")[0]);
				}
			}
			// Step distances are great-circle lengths of two straight legs rather than road
			// distances. Neither the steps nor the route carry a polyline, which the real service
			// returns.
			routes.add(route(String.join(" and ", streets), from, to, streetSteps(mode, point(from), point(to), to.name)));
			return answer("routes", routes, null);
		}
		Place board = nearestStop(point(from));
		Place alight = nearestStop(point(to));
		if (board == alight) {
			routes.add(route("", from, to, List.of(walk(from, to))));
			return answer("routes", routes, null);
		}
		// One route is added for each line that serves both stops, whether or not alternatives was
		// asked for; the real service gives a single route unless alternatives=true is sent.
		for (Line line : sGazetteer.lines) {
			int first = line.stops.indexOf(board.name);
			int last = line.stops.indexOf(alight.name);
			if (first >= 0 && last >= 0) {
				List<Step> steps = new ArrayList<>();
				if (distance(point(from), point(board)) > 0) {
					steps.add(walk(from, board));
				}
				steps.add(ride(line, first, last));
				if (distance(point(alight), point(to)) > 0) {
					steps.add(walk(alight, to));
				}
				routes.add(route("", from, to, steps));
			}
		}
		return answer("routes", routes, null);
	}

	/**
	 * A place by its name or its description; null when none matches. A point "lat,lng" gets, as a
	 * reverse look-up would, the street address of the place whose extent holds it.
	 */
	private static Place end(String iText) {
		Point point = coordinates(iText);
		if (point == null) {
			for (Place place : sGazetteer.places) {
				if (iText.equalsIgnoreCase(place.name) || iText.equalsIgnoreCase(description(place))) {
					return place;
				}
			}
			return null;
		}
		Place at = new Place();
		at.name = iText;
		at.lat = point.lat;
		at.lng = point.lng;
		// A point that lies outside every place keeps its raw "lat,lng" text as its name, whereas
		// the real service would resolve it to a street address.
		for (Place place : byDistance(point)) {
			if (distance(point, point(place)) <= place.extent) {
				at.name = place.vicinity;
				break;
			}
		}
		return at;
	}

	private static Route route(String iSummary, Place iFrom, Place iTo, List<Step> iSteps) {
		Leg leg = new Leg();
		leg.start_address = description(iFrom);
		leg.end_address = description(iTo);
		leg.start_location = point(iFrom);
		leg.end_location = point(iTo);
		leg.steps = iSteps;
		Step total = total(iSteps);
		leg.distance = total.distance;
		leg.duration = total.duration;
		Route route = new Route();
		route.summary = iSummary;
		route.bounds.put("northeast", corner(iSteps, Math::max));
		route.bounds.put("southwest", corner(iSteps, Math::min));
		route.legs.add(leg);
		return route;
	}

	/** A corner of the box that holds the ends of every step: iPick is max for the north-east, min for the south-west */
	private static Point corner(List<Step> iSteps, DoubleBinaryOperator iPick) {
		Point corner = new Point();
		corner.lat = iSteps.get(0).start_location.lat;
		corner.lng = iSteps.get(0).start_location.lng;
		for (Step step : iSteps) {
			for (Point end : new Point[] { step.start_location, step.end_location }) {
				corner.lat = iPick.applyAsDouble(corner.lat, end.lat);
				corner.lng = iPick.applyAsDouble(corner.lng, end.lng);
			}
		}
		return corner;
	}

	/** Along the streets: first north or south, then east or west */
	private static List<Step> streetSteps(String iMode, Point iFrom, Point iTo, String iToName) {
		Point corner = new Point();
		corner.lat = iTo.lat;
		corner.lng = iFrom.lng;
		List<Step> steps = new ArrayList<>();
		if (distance(iFrom, corner) > 0 || distance(corner, iTo) == 0) {
			steps.add(step(iMode, "Head <b>" + heading(iFrom, corner) + "</b>", iFrom, corner, distance(iFrom, corner), SPEEDS.get(iMode)));
		}
		if (distance(corner, iTo) > 0) {
			steps.add(step(iMode, "Head <b>" + heading(corner, iTo) + "</b> toward <b>" + iToName + "</b>", corner, iTo,
					distance(corner, iTo), SPEEDS.get(iMode)));
		}
		return steps;
	}

	/** A walking step of a transit route, with its own sub-steps */
	private static Step walk(Place iFrom, Place iTo) {
		Step walk = total(streetSteps("walking", point(iFrom), point(iTo), iTo.name));
		walk.travel_mode = "WALKING";
		walk.html_instructions = "Walk to <b>" + iTo.name + "</b>";
		walk.start_location = point(iFrom);
		walk.end_location = point(iTo);
		return walk;
	}

	/** The ride on a line from the stop at index iFirst to the one at iLast */
	private static Step ride(Line iLine, int iFirst, int iLast) {
		int direction = iLast > iFirst ? 1 : -1;
		double metres = 0;
		for (int i = iFirst; i != iLast; i += direction) {
			metres += distance(point(stop(iLine, i)), point(stop(iLine, i + direction)));
		}
		String headsign = iLine.stops.get(direction > 0 ? iLine.stops.size() - 1 : 0);
		Place board = stop(iLine, iFirst);
		Place alight = stop(iLine, iLast);
		Step ride = step("transit", iLine.vehicle + " towards <b>" + headsign + "</b>", point(board), point(alight), metres, SPEEDS.get(iLine.type));
		Map<String, Object> line = new LinkedHashMap<>();
		if (iLine.short_name != null) {
			line.put("short_name", iLine.short_name);
		}
		line.put("name", iLine.name);
		line.put("agencies", List.of(Map.of("name", iLine.agency)));
		line.put("vehicle", Map.of("name", iLine.vehicle, "type", iLine.type));
		// The transit details have no departure_time or arrival_time, which the real service gives
		// for transit steps.
		ride.transit_details = new LinkedHashMap<>();
		ride.transit_details.put("line", line);
		ride.transit_details.put("headsign", headsign);
		ride.transit_details.put("num_stops", Math.abs(iLast - iFirst));
		ride.transit_details.put("departure_stop", Map.of("name", board.name, "location", point(board)));
		ride.transit_details.put("arrival_stop", Map.of("name", alight.name, "location", point(alight)));
		return ride;
	}

	private static Step step(String iMode, String iHtml, Point iFrom, Point iTo, double iMetres, double iKmPerHour) {
		Step step = new Step();
		step.travel_mode = iMode.toUpperCase();
		step.html_instructions = iHtml;
		step.start_location = iFrom;
		step.end_location = iTo;
		step.distance = distanceMeasure(Math.round(iMetres));
		// Durations come from fixed speeds, with no traffic and no timetable as the real service
		// would use.
		step.duration = durationMeasure(Math.round(iMetres / (iKmPerHour / 3.6)));
		return step;
	}

	/** A step that sums the given ones and holds them as its sub-steps */
	private static Step total(List<Step> iSteps) {
		long metres = 0;
		long seconds = 0;
		for (Step step : iSteps) {
			metres += step.distance.value;
			seconds += step.duration.value;
		}
		Step total = new Step();
		total.distance = distanceMeasure(metres);
		total.duration = durationMeasure(seconds);
		total.steps = iSteps;
		return total;
	}

	private static Measure distanceMeasure(long iMetres) {
		Measure measure = new Measure();
		measure.value = iMetres;
		measure.text = iMetres < 1000 ? iMetres + " m" : String.format("%.1f km", iMetres / 1000.0);
		return measure;
	}

	private static Measure durationMeasure(long iSeconds) {
		long minutes = Math.max(1, Math.round(iSeconds / 60.0));
		Measure measure = new Measure();
		measure.value = iSeconds;
		measure.text = minutes < 60 ? plural(minutes, "min")
				: plural(minutes / 60, "hour") + (minutes % 60 == 0 ? "" : " " + plural(minutes % 60, "min"));
		return measure;
	}

	private static String plural(long iCount, String iUnit) {
		return iCount + " " + iUnit + (iCount == 1 ? "" : "s");
	}

	private static Place nearestStop(Point iPoint) {
		for (Place place : byDistance(iPoint)) {
			for (Line line : sGazetteer.lines) {
				if (line.stops.contains(place.name)) {
					return place;
				}
			}
		}
		return null;
	}

	private static Place stop(Line iLine, int iIndex) {
		for (Place place : sGazetteer.places) {
			if (place.name.equals(iLine.stops.get(iIndex))) {
				return place;
			}
		}
		throw new IllegalStateException("The gazetteer has no place " + iLine.stops.get(iIndex));
	}

	private static List<Place> byDistance(Point iPoint) {
		List<Place> places = new ArrayList<>(sGazetteer.places);
		places.sort(Comparator.comparingDouble(place -> distance(iPoint, point(place))));
		return places;
	}

	private static String description(Place iPlace) {
		return iPlace.vicinity == null ? iPlace.name : iPlace.name + ", " + iPlace.vicinity;
	}

	/** "lat,lng", or null for any other text */
	private static Point coordinates(String iText) {
		if (iText == null || !iText.matches("-?\\d+(\\.\\d+)?,-?\\d+(\\.\\d+)?")) {
			return null;
		}
		Point point = new Point();
		point.lat = Double.parseDouble(iText.split(",")[0]);
		point.lng = Double.parseDouble(iText.split(",")[1]);
		return point;
	}

	private static Point point(Place iPlace) {
		Point point = new Point();
		point.lat = iPlace.lat;
		point.lng = iPlace.lng;
		return point;
	}

	/** Great-circle distance in metres */
	private static double distance(Point iFrom, Point iTo) {
		double dLat = Math.toRadians(iTo.lat - iFrom.lat);
		double dLng = Math.toRadians(iTo.lng - iFrom.lng);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(iFrom.lat)) * Math.cos(Math.toRadians(iTo.lat)) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
	}

	/** The initial bearing from one point to the other, in words */
	private static String heading(Point iFrom, Point iTo) {
		double lat1 = Math.toRadians(iFrom.lat);
		double lat2 = Math.toRadians(iTo.lat);
		double dLng = Math.toRadians(iTo.lng - iFrom.lng);
		double bearing = Math.toDegrees(Math.atan2(Math.sin(dLng) * Math.cos(lat2),
				Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng)));
		return HEADINGS[(int) Math.round((bearing + 360) / 45) % 8];
	}
}
