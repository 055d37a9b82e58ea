/*
 * Runs a page's one-time setup only once its view exists and it is visible to the user, unless a
 * subclass turns lazy loading off. onViewCreated and setUserVisibleHint each set a flag and call
 * lazyInit, so whichever of the two arrives last triggers initPageData. Subclasses steer this by
 * overriding isLazyLoadEnabled, isForceReload, initPageData and onRefreshWhenVisible, and they
 * route back presses to onBackPressed by returning true from isBackCallbackEnabled.
 */
package com.dalrotor.base;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvinix.architecture.ui.binding.BindingFragment;

import app.util.LogUtils;

/**
 * @Description：父fragment，处理懒加载和返回键回调等
 */
public abstract class BaseFragment extends BindingFragment {
    /**
     * These three flags drive lazyInit. hasInit keeps initPageData to at most one call per instance.
     * The other two must both be true before lazy initialisation runs.
     */
    public boolean isViewCreated;
    public boolean isUiVisible;
    public boolean hasInit;

    /**
     * 是否支持返回键回调(子类需重写)
     */
    public boolean isBackCallbackEnabled() {
        return false;
    }

    public final void registerBackCallback() {
        if (isBackCallbackEnabled()) {
            // The callback is bound to the view's lifecycle owner, so it is dropped when the view
            // is destroyed and added again on the next onViewCreated. getViewLifecycleOwner needs
            // a view to exist.
            requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onBackPressed();
                }
            });
        }
    }

    public void onBackPressed() {

    }

    public final void lazyInit() {


        // This check comes first. Once hasInit is true and force reload is on, every call
        // refreshes without looking at the view or visibility flags.
        if (isForceReload() && hasInit) {
            //已初始化且要求强制刷新时，直接刷新
            LogUtils.print(getClass().getName(), "PageInit  forceRefreshWenVisible");
            onRefreshWhenVisible();
            return;
        }
        //子类可通过重写该方法，true懒加载，false非懒加载。默认懒加载
        if (isLazyLoadEnabled()) {
            LogUtils.print(getClass().getName(), "PageInit " + "mHasInit:" + hasInit + ",mIsViewCreate:" + isViewCreated + ",mIsUiVisible:" + isUiVisible);
            //懒加载下，视图已创建且对用户可见时才初始化
            if (!hasInit && isViewCreated && isUiVisible) {
                initPageData();
                // hasInit is set only after initPageData returns, so an exception there leaves the
                // page uninitialised and a later call tries again.
                hasInit = true;
            }
        } else {
            //非懒加载。未标记加载过(页面没初始化)
            if (!hasInit) {
                // Without lazy loading the first call initialises, even when it is a visibility
                // hint that arrives before onViewCreated.
                LogUtils.print(getClass().getName(), "PageInit " + "normal initData");
                initPageData();
                hasInit = true;
            }
        }

    }

    /**
     * 页面初始化时调用一次。子类重写该方法，处理一些业务初始化操作
     */
    public void initPageData() {


    }

    /**
     * 返回当前Fragment是否懒加载，子类可重写该方法返回false禁用懒加载。
     * 懒加载：true-视图已创建且可见时才加载，false-视图创建后就加载
     *
     * @return true:懒加载，false:非懒加载
     */
    public boolean isLazyLoadEnabled() {
        return true;
    }


    /**
     * @param isVisibleToUser 只代表fragment是否对用户可见。
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.print(getClass().getName(), "setUserVisibleHint:" + isVisibleToUser);
        // A false hint only clears the flag and never undoes initialisation.
        isUiVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyInit();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        LogUtils.print(getClass().getName(), "onViewCreate");
        lazyInit();
        registerBackCallback();

    }


    /**
     * 要求强制刷新且页面已初始化时，再次进入初始化流程时调用。一般用来刷新
     */
    public void onRefreshWhenVisible() {

    }


    /**
     * 是否强制刷新
     */
    public boolean isForceReload() {
        return false;
    }

    @Override
    public boolean shouldShowStrictModeWarning() {
        return false;
    }


}
