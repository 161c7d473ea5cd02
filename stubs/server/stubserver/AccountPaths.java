/*
 * The stand-in backend's account paths (registerApp/*, account/getAccountById). Part of the
 * stand-in in stubs/server (see StubServer).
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
			if (user == null || !password(user).equals(text(request, "password"))) {
				return StubServer.error("用户名或密码错误");
			}
			return StubServer.ok(userData(store, user));
		});
		server.add("registerApp/register", request -> {
			String mobile = text(request, "mobile");
			if (Store.find(store.users, "mobile", mobile) != null || Store.find(store.users, "username", mobile) != null) {
				return StubServer.error("该手机号已注册");
			}
			int userid = 0;
			for (JsonObject u : store.users) {
				userid = Math.max(userid, u.get("userid").getAsInt() + 1);
			}
			JsonObject user = new JsonObject();
			user.addProperty("userid", userid);
			user.addProperty("userType", 0);
			user.addProperty("username", mobile);
			user.addProperty("mobile", mobile);
			user.addProperty("passwordMd5", text(request, "password"));
			store.users.add(user);
			return StubServer.ok("");
		});
		server.add("registerApp/retrievePassword", request -> {
			JsonObject user = Store.find(store.users, "mobile", text(request, "mobile"));
			if (user == null) {
				return StubServer.error("该手机号未注册");
			}
			user.addProperty("passwordMd5", text(request, "newPassword"));
			return StubServer.ok("");
		});
		server.add("registerApp/changePassword", request -> {
			JsonObject user = store.user(request.get("userId").getAsInt());
			if (user == null || !password(user).equals(text(request, "oldPassword"))) {
				return StubServer.error("原密码错误");
			}
			user.addProperty("passwordMd5", text(request, "newPassword"));
			return StubServer.ok("");
		});
		server.add("registerApp/updateImage", request -> {
			JsonObject user = store.user(request.get("userId").getAsInt());
			if (user == null) {
				return StubServer.error("用户不存在");
			}
			user.addProperty("photoUrl", store.saveImage(text(request, "imgFile")));
			return StubServer.ok(text(user, "photoUrl"));
		});
		server.add("account/getAccountById", request -> {
			JsonObject link = null;
			for (JsonObject l : store.platformUsers) {
				if (text(l, "openId").equals(text(request, "openId")) && text(l, "appCode").equals(text(request, "appCode"))) {
					link = l;
				}
			}
			if (link == null) {
				return StubServer.error("该第三方账号未绑定");
			}
			return StubServer.ok(userData(store, store.user(link.get("userid").getAsInt())));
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

	/** The password as the app sends it (upper-case MD5): the one last set, else the seed's. */
	static String password(JsonObject user) {
		return user.has("passwordMd5") ? text(user, "passwordMd5") : Store.md5(text(user, "password"));
	}

	/** a field as text, "" when absent */
	static String text(JsonObject object, String key) {
		return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
	}
}
