/*
 * Lets a merchant create a bus or edit an existing one, chosen by whether an id extra was passed.
 * In edit mode, initData loads the bus and prefills the plate, seat count, type label and type id.
 * chooseType fetches the type list on each tap and lets the user pick one. save validates the
 * three inputs and posts them to either the add or the update endpoint. bus_type_id links these
 * steps: the prefill or a pick sets it, and save refuses to send without it.
 */
package com.example.tata_shop.ui.bashi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.AppUrl;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.bean.BSBusTypeBean;
import com.example.tata_shop.bean.BSCarInfoBean;
import com.example.tata_shop.bean.CommonSuccessBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.view.OptionsPickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增车辆 / 修改车辆，id 为空时新增
 */
public class AddAndEditCarActivity extends BaseActivity {
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.etCarNum)
    EditText etCarNum;
    @BindView(R.id.etSeatNum)
    EditText etSeatNum;
    @BindView(R.id.tvCarType)
    TextView tvCarType;
    /**
     * Null or empty means add mode; it is read once in initView and checked again by initData and
     * save.
     */
    private String id;
    /**
     * Starts empty so save rejects a new bus until a type is picked; it holds the server's type
     * id, not the title shown in tvCarType.
     */
    private String bus_type_id = "";

    /**
     * The intent is built from the application context but started from the passed context; a null
     * or empty id opens the screen in add mode.
     */
    public static void forward(Context context, String id) {
        Intent intent = new Intent(App.context, AddAndEditCarActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_add_and_edit_car;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        id = getIntent().getStringExtra("id");
        tvTitle.setText(TextUtils.isEmpty(id) ? "新增车辆" : "修改车辆");
    }

    @Override
    protected void initData() {
        // Add mode has nothing to prefill.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("businfo_id", id);
        MyHttpUtils.postHttpMessage(AppUrl.bs_businfo, map, BSCarInfoBean.class, new RequestCallBack<BSCarInfoBean>() {
            @Override
            public void requestSuccess(BSCarInfoBean bean) {
                BSCarInfoBean.DataBean data = bean.getData();
                if (200 == bean.getStatus() && data != null) {
                    // Each value is joined to an empty string, so numeric fields become text
                    // before setText.
                    etCarNum.setText("" + data.getBus());
                    etSeatNum.setText("" + data.getNumber());
                    tvCarType.setText("" + data.getBus_type());
                    // Keeping the loaded type id lets an edited bus be saved without opening the
                    // picker again.
                    bus_type_id = "" + data.getBus_type_id();
                }
            }

            // A failed load leaves the fields blank, but the id is still set, so saving still goes
            // to the update endpoint.
            @Override
            public void requestError(String msg, int code) {
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.ll_back, R.id.tvCarType, R.id.tvFaBu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tvCarType:
                chooseType();
                break;
            case R.id.tvFaBu:
                save();
                break;
        }
    }

    /**
     * Fetches the types for the stored scenic id on every tap and then shows a one-column picker;
     * nothing appears if the request fails or the status is not 200.
     */
    private void chooseType() {
        Map<String, String> map = new HashMap<>();
        map.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
        MyHttpUtils.postHttpMessage(AppUrl.bs_bustype, map, BSBusTypeBean.class, new RequestCallBack<BSBusTypeBean>() {
            @Override
            public void requestSuccess(BSBusTypeBean bean) {
                if (200 == bean.getStatus() && bean.getData() != null) {
                    List<BSBusTypeBean.DataBean> list = bean.getData();
                    // names is filled in the same order as list, so the picker index options1
                    // selects both the shown title and its id; for example, picking the second
                    // title stores list.get(1).getId().
                    List<String> names = new ArrayList<>();
                    for (BSBusTypeBean.DataBean type : list) {
                        names.add(type.getTitle());
                    }
                    OptionsPickerView pvOptions = new OptionsPickerView.Builder(AddAndEditCarActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            tvCarType.setText(names.get(options1));
                            bus_type_id = list.get(options1).getId();
                        }
                    }).setTitleText("选择车辆类型").setContentTextSize(20).build();
                    pvOptions.setPicker(names);
                    pvOptions.setSelectOptions();
                    pvOptions.show();
                }
            }

            @Override
            public void requestError(String msg, int code) {
            }
        });
    }

    /**
     * Checks plate, seat count and type in that order and stops at the first missing one with a
     * toast, so an empty plate never reaches the seat check or the network; the seat count is sent
     * as the typed text.
     */
    private void save() {
        String bus = etCarNum.getText().toString().trim();
        String number = etSeatNum.getText().toString().trim();
        if (TextUtils.isEmpty(bus)) {
            ToastUtils.showToast(this, "请输入车牌号");
            return;
        }
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showToast(this, "请输入座位数");
            return;
        }
        if (TextUtils.isEmpty(bus_type_id)) {
            ToastUtils.showToast(this, "请选择车辆类型");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // user_id carries the stored shop id, and bus_type carries the picked type id rather than
        // its title.
        map.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
        map.put("user_id", "" + PrefUtils.getString(App.context, "shop_id", ""));
        map.put("bus", bus);
        map.put("number", number);
        map.put("bus_type", bus_type_id);
        String url = AppUrl.bs_busadd;
        // With an id, the same fields plus businfo_id go to the update endpoint; without one, they
        // go to the add endpoint.
        if (!TextUtils.isEmpty(id)) {
            map.put("businfo_id", id);
            url = AppUrl.bs_busup;
        }
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage(url, map, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
            @Override
            public void requestSuccess(CommonSuccessBean bean) {
                stopProgressDialog();
                // Only status 200 closes the screen; the server message is toasted either way, so
                // a rejected save stays open and shows its reason.
                if (200 == bean.getStatus()) {
                    finish();
                }
                ToastUtils.showToast(AddAndEditCarActivity.this, bean.getMsg() + "");
            }

            @Override
            public void requestError(String msg, int code) {
                // Errors only dismiss the dialog, leaving the form filled so the user can retry.
                stopProgressDialog();
            }
        });
    }
}
