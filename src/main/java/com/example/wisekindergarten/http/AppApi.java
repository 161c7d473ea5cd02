/*
 * Maps every AppApi.Action constant to the URL of its server endpoint, grouped by app feature in
 * the same order as the enum. The map is built once in the class's static initializer. After that,
 * an optional wisekindergarten.server system property replaces the built-in scheme and host prefix
 * on every entry. Callers look up a URL by Action here and pass the same Action to
 * EntityFactory.buildEntity, which picks the request body format from the constant's name.
 */
package com.example.wisekindergarten.http;

import java.util.HashMap;

public final class AppApi {
  /**
   * Public, static and mutable. Each of the 59 Action constants has exactly one entry, so get
   * never returns null for a non-null Action. Any caller may still put or remove entries at
   * runtime, and every later lookup sees the change.
   */
  public static final HashMap<Action, String> urls;
  static {
    // Double-brace initialization: an anonymous HashMap subclass whose instance initializer runs
    // the put calls. Because it is created in a static context, it holds no reference to an
    // enclosing instance.
    urls = new HashMap<Action, String>() {
      // HashMap is Serializable, so the anonymous subclass declares its own serial version id
      // rather than having one computed from the class.
      private static final long serialVersionUID = -8469661978245513712L;

      {
        // 基础模块----------------------------------------------------------
        put(Action.JSON_REGISTER, "http://203.0.113.10/registerApp/register");
        // All entries share the same built-in prefix, which is what lets the property override
        // below swap the server for every endpoint at once. An entry written with a different
        // prefix would not be rewritten.
        put(Action.JSON_LOGIN, "http://203.0.113.10/registerApp/login");
        put(Action.JSON_PROFILE, "http://203.0.113.10/registerApp/select");
        put(Action.JSON_UPDATE_USER, "http://203.0.113.10/registerApp/updateUser");
        put(Action.JSON_UPDATE_PHOTO, "http://203.0.113.10/registerApp/updateImage");
        put(Action.JSON_CHANGE_PWD, "http://203.0.113.10/registerApp/changePassword");
        put(Action.JSON_RESET_PWD, "http://203.0.113.10/registerApp/retrievePassword");
        put(Action.JSON_THIRD_LOGIN, "http://203.0.113.10/account/getAccountById");
        // 校园公告----------------------------------------------------------
        put(Action.JSON_NOTIFICATION_LIST, "http://203.0.113.10/bulletinInfo/queryBulletinList");
        put(Action.JSON_NOTIFICATION_INFO, "http://203.0.113.10/bulletinInfo/queryBulletinInfo");
        put(Action.JSON_PUBLISH_NOTIFICATION, "http://203.0.113.10/bulletinInfo/addBulletinInfo");
        // 班级动态------------------------------------------------------------
        put(Action.JSON_DYNAMIC_LIST, "http://203.0.113.10/dynamic/queryMessageList");
        put(Action.JSON_PUBLISH_DYNAMIC, "http://203.0.113.10/dynamic/insertMessage");
        put(Action.JSON_COLLECTION_DYNAMIC, "http://203.0.113.10/dynamic/collectClassDynamic");
        put(Action.JSON_PRAISE_DYNAMIC, "http://203.0.113.10/dynamic/insertPraise");
        put(Action.JSON_REPLY_DYNAMIC, "http://203.0.113.10/dynamic/insertReply");
        put(Action.JSON_DYNAMIC_INFO, "http://203.0.113.10/dynamic/queryMessageDetail");
        put(Action.JSON_DELETE_DYNAMIC, "http://203.0.113.10/dynamic/deleteClassDynamic");
        // 育婴社区-----------------------------------------------------------------
        put(Action.JSON_COMMUNITY_SUBJECT_LIST, "http://203.0.113.10/discussionInfo/subjectList");
        put(Action.JSON_COMMUNITY_LIST, "http://203.0.113.10/discussionInfo/discussionList");
        put(Action.JSON_COMMUNITY_INFO, "http://203.0.113.10/discussionInfo/discussionInfo");
        put(Action.JSON_COLLECTION_COMMUNITY, "http://203.0.113.10/discussionInfo/collectSubjects");
        put(Action.JSON_PUBLISH_COMMUNITY, "http://203.0.113.10/discussionInfo/publishMessage");
        put(Action.JSON_MY_PUBLISH_COMMUNITY, "http://203.0.113.10/discussionInfo/mypublishCollect");
        put(Action.JSON_MY_REPLY_COMMUNITY, "http://203.0.113.10/discussionInfo/myCommentCollect");
        put(Action.JSON_MY_COLLECTION_COMMUNITY, "http://203.0.113.10/discussionInfo/myCollect");
        put(Action.JSON_REPLY_COMMUNITY, "http://203.0.113.10/discussionInfo/replyExchange");
        put(Action.JSON_PRAISE_COMMUNITY, "http://203.0.113.10/discussionInfo/praiseExchange");
        put(Action.JSON_SHARE_COMMUNITY, "http://203.0.113.10/discussionInfo/shareDiscussion");
        put(Action.JSON_HOT_TOPIC, "http://203.0.113.10/discussionInfo/selectMostDiscussion");
        // 育婴任务-----------------------------------------------------------------
        put(Action.JSON_TASK_LIST, "http://203.0.113.10/parenting/missionAcquire");
        put(Action.JSON_TASK_INFO, "http://203.0.113.10/parenting/parentingInfo");
        put(Action.JSON_TASK_PUBLIC, "http://203.0.113.10/parenting/missionSave");
        put(Action.JSON_COMMIT_TASK, "http://203.0.113.10/parenting/missionReply");
        put(Action.JSON_GET_COMPLETE_TASK_SHOW, "http://203.0.113.10/parenting/selectMission");
        // 育熊-----------------------------------------------------------------
        put(Action.JSON_CHILD_BEAR_SUBJECT_LIST, "http://203.0.113.10/parentalInfo/parentalSubjectList");
        put(Action.JSON_CHILD_BEAR_LIST, "http://203.0.113.10/parentalInfo/parentalList");
        put(Action.JSON_CHILD_BEAR_INFO, "http://203.0.113.10/parentalInfo/parentalInfoList");
        // 成长足迹----------------------------------------------------------
        put(Action.JSON_STUDENTS_LIST, "http://203.0.113.10/growth/studentInfoList");
        put(Action.JSON_GROW_UP_LIST, "http://203.0.113.10/growth/growthInfo");
        put(Action.JSON_PUBLISH_GROW_UP, "http://203.0.113.10/growth/growthPublish");
        // 通讯录--------------------------------------------------------------
        put(Action.JSON_CONTACTS_LIST, "http://203.0.113.10/directory/queryDirectoryList");
        // 保健手册-----------------------
        put(Action.JSON_HEALTH_CARE_LIST, "http://203.0.113.10/healthcare/queryHealthCareList");
        put(Action.JSON_HEALTH_CARE_INFO, "http://203.0.113.10/healthcare/queryHealthCare");
        put(Action.JSON_HEALTH_CARE_PUBLISH, "http://203.0.113.10/healthcare/insertHealthCare");
        // 晨检---------------------------
        put(Action.JSON_MORNING_CHECK, "http://203.0.113.10/healthcare/queryStudentInClasssList");
        put(Action.JSON_STUDENT_MORNING_CHECK_RESULT, "http://203.0.113.10/healthcare/queryCheckByParent");
        put(Action.JSON_COMMIT_MORNING_CHECK, "http://203.0.113.10/healthcare/batchInsertCheckMoring");
        // 移动信息---------------------------------------------------------
        put(Action.JSON_MSG_SESSION_LIST, "http://203.0.113.10/messageInfo/messageList");
        put(Action.JSON_MSG_CONTENT_LIST, "http://203.0.113.10/messageInfo/queryMessageInfo");
        put(Action.JSON_SEND_MSG, "http://203.0.113.10/messageInfo/insertMessage");
        put(Action.JSON_REPLY_MSG, "http://203.0.113.10/messageInfo/replyMessage");
        put(Action.JSON_MSG_MEMBERS, "http://203.0.113.10/messageInfo/messageMembers");
        put(Action.JSON_DELETE_SESSION, "http://203.0.113.10/messageInfo/deleteList");
        // 签到---------------------------------------
        put(Action.JSON_ATTENDANCE_LIST, "http://203.0.113.10/attendence/queryStuRollCallList");
        put(Action.JSON_ATTENDANCE_DETAIL, "http://203.0.113.10/attendence/queryStuAttendence");
        put(Action.JSON_ATTENDANCE_DETAIL_EDIT, "http://203.0.113.10/attendence/updateAttendenceInfo");
        put(Action.JSON_CALL_STUDENT_ATTENDANCE, "http://203.0.113.10/attendence/insertAttendence");
        put(Action.JSON_STUDENT_LEAVE, "http://203.0.113.10/attendence/insertLeaveInfo");
      }
    };
    // The server's scheme, host and port are a setting: -Dwisekindergarten.server=http://host:port
    String server = System.getProperty("wisekindergarten.server");
    // The property is read only once, while the class initializes, so it must be set before AppApi
    // is first used. Setting it afterwards changes nothing, and without it the built-in prefix
    // stays.
    if (server != null) {
      // Replacing the value of a key that already exists is not a structural change to a HashMap,
      // so calling put while iterating keySet here does not throw ConcurrentModificationException.
      for (Action action : urls.keySet()) {
        // String.replace swaps the literal prefix and keeps the path, so the login entry still
        // ends in /registerApp/login after the new prefix. A property value ending in a slash
        // would produce a double slash before the path.
        urls.put(action, urls.get(action).replace("http://203.0.113.10", server));
      }
    }
  }
  
