/*
 * The stand-in backend's attendance paths (attendence/*): the class's roll call, one child's record,
 * the teacher's calls and the parents' leave requests. Attendance is one record per child per day
 * (store.attendance); leaves are kept apart (store.leaves); a child's state today is the later of
 * today's call and a leave for today. Part of the stand-in in stubs/server (see StubServer).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AttendancePaths {

	/** the state texts by the codes the app sends: 0 sick leave, 1 personal leave, 2 present */
	static final String[] STATES = {"病假", "事假", "出勤"};

	static void register(StubServer server) {
		Store store = server.store;
		server.add("attendence/queryStuRollCallList", request -> {
			int classId = request.get("classId").getAsInt();
			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			int notCalled = 0;
			for (JsonObject child : store.children) {
				if (child.get("classId").getAsInt() != classId) {
					continue;
				}
				JsonObject today = today(store, child.get("userId").getAsInt());
				notCalled += today == null ? 1 : 0;
				Map<String, Object> item = new LinkedHashMap<String, Object>();
				item.put("userId", child.get("userId").getAsInt());
				item.put("studentName", AccountPaths.text(child, "name"));
				item.put("photoUrl", AccountPaths.text(child, "photoUrl"));
				item.put("state", today == null ? "" : today.get("state").getAsString());
				data.add(item);
			}
			return StubServer.ok(data).with("unAttendenceCount", notCalled);
		});
		server.add("attendence/queryStuAttendence", request -> {
			// a teacher (userType 1) names the child, a parent names himself
			String key = request.get("userType").getAsInt() == 1 ? "userId" : "parentUserId";
			JsonObject child = Store.find(store.children, key, request.get("userId").getAsInt());
			if (child == null) {
				return StubServer.error("没有找到这个小朋友");
			}
			JsonObject today = today(store, child.get("userId").getAsInt());
			JsonObject klass = store.classOf(child.get("classId").getAsInt());
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("userId", child.get("userId").getAsString());
			data.put("studentName", AccountPaths.text(child, "name"));
			data.put("className", klass == null ? "" : AccountPaths.text(klass, "className"));
			data.put("photoUrl", AccountPaths.text(child, "photoUrl"));
			data.put("attendTime", today == null ? LocalDate.now().toString()
					: new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(today.get("creationTime").getAsLong())));
			data.put("parentName", AccountPaths.text(store.user(child.get("parentUserId").getAsInt()), "name"));
			data.put("state", today == null ? "点名" : today.get("state").getAsString());
			data.put("summary", today == null ? "" : AccountPaths.text(today, "summary"));
			return StubServer.ok(data);
		});
		server.add("attendence/insertAttendence", request -> {
			String date = LocalDate.now().toString();
			for (JsonElement element : request.getAsJsonArray("userIds")) {
				JsonObject call = element.getAsJsonObject();
				int userId = call.get("userId").getAsInt();
				int code = call.get("state").getAsInt();
				String summary = AccountPaths.text(call, "summary");
				JsonObject today = today(store, userId);
				// a roll call that repeats the shown state (a leave, say) keeps the record behind it
				if (code >= 0 && summary.isEmpty() && today != null && today.get("state").getAsString().equals(STATES[code])) {
					continue;
				}
				store.attendance.removeIf(a -> a.get("userId").getAsInt() == userId && a.get("date").getAsString().equals(date));
				if (code >= 0) {
					JsonObject record = new JsonObject();
					record.addProperty("userId", userId);
					record.addProperty("date", date);
					record.addProperty("state", STATES[code]);
					record.addProperty("summary", summary);
					record.addProperty("creationTime", System.currentTimeMillis());
					store.attendance.add(record);
				}
			}
			return StubServer.ok("");
		});
		server.add("attendence/insertLeaveInfo", request -> {
			JsonObject child = Store.find(store.children, "parentUserId", request.get("userId").getAsInt());
			if (child == null) {
				return StubServer.error("没有找到您的宝贝");
			}
			int leaveType = request.get("leaveType").getAsInt();
			JsonObject leave = new JsonObject();
			leave.addProperty("userId", child.get("userId").getAsInt());
			leave.addProperty("date", AccountPaths.text(request, "leaveDate"));
			leave.addProperty("leaveTime", request.get("leaveTime").getAsInt());
			leave.addProperty("leaveType", leaveType);
			leave.addProperty("state", STATES[leaveType]);
			leave.addProperty("summary", AccountPaths.text(request, "summary"));
			leave.addProperty("creationTime", System.currentTimeMillis());
			store.leaves.add(leave);
			return StubServer.ok("");
		});
	}

	/** The child's record for today: the later of today's call and a leave for today, or null. */
	static JsonObject today(Store store, int userId) {
		String date = LocalDate.now().toString();
		JsonObject latest = null;
		for (List<JsonObject> records : List.of(store.attendance, store.leaves)) {
			for (JsonObject record : records) {
				if (record.get("userId").getAsInt() == userId && record.get("date").getAsString().equals(date)
						&& (latest == null || record.get("creationTime").getAsLong() >= latest.get("creationTime").getAsLong())) {
					latest = record;
				}
			}
		}
		return latest;
	}
}
