/*
 * Sends a share to WeChat through its open SDK. doShare creates an API object from the stored
 * context and the app ID, builds a request for the share type, and sends it only if one was built.
 * Web-page requests always use the session scene, whatever target was chosen.
 */
package app.share;

import android.text.TextUtils;

import com.dalrotor.share.ShareType;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatShareChannel extends ShareChannel {

    @Override
    public String getPackageName() {
        return "com.tencent.mm";
    }


    @Override
    public String getNotInstalledMessage() {
        return "未安装微信信客户端";
    }


    @Override
    public void doShare(ShareParams param) {
        if (param == null) {
            return;
        }

        // 转换分享内容
        SendMessageToWX.Req req = null;
        ShareType type = param.getType();
        IWXAPI api = WXAPIFactory.createWXAPI(appContext, param.getAppId());

        // Only WEB_PAGE is handled. For any other type req stays null and nothing is sent.
        switch (type) {
            case WEB_PAGE:
                req = buildWebPageRequest(param);
                break;
        }

        if (req != null) {
            api.sendReq(req);
        }
    }

    public final String buildTransaction(String prefix) {
        // Uses the current time in milliseconds, prefixed when the prefix is non-empty. For
        // example, prefix webpage at time 1234 gives webpage1234, and a null or empty prefix gives
        // just 1234.
        String result = String.valueOf(System.currentTimeMillis());
        if (!TextUtils.isEmpty(prefix)) {
            result = prefix + result;
        }
        return result;
    }

    public final SendMessageToWX.Req buildWebPageRequest(ShareParams param) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = param.getUrl();

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = param.getTitle();
        msg.description = param.getDescription();
        msg.thumbData = param.getThumbData();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        return req;
    }
}