  /**
   * EntityFactory.buildEntity chooses the body format by searching these names for XML, JSON or
   * FORM, and all of them start with JSON_, so renaming a constant can change how its request is
   * encoded. A new constant also needs a matching put above, or its URL lookup returns null.
   */
  public static enum Action {
    JSON_REGISTER, JSON_LOGIN, JSON_PROFILE, JSON_UPDATE_USER, JSON_UPDATE_PHOTO,
    JSON_CHANGE_PWD, JSON_RESET_PWD, JSON_THIRD_LOGIN,
    
    JSON_NOTIFICATION_LIST, JSON_NOTIFICATION_INFO, JSON_PUBLISH_NOTIFICATION,
    JSON_DYNAMIC_LIST, JSON_PUBLISH_DYNAMIC, JSON_COLLECTION_DYNAMIC,
    JSON_PRAISE_DYNAMIC, JSON_REPLY_DYNAMIC, JSON_DYNAMIC_INFO,
    JSON_DELETE_DYNAMIC,
    
    JSON_COMMUNITY_SUBJECT_LIST, JSON_COMMUNITY_LIST, JSON_COMMUNITY_INFO,
    JSON_COLLECTION_COMMUNITY, JSON_PUBLISH_COMMUNITY, JSON_MY_PUBLISH_COMMUNITY,
    JSON_MY_REPLY_COMMUNITY, JSON_MY_COLLECTION_COMMUNITY, JSON_REPLY_COMMUNITY,
    JSON_PRAISE_COMMUNITY, JSON_SHARE_COMMUNITY, JSON_HOT_TOPIC,
    
