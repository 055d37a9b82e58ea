/*
 * Developer page whose layout binds the DevelopViewModel instance, the title bar and this activity
 * as click handler; its copy button only forwards to the view model's copyToClipboard.
 */
package com.dalrotor.ui.dev;

import android.view.View;

import com.dalrotor.R;
import com.dalrotor.base.BaseActivity;
import com.lorvinix.architecture.ui.page.BindingConfig;

import app.develop.DevelopViewModel;

/**
 * 开发者页面：展示推送token并可复制
 */
public class DevelopActivity extends BaseActivity {

    public DevelopViewModel viewModel;

    @Override
    public BindingConfig getPageConfig() {
        // variable ids: 5 view model, 1 title bar, 2 click handler
        return new BindingConfig(R.layout.activity_develop, 5, viewModel)
                .addParam(1, createTitleBar())
                .addParam(2, this);
    }

    @Override
    public void initPage() {
        viewModel = getViewModel(DevelopViewModel.class);
    }

    @Override
    public int getTitleResId() {
        return R.string.develop_title;
    }

    /**
     * Reached through binding variable 2; the View argument is unused.
     */
    public void copyToken(View view) {
        viewModel.copyToClipboard();
    }
}
