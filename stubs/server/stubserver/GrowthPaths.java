/*
 * The stand-in backend's growth record paths (growth/*): the class's children for the teacher's
 * photo wall, a child's records and the records its parent publishes. A child's records gather
 * what the store holds about the child: the published records (store.growthRecords), its morning
 * checks ("晨检信息") and its attendance calls and leaves ("宝贝出勤"), newest first by
 * creationTime (ms). Part of the stand-in in stubs/server (see StubServer).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GrowthPaths {

	/** the leave lengths by the codes the app sends: 0 one day, 1 half a day, 2 hours */
	static final String[] LEAVE_TIMES = {"一天", "半天", "小时"};

	static void register(StubServer server) {
		Store store = server.store;
		server.add("growth/studentInfoList", request -> {
			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			for (JsonObject child : store.children) {
				if (child.get("classId").getAsInt() == Store.number(request, "classId")) {
					Map<String, Object> student = new LinkedHashMap<String, Object>();
					student.put("userId", child.get("userId").getAsInt());
					student.put("name", AccountPaths.text(child, "name"));
					student.put("photourl", AccountPaths.text(child, "photoUrl"));
					student.put("parentUserId", child.get("parentUserId").getAsInt());
					data.add(student);
				}
			}
			return StubServer.ok(data);
		});
		server.add("growth/growthInfo", request -> {
			// a parent (type 1) names himself, a teacher (type 0) names the child
			String key = Store.number(request, "type") == 1 ? "parentUserId" : "userId";
			JsonObject child = Store.find(store.children, key, Store.number(request, "userId"));
			if (child == null) {
				return StubServer.error("没有找到这个小朋友");
			}
			// paged by creationTime (ms); a missing count means 10
			long cursor = request.has("creationTime") ? request.get("creationTime").getAsLong() : 0;
			int count = request.has("count") ? request.get("count").getAsInt() : 10;
			return StubServer.ok(Store.page(records(store, child.get("userId").getAsInt()), "creationTime", cursor, count,
					Store.number(request, "direction")));
		});
		server.add("growth/growthPublish", request -> {
			// the record is filed under the parent's child in the class sent
			JsonObject child = null;
			for (JsonObject c : store.children) {
				if (c.get("parentUserId").getAsInt() == Store.number(request, "userId")
						&& c.get("classId").getAsInt() == Store.number(request, "classId")) {
					child = c;
				}
			}
			if (child == null) {
				return StubServer.error("没有找到您的宝贝");
			}
			JsonObject record = new JsonObject();
			record.addProperty("bulletinId", Store.nextId(store.growthRecords, "bulletinId"));
			record.addProperty("userId", child.get("userId").getAsInt());
			record.addProperty("authorId", Store.number(request, "userId"));
			record.addProperty("bulletinContent", AccountPaths.text(request, "bulletinContent"));
			record.add("imageUrls", store.images(request));
			record.addProperty("creationTime", System.currentTimeMillis());
			store.growthRecords.add(record);
			return StubServer.ok("发布成功");
		});
	}

	/** All the child's records as GrowupRecordData, in no order. */
	static List<JsonObject> records(Store store, int userId) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject r : store.growthRecords) {
			if (r.get("userId").getAsInt() == userId) {
				JsonObject record = record(r, "成长记录", store.user(r.get("authorId").getAsInt()), AccountPaths.text(r, "bulletinContent"));
				record.addProperty("bulletinId", r.get("bulletinId").getAsInt());
				record.add("imageUrls", r.getAsJsonArray("imageUrls"));
				out.add(record);
			}
		}
		for (JsonObject check : store.morningChecks) {
			if (check.get("userId").getAsInt() == userId) {
				String summary = AccountPaths.text(check, "checkSummary");
				String content = (check.get("state").getAsInt() == 1 ? "健康" : "异常") + (summary.isEmpty() ? "" : "：" + summary);
				out.add(record(check, "晨检信息", store.user(check.get("teacherId").getAsInt()), content));
			}
		}
		JsonObject child = Store.find(store.children, "userId", userId);
		for (List<JsonObject> records : List.of(store.attendance, store.leaves)) {
			for (JsonObject a : records) {
				if (a.get("userId").getAsInt() == userId) {
					// a leave is asked by the parent, a call made by the class's teacher
					boolean leave = a.has("leaveTime");
					JsonObject by = leave ? store.user(child.get("parentUserId").getAsInt())
							: Store.find(store.users, "teacherClassId", child.get("classId").getAsInt());
					JsonObject record = record(a, "宝贝出勤", by, AccountPaths.text(a, "summary"));
					record.addProperty("leaveTime", leave ? LEAVE_TIMES[a.get("leaveTime").getAsInt()] : "");
					record.addProperty("state", AccountPaths.text(a, "state"));
					out.add(record);
				}
			}
		}
		return out;
	}

	/** One record as GrowupRecordData: made by the user (null: nobody known), at the source's creation time. */
	static JsonObject record(JsonObject source, String typeName, JsonObject by, String content) {
		JsonObject record = new JsonObject();
		record.addProperty("bulletinId", 0);
		record.addProperty("creationTime", source.get("creationTime").getAsLong());
		record.addProperty("typeName", typeName);
		record.addProperty("name", by == null ? "" : AccountPaths.text(by, "name"));
		record.addProperty("bulletinContent", content);
		record.addProperty("leaveTime", "");
		record.addProperty("state", "");
		record.add("imageUrls", new JsonArray());
		return record;
	}
}
