/*
 * Holds one element's location, text and type as parsed from a JSON object, plus a selection flag.
 */
package app.statistics;

import org.json.JSONException;
import org.json.JSONObject;

public class ElementInfo {
    /**
     * 页面地址
     */
    public String domain;
    /**
     * xpath 和 path 都是元素定位信息
     */
    public String xpath;
    public String path;
    //用户获取元素文本信息
    public String content;
    //这里定义为元素顺序
    public String index;
    //当元素有query属性是对应的值串
    public String query;
    //当是href而要改为连接时，连接地址
    public String href;
    //元素类型
    public String nodeType;

    public boolean selected = false;

    /**
     * domain uses getString, so a missing domain throws and the exception is swallowed, leaving
     * that field and every field after it null. The other keys use optString, which gives an empty
     * string when a key is absent. selected is never read from JSON.
     */
    public static ElementInfo fromJson(JSONObject object) {
        ElementInfo info = new ElementInfo();
        try {
            info.domain = object.getString("domain");
            info.xpath = object.optString("xpath");
            info.path = object.optString("path");
            info.content = object.optString("content");
            info.index = object.optString("index");
            info.query = object.optString("query");
            info.href = object.optString("href");
            info.nodeType = object.optString("nodeType");
        } catch (JSONException e) {
        }
        return info;
    }
}
