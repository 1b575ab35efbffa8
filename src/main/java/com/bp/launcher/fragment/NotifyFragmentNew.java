/*
 * Backs a launcher side page that shows weather, a row of quick-app slots, boost and junk-clean
 * tiles, and sections of icons, wallpapers, emoji packs and apps. loadContent runs when the view
 * is built and each time the page is shown. It sends a notify request that fills the emoji and
 * apps sections, and a location request whose result feeds a weather request; each request is
 * gated by its own timestamp. It also starts two DataLoaders whose listeners pick up to four
 * random icons and wallpapers. Network callbacks parse JSON with org.json and Gson and refill
 * shared lists in place, and the adapters show those lists. List and grid items are sized inside
 * post runnables once widths are known, and clicks route through onClick or adapter listeners to
 * launcher activities.
 */
package com.bp.launcher.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bp.activity.ActMainActivity;
import com.bp.api.NotifyRequest;
import com.bp.clean.boostclean.BoostCleanActivity;
import com.bp.clean.junkclean.JunkCleanActivity;
import com.bp.clean.util.CleanUtil;
import com.bp.emoji.EmojiActivity;
import com.bp.emoji.EmojiDetailActivity;
import com.bp.emoji.StickerUtil;
import com.bp.launcher.Launcher;
import com.bp.launcher.activity.IconsActivity;
import com.bp.launcher.activity.SearchActivity;
import com.bp.launcher.activity.ThemeListActivity;
import com.bp.launcher.adapter.NotifyGridAdapter;
import com.bp.launcher.adapter.NotifyListAdapter;
import com.bp.launcher.adapter.QuickAppAdapter;
import com.bp.launcher.adapter.WeatherAdapter;
import com.bp.launcher.model.ResponseModel;
import com.bp.launcher.model.weather.Condition;
import com.bp.launcher.model.weather.Forecast;
import com.bp.launcher.model.weather.LocationModel;
import com.bp.launcher.model.weather.Weather;
import com.bp.launcher.widget.DividerHorizentol;
import com.bp.launcher.widget.DividerVerticalLeft;
import com.bp.launcher.widget.MyRecyclerView;
import com.bp.launcher.widget.NotifyGridItemDecoration;
import com.bp.loader.DataListener;
import com.bp.loader.DataLoader;
import com.bp.model.APPCommModel;
import com.bp.model.EmojiType;
import com.bp.model.IconModel;
import com.bp.model.NotifyModel;
import com.bp.model.NotifyResModel;
import com.bp.model.QuicAppModle;
import com.bp.model.StickerPack;
import com.bp.model.ThemeBean;
import com.bp.model.WallpaperModel;
import com.bp.module.themestore.ThemeDetailActivity;
import com.bp.net.core.app.AppContext;
import com.bp.net.core.callback.ResultCallback;
import com.bp.service.base.ServiceContext;
import com.bp.service.request.LocationLoader;
import com.bp.service.request.WeatherRequest;
import com.bp.service.util.AppUtil;
import com.bp.service.util.MemoryUtil;
import com.bp.service.util.PrefManager;
import com.bp.service.util.WeatherUtil;
import com.bp.util.ClickUtil;
import com.bp.util.DensityUtil;
import com.bp.util.ImageUtil;
import com.bp.util.LogUtil;
import com.bp.util.NetworkUtil;
import com.bp.util.ObjectUtil;
import com.bp.util.QuickAppObserver;
import com.bp.util.StatsUtil;
import com.bp.util.ThreadUtil;
import com.bp.widget.DonutProgress;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import live.wallpaper.cool.galaxy.neon.tiger.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One click handler, keyed by view id, serves the search bar, the three "more" buttons, the
 * weather refresh area and the two clean tiles; adapter items use their own listeners.
 */
public class NotifyFragmentNew extends PageFragment implements View.OnClickListener {

	public static String TAG="NotifyFragmentNew";

	private ImageView todayIcon;

	private TextView todayTempText;

	private TextView todayCondText;

	private MyRecyclerView forecastRecyclerView;

	private WeatherAdapter weatherAdapter;

	/**
	 * Set from each successful location response and copied into every kept forecast by
	 * showWeather. WeatherAdapter is given whatever value this holds when initWeatherView runs.
	 */
	private String iconUrlPrefix;
	private TextView cityText;
	/**
	 * Its clickable flag acts as an in-flight guard for manual refresh: onWeatherUpdateClick
	 * clears it, and both location callbacks set it back.
	 */
	private ViewGroup weatherUpdateUi;


	// 天气更新时间
	private TextView updateTimeView;
	// 摄氏度的标示
	private TextView tempUnitText;

	/**
	 * These lists are cleared and refilled in place by the show methods, never reassigned.
	 * wallpaperList being non-empty is also what turns on the hourly throttle in loadNotify.
	 */
	private List<NotifyResModel> wallpaperList = new ArrayList<>();
	private List<NotifyResModel> iconList = new ArrayList<>();
	private List<NotifyResModel> appList = new ArrayList<>();
	private List<NotifyResModel> emojiList = new ArrayList<>();
	/**
	 * One placeholder per visible slot, where position in the list equals the model's index;
	 * bindQuickAppInfo copies pkgName and app into them.
	 */
	private List<QuicAppModle> quickApps = new ArrayList<>();

	/**
	 * Handed to WeatherAdapter at construction and mutated in place by showWeather, which then
	 * calls notifyDataSetChanged instead of giving the adapter a new list.
	 */
	private List<Forecast> forecasts=new ArrayList<Forecast>();

	/**
	 * Wall-clock millis of the last notify and location requests. A value of 0 makes the elapsed
	 * time huge, so the next check always passes; the notify callbacks reset it to 0 on failure to
	 * force a retry on the next page show.
	 */
	private long lastNotifyLoadTime = 0;
	private long lastLocationLoadTime = 0;

	/**
	 * Filled inside post runnables once widths are measured: list items are half as tall as the
	 * list is wide, and grid items are 1.732 times their column width.
	 */
	private int emojiItemHeight;
	private int iconItemHeight;
	private int wallpaperItemHeight;
	private int appItemHeight;

	/**
	 * Whole-number percent of memory in use from getBoostProgress; boostPercentAfter holds the
	 * reading taken after a boost result arrives.
	 */
	private int boostPercent;
	private int boostPercentAfter;


	private NotifyListAdapter iconAdapter;
	private NotifyListAdapter emojiAdapter;

	/**
	 * Both grids are built with NotifyGridAdapter(false), two columns and a 6 by 6 item
	 * decoration, and are sized the same way when first filled.
	 */
	private NotifyGridAdapter wallpaperAdapter,appsAdapter;

	/* Weather */
	private RelativeLayout weatherLayout;
	private RelativeLayout tempLayout;


	/* Icons */
	private View iconsLayout; // top layout

	private RecyclerView iconsRecyclerView;

