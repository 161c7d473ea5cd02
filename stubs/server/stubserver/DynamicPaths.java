/*
 * The stand-in backend's class dynamics paths (dynamic/*): a class's posts with their praisers,
 * collectors and replies. Part of the stand-in in stubs/server (see StubServer).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DynamicPaths {

	static void register(StubServer server) {
		Store store = server.store;
		store.saveSeedImages(store.dynamics, "pictures", "pictures");
		server.add("dynamic/queryMessageList", request -> {
			int classId = request.get("classId").getAsInt();
			int userId = request.get("userId").getAsInt();
			int cursor = request.get("bulletinId").getAsInt();
			int count = request.get("count").getAsInt();
			List<JsonObject> posts = new ArrayList<JsonObject>();
			for (JsonObject d : store.dynamics) {
				if (d.get("classId").getAsInt() == classId) {
					posts.add(d);
				}
			}
			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			for (JsonObject d : Store.page(posts, "bulletinId", cursor, count, Store.number(request, "direction"))) {
				data.add(dynamic(store, d, userId));
			}
			return StubServer.ok(data);
		});
		server.add("dynamic/insertMessage", request -> {
			int id = Store.nextId(store.dynamics, "bulletinId");
			JsonArray pictures = store.images(request);
			JsonObject d = new JsonObject();
			d.addProperty("bulletinId", id);
			d.addProperty("classId", request.get("classId").getAsInt());
			d.addProperty("userId", request.get("userId").getAsInt());
			d.addProperty("creationTime", now());
			d.addProperty("bulletinContent", AccountPaths.text(request, "bulletinContent"));
			d.add("pictures", pictures);
			d.add("praisers", new JsonArray());
			d.add("collectors", new JsonArray());
			d.add("replies", new JsonArray());
			store.dynamics.add(d);
			return StubServer.ok("").with("imageUrls", pictures);
		});
		server.add("dynamic/insertPraise", request -> {
			JsonObject d = post(store, request);
			if (d == null) {
				return StubServer.error("动态不存在");
			}
			mark(d, "praisers", request.get("userId").getAsInt());
			return StubServer.ok(praiserNames(store, d));
		});
		server.add("dynamic/collectClassDynamic", request -> {
			JsonObject d = post(store, request);
			if (d == null) {
				return StubServer.error("动态不存在");
			}
			mark(d, "collectors", request.get("userId").getAsInt());
			return StubServer.ok("");
		});
		server.add("dynamic/insertReply", request -> {
			JsonObject d = post(store, request);
			if (d == null) {
				return StubServer.error("动态不存在");
			}
			JsonObject reply = new JsonObject();
			reply.addProperty("userId", request.get("userId").getAsInt());
			reply.addProperty("content", AccountPaths.text(request, "content"));
			reply.addProperty("replayTime", now());
			d.getAsJsonArray("replies").add(reply);
			return StubServer.ok(replies(store, d));
		});
		server.add("dynamic/deleteClassDynamic", request -> {
			JsonObject d = post(store, request);
			if (d == null) {
				return StubServer.error("动态不存在");
			}
			store.dynamics.remove(d);
			return StubServer.ok("");
		});
	}

	/** One post as the app reads it (ClassDynamicData), with this user's praise and collect marks. */
	static Map<String, Object> dynamic(Store store, JsonObject d, int userId) {
		JsonObject author = store.user(d.get("userId").getAsInt());
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		out.put("bulletinId", d.get("bulletinId").getAsInt());
		out.put("userId", d.get("userId").getAsInt());
		out.put("name", AccountPaths.text(author, "name"));
		out.put("photo", AccountPaths.text(author, "photoUrl"));
		out.put("creationTime", d.get("creationTime").getAsString());
		out.put("bulletinContent", d.get("bulletinContent").getAsString());
		out.put("pictureList", d.getAsJsonArray("pictures"));
		out.put("praiseFlag", CommunityPaths.contains(d, "praisers", userId) ? 1 : 0);
		out.put("collectFlag", CommunityPaths.contains(d, "collectors", userId) ? 1 : 0);
		out.put("praiseNameList", praiserNames(store, d));
		out.put("replayList", replies(store, d));
		return out;
	}

	/** The post a request's moduleId names, or null. */
	static JsonObject post(Store store, JsonObject request) {
		return Store.find(store.dynamics, "bulletinId", request.get("moduleId").getAsInt());
	}

	/** Adds the user to a post's praisers or collectors, once. */
	static void mark(JsonObject d, String key, int userId) {
		if (!CommunityPaths.contains(d, key, userId)) {
			d.getAsJsonArray(key).add(userId);
		}
	}

	static String praiserNames(Store store, JsonObject d) {
		List<String> names = new ArrayList<String>();
		for (JsonElement id : d.getAsJsonArray("praisers")) {
			names.add(AccountPaths.text(store.user(id.getAsInt()), "name"));
		}
		return String.join(",", names);
	}

	/** A post's replies (CommentData), oldest first. */
	static List<Map<String, Object>> replies(Store store, JsonObject d) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (JsonElement r : d.getAsJsonArray("replies")) {
			JsonObject reply = r.getAsJsonObject();
			Map<String, Object> comment = new LinkedHashMap<String, Object>();
			comment.put("name", AccountPaths.text(store.user(reply.get("userId").getAsInt()), "name"));
			comment.put("replayContent", reply.get("content").getAsString());
			comment.put("replayTime", reply.get("replayTime").getAsString());
			out.add(comment);
		}
		return out;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}
}
