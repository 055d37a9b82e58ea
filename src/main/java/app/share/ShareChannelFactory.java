/*
 * Maps a share target to its channel. WeChat session and timeline each get a new
 * WeChatShareChannel, and every other target yields null.
 */
package app.share;

import com.dalrotor.share.ShareTo;

public class ShareChannelFactory {
    /**
     * 创建分享支持类
     *
     * @param target 分享对象
     * @return 支持类
     */
    public static ShareChannel create(ShareTo target) {
        ShareChannel share = null;

        switch (target) {
            case WECHAT_SESSION:
            case WECHAT_TIMELINE:
                share = new WeChatShareChannel();
                break;
        }

        return share;
    }


}
