package com.dalrotor.ui.shop.level2;

import android.content.Intent;

import com.dalrotor.R;
import com.dalrotor.base.BaseActivity;
import com.lorvinix.architecture.ui.page.BindingConfig;
import com.yx.push.bean.PushMsg;

import app.ui.webpush.PushWebFragment;

import java.io.Serializable;

/**
 * Second-level shop page: one shop web fragment under the title bar. Back walks the page history
 * through the fragment before the page closes.
 */
public class YZShopLevel2Activity extends BaseActivity {

    @Override
    public BindingConfig getPageConfig() {
        // ContentFrameBinding: variable 1 is the title bar model
        return new BindingConfig(R.layout.activity_shop_level2, 1, createTitleBar());
    }

    @Override
    public String getTitleText() {
        String title = getIntent().getStringExtra("key_title");
        return title == null ? "" : title;
    }

    @Override
    public void onAfterCreate() {
        Intent intent = getIntent();
        int pageType = intent.getIntExtra("key_page_type", 1000);
        String webUrl = intent.getStringExtra("key_web_url");
        String title = intent.getStringExtra("key_title");
        PushMsg pushMsg = null;
        Serializable serializable = intent.getSerializableExtra("key_push_msg");
        if (serializable instanceof PushMsg) {
            pushMsg = (PushMsg) serializable;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, PushWebFragment.createWithArgs(pageType, webUrl, title,
                        null, false, pushMsg))
                .commit();
    }
}
