/*
 * The stand-in backend's message and contacts paths (messageInfo/*, directory/queryDirectoryList).
 * A session holds a teacher and the parents a message was sent to; each member reads and replies
 * in it. Part of the stand-in in stubs/server (see StubServer).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessagePaths {

	static void register(StubServer server) {
		Store store = server.store;
		server.add("directory/queryDirectoryList", request -> {
			String classId = request.get("classId").getAsString();
			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			if (request.get("state").getAsInt() == 0) {
				for (JsonObject child : store.children) {
					if (child.get("classId").getAsString().equals(classId)) {
						data.add(student(store, child));
					}
				}
			} else {
				for (JsonObject user : store.users) {
					if (AccountPaths.text(user, "teacherClassId").equals(classId)) {
						Map<String, Object> teacher = new LinkedHashMap<String, Object>();
						teacher.put("teacherName", AccountPaths.text(user, "name"));
						teacher.put("teacherUserId", user.get("userid").getAsInt());
						teacher.put("teacherPhotoUrl", AccountPaths.text(user, "photoUrl"));
						teacher.put("teacherMobile", AccountPaths.text(user, "mobile"));
						data.add(teacher);
					}
				}
			}
			return StubServer.ok(data);
		});
		server.add("messageInfo/messageList", request -> {
			int userId = request.get("userId").getAsInt();
			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			for (JsonObject session : sessionsOf(store, userId)) {
				List<Integer> others = members(session);
				int teacher = others.remove(0);
				if (userId != teacher) {
					others = List.of(teacher);
				}
				List<String> names = new ArrayList<String>();
				for (int other : others) {
					names.add(AccountPaths.text(store.user(other), "name"));
				}
				JsonObject last = lastMessage(session);
				Map<String, Object> item = new LinkedHashMap<String, Object>();
				item.put("sessionId", session.get("sessionId").getAsInt());
				item.put("receiveName", String.join("、", names));
				item.put("content", last.get("content").getAsString());
				item.put("photoUrl", others.isEmpty() ? "" : AccountPaths.text(store.user(others.get(0)), "photoUrl"));
				item.put("sendOutTime", last.get("sendOutTime").getAsString());
				data.add(item);
			}
			return StubServer.ok(data);
		});
		server.add("messageInfo/queryMessageInfo", request -> {
			JsonObject session;
			if (request.has("sessionId")) {
				session = Store.find(store.sessions, "sessionId", request.get("sessionId").getAsInt());
			} else {
				// no session named: the latest conversation of the class's teacher with this one parent
				int parent = request.get("userId").getAsInt();
				session = sessionsOf(store, parent).stream()
						.filter(s -> members(s).equals(List.of(s.get("teacherUserId").getAsInt(), parent)))
						.findFirst().orElse(null);
			}
			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			if (session == null) {
				return StubServer.ok(data);
			}
			List<JsonObject> page = Store.page(Store.list(session, "messages"), "messageId",
					request.get("messageId").getAsInt(), request.get("count").getAsInt(), Store.number(request, "direction"));
			// oldest first: the page next to the cursor on the asked side
			Collections.reverse(page);
			for (JsonObject m : page) {
				JsonObject sender = store.user(m.get("sendOutUserId").getAsInt());
				Map<String, Object> item = new LinkedHashMap<String, Object>();
				item.put("messageId", m.get("messageId").getAsInt());
				item.put("sessionId", session.get("sessionId").getAsInt());
				item.put("sendOutUserId", m.get("sendOutUserId").getAsInt());
				item.put("sendOutName", AccountPaths.text(sender, "name"));
				item.put("sendOutTime", m.get("sendOutTime").getAsString());
				item.put("content", m.get("content").getAsString());
				item.put("photoUrl", AccountPaths.text(sender, "photoUrl"));
				data.add(item);
			}
			return StubServer.ok(data);
		});
		server.add("messageInfo/insertMessage", request -> {
			JsonObject sender = store.user(request.get("sendOutUserId").getAsInt());
			JsonObject session = new JsonObject();
			JsonArray parents = new JsonArray();
			String receivers = AccountPaths.text(request, "receiveUserIds");
			if (receivers.isEmpty()) {
				// a parent writes to the class's teacher
				JsonObject teacher = Store.find(store.users, "teacherClassId", AccountPaths.text(sender, "studentClassId"));
				if (teacher == null) {
					return StubServer.error("班级没有老师");
				}
				session.add("teacherUserId", teacher.get("userid"));
				parents.add(sender.get("userid"));
			} else {
				// a teacher writes to the parents of the chosen children, or to parents by their ids
				session.add("teacherUserId", sender.get("userid"));
				for (String id : receivers.split(",")) {
					JsonObject child = Store.find(store.children, "userId", id.trim());
					JsonObject user = Store.find(store.users, "userid", id.trim());
					List<Integer> ids = child != null ? parentsOf(store, child)
							: user != null ? List.of(user.get("userid").getAsInt()) : List.<Integer>of();
					for (int parent : ids) {
						if (!parents.contains(new JsonPrimitive(parent))) {
							parents.add(parent);
						}
					}
				}
			}
			if (parents.size() == 0) {
				return StubServer.error("接收人不存在");
			}
			int sessionId = Store.nextId(store.sessions, "sessionId");
			session.addProperty("sessionId", sessionId);
			session.add("parentUserIds", parents);
			session.add("messages", new JsonArray());
			store.sessions.add(session);
			addMessage(store, session, sender.get("userid").getAsInt(), AccountPaths.text(request, "content"));
			return StubServer.ok(String.valueOf(sessionId));
		});
		server.add("messageInfo/replyMessage", request -> {
			JsonObject session = Store.find(store.sessions, "sessionId", request.get("sessionId").getAsInt());
			if (session == null) {
				return StubServer.error("会话不存在");
			}
			addMessage(store, session, request.get("sendOutUserId").getAsInt(), AccountPaths.text(request, "content"));
			return StubServer.ok("");
		});
		server.add("messageInfo/messageMembers", request -> {
			JsonObject session = Store.find(store.sessions, "sessionId", request.get("sessionId").getAsInt());
			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			for (int id : session == null ? List.<Integer>of() : members(session)) {
				JsonObject user = store.user(id);
				Map<String, Object> member = new LinkedHashMap<String, Object>();
				member.put("photoUrl", AccountPaths.text(user, "photoUrl"));
				member.put("sendOutName", AccountPaths.text(user, "name"));
				member.put("studentUserId", id);
				data.add(member);
			}
			return StubServer.ok(data);
		});
		server.add("messageInfo/deleteList", request -> {
			for (String id : AccountPaths.text(request, "sessionId").split(",")) {
				store.sessions.remove(Store.find(store.sessions, "sessionId", id.trim()));
			}
			return StubServer.ok("");
		});
	}

	/** One child with its parents (main account first, then relatives: accounts with its childId). */
	static Map<String, Object> student(Store store, JsonObject child) {
		List<Map<String, Object>> parentList = new ArrayList<Map<String, Object>>();
		for (int id : parentsOf(store, child)) {
			JsonObject user = store.user(id);
			Map<String, Object> parent = new LinkedHashMap<String, Object>();
			parent.put("parentName", AccountPaths.text(user, "name"));
			parent.put("parentMobile", AccountPaths.text(user, "mobile"));
			parent.put("parentPhotoUrl", AccountPaths.text(user, "photoUrl"));
			parent.put("parentUserId", id);
			parentList.add(parent);
		}
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		out.put("studentName", AccountPaths.text(child, "name"));
		out.put("studentUserId", child.get("userId").getAsInt());
		out.put("studentPhotoUrl", AccountPaths.text(child, "photoUrl"));
		out.put("studentMobile", AccountPaths.text(child, "mobile"));
		out.put("parentList", parentList);
		return out;
	}

	static List<Integer> parentsOf(Store store, JsonObject child) {
		List<Integer> ids = new ArrayList<Integer>();
		ids.add(child.get("parentUserId").getAsInt());
		for (JsonObject user : store.users) {
			int id = user.get("userid").getAsInt();
			if (AccountPaths.text(user, "childId").equals(child.get("userId").getAsString()) && !ids.contains(id)) {
				ids.add(id);
			}
		}
		return ids;
	}

	/** the session's teacher, then its parents */
	static List<Integer> members(JsonObject session) {
		List<Integer> ids = new ArrayList<Integer>();
		ids.add(session.get("teacherUserId").getAsInt());
		for (JsonElement id : session.getAsJsonArray("parentUserIds")) {
			ids.add(id.getAsInt());
		}
		return ids;
	}

	/** the user's sessions, the one with the latest message first */
	static List<JsonObject> sessionsOf(Store store, int userId) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject session : store.sessions) {
			if (members(session).contains(userId)) {
				out.add(session);
			}
		}
		out.sort((a, b) -> lastMessage(b).get("messageId").getAsInt() - lastMessage(a).get("messageId").getAsInt());
		return out;
	}

	static JsonObject lastMessage(JsonObject session) {
		JsonArray messages = session.getAsJsonArray("messages");
		return messages.get(messages.size() - 1).getAsJsonObject();
	}

	static void addMessage(Store store, JsonObject session, int senderId, String content) {
		int messageId = 1;
		for (JsonObject s : store.sessions) {
			for (JsonElement m : s.getAsJsonArray("messages")) {
				messageId = Math.max(messageId, m.getAsJsonObject().get("messageId").getAsInt() + 1);
			}
		}
		JsonObject message = new JsonObject();
		message.addProperty("messageId", messageId);
		message.addProperty("sendOutUserId", senderId);
		message.addProperty("sendOutTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		message.addProperty("content", content);
		session.getAsJsonArray("messages").add(message);
	}
}
