/*
 * The stand-in backend's data, in memory: seeded from stubs/server/seed.json, changed by what the
 * app sends. Part of the stand-in in stubs/server (see StubServer).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Store {

	static final String IMAGES = "/images/";
	static final String SEED = System.getProperty("stubserver.seed", "stubs/server/seed.json");

	final JsonObject kindergarten;
	final List<JsonObject> classes;
	final List<JsonObject> users;
	final List<JsonObject> children;
	final List<JsonObject> subjects;
	final List<JsonObject> discussions;
	final List<JsonObject> tasks;
	final List<JsonObject> attendance;
	final List<JsonObject> leaves;
	final List<JsonObject> healthCares;
	/** One per child per day: userId, date (yyyy-MM-dd), state, checkSummary, teacherId, creationTime (ms). */
	public final List<JsonObject> morningChecks;
	final List<JsonObject> platformUsers;
	final List<JsonObject> notices;
	final List<JsonObject> sessions;
	final List<JsonObject> dynamics;
	/** records parents publish on a child: bulletinId, userId (the child), authorId, bulletinContent, imageUrls, creationTime (ms) */
	final List<JsonObject> growthRecords;
	/** child-rearing articles; public, so that tests can add a newer one */
	public final List<JsonObject> articles;
	private final Map<String, byte[]> images = new HashMap<String, byte[]>();
	private final String address;

	Store(String address) throws IOException {
		this.address = address;
		JsonObject seed = JsonParser.parseString(
				new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
		kindergarten = seed.getAsJsonObject("kindergarten");
		classes = list(seed, "classes");
		users = list(seed, "users");
		children = list(seed, "children");
		subjects = list(seed, "subjects");
		discussions = list(seed, "discussions");
		tasks = list(seed, "tasks");
		attendance = list(seed, "attendance");
		leaves = list(seed, "leaves");
		healthCares = list(seed, "healthCares");
		morningChecks = list(seed, "morningChecks");
		platformUsers = list(seed, "platformUsers");
		notices = list(seed, "notices");
		sessions = list(seed, "sessions");
		dynamics = list(seed, "dynamics");
		growthRecords = list(seed, "growthRecords");
		articles = list(seed, "articles");
	}

	static List<JsonObject> list(JsonObject seed, String key) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		JsonArray array = seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
		for (JsonElement e : array) {
			out.add(e.getAsJsonObject());
		}
		return out;
	}

	/** the first item whose key holds the value (compared as text), or null */
	static JsonObject find(List<JsonObject> items, String key, Object value) {
		for (JsonObject item : items) {
			if (item.has(key) && item.get(key).getAsString().equals(String.valueOf(value))) {
				return item;
			}
		}
		return null;
	}

	JsonObject user(int userId) {
		return find(users, "userid", userId);
	}

	JsonObject classOf(int classId) {
		return find(classes, "classId", classId);
	}

	/** a number the request sends, 0 when absent or "" */
	static int number(JsonObject request, String key) {
		return request.has(key) && !AccountPaths.text(request, key).isEmpty() ? request.get(key).getAsInt() : 0;
	}

	/** one more than the highest key among the items, 1 for none */
	static int nextId(List<JsonObject> items, String key) {
		int id = 0;
		for (JsonObject item : items) {
			id = Math.max(id, item.get(key).getAsInt());
		}
		return id + 1;
	}

	/**
	 * One page of items, newest (highest key, compared as long: ids or ms times) first: cursor 0
	 * gives the newest page; direction 0 the items older than the cursor, 1 the newer ones nearest
	 * to it; at most count of them.
	 */
	static List<JsonObject> page(List<JsonObject> items, String key, long cursor, int count, int direction) {
		boolean newer = cursor != 0 && direction == 1;
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject item : items) {
			long id = item.get(key).getAsLong();
			if (cursor == 0 || (newer ? id > cursor : id < cursor)) {
				out.add(item);
			}
		}
		out.sort((a, b) -> Long.compare(b.get(key).getAsLong(), a.get(key).getAsLong()));
		int from = newer ? Math.max(0, out.size() - count) : 0;
		return new ArrayList<JsonObject>(out.subList(from, Math.min(from + count, out.size())));
	}

	/** Upper-case MD5 hex, the form in which the app sends passwords. */
	static String md5(String text) {
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032X", new BigInteger(1, hash));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Keeps an uploaded Base64 JPEG and returns the URL that serves it. */
	String saveImage(String base64) {
		String name = IMAGES + (images.size() + 1) + ".jpg";
		images.put(name, Base64.getMimeDecoder().decode(base64));
		return address + name;
	}

	/** Stores the uploaded imgFile1..6 (those not "") and returns their URLs. */
	JsonArray images(JsonObject request) {
		JsonArray urls = new JsonArray();
		for (int i = 1; i <= 6; i++) {
			String image = AccountPaths.text(request, "imgFile" + i);
			if (!image.isEmpty()) {
				urls.add(saveImage(image));
			}
		}
		return urls;
	}

	/** Seeded pictures are Base64 JPEGs: stores each item's list from one key, URLs under another. */
	void saveSeedImages(List<JsonObject> items, String from, String to) {
		for (JsonObject item : items) {
			JsonArray urls = new JsonArray();
			for (JsonElement image : item.getAsJsonArray(from)) {
				urls.add(saveImage(image.getAsString()));
			}
			item.add(to, urls);
		}
	}

	/** The stored image for a path under /images/, or null. */
	synchronized byte[] image(String path) {
		return images.get(path);
	}
}
