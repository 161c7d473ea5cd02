/*
 * The stand-in backend's child-rearing article path (parentalInfo/parentalList): the seeded
 * articles of the four categories, whose Base64 pictures are stored and served like uploads.
 * Part of the stand-in in stubs/server (see StubServer).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BearingPaths {

	/** the category names by subject code "1" to "4" */
	static final String[] SUBJECTS = { "", "每日推荐", "爸爸推荐", "妈妈推荐", "专家推荐" };

	static void register(StubServer server) {
		Store store = server.store;
		for (JsonObject article : store.articles) {
			JsonArray urls = new JsonArray();
			for (JsonElement image : article.getAsJsonArray("imgFiles")) {
				urls.add(store.saveImage(image.getAsString()));
			}
			article.add("imageModelList", urls);
		}
		server.add("parentalInfo/parentalList", request -> {
			String subject = AccountPaths.text(request, "subject");
			int cursor = TaskPaths.number(request, "bulletinId");
			boolean newer = TaskPaths.number(request, "direction") == 1;
			List<JsonObject> page = new ArrayList<JsonObject>();
			for (JsonObject article : store.articles) {
				int id = article.get("bulletinId").getAsInt();
				if ((subject.isEmpty() || subject.equals(AccountPaths.text(article, "subject")))
						&& (cursor == 0 || (newer ? id > cursor : id < cursor))) {
					page.add(article);
				}
			}
			page.sort((a, b) -> b.get("bulletinId").getAsInt() - a.get("bulletinId").getAsInt());
			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			for (JsonObject article : page.subList(0, Math.min(TaskPaths.number(request, "count"), page.size()))) {
				Map<String, Object> out = new LinkedHashMap<String, Object>();
				out.put("bulletinId", article.get("bulletinId").getAsInt());
				out.put("subject", AccountPaths.text(article, "subject"));
				out.put("subjectName", SUBJECTS[article.get("subject").getAsInt()]);
				out.put("bulletinContent", AccountPaths.text(article, "bulletinContent"));
				out.put("createdBy", AccountPaths.text(article, "createdBy"));
				out.put("creationTime", AccountPaths.text(article, "creationTime"));
				out.put("imageModelList", article.getAsJsonArray("imageModelList"));
				data.add(out);
			}
			return StubServer.ok(data);
		});
	}
}
