/*
 * Runs the launch screen. It either asks for protocol consent or shows a locally cached campaign
 * image with a skip countdown, then sends the user to the main screen. The constructor seeds every
 * LiveData and then calls startSplashFlow. getSplashInfo picks the stored campaign and updates its
 * daily show counters. updateSplashView publishes the image, texts and countdown, while
 * fetchActivities checks the server list and ends the splash early if the cached campaign is gone.
 * The countdown, skip, click and fetch paths all end in finishSplash, whose check on splashDone
 * lets it navigate to main only once.
 */
package com.dalrotor.ui.splash;

import android.app.Application;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dalrotor.MallApplication;
import com.dalrotor.R;
import com.dalrotor.base.BaseVM;
import com.dalrotor.datasource.net.bean.ResList;
import com.dalrotor.statistics.MallStatistics;
import com.dalrotor.ui.splash.bean.ActivityInfo;

import mall.core.data.file.SplashFiles;
import mall.core.data.net.RequestClient;
import mall.core.data.prefs.ProtocolPrefs;
import mall.core.data.splash.SplashApi;
import mall.core.data.splash.SplashStore;
import mall.core.net.http.callback.ResultCallback;
import mall.core.router.Router;
import mall.core.ui.widget.countdown.timer.CountdownTimer;
import mall.core.util.LogUtil;
import mall.core.util.StringUtil;
import mall.core.util.TimeUtil;

import java.util.List;

public class SplashVM extends BaseVM
{
    public String logTag = "SplashVM";
    public MutableLiveData<Boolean> showProtocol;
    public MutableLiveData<String> splashImagePath;
    public MutableLiveData<Integer> imageVisibility;
    public MutableLiveData<String> skipText;
    public MutableLiveData<Integer> promptVisibility;
    public MutableLiveData<String> promptText;
    /**
     * False while the splash is on screen. It turns true in finishSplash or setProtocolAgreed, and
     * both finishSplash and the fetch callback read it so they do not act twice.
     */
    public MutableLiveData<Boolean> splashDone;
    /**
     * Holds the campaign chosen by getSplashInfo in startSplashFlow. Null means no campaign image
     * is shown, and onSplashClicked then does nothing beyond finishing.
     */
    public ActivityInfo splashInfo = null;

    public SplashVM(@NonNull Application application)
    {
        super(application);
        showProtocol = new MutableLiveData<>(false);
        splashImagePath = new MutableLiveData<>("");
        imageVisibility = new MutableLiveData<>(View.GONE);
        skipText = new MutableLiveData<>("");
        promptVisibility = new MutableLiveData<>(View.GONE);
        promptText = new MutableLiveData<>("");
        splashDone = new MutableLiveData<>(false);
        // This must run after the LiveData fields above are created, because the flow writes to
        // them.
        startSplashFlow();
    }

    /**
     * Saves the consent choice. On agreement it opens main and runs the post-consent setup. On
     * refusal it only marks the splash done. It sets splashDone directly instead of calling
     * finishSplash, so Router.toMain is not called a second time.
     */
    public void setProtocolAgreed(boolean isAgree)
    {
        ProtocolPrefs.setAgreed(isAgree);
        if (isAgree)
        {
            Router.toMain(getApplication());
            MallApplication.getInstance().initAfterProtocolAgreed();
        }
        splashDone.setValue(true);
    }

    public final void fetchActivities()
    {
        new RequestClient(getApplication()).request(SplashApi.getActivityListUrl(), new ResultCallback<ResList<ActivityInfo>>()
        {
            @Override
            public void onResult(ResList<ActivityInfo> res)
            {
                // Returns when splashDone is true or null, meaning the splash already ended before
                // the response arrived.
                if (!Boolean.FALSE.equals(splashDone.getValue()))
                {
                    return;
                }
                if (res == null || res.getData() == null || res.getData().size() == 0)
                {
                    LogUtil.log(logTag, "checkSplash: return activity list is empty");
                    SplashStore.clear();
                    finishSplash();
                } else
                {
                    ActivityInfo lashSplash = null;
                    List<ActivityInfo> infos = res.getData();
                    // Keeps the last entry whose showPosition is 1, so if two entries qualify, the
                    // later one wins.
                    for (ActivityInfo info : infos)
                    {
                        if (info.getShowPosition() == 1)
                        {
                            lashSplash = info;
                        }
                    }
                    LogUtil.log(logTag, "lashSplash:" + lashSplash);
                    // Ends the splash early when the server has no launch-screen campaign, its id
                    // is empty, or SplashStore has no local record for that id. Otherwise the
                    // current splash keeps running and nothing is updated here.
                    if (lashSplash == null || StringUtil.isEmpty(lashSplash.getActivityId()) || SplashStore.find(lashSplash.getActivityId()) == null)
                    {
                        LogUtil.log(logTag, "lashSplash is null or local data is not valid");
                        SplashStore.clear();
                        finishSplash();
                    }
                }
            }
        });
    }