    JSON_TASK_LIST, JSON_TASK_INFO, JSON_TASK_PUBLIC, JSON_COMMIT_TASK, 
    JSON_GET_COMPLETE_TASK_SHOW,
    
    JSON_CHILD_BEAR_SUBJECT_LIST, JSON_CHILD_BEAR_LIST, JSON_CHILD_BEAR_INFO,
    JSON_STUDENTS_LIST,
    
    JSON_GROW_UP_LIST, JSON_PUBLISH_GROW_UP,
    JSON_CONTACTS_LIST,
    
    JSON_HEALTH_CARE_LIST, JSON_HEALTH_CARE_INFO, JSON_HEALTH_CARE_PUBLISH,
    
    JSON_MORNING_CHECK, JSON_STUDENT_MORNING_CHECK_RESULT, JSON_COMMIT_MORNING_CHECK,
    
    JSON_MSG_SESSION_LIST, JSON_MSG_CONTENT_LIST, JSON_SEND_MSG, JSON_REPLY_MSG,
    JSON_MSG_MEMBERS, JSON_DELETE_SESSION,
    
    JSON_ATTENDANCE_LIST, JSON_ATTENDANCE_DETAIL, JSON_ATTENDANCE_DETAIL_EDIT,
    JSON_CALL_STUDENT_ATTENDANCE, JSON_STUDENT_LEAVE;
  }
}
