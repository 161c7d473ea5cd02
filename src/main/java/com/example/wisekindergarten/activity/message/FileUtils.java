/*
 * Reads the "emoji" asset as UTF-8 text and returns its lines in file order, one list entry per
 * line; an I/O failure is printed and yields null, so callers must check for null.
 */
package com.example.wisekindergarten.activity.message;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {
	/**
	 * 从文本文件获取emoji表情字符串列表
	 */
	public static List<String> getEmojiFile(Context context){		
		try{
			List<String> list = new ArrayList<String>();
			InputStream in = context.getResources().getAssets().open("emoji"); 		
			BufferedReader reader = new BufferedReader(new InputStreamReader(in,"UTF-8"));
			
			String str = null;
			while((str = reader.readLine())!=null){
				list.add(str);
			}
			return list;
		}catch(IOException e){
			e.printStackTrace();
		}		
		return null;
	}
}
