/*
 * The stand-in backend's notice paths (bulletinInfo/*): the kindergarten's notices, paged by
 * cursor, and publishing one with its pictures. Part of the stand-in in stubs/server (see
 * StubServer).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
				if (notice.get("organizationId").getAsInt() == Store.number(request, "organizationId")) {
					kindergarten.add(notice);
				}
			}
			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			for (JsonObject notice : Store.page(kindergarten, "bulletinId", Store.number(request, "bulletinId"),
					Store.number(request, "count"), Store.number(request, "direction"))) {
				data.add(notice(store, notice));
			}
			return StubServer.ok(data);
		});
		server.add("bulletinInfo/addBulletinInfo", request -> {
			if (store.user(Store.number(request, "userId")) == null) {
				return StubServer.error("用户不存在");
			}
			JsonObject notice = new JsonObject();
			notice.addProperty("bulletinId", Store.nextId(store.notices, "bulletinId"));
			notice.addProperty("organizationId", Store.number(request, "organizationId"));
			notice.addProperty("userId", Store.number(request, "userId"));
			notice.addProperty("title", AccountPaths.text(request, "title"));
			notice.addProperty("bulletinContent", AccountPaths.text(request, "bulletinContent"));
			notice.addProperty("creationTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			notice.add("images", store.images(request));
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
}
