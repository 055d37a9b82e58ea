/*
 * Serializable, channel-tagged copy of a Umeng message that is passed to PushEventListener and
 * PageTo.
 */
package com.yx.push.bean;

import com.umeng.message.entity.UMessage;

import java.io.Serializable;
import java.util.Map;

public class PushMsg implements Serializable {


    private String msgId;
    private String title;
    private String content;
    /**
     * 消息来源
     */
    private String from;
    /**
     * Holds whatever map setParams receives; buildFrom passes the message's extra fields.
     */
    private Map<String, String> params;

    /**
     * Returns null for a null message, so listeners and PageTo can receive null; otherwise fills
     * title, content, msg_id and extras, and records pushFrom, e.g. Constants.PUSH_FROM_YM when
     * called from UMPush.
     */
    public static PushMsg buildFrom(String pushFrom, UMessage msg) {
        PushMsg pushMsg=null;
        if (msg != null) {
            pushMsg = new PushMsg();
            pushMsg.setTitle(msg.getTitle());
            pushMsg.setContent(msg.getContent());
            pushMsg.setMsgId(msg.msg_id);
            pushMsg.setFrom(pushFrom);
            pushMsg.setParams(msg.getExtra());
        }

        return pushMsg;
    }

    public String getContent() {
        return content;
    }

    public String getFrom() {
        return from;
    }


    public String getMsgId() {
        return msgId;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFrom(String from) {
        this.from = from;
    }


    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Renders every field, with params shown through the map's own toString.
        return "PushMsg{" +
                "msgId='" + msgId + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", from='" + from + '\'' +
                ", params=" + params +
                '}';
    }
}
