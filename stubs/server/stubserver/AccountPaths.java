/*
 * The stand-in backend's account paths (registerApp/*). Part of the stand-in in stubs/server (see
 * StubServer).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class AccountPaths {

	static void register(StubServer server) {
		Store store = server.store;
		server.add("registerApp/login", request -> {
			String name = text(request, "name");
			JsonObject user = Store.find(store.users, "username", name);
			if (user == null) {
				user = Store.find(store.users, "mobile", name);
			}
			if (user == null || !Store.md5(user.get("password").getAsString()).equals(text(request, "password"))) {
				return StubServer.error("用户名或密码错误");
			}
			return StubServer.ok(userData(store, user));
		});
		server.add("registerApp/select", request -> {
			JsonObject user = store.user(request.get("userId").getAsInt());
			if (user == null) {
				return StubServer.error("用户不存在");
			}
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("photoUrl", text(user, "photoUrl"));
			return StubServer.ok(data);
		});
	}

	/** The UserData fields the app reads, for one account. */
	static Map<String, Object> userData(Store store, JsonObject user) {
		int classId = user.has("teacherClassId") ? user.get("teacherClassId").getAsInt()
				: user.has("studentClassId") ? user.get("studentClassId").getAsInt() : 0;
		JsonObject klass = store.classOf(classId);
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("userid", user.get("userid").getAsInt());
		data.put("userType", user.get("userType").getAsInt());
		data.put("name", text(user, "name"));
		data.put("nickname", text(user, "nickname"));
		data.put("mobile", text(user, "mobile"));
		data.put("username", text(user, "username"));
		data.put("photoUrl", text(user, "photoUrl"));
		data.put("schoolName", user.get("userType").getAsInt() == 0 ? "" : text(store.kindergarten, "schoolName"));
		data.put("className", klass == null ? "" : text(klass, "className"));
		data.put("organizationid", user.get("userType").getAsInt() == 0 ? 0 : store.kindergarten.get("organizationid").getAsInt());
		data.put("teacherClassId", user.has("teacherClassId") ? user.get("teacherClassId").getAsInt() : 0);
		data.put("studentClassId", user.has("studentClassId") ? user.get("studentClassId").getAsInt() : 0);
		return data;
	}

	/** a field as text, "" when absent */
	static String text(JsonObject object, String key) {
		return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
	}
}
