/*
 * A Room entity for one campaign record. It holds the fields the server sends plus local display
 * tracking: show count, last show time and the downloaded file name. updateInfo merges a newer
 * server copy into an existing record. It overwrites the server-side fields but keeps the row id,
 * activityId and the tracking fields, and it clears the local file name when the cover URL
 * changes. SplashVM reads the time window, file type, daily limit and counters to decide whether
 * the record is shown.
 */
package com.dalrotor.ui.splash.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "ActivityInfo")
public class ActivityInfo
{
    /**
     * Row key generated by Room, separate from activityId. A new object holding 0 gets its value
     * assigned on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private long id;
    private String activityId;//活动id
    private int skipTime;//跳过倒计时时间(秒)
    private int showPosition;//活动显示位置 1-开屏页
    private int showType;//活动展现形式
    private String fileUrl;//封面图url
    private int fileType;//封面类型 1-支持(jpg,png,jpeg,gif)
    private String clickPrompt;//点击提示语
    private String contentUrl;//点击跳转url
    private int contentType;//跳转url类型1-内部跳转url 2-外部跳转url
    private long startTime;//活动生效起始时间 秒
    private long endTime;//活动生效终止时间 秒
    private int oneDayShowTimes;//每天最大展示次数 无此限制时，为0
    private int minIntervalTime;//同一活动之间的显示最少间隔时间

    /**
     * updateInfo never changes these four fields. SplashVM.getSplashInfo writes hasShowTimes and
     * lastShowTime, using seconds for the latter.
     */
    private long updateTime;//记录更新时间
    private int hasShowTimes;//已经显示过的次数
    private long lastShowTime;//最后一次显示时间
    /**
     * SplashVM appends this name to the splash directory path. An empty value makes the record
     * fail its image check and stay hidden.
     */
    private String localFileName;//图片文件存储本地的文件名


    public String getActivityId()
    {
        return activityId;
    }

    public String getClickPrompt()
    {
        return clickPrompt;
    }

    public int getContentType()
    {
        return contentType;
    }

    public String getContentUrl()
    {
        return contentUrl;
    }

    public long getEndTime()
    {
        return endTime;
    }

    public int getFileType()
    {
        return fileType;
    }

    public String getFileUrl()
    {
        return fileUrl;
    }

    public int getHasShowTimes()
    {
        return hasShowTimes;
    }

    public long getId()
    {
        return id;
    }

    public long getLastShowTime()
    {
        return lastShowTime;
    }

    public String getLocalFileName()
    {
        return localFileName;
    }

    public int getMinIntervalTime()
    {
        return minIntervalTime;
    }

    public int getOneDayShowTimes()
    {
        return oneDayShowTimes;
    }

    public int getShowPosition()
    {
        return showPosition;
    }

    public int getShowType()
    {
        return showType;
    }

    public int getSkipTime()
    {
        return skipTime;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public long getUpdateTime()
    {
        return updateTime;
    }

    public void setActivityId(String activityId)
    {
        this.activityId = activityId;
    }

    public void setClickPrompt(String clickPrompt)
    {
        this.clickPrompt = clickPrompt;
    }

    public void setContentType(int contentType)
    {
        this.contentType = contentType;
    }

    public void setContentUrl(String contentUrl)
    {
        this.contentUrl = contentUrl;
    }

    public void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }

    public void setFileType(int fileType)
    {
        this.fileType = fileType;
    }

    public void setFileUrl(String fileUrl)
    {
        this.fileUrl = fileUrl;
    }

    /**
     * Set to 1 on the first show of a day and incremented on each later show, up to
     * oneDayShowTimes.
     */
    public void setHasShowTimes(int hasShowTimes)
    {
        this.hasShowTimes = hasShowTimes;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setLastShowTime(long lastShowTime)
    {
        this.lastShowTime = lastShowTime;
    }

    public void setLocalFileName(String localFileName)
    {
        this.localFileName = localFileName;
    }

    public void setMinIntervalTime(int minIntervalTime)
    {
        this.minIntervalTime = minIntervalTime;
    }

    public void setOneDayShowTimes(int oneDayShowTimes)
    {
        this.oneDayShowTimes = oneDayShowTimes;
    }

    public void setShowPosition(int showPosition)
    {
        this.showPosition = showPosition;
    }

    public void setShowType(int showType)
    {
        this.showType = showType;
    }

    public void setSkipTime(int skipTime)
    {
        this.skipTime = skipTime;
    }

    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    public void setUpdateTime(long updateTime)
    {
        this.updateTime = updateTime;
    }

    /**
     * Lists every field. SplashVM logs this string when it reads the stored campaign.
     */
    @Override
    public String toString()
    {
        return "ActivityInfo{" +
                "id=" + id +
                ", activityId='" + activityId + '\'' +
                ", skipTime=" + skipTime +
                ", showPosition=" + showPosition +
                ", showType=" + showType +
                ", fileUrl='" + fileUrl + '\'' +
                ", fileType=" + fileType +
                ", clickPrompt='" + clickPrompt + '\'' +
                ", contentUrl='" + contentUrl + '\'' +
                ", contentType=" + contentType +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", oneDayShowTimes=" + oneDayShowTimes +
                ", minIntervalTime=" + minIntervalTime +
                ", updateTime=" + updateTime +
                ", hasShowTimes=" + hasShowTimes +
                ", lastShowTime=" + lastShowTime +
                ", localFileName='" + localFileName + '\'' +
                '}';
    }

    /**
     * Copies the server-side fields from newInfo and leaves id, activityId, updateTime,
     * hasShowTimes and lastShowTime as they are. A null newInfo changes nothing.
     */
    public void updateInfo(ActivityInfo newInfo)
    {
        if (newInfo == null)
            return;
        this.skipTime = newInfo.getSkipTime();
        this.showPosition = newInfo.getShowPosition();
        this.showType = newInfo.getShowType();
        // This comparison must happen before fileUrl is overwritten below. A changed cover URL
        // blanks localFileName, so the old image is not shown for the new cover. If the current
        // fileUrl is null, the local file name is kept.
        if (fileUrl != null && !fileUrl.equals(newInfo.getFileUrl()))
        {
            this.localFileName = "";
        }
        this.fileUrl = newInfo.getFileUrl();
        this.fileType = newInfo.getFileType();
        this.clickPrompt = newInfo.getClickPrompt();
        this.contentUrl = newInfo.getContentUrl();
        this.contentType = newInfo.getContentType();
        this.startTime = newInfo.getStartTime();
        this.endTime = newInfo.getEndTime();
        this.oneDayShowTimes = newInfo.getOneDayShowTimes();
        this.minIntervalTime = newInfo.getMinIntervalTime();
    }
}
