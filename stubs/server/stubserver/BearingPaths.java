/*
 * The stand-in backend's child-rearing article path (parentalInfo/parentalList): the seeded
 * articles of the four categories, whose Base64 pictures are stored and served like uploads.
 * Part of the stand-in in stubs/server (see StubServer).
 */
package stubserver;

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
		store.saveSeedImages(store.articles, "imgFiles", "imageModelList");
		server.add("parentalInfo/parentalList", request -> {
			String subject = AccountPaths.text(request, "subject");
			List<JsonObject> articles = new ArrayList<JsonObject>();
			for (JsonObject article : store.articles) {
				if (subject.isEmpty() || subject.equals(AccountPaths.text(article, "subject"))) {
					articles.add(article);
				}
			}
			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			for (JsonObject article : Store.page(articles, "bulletinId", Store.number(request, "bulletinId"),
					Store.number(request, "count"), Store.number(request, "direction"))) {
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
