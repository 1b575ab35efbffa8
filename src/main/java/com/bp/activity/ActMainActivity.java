/*
 * Runs the main wallpaper screen: a snapping carousel of previews over a Cocos2d-x live-wallpaper
 * layer, with unlock, apply, ad, exit-recommendation and category flows. onStartCreateView wires
 * everything, waits until the content layout has a size before building the carousel, then loads
 * data into onWallpaperData. That method rebuilds the wallpapers list shared with the carousel
 * adapter and a queue of WallpaperTask objects for live items. Page selection sets currentIndex
 * and calls updateSelection to start the selected live item's task. A "load_sence" broadcast with
 * code 101 reaches onReplaceEnd, which reveals the scene and starts the next queued task. Applying
 * runs setWallpaper, onActivityResult, showAdThenApply, then onWallpaperApplied.
 */
package com.bp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mvp.base.view.AutoDisposeUtil;
import mvp.base.view.IView;
import mvp.base.view.observer.BaseObserver;

import com.bp.BpApplication;
import com.bp.activity.adapter.ClassifyAdapter;
import com.bp.activity.adapter.ResPreAdapter;
import com.bp.ads.AdAppOpenManager;
import com.bp.ads.BannerAdHelper;
import com.bp.ads.InterstitialAdHelper;
import com.bp.callback.PopMarkListener;
import com.bp.callback.UnlockListener;
import com.bp.coc.extra.CustomCocos2dxLayerActivity;
import com.bp.coc.extra.NativeCallbackCenter;
import com.bp.config.app.AppConfig;
import com.bp.config.theme.ThemeConfig;
import com.bp.core.data.prefs.WallpaperPrefs;
import com.bp.core.net.base.ContextProvider;
import com.bp.core.net.base.RequestHandle;
import com.bp.core.net.callback.StringCallback;
import com.bp.data.WallpaperDataManager;
import com.bp.event.FinishEvent;
import com.bp.model.ClassifyModel;
import com.bp.model.RecommdModel;
import com.bp.model.ResponseModel;
import com.bp.model.ThemeBean;
import com.bp.model.WallpaperModel;
import com.bp.module.feedback.FeedBackActivity;
import com.bp.module.main.StaticWallpaperSetActivity;
import com.bp.module.main.widget.WallpaperLayoutManager;
import com.bp.module.themestore.MoreAppActivity;
import com.bp.module.themestore.ThemeDetailActivity;
import com.bp.module.themestore.data.ThemeRepository;
import com.bp.request.BaseRequest;
import com.bp.request.CheckVersionRequest;
import com.bp.request.ExitRecommendRequest;
import com.bp.request.ImageLoader;
import com.bp.request.MoreDataRequest;
import com.bp.util.AppForegroundUtil;
import com.bp.util.DensityUtil;
import com.bp.util.LogUtil;
import com.bp.util.NetworkUtil;
import com.bp.util.StatsUtil;
import com.bp.util.SharedPrefsUtil;
import com.bp.util.ToastUtil;
import com.bp.util.WallpaperApplyUtil;
import com.bp.util.WallpaperUtil;
import com.bp.util.push.PushUtil;
import com.bp.util.vip.VipHelper;
import com.bp.widget.BannerDecoration;
import com.bp.widget.ExitRecomDialog;
import com.bp.widget.MoreContainer;
import com.bp.widget.PageSnapHelper;
import com.bp.widget.PopMark;
import com.bp.widget.PopVersionUpdate;
import com.bp.widget.SnapHelper;
import com.bp.widget.VerticListItemDecoration;
import com.bp.widget.YFloatingButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chengang.library.TickView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lwp.mvp.exception.ApiException;
import com.uber.autodispose.AutoDisposeConverter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import live.wallpaper.cool.galaxy.neon.tiger.R;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ActMainActivity extends CustomCocos2dxLayerActivity implements View.OnClickListener, IView {

    /**
     * The same list object is handed to ResPreAdapter in initBanner. onWallpaperData therefore
     * refills it in place with clear and add and then calls notifyDataSetChanged; assigning a new
     * list here would leave the adapter showing the old one.
     */
    private List<WallpaperModel> wallpapers = new ArrayList<>();
    /**
     * Category entries from loadMoreData. They are replaced only when a response brings at least
     * one entry, and pushed to classifyAdapter at once only while classifyShowing is true.
     */
    private List<ClassifyModel> classifyList = new ArrayList<>();

    /**
     * Tasks for live items (wallpaperType 1 or 3) whose state is not 2, in list order.
     * onReplaceEnd takes them from the front one at a time after each finished scene replacement.
     * onDestroy releases every remaining task and sets the field to null, which is why readers
     * check it for null.
     */
    private ArrayList<WallpaperTask> taskQueue = new ArrayList<WallpaperTask>();

    private WallpaperDataManager wallpaperManager;

    private Handler mainHandler = new Handler();

    /**
     * updateViewLevel decides the visibility of the play, unlock, VIP-unlock and reward-ad layouts
     * for the selected wallpaper; UnlockCallback also switches them directly after a successful
     * reward unlock.
     */
    private RelativeLayout playLayout;
    private RelativeLayout unlockLayout;
    private LinearLayout vipUnlockLayout;
    private FrameLayout rewardAdLayout;
    private FrameLayout loadingLayout;

    private RelativeLayout contentLayout;
    private YFloatingButton floatingButton;
    private WallpaperLayoutManager wallpaperLayoutManager;

    private ImageView loadingImage;
    private AnimationDrawable loadingAnim;
    private ExitRecomDialog exitDialog;

    private UnlockCallback unlockCallback;
    private ProgressDialog loadingDialog;
    /**
     * Stays null when ads are removed, because initUnlockController returns before fetching the
     * controller.
     */
    private UnlockController unlockController;

    ProgressBar progressBar;
    TextView progressText;
    RelativeLayout progressLayout;
    CircleImageView typeImage;
    private ImageView redDot;
    private ImageView bannerIcon;
    private MoreContainer moreContainer;
    private RecyclerView classifyRecycler;
    private ClassifyAdapter classifyAdapter;
    private View blackBgView;
    private TextView lockText;
    private View lockIcon;
    private PopMark popMark;

    /**
     * 是否显示设置界面，由 firebase remote config 的 isShowSetting 更新
     * */
    private boolean showSettingFlag = true;
    private boolean showForbidToast = false;
    private boolean showBilling = false;
    private RecyclerView bannerRecycler;
    private ResPreAdapter bannerAdapter;
    private LinearLayoutManager bannerLayoutManager;
    private AlphaAnimation fadeInAnimation;
    /**
     * True only on the first launch of the app, read from the wallpaper_first_start preference. It
     * enables the one-time half-item nudge scroll in onWallpaperData and skips the PopMark check
     * for that launch.
     */
    private boolean firstStart;
    /**
     * Half the carousel item width in pixels, set by initBannerViews; used as the distance of the
     * first-start nudge scroll.
     */
    private int halfItemWidth;

    /**
     * onBackPressed shows the exit dialog only when this list is non-empty and both bitmaps of its
     * first entry have finished downloading; otherwise back simply finishes.
     */
    private List<RecommdModel> recommendList;
    private Bitmap recommendIcon;
    private Bitmap recommendBanner;

    /**
     * While true, back presses close the category panel instead of leaving, and loadMoreData
     * pushes fresh data straight to the adapter.
     */
    private boolean classifyShowing;
    /**
     * Time of the last category request, stamped before the request is sent, so a failed request
     * is also held back by the five-minute check in loadMoreData.
     */
    private long lastLoadTime;

    private TextView moreButton = null;
    private boolean popMarkShown;

    /**
     * Marks that the automatic nudge scroll has started. updateSelection then treats the next page
     * selection as part of that nudge and scrolls back to item 0 instead of loading a preview. Any
     * touch on the carousel clears it.
     */
    private boolean scrollPending;
    /**
     * Index of the snapped page in wallpapers. It can point past the end when the list is empty or
     * shrinks, which is why currentWallpaper and onResume check the bound.
     */
    int currentIndex = 0;
    /**
     * Path and service name captured in setWallpaper, so onActivityResult can check the service
     * and store the path after the system screen returns.
     */
    private String applyPath;
    private String applyType;
    private BroadcastReceiver loadReceiver;
    /**
     * hideDynamicPreview clears this when the carousel starts moving, and it is set again when a
     * live item is selected; onReplaceEnd ignores scene reports that arrive while it is false.
     */
    private boolean dynamicPreview = true;
    /**
     * Together with currentShowPath, this lets updateSelection reuse a scene that is already on
     * screen instead of starting its task again.
     */
    private int previousIndex = 0;
    /**
     * True only for a needSave batch with at least two wallpapers; any touch on the carousel sets
     * it false, which stops the pending nudge scroll.
     */
    private boolean autoScrollReady;
    private ViewGroup bannerContainer;
    private Handler popMarkHandler = new Handler();
    /**
     * Adapter position of the item whose GoogleAdHolder cover view is toggled in onPageSelect. It
     * starts at 4 and moves to any selected page whose type is not 0.
     */
    private int adPosition = 4;
    /**
     * Package name of the item viewed last. handleIntent restores it only when the app is
     * re-entered within ten minutes of the last onPause.
     */
    private String lastPosition;
    /**
     * Package asked for by a push payload or the param_name extra; findStartPosition prefers it
     * over lastPosition. Nothing clears it, so it keeps applying on later reloads until another
     * intent overwrites it.
     */
    private String pendingPkgName;
    /**
     * Set from the fromLauncher extra. When true, the version check, the exit dialog and the theme
     * page after applying are skipped, and MoreAppActivity receives the same flag.
     */
    private boolean fromLauncher = false;

    /**
     * Kept in a field so the delayed runnable it posts can remove this same listener.
     */
    private ViewTreeObserver.OnDrawListener drawListener;
    /**
     * Every loadInterstitial call replaces this; showAdThenApply shows it only when it reports
     * loaded.
     */
    private InterstitialAd interstitialAd;
    /**
     * Set while the exit dialog is up so extra back presses do nothing; onPause clears it when it
     * dismisses the dialog.
     */
    private boolean recommendShowing;

    /**
     * Scene path of the selected live item's task; a replacement reported by broadcast counts only
     * if its path equals this one.
     */
    private String currentPath;
    /**
     * Path last reported by a code 101 broadcast, that is, the scene the Cocos layer actually
     * shows. It is stored even when onReplaceEnd ignores the report.
     */
    private String currentShowPath;
    /**
     * When true, findPositionByPkg returns 0 for any match; nothing in this class sets it, so
     * matches give their real index.
     */
    private boolean firstMatchOnly;
    private RelativeLayout wallpaperLoading;
    private boolean firstResume = true;
    /**
     * Measured size of rl_content in pixels, read in the post() from onStartCreateView once layout
     * has run; initBannerViews derives every carousel margin from these values.
     */
    private int contentWidth;
    private int contentHeight;


    /**
     * Holds the activity only weakly, so the ad object keeping this listener does not keep a
     * finished activity in memory. Only the close event acts; the other callbacks just log.
     */
    private static class InterstitialAdListener extends AdListener {

        private final WeakReference<Activity> weakActivity;

        public InterstitialAdListener(Activity activity) {
            weakActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            LogUtil.info("ads --> onAdClicked");
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            LogUtil.info("ads --> onAdClosed");

            //广告关闭后需要加载下一个广告
            if (weakActivity != null && weakActivity.get() != null && weakActivity.get() instanceof ActMainActivity) {

                // While the app is in the background, nothing is reloaded and the success flow is
                // skipped, so no success toast or theme page appears for that apply.
                if (AppForegroundUtil.isBackground()) {
                    LogUtil.error("ads --> activity is not forground return");
                    return;
                }

                ActMainActivity activity = (ActMainActivity) weakActivity.get();
                // Loading first puts a fresh ad into interstitialAd for the next apply;
                // onWallpaperApplied then shows the toast and any theme recommendation.
                activity.loadInterstitial();
                activity.onWallpaperApplied();
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            LogUtil.info("ads --> onAdFailedToLoad\uff1a" + errorCode);
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            LogUtil.info("ads --> onAdLoaded");
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            LogUtil.info("ads --> onAdOpened");
        }
    }


    /**
     * Result of loading the native cocos2dcpp library at class initialisation; onStartCreateView
     * refuses to build the screen when it is false.
     */
    private static boolean libLoaded;

    static {
        // The link error is caught so class initialisation itself does not fail. The failure is
        // reported later, when the screen is created and can show a toast.
        try {
            System.loadLibrary("cocos2dcpp");
            libLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            libLoaded = false;
        }
    }

    /**
     * Receives reward-unlock events for the activity through a weak reference. The loading
     * callbacks act only on a live, non-finishing activity, since showing a dialog on a destroyed
     * one throws.
     */
    private static class UnlockCallback implements UnlockListener {

        private final WeakReference<ActMainActivity> weakActivity;

        public UnlockCallback(ActMainActivity activity) {
            weakActivity = new WeakReference<ActMainActivity>(activity);
        }

        @Override
        public void onRewardLoaded() {

        }

        @Override
        public void onRewardOpened() {

        }

        @Override
        public void onShowLoading() {
            if (weakActivity != null && weakActivity.get() != null && !weakActivity.get().isFinishing() && !weakActivity.get().isDestroyed()) {
                weakActivity.get().showLoadingDialog(weakActivity.get());
            }
        }

        @Override
        public void onHideLoading() {
            if (weakActivity != null && weakActivity.get() != null && !weakActivity.get().isFinishing() && !weakActivity.get().isDestroyed()) {
                weakActivity.get().dismissLoading();
            }
        }

        @Override
        public void onUnlockSuccess() {
            LogUtil.info("unlockserver unlock success");

            if (weakActivity != null && weakActivity.get() != null) {
                // A finished reward turns the lock overlay into the play button at once, without
                // waiting for updateViewLevel.
                weakActivity.get().rewardAdLayout.setVisibility(View.GONE);
                weakActivity.get().playLayout.setVisibility(View.VISIBLE);
                weakActivity.get().unlockLayout.setVisibility(View.GONE);

                WallpaperModel wm = weakActivity.get().currentWallpaper();
                // wallpaperManager is null after onDestroy, so a late success only updates the
                // views. Otherwise the model is flagged isFirstUnLock and handed to
                // updateWallpaper; setWallpaper clears the flag again on the next apply.
                if (wm != null && weakActivity.get().wallpaperManager != null) {
                    wm.isFirstUnLock = true;
                    weakActivity.get().wallpaperManager.updateWallpaper(wm);
                    StatsUtil.sendEvent("LWP_MainPage", "Unlock_Click", wm.pkgName, 1);
                }
            }
        }

        @Override
        public void onRewardClosed() {

        }

        @Override
        public void onUnlockResult(int reason) {

            if (weakActivity != null && weakActivity.get() != null) {
                WallpaperModel wm = weakActivity.get().currentWallpaper();
                // The reason code becomes the event value. The label falls back to an empty
                // package when no wallpaper is selected.
                StatsUtil.sendEvent("LWP_MainPage", "Unlock_Click", (wm != null ? wm.pkgName : ""), reason);
            }
        }

        @Override
        public void onRewardLoadFinished(boolean loaded) {

        }
    }

    /**
     * banner ad callback
     **/
    private static class EmptyAdCallback implements BannerAdHelper.BannerAdListener {

        @Override
        public void onBannerLoaded() {

        }

        @Override
        public void onBannerFailed() {

        }

        @Override
        public void onBannerClicked() {

        }
    }

    /**
     * Listens for "load_sence" broadcasts, where the int extra code picks the handler. Code 100
     * calls onAppliedSuccess, and 101 passes the data extra (a scene path) to onReplaceEnd. Any
     * other code, or a missing one (read as 0), does nothing. onDestroy unregisters the receiver.
     */
    private void registerLoadReceiver() {
        if (loadReceiver == null) {
            loadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    int code = intent.getIntExtra("code", 0);
                    if (code == 100) {
                        onAppliedSuccess();
                    } else if (code == 101) {
                        String path = intent.getStringExtra("data");
                        onReplaceEnd(path);
                    }
                }
            };
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("load_sence");
        registerReceiver(loadReceiver, filter);
    }

    /**
     * Toggles the banner ad container. Showing does nothing once ads are removed; hiding always
     * applies.
     */
    private void setBannerVisible(boolean visible) {
        if (visible) {

            if (VipHelper.isAdRemoved()) {
                return;
            }
            bannerContainer.setVisibility(View.VISIBLE);
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the carousel so one item with a 1080:1920 aspect ratio fills the content height and
     * sits centred. It then pads the overlay frames by the same side margin so the lock and
     * loading overlays line up with that item. It needs contentWidth and contentHeight and runs
     * after initBanner, which creates bannerRecycler.
     */
    private void initBannerViews() {
        /**
         * item width = height / (1920 / 1080)
         * */
        double width = contentHeight;
        int itemWidth = (int) Math.rint(width / (1920f / 1080));
        LogUtil.info("bannerview content\u00a0width = " + contentWidth + " height = " + contentHeight + " itemWidth = " + itemWidth);
        // Example: a 1080 x 1600 content area gives itemWidth rint(1600 / 1.7778) = 900 and a side
        // margin of (1080 - 900) / 2 = 90 pixels.
        int leftRightMargin = (int) ((contentWidth - itemWidth) / 2f);
        LogUtil.info("bannerview leftRightMargin = " + leftRightMargin);

        wallpaperLayoutManager.setPadding(leftRightMargin, 0, leftRightMargin, 0);
        rewardAdLayout.setPadding(leftRightMargin, 0, leftRightMargin, 0);
        loadingLayout.setPadding(leftRightMargin, 0, leftRightMargin, 0);
        // Raw pixels, not dp: the icon sits 28 pixels in from the item's top-left corner.
        bannerIcon.setPadding(leftRightMargin + 28, 28, 0, 0);
        halfItemWidth = itemWidth / 2;
        // The carousel padding is 9dp narrower on each side than the overlay margin; the 9 matches
        // the value passed to BannerDecoration in initBanner.
        bannerRecycler.setPadding(leftRightMargin - DensityUtil.dp2px(9f), 0, leftRightMargin - DensityUtil.dp2px(9f), 0);
        // The lock overlay is inflated into rewardAdLayout; tapping its icon goes through onClick
        // to the reward unlock.
        View lockView = LayoutInflater.from(this).inflate(R.layout.w_lock_layout, rewardAdLayout, false);
        lockText = lockView.findViewById(R.id.tv_lock);
        lockIcon = lockView.findViewById(R.id.iv_lock);
        lockIcon.setOnClickListener(this);
        rewardAdLayout.addView(lockView);

        View loadingView = LayoutInflater.from(this).inflate(R.layout.w_load_layout, loadingLayout, false);
        loadingImage = loadingView.findViewById(R.id.iv_loading);
        loadingLayout.addView(loadingView);

        // The animation starts now and keeps running; whether it is seen depends only on
        // loadingLayout's visibility.
        loadingAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.iv_loading_anim);
        loadingImage.setBackground(loadingAnim);
        loadingAnim.start();
    }


    /**
     * Maps WallpaperUtil.getViewLevel(wm) to overlays. Level 0 hides every unlock layout and shows
     * the play button and banner ad only for a wallpaper of type 0. Level 1 shows the reward-ad
     * unlock, and level 2 shows the VIP unlock. Any other level leaves the views as they were.
     * With level 0 and a type other than 0, the play button keeps its previous visibility.
     */
    private void updateViewLevel(WallpaperModel wm) {
        int level = WallpaperUtil.getViewLevel(wm);
        LogUtil.info("view level = " + level);

        switch (level) {
            case 0:
                if (wm.type == 0) {
                    playLayout.setVisibility(View.VISIBLE);
                    setBannerVisible(true);
                } else {
                    setBannerVisible(false);
                }
                vipUnlockLayout.setVisibility(View.GONE);
                rewardAdLayout.setVisibility(View.GONE);
                unlockLayout.setVisibility(View.GONE);
                break;
            case 1:
                playLayout.setVisibility(View.GONE);
                rewardAdLayout.setVisibility(View.VISIBLE);
                unlockLayout.setVisibility(View.VISIBLE);
                vipUnlockLayout.setVisibility(View.GONE);
                setBannerVisible(false);
                break;
            case 2:
                playLayout.setVisibility(View.GONE);
                rewardAdLayout.setVisibility(View.GONE);
                unlockLayout.setVisibility(View.GONE);
                vipUnlockLayout.setVisibility(View.VISIBLE);
                setBannerVisible(false);
                break;
        }
    }

    /**
     * Blocking, indeterminate dialog shown while a reward ad loads. The key listener returns
     * false, so a back press cancels the pending unlock and still lets the dialog handle back and
     * close. Touches outside do nothing.
     */
    private void showLoadingDialog(final Context context) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        loadingDialog = ProgressDialog.show(context, "", context.getResources().getString(R.string.loading_video), true, true);
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    unlockController.cancel();
                }
                return false;
            }
        });
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the PopMark popup at most once per activity instance, since onPopShow sets
     * popMarkShown. Dismissal stores the current time under POP_MARK_DISMISSTIME. On later
     * launches, the delayed check in onStartCreateView compares that time with getPopMarkInterval.
     */
    private void showPopMark() {

        if (canShowPopMark && !popMarkShown) {

            if (isFinishing()) {
                return;
            }

            popMark = new PopMark(this);
            popMark.setListener(new PopMarkListener() {
                @Override
                public void onPopDismiss() {
                    long currentTimeMillis = System.currentTimeMillis();
                    SharedPrefsUtil.putLong(ActMainActivity.this, "POP_MARK_DISMISSTIME", currentTimeMillis);
                    Log.i("onPopDismiss", "onPopDismiss: :" + currentTimeMillis);
                }

                @Override
                public void onPopShow() {
                    popMarkShown = true;
                }
            });
            popMark.showPopWindow(getAnchorView(), BpApplication.getInstance().getPackageName());
        }
    }

    private boolean canShowPopMark = true;

    /**
     * 获取PopMark的显示间隔,此处默认为72小时
     *
     * @return the interval of pop mark
     */
    private long getPopMarkInterval() {
        // 72 x 60 x 60 x 1000 = 259,200,000 ms, small enough to stay exact in int arithmetic
        // before it widens to long.
        return 72 * 60 * 60 * 1000;//72小时
    }

    /**
     * recommendShowing is set before the dialog is built, so back presses stay ignored until
     * onPause clears it. Cancel finishes the activity; download opens the store page of the
     * recommended package.
     */
    private void showExitRecommend(final RecommdModel recommend, Bitmap icon, Bitmap banner) {

        recommendShowing = true;
        LogUtil.info("recomm showing");
        exitDialog = new ExitRecomDialog(new ExitRecomDialog.PopListener() {
            @Override
            public void onCancelClick() {
                finish();
            }

            @Override
            public void onDownloadClick() {
                if (recommend != null) {
                    StatsUtil.sendEvent("LWP_MainPage", "ExitRecomClick", getPackageName(), 0);
                    WallpaperUtil.openStore(ActMainActivity.this, recommend.pkgName, "lwp_magicbox_exit_pop");
                }
            }
        });
        if (!isFinishing() && !isDestroyed()) {
            exitDialog.showPopWindow(this, getAnchorView(), recommend, icon, banner);
        }
    }

    /**
     * When a loaded interstitial is shown, the success flow runs later from
     * InterstitialAdListener.onAdClosed. With no loaded ad, or with ads removed, it runs right
     * away. The banner is hidden before the ad shows.
     */
    private void showAdThenApply() {
        if (interstitialAd != null && interstitialAd.isLoaded() && !VipHelper.isAdRemoved()) {
            setBannerVisible(false);
            interstitialAd.show();
        } else {
            onWallpaperApplied();
        }
    }

    final void reportDynamicEvent(byte wallpaperType, String action, String time) {
        wallpaperLayoutManager.reportEvent(wallpaperType, action, time);
    }


    /**
     * Sends the package name with a fixed version code and name. The reply is an envelope with
     * code, msg and result. On success, result is parsed again as JSON, and a true hasNew shows
     * the update popup on the UI thread. Missing keys or bad JSON throw JSONException, which is
     * only logged, and handleIntent does not keep the returned handle.
     */
    private RequestHandle requestVersionCheck() {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pkgName", String.valueOf(getPackageName()));
        map.put("versionCode", "201863");
        map.put("versionName", "2.4.2");

        BaseRequest checkVersion = new CheckVersionRequest();
        checkVersion.setParams(map);

        return checkVersion.execute(new StringCallback() {
            @Override
            public void onSuccess(String s) {

                LogUtil.info("content = " + s);
                ResponseModel model = new ResponseModel();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    model.code = jsonObject.getInt("code");
                    model.message = jsonObject.getString("msg");
                    model.result = jsonObject.getString("result");

                    if (model.success()) {
                        JSONObject innerObj = new JSONObject(model.result);
                        boolean has = innerObj.getBoolean("hasNew");

                        if (has) {
                            // 弹出更新提示框
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new PopVersionUpdate(ActMainActivity.this).showPopWindow(getAnchorView());
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    LogUtil.logException(e);
                }
            }

            @Override
            public void onFailure() {
                // 检查失败
                LogUtil.info("check version error!!!");
            }
        });
    }

    /**
     * Posts through runOnUiThread so any thread may call it; each view is null-checked before it
     * is reset to 0%.
     */
    final void resetProgress() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressBar != null) {
                        progressBar.setProgress(0);
                    }

                    if (progressText != null) {
                        progressText.setText("0%");
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    /**
     * Clears classifyShowing first so the next back press leaves the screen again. It then
     * attaches slide and fade animations to the panel and its dim background and hides both.
     */
    private void hideClassify() {

        classifyShowing = false;
        Animation outAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        Animation bgOutAnim = AnimationUtils.loadAnimation(this, R.anim.bg_out);

        blackBgView.setAnimation(bgOutAnim);
        moreContainer.setAnimation(outAnim);

        moreContainer.setVisibility(View.GONE);
        blackBgView.setVisibility(View.GONE);
    }

    /**
     * true resume false pause
     *
     * @param resumeOrPause 是否恢复或者暂停
     */
    private void pauseOrResumeLive(boolean resumeOrPause) {
        wallpaperLayoutManager.setRunning(resumeOrPause);
    }

    /**
     * Does nothing while the activity is finishing or when no dialog is showing; the reference is
     * dropped only after a dismiss.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Gets the ad size.
     *
     * @return the ad size
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Anchored adaptive banners take their width in dp: 1080 pixels at density 2.625 gives
        // 411, and the SDK picks a height for that width in the current orientation.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * 当前选中的壁纸
     *
     * @return 当前壁纸，index 越界时返回 null
     */

    private WallpaperModel currentWallpaper() {

        if (currentIndex >= 0 && currentIndex < wallpapers.size()) {
            return wallpapers.get(currentIndex);
        }
        return null;
    }

    /**
     * 查找最后一次位置在列表中的位置
     *
     * @return 该位置在列表中的index
     */
    private int findStartPosition() {

        // A package from a push or intent wins; otherwise lastPosition is looked up, and no match
        // means position 0.
        if (!TextUtils.isEmpty(pendingPkgName)) {
            return findPositionByPkg(pendingPkgName);
        } else {
            return findPositionByPkg(lastPosition);
        }
    }

    /**
     * Linear search for the first item whose pkgName equals the target. A null or unknown target,
     * or a null pkgName, never matches, so the result falls back to 0.
     */
    private int findPositionByPkg(String targetPkgName) {
        for (int i = 0; i < wallpapers.size(); i++) {
            String pkgName = wallpapers.get(i).pkgName;
            if (pkgName != null && pkgName.equals(targetPkgName)) {
                return firstMatchOnly ? 0 : i;
            }
        }
        return 0;
    }

    /**
     * 获取push event,并设置提交点击事件
     */
    private void handlePushIntent(Intent pushIntent) {

        if (pushIntent == null || pushIntent.getExtras() == null) {
            return;
        }

        // A missing type extra reads as 0 and is ignored. Type 103 only records the payload's
        // pkgName (empty when absent) as the start position for the next data load; malformed JSON
        // is printed and dropped. Every other type goes to PushUtil.dispatch.
        int type = pushIntent.getExtras().getInt("type");
        if (type == 0) {
            return;
        } else if (type == 103) {
            String pushMessage = PushUtil.getPushData(pushIntent);

            if (!TextUtils.isEmpty(pushMessage)) {
                try {
                    JSONObject jsonObject = new JSONObject(pushMessage);
                    pendingPkgName = jsonObject.optString("pkgName", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else {
            PushUtil.dispatch(this, pushIntent);
        }
    }

    /**
     * Fetches the exit recommendation list with the same type code and package as the category
     * request. Only the first entry's icon and banner are downloaded, each into its own field as
     * its callback arrives. onBackPressed shows the dialog only once both are set.
     */
    private RequestHandle requestExitRecommend() {

        BaseRequest recomm = new ExitRecommendRequest();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", getString(R.string.default_type_code));
        map.put("pkgName", getPackageName());

        recomm.setParams(map);

        return recomm.execute(new StringCallback() {
            @Override
            public void onSuccess(String s) {

                LogUtil.info("Exit Recommend result:" + s);
                ResponseModel model = new ResponseModel();
                try {

                    JSONObject obj = new JSONObject(s);
                    model.code = obj.getInt("code");
                    model.message = obj.getString("msg");
                    model.result = obj.getString("result");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (model.code == 0) {

                    LogUtil.info("Exit Recommend result: result = " + model.result);
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<RecommdModel>>() {
                    }.getType();
                    recommendList = gson.fromJson(model.result, type);

                    if (recommendList != null && recommendList.size() > 0) {

                        ImageLoader.download(BpApplication.getInstance(), recommendList.get(0).iconPath, new ImageLoader.OnImageDownloadListener() {
                            @Override
                            public void onImageDownload(Bitmap bitmap) {
                                recommendIcon = bitmap;
                            }
                        });
                        ImageLoader.download(BpApplication.getInstance(), recommendList.get(0).recomPath, new ImageLoader.OnImageDownloadListener() {
                            @Override
                            public void onImageDownload(Bitmap bitmap) {
                                recommendBanner = bitmap;
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure() {

                LogUtil.error("load recommend data error");
            }
        });
    }


    /**
     * Toasts success. Unless the screen was opened from the launcher, it loads this package's
     * theme when the store or theme recommendation is enabled. The result opens
     * ThemeDetailActivity with theme_type 1, but only if the app is still in the foreground when
     * it arrives.
     */
    private void onWallpaperApplied() {

        ToastUtil.show(R.string.hint_set_wallpaper_success);
        if (fromLauncher) {
            return;
        }

        boolean shouldShowStore = AppConfig.getInstance().shouldShowStore();
        boolean showThemeRecommend = ThemeConfig.getInstance().shouldShowThemeRecommend();

        if (shouldShowStore || showThemeRecommend) {
            ThemeRepository.getInstance().loadTheme(ContextProvider.get().getPackageName(), new BaseObserver<ThemeBean>(this) {
                @Override
                protected void onResult(ThemeBean data) {
                    if (AppForegroundUtil.isBackground()) {
                        return;
                    }

                    Intent intent = new Intent(ActMainActivity.this, ThemeDetailActivity.class);
                    intent.putExtra("theme_info", data);
                    intent.putExtra("theme_type", 1);
                    ActMainActivity.this.startActivity(intent);
                }
            });
        }
    }

    /**
     * 分类列表面板
     */
    private void initClassifyView() {
        // A right fling on the panel closes it, the same as the back button.
        moreContainer = findViewById(R.id.rl_more);
        moreContainer.setListener(new MoreContainer.OnRightFling() {
            @Override
            public void onSlideRight() {
                hideClassify();
            }
        });
        blackBgView = findViewById(R.id.bg_black_view);
        classifyRecycler = findViewById(R.id.classify_recycle);
        findViewById(R.id.classify_back).setOnClickListener(this);
        findViewById(R.id.classify_set).setOnClickListener(this);

        classifyAdapter = new ClassifyAdapter(this);
        classifyRecycler.setLayoutManager(new LinearLayoutManager(this));
        classifyRecycler.addItemDecoration(new VerticListItemDecoration(this, 12));
        classifyRecycler.setAdapter(classifyAdapter);

        classifyAdapter.setOnValueListener(new ClassifyAdapter.OnValueListener() {
            @Override
            public void setValue(String wallpaperPkgName) {
                StatsUtil.sendEvent("LWP_MorePage", "Wallpaper_Item_Click", wallpaperPkgName, 0);
                WallpaperUtil.openStore(ActMainActivity.this, wallpaperPkgName, "lwp_magicbox_more");
            }
        });
    }

    /**
     * Skipped entirely once ads are removed. Otherwise it attaches to the UnlockController from
     * getInstance and registers this activity's callback under id 0, the same id onClick passes to
     * unlock. It then starts loading the reward ad.
     */
    private void initUnlockController() {

        if (VipHelper.isAdRemoved()) {
            return;
        }

        unlockController = UnlockController.getInstance();
        unlockController.attach(this);
        unlockCallback = new UnlockCallback(this);

        unlockController.addListener(0, unlockCallback);
        unlockController.loadAd();
    }


    /**
     * Finds and wires the views that initBanner, initBannerViews and onWallpaperData use later, so
     * it must run before the post() in onStartCreateView. There it runs before handleIntent reads
     * the fromLauncher extra, so on first creation the exit-recommendation check below sees the
     * field's default false.
     */
    private void initViews() {

        initClassifyView();

        rewardAdLayout = findViewById(R.id.fl_reward_ad);
        loadingLayout = findViewById(R.id.fl_loading);
        contentLayout = findViewById(R.id.rl_content);
        floatingButton = findViewById(R.id.yfb);
        floatingButton.setOnClickListener(this);
        ImageView menu = findViewById(R.id.lucky_boxy);
        playLayout = findViewById(R.id.aplay);
        unlockLayout = findViewById(R.id.btn_unlock);
        unlockLayout.setOnClickListener(this);

        vipUnlockLayout = findViewById(R.id.btn_vip_unlock);
        vipUnlockLayout.setOnClickListener(this);
        playLayout.setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        progressLayout = findViewById(R.id.progress_display);
        progressBar = findViewById(R.id.proress);
        progressText = findViewById(R.id.proresstext);
        bannerIcon = findViewById(R.id.bannericon);

        menu.setOnClickListener(this);
        wallpaperLayoutManager = findViewById(R.id.frame_surfaceview);
        typeImage = findViewById(R.id.type_image);
        redDot = findViewById(R.id.iv_red_dot);
        moreButton = findViewById(R.id.btn_more);
        wallpaperLoading = findViewById(R.id.wallpaper_loging);

        // The more button and its getmore click listener exist only when the
        // sp_key_hide_more_button preference is false.
        boolean hideMoreButton = SharedPrefsUtil.getBoolean(BpApplication.getInstance(), "sp_key_hide_more_button", false);
        if (hideMoreButton) {
            moreButton.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
            findViewById(R.id.getmore).setOnClickListener(this);
        }

        /**homebanner ad**/
        bannerContainer = findViewById(R.id.rl_linear);
        // The banner starts loading now. onResume hides the container until updateViewLevel
        // reveals it for a level 0 wallpaper of type 0.
        loadBannerAd();

        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);

        Glide.with(this).load(R.drawable.icon_type).apply(RequestOptions.noAnimation()).into(typeImage);

        resetProgress();

        if (!fromLauncher) {
            requestExitRecommend();
        }

        successLayout = findViewById(R.id.rl_success);
        tickView = findViewById(R.id.tick_view_accent);
        successText = findViewById(R.id.tv_apply_success_long);

        faqIcon = findViewById(R.id.faq);
        faqIcon.setOnClickListener(this);
    }

    private TickView tickView;
    private View successLayout;
    private TextView successText;
    private ImageView faqIcon;

    private void clearPreview() {
    }

    private void loadBannerAd() {
        BannerAdHelper.loadBanner(this, createAdSize(), getString(R.string.banner_ad_id), bannerContainer, new EmptyAdCallback());
    }

    /**
     * Results come back through the DataListener set in onStartCreateView; any exception from the
     * manager is logged rather than thrown.
     */
    private void loadWallpapers() {
        try {
            if (wallpaperManager != null) {
                wallpaperManager.load();
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    /**
     * Each call builds a new ad with the application context and a listener holding only a weak
     * reference, then replaces interstitialAd.
     */
    private void loadInterstitial() {
        LogUtil.info("ads --> id = " + getString(R.string.Interstitial_ad_apply_id));

        interstitialAd = InterstitialAdHelper.load(getApplicationContext(), getString(R.string.Interstitial_ad_apply_id), new InterstitialAdListener(this));
    }

    /**
     * Requests the category list at most once per 5 x 60 x 1000 = 300,000 ms. A response with code
     * 0 and a non-empty list replaces classifyList in place. An empty list, a failed parse or a
     * request failure leaves the old entries.
     */
    private void loadMoreData() {

        if (!WallpaperUtil.isTimeElapsed(lastLoadTime, 5 * 60 * 1000L)) {
            return;
        }

        lastLoadTime = System.currentTimeMillis();

        BaseRequest load = new MoreDataRequest();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", getString(R.string.default_type_code));
        map.put("pkgName", getPackageName());

        load.setParams(map);

        load.execute(new StringCallback() {
            @Override
            public void onSuccess(String s) {

                LogUtil.info("moredata content = " + s);
                ResponseModel model = new ResponseModel();
                try {

                    JSONObject obj = new JSONObject(s);
                    model.code = obj.getInt("code");
                    model.message = obj.getString("msg");
                    model.result = obj.getString("result");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (model.code == 0) {

                    Gson gson = new Gson();
                    Type type = new TypeToken<List<ClassifyModel>>() {
                    }.getType();
                    List<ClassifyModel> data = gson.fromJson(model.result, type);
                    if (data != null && data.size() > 0) {
                        classifyList.clear();
                        classifyList.addAll(data);

                        if (classifyShowing) {
                            classifyAdapter.setData(classifyList);
                        }
                    }

                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Rebuilds wallpapers and taskQueue from a fresh batch, then restores the carousel position
     * and the overlays for the current item. A needSave batch scrolls to the start position and
     * arms the first-start nudge scroll. A batch without needSave is instead written as JSON to
     * local_data_json.txt under the wallpapers directory.
     */
    private void onWallpaperData(List<WallpaperModel> result, boolean needSave) {
        LogUtil.info("ActMainActivity onLoadWallpaperData start!!!");

        // wallpapers is never reassigned, and taskQueue is null only after onDestroy. This check
        // therefore stops batches delivered after destruction or with a null result.
        if (wallpapers == null || taskQueue == null || result == null) {
            StringBuilder sb = new StringBuilder();
            if (wallpapers == null) {
                sb.append("wallpaperDatas == null");
            }
            if (taskQueue == null) {
                sb.append("taskQueue == null");
            }
            if (result == null) {
                sb.append("result == null");
            }
            LogUtil.error(sb.toString());
            return;
        }

        wallpapers.clear();
        taskQueue.clear();

        // The list was just cleared, so position is 0 and each task gets the item's index in
        // result.
        int position = wallpapers.size();

        for (int i = 0; i < result.size(); i++) {

            try {
                WallpaperModel wm = result.get(i);
                // Duplicates, as decided by WallpaperModel.equals, are dropped and get no task.
                if (!wallpapers.contains(wm)) {

                    // Items of wallpaperType 2 are forced to type 2. onPageSelect then hides the
                    // apply controls for them and moves adPosition onto them.
                    if (wm.wallpaperType == 2) {
                        wm.type = 2;
                    }

                    if (wm.wallpaperType == 1 || wm.wallpaperType == 3) {

                        if (wm.wallpaperType == 1) {
                            wm.task = new WallpaperTask((position + i), wm.resPath, wm.wallpaperType);
                        } else if (wm.wallpaperType == 3) {
                            wm.task = new WallpaperTask((position + i), wm.moviePath, wm.wallpaperType);
                        } else {
                            return;
                        }
                        wm.task.listener = new WallpaperTaskListener(this, wm);
                        // A task already in state 2 stays on its model but is not queued for
                        // onReplaceEnd to start.
                        if (wm.task.state != 2 && taskQueue != null) {
                            taskQueue.add(wm.task);
                        }
                    }

                    wallpapers.add(wm);
                }
            } catch (Exception e) {
                LogUtil.logException(e);
            }
        }

        //保存本地壁纸数据的json文件，wallpaperType为2的项移到末尾
        if (!needSave) {
            WallpaperModel openMore = null;
            Iterator<WallpaperModel> iterator = wallpapers.iterator();
            while (iterator.hasNext()) {
                WallpaperModel wm = iterator.next();
                if (wm.wallpaperType == 2) {
                    iterator.remove();
                    openMore = wm;
                }
            }
            if (openMore != null) {
                wallpapers.add(openMore);
            }
            Gson gson = new Gson();
            Type type = new TypeToken<List<WallpaperModel>>() {
            }.getType();
            WallpaperUtil.writeFile(gson.toJson(wallpapers, type), BpApplication.rootDir + File.separator + "wallpapers"
                    + File.separator
                    + "local_data_json.txt");
        }

        // Nudge scrolling needs something to scroll to: fewer than two items, or a batch without
        // needSave, turns it off.
        if (!(wallpapers.size() < 2) && needSave) {
            autoScrollReady = true;
        } else {
            autoScrollReady = false;
        }

        try {

            bannerAdapter.notifyDataSetChanged();

            if (needSave) {
                /** data update , maybe some scene will be historical pkgName **/
                currentIndex = findStartPosition();
                // currentIndex is set before the jump so the checks below use the restored item
                // rather than the previous selection.
                bannerRecycler.scrollToPosition(currentIndex);

                // Returning false lets the RecyclerView still handle the touch; the listener only
                // cancels the automatic nudge once the user interacts.
                bannerRecycler.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        autoScrollReady = false;
                        scrollPending = false;
                        return false;
                    }
                });
            }

            // First launch only, starting at item 0 with nudge enabled. On the next draw, it waits
            // 500 ms and then scrolls half an item over 500 ms, for example 450 pixels for a
            // 900-pixel item.
            if (firstStart && currentIndex == 0 && autoScrollReady) {

                drawListener = new ViewTreeObserver.OnDrawListener() {
                    @Override
                    public void onDraw() {
                        // onDraw fires on every draw until the runnable removes the listener, so
                        // several runnables can be queued; scrollPending makes only the first one
                        // scroll.
                        if (currentIndex == 0 && autoScrollReady) {
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bannerRecycler.getViewTreeObserver().removeOnDrawListener(drawListener);
                                    if (!scrollPending) {
                                        scrollPending = true;
                                        bannerRecycler.smoothScrollBy(halfItemWidth, 0, new LinearInterpolator(), 500);
                                    }
                                }
                            }, 500);
                        }
                    }
                };
                bannerRecycler.getViewTreeObserver().addOnDrawListener(drawListener);
            }


            /** taskQueue开启 **/
            if (wallpapers != null && wallpapers.size() > currentIndex && (wallpapers.get(currentIndex).wallpaperType == 1 || wallpapers.get(currentIndex).wallpaperType == 3)) {
                // The current live item's task starts right away with the loading overlay shown.
                // The same task also stays in taskQueue unless its state was 2, and onReplaceEnd
                // skips it there once its scene is displayed.
                loadingLayout.setVisibility(View.VISIBLE);

                currentPath = wallpapers.get(currentIndex).task.getPath();
                wallpapers.get(currentIndex).task.start();
            }

            // With an empty list these get calls throw IndexOutOfBoundsException; the surrounding
            // catch logs it and the overlays stay as they were.
            if (wallpapers.get(currentIndex).wallpaperType == 0) {
                progressLayout.setVisibility(View.GONE);
                updateViewLevel(wallpapers.get(currentIndex));
            }


            // Items of type 0 get the static or live badge and matching unlock text; other types
            // leave the badge untouched.
            if (wallpapers.get(currentIndex).type == 0) {
                if (wallpapers.get(currentIndex).wallpaperType == 0) {
                    bannerIcon.setImageDrawable(getResources().getDrawable(R.drawable.bpic_app_picicon));
                    lockText.setText(R.string.video_to_unlock_wallpaper);
                } else {
                    bannerIcon.setImageDrawable(getResources().getDrawable(R.drawable.bpic_app_move_picicon));
                    lockText.setText(R.string.video_to_unlock_live_wallpaper);
                }
                bannerIcon.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            LogUtil.logException(e);
        }

        LogUtil.info("ActMainActivity onLoadWallpaperData end!!!");
    }

    /**
     * Called as soon as the carousel starts scrolling. It pauses the scene and hides every preview
     * overlay and the floating button. It also clears dynamicPreview, so a scene report that
     * arrives mid-scroll is ignored.
     */
    private void hideDynamicPreview() {
        dynamicPreview = false;
        pauseOrResumeLive(false);

        progressLayout.setVisibility(View.GONE);

        rewardAdLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        bannerIcon.setVisibility(View.GONE);

        floatingButton.hide();
        /** clear preview stats **/
        resetProgress();
    }

    /**
     * Reacts to a settled page. A selection caused by the nudge scroll is swallowed: landing on
     * index 1 scrolls back to 0 after 300 ms, and nothing is previewed. A live item whose scene is
     * already shown at the same index is just revealed and resumed. Otherwise its task starts
     * behind the loading overlay, and onReplaceEnd finishes the job. Static items pause the scene
     * and show their controls.
     */
    private void updateSelection() {
        floatingButton.show();
        if (scrollPending) {
            scrollPending = false;
            if (currentIndex == 1) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bannerRecycler.smoothScrollToPosition(0);
                    }
                }, 300);
            }
            return;
        }

        WallpaperModel wm = wallpapers.get(currentIndex);
        LogUtil.info("WallpaperManager : " + wm.id + "::" + wm.unLock);

        LogUtil.info("WallpaperSelect : index = " + currentIndex + " wallpapertype = " + wm.wallpaperType);
        LogUtil.debug("wallpaper pkgname = " + wm.pkgName);

        if (wm.wallpaperType == 1 || wm.wallpaperType == 3) {
            LogUtil.info("WallpaperSelect : show dynamic ");
            dynamicPreview = true;
            currentPath = wm.task.getPath();

            // currentShowPath is null until the first scene report, and equals(null) is false, so
            // the first selection always starts the task.
            if (previousIndex == currentIndex && currentPath.equals(currentShowPath)) {
                LogUtil.info("WallpaperSelect : show dynamic 1");
                updateViewLevel(wm);
                pauseOrResumeLive(true);
            } else {
                LogUtil.info("WallpaperSelect : show dynamic 2");
                loadingLayout.setVisibility(View.VISIBLE);
                wm.task.start();
            }
        } else {
            pauseOrResumeLive(false);
            wallpaperLayoutManager.pause();
            updateViewLevel(wm);
        }
    }

    /*
     ****************************************************************
     * member methods
     **************************************************************** */

    private void openFeedback() {
        StatsUtil.sendEvent("LWP_MainPage", "Help_Click", null, 0);
        startActivity(new Intent(this, FeedBackActivity.class));
        overridePendingTransition(org.cocos2dx.lib.R.anim.activity_right_in, org.cocos2dx.lib.R.anim.activity_out_none);
    }

    /**
     * from is the event value: 0 for the more button, 1 for swiping past the last page.
     */
    private void openMoreApps(int from) {

        StatsUtil.sendEvent("LWP_MainPage", "More_Click", null, from);

        Intent intent = new Intent(this, MoreAppActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromLauncher", fromLauncher);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(org.cocos2dx.lib.R.anim.activity_right_in, org.cocos2dx.lib.R.anim.activity_out_none);
    }

    /**
     * Order matters: the push payload is read first, then a param_name extra overwrites
     * pendingPkgName. The restore window is 600,000 ms, measured from the time onPause stored. The
     * version check runs one second later unless the screen was opened from the launcher.
     */
    private void handleIntent(Intent intent) {
        handlePushIntent(intent);

        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey("param_name")) {
            pendingPkgName = extras.getString("param_name", "");
        }
        if (extras != null && extras.containsKey("fcm_wallpaper") && extras.getBoolean("fcm_wallpaper")) {
            StatsUtil.sendEvent("Firebase_msg", "fcm_wallpaper_click", pendingPkgName, 0);
        }
        if (extras != null && extras.containsKey("fromLauncher")) {
            fromLauncher = extras.getBoolean("fromLauncher", false);
        }

        // 10分钟内重新进入时恢复上次浏览的位置
        long destroyTime = SharedPrefsUtil.getLong(this, "wallpaper_list_destroy_time", 0L);
        if (System.currentTimeMillis() - destroyTime < 600000L) {
            lastPosition = SharedPrefsUtil.getString(this, "wallpaper_list_last_position", "");
        }

        if (!fromLauncher) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestVersionCheck();
                }
            }, 1000);
        }
    }

    /**
     * Applies the given wallpaper. isFirstUnLock is cleared before anything else, even if the
     * model then has no path and nothing happens. Live items (types 1 and 3) need a prepared
     * model, and type 1 also needs a visible scene view. Other types go to
     * StaticWallpaperSetActivity, whose RESULT_OK under request code 100 continues in
     * onActivityResult.
     */
    public void setWallpaper(WallpaperModel wm) {
        if (wm != null) {
            Log.i("setWallpaper  : ", wm.guidePath + ":" + wm.resPath);

            if (wm.isFirstUnLock) {
                wm.isFirstUnLock = false;
            }
            if (TextUtils.isEmpty(wm.guidePath) && TextUtils.isEmpty(wm.resPath)) {
                return;
            }

            StatsUtil.sendEvent("LWP_MainPage", "Apply_Click", wm.pkgName, currentIndex);
            if (wm.wallpaperType == 1 || wm.wallpaperType == 3) {

                AdAppOpenManager.applyCount++;
                if (wm.hasReady() && !(wm.wallpaperType == 1 && wallpaperLayoutManager.getVisibility() != View.VISIBLE)) {
                    applyPath = currentPath;
                    applyType = WallpaperApplyUtil.getServiceName(this, wm.wallpaperType);

                    String setLastPath = WallpaperPrefs.get(this).getWallpaperPath(false);

                    // When the same live service is already active with this exact path saved, the
                    // system screen is skipped and the success flow runs at once. Otherwise
                    // setLiveWallpaper takes over, and onActivityResult handles request code 10 by
                    // saving applyPath and continuing.
                    if (WallpaperApplyUtil.isWallpaperActive(this, applyType) && TextUtils.equals(setLastPath, applyPath)) {
                        showAdThenApply();
                    } else {
                        WallpaperApplyUtil.setLiveWallpaper(this, currentPath, applyType);
                    }

                } else {
                    Toast.makeText(this, R.string.tip_live_wallpaper_loading, Toast.LENGTH_SHORT).show();
                }
            } else {
                Intent staticIntent = new Intent(this, StaticWallpaperSetActivity.class);
                staticIntent.putExtra("img_url", wm.guidePath);
                staticIntent.putExtra("fromLauncher", fromLauncher);
                startActivityForResult(staticIntent, 100);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Native callbacks registered in onFinishedCreateView are released here, after the finish
        // request.
        NativeCallbackCenter.release(this);
    }

    /**
     * Anchor view for every popup on this screen: the update, PopMark and exit dialogs.
     */
    public final View getAnchorView() {
        return findViewById(R.id.view_wallpaler);
    }

    @Override
    protected Cocos2dxGLSurfaceView getCocos2dxGlSurfaceView() {
        return wallpaperLayoutManager.getCocos2dxGLSurfaceView();
    }

    /**
     * Builds the carousel on the shared wallpapers list and hooks page events. It needs the views
     * found in initViews. It must run before initBannerViews and loadWallpapers, which use
     * bannerRecycler and bannerAdapter.
     */
    public void initBanner() {

        bannerRecycler = findViewById(R.id.rv_banner);

        bannerLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        bannerAdapter = new ResPreAdapter(this, wallpapers);
        BannerDecoration bannerDecoration = new BannerDecoration(9);
        bannerRecycler.setLayoutManager(bannerLayoutManager);
        bannerRecycler.setAdapter(bannerAdapter);
        bannerRecycler.addItemDecoration(bannerDecoration);

        SnapHelper snapHelper = new PageSnapHelper();
        snapHelper.setListener(new SnapHelper.PageChangeListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onPageSelect(int index) {
                if (wallpapers.size() == 0) {
                    return;
                }
                // The snap helper's index is wrapped into range: with 10 items, page 12 becomes 2.
                index = index % wallpapers.size();

                previousIndex = currentIndex;
                currentIndex = index;

                if (previousIndex != currentIndex) {
                    clearPreview();
                }

                // Moving next to the ad slot re-covers the ad, for example adPosition 4 with a new
                // index of 3 or 5. The holder is null when that position is not laid out, and
                // instanceof then skips it.
                if (Math.abs(adPosition - currentIndex) == 1) {
                    LogUtil.info("rvbanner cover native ad");
                    RecyclerView.ViewHolder holder = bannerRecycler.findViewHolderForAdapterPosition(adPosition);
                    if (holder instanceof ResPreAdapter.GoogleAdHolder) {
                        ((ResPreAdapter.GoogleAdHolder) holder).coverView.setVisibility(View.VISIBLE);
                    }
                }

                // Type 0 items fade the apply area in over one second and show the badge. Other
                // types hide both and become the new ad slot with their cover removed.
                if (wallpapers.get(currentIndex).type == 0) {
                    findViewById(R.id.re_aplay).setVisibility(View.VISIBLE);
                    fadeInAnimation.setDuration(1000);
                    findViewById(R.id.re_aplay).startAnimation(fadeInAnimation);
                    if (wallpapers.get(currentIndex).wallpaperType == 0) {
                        bannerIcon.setImageDrawable(getResources().getDrawable(R.drawable.bpic_app_picicon));
                        lockText.setText(R.string.video_to_unlock_wallpaper);
                    } else {
                        bannerIcon.setImageDrawable(getResources().getDrawable(R.drawable.bpic_app_move_picicon));
                        lockText.setText(R.string.video_to_unlock_live_wallpaper);
                    }
                    bannerIcon.setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.re_aplay).setVisibility(View.GONE);
                    bannerIcon.setVisibility(View.GONE);

                    adPosition = currentIndex;
                    RecyclerView.ViewHolder holder = bannerRecycler.findViewHolderForAdapterPosition(adPosition);
                    if (holder instanceof ResPreAdapter.GoogleAdHolder) {
                        ((ResPreAdapter.GoogleAdHolder) holder).coverView.setVisibility(View.GONE);
                    }
                }

                updateSelection();
            }

            // Fires when scrolling starts, so the preview is torn down before the next
            // onPageSelect.
            @Override
            public void onPageScroll() {
                hideDynamicPreview();
                findViewById(R.id.re_aplay).setVisibility(View.GONE);
            }

            @Override
            public void onLastPage() {
                openMoreApps(1);
            }
        });

        snapHelper.attachToRecyclerView(bannerRecycler);
    }

    @Override
    public void onSuccess(Object o) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onError(ApiException e) {

    }

    /**
     * Request 10 finishes a live-wallpaper apply. For the two manufacturers matched via
     * Build.MANUFACTURER, the result code is not used and the active service is checked instead.
     * Elsewhere only RESULT_OK counts, and preview mode is switched off. Both paths save
     * applyPath, which setWallpaper later compares to skip the picker. Request 100 hides the
     * loading overlay and continues on RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.info("set wallpaper return : MANUFACTURER = " + Build.MANUFACTURER + " , resultCode = " + resultCode + ", ok_code = -1 cancel_code = 0");

        if (requestCode == 10) {
            if (Build.MANUFACTURER.equalsIgnoreCase("OPPO") || Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                if (WallpaperApplyUtil.isWallpaperActive(this, applyType)) {
                    WallpaperPrefs.get(this).saveWallpaperPath(false, applyPath);
                    showAdThenApply();
                }
            } else {
                if (resultCode == RESULT_OK) {
                    WallpaperPrefs.get(ContextProvider.get()).setPreviewMode(false);
                    WallpaperPrefs.get(ContextProvider.get()).saveWallpaperPath(false, applyPath);
                    showAdThenApply();
                }
            }
        } else if (requestCode == 100) {
            if (wallpaperLoading != null) {
                wallpaperLoading.setVisibility(View.GONE);
            }
            if (resultCode == RESULT_OK) {
                showAdThenApply();
            }
        }
    }

    /**
     * The category panel closes first. Otherwise the scene is stopped and the screen finishes. The
     * exit dialog appears instead only when recommendation data is complete, the screen was not
     * opened from the launcher, and no launcher activity is registered.
     */
    @Override
    public void onBackPressed() {

        LogUtil.info("onbackpress!!1");
        if (classifyShowing) {
            hideClassify();
            return;
        }

        wallpaperLayoutManager.stop();

        if (fromLauncher || BpApplication.getLauncherActivity() != null || recommendList == null || recommendList.size() == 0 || recommendIcon == null || recommendBanner == null) {

            LogUtil.info("recommd == null ");
            finish();
            super.onBackPressed();
        } else {
            // Back is ignored while this flag is set (onPause clears it with the dialog); the
            // dialog's cancel button finishes through finish().
            if (recommendShowing) {
                return;
            }
            showExitRecommend(recommendList.get(0), recommendIcon, recommendBanner);
        }
    }

    /**
     * Dispatches on view id. wm can be null when the list is empty, which setWallpaper and the
     * share branch tolerate.
     */
    @Override
    public void onClick(View v) {

        WallpaperModel wm = currentWallpaper();

        int id = v.getId();
        if (id == R.id.aplay) {
            setWallpaper(wm);
        } else if (id == R.id.iv_lock || id == R.id.btn_unlock) {
            unlockController.unlock(0);
        } else if (id == R.id.btn_vip_unlock) {
            startActivity(new Intent(this, BillingActivity.class));
        } else if (id == R.id.iv_billing) {
            StatsUtil.sendEvent("Billing", "act_toolbar", "", 0);
            startActivity(new Intent(this, BillingActivity.class));
        } else if (id == R.id.yfb) {
            StatsUtil.sendEvent("Billing", "act_floating", "", 0);
            startActivity(new Intent(this, BillingActivity.class));
        } else if (id == R.id.share) {
            if (wm != null) {
                StatsUtil.sendEvent("LWP_MainPage", "Share_Click", wm.pkgName, 0);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_content));
                String shareLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
                String referrer = WallpaperUtil.getReferrer(this, "lwp_magicbox_share");
                // The referrer, when present, is appended as a query parameter of the store link.
                if (!TextUtils.isEmpty(referrer)) {
                    shareLink = shareLink + "&referrer=" + referrer;
                }
                share.putExtra(Intent.EXTRA_TEXT, shareLink);
                startActivity(Intent.createChooser(share, getString(org.cocos2dx.lib.R.string.app_name)));

                StatsUtil.sendEvent("LWP_MainPage", "Recomm_Click_lwp_magicbox_share", getPackageName(), 0);

            }

        } else if (id == R.id.getmore) {
            openMoreApps(0);
        } else if (id == R.id.classify_back) {
            hideClassify();
        } else if (id == R.id.faq) {
            openFeedback();
        }
    }

    /**
     * Unregisters the receiver, then detaches the data listener; the null manager also makes a
     * late UnlockCallback skip its save. It then releases every queued task, clears the banner
     * views, leaves EventBus and releases the scene layout, all before super.onDestroy.
     */
    @Override
    protected void onDestroy() {

        if (loadReceiver != null) {
            unregisterReceiver(loadReceiver);
        }

        if (wallpaperManager != null) {
            wallpaperManager.setListener(null);
            wallpaperManager = null;
        }

        try {

            if (taskQueue != null) {
                while (!taskQueue.isEmpty()) {
                    WallpaperTask task = taskQueue.remove(0);
                    task.release();
                }
                taskQueue.clear();
                // Setting null makes a late onWallpaperData or onReplaceEnd stop before touching
                // the queue.
                taskQueue = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        wallpaperLayoutManager.release();

        super.onDestroy();
    }

    /**
     * Any FinishEvent posted on the default EventBus closes this screen, delivered on the main
     * thread.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEvent(FinishEvent event) {
        finish();
    }

    @Override
    protected void onFinishedCreateView(Bundle bundle) {
        super.onFinishedCreateView(bundle);
        NativeCallbackCenter.setListener(this);

        LogUtil.info("ActMainActivity onFinishedCreateView !!!");

        // EventBus throws if an already registered subscriber registers again, hence the check;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * A new intent can carry a push or param_name package; reloading lets a needSave batch
     * reposition the carousel to it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        loadWallpapers();
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDisposeUtil.bind(this);
    }

    /**
     * Saves the time and the current package so handleIntent can restore the position on a quick
     * re-entry. It also closes the popups and clears recommendShowing so the next back press can
     * show the exit dialog again.
     */
    @Override
    public void onPause() {
        super.onPause();

        SharedPrefsUtil.putLong(this, "wallpaper_list_destroy_time", System.currentTimeMillis());
        WallpaperModel wm = currentWallpaper();
        SharedPrefsUtil.putString(this, "wallpaper_list_last_position", wm == null ? "" : wm.pkgName);

        LogUtil.info("ActMainActivity onPause !!!");

        if (popMark != null) {
            popMark.dimiss();
        }

        if (exitDialog != null && exitDialog.isShow()) {
            exitDialog.dimiss();
        }
        recommendShowing = false;

        wallpaperLayoutManager.pause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.debug("ActMainActivity on Restart");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.info("ActMainActivity onResume !!!");

        if (firstResume) {
            firstResume = false;
        }

        // The banner is hidden first, and updateViewLevel re-shows it only when the current item
        // qualifies, so overlays are recomputed after returning from billing, unlock or apply
        // screens.
        setBannerVisible(false);

        shouldShowRemoveAdOption();

        if (wallpapers != null && wallpapers.size() > currentIndex) {
            updateViewLevel(wallpapers.get(currentIndex));
        }

        wallpaperLayoutManager.resume();
    }

    /**
     * 移除广告选项的显示与隐藏
     */
    private void shouldShowRemoveAdOption() {
        // Only hides: the floating button is not re-shown here.
        if (VipHelper.isAdRemoved()) {
            floatingButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.debug("ActMainActivity on onStart");
    }

    /**
     * Builds the screen in a fixed order: native library check, receiver and ads, views, data
     * listener, intent handling, then carousel setup posted until after layout. The first-start
     * flag, the delayed PopMark check, remote config and the category request follow.
     */
    @Override
    protected void onStartCreateView(Bundle bundle) {


        if (!libLoaded) {
            ToastUtil.showLong(R.string.lib_load_error);
            // The error propagates out of creation after the toast, so nothing below runs without
            // the native library.
            throw new UnsatisfiedLinkError("load error finish now");
        }

        super.onStartCreateView(bundle);
        LogUtil.info("ActMainActivity onStartCreateView !!!");

        /** 广告加载区域 **/
        registerLoadReceiver();
        loadInterstitial();
        /** 广告加载结束 **/


        initUnlockController();

        initViews();

        /** 初始化数据 **/
        wallpaperManager = WallpaperDataManager.getInstance();
        wallpaperManager.setListener(new WallpaperDataManager.DataListener() {

            @Override
            public void onDataLoaded(final List<WallpaperModel> result, boolean needSave) {

                // Batches arriving after the activity finishes are dropped.
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                // A needSave batch is applied on the UI thread. When the network is up, it is
                // followed by requestData with the numeric type code; Integer.valueOf throws if
                // the string resource is not a number. Other batches go to onWallpaperData
                // directly on the calling thread.
                if (needSave) {
                    runOnUiThread(() -> {
                        onWallpaperData(result, true);
                        Context context = getContext();
                        if (NetworkUtil.isNetworkAvailable(context) && wallpaperManager != null) {
                            wallpaperManager.requestData(Integer.valueOf(getString(R.string.default_type_code)), getPackageName());
                        }
                    });
                } else {
                    onWallpaperData(result, false);
                }
            }

            @Override
            public void onLoadFailed() {

            }
        });

        /** 处理activity的push&theme intent(推送的点击事件) **/
        handleIntent(getIntent());
        // post() runs after the first layout pass, so contentLayout reports its real size. Before
        // that, getWidth and getHeight return 0 and every carousel margin would be wrong.
        contentLayout.post(new Runnable() {
            @Override
            public void run() {
                contentWidth = contentLayout.getWidth();
                contentHeight = contentLayout.getHeight();
                initBanner();
                initBannerViews();
                loadWallpapers();
            }
        });

        LogUtil.info("ActMainActivity initView !!!");

        /** popMark逻辑 **/
        firstStart = SharedPrefsUtil.getBoolean(this, "wallpaper_first_start", true);
        // The very first launch only flips the flag. Later launches check after 3 seconds whether
        // more than 72 hours have passed since the PopMark was last dismissed; the default of 0
        // means it shows.
        if (firstStart) {
            SharedPrefsUtil.putBoolean(this, "wallpaper_first_start", false);
        } else {
            popMarkHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    long dismissTime = SharedPrefsUtil.getLong(ActMainActivity.this, "POP_MARK_DISMISSTIME", 0L);
                    if (System.currentTimeMillis() - dismissTime > getPopMarkInterval()) {
                        showPopMark();
                    }
                }
            }, 3000);
        }
        /**
         * supply remoteConfig functionality
         * */
        LogUtil.info("ActMainActivity FirebaseRemoteConfig !!!");
        FirebaseRemoteConfig remoteConfig = BpApplication.getRemoteConfig();
        if (remoteConfig != null) {
            // The listener is tied to this activity, so the Tasks API drops it when the activity
            // stops; fetched values only update the three fields.
            remoteConfig.fetchAndActivate().addOnCompleteListener(this, task -> {
                if (task.isSuccessful()) {
                    showSettingFlag = remoteConfig.getBoolean("isShowSetting");
                    showForbidToast = remoteConfig.getBoolean("showForbidToast");
                    showBilling = remoteConfig.getBoolean("showBilling");
                    LogUtil.debug("firebase remote config fetch isShowSetting is " + showSettingFlag);
                    LogUtil.debug("firebase remote config fetch showForbidToast is " + showForbidToast);
                    LogUtil.debug("firebase remote config fetch isShowBilling is " + showBilling);

                } else {
                    LogUtil.debug("firebase remote config fetch Failed");
                }
            });
        } else {
            LogUtil.debug("firebase remote config is null");
        }

        LogUtil.info("ActMainActivity loadData !!!");
        loadMoreData();
    }

    /**
     * Handles a code 101 scene report. The path is always recorded, but only a report matching
     * currentPath while a live preview is active counts. After 100 ms it then hides the loading
     * overlay, shows the item's controls, resumes the scene and starts the next queued task, so
     * background tasks advance one per finished replacement.
     */
    public void onReplaceEnd(String arg) {
        currentShowPath = arg;
        LogUtil.debug("onReplaceEnd: currentshowpath = " + currentShowPath);
        LogUtil.debug("onReplaceEnd: currentPath = " + currentPath);


        if (dynamicPreview && arg.equals(currentPath)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (mainHandler != null) {
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                replaceFinished = true;
                                loadingLayout.setVisibility(View.GONE);

                                updateViewLevel(currentWallpaper());
                                pauseOrResumeLive(true);
                                if (taskQueue != null && taskQueue.size() > 0) {
                                    WallpaperTask task = taskQueue.remove(0);

                                    // The queue head is skipped when its scene directory (saveDir
                                    // + /lwp/) is the one now displayed, and the following task
                                    // starts instead. If the queue then runs empty, nothing
                                    // starts.
                                    if (currentShowPath.equals(task.saveDir + File.separator + "lwp" + File.separator)) {
                                        task = null;
                                    }

                                    if (task == null && taskQueue.size() > 0) {
                                        task = taskQueue.remove(0);
                                    }

                                    if (task != null) {
                                        task.start();
                                    }
                                }
                            }
                        }, 100);
                    }
                }
            });
        }
    }

    private boolean replaceFinished;

    public void onAppliedSuccess() {
    }

    @Override
    protected int getCocos2dxEditTextId() {
        return 0;
    }

    @Override
    protected int getCocos2dxGLSurfaceViewId() {
        return 0;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.w_activity_main_noemoji;
    }

    @Override
    public void onEngineInitialized() {
    }

}