	/* Wallpapers */
	private View wallpaperLayout;

	private RecyclerView wallpaperRecyclerView,appsRecyclerView;

	/* Emoji */
	private View emojiLayout;

	private RecyclerView emojiRecyclerView;

	/* Apps */
	private View appsLayout;

	private RecyclerView quickAppRecyclerView; //quick-app

	/* Clean */
	private View cleanContainer;

	private TextView boostProgressText;  //boost progress

	private TextView boostUnitText; //boost unit

	private TextView junkProgressText;  //junk progress

	private TextView junkUnitText;  //junk unit

	private DonutProgress boostProgress;    //boost clean progress

	private DonutProgress junkProgress;   //junk clean progress

	/**
	 * Read once in onCreate; getBoostProgress divides by it, so onCreate must run before
	 * initCleanView.
	 */
	private long totalMemory;

	/**
	 * Slot count from calcQuickAppCount, between 0 and 6, computed once per view in
	 * initQuickAppView.
	 */
	private int quickAppCount;

	/**
	 * Screen width in pixels, read once in onCreate; quick-app icon size, gaps and the forecast
	 * divider are all derived from it.
	 */
	private int screenWidth;





	/* Top native ad */
	private UnifiedNativeAd nativeAd;
	/**
	 * The scroll listener attaches nativeAdView here only while the container is empty; onPageHide
	 * empties and hides it again.
	 */
	private RelativeLayout topNativeAdContainer;

	private QuickAppAdapter quickAppAdapter;

	/* load icons */
	DataLoader<IconModel> iconLoader;
	private IconModel selectedIcon;

	/* load wallpaper */
	DataLoader<WallpaperModel> wallpaperLoader;

	/* emoji */
	private StickerPack selectedStickerPack;

	private NestedScrollView scrollView;

	private UnifiedNativeAdView nativeAdView;

	private FrameLayout adContainer;




	private TextView errorText;

	private View rootView;

	private View weatherContentView;
	private View searchView;

	/**
	 * Dismissed by onPageHide and onDestroy when showing.
	 */
	AlertDialog dialog;

	private View personalizationView;

	/**
	 * Set in onAttach by casting the attach context. Callbacks that post to the UI thread or start
	 * activities check it for null first.
	 */
	Activity activity;


	/**
	 * Detaches the ad views and drops the references, so the scroll listener cannot reattach an ad
	 * until nativeAd and nativeAdView are set again.
	 */
	@Override
	public void onPageHide() {
		if (adContainer != null) {
			if (adContainer.getChildCount() != 0) {
				adContainer.removeAllViews();
				adContainer.setVisibility(View.GONE);
			}
		}

		if (topNativeAdContainer != null) {
			if (topNativeAdContainer.getChildCount() != 0) {
				topNativeAdContainer.removeAllViews();
				topNativeAdContainer.setVisibility(View.GONE);
			}
		}


		nativeAd = null;
		nativeAdView = null;

		if (dialog != null && dialog.isShowing()) {
			if (activity instanceof Activity) {
				// While the host activity is finishing or destroyed, the dialog is left alone
				// rather than dismissed.
				if (activity.isFinishing() || activity.isDestroyed()) return;
			}
			dialog.dismiss();
		}
	}

	/**
	 * Updates the offline banner from current connectivity, then calls loadContent. loadContent's
	 * own timestamps decide whether the requests actually repeat on this show, and any exception
	 * is swallowed so switching pages is not interrupted.
	 */
	@Override
	public void onPageShow() {
		StatsUtil.logEvent("L_DeskTop", "Notify_UI", null, 0);

		try{

			if (!NetworkUtil.isNetworkAvailable(ServiceContext.get())) {
				showErrorText(R.string.network_unavailable);
			} else {
				hideErrorText();
			}

			loadContent();
			startLoadTask();


		}catch(Exception ex){
			ex.printStackTrace();
		}
	}


	/**
	 * Unlike hideErrorText, this does not check for null, so it must only run after initViews has
	 * bound errorText; onResume and onPageShow both come after onViewCreated.
	 */
	private void showErrorText(int resId) {
		errorText.setVisibility(View.VISIBLE);
		errorText.setText(resId);
	}

	private void hideErrorText() {
		if (errorText != null) {
			if (errorText.getVisibility() == View.VISIBLE) {
				errorText.setVisibility(View.GONE);
			}
		}

	}


