/*
 * The stand-in backend's parents' community paths (discussionInfo/*): subjects, discussion lists
 * (by subject, and the user's published, replied and collected ones), detail, praise, collect,
 * share, reply, publish and hot topics. Part of the stand-in in stubs/server (see StubServer).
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
import java.util.function.Predicate;

final class CommunityPaths {

	static void register(StubServer server) {
		Store store = server.store;
		server.add("discussionInfo/subjectList", request -> StubServer.ok(store.subjects));
		server.add("discussionInfo/discussionList", request -> {
			String subject = AccountPaths.text(request, "subject");
			return page(store, request, "discussionId", d -> subject.equals(d.get("subject").getAsString()));
		});
		server.add("discussionInfo/mypublishCollect", request -> {
			int userId = Store.number(request, "userId");
			return page(store, request, "discussionId", d -> d.get("userId").getAsInt() == userId);
		});
		server.add("discussionInfo/myCommentCollect", request -> {
			int userId = Store.number(request, "userId");
			return page(store, request, "moduleId", d -> {
				for (JsonElement r : d.getAsJsonArray("replies")) {
					if (r.getAsJsonObject().get("userId").getAsInt() == userId) {
						return true;
					}
				}
				return false;
			});
		});
		server.add("discussionInfo/myCollect", request -> {
			int userId = Store.number(request, "userId");
			return page(store, request, "moduleId", d -> contains(d, "collectors", userId));
		});
		server.add("discussionInfo/discussionInfo", request -> {
			JsonObject d = Store.find(store.discussions, "discussionId", Store.number(request, "discussionId"));
			if (d == null) {
				return StubServer.error("讨论不存在");
			}
			Map<String, Object> data = discussion(store, d, Store.number(request, "userId"));
			data.put("strCreationTime", d.get("creationTime").getAsString());
			return StubServer.ok(data);
		});
		server.add("discussionInfo/praiseExchange", request -> {
			JsonObject d = Store.find(store.discussions, "discussionId", Store.number(request, "discussionId"));
			if (d == null) {
				return StubServer.error("讨论不存在");
			}
			int userId = Store.number(request, "userId");
			if (!contains(d, "praisers", userId)) {
				d.getAsJsonArray("praisers").add(userId);
			}
			return StubServer.ok(discussion(store, d, userId).get("dynamicName"));
		});
		server.add("discussionInfo/collectSubjects", request -> {
			JsonObject d = Store.find(store.discussions, "discussionId", Store.number(request, "moduleId"));
			if (d == null) {
				return StubServer.error("讨论不存在");
			}
			if (!contains(d, "collectors", Store.number(request, "userId"))) {
				d.getAsJsonArray("collectors").add(Store.number(request, "userId"));
			}
			return StubServer.ok("");
		});
		server.add("discussionInfo/shareDiscussion", request -> {
			JsonObject d = Store.find(store.discussions, "discussionId", Store.number(request, "moduleId"));
			if (d == null) {
				return StubServer.error("讨论不存在");
			}
			d.addProperty("shareCount", d.get("shareCount").getAsInt() + 1);
			return StubServer.ok("");
		});
		server.add("discussionInfo/replyExchange", request -> {
			JsonObject d = Store.find(store.discussions, "discussionId", Store.number(request, "moduleId"));
			if (d == null) {
				return StubServer.error("讨论不存在");
			}
			JsonObject reply = new JsonObject();
			reply.addProperty("userId", Store.number(request, "userId"));
			reply.addProperty("content", AccountPaths.text(request, "replayContent"));
			d.getAsJsonArray("replies").add(reply);
			return StubServer.ok(discussion(store, d, Store.number(request, "userId")).get("discussionReplayModel"));
		});
		server.add("discussionInfo/publishMessage", request -> {
			JsonObject d = new JsonObject();
			d.addProperty("discussionId", Store.nextId(store.discussions, "discussionId"));
			d.addProperty("subject", AccountPaths.text(request, "subjectId"));
			d.addProperty("userId", Store.number(request, "userId"));
			d.addProperty("creationTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			d.addProperty("discussionContent", AccountPaths.text(request, "discussionContent"));
			d.add("images", store.images(request));
			d.add("praisers", new JsonArray());
			d.add("collectors", new JsonArray());
			d.addProperty("shareCount", 0);
			d.add("replies", new JsonArray());
			store.discussions.add(d);
			return StubServer.ok("");
		});
		server.add("discussionInfo/selectMostDiscussion", request -> {
			int userId = request.has("userId") ? request.get("userId").getAsInt() : 0;
			List<JsonObject> sorted = new ArrayList<JsonObject>(store.discussions);
			sorted.sort((a, b) -> b.getAsJsonArray("replies").size() - a.getAsJsonArray("replies").size());
			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			for (JsonObject d : sorted.subList(0, Math.min(8, sorted.size()))) {
				data.add(discussion(store, d, userId));
			}
			return StubServer.ok(data);
		});
	}

	/** One discussion as the app reads it, with this user's praise and collect marks. */
	static Map<String, Object> discussion(Store store, JsonObject d, int userId) {
		JsonObject author = store.user(d.get("userId").getAsInt());
		JsonObject subject = Store.find(store.subjects, "smallCategoryCd", d.get("subject").getAsString());
		List<String> praiserNames = new ArrayList<String>();
		for (JsonElement id : d.getAsJsonArray("praisers")) {
			praiserNames.add(AccountPaths.text(store.user(id.getAsInt()), "name"));
		}
		List<Map<String, Object>> replies = new ArrayList<Map<String, Object>>();
		for (JsonElement r : d.getAsJsonArray("replies")) {
			Map<String, Object> reply = new LinkedHashMap<String, Object>();
			reply.put("replyName", AccountPaths.text(store.user(r.getAsJsonObject().get("userId").getAsInt()), "name"));
			reply.put("replayContent", r.getAsJsonObject().get("content").getAsString());
			replies.add(reply);
		}
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		out.put("discussionId", d.get("discussionId").getAsInt());
		out.put("subject", d.get("subject").getAsString());
		out.put("subjectName", subject == null ? "" : subject.get("smallCategoryName").getAsString());
		out.put("createdBy", AccountPaths.text(author, "name"));
		out.put("authorPhotoUrl", AccountPaths.text(author, "photoUrl"));
		out.put("creationTime", d.get("creationTime").getAsString());
		out.put("discussionContent", d.get("discussionContent").getAsString());
		out.put("imageModelList", d.getAsJsonArray("images"));
		out.put("dynamic", contains(d, "praisers", userId) ? 1 : 0);
		out.put("dynamicCount", d.getAsJsonArray("praisers").size());
		out.put("dynamicName", String.join(",", praiserNames));
		out.put("collect", contains(d, "collectors", userId) ? 1 : 0);
		out.put("collectCount", d.getAsJsonArray("collectors").size());
		out.put("shareCount", d.get("shareCount").getAsInt());
		out.put("replyCount", replies.size());
		out.put("discussionReplayModel", replies);
		return out;
	}

	/**
	 * One page of the discussions that pass the filter (see Store.page), the cursor being the
	 * discussion id under cursorKey; a missing or 0 count means all of them.
	 */
	static StubServer.Reply page(Store store, JsonObject request, String cursorKey, Predicate<JsonObject> filter) {
		int userId = Store.number(request, "userId");
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonObject d : store.discussions) {
			if (filter.test(d)) {
				items.add(d);
			}
		}
		int count = Store.number(request, "count") > 0 ? Store.number(request, "count") : Integer.MAX_VALUE;
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (JsonObject d : Store.page(items, "discussionId", Store.number(request, cursorKey), count,
				Store.number(request, "direction"))) {
			data.add(discussion(store, d, userId));
		}
		return StubServer.ok(data);
	}

	static boolean contains(JsonObject d, String key, int userId) {
		for (JsonElement id : d.getAsJsonArray(key)) {
			if (id.getAsInt() == userId) {
				return true;
			}
		}
		return false;
	}
}
