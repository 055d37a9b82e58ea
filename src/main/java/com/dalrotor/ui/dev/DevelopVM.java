/*
 * Exposes the text from ShopConfig.getInfo() as LiveData for a developer screen and can copy it to
 * the system clipboard. The value is loaded in the constructor and again on each loadContent call.
 */
package com.dalrotor.ui.dev;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dalrotor.base.BaseVM;

import core.common.config.ShopConfig;
import core.common.util.ToastUtil;

/**
 * @Description：开发者选项ViewModel
 */
public class DevelopVM extends BaseVM {
    public String tag = "DevelopVM";

    public MutableLiveData<String> content;

    public DevelopVM(@NonNull Application application) {
        super(application);
        // The LiveData is created before loadContent, which writes into it.
        content = new MutableLiveData<>();
        loadContent();
    }

    /**
     * 复制到剪贴板
     */
    public void copyToClipboard() {
        // 获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData clip = ClipData.newPlainText("", content.getValue());
        // 把数据集设置（复制）到剪贴板
        clipboard.setPrimaryClip(clip);
        ToastUtil.showShort("复制成功");
    }


    public void loadContent() {
        // setValue must be called on the main thread, so loadContent, and through it the
        // constructor, has to run there.
        content.setValue(ShopConfig.getInfo());

    }
}
