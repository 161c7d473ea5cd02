/*
 * Turns the raw text of a server reply into a typed result for the action that was sent.
 * parseResponse first reads the envelope fields "state", "message" and "data" with org.json, and
 * returns a ResponseErrorMessage when the state is "error". Otherwise it picks a Gson type token
 * by action and deserializes the whole text into that token's type. The token classes of this
 * package exist to feed those Gson calls. Many actions share CommonResult, so a caller tells
 * replies apart by the action it sent, not by the class it gets back.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.http.AppApi.Action;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.example.wisekindergarten.model.SubjectListResult;
import com.example.wisekindergarten.util.StringUtils2;

import org.json.JSONObject;

/**
 * Holds only the static parseResponse and has no fields, so nothing is kept from one reply to the
 * next.
 */
public final class ResponseParser {

    /**
     * The return value depends on the input. It is null when responseContent is null, is not a JSON
     * object, or the action has no case below. It is a ResponseErrorMessage when the server reports
     * state "error".
     * Otherwise it is the action's own result type. Callers must check the type before casting,
     * because any action can come back as an error.
     */
    public static Object parseResponse(Action action, String responseContent) {
        Object body = null;

        // A new default Gson is built on each call, with no custom adapters and identity field
        // naming. Those defaults decide how the JSON keys map onto each result class's fields.
        Gson gson = new GsonBuilder().create();
        if (responseContent != null) {
            // The switch sees these defaults for any key that getString did not reach before an
            // exception. For example, a reply without "data" leaves data as "".
            String status = "";
            String message = "";
            String data="";

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(responseContent);
                // Both "state" and "message" must be present to reach the error check. getString
                // throws JSONException on a missing key, so a reply lacking either one skips the
                // check and goes on to the switch.
                status = jsonObject.getString("state");
                message = jsonObject.getString("message");
                // The comparison is exact and case-sensitive, so a state of "Error" is not caught
                // here and is parsed by action like a success.
                if ("error".equals(status)) {
                    ResponseErrorMessage error = new ResponseErrorMessage();
                    error.setState("error");
                    error.setMessage(message);
                    body = error;
                    return body;
                }
                // "data" is read after the error check, so an error reply without "data" still
                // takes the error branch.
                data=jsonObject.getString("data");
            } catch (Exception e) {
                // The exception is logged. Text that is not a JSON object gives null; otherwise
                // parsing goes on with the values read so far, and the rest stay "".
                e.printStackTrace();
                if (jsonObject == null) {
                    return null;
                }
            }

            // Every case parses the whole responseContent, not just "data", so each result type
            // has to model the full envelope.
            switch (action) {
                // The switch runs outside the try, so a Gson failure here reaches the caller
                // uncaught, such as JsonSyntaxException when the text does not fit the token's
                // type. A null action throws NullPointerException at the switch.
                case JSON_REGISTER:
                    body = gson.fromJson(responseContent, new RegisterToken().getType());
                    break;
                // Both login actions share one token, so a third-party login reply is read into
                // the same class as a normal login reply.
                case JSON_LOGIN:
                case JSON_THIRD_LOGIN:
                    body = gson.fromJson(responseContent,
                            new LoginResultToken().getType());
                    break;
                case JSON_PROFILE:
                    body = gson.fromJson(responseContent,
                            new PersonalDataResultToken().getType());
                    break;
                case JSON_UPDATE_PHOTO:
                    body = gson.fromJson(responseContent,
                            new UpdatePhotoToken().getType());
                    break;
                case JSON_CHANGE_PWD:
                    body = gson.fromJson(responseContent,
                            new ChangePwdToken().getType());
                    break;
                case JSON_RESET_PWD:
                    body = gson.fromJson(responseContent,
                            new ResetPwdToken().getType());
                    break;
                case JSON_NOTIFICATION_LIST:
                    body = gson.fromJson(responseContent,
                            new NotificationListToken().getType());
                    break;
                case JSON_PUBLISH_NOTIFICATION:
                    body = gson.fromJson(responseContent,
                            new PublishNotificationToken().getType());
                    break;
                case JSON_DYNAMIC_LIST:
                    body = gson.fromJson(responseContent,
                            new DynamicListResultToken().getType());
                    break;
                // Each dynamic action has its own token class, and the result type each one
                // produces is set in that class.
                case JSON_PUBLISH_DYNAMIC://发布动态
                    body = gson.fromJson(responseContent, new PublishDynamicToken().getType());
                    break;
                case JSON_COLLECTION_DYNAMIC://收藏动态
                    body = gson.fromJson(responseContent, new CollectDynamicToken().getType());
                    break;
                case JSON_PRAISE_DYNAMIC:///点赞动态
                    body = gson.fromJson(responseContent, new PraiseDynamicToken().getType());
                    break;

                case JSON_REPLY_DYNAMIC://动态评论列表(回复列表)
                    body = gson.fromJson(responseContent, new DynamicReplyListResultToken().getType());
                    break;
                case JSON_DYNAMIC_INFO:
                    body = gson.fromJson(responseContent, new DynamicInfoResultToken().getType());
                    break;

                case JSON_DELETE_DYNAMIC://删除动态
                    body = gson.fromJson(responseContent, new DeleteDynamicToken().getType());
                    break;

                //***************社区中心****************
                case JSON_COMMUNITY_SUBJECT_LIST:  // 社区主题列表
                    body=gson.fromJson(responseContent,new CommunitySubjectListToken().getType());
                    break;
                // These four actions share one token and one result class,
                // CommunityDataListResult, so callers must tell the lists apart by the action they
                // sent.
                case JSON_COMMUNITY_LIST: ///社区列表
                case JSON_MY_COLLECTION_COMMUNITY://我收藏的帖子
                case JSON_MY_PUBLISH_COMMUNITY://我发布的帖子
                case JSON_MY_REPLY_COMMUNITY://我参与的帖子
                    body=gson.fromJson(responseContent, new CommunityListToken().getType());
                    break;
                case JSON_COMMUNITY_INFO://社区明细
                    body=gson.fromJson(responseContent,new CommunityInfoToken().getType());
                    break;
                // Collect, publish, praise and share each deserialize to CommonResult through
                // separate token classes. Changing one token's type parameter changes the result
                // of that action only.
                case JSON_COLLECTION_COMMUNITY: //收藏 社区
                    body=gson.fromJson(responseContent,new CollectCommunityToken().getType());
                    break;
                case JSON_PUBLISH_COMMUNITY: //发布社区
                    body=gson.fromJson(responseContent,new PublishCommunityToken().getType());
                    break;
                // Unlike the other community write actions, a community reply is parsed into a
                // reply list, CommunityReplyListResult, rather than CommonResult.
                case JSON_REPLY_COMMUNITY://社区回复列表
                    body=gson.fromJson(responseContent,new CommunityReplyListToken().getType());
                    break;
                case JSON_PRAISE_COMMUNITY: //点赞 社区
                    body=gson.fromJson(responseContent,new PraiseCommunityToken().getType());
                    break;
                case JSON_SHARE_COMMUNITY: //分享 社区
                    body=gson.fromJson(responseContent,new ShareCommunityToken().getType());
                    break;
                case JSON_HOT_TOPIC://热门话题
                    body=gson.fromJson(responseContent,new HotTopicListToken().getType());
                    break;


                      //家长任务列表
                case JSON_TASK_LIST:
                    body=gson.fromJson(responseContent,new TaskListToken().getType());
                    break;
                      //任务显示
                case JSON_TASK_INFO:
                     body=gson.fromJson(responseContent,new TaskDetailResultToken().getType());
                     break;
                case JSON_TASK_PUBLIC:   ///老师发布任务
                    // Task publishing reuses the generic CommonResultToken instead of a
                    // task-specific token.
                    body=gson.fromJson(responseContent,new CommonResultToken().getType());
                    break;
                case JSON_COMMIT_TASK:   //教师完成任务
                    body=gson.fromJson(responseContent,new CommitTaskToken().getType());
                    break;
                case JSON_GET_COMPLETE_TASK_SHOW: //教师完成任务显示记录查看
                    body=gson.fromJson(responseContent,new CompleteTaskShowResultToken().getType());
                    break;

                case JSON_CHILD_BEAR_SUBJECT_LIST: //任务主题列表
                    body=gson.fromJson(responseContent, new SubjectListResultToken().getType());
                    break;

                case JSON_CHILD_BEAR_LIST: //宝宝成长列表
                    body=gson.fromJson(responseContent,new BearingListTypeToken().getType());
                    break;

                case JSON_STUDENTS_LIST: //小孩列表
                    body=gson.fromJson(responseContent,new StudentListResultToken().getType());
                    break;
                /*******成长档案*******/
                case JSON_GROW_UP_LIST: //成长记录列表
                    body=gson.fromJson(responseContent,new GrowupRecordListResultToken().getType());
                    break;
                case JSON_PUBLISH_GROW_UP:  //管理员发布成长档案
                    body=gson.fromJson(responseContent, new PublishGrowUpToken().getType());
                    break;

                /**********通讯录***********/
                case JSON_CONTACTS_LIST: //通讯录列表
                    body=gson.fromJson(responseContent,new ContactListResultToken().getType());
                    break;
               /**********幼儿保健************/
                case JSON_HEALTH_CARE_LIST: //保健记录列表
                     body=gson.fromJson(responseContent,new HealthCareListResultToken().getType());
                     break;
                case JSON_HEALTH_CARE_PUBLISH: //幼儿保健发布
                    body=gson.fromJson(responseContent,new HealthCarePublishToken().getType());
                    break;
                case JSON_MORNING_CHECK: //晨检列表
                      body=gson.fromJson(responseContent,new StudentHealthDataListResultToken().getType());
                      break;
                case JSON_STUDENT_MORNING_CHECK_RESULT: //晨检结果查询
                    // When StringUtils2.isEmpty reports data empty, the reply becomes a
                    // ResponseErrorMessage with state "error" and the server's message, even
                    // though the server's state was not "error". Callers then handle it like the
                    // top-level error. A reply with no "data" key reaches this check with data
                    // still at its "" default. Text that is not a JSON object never gets here,
                    // having returned null above.
                    if (StringUtils2.isEmpty(data)){ //为空
                        ResponseErrorMessage error = new ResponseErrorMessage();
                        error.setState("error");
                        error.setMessage(message);
                        body = error;
                    }else{
                        body = gson.fromJson(responseContent,
                                new StudentHealthDataResultToken().getType());
                    }
                    break;

                case JSON_COMMIT_MORNING_CHECK: //提交晨检
                    body=gson.fromJson(responseContent,new CommitMorningCheckToken().getType());
                    break;

                /**********消息***********/
                case JSON_MSG_SESSION_LIST: //聊天列表
                    // In the message group, send, reply and delete-session come back as
                    // CommonResult. The session, content and members lists each parse to their own
                    // result class.
                    body=gson.fromJson(responseContent,new MsgSessionListToken().getType());
                    break;
                case JSON_MSG_CONTENT_LIST: //聊天对话内容
                    body=gson.fromJson(responseContent,new MsgContentListToken().getType());
                    break;
                case JSON_SEND_MSG: //发送消息
                    body=gson.fromJson(responseContent,new SendMsgToken().getType());
                    break;
                case JSON_REPLY_MSG: //回复消息
                    body=gson.fromJson(responseContent,new ReplyMsgToken().getType());
                    break;
                case JSON_MSG_MEMBERS: //消息成员
                    body=gson.fromJson(responseContent,new MsgMembersListToken().getType());
                    break;
                case JSON_DELETE_SESSION: //删除消息对话
                    body=gson.fromJson(responseContent,new DeleteSessionToken().getType());
                    break;

                /**********教师端点名**********/

                case JSON_ATTENDANCE_LIST: //点名列表
                    // For attendance, the list and the detail parse to their own classes, while
                    // the batch edit and the call submission both yield CommonResult.
                    body=gson.fromJson(responseContent,new AttendanceListToken().getType());
                    break;
                case JSON_ATTENDANCE_DETAIL: //点名详情
                    body=gson.fromJson(responseContent,new StudentAttendanceDetailToken().getType());
                    break;
                case JSON_ATTENDANCE_DETAIL_EDIT: //点名详情批量保存
                    body=gson.fromJson(responseContent,new AttendanceDetailEditToken().getType());
                    break;
                case JSON_CALL_STUDENT_ATTENDANCE: //发起点名提交
                    body=gson.fromJson(responseContent,new CallStudentAttendanceToken().getType());
                    break;
                /**********家长端点名**********/
                case JSON_STUDENT_LEAVE: //小孩访问保存 请假
                    // The leave request also yields CommonResult, through StudentLeaveToken.
                    body=gson.fromJson(responseContent,new StudentLeaveToken().getType());
                    break;
                // A new Action needs its own case here; otherwise its successful replies come back
                // null. Its error replies are still returned as ResponseErrorMessage, because that
                // check runs before the switch.
                default:
                    body = null;
                    break;
            }
        }
        // Reached after every successful parse and for a null responseContent; the error and
        // non-JSON paths return earlier.
        return body;
    }

}
