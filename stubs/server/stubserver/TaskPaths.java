/*
 * The stand-in backend's parenting task paths (parenting/*): a class's tasks, published by its
 * teacher and replied to by its children's parents. Part of the stand-in in stubs/server (see
 * StubServer).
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

final class TaskPaths {

	static void register(StubServer server) {
		Store store = server.store;
		server.add("parenting/missionAcquire", request -> {
			List<JsonObject> tasks = new ArrayList<JsonObject>();
			for (JsonObject task : store.tasks) {
				if (task.get("classId").getAsInt() == Store.number(request, "classId")) {
					tasks.add(task);
				}
			}
			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			for (JsonObject task : Store.page(tasks, "bulletinId", Store.number(request, "bulletinId"),
					Store.number(request, "count"), Store.number(request, "direction"))) {
				data.add(task(store, task, Store.number(request, "userId")));
			}
			return StubServer.ok(data);
		});
		server.add("parenting/parentingInfo", request -> {
			JsonObject task = Store.find(store.tasks, "bulletinId", Store.number(request, "bulletinId"));
			if (task == null) {
				return StubServer.error("任务不存在");
			}
			List<String> unfinished = new ArrayList<String>();
			List<Map<String, Object>> finished = new ArrayList<Map<String, Object>>();
			for (JsonObject child : children(store, task)) {
				if (reply(task, child.get("parentUserId").getAsInt()) == null) {
					unfinished.add(AccountPaths.text(child, "name"));
				} else {
					Map<String, Object> student = new LinkedHashMap<String, Object>();
					student.put("name", AccountPaths.text(child, "name"));
					student.put("userId", AccountPaths.text(child, "userId"));
					finished.add(student);
				}
			}
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("unfinished", unfinished);
			data.put("finished", finished);
			return StubServer.ok(data);
		});
		server.add("parenting/missionSave", request -> {
			JsonObject task = new JsonObject();
			task.addProperty("bulletinId", Store.nextId(store.tasks, "bulletinId"));
			task.addProperty("classId", Store.number(request, "classId"));
			task.addProperty("userId", Store.number(request, "userId"));
			task.addProperty("creationtime", now());
			task.addProperty("bulletinContent", AccountPaths.text(request, "bulletinContent"));
			task.add("images", store.images(request));
			task.add("replies", new JsonArray());
			store.tasks.add(task);
			return StubServer.ok("发布成功");
		});
		server.add("parenting/missionReply", request -> {
			JsonObject task = Store.find(store.tasks, "bulletinId", Store.number(request, "moduleId"));
			if (task == null) {
				return StubServer.error("任务不存在");
			}
			JsonObject reply = new JsonObject();
			reply.addProperty("userId", Store.number(request, "userId"));
			reply.addProperty("replayContent", AccountPaths.text(request, "replayContent"));
			reply.addProperty("replayTime", now());
			reply.add("images", store.images(request));
			task.getAsJsonArray("replies").add(reply);
			return StubServer.ok("提交成功");
		});
		server.add("parenting/selectMission", request -> {
			// The parent's own list sends the parent's id; the teacher's detail sends the child's.
			int userId = Store.number(request, "userId");
			JsonObject child = Store.find(store.children, "userId", userId);
			JsonObject parent = store.user(child == null ? userId : child.get("parentUserId").getAsInt());
			JsonObject task = Store.find(store.tasks, "bulletinId", Store.number(request, "bulletinId"));
			JsonObject reply = task == null || parent == null ? null : reply(task, parent.get("userid").getAsInt());
			if (reply == null) {
				return StubServer.error("暂无回复");
			}
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("name", AccountPaths.text(parent, "name"));
			data.put("replayTime", AccountPaths.text(reply, "replayTime"));
			data.put("replayContent", AccountPaths.text(reply, "replayContent"));
			data.put("imageUrls", reply.getAsJsonArray("images"));
			return StubServer.ok(data);
		});
	}

	/** One task as HoodTaskData, with flage 1 when this user has replied to it. */
	static Map<String, Object> task(Store store, JsonObject task, int userId) {
		List<JsonObject> children = children(store, task);
		int unfinished = 0;
		for (JsonObject child : children) {
			unfinished += reply(task, child.get("parentUserId").getAsInt()) == null ? 1 : 0;
		}
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		out.put("bulletinId", task.get("bulletinId").getAsInt());
		out.put("bulletinContent", AccountPaths.text(task, "bulletinContent"));
		out.put("createdBy", AccountPaths.text(store.user(task.get("userId").getAsInt()), "name"));
		out.put("creationtime", AccountPaths.text(task, "creationtime"));
		out.put("flage", reply(task, userId) == null ? 0 : 1);
		out.put("headcount", children.size());
		out.put("unfinishedCount", unfinished);
		out.put("imageUrls", task.getAsJsonArray("images"));
		return out;
	}

	static List<JsonObject> children(Store store, JsonObject task) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject child : store.children) {
			if (child.get("classId").getAsInt() == task.get("classId").getAsInt()) {
				out.add(child);
			}
		}
		return out;
	}

	/** this parent's reply to the task, or null */
	static JsonObject reply(JsonObject task, int parentId) {
		for (JsonElement reply : task.getAsJsonArray("replies")) {
			if (reply.getAsJsonObject().get("userId").getAsInt() == parentId) {
				return reply.getAsJsonObject();
			}
		}
		return null;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}
}