    public void onSplashClicked()
    {
        // Finishing first issues the navigation to main, so any web page or browser opened below
        // comes after it.
        finishSplash();
        if (splashInfo != null && splashInfo.getContentUrl() != null)
        {
            // Records on MallApplication that this launch came from the splash campaign, before
            // the target is opened.
            MallApplication.launchFrom = "splash";
            MallApplication.launchActivityInfo = splashInfo;
            MallApplication.launchExtra = null;
            MallStatistics.onSplashClick(splashInfo.getActivityId(), splashInfo.getFileType(), splashInfo.getContentUrl());
            String contentUrl = splashInfo.getContentUrl();
            int contentType = splashInfo.getContentType();
            // Content types other than 1 and 2 open nothing; the click then only ends the splash.
            switch (contentType)
            {
                case 1://跳转内部url
                    Router.openWebPage(getApplication(), contentUrl);
                    break;
                case 2://跳转外部url
                    Router.openBrowser(getApplication(), contentUrl);
                    break;
            }
        }
    }

    public void onSkipClicked()
    {
        finishSplash();
    }

    public void startSplashFlow()
    {
        boolean applyAgree = ProtocolPrefs.isAgreed();
        LogUtil.log(logTag, "agreeProtocol:" + applyAgree);
        // With consent, a campaign is shown only if getSplashInfo returns one; otherwise the
        // splash ends at once.
        if (applyAgree)
        {
            splashInfo = getSplashInfo();
            if (splashInfo != null)
            {
                updateSplashView();
                fetchActivities();
            } else
            {
                finishSplash();
            }
        } else
        {
            showProtocol.setValue(true);
        }
    }

    /**
     * Returns null on a warm launch, or when the stored campaign has no valid local image, a
     * fileType other than 1, or a current time outside startTime to endTime, both ends inclusive.
     * A returned campaign counts as shown, because its counters are saved before it returns.
     */
    public final ActivityInfo getSplashInfo()
    {
        LogUtil.log(logTag, "getSplashInfo is CodeLaunch:" + MallApplication.coldLaunch);
        if (!MallApplication.coldLaunch)
        {
            return null;
        }
        //1 check splash is valid
        ActivityInfo splashInfo = SplashStore.getLocalSplash();
        LogUtil.log(logTag, splashInfo == null ? "no splash in local" : splashInfo.toString());
        if (splashInfo == null)
            return null;
        String localFileName = splashInfo.getLocalFileName();
        if (StringUtil.isEmpty(localFileName) || !isValidImageFile(SplashFiles.getSplashDir() + localFileName))
        {
            return null;
        }
        LogUtil.log(logTag, "splash " + localFileName + " has download success");
        int fileType = splashInfo.getFileType();
        // Current time in seconds, the same unit as the campaign's start, end and last-show times.
        long now = System.currentTimeMillis() / 1000L;
        if (fileType == 1)
        {
            LogUtil.log(logTag, "splash support img and gif");
            long endTime = splashInfo.getEndTime();
            long beginTime = splashInfo.getStartTime();
            if (beginTime > now || now > endTime)
            {
                return null;
            }
        } else
        {
            return null;
        }
        //2 check today show times
        int oneDayShowTimes = splashInfo.getOneDayShowTimes();
        if (oneDayShowTimes == 0)
        {
            LogUtil.log(logTag, "splash show time not limit");
            return splashInfo;
        }
        long lastShowTime = splashInfo.getLastShowTime();
        long startOfTime = TimeUtil.getTodayStartSeconds();
        // A last show before today's start means a new day, so the count restarts at 1 for this
        // showing.
        if (lastShowTime < startOfTime)
        {
            LogUtil.log(logTag, "splash last show not in today");
            splashInfo.setHasShowTimes(1);
            splashInfo.setLastShowTime(now);
            SplashStore.save(splashInfo);
            return splashInfo;
        }
        int hasShowTimes = splashInfo.getHasShowTimes();
        LogUtil.log(logTag, "splash today hasShowTime:" + hasShowTimes + ",today limit time:" + oneDayShowTimes);
        // Example: with a limit of 3 and 2 shows today, the count becomes 3 and the campaign is
        // returned. At the next launch, 3 < 3 fails and null is returned.
        if (hasShowTimes < oneDayShowTimes)
        {
            splashInfo.setHasShowTimes(hasShowTimes + 1);
            splashInfo.setLastShowTime(now);
            SplashStore.save(splashInfo);
            return splashInfo;
        }
        return null;
    }

