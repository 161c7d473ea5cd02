/*
 * Turns request data into an Apache HttpClient body for a POST. buildEntity looks at the Action
 * constant's name and sends JSON-named actions to buildJsonEntity, which serializes a HashMap into
 * a UTF-8 JSON object. FORM-named actions go to buildFormEntity, which URL-encodes a HashMap of
 * strings. Only HashMap input becomes fields; other input yields an empty body or null.
 */
package com.example.wisekindergarten.http;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.example.wisekindergarten.http.AppApi.Action;

/**
 * 类成描述：组装http请求实体
 */
public final class EntityFactory {
  /**
   * 组装http请求之post方式的实体
   * @param action {@link Action}
   * @param data 需要发送的数据
   * @return
   * @throws UnsupportedEncodingException
   */
  public static Object buildEntity(Action action, Object data) throws UnsupportedEncodingException{
    Object result = null;
    String actionName = action.name();
    // Every constant in AppApi.Action begins with JSON_ and none contains XML or FORM, so each
    // current action reaches buildJsonEntity. action must be non-null because name() is called on
    // it, and any other name leaves the result null.
    if (actionName.contains("XML")) {
      // FIXME 尚未实现
    } else if (actionName.contains("JSON")) {
      result = buildJsonEntity(data);
    } else if (actionName.contains("FORM")) {
      result = buildFormEntity(data);
    }
    return result;
  }
  
  /**
   * 创建postform 所要提交的表单实体<br>
   * 目前实现了如下数据类型：HashMap
   * @param data 需要提交的数据
   * @return 返回表单实体
   * @throws UnsupportedEncodingException
   */
  @SuppressWarnings("unchecked")
  private static StringEntity buildFormEntity(Object data) throws UnsupportedEncodingException{
    StringEntity result = null;
    if (data == null) {
      return null;
    } else if (data instanceof HashMap) {
      // The unchecked cast lets a map with non-String keys or values through; the cast to String
      // then fails inside the loop, which is caught and turns into null.
      HashMap<String,String> dataMap = (HashMap<String,String>) data;
      @SuppressWarnings("rawtypes")
      Iterator iterable = dataMap.keySet().iterator();
      List<NameValuePair> list = new ArrayList<NameValuePair>();
      try {
        while(iterable.hasNext()){
          String key = (String) iterable.next();
          list.add(new BasicNameValuePair(key, dataMap.get(key)));
        }
      } catch (Exception e) {
        e.printStackTrace();
        return null;
      }
      
      // Fields are percent-encoded in UTF-8 with spaces as plus signs, e.g. {name=a b} becomes
      // name=a+b. Field order follows the HashMap's iteration order.
      result = new UrlEncodedFormEntity(list, "UTF-8");
    }
    return result;
  }
  
  /** 
   * 获取请求JSON数据实体
   * 目前实现了如下数据类型：HashMap<br>
   * 
   * @param data 需要请求上传的数据
   * @return 返回实体
   * @throws UnsupportedEncodingException 
   */
  @SuppressWarnings("unchecked")
  private static StringEntity buildJsonEntity(Object data) throws UnsupportedEncodingException{
    StringEntity result = null;
    if (data == null) {
      result = new StringEntity("","utf-8");
    } else if (data instanceof HashMap) {
      HashMap<String,Object> dataMap = (HashMap<String,Object>) data;
      @SuppressWarnings("rawtypes")
      Iterator iterable = dataMap.keySet().iterator();
      JSONObject jsonObject = new JSONObject();
      List<NameValuePair> list = new ArrayList<NameValuePair>();
      try {
        while(iterable.hasNext()){
          String key = (String) iterable.next();
          Object object = dataMap.get(key);
          // Null values are sent as empty strings, so {id=7, note=null} yields {"id":7,"note":""}
          // rather than dropping the key.
          if(object == null){
            object = "";
          }
          jsonObject.put(key, object);
        }

        result = new StringEntity(jsonObject.toString(),"utf-8");
      } catch (Exception e) {
        e.printStackTrace();
        try {
          result = new StringEntity("","utf-8");
        } catch (Exception e1) {
          e1.printStackTrace();
          result = null;
        }
      }
    } else {
      // Non-map data, like null data, is sent as an empty body and its content is ignored.
      result = new StringEntity("", "utf-8");
    }
    return result;
  }
}
