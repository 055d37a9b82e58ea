package com.dalrotor.ui.push;

import android.content.Intent;

import com.dalrotor.R;
import com.dalrotor.base.BaseActivity;
import com.lorvinix.architecture.ui.page.BindingConfig;
import com.yx.push.bean.PushMsg;

import app.ui.webpush.PushWebFragment;

import java.io.Serializable;

/**
 * Shows the web content of a push message. Back walks the page history through the fragment
 * before the page closes.
 */
public class PushContentActivity extends BaseActivity {

    @Override
    public BindingConfig getPageConfig() {
        // ContentFrameBinding: variable 1 is the title bar model
        return new BindingConfig(R.layout.activity_push_content, 1, createTitleBar());
    }

    @Override
    public void onAfterCreate() {
        Intent intent = getIntent();
        int pageType = intent.getIntExtra("key_page_type", 1000);
        String webUrl = intent.getStringExtra("key_web_url");
        PushMsg pushMsg = null;
        Serializable serializable = intent.getSerializableExtra("key_push_msg");
        if (serializable instanceof PushMsg) {
            pushMsg = (PushMsg) serializable;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, PushWebFragment.create(pageType, webUrl, pushMsg))
                .commit();
    }
}
