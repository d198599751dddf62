/*
 * Adapts an AliPlayer to the AbstractPlayer contract of the video player library. It forwards
 * playback commands to the player and turns the player's callbacks into mPlayerEventListener
 * events. A source arrives in one of two ways: with no "videoType" header the path goes straight
 * to the player as a URL, otherwise the path is a video id whose play address is fetched over
 * HTTP. The fetch can finish before or after prepareAsync, so the flags mPrepareAsked and
 * mSourceSet let whichever side comes second call prepare. Playback position is cached from info
 * callbacks rather than queried from the player.
 */
package com.ralrobex.tvstationproject.ui.view.aliVideoView;

import android.app.Application;
import android.content.res.AssetFileDescriptor;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.dueeeke.videoplayer.player.AbstractPlayer;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.ralrobex.tvstationproject.utils.API;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.StringUtlis;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 阿里云视频播放器封装
 */

public class AliMediaPlayer extends AbstractPlayer {

    /**
     * Created once in the constructor; each method still checks it for null before use.
     */
    private final AliPlayer mAliPlayer;
    /**
     * Stays -1 until the first state callback; the state listener writes it and isPlaying reads
     * it.
     */
    private int playState = -1;
    /** Last position reported by the player's info callback. */
    private long mCurrentPosition;
    /**
     * Holds the last surface passed to setSurface.
     */
    protected Surface mSurface;

    /**
     * Used both to create the player and as the context for the play-info HTTP request.
     */
    private final Application mAppContext;

    /**
     * Set by prepareAsync and cleared by reset and release: a play address that arrives later
     * prepares the player only while it is set.
     */
    private boolean mPrepareAsked;
    /** True once the player has its play address. */
    private boolean mSourceSet;

    /**
     * Throws NullPointerException when PlayerUtils.getApplication returns null, so no player can
     * be built before the library has an Application.
     */
    public AliMediaPlayer() {
        mAppContext = PlayerUtils.getApplication();
        if (mAppContext == null) {
            throw new NullPointerException();
        }
        mAliPlayer = AliPlayerFactory.createAliPlayer(mAppContext);
    }

