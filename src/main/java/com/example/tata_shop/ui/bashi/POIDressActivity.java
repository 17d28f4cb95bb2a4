/*
 * Lets the user pick a place, either by typing a keyword or by taking the current device location,
 * and hands the choice back to the calling screen. Each edit to the keyword field runs a Baidu
 * search within one city. The reply is stored in allPoi and handed to the list adapter at the same
 * moment, so a tapped row's position indexes allPoi directly. Choosing a row, taking the current
 * location, pressing back or tapping the back row all finish the screen. A result carrying name,
 * latitude, longitude, address and city as strings is set only when the type extra equals
 * "zhandian".
 */
package com.example.tata_shop.ui.bashi;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaiduLocation;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.utils.LocationAddressManagerUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.permissionx.guolindev.PermissionX;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class POIDressActivity extends BaseActivity {

	@BindView(R.id.ll_back)
	LinearLayout llCommonBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_zhanghu)
	TextView tv_zhanghu;
	@BindView(R.id.rl_title)
	RelativeLayout rlTitle;

	@BindView(R.id.keyword)
	EditText keyword;
	@BindView(R.id.lv_poi)
	RecyclerView lvPoi;

	/**
	 * The same list last handed to poiAdapter. It stays null until the first search reply arrives,
	 * which is the case the row click checks for before indexing.
	 */
	private List<PoiInfo> allPoi;
	private PoiSearch poiSearch;
	private PoiCitySearchOption poiCitySearchOption;
	private POIAdapter poiAdapter;
	/**
	 * Read from the launching intent's "type" extra. Only "zhandian" makes the exit paths call
	 * setResult; any other value, or none, finishes without one, so the caller gets Android's
	 * default cancelled result.
	 */
	String type;
	private Timer timer;

	@Override
	protected void initView() {
		ButterKnife.bind(this);
		ImmersionBar.with(this)
				.titleBar(rlTitle)
				.statusBarDarkFont(true)
				.init();
		tvTitle.setText("位置检索");
		tv_zhanghu.setText("当前位置");
		lvPoi.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		poiAdapter = new POIAdapter(R.layout.poi_list_item);
		lvPoi.setAdapter(poiAdapter);
		// Shown whenever the adapter holds no rows, including before any search has run.
		poiAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
		// One search object serves every keyword query for the screen's lifetime; onDestroy
		// releases it.
		poiSearch = PoiSearch.newInstance();
		keyword = (EditText) view.findViewById(R.id.keyword);
		//获取焦点
		keyword.requestFocus();
		keyword.setFocusable(true);
		keyword.setFocusableInTouchMode(true);
		keyword.requestFocus();
		// Asks for fine and coarse location when the screen opens. It explains the reason first
		// and offers the system settings for permissions the user has refused permanently.
		PermissionX
				.init(this)
				.permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
				.explainReasonBeforeRequest()
				.onExplainRequestReason((scope, deniedList) -> {
					String message = "为了获取当前位置等服务,需要申请沓沓商家APP访问位置信息。您可以通过系统\"设置\"进行权限管理。";
					scope.showRequestReasonDialog(deniedList, message, "允许", "拒绝");
				})
				.onForwardToSettings((scope, deniedList) -> {
					String message = "去设置中获取使用权限";
					scope.showForwardToSettingsDialog(deniedList, message, "允许", "拒绝");
				})
				.request((allGranted, grantedList, deniedList) ->
						LocationAddressManagerUtil.getInstance().startLocationUpdates(new LocationAddressManagerUtil.LocationAddressCallBack() {

							@Override
							public void locationSuccess(BDLocation location, String detailAddress, String siteName, String cityName, String district, String street) {
								//定位成功
							}
						}));
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(keyword, 0);
		type = getIntent().getStringExtra("type");

		// Asks for the soft keyboard once more about a second later, because the immediate request
		// above can come before the field is ready to take input. This runs once, on the timer's
		// own thread; onDestroy cancels the timer.
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputManager =
						(InputMethodManager) keyword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(keyword, 0);
			}
		}, 998);
		// Tapping "current location" runs the permission flow again. Only if every location
		// permission is granted does it return the device position in place of a search hit; if
		// any is refused, nothing further happens.
		tv_zhanghu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PermissionX
						.init(POIDressActivity.this)
						.permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
						.explainReasonBeforeRequest()
						.onExplainRequestReason((scope, deniedList) -> {
							String message = "为了获取当前位置等服务,需要申请沓沓商家APP访问位置信息。您可以通过系统\"设置\"进行权限管理。";
							scope.showRequestReasonDialog(deniedList, message, "允许", "拒绝");
						})
						.onForwardToSettings((scope, deniedList) -> {
							String message = "去设置中获取使用权限";
							scope.showForwardToSettingsDialog(deniedList, message, "允许", "拒绝");
						})
						.request((allGranted, grantedList, deniedList) ->
						{
							if (allGranted) {
								LocationAddressManagerUtil.getInstance().startLocationUpdates(new LocationAddressManagerUtil.LocationAddressCallBack() {

									@Override
									public void locationSuccess(BDLocation location, String detailAddress, String siteName, String cityName, String district, String street) {
										//定位成功
										Intent mIntent = new Intent();
										// The name is left empty for a device position.
										// Coordinates become decimal text by string concatenation,
										// so a double such as 45.8 is sent as "45.8".
										mIntent.putExtra("name", "");
										mIntent.putExtra("latitude", "" + location.getLatitude());
										mIntent.putExtra("longitude", "" + location.getLongitude());
										mIntent.putExtra("address", "" + detailAddress);
										mIntent.putExtra("city", "" + cityName);
										if ("zhandian".equals(type)) {
											setResult(200, mIntent);
										}
										finish();
									}
								});
							}
						});
			}
		});
	}



	@Override
	protected void initData() {
	}

	@Override
	protected void initListener() {
		// Every typed or deleted character fires both onTextChanged and afterTextChanged, so each
		// edit issues two searches with the same keyword.
		keyword.addTextChangedListener(new EditChangedListener());
		// 设置条目点击事件
		poiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				if (allPoi != null) {
					// The position can index allPoi directly because the adapter was given this
					// same list.
					PoiInfo poiInfo = allPoi.get(position);
					String name = poiInfo.name;
					String address = poiInfo.address;
					LatLng location = poiInfo.location;
					String city = poiInfo.city;
					// A result without coordinates is ignored: the tap neither sets a result nor
					// closes the screen.
					if (location != null) {
						double latitude = location.latitude;
						double longitude = location.longitude;
						Intent mIntent = new Intent();
						// Concatenating with an empty string turns a null name, address or city
						// into the text "null" rather than a missing extra.
						mIntent.putExtra("name", name + "");
						mIntent.putExtra("latitude", latitude + "");
						mIntent.putExtra("longitude", longitude + "");
						mIntent.putExtra("address", address + "");
						mIntent.putExtra("city", city + "");
						if ("zhandian".equals(type)) {
							setResult(200, mIntent);
						}
						finish();
					}
				}else{
					showToastShort("请重新选择");
				}
			}
		});
	}



	//监听EditText的状态
	private class EditChangedListener implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			BaiduLocation baiduLocation = new BaiduLocation();
			baiduLocation.baiduLocation();
			String s1 = s.toString();

			String textMsg = keyword.getText().toString();
			poiCitySearchOption = new PoiCitySearchOption()
					.city(TextUtils.isEmpty(getIntent().getStringExtra("city")) ? "哈尔滨市" : getIntent().getStringExtra("city"))
					.keyword(textMsg);
			// The listener is set on the shared PoiSearch after the call and replaces the previous
			// one. Whichever reply is handled last decides what the list shows.
			poiSearch.searchInCity(poiCitySearchOption);
			poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
				@Override
				public void onGetPoiResult(PoiResult poiResult) {
					// Stored and shown together, so allPoi and the visible rows stay in step for
					// the click handler.
					allPoi = poiResult.getAllPoi();
					poiAdapter.setNewData(allPoi);
				}

				@Override
				public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

				}

				@Override
				public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

				}

				@Override
				public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

				}
			});
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Repeats the search from onTextChanged, reading the field's current text again.
			String textMsg = keyword.getText().toString();
			poiCitySearchOption = new PoiCitySearchOption()
					.city(TextUtils.isEmpty(getIntent().getStringExtra("city")) ? "哈尔滨市" : getIntent().getStringExtra("city"))
					.keyword(textMsg);
			poiSearch.searchInCity(poiCitySearchOption);
			poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
				@Override
				public void onGetPoiResult(PoiResult poiResult) {
					allPoi = poiResult.getAllPoi();
					poiAdapter.setNewData(allPoi);
				}

				@Override
				public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

				}

				@Override
				public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

				}

				@Override
				public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

				}
			});
		}
	}

	 public class POIAdapter extends BaseQuickAdapter<PoiInfo,BaseViewHolder>{

		 public POIAdapter(int layoutResId) {
			 super(layoutResId);
		 }

		 @Override
		 public long getItemId(int position) {
			 // Row ids are plain positions, so the same id points at a different place after each
			 // new result list.
			 return position;
		 }

		 @Override
		 protected void convert(BaseViewHolder helper, PoiInfo item) {
			 helper.setText(R.id.tv_name,item.name);
			 helper.setText(R.id.tv_address,item.address);
		 }
	 }
	/**
	 * The hardware back key packs every extra as an empty string, sets it as the result only for
	 * type "zhandian", and closes the screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent mIntent = new Intent();
			mIntent.putExtra("name", "");
			mIntent.putExtra("latitude", "");
			mIntent.putExtra("longitude", "");
			mIntent.putExtra("address", "");
			mIntent.putExtra("city", "");
			if ("zhandian".equals(type)) {
				setResult(200, mIntent);
			}
			finish();
			return false;
		} else
			return super.onKeyDown(keyCode, event);
	}


	@Override
	protected int initContentView() {
		return R.layout.poi_activity;
	}

	/**
	 * The title bar's back row behaves like the back key: empty extras, the result set only for
	 * "zhandian", then finish.
	 */
	@OnClick(R.id.ll_back)
	public void onClick() {

		Intent mIntent = new Intent();
		mIntent.putExtra("name", "");
		mIntent.putExtra("latitude", "");
		mIntent.putExtra("longitude", "");
		mIntent.putExtra("address", "");
		mIntent.putExtra("city", "");

		if ("zhandian".equals(type)) {
			setResult(200, mIntent);
		}
		finish();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (poiSearch != null) {
			poiSearch.destroy();
		}
		// Cancelling the timer keeps a still-pending keyboard request from touching the field of a
		// destroyed screen.
		if (timer != null) {
			timer.cancel();
		}
	}

}
