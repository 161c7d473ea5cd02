/*
 * The stand-in backend's health paths (healthcare/*): the health handbook's articles and the
 * morning checks, one per child per day. Part of the stand-in in stubs/server (see StubServer).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HealthPaths {

	static void register(StubServer server) {
		Store store = server.store;
		server.add("healthcare/queryHealthCareList", request -> {
			// a missing count means 10
			long cursor = request.has("bulletinId") ? request.get("bulletinId").getAsLong() : 0;
			int count = request.has("count") ? request.get("count").getAsInt() : 10;
			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			for (JsonObject h : Store.page(store.healthCares, "bulletinId", cursor, count,
					Store.number(request, "direction"))) {
				Map<String, Object> out = new LinkedHashMap<String, Object>();
				out.put("bulletinId", h.get("bulletinId").getAsInt());
				out.put("title", h.get("title").getAsString());
				out.put("bulletinContent", h.get("bulletinContent").getAsString());
				out.put("createdBy", AccountPaths.text(store.user(h.get("userId").getAsInt()), "name"));
				out.put("creationTime", h.get("creationTime").getAsString());
				out.put("imageUrls", h.getAsJsonArray("imageUrls"));
				data.add(out);
			}
			return StubServer.ok(data);
		});
		server.add("healthcare/insertHealthCare", request -> {
			JsonObject h = new JsonObject();
			h.addProperty("bulletinId", Store.nextId(store.healthCares, "bulletinId"));
			h.addProperty("userId", request.get("userId").getAsInt());
			h.addProperty("title", AccountPaths.text(request, "title"));
			h.addProperty("bulletinContent", AccountPaths.text(request, "bulletinContent"));
			h.addProperty("creationTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			h.add("imageUrls", store.images(request));
			store.healthCares.add(h);
			return StubServer.ok("");
		});
		server.add("healthcare/queryStudentInClasssList", request -> {
			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			for (JsonObject child : store.children) {
				if (child.get("classId").getAsInt() == request.get("classId").getAsInt()) {
					data.add(studentHealth(store, child));
				}
			}
			return StubServer.ok(data);
		});
		server.add("healthcare/batchInsertCheckMoring", request -> {
			List<JsonObject> checks = new ArrayList<JsonObject>();
			for (JsonElement e : request.getAsJsonArray("studentList")) {
				JsonObject sent = e.getAsJsonObject();
				int userId = sent.get("userId").getAsInt();
				if (todaysCheck(store, userId) != null || Store.find(checks, "userId", userId) != null) {
					return StubServer.error("今天已提交过晨检");
				}
				JsonObject check = new JsonObject();
				check.addProperty("userId", userId);
				check.addProperty("date", today());
				check.addProperty("state", sent.get("state").getAsInt());
				check.addProperty("checkSummary", AccountPaths.text(sent, "checkSummary"));
				check.addProperty("teacherId", sent.get("teacherId").getAsInt());
				check.addProperty("creationTime", System.currentTimeMillis());
				checks.add(check);
			}
			store.morningChecks.addAll(checks);
			return StubServer.ok("");
		});
		server.add("healthcare/queryCheckByParent", request -> {
			JsonObject child = Store.find(store.children, "parentUserId", AccountPaths.text(request, "parentId"));
			if (child == null || todaysCheck(store, child.get("userId").getAsInt()) == null) {
				return StubServer.error("老师今天还没有晨检");
			}
			return StubServer.ok(studentHealth(store, child));
		});
	}

	/** A child as StudentHealthData, with today's check (state -1 when there is none). */
	static Map<String, Object> studentHealth(Store store, JsonObject child) {
		JsonObject check = todaysCheck(store, child.get("userId").getAsInt());
		JsonObject teacher = check == null ? null : store.user(check.get("teacherId").getAsInt());
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		out.put("userId", child.get("userId").getAsInt());
		out.put("studentName", child.get("name").getAsString());
		out.put("studentPhotourl", AccountPaths.text(child, "photoUrl"));
		out.put("classId", child.get("classId").getAsInt());
		out.put("organizationId", store.kindergarten.get("organizationid").getAsInt());
		out.put("state", check == null ? -1 : check.get("state").getAsInt());
		out.put("checkSummary", check == null ? "" : check.get("checkSummary").getAsString());
		out.put("teacherId", check == null ? 0 : check.get("teacherId").getAsInt());
		out.put("checkteacherName", teacher == null ? "" : AccountPaths.text(teacher, "name"));
		return out;
	}

	static JsonObject todaysCheck(Store store, int userId) {
		for (JsonObject check : store.morningChecks) {
			if (check.get("userId").getAsInt() == userId && check.get("date").getAsString().equals(today())) {
				return check;
			}
		}
		return null;
	}

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}
}