	// 设置天气的显示与隐藏
	private void setWeatherVisible(final boolean visible) {

		if (activity == null) {
			return;
		}

		// Posting to the UI thread lets network callbacks on any thread call this; nothing happens
		// while the fragment has no activity.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				if(weatherLayout!=null){
					weatherLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
				}
			}
		});
	}

	private void setPersonalizationVisible(boolean visible) {

		// Before initViews binds the view this is a no-op, as are the other section visibility
		// setters below.
		if (personalizationView == null ) {
			return;
		}

		if (visible) {
			personalizationView.setVisibility(View.VISIBLE);
		} else {
			personalizationView.setVisibility(View.GONE);
		}

	}

	// 设置icons 显示与隐藏
	private void setIconsVisible(boolean visible) {

		if (iconsLayout == null ) {
			return;
		}

		if (visible) {
			iconsLayout.setVisibility(View.VISIBLE);
		} else {
			iconsLayout.setVisibility(View.GONE);
		}

	}


	private void setEmojiVisible(boolean visible) {
		if (emojiLayout == null) {
			return;
		}
		if (visible) {
			emojiLayout.setVisibility(View.VISIBLE);
		} else {
			emojiLayout.setVisibility(View.GONE);
		}
	}

	private void setAppsVisible(boolean visible) {
		if (appsLayout == null) {
			return;
		}
		if (visible) {
			appsLayout.setVisibility(View.VISIBLE);
		} else {
			appsLayout.setVisibility(View.GONE);
		}
	}

	// 设置wallpaper 显示与隐藏
	private void setWallpaperVisible(boolean visible) {

		if (wallpaperLayout == null ) {
			return;
		}

		if (visible) {
			wallpaperLayout.setVisibility(View.VISIBLE);
		} else {
			wallpaperLayout.setVisibility(View.GONE);
		}
	}


	private void updateTimeText() {
		try {
			if (updateTimeView != null) {
				// The stored time is written only when a location response succeeds, so this shows
				// the age of the last good location fetch; formatting errors are only logged.
				String updateMsg = WeatherUtil.formatUpdateTime(BpApplication.getAppContext(), PrefManager.getInstance().getWeatherUpdateTime());
				updateTimeView.setText(updateMsg);
			}
		} catch ( Exception ex) {
			ex.printStackTrace();
		}

	}

	// 显示天气和城市
	private void showWeather(Weather weather) {
		// A null response, for example from Gson on an empty body, hides the weather section.
		if (weather == null) {
			setWeatherVisible(false);
			return;
		}


		// The header fields are updated only when at least one forecast came back. With an empty
		// forecast list the section is still made visible and keeps its earlier text.
		if (weatherLayout != null) {
			setWeatherVisible(true);
			updateTimeText();
			List<Forecast> listtmp = weather.forecasts;
			if (listtmp != null && listtmp.size() > 0) {
				forecasts.clear();

				// Only the first four forecasts are kept (fewer if fewer came), and each gets the icon
				// prefix from the latest location response.
				for (int i = 0; i < Math.min(4, listtmp.size()); i++) {
					Forecast f1 = listtmp.get(i);
					f1.iconPrefix = iconUrlPrefix;
					forecasts.add(f1);
				}


				// Safe because listtmp is non-empty, so the loop above added at least one entry.
				Forecast f = forecasts.get(0);
				if (f != null && todayIcon != null) {
					ImageUtil.loadImage(todayIcon, f.getIconUrl());


				}

				if (weatherAdapter != null) {
					weatherAdapter.notifyDataSetChanged();
				}


				// 加载温度
				Condition condition = weather.current_observation.condition;
				// The empty-string prefix turns the int into a CharSequence; passing a bare int to
				// setText would be read as a string resource id.
				todayTempText.setText("" + condition.temperature);
				tempUnitText.setVisibility(View.VISIBLE);
				todayCondText.setText(condition.text);
				tempLayout.setVisibility(View.VISIBLE);

				if (weather.location != null) {
					cityText.setText(weather.location.city);
				}

				// The city is saved to preferences only when present, so a response without a
				// location keeps the previously stored city.
				if(weather!=null&&weather.location!=null&&weather.location.city!=null) {
					PrefManager.getInstance().setCity(weather.location.city);
				}

			}
		}
	}

	/**
	 * Counts how many quick-app slots fit in 90% of width. Each slot takes size plus margin, and
	 * one extra margin is added to the width so the last slot needs no trailing gap. Example:
	 * width=1080, size=87, margin=89 gives (972+89)/176 = 6.03, so 6. The result is never more than 6.
	 */
	private int calcQuickAppCount(int width,int size,int margin){
		double available=width*0.9+margin;
		double slot=size+margin;
		int num=(int)(available/slot);
		LogUtil.info("quick app : item num = "+num);
		if(num >6){
			num=6;
		}

		return num;
	}

	/**
	 * 开启另一个线程，来加载内容
	 */
	private void startLoadTask(){

		ThreadUtil.getExecutor().execute(new LoadTask(this));

	}

	private static class LoadTask implements Runnable{

		private final NotifyFragmentNew fragment;

		LoadTask(NotifyFragmentNew fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
		}
	}


	private synchronized void onWeatherUpdateClick() {


		// Together with synchronized, the clickable check stops a second tap from starting another
		// forced location load until a location callback makes the area clickable again.
		if (!weatherUpdateUi.isClickable()) {
			return;
		}

		weatherUpdateUi.setClickable(false);
		if (updateTimeView != null) {
			updateTimeView.setText(activity.getString(R.string.updating));
		}
		// Passing true bypasses the one-hour location throttle.
		loadLocation(true);
	}


	private void initQuickApps(){
		// Appends quickAppCount empty slots numbered 0 upward; it runs once per view from
		// initQuickAppView, before the first bind.
		for(int i=0;i<quickAppCount;i++){
			QuicAppModle mode=new QuicAppModle();
			mode.index=i;
			quickApps.add(mode);
		}
	}

	/**
	 * 将本地下载的App与Item绑定起来
	 */
	private void bindQuickAppInfo() {
		List<QuicAppModle> commQuicAppModles = BpApplication.quickAppStore.getQuickApps();
		// The stored apps are sorted by their natural order, then matched to slots by index.
		// Stored entries with an index at or above quickAppCount match no slot and are ignored.
		// Slots with no stored entry keep whatever pkgName and app they already had.
		Collections.sort(commQuicAppModles);
		for (int i = 0; i < commQuicAppModles.size(); i++) {
			QuicAppModle quicAppMode = commQuicAppModles.get(i);
			for (int j = 0; j < quickApps.size(); j++) {
				QuicAppModle holderApp = quickApps.get(j);
				if (holderApp.index == quicAppMode.index) {
					holderApp.pkgName = quicAppMode.pkgName;
					holderApp.app = quicAppMode.app;
				}
			}
		}
	}

	// 加速
	private int getBoostProgress() {

		try {

			// The percent is used divided by total times 100 in float, truncated: 2.4e9 used of
			// 4e9 total gives 60. If totalMemory is 0, the float division gives Infinity or NaN
			// instead of throwing, which the cast turns into Integer.MAX_VALUE or 0. Exceptions
			// from MemoryUtil give 0.
			float usedMemory = MemoryUtil.getUsedMemory(BpApplication.getInstance());
			return (int) (usedMemory / totalMemory * 100);
		} catch (Exception ex) {
			return 0;
		}
	}

	private void initAppsView(View v) {

		appsLayout = v.findViewById(R.id.rl_apps);
		appsRecyclerView = v.findViewById(R.id.rv_apps);

		appsAdapter = new NotifyGridAdapter(false);
		GridLayoutManager glm=new GridLayoutManager(activity,2);
		NotifyGridItemDecoration decoration=new NotifyGridItemDecoration(activity,6,6);
		// Clicks on an item with a package name open ThemeDetailActivity with a ThemeBean carrying
		// only that package and theme_type 4. FLAG_ACTIVITY_NEW_TASK is needed because the start
		// comes from the application context, not an activity.
		appsRecyclerView.setAdapter(appsAdapter);
		appsRecyclerView.setLayoutManager(glm);
		appsRecyclerView.addItemDecoration(decoration);
		appsAdapter.setOnItemClickListener(new NotifyGridAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(NotifyResModel mode) {
				if(mode!=null&&!TextUtils.isEmpty(mode.getPkgName())){
					StatsUtil.logEvent("L_Notification","GP Click",mode.getPkgName(),0);
					Intent intent=new Intent(AppContext.get(), ThemeDetailActivity.class);
					ThemeBean info=new ThemeBean();
					info.pkgName=mode.getPkgName();
					intent.putExtra("theme_info",info);
					intent.putExtra("theme_type",4);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					AppContext.get().startActivity(intent);
				}
			}
		});
	}

	private void initCleanView(View view) {
		cleanContainer = view.findViewById(R.id.rl_clean_container);
		view.findViewById(R.id.rl_boost_clean).setOnClickListener(this);
		view.findViewById(R.id.rl_junk_clean).setOnClickListener(this);

		boostProgressText = view.findViewById(R.id.tv_boost_progress);
		boostUnitText = view.findViewById(R.id.tv_boost_unit);
		junkProgressText = view.findViewById(R.id.tv_junk_progress);
		junkUnitText = view.findViewById(R.id.tv_junk_unit);
		boostProgress = view.findViewById(R.id.boost_clean_progress);
		junkProgress = view.findViewById(R.id.junk_clean_progress);

		// The memory figure is shown as soon as the view is built, while the junk figures keep
		// their layout text until setJunkSizeAndToast supplies a size.
		boostPercent = getBoostProgress();
		boostProgressText.setText("" + boostPercent);
		boostProgress.setProgress(boostPercent);
	}

	// 设置已经清空的垃圾文件
	private void setJunkSize(long size) {

		try {
			// formatSize must return exactly a number and a unit; any other shape, or null, leaves
			// both texts unchanged.
			String[] rs = CleanUtil.formatSize(size);

			if (rs == null || rs.length != 2) {
				return;
			}

			if (junkUnitText != null && junkProgressText != null) {
				junkProgressText.setText(rs[0]);
				junkUnitText.setText(rs[1]);
			}
		} catch ( Exception ex) {
			ex.printStackTrace();
		}
	}

	private void initEmojiView(View v){
		emojiLayout = v.findViewById(R.id.rl_emoji);
		v.findViewById(R.id.iv_emoji_more).setOnClickListener(this);
		emojiRecyclerView = v.findViewById(R.id.rv_emoji);
		emojiAdapter = new NotifyListAdapter();
		// The width is only known after layout, hence the post. Items are half as tall as the list
		// is wide: 1000 px wide gives 500 px.
		emojiRecyclerView.post(new Runnable() {
			@Override
			public void run() {

				int width = emojiRecyclerView.getWidth();


				emojiItemHeight=(int)(width*0.5f);

				emojiAdapter.setItemSize(width, emojiItemHeight);

			}
		});

		LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
		DividerHorizentol decoration = new DividerHorizentol(10);

		emojiRecyclerView.setLayoutManager(manager);
		emojiRecyclerView.setAdapter(emojiAdapter);
		emojiRecyclerView.addItemDecoration(decoration);
		emojiAdapter.setOnItemClickListener(new NotifyListAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(NotifyResModel notifyResModel) {
				if (notifyResModel != null) {

					StatsUtil.logEvent("L_Notification", "emoji click", notifyResModel.getTitle(), 0);

					// Clearing the field first means a failed lookup leaves it null, and
					// openEmojiDetail does nothing for a null pack.
					selectedStickerPack = null;
					try{
						selectedStickerPack = StickerUtil.getStickerPack(activity, notifyResModel.getResId());
					}catch(Exception ex){
						ex.printStackTrace();
					}


					if (ObjectUtil.notNull(BpApplication.getLauncher())) {

						openEmojiDetail(selectedStickerPack);
					}
				}
			}
		});
	}

	// icon事件处理
	private void initIconsView(View v){
		iconsLayout = v.findViewById(R.id.rl_icons);
		v.findViewById(R.id.iv_icon_more).setOnClickListener(this);
		iconsRecyclerView = v.findViewById(R.id.rv_icons);
		iconAdapter = new NotifyListAdapter();

		LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
		DividerHorizentol decoration = new DividerHorizentol(10);

		iconsRecyclerView.setLayoutManager(manager);
		iconsRecyclerView.setAdapter(iconAdapter);
		iconsRecyclerView.addItemDecoration(decoration);
		iconAdapter.setOnItemClickListener(new NotifyListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(NotifyResModel notifyResModel) {
				// The cast relies on this adapter only ever receiving iconList, which is filled
				// solely from IconModel lists by the icon listener.
				if(notifyResModel!=null&&!TextUtils.isEmpty(notifyResModel.getTitle())) {
					selectedIcon = (IconModel) notifyResModel;
					StatsUtil.logEvent("L_Notification", "Icon_Click", selectedIcon.getSeriesName(), 0);
					if (ObjectUtil.notNull(BpApplication.getLauncher())) {
						openIconDetail(selectedIcon);
					}
				}
			}
		});
	}


	// 快捷方式初始化
	private void initQuickAppView(View v){
		// The icon is about 8.06% and the gap about 8.33% of screen width. For 720 px that gives
		// 58 and 59, so calcQuickAppCount computes (648 + 59) / 117 = 6.04, which is 6 slots.
		int size = (int) (screenWidth * 0.0806f);
		int margin = (int) (0.0833f * screenWidth);
		quickAppCount = calcQuickAppCount(screenWidth, size, margin);

		quickAppRecyclerView = v.findViewById(R.id.rv_app_quick);
		quickAppAdapter = new QuickAppAdapter();
		quickAppAdapter.setIconSize(size);
		quickAppAdapter.setOnQuickAppClickListener(new QuickAppAdapter.OnQuickAppClickListener() {
			@Override
			public void onClick(int index) {
				// A tap on an empty slot hands its index to the launcher's selectQuickApp, and a
				// tap on a bound slot launches the app. A long press reaches selectQuickApp only
				// for a bound slot.
				QuicAppModle mode = quickApps.get(index);
				if (mode != null) {
					if (mode.app == null) {
						openQuickApp(index);
					} else {
						AppUtil.launchApp(activity,mode.app,null);

					}
				}
			}

			@Override
			public void onLongClick(int index) {
				QuicAppModle mode = quickApps.get(index);
				if (mode != null) {
					if (mode.app == null) {
						return;
					}
					openQuickApp(index);
				}
			}
		});

		LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
		DividerVerticalLeft decoration = new DividerVerticalLeft(DensityUtil.px2dip(BpApplication.getAppContext(), margin));

		quickAppRecyclerView.setLayoutManager(manager);
		quickAppRecyclerView.addItemDecoration(decoration);
		quickAppRecyclerView.setAdapter(quickAppAdapter);

		// The slots must exist before bindQuickAppInfo can match stored apps to them, and both
		// steps finish before the adapter gets the list.
		initQuickApps();

		bindQuickAppInfo();
		quickAppAdapter.setData(quickApps);

		QuickAppObserver.getInstance().setListener(new QuickAppObserver.Listener() {

		});
	}



	private void initSearchView(View v) {
		v.findViewById(R.id.rl_search).setOnClickListener(this);
	}

	@SuppressLint("ResourceAsColor")
	private void initViews(View v) {


		// Order matters: initQuickAppView uses screenWidth from onCreate, and loadContent runs
		// last so that every adapter, layout and errorText its callbacks touch is already bound.
		initSearchView(v);
		initQuickAppView(v);
		initWeatherView(v);
		adContainer = v.findViewById(R.id.frame_ad_container);
		weatherContentView = v.findViewById(R.id.rl_weather_content);
		searchView = v.findViewById(R.id.rl_search);
		personalizationView= v.findViewById(R.id.rl_personalization);

		scrollView = v.findViewById(com.facebook.R.id.scrollView);
		scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView scrollView, int posX, int posY, int oldPosX, int oldPosY) {
				try {

					// This fires while the scroll offset lies between four fifths down the icons
					// section and four fifths down the wallpaper section. Icons at top 400 with
					// height 500 and wallpapers at top 1000 with height 1000 give a band of 800 to
					// 1800. Layout lookups here only run on scroll, after initViews has bound both
					// sections.
					if(posY> (iconsLayout.getTop()+(iconsLayout.getHeight()*4)/5) && posY <(wallpaperLayout.getTop()+(wallpaperLayout.getHeight()*4)/5)){

						scrollY = posY;
						Log.e("=====", "scrollView scroll to top");

						if (topNativeAdContainer != null && nativeAd != null && nativeAdView != null) {
							// The ad view is attached only once, while the container is empty, so
							// repeated scroll events inside the band do not add it again.
							if (topNativeAdContainer.getChildCount() == 0) {
								topNativeAdContainer.setVisibility(View.VISIBLE);
								topNativeAdContainer.removeAllViews();
								topNativeAdContainer.addView(nativeAdView);
							}
						}
					}
				} catch ( Exception ex) {
					ex.printStackTrace();
				}
			}
		});

		topNativeAdContainer = v.findViewById(R.id.rl_top_nativead_container);

		initCleanView(v);
		initEmojiView(v);
		initIconsView(v);
		initWallpaperView(v);
		initAppsView(v);



		errorText = v.findViewById(R.id.tv_home_error);

		loadContent();
	}


	// wallpaper事件处理
	private void initWallpaperView(View v){
		wallpaperLayout = v.findViewById(R.id.rl_wallpaper);
		v.findViewById(R.id.iv_wallpaper_more).setOnClickListener(this);
		wallpaperRecyclerView = v.findViewById(R.id.rv_wallpaper);

		wallpaperAdapter = new NotifyGridAdapter(false);
		GridLayoutManager glm=new GridLayoutManager(activity,2);
		NotifyGridItemDecoration decoration=new NotifyGridItemDecoration(activity,6,6);
		wallpaperRecyclerView.setAdapter(wallpaperAdapter);
		wallpaperRecyclerView.setLayoutManager(glm);
		wallpaperRecyclerView.addItemDecoration(decoration);
		wallpaperAdapter.setOnItemClickListener(new NotifyGridAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(NotifyResModel mode) {
				// Opens ActMainActivity through the launcher, with the package as param_name and
				// fromLauncher set; when there is no launcher, the click only logs its event.
				if (mode != null && !TextUtils.isEmpty(mode.getPkgName())) {
					StatsUtil.logEvent("L_Notification", "Wallpaper_Click", mode.getPkgName(), 0);
					Bundle bundle = new Bundle();
					bundle.putString("param_name", mode.getPkgName());
					bundle.putBoolean("fromLauncher", true);
					if (ObjectUtil.notNull(BpApplication.getLauncher())) {
						BpApplication.getLauncher().startActivityWithBundle(ActMainActivity.class, bundle);
					}
				}
			}
		});
	}


	/**
	 * The text fields start empty and the degree label hidden until showWeather fills them. If the
	 * launcher has a guide view, that guide targets the forecast list.
	 */
	private void initWeatherView(View v) {
		//初始化组件
		weatherLayout = v.findViewById(R.id.rl_weather);
		tempLayout=v.findViewById(R.id.ll_tv_temp);
		todayIcon = v.findViewById(R.id.iv_today_icon);
		todayTempText = v.findViewById(R.id.tv_today_temp);
		todayTempText.setText("");
		todayCondText = v.findViewById(R.id.tv_today_cond);
		todayCondText.setText("");
		forecastRecyclerView = v.findViewById(R.id.rv_forecast);


		// 添加新手指引
		if (ObjectUtil.notNull(BpApplication.getLauncher()) && ObjectUtil.notNull(BpApplication.getLauncher().getGuideView())) {
			BpApplication.getLauncher().getGuideView().setTargetView(forecastRecyclerView);
		}



		tempUnitText=v.findViewById(R.id.tv_temp_du);

		tempUnitText.setVisibility(View.GONE);

		LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
		forecastRecyclerView.setLayoutManager(manager);
		weatherAdapter=new WeatherAdapter(forecasts, iconUrlPrefix);
		forecastRecyclerView.setAdapter(weatherAdapter);
		// 设置outrect
		DividerVerticalLeft decoration = new DividerVerticalLeft(DensityUtil.px2dip(BpApplication.getAppContext(), screenWidth * 0.083f));

		forecastRecyclerView.addItemDecoration(decoration);

		cityText=v.findViewById(R.id.tv_city);
		cityText.setText("");
		updateTimeView = v.findViewById(R.id.tv_update_time);
		weatherUpdateUi = v.findViewById(R.id.weather_update_ui);
		weatherUpdateUi.setOnClickListener(this);




	}

	private void loadContent() {

		// loadNotify also starts the icon and wallpaper loaders; the location load is not forced,
		// so the one-hour throttle applies.
		loadNotify();
		loadLocation(false);

	}

	private long getRefreshInterval(int refreshType) {
		// Type 0 is ten minutes (600000 ms) and type 1 is one hour (3600000 ms); any other value
		// returns 0, which turns the throttle off. Only type 1 is passed in this class.
		if (refreshType == 0) {
			return 1000 * 60 * 10;
		} else if (refreshType == 1) {
			return 1000 * 60 * 60;
		} else {
			return 0;
		}
	}



	public static NotifyFragmentNew newInstance() {
		NotifyFragmentNew fragment = new NotifyFragmentNew();

		Bundle args = new Bundle();

		fragment.setArguments(args);
		LogUtil.debug("new fragment : "+fragment.hashCode());
		return fragment;
	}

	/**
	 * notifyModel must not be null. It is only called with a model built by the icon listener.
	 */
	private void showIcons(NotifyModel notifyModel){

		if(notifyModel.icon!=null&&notifyModel.icon.size()!=0){

			setIconsVisible(true);

			iconList.clear();

			for(IconModel model:notifyModel.icon){
				iconList.add(model);
			}

			if(iconAdapter!=null){

				// An adapter that has no data yet is filled inside a post so the list width can be
				// measured first, and items are sized to half that width. Once the adapter holds
				// data, later fills keep the size set then.
				if(iconAdapter.getDataCount()==0){
					iconsRecyclerView.post(new Runnable() {
						@Override
						public void run() {
							int width = iconsRecyclerView.getWidth();

							iconItemHeight=(int)(width*0.5f);
							iconAdapter.setItemSize(width, iconItemHeight);
							iconAdapter.setData(iconList);
						}
					});
				}else{
					iconAdapter.setData(iconList);
				}
			}
		}else{
			// 此条消息无list 列表的不显示
			setIconsVisible(false);
		}
	}


	private void showEmojiAndApps(NotifyModel notifyModel) {

		// A null model, which Gson gives for an empty result, hides the personalization area.
		// Otherwise the emoji and apps sections are shown or hidden independently, each by whether
		// its list is non-empty.
		if (notifyModel == null) {
			setPersonalizationVisible(false);
			return;
		}
		setPersonalizationVisible(true);


		if (notifyModel.emoji != null && notifyModel.emoji.size() != 0) {
			setEmojiVisible(true);

			emojiList.clear();

			for (EmojiType emoji : notifyModel.emoji) {
				emojiList.add(emoji);
			}

			if (emojiAdapter != null) {
				if (emojiAdapter.getDataCount() == 0) {
					emojiRecyclerView.post(new Runnable() {
						@Override
						public void run() {
							int width = emojiRecyclerView.getWidth();

							emojiItemHeight = (int) (width * 0.5f);
							emojiAdapter.setItemSize(width, emojiItemHeight);
							emojiAdapter.setData(emojiList);
						}
					});
				} else {
					emojiAdapter.setData(emojiList);
				}
			}
		} else {
			// 此条消息无list 列表的不显示
			setEmojiVisible(false);
		}



		if(notifyModel.app!=null&&notifyModel.app.size()!=0){
			setAppsVisible(true);
			appList.clear();

			for (APPCommModel app : notifyModel.app) {
				appList.add(app);
			}

			if (appsAdapter != null) {
				if (appsAdapter.getDataCount() == 0) {
					appsRecyclerView.post(new Runnable() {
						@Override
						public void run() {
							// Two columns with a 6 dp gap: column width is (width - 6 dp) / 2 and
							// height is about the square root of 3 times that. At density 3, 1000
							// px gives (1000 - 18) / 2 = 491 px wide and 850 px tall.
							int width = appsRecyclerView.getWidth();
							width = (width - AppUtil.dip2px(6)) / 2;
							appItemHeight = (int) (width * 1.732f);
							appsAdapter.setItemSize(width, appItemHeight);
							appsAdapter.setData(appList);
						}
					});
				} else {
					appsAdapter.setData(appList);
				}
			}
		} else {
			// 此条消息无list 列表的不显示
			setAppsVisible(false);
		}
	}

	// 显示壁纸
	private void showWallpapers(NotifyModel notifyModel) {
		// notifyModel must not be null. It is only called with a model built by the wallpaper
		// listener.
		if (notifyModel.wallpaper != null && notifyModel.wallpaper.size() != 0) {
			setWallpaperVisible(true);
			wallpaperList.clear();
			for (WallpaperModel wallpaper : notifyModel.wallpaper) {
				wallpaperList.add(wallpaper);
			}
			if(wallpaperAdapter!=null){
				if(wallpaperAdapter.getDataCount()==0){
					wallpaperRecyclerView.post(new Runnable() {
						@Override
						public void run() {
							int width = wallpaperRecyclerView.getWidth();
							// This uses the same two-column, 1.732 ratio sizing as the apps grid
							// above.
							width=(width-DensityUtil.dip2px(activity,6))/2;
							wallpaperItemHeight=(int)(width*1.732f);
							wallpaperAdapter.setItemSize(width, wallpaperItemHeight);
							wallpaperAdapter.setData(wallpaperList);
						}
					});
				}else{
					wallpaperAdapter.setData(wallpaperList);
				}
			}
		} else {
			setWallpaperVisible(false);
			// 此条消息无list 列表的不显示
		}
	}

	private DataListener<IconModel> iconListener = new DataListener<IconModel>() {
		@Override
		public void onStart() {

		}

		@Override
		public void onLoaded(List<IconModel> list) {
			// A null list, like onFailed, leaves the icon section as it was. Otherwise up to four
			// random icons go into a NotifyModel holding only the icon field, which is shown on
			// the UI thread.
			if (list != null) {

				final NotifyModel em = new NotifyModel();
				em.icon = new ArrayList<IconModel>();
				List<IconModel> ls = new ArrayList<>();
				// pickRetryCount is shared with the wallpaper listener, so each pick starts from
				// zero.
				pickRetryCount = 0;
				pickRandomItems(list, ls);

				if (ls.size() > 0) {
					em.icon.addAll(ls);
				} else {

					if(list.size()<=4){
						em.icon.addAll(list);
					}else{
						em.icon.addAll(list.subList(0, 4));
					}

				}

				if (activity != null) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							setPersonalizationVisible(true);
							showIcons(em);
						}
					});
				}
			}

		}

		@Override
		public void onFailed() {

		}
	};

	private DataListener<WallpaperModel> wallpaperListener = new DataListener<WallpaperModel>() {
		@Override
		public void onStart() {
		}

		@Override
		public void onLoaded(List<WallpaperModel> list) {

			if (list != null) {
				final NotifyModel em = new NotifyModel();
				em.wallpaper = new ArrayList<WallpaperModel>();

				List<WallpaperModel> ls = new ArrayList<WallpaperModel>();

				// Type 2 wallpapers are removed from the loader's list itself, through the
				// iterator, before picking; pickRandomItems then also accepts only types 1 and 3.
				Iterator<WallpaperModel> iterator = list.iterator();
				while(iterator.hasNext()){
					WallpaperModel model = iterator.next();
					if(model.wallpaperType == 2){
						iterator.remove();
					}
				}
				pickRetryCount = 0;

				pickRandomItems(list, ls);

				if (ls.size() > 0) {
					em.wallpaper.addAll(ls);
				} else {

					if(list.size()<=4){
						em.wallpaper.addAll(list);
					}else{
						em.wallpaper.addAll(list.subList(0, 4));
					}

				}

				if (activity != null) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							setPersonalizationVisible(true);
							showWallpapers(em);
						}
					});
				}
			}


		}

		@Override
		public void onFailed() {


		}



	};


	private void startLoaders() {
		try {
			// Failures here are only logged. If loader creation failed in onViewCreated, the
			// resulting null loaders end up in the same catch.
			iconLoader.load();
			wallpaperLoader.load();
		} catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Counts passes in pickRandomItems and caps its recursion; callers set it to 0 before each
	 * pick.
	 */
	private int pickRetryCount = 0;

	/**
	 * 随机前四个
	 *
	 * @param list 原始数据
	 * @param ls      目的数据
	 */
	private <T> void pickRandomItems(List<T> list, List<T> ls) {

		if (list == null || ls == null) return;

		// Lists shorter than four are copied whole. After more than 50 passes, ls is replaced by
		// the first four items, which ends the recursion when too few items qualify, such as fewer
		// than four wallpapers of type 1 or 3.
		if(list.size()<4||pickRetryCount>50){
			ls.clear();
			if(list.size()<4){
				ls.addAll(list);
			}else{
				ls.addAll(list.subList(0, 4));
			}

			return;
		}

		if(ls.size()==4) return;


		// Each pass walks the list in order and adds each item that is not yet present with
		// probability one half, stopping additions at four; a short pass recurses. With ten icons,
		// a pass might add items 0, 3 and 6, and the next pass tops it up to four.
		pickRetryCount++;

		Random r = new Random();
		T t = null;
		for (int i = 0; i < list.size(); i++) {
			t = list.get(i);
			if (r.nextBoolean() && ls.size() < 4 && !ls.contains(t)) {
				if (t instanceof WallpaperModel) {
					WallpaperModel m = (WallpaperModel) t;
					if (m.wallpaperType == 1 || m.wallpaperType == 3) {
						ls.add(t);
					}
				} else {
					ls.add(t);
				}
			}
		}
		if (ls.size() < 4) {
			pickRandomItems(list, ls);
		}
	}

	private NotifyModel parseNotifyModel(final String json) {

		// Gson returns null for empty input, which showEmojiAndApps treats as a signal to hide the
		// personalization area.
		return new Gson().fromJson(json, new TypeToken<NotifyModel>(){}.getType());

	}

	public void loadLocation(final boolean force) {


		long elapsed = System.currentTimeMillis() - lastLocationLoadTime;

		long interval = getRefreshInterval(1);

		// The location load is skipped within one hour of the previous attempt unless force is
		// set, as it is by the weather update click.
		if (elapsed < interval&&!force) {
			LogUtil.debug("WARN:  --> Refresh notify interval is too short");
			return;
		}

		// The timestamp is taken before the request, so even a failed load blocks non-forced
		// reloads for an hour.
		lastLocationLoadTime = System.currentTimeMillis();

		LocationLoader loader = new LocationLoader();
		loader.load(new ResultCallback() {
			@Override
			public void onSuccess(String s) {
				if (weatherUpdateUi != null) {
					weatherUpdateUi.setClickable(true);
				}
				LogUtil.info("location = " + s);
				ResponseModel m = new ResponseModel();
				try {
					JSONObject obj = new JSONObject(s);
					m.code = obj.getInt("code");
					m.msg = obj.getString("msg");
					m.result = obj.getString("result");
					// A non-success code changes nothing on screen; the update time is saved only
					// on success, before the weather request is sent.
					if (m.success()) {
						PrefManager.getInstance().setWeatherUpdateTime(System.currentTimeMillis());
						LocationModel location = new Gson().fromJson(m.result, LocationModel.class);

						if (location != null) {
							// The prefix is stored before loadWeather so that showWeather can copy
							// it into the forecasts it keeps.
							iconUrlPrefix = location.iconUrlPrefix;
							loadWeather(location);
						} else {
							setWeatherVisible(false);
						}
					}
				} catch ( JSONException ex) {
					setWeatherVisible(false);
					LogUtil.printStackTrace(ex);
				}
			}

			@Override
			public void onFailure() {
				setWeatherVisible(false);
				if (weatherUpdateUi != null) {
					weatherUpdateUi.setClickable(true);
				}
				LogUtil.error("load Location failed");
			}
		});
	}

	public void loadNotify() {
		// When offline, the request is skipped but the local loaders still start.
		if(!NetworkUtil.isNetworkAvailable(ServiceContext.get())){
			startLoaders();
			return;
		}

		long elapsed = System.currentTimeMillis() - lastNotifyLoadTime;
		long interval = getRefreshInterval(1);

		// This throttle applies only once wallpaperList has items, so until wallpapers have been
		// shown each call sends a new request.
		if (wallpaperList != null&&wallpaperList.size()!=0 && elapsed < interval) {
			LogUtil.debug("WARN:  --> Refresh notify interval is too short");
			return;
		}

		lastNotifyLoadTime = System.currentTimeMillis();
		LogUtil.info(TAG + " load notify !!!");

		NotifyRequest nr = new NotifyRequest();
		Log.i(TAG, "url = " + nr.getUrl());
		nr.load(new ResultCallback() {
			@Override
			public void onSuccess(String s) {
				Log.i(TAG, s);

				ResponseModel m = new ResponseModel();
				try {
					JSONObject obj = new JSONObject(s);
					m.code = obj.getInt("code");
					m.msg = obj.getString("msg");
					m.result = obj.getString("result");
				} catch(Exception ex) {
					//强制下次进入页面就执行加载
					lastNotifyLoadTime = 0;
					LogUtil.printStackTrace(ex);
				}
				// If parsing the envelope failed, success() decides with whatever fields were read
				// before the error. Exceptions while building or showing the model are only
				// logged.
				if (m.success()) {
					try {

						showEmojiAndApps(parseNotifyModel(m.result));
					}catch(Exception ex){
						LogUtil.printStackTrace(ex);
					}
				}else{
					//强制下次进入页面就执行加载
					lastNotifyLoadTime = 0;
				}
			}

			@Override
			public void onFailure() {
				Log.i("bpset", "fail ----");
				setPersonalizationVisible(false);
				//强制下次进入页面就执行加载
				lastNotifyLoadTime = 0;
			}
		});

		// The loaders start right after the request is sent, without waiting for its response.
		startLoaders();


	}

	public void loadWeather(LocationModel model) {
		WeatherRequest request = new WeatherRequest();
		request.setLocation(model);
		request.load(new ResultCallback() {
			@Override
			public void onSuccess(String s) {
				// The body is parsed directly as Weather, with no code, msg and result wrapper
				// such as the location and notify responses use.
				Weather weather = new Gson().fromJson(s, Weather.class);
				showWeather(weather);
			}

			@Override
			public void onFailure() {
				setWeatherVisible(false);
			}
		});
	}

	/**
	 * Holds the last scroll offset that fell inside the ad band; the scroll listener writes it.
	 */
	private int scrollY=0;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LogUtil.info(TAG+": onActivityCreated");

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host context must be an Activity; otherwise this cast throws ClassCastException.
		activity=(Activity)context;
		LogUtil.info(TAG+": onAttach : "+hashCode());
	}




	@Override
	public void onClick(View v) {
		// Targets that go through the launcher are skipped silently when BpApplication has no
		// launcher; boost is the exception and falls back to starting BoostCleanActivity directly.
		switch (v.getId()) {
			case R.id.iv_emoji_more:
				if (ObjectUtil.notNull(BpApplication.getLauncher())) {
					BpApplication.getLauncher().startActivityByClass(EmojiActivity.class);
				}
				break;


			case R.id.iv_wallpaper_more:
				if (ObjectUtil.notNull(BpApplication.getLauncher())) {
					Bundle bundle = new Bundle();
					bundle.putBoolean("fromLauncher", true);
					BpApplication.getLauncher().startActivityWithBundle(ActMainActivity.class, bundle);
				}
				break;

			case R.id.iv_icon_more:
				if (ObjectUtil.notNull(BpApplication.getLauncher())) {
					BpApplication.getLauncher().startActivityByClass(ThemeListActivity.class);
				}
				break;

			case R.id.rl_search:
				StatsUtil.logEvent("L_Notification", "search click", null, 0);
				if (ObjectUtil.notNull(BpApplication.getLauncher())) {
					BpApplication.getLauncher().startActivityByClass(SearchActivity.class);
				}
				break;

			case R.id.weather_update_ui:
				onWeatherUpdateClick();
				break;

		// 垃圾清理
			case R.id.rl_junk_clean:
				StatsUtil.logEvent("L_Notification", "Clean_Click", null, 0);
				if (activity != null) {
					// Started from the host activity, so the REQ_JUNK result reaches that
					// activity's onActivityResult rather than this fragment's.
					Intent intent = new Intent(activity, JunkCleanActivity.class);
						intent.putExtra("fromleft", true);
						activity.startActivityForResult(intent, Launcher.REQ_JUNK);

				}
				break;

			case R.id.rl_boost_clean:
				StatsUtil.logEvent("L_Notification", "Boost_Click", null, 0);
				if (ObjectUtil.notNull(BpApplication.getLauncher())) {
					BpApplication.getLauncher().startBoost(false, true);
				} else {
					if (null != activity) {
						Intent intent = new Intent(activity, BoostCleanActivity.class);
							intent.putExtra("fromleft", true);
							activity.startActivityForResult(intent, Launcher.REQ_BOOST);

					}
				}

				break;
				default:
					break;
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.info(TAG+": onCreate : "+hashCode());
		// Both values are captured once here and reused by initCleanView, initQuickAppView,
		// initWeatherView and getBoostProgress.
		totalMemory = MemoryUtil.getTotalMemory(BpApplication.getInstance());
		screenWidth = DensityUtil.getScreenWidth();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
		LogUtil.info(TAG+": onCreateView : "+hashCode());
		rootView = inflater.inflate(R.layout.notify_page1, container, false);


		return rootView;
	}

	@Override
	public void onDestroy() {
		LogUtil.info(TAG+": onDestroy : "+hashCode());
		super.onDestroy();


		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Besides the normal teardown, this commits a removal of the fragment from the activity's
		// support FragmentManager; commitAllowingStateLoss lets the removal go through even after
		// the activity has saved its state.
		if(getActivity()!=null){
			FragmentManager manager=getActivity().getSupportFragmentManager();
			manager.beginTransaction().remove(this).commitAllowingStateLoss();
		}
		LogUtil.info(TAG+": onDestroyView : "+hashCode());
	}

	@Override
	public void onDetach() {
		LogUtil.info(TAG+": onDetach : "+hashCode());
		super.onDetach();
	}

	@Override
	public void onPause() {
		LogUtil.info(TAG+": onPause");
		super.onPause();

	}

	@Override
	public void onResume() {
		LogUtil.info(TAG+": onResume");

		super.onResume();

		// The same connectivity check as onPageShow, but it does not trigger any loading.
		if (!NetworkUtil.isNetworkAvailable(ServiceContext.get())) {
			showErrorText(R.string.network_unavailable);
		} else {
			hideErrorText();
		}
	}

	@Override
	public void onStart() {
		LogUtil.info(TAG+": onStart");
		super.onStart();
	}

	@Override
	public void onStop() {
		LogUtil.info(TAG+": onStop");
		super.onStop();
	}

	@SuppressLint("WrongConstant")
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		try {
			// The loaders are created before initViews, because initViews ends with loadContent,
			// which starts them through startLoaders.
			iconLoader = new DataLoader<>();
			iconLoader.setListener(0, iconListener);

			wallpaperLoader = new DataLoader<>();
			wallpaperLoader.setListener(1, wallpaperListener);
		} catch ( Exception ex) {
			ex.printStackTrace();
		}
		// initViews runs even when loader creation failed; startLoaders then catches the resulting
		// exception.
		initViews(view);
		LogUtil.info(TAG+": onViewCreated : "+hashCode());
	}

	/**
	 * 从垃圾清理界面传递的结果，用于更新界面的显示
	 */
	public void setJunkSizeAndToast(long size) {
		try {
			// Every size updates the junk figures; only a size of 0 also shows the centered toast.
			setJunkSize(size);

			String msg="";
			if (size == 0) {
				 msg = activity.getString(R.string.junk_clean_already);
				 Toast toast = Toast.makeText(BpApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
				 toast.setGravity(Gravity.CENTER, 0, 0);
				 toast.show();
			}
		} catch ( Exception ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * 从加速界面传递的结果，用于更新界面的显示
	 */
	public void showBoostResult(long size) {
		try {
			String msg = "";
			// A zero or negative size shows the optimal message; otherwise the size is formatted
			// in readable units by Formatter.formatFileSize and followed by the released text.
			if (size <= 0) {
				msg = activity.getString(R.string.optimal_now);
			} else {
				msg = Formatter.formatFileSize(BpApplication.getAppContext(), size) + activity.getString(R.string.boost_released);
			}
			Toast toast = Toast.makeText(BpApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			// The percent is read again from live memory, not worked out from size.
			boostPercentAfter = getBoostProgress();
			boostProgressText.setText("" + boostPercentAfter);
			boostProgress.setProgress(boostPercentAfter);
		} catch ( Exception ex) {
			ex.printStackTrace();
		}

	}



	public void refreshQuickApps() {
		// This rebinds stored apps to the existing slots without recreating them, so a slot whose
		// stored entry is gone keeps its old app.
		bindQuickAppInfo();
		try {
			quickAppAdapter.setData(quickApps);
		} catch ( Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Set by openEmojiDetail whenever the pack is non-null, even when a fast click skips the
	 * launch.
	 */
	private StickerPack stickerPack;
	public void openEmojiDetail(StickerPack pkg) {
		if (pkg != null) {
			stickerPack = pkg;
			// ClickUtil.isFastClick debounces repeated taps; the pack above is recorded before
			// this check.
			if (ClickUtil.isFastClick()) {
				return;
			} else {
				Bundle bundle = new Bundle();
				bundle.putParcelable("param_name", pkg);
				bundle.putBoolean("from_notify", true);
				launchActivity(EmojiDetailActivity.class, bundle);
			}
		}
	}

	public void openIconDetail(IconModel model) {
		if (model != null) {
			selectedIcon = model;
			// Same debounce as openEmojiDetail, and selectedIcon is likewise updated before the
			// check.
			if (ClickUtil.isFastClick()) {
				return;
			} else {
				Bundle bundle = new Bundle();
				bundle.putParcelable("iconModel", model);
				bundle.putBoolean("from_notify", true);
				launchActivity(IconsActivity.class, bundle);
			}
		}
	}

	private void openQuickApp(int index) {
		// Does nothing when BpApplication has no launcher.
		if (ObjectUtil.notNull(BpApplication.getLauncher())) {
			BpApplication.getLauncher().selectQuickApp(index);
		}
	}

}
