/*
 * Settings page that binds only the title bar and puts a new SettingFragment into set_container
 * after creation.
 */
package com.dalrotor.ui.user.set;

import com.dalrotor.R;
import com.dalrotor.base.BaseActivity;
import com.lorvinix.architecture.ui.page.BindingConfig;

/**
 * 设置页面，内容由SettingFragment展示
 */
public class SetActivity extends BaseActivity {

    @Override
    public BindingConfig getPageConfig() {
        // ContentTitleBinding: variable 1 is the title bar model
        return new BindingConfig(R.layout.activity_set, 1, createTitleBar());
    }

    @Override
    public int getTitleResId() {
        return R.string.set_title;
    }

    @Override
    public void onAfterCreate() {
        // replace leaves exactly one fragment in the container, removing any already there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.set_container, new SettingFragment())
                .commit();
    }
}