    @Override
    public void initPlayer() {
        if (mAliPlayer != null) {
            // The state and position listeners are installed before the event-listener check, so
            // isPlaying and getCurrentPosition work even when no event listener exists.
            mAliPlayer.setOnStateChangedListener(newState -> playState = newState);
            mAliPlayer.setOnInfoListener(infoBean -> {
                if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    mCurrentPosition = infoBean.getExtraValue();
                }
            });
            // When mPlayerEventListener is null at this point, none of the listeners below is
            // registered, so it must be set before initPlayer runs.
            if (mPlayerEventListener == null) {
                return;
            }
            mAliPlayer.setOnCompletionListener(() -> mPlayerEventListener.onCompletion());
            mAliPlayer.setOnErrorListener(errorInfo -> mPlayerEventListener.onError());
            mAliPlayer.setOnPreparedListener(() -> mPlayerEventListener.onPrepared());
            mAliPlayer.setOnVideoSizeChangedListener((width, height) -> mPlayerEventListener.onVideoSizeChanged(width, height));
            // 3: rendering start
            mAliPlayer.setOnRenderingStartListener(() -> mPlayerEventListener.onInfo(3, getBufferedPercentage()));
            mAliPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
                @Override
                public void onLoadingBegin() {
                    // 701: buffering start
                    mPlayerEventListener.onInfo(701, getBufferedPercentage());
                }

                @Override
                public void onLoadingProgress(int percent, float kbps) {

                }

                @Override
                public void onLoadingEnd() {
                    // 702: buffering end
                    mPlayerEventListener.onInfo(702, getBufferedPercentage());
                }
            });
        }
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        if (mAliPlayer != null) {
            // Headers may be null; a missing or empty videoType means the path is a plain URL.
            String videoType = headers == null ? null : headers.get("videoType");
            if (TextUtils.isEmpty(videoType)) {
                setUrlSource(path);
                return;
            }
            // A VOD videoId: its play address comes from vod/getPlayInfo.
            Map<String, String> params = new HashMap<>();
            // The path and videoType become query parameters, which StringUtlis.joinParams appends
            // to API.BASEURL plus "vod/getPlayInfo".
            params.put("videoId", path);
            params.put("videoType", videoType);
            HttpUtils.getInstance().GET(mAppContext, API.BASEURL + "vod/getPlayInfo" + StringUtlis.joinParams(params), new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    // Only the first playInfoList entry's playURL is used; a missing result or an
                    // empty list is routed into onError as a failed request.
                    JSONObject result = body.optJSONObject("result");
                    JSONArray playInfoList = result == null ? null : result.optJSONArray("playInfoList");
                    if (playInfoList == null || playInfoList.length() == 0) {
                        onError(null, 0, null);
                        return;
                    }
                    setUrlSource(playInfoList.optJSONObject(0).optString("playURL"));
                    // If prepareAsync ran while the lookup was pending, prepare happens here;
                    // otherwise prepareAsync will later find mSourceSet true and prepare itself.
                    if (mPrepareAsked) {
                        mAliPlayer.prepare();
                    }
                }

                @Override
                public void onError(Request request, int code, Exception e) {
                    // A failure that arrives before prepareAsync is not reported now or later.
                    if (mPrepareAsked && mPlayerEventListener != null) {
                        mPlayerEventListener.onError();
                    }
                }
            });
        }
    }

    private void setUrlSource(String url) {
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        mAliPlayer.setDataSource(urlSource);
        // Lets prepareAsync prepare at once instead of waiting for a lookup.
        mSourceSet = true;
    }

    @Override
    public void setDataSource(AssetFileDescriptor fd) {
        //no support
    }

    @Override
    public void start() {
        if (mAliPlayer != null) {
            mAliPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mAliPlayer != null) {
            mAliPlayer.pause();
        }
    }

    @Override
    public void stop() {
        if (mAliPlayer != null) {
            mAliPlayer.stop();
        }
    }

    @Override
    public void prepareAsync() {
        if (mAliPlayer != null) {
            // Recorded even when there is no source yet, so the lookup callback can prepare once
            // the address arrives.
            mPrepareAsked = true;
            if (mSourceSet) {
                mAliPlayer.prepare();
            }
        }
    }

    @Override
    public void reset() {
        // Clearing mPrepareAsked keeps a lookup that is still in flight from preparing the player
        // after the reset.
        mPrepareAsked = false;
        mSourceSet = false;
        if (mAliPlayer != null) {
            mAliPlayer.reset();
        }
    }

    @Override
    public boolean isPlaying() {
        if (mAliPlayer == null) return false;
        // Only states 3 and 6 from the state listener count as playing; the initial -1 gives
        // false.
        return (playState==3)||(playState==6);
    }

    @Override
    public void seekTo(long time) {
        if (mAliPlayer != null) {
            mAliPlayer.seekTo(time);
        }
    }

    @Override
    public void release() {
        // Cleared so a pending lookup does not call prepare after release.
        mPrepareAsked = false;
        if (mAliPlayer != null) {
            mAliPlayer.release();
        }
    }

    @Override
    public long getCurrentPosition() {
        if (mAliPlayer != null) {
            // Returns the value cached by the info listener; it stays 0 until the first
            // CurrentPosition info arrives.
            return mCurrentPosition;
        }

        return 0;
    }

    @Override
    public long getDuration() {
        if (mAliPlayer != null) {
            return mAliPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public int getBufferedPercentage() {
        // Always 0, so every onInfo event above carries 0.
        return 0;
    }


    @Override
    public void setSurface(Surface surface) {
        mSurface = surface;
        if (mAliPlayer != null) {
            mAliPlayer.setSurface(surface);
        }
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        if (mAliPlayer != null) {
            mAliPlayer.setDisplay(holder);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mAliPlayer != null) {
            // The two channels are averaged into one volume; for example, 1.0 and 0.5 give 0.75.
            mAliPlayer.setVolume((leftVolume + rightVolume) / 2);
        }
    }

    @Override
    public void setLooping(boolean isLooping) {
        if (mAliPlayer != null) {
            mAliPlayer.setLoop(isLooping);
        }
    }

    @Override
    public void setEnableMediaCodec(boolean isEnable) {
        if (mAliPlayer != null) {
            mAliPlayer.enableHardwareDecoder(isEnable);
        }
    }

    @Override
    public void setOptions() {
        // With auto play on, the player starts by itself after prepare, without a start call.
        mAliPlayer.setAutoPlay(true);
    }

    @Override
    public void setSpeed(float speed) {
        if (mAliPlayer != null) {
            mAliPlayer.setSpeed(speed);
        }
    }

    @Override
    public long getTcpSpeed() {
        // Always 0; no network speed is reported.
        return 0;
    }

}
