/*
 * The stand-in backend's notice paths (bulletinInfo/*): the kindergarten's notices, paged by
 * cursor, and publishing one with its pictures. Part of the stand-in in stubs/server (see
 * StubServer).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NoticePaths {

	static void register(StubServer server) {
		Store store = server.store;
		server.add("bulletinInfo/queryBulletinList", request -> {
			List<JsonObject> kindergarten = new ArrayList<JsonObject>();
			for (JsonObject notice : store.notices) {
				if (notice.get("organizationId").getAsInt() == number(request, "organizationId")) {
					kindergarten.add(notice);
				}
			}
			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			for (JsonObject notice : page(kindergarten, "bulletinId", number(request, "bulletinId"),
					number(request, "count"), number(request, "direction"))) {
				data.add(notice(store, notice));
			}
			return StubServer.ok(data);
		});
		server.add("bulletinInfo/addBulletinInfo", request -> {
			if (store.user(number(request, "userId")) == null) {
				return StubServer.error("用户不存在");
			}
			JsonObject notice = new JsonObject();
			notice.addProperty("bulletinId", store.notices.stream().mapToInt(n -> n.get("bulletinId").getAsInt()).max().orElse(0) + 1);
			notice.addProperty("organizationId", number(request, "organizationId"));
			notice.addProperty("userId", number(request, "userId"));
			notice.addProperty("title", AccountPaths.text(request, "title"));
			notice.addProperty("bulletinContent", AccountPaths.text(request, "bulletinContent"));
			notice.addProperty("creationTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			notice.add("images", images(store, request));
			store.notices.add(notice);
			return StubServer.ok("");
		});
	}

	/** One notice as the app reads it (NotificationData). */
	static Map<String, Object> notice(Store store, JsonObject notice) {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		out.put("bulletinId", notice.get("bulletinId").getAsInt());
		out.put("title", notice.get("title").getAsString());
		out.put("bulletinContent", notice.get("bulletinContent").getAsString());
		out.put("createdBy", AccountPaths.text(store.user(notice.get("userId").getAsInt()), "name"));
		out.put("creationTime", notice.get("creationTime").getAsString());
		out.put("imageUrls", notice.getAsJsonArray("images"));
		return out;
	}

	/**
	 * One page of items, newest (highest id) first: cursor 0 gives the newest page; direction 0
	 * the items older than the cursor, 1 the newer ones nearest to it.
	 */
	static List<JsonObject> page(List<JsonObject> items, String idKey, int cursor, int count, int direction) {
		boolean newer = cursor != 0 && direction == 1;
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject item : items) {
			int id = item.get(idKey).getAsInt();
			if (cursor == 0 || (newer ? id > cursor : id < cursor)) {
				out.add(item);
			}
		}
		// the newer ones are taken from the cursor up, the others from the top down
		out.sort((a, b) -> (newer ? 1 : -1) * (a.get(idKey).getAsInt() - b.get(idKey).getAsInt()));
		out = new ArrayList<JsonObject>(out.subList(0, Math.min(count, out.size())));
		if (newer) {
			Collections.reverse(out);
		}
		return out;
	}

	/** Stores the uploaded imgFile1..6 (those not "") and returns their URLs. */
	static JsonArray images(Store store, JsonObject request) {
		JsonArray urls = new JsonArray();
		for (int i = 1; i <= 6; i++) {
			String image = AccountPaths.text(request, "imgFile" + i);
			if (!image.isEmpty()) {
				urls.add(store.saveImage(image));
			}
		}
		return urls;
	}

	/** a number the request sends, 0 when absent or "" */
	static int number(JsonObject request, String key) {
		String text = AccountPaths.text(request, key);
		return text.isEmpty() ? 0 : Integer.parseInt(text);
	}
}