    public final void finishSplash()
    {
        // Navigates only while splashDone is exactly false, so repeated calls from the timer,
        // skip, click or fetch do nothing after the first.
        if (splashDone != null && Boolean.FALSE.equals(splashDone.getValue()))
        {
            Router.toMain(getApplication());
            splashDone.setValue(true);
        }
    }

    /**
     * Returns true only if the file exists and its decoded mime type contains png, jpg, jpeg or
     * gif. A missing file, an undecodable file, any other type or an exception all give false.
     */
    public final boolean isValidImageFile(String filePath)
    {
        boolean res = false;
        try
        {
            if (SplashFiles.exists(filePath))
            {
                // decode only the bounds to read the mime type
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, options);
                options.inJustDecodeBounds = false;
                // outMimeType is null when the header could not be decoded. A value such as
                // "image/png" passes the check below.
                String mimeType = options.outMimeType == null ? "" : options.outMimeType.toLowerCase();
                LogUtil.log(logTag, "图片类型" + mimeType);
                if (!StringUtil.isEmpty(mimeType))
                {
                    if (mimeType.contains("png") || mimeType.contains("jpg") || mimeType.contains("jpeg") || mimeType.contains("gif"))
                        return true;
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return res;
    }

    public final void updateSplashView()
    {
        if (splashInfo != null)
        {
            String fullPath = SplashFiles.getSplashDir() + splashInfo.getLocalFileName();
            splashImagePath.setValue(fullPath);
            imageVisibility.setValue(View.VISIBLE);
            // Shows the full skip time before the first tick arrives.
            skipText.setValue(StringUtil.getString(R.string.splash_skip_timer, splashInfo.getSkipTime()));
            startCountdown(splashInfo.getSkipTime());
            String prompt = splashInfo.getClickPrompt();
            String contentUrl = splashInfo.getContentUrl();
            // The click prompt appears only when both the prompt and a target URL are non-empty.
            if (!StringUtil.isEmpty(prompt) && !StringUtil.isEmpty(contentUrl))
            {
                promptVisibility.setValue(View.VISIBLE);
                promptText.setValue(prompt);
            }
            MallStatistics.onSplashShow(splashInfo.getActivityId(), splashInfo.getFileType(), splashInfo.getFileUrl());
        }
    }

    /**
     * The timer is a shared singleton. setSeconds must come before start, and onCleared cancels
     * it.
     */
    public final void startCountdown(int seconds)
    {
        LogUtil.log(logTag, "onTick begin");
        CountdownTimer.getInstance().setSeconds(seconds);
        CountdownTimer.getInstance().start(new CountdownTimer.Listener()
        {
            @Override
            public void onTick(long remainTime)
            {
                LogUtil.log(logTag, "onTick:" + remainTime);
                // Ceiling division that treats remainTime as milliseconds: 2001 gives 3, 2000
                // gives 2 and 1 gives 1, so 0 appears only in onFinish.
                int second = (int) ((remainTime + 999) / 1000);
                skipText.setValue(StringUtil.getString(R.string.splash_skip_timer, second));
            }

            @Override
            public void onFinish()
            {
                skipText.setValue(StringUtil.getString(R.string.splash_skip_timer, 0));
                finishSplash();
            }
        });
    }

    @Override
    public void onCleared()
    {
        super.onCleared();
        LogUtil.log(logTag, "SplashVm cleared");
        // Stops the shared timer so its listener cannot call finishSplash after this view model is
        // gone.
        CountdownTimer.getInstance().cancel();
    }
}
