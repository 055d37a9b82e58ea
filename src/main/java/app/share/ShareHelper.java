/*
 * Entry point for sharing. It builds ShareParams, lets the factory pick a channel from the target,
 * and runs that channel's share. shareWebPage fixes the type to web page and the target to WeChat
 * session.
 */
package app.share;

import android.content.Context;

import com.dalrotor.share.ShareTo;
import com.dalrotor.share.ShareType;

public class ShareHelper {

    public static String wechatAppId = "YOUR_WECHAT_APP_ID";

    public static void share(Context context, ShareParams param) {
        // A null parameter object is ignored.
        if (param != null) {
            ShareChannel share = ShareChannelFactory.create(param.getTarget());
            share.share(context, param);
        }
    }

    public static void shareWebPage(Context context, String title, String description, String url, byte[] thumbData) {
        ShareParams param = new ShareParams();
        param.setAppId(wechatAppId);
        param.setType(ShareType.WEB_PAGE);
        param.setTarget(ShareTo.WECHAT_SESSION);
        param.setTitle(title);
        param.setDescription(description);
        param.setThumbData(thumbData);
        param.setUrl(url);
        share(context, param);
    }

}
