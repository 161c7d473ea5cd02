/*
 * The stand-in backend's parents' community paths (discussionInfo/*). Part of the stand-in in
 * stubs/server (see StubServer).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CommunityPaths {

	static void register(StubServer server) {
		Store store = server.store;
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

	static boolean contains(JsonObject d, String key, int userId) {
		for (JsonElement id : d.getAsJsonArray(key)) {
			if (id.getAsInt() == userId) {
				return true;
			}
		}
		return false;
	}
}
