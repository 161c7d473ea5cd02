/*
 * Maps bracketed face codes to drawable resources and draws them inside text. A lazily created
 * singleton holds the code-to-name table, which is filled once from the emoji file. Each lookup
 * loads the table first, and getExpressionString overlays a picture on every known bracketed token
 * without changing the characters.
 */
package com.example.wisekindergarten.activity.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情转换工具：表情代码（如 [微笑]）与表情图片之间的转换。表情列表来自 assets 下的 emoji 文件，
 * 每行为“图片资源名,表情代码”。
 */
public class FaceConversionUtil {

	/**
	 * Matches a bracket pair with one or more non-bracket characters between, so in "a[[x]b" only
	 * "[x]" is found.
	 */
	private static final Pattern FACE_CODE = Pattern.compile("\\[[^\\[\\]]+\\]");

	private static FaceConversionUtil instance;

	/** 表情代码 -> 图片资源名，按文件中的顺序 */
	private final LinkedHashMap<String, String> faces = new LinkedHashMap<String, String>();

	public static synchronized FaceConversionUtil getInstace() {
		if (instance == null) {
			instance = new FaceConversionUtil();
		}
		return instance;
	}

	/**
	 * 读取表情文件（只读一次）
	 */
	public synchronized void getFileText(Context context) {
		// The table stays empty after a null or empty read, so the file is read again on the next
		// call.
		if (!faces.isEmpty()) {
			return;
		}
		List<String> lines = FileUtils.getEmojiFile(context);
		if (lines == null) {
			return;
		}
		for (String line : lines) {
			// Limit 2 keeps any further commas in the code part. A line without a comma is
			// skipped, and a repeated code overwrites the name but keeps its first position.
			String[] parts = line.split(",", 2);
			if (parts.length == 2) {
				faces.put(parts[1].trim(), parts[0].trim());
			}
		}
	}

	/**
	 * 全部表情代码，按文件中的顺序
	 */
	public synchronized List<String> getFaceCodes(Context context) {
		getFileText(context);
		return new ArrayList<String>(faces.keySet());
	}

	/**
	 * 表情代码对应的图片资源，未知代码返回 0
	 */
	public synchronized int getFaceResId(Context context, String code) {
		getFileText(context);
		String name = faces.get(code);
		// getIdentifier also yields 0 when the named drawable does not exist, so a missing
		// drawable reads the same as an unknown code.
		return name == null ? 0 : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/**
	 * 把文本中的表情代码换成表情图片，文本本身（长度）不变；null 当作空串
	 */
	public SpannableString getExpressionString(Context context, String text) {
		SpannableString spannable = new SpannableString(text == null ? "" : text);
		Matcher matcher = FACE_CODE.matcher(spannable);
		while (matcher.find()) {
			int resId = getFaceResId(context, matcher.group());
			if (resId != 0) {
				Drawable drawable = context.getResources().getDrawable(resId);
				// Faces are drawn 20 dp square, for example 40 px at density 2.
				int size = (int) (20 * context.getResources().getDisplayMetrics().density);
				drawable.setBounds(0, 0, size, size);
				spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}
}
