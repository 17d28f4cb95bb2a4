/*
 * Shows a server-side list of sites grouped under their city_szm code, filtered by the search box,
 * and either returns the tapped site to the caller, deletes a site, or adds one through a bottom
 * popup. initView reads the "type" extra, registers the picker launcher and asks for location
 * permission. initListener wires the search box, list taps, the index bar and pull-to-refresh, and
 * initData runs the first load. getDataFromNet rebuilds cityList, sections and the adapter on
 * every reload. commonBean's title holds the current query, so reloads after refresh, delete and
 * add keep the filter, while choose_lat and choose_lon carry picked coordinates from the launcher
 * callback to checkInfo.
 */
package com.example.tata_shop.ui.bashi;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.example.SpeedDialog.dialog.SpeedDialog;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaiduLocation;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.bean.CommonBean;
import com.example.tata_shop.bean.CommonSuccessBean;
import com.example.tata_shop.bean.ZhanDianListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.DialogUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.view.QuickIndexBar;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.utils.ToastUtils;
import com.permissionx.guolindev.PermissionX;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Back navigation and item taps report to the caller through result codes chosen by type: "add"
 * gives 111, "start" gives 222 and "end" gives 333, with extras "area_name" and "zhandian_id".
 */
public class ZhanDianManageActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_common_back;
    private TextView tv_title;
    private ListView listview_all_city;

    private List<ZhanDianListBean.DataBean> cityList;
    private CityAdapter cityAdapter;
    private QuickIndexBar quickIndexBar;
    /**
     * One entry per row of cityList: the row's city_szm when it differs from the previous row,
     * otherwise "". For codes A, A, B this is ["A", "", "B"], which lets the index bar find the
     * first row of each group.
     */
    private String[] sections;
    private RelativeLayout rl_title;
    private Button tvFaBu;
    /**
     * Filled from the intent in initView; a value matching none of "add", "start" or "end",
     * including null, makes item taps do nothing and back navigation finish without setting a
     * result.
     */
    private String type = "";

    private EditText etSearch;
    private RefreshLayout refreshLayout;
    /**
     * Only the title is used; it holds the trimmed search text and is passed to every reload so
     * the filter survives refreshes, deletions and additions.
     */
    private CommonBean commonBean = new CommonBean();

    //添加站点弹框
    private TextView tvCity;
    /**
     * tvCity and tvZDLocation point at the views of the most recently shown add popup; each show()
     * call reassigns them so launcher results land in the open popup.
     */
    private TextView tvZDLocation;
    /**
     * Set only when the location picker returns a non-empty address, and cleared after a
     * successful add; otherwise they persist across popups.
     */
    private String choose_lat = "";
    private String choose_lon = "";

    /**
     * One launcher serves both the city picker and the location picker; the result code tells the
     * callback which one answered.
     */
    private ActivityResultLauncher<Intent> mPOIActivityResultLauncher;

    @Override
    protected int initContentView() {
        return R.layout.activity_zhandian_choosr_layout;
    }

    //找到控件
    @Override
    protected void initView() {
        // The back button and title live inside the included title bar, so they are found through
        // that include first.
        ll_common_back = view.findViewById(R.id.title_include).findViewById(R.id.ll_back);
        tv_title = view.findViewById(R.id.title_include).findViewById(R.id.tv_title);
        listview_all_city = view.findViewById(R.id.listview_all_city);
        rl_title = view.findViewById(R.id.rl_title);
        tvFaBu = view.findViewById(R.id.tvFaBu);
        etSearch = view.findViewById(R.id.etSearch);

        quickIndexBar = findViewById(R.id.quickIndexBar);
        // 去掉滚动条
        listview_all_city.setVerticalScrollBarEnabled(false);
        //禁止快速滑动
        listview_all_city.setFastScrollEnabled(false);
        //使焦点不在当前listview里面
        listview_all_city.setFocusable(false);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        ll_common_back.setOnClickListener(this);
        tvFaBu.setOnClickListener(this);

        // Read once here; all later result-code choices depend on it.
        type = getIntent().getStringExtra("type");
        // Starting with an empty query makes the first load in initData return the unfiltered
        // list.
        commonBean.setTitle("");

        // Registered during setup because androidx only accepts launcher registration before the
        // activity is started.
        mPOIActivityResultLauncher = createPOIActivityResultLauncher();

        ImmersionBar.with(this)
                .titleBar(rl_title)  //解决状态栏和布局重叠问题
                .statusBarDarkFont(false)
                .init();

        // The grant result is not used: the callback is empty and getDataFromNet reads stored
        // coordinates whether or not permission was given.
        PermissionX.init(this)
                .permissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .explainReasonBeforeRequest()
                .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(
                        deniedList,
                        "为了获取当前位置等服务,需要申请示例商家APP访问位置信息。您可以通过系统\"设置\"进行权限管理。",
                        "允许", "拒绝"
                ))
                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(
                        deniedList,
                        "去设置中获取使用权限",
                        "允许", "拒绝"
                ))
                .request((allGranted, grantedList, deniedList) -> {
                });
    }

    //找到监听
    @Override
    protected void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke sends a full request; whitespace-only input is stored as "" so it
                // loads the unfiltered list.
                if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    commonBean.setTitle(etSearch.getText().toString().trim());
                } else {
                    commonBean.setTitle("");
                }
                getDataFromNet(commonBean.getTitle());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The tapped position indexes cityList, the same list the adapter was built from, so row
        // and data stay aligned.
        listview_all_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("area_name", cityList.get(position).getSite_name());
                // The numeric id is prefixed with "" so it travels as a String extra, matching the
                // empty strings sent on back navigation.
                intent.putExtra("zhandian_id", "" + cityList.get(position).getId());
                if ("add".equals(type)) {
                    setResult(111, intent);
                } else if ("start".equals(type)) {
                    setResult(222, intent);
                } else if ("end".equals(type)) {
                    setResult(333, intent);
                } else {
                    // Unknown types return before finish(), so the screen stays open and the tap
                    // is ignored.
                    return;
                }
                finish();
            }
        });

        //当点击位置侧边条   悬浮在相应的listview城市名称上面
        quickIndexBar.setOnLetterChangedListener(new QuickIndexBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                //手指滑动的情况下，右侧字母滑动显示
                if (sections != null) {
                    // A linear scan where the first match wins; because repeated codes are stored
                    // as "", the match is the first row of that group. With sections ["A", "",
                    // "B"], letter "B" selects row 2.
                    for (int i = 0; i < sections.length; i++) {
                        if (letter.equals(sections[i])) {
                            listview_all_city.setSelection(i);
                            break;
                        }
                    }
                }

                // Runs after the scan, so "#" always jumps to the top even if it also matched a
                // section.
                if (letter.equals("#")) {//如果出现头标记，则listview定位在第一条。
                    listview_all_city.setSelection(0);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A zero delay queues the reload on the layout's message queue; finishRefresh runs
                // right after the request is started, not when its response arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getDataFromNet(commonBean.getTitle());
                        refreshLayout.finishRefresh();
                    }
                }, 0);
            }
        });
    }

    //处理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware back key behaves like the title-bar back button: empty extras plus the
        // type's result code, then finish. Other keys go to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent();
                intent.putExtra("area_name", "");
                intent.putExtra("zhandian_id", "");

                if ("add".equals(type)) {
                    setResult(111, intent);
                } else if ("start".equals(type)) {
                    setResult(222, intent);
                } else if ("end".equals(type)) {
                    setResult(333, intent);
                }

                finish();

                return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    //加载数据写在此方法里面
    @Override
    protected void initData() {
        tv_title.setText("站点选择");
        //请求网络
        getDataFromNet(commonBean.getTitle());
    }

    /**
     * Without a connection only the refresh spinner is stopped and the current list stays. With
     * one, it posts the query, shop id and stored coordinates, then on success replaces cityList,
     * recomputes sections and installs a new adapter.
     */
    public void getDataFromNet(String title) {
        if (AppUtils.IsHaveInternet(ZhanDianManageActivity.this)) {
            Map<String, String> params = new HashMap<>();
            BaiduLocation bd = new BaiduLocation();
            bd.baiduLocation();
            // Latitude is read from the "y" preference and longitude from "x"; both default to ""
            // when nothing has been stored.
            String currentLatitude = PrefUtils.getString(App.context, "y", "");
            String currentLongitude = PrefUtils.getString(App.context, "x", "");

            params.put("query", title + "");
            params.put("user_id", PrefUtils.getString(App.context, "shop_id", "") + "");
            params.put("longitude", currentLongitude + "");
            params.put("latitude", currentLatitude + "");

            // The progress dialog is stopped in both the success and error callbacks.
            showProgressDialog(false);
            MyHttpUtils.postHttpMessage("http://api.shop-api.example:99/api/business/site_list", params, ZhanDianListBean.class, new RequestCallBack<ZhanDianListBean>() {
                @Override
                public void requestSuccess(ZhanDianListBean zhanDianListBean) {
                    stopProgressDialog();
                    // Any code other than 1 leaves the old list, sections and adapter in place
                    // without a message.
                    if (zhanDianListBean.getCode() == 1) {
                        List<ZhanDianListBean.DataBean> data = zhanDianListBean.getData();

                        Comparator comparatorPinyin = new Comparator<ZhanDianListBean.DataBean>() {
                            @Override
                            public int compare(ZhanDianListBean.DataBean o1, ZhanDianListBean.DataBean o2) {
                                if (o1.getCity_szm().contains(o2.getCity_szm())) {
                                    return 0;
                                } else {
                                    return 0;
                                }
                            }
                        };
                        // Rows are used in the order the server sent them; the section headers and
                        // the sections array only group correctly when equal codes are adjacent.
                        cityList = zhanDianListBean.getData();

                        int len = cityList.size();
                        sections = new String[len];
                        // Each code is compared with the previous row's, and row 0 is compared
                        // with "", so a non-empty first code always starts a section.
                        for (int i = 0; i < sections.length; i++) {
                            String currentStr = cityList.get(i).getCity_szm();
                            String previewStr = (i - 1) >= 0 ? cityList.get(i - 1).getCity_szm() : "";
                            if (!TextUtils.equals(currentStr, previewStr)) {
                                sections[i] = currentStr;
                            } else {
                                sections[i] = "";
                            }
                        }

                        // A new adapter is built on every load, so the list view is redrawn from
                        // the fresh data and scroll position starts again.
                        cityAdapter = new CityAdapter(cityList);
                        listview_all_city.setAdapter(cityAdapter);


                    }
                }
                @Override
                public void requestError(String errorMsg, int errorCode) {
                    stopProgressDialog();
                    showToastShort("服务器内部错误");
                }
            });
        } else {
            // Without a connection this is the only effect, which ends a pull-to-refresh that
            // would otherwise keep spinning.
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        // The title-bar back button sends the same empty result as the back key, and the publish
        // button opens the add-site popup.
        Intent intent = new Intent();
        int id = v.getId();
        if (id == R.id.ll_back) {
            intent.putExtra("area_name", "");
            intent.putExtra("zhandian_id", "");

            if ("add".equals(type)) {
                setResult(111, intent);
            } else if ("start".equals(type)) {
                setResult(222, intent);
            } else if ("end".equals(type)) {
                setResult(333, intent);
            }
            finish();
        } else if (id == R.id.tvFaBu) {
            show();
        }
    }

    /**
     * desc : 负责处理ListView数据适配
     */
    public class CityAdapter extends BaseAdapter {

        /**
         * Holds the list passed at construction; it is the same list object the activity stored in
         * cityList for that load.
         */
        private List<ZhanDianListBean.DataBean> cityList;

        public CityAdapter(List<ZhanDianListBean.DataBean> cityList) {
            this.cityList = cityList;
        }

        @Override
        public int getCount() {
            return cityList.size();
        }

        @Override
        public Object getItem(int position) {
            return cityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id; the real site id is read from the bean when
            // needed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Standard view recycling: a new row inflates the layout and caches its views in a
            // holder tag, and a recycled row reuses that holder.
            if (convertView == null) {
                convertView = View.inflate(App.context, R.layout.item_zhandian_layout, null);
                holder = new ViewHolder();
                holder.tv_item_city = (TextView) convertView.findViewById(R.id.tv_item_city);
                holder.tv_item_city_listview_letter = (TextView) convertView.findViewById(R.id.tv_item_city_listview_letter);
                holder.tv_item_distance = (TextView) convertView.findViewById(R.id.tv_item_distance);
                holder.tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);
                holder.ivDelete = (ImageView) convertView.findViewById(R.id.ivDelete);
                // 将ViewHolder存储在View中（即将控件的引用存储在View中）
                convertView.setTag(holder);
            } else {
                // 重新获取ViewHolder
                holder = (ViewHolder) convertView.getTag();
            }

            // Recycled rows get every field rewritten below, so stale text or listeners from a
            // previous item never stay visible.
            if (cityList != null && cityList.size() > 0) {
                ZhanDianListBean.DataBean cityListBean = cityList.get(position);
                if (cityListBean != null) {
                    String city_name = cityListBean.getCity_name();
                    String city_szm = cityListBean.getCity_szm();
                    String site_name = cityListBean.getSite_name();
                    String distance = cityListBean.getDistance();

                    String currentWord = city_szm;
                    String perWord = (position - 1) >= 0 ? cityList.get(position - 1).getCity_szm() : "";

                    // Same rule as the sections array: the letter header shows only on the first
                    // row of a run of equal codes. For codes A, A, B, rows 0 and 2 show it and row
                    // 1 hides it.
                    if (!TextUtils.equals(currentWord, perWord)) {
                        //第一次出现的相同字母
                        holder.tv_item_city_listview_letter.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_item_city_listview_letter.setVisibility(View.GONE);
                    }
                    holder.tv_item_city_listview_letter.setText(currentWord);
                    // Rebound on each getView so a recycled row deletes the site it currently
                    // shows, not the one it was first created for.
                    holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            chuli("" + cityListBean.getId());
                        }
                    });

                    // Empty or null values are written as "" rather than skipped, so text from a
                    // previous item in a recycled row is cleared.
                    if (!TextUtils.isEmpty(city_name)) {
                        holder.tv_item_city.setText(city_name);
                    } else {
                        holder.tv_item_city.setText("");
                    }

                    if (!TextUtils.isEmpty(site_name)) {
                        holder.tv_item_name.setText(site_name + "");
                    } else {
                        holder.tv_item_name.setText("");
                    }

                    if (!TextUtils.isEmpty(distance)) {
                        holder.tv_item_distance.setText(distance + "");
                    } else {
                        holder.tv_item_distance.setText("");
                    }
                }
            }

            return convertView;
        }

        public class ViewHolder {
            TextView tv_item_city;
            TextView tv_item_city_listview_letter;
            TextView tv_item_distance;
            TextView tv_item_name;
            ImageView ivDelete;
        }
    }

    /**
     * Shows a non-cancelable confirm dialog. On confirm it posts the site id; a status of 200
     * reloads the list with the current query and closes the dialog. The server message is toasted
     * for every status, and the cancel button just dismisses.
     */
    private void chuli(String id) {
        DialogUtils.Builder builder = new DialogUtils.Builder(ZhanDianManageActivity.this, false, false, "是否删除该站点？", "删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, String> params = new HashMap<>();
                        params.put("site_id", id + "");
                        MyHttpUtils.postHttpMessage("http://api.shop-api.example:99/api/business/bussitedel", params, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
                            @Override
                            public void requestSuccess(CommonSuccessBean commonSuccessBean) {
                                if (200 == commonSuccessBean.getStatus()) {
                                    getDataFromNet(commonBean.getTitle());
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                                ToastUtils.showToast(ZhanDianManageActivity.this, commonSuccessBean.getMsg() + "");
                            }
                            @Override
                            public void requestError(String errorMsg, int errorCode) {
                                showToastShort("服务器内部错误");
                            }
                        });
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Builds a new popup on each call, dims the activity window to half opacity until it is
     * dismissed, and points tvCity and tvZDLocation at this popup's views so picker results fill
     * it.
     */
    public void show() {
        PopupWindow mPopupWindow = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.layout_add_zhandian_dialog, null);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//拿到透明背景，才能看到你想要的效果
        // Focusable so the name field can take keyboard input; outside touches do not close it,
        // leaving the close icon or a successful add as the ways out.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setContentView(view);
        // The keyboard may open over the popup and the window resizes, keeping the input fields
        // above it.
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);//设置软键盘是否可以弹出
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//设置软键盘的模式SOFT_INPUT_ADJUST_RESIZE
        mPopupWindow.setClippingEnabled(true);
        //设置显示消失的动画效果,如果不想显示动画效果,直接传"0"就可以。PS:取值是在style文件中。
        mPopupWindow.setAnimationStyle(R.style.BottomAnimation);
        //设置popupWindow在指定地方显示。
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The dim is undone in the dismiss listener, so every way of closing the popup restores
        // full opacity.
        backgroundAlpha(ZhanDianManageActivity.this, 0.5f);//设置透明度的方法
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                backgroundAlpha(ZhanDianManageActivity.this, 1f);
            }
        });
        //关闭弹框
        ImageView ivClose = view.findViewById(R.id.ivClose);
        tvCity = view.findViewById(R.id.tvCity);
        EditText etZDName = view.findViewById(R.id.etZDName);
        tvZDLocation = view.findViewById(R.id.tvZDLocation);
        TextView tvChooseLocation = view.findViewById(R.id.tvChooseLocation);
        TextView tvAll = view.findViewById(R.id.tvAll);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        // The city picker answers with result code 100, which the launcher callback writes into
        // tvCity.
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZhanDianManageActivity.this, CityListActivity.class);
                mPOIActivityResultLauncher.launch(intent);
            }
        });

        // The location picker receives the currently chosen city text and answers with result code
        // 200, carrying an address and coordinates.
        tvChooseLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZhanDianManageActivity.this, POIDressActivity.class);
                intent.putExtra("type", "zhandian");
                intent.putExtra("city", tvCity.getText().toString().trim() + "");
                mPOIActivityResultLauncher.launch(intent);
            }
        });
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked in order name, city, address; the first empty field shows its toast and
                // stops. Coordinates are not checked here, but the address text is only filled
                // together with them in the launcher callback.
                String name = etZDName.getText().toString().trim();
                String city = tvCity.getText().toString().trim();
                String address = tvZDLocation.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(ZhanDianManageActivity.this, "请输入站点名称");
                    return;
                }
                if (TextUtils.isEmpty(city)) {
                    ToastUtils.showToast(ZhanDianManageActivity.this, "请选择城市");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showToast(ZhanDianManageActivity.this, "请选择定位地点");
                    return;
                }
                checkInfo(ZhanDianManageActivity.this, city, name, mPopupWindow, choose_lat, choose_lon);
            }
        });
    }

    /**
     * Posts the new site with the shop id and the given coordinates. Status 200 clears the stored
     * coordinates, reloads the list and closes the popup; status 400 shows the server message in a
     * dialog that cannot be cancelled; other statuses do nothing.
     */
    public void checkInfo(Activity activity, String city, String name, PopupWindow mPopupWindow, String choose_lat, String choose_lon) {
        Map<String, String> params = new HashMap<>();
        params.put("city_name", city + "");
        params.put("site_name", name);
        params.put("user_id", PrefUtils.getString(App.context, "shop_id", "") + "");
        params.put("latitude", choose_lat + "");
        params.put("longitude", choose_lon + "");
        MyHttpUtils.postHttpMessage("http://api.shop-api.example:99/api/business/bus_site_add", params, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
            @Override
            public void requestSuccess(CommonSuccessBean commonSuccessBean) {
                if (200 == commonSuccessBean.getStatus()) {
                    // The parameters shadow the fields, so the qualified names are needed to clear
                    // the activity's stored coordinates rather than the local copies.
                    ZhanDianManageActivity.this.choose_lat = "";
                    ZhanDianManageActivity.this.choose_lon = "";
                    getDataFromNet(commonBean.getTitle());
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                } else if (400 == commonSuccessBean.getStatus()) {
                    SpeedDialog speedDialog = new SpeedDialog(activity, 3);
                    speedDialog.setCancelable(false);
                    speedDialog.setTitle("温馨提示").
                            setMessage(commonSuccessBean.getMsg() + "")
                            .show();
                }
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {
                showToastShort("服务器内部错误");
            }
        });
    }

    // 设置透明度方法
    public void backgroundAlpha(Activity activity, float f) {
        // Changes the alpha of the whole activity window: 0.5 dims it behind the popup and 1
        // restores it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Dispatches on the result code: 100 from the city picker updates the city text, 200 from the
     * location picker stores coordinates and the address, and any other code, such as a cancelled
     * pick, is ignored.
     */
    private ActivityResultLauncher<Intent> createPOIActivityResultLauncher() {
        return registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {

                        int resultCode = result.getResultCode();
                        if (resultCode == 100) {
                            String cityName = result.getData().getStringExtra("area_name");
                            String cityID = result.getData().getStringExtra("area_id");
                            // A missing or empty name leaves the previously chosen city in place.
                            if (!TextUtils.isEmpty(cityName)) {
                                tvCity.setText(cityName);
                            }
                        } else if (resultCode == 200) {
                            String address = result.getData().getStringExtra("address");
                            String lat = result.getData().getStringExtra("latitude");
                            String lon = result.getData().getStringExtra("longitude");
                            // Coordinates are stored only together with a non-empty address, so
                            // the address shown and the coordinates sent by checkInfo come from
                            // the same pick.
                            if (!TextUtils.isEmpty(address)) {
                                choose_lat = lat + "";
                                choose_lon = lon + "";
                                tvZDLocation.setText(address);
                            }
                        }
                    }
                });
    }
}
