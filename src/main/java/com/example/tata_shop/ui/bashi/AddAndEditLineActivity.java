/*
 * Screen for creating or editing a bus line: operating state, vehicle, adult and child prices,
 * departure time, start and end stops, and an ordered list of intermediate stops that each have
 * their own time. A non-empty "id" extra selects edit mode, where getInfo loads the line into the
 * form and the stop list; without it the form starts empty. Price edits call jisuan, which asks
 * the server for the resulting sale price, and stop choices come back from ZhanDianManageActivity
 * through one result launcher, keyed by result code. fabuPost validates the form, joins the stop
 * list into comma-separated strings and posts them to the add or update endpoint. chuli deletes
 * the line after a confirmation dialog.
 */
package com.example.tata_shop.ui.bashi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.BaseText;
import com.example.tata_shop.bean.BSCarListBean;
import com.example.tata_shop.bean.CommonSuccessBean;
import com.example.tata_shop.bean.EditZhanDianListBean;
import com.example.tata_shop.bean.JiSuanMoneyBean;
import com.example.tata_shop.bean.LineContentBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.DialogUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.view.OptionsPickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The form's data is split between the bound views (prices, vehicle name, time and endpoint names)
 * and the plain fields below (state and the ids sent to the server), and fabuPost reads from both.
 */
public class AddAndEditLineActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvCommonTitle;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * Checking rbYY sets state to "0" and checking rbPause sets it to "1" in onClick, and getInfo
     * checks one of them according to the loaded type.
     */
    @BindView(R.id.rbYY)
    RadioButton rbYY;

    @BindView(R.id.rbPause)
    RadioButton rbPause;

    @BindView(R.id.tvType)
    TextView tvType;

    /**
     * Each change in these two inputs sends a price request through jisuan, so the labels below
     * them show the server's sale price.
     */
    @BindView(R.id.etCRPrice)
    EditText etCRPrice;

    @BindView(R.id.etETPrice)
    EditText etETPrice;

    @BindView(R.id.tvCRPrice)
    TextView tvCRPrice;

    @BindView(R.id.tvETPrice)
    TextView tvETPrice;

    @BindView(R.id.tvFCTime)
    TextView tvFCTime;

    @BindView(R.id.tvStartAddress)
    TextView tvStartAddress;

    @BindView(R.id.tvEndAddress)
    TextView tvEndAddress;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * In edit mode this label is set to the delete text, and tapping it opens the deletion dialog
     * in chuli.
     */
    @BindView(R.id.tv_zhanghu)
    TextView tv_zhanghu;


    /**
     * Holds the intermediate stops in route order, and fabuPost sends them in that order.
     */
    private MyAdapter myAdapter;

    /**
     * pvTimeStart sets the departure time. pvTimeStartItem is rebuilt on every row time tap, so
     * its callback always targets the row that was tapped.
     */
    private TimePickerView pvTimeStart, pvTimeStartItem;
    /**
     * Operating state, either "0" or "1". It stays empty for a new line until a radio button is
     * tapped, and fabuPost refuses to submit while it is empty.
     */
    private String state = "";
    private List<EditZhanDianListBean> listBeans = new ArrayList<>();
    /**
     * Vehicle id sent as plate_id. It is set from the loaded line or from the vehicle picker,
     * while tvType only shows the vehicle's name.
     */
    private String car_id = "";
    /**
     * Ids of the start and end stops. They are filled from the loaded line or from result codes
     * 222 and 333, and are sent as sta_id and end_id.
     */
    private String zhandian_id_start = "";
    private String zhandian_id_end = "";

    /**
     * One launcher serves the start, end and add-stop pickers; the "type" extra tells the picker
     * which one is meant, and the result code tells the callback what to update.
     */
    private ActivityResultLauncher<Intent> mPOIActivityResultLauncher;


    /**
     * Uses myAdapter, so it must run after initView has created the adapter, or setting the item
     * listener fails with a null reference.
     */
    @Override
    protected void initListener() {
        etCRPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The field is read again rather than taken from charSequence, and the same
                // trimmed text is later compared in jisuan to spot answers that are out of date.
                String crPrice = etCRPrice.getText().toString().trim();
                if (!TextUtils.isEmpty(crPrice)) {
                    // Type "0" is the adult price, which matches the adult-price validation
                    // message in fabuPost. Every keystroke sends its own request.
                    jisuan("0", crPrice);
                } else {
                    // When the input is cleared, the label falls back to the placeholder and no
                    // request is sent.
                    tvCRPrice.setText("售卖票价--元");
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etETPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                String etPrice = etETPrice.getText().toString().trim();

                if (!TextUtils.isEmpty(etPrice)) {
                    // Type "1" is the child price. It updates tvETPrice when the answer arrives.
                    jisuan("1", etPrice);
                } else {
                    tvETPrice.setText("售卖票价--元");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's bean is fetched before the switch because only the time case
                // uses it. The other cases act on position alone.
                EditZhanDianListBean dianListBean = (EditZhanDianListBean) adapter.getItem(position);
                switch (view.getId()) {

                    //移除item
                    case R.id.ivDelete:
                        // After a removal the whole list is redrawn so every remaining row gets
                        // its number recomputed from its new position.
                        myAdapter.remove(position);
                        myAdapter.notifyDataSetChanged();
                        break;

                    case R.id.tvUp:
                        if (position == 0) {
                            ToastUtils.showToast(AddAndEditLineActivity.this, "无法上移");
                        } else {
                            // The backing list is swapped first and the adapter is told
                            // afterwards. Both rows are also marked changed so their displayed
                            // numbers are bound again, because a move notification alone does not
                            // rebind them.
                            Collections.swap(myAdapter.getData(), position, position - 1);
                            myAdapter.notifyItemMoved(position, position - 1);
                            myAdapter.notifyItemChanged(position);
                            myAdapter.notifyItemChanged(position - 1);
                        }
                        break;

                    case R.id.tvDown:
                        // The last row cannot move down. For example, with 3 stops, position 2
                        // shows the toast.
                        if (position == (myAdapter.getData().size() - 1)) {
                            ToastUtils.showToast(AddAndEditLineActivity.this, "无法下降");
                        } else {
                            Collections.swap(myAdapter.getData(), position, position + 1);
                            myAdapter.notifyItemMoved(position, position + 1);
                            myAdapter.notifyItemChanged(position);
                            myAdapter.notifyItemChanged(position + 1);
                        }
                        break;

                    case R.id.tvTime:
                        // A picker is built for this row and shown at once, so a selected time
                        // goes into this row's bean and TextView.
                        startTImeStartItem((TextView) view, position, dianListBean);
                        pvTimeStartItem.show(view);
                        break;

                    default:
                        break;
                }
            }
        });
    }


    /**
     * Posts scenic_id, the price type ("0" adult, "1" child) and the entered price, then writes
     * the returned sale price into the matching label.
     */
    private void jisuan(String type, String price) {
        Map map = new HashMap<>();
        map.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", "") + "");
        map.put("type", type);
        map.put("price", price);
        // Each call opens its own progress dialog, which is closed in both callbacks.
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage("http://api.shop.example:99/api/business/bus_shop_pay", map, JiSuanMoneyBean.class, new RequestCallBack<JiSuanMoneyBean>() {
            @Override
            public void requestSuccess(JiSuanMoneyBean jiSuanMoneyBean) {
                // A non-200 status leaves the label unchanged and only closes the progress dialog.
                if (200 == jiSuanMoneyBean.getStatus()) {
                    if (("0").equals(type)) {
                        // The answer is applied only if the input still holds the price that was
                        // sent. For example, typing "1" and then "12" sends two requests, and a
                        // late answer for "1" is ignored once the field reads "12".
                        if (price.equals(etCRPrice.getText().toString().trim())) {
                            tvCRPrice.setText("售卖票价" + jiSuanMoneyBean.getData().getPrice() + "元");
                        }
                    } else if (price.equals(etETPrice.getText().toString().trim())) {
                        tvETPrice.setText("售卖票价" + jiSuanMoneyBean.getData().getPrice() + "元");
                    }

                }
                stopProgressDialog();
            }

            @Override
            public void requestError(String errString, int code) {
                stopProgressDialog();
            }
        });
    }


    /**
     * Binds each stop row (number, name, time) and registers the delete, up, down and time
     * children so that the listener set up in initListener receives them.
     */
    public class MyAdapter extends BaseQuickAdapter<EditZhanDianListBean, BaseViewHolder> {

        public MyAdapter(int layoutId) {
            super(layoutId);
        }


        @Override
        protected void convert(BaseViewHolder baseViewHolder, EditZhanDianListBean dianListBean) {
            TextView tvNum = (TextView) baseViewHolder.getView(R.id.tvNum);
            TextView tvName = (TextView) baseViewHolder.getView(R.id.tvName);
            TextView tvTime = (TextView) baseViewHolder.getView(R.id.tvTime);
            tvName.setText(dianListBean.getName());
            tvTime.setText(dianListBean.getTime());
            // The two additions are integer additions done before the string concatenation, so
            // position 0 shows "2" and position 3 shows "5".
            tvNum.setText((baseViewHolder.getAdapterPosition() + 1) + 1 + "");
            // 设置监听
            baseViewHolder.addOnClickListener(R.id.ivDelete, R.id.tvUp, R.id.tvDown, R.id.tvTime);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_add_and_edit_line;
    }

    @Override
    protected void initView() {
        // Views must be bound before the title bar, the RecyclerView and the mode-specific texts
        // below use them.
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(true).init();

        recycler.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter(R.layout.item_zhandian_content_layout);
        recycler.setAdapter(myAdapter);

        // A null or empty "id" extra means a new line, and a non-empty one means editing an
        // existing line. fabuPost and chuli make the same check or use the same extra.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            tvCommonTitle.setText("修改线路");
            tv_zhanghu.setText("删除");
            getInfo();
        } else {
            tvCommonTitle.setText("新增线路");
        }

        // The launcher is registered during setup, because the AndroidX result API only allows
        // registration before the activity is started. The start, end and add-stop clicks all
        // depend on this field.
        mPOIActivityResultLauncher = createPOIActivityResultLauncher();

    }

    @Override
    protected void initData() {
        // The departure time picker is built once here and reused each time tvFCTime is tapped.
        startTImeStart();
    }


    /**
     * Fetches the line by its id and fills every form field, the ids sent on submit and the stop
     * list. Without a network connection it only shows a toast.
     */
    private void getInfo() {
        //做一些请求网络获取数据的操作
        if (AppUtils.IsHaveInternet(this)) {
            Map map = new HashMap<>();
            map.put("line_id", getIntent().getStringExtra("id") + "");
            showProgressDialog(false);
            MyHttpUtils.postHttpMessage("http://api.shop.example:99/api/business/bus_addline_info", map, LineContentBean.class, new RequestCallBack<LineContentBean>() {
                @Override
                public void requestSuccess(LineContentBean lineContentBean) {
                    if (200 == lineContentBean.getStatus()) {
                        LineContentBean.InfoBean bean = lineContentBean.getInfo();
                        if (bean != null) {
                            // The type from the server becomes state directly. Any value other
                            // than "0" checks the pause button.
                            state = bean.getType();
                            if (("0").equals(state)) {
                                rbYY.setChecked(true);
                            } else {
                                rbPause.setChecked(true);
                            }
                            tvType.setText("" + bean.getBus());
                            car_id = bean.getPlate_id();
                            // Setting the text also fires the price watchers, and the explicit
                            // jisuan calls below make sure both sale-price labels are requested
                            // for the loaded prices.
                            etCRPrice.setText("" + bean.getFare_ticket());
                            etETPrice.setText("" + bean.getFare_ticket_et());
                            jisuan("0", bean.getFare_ticket());
                            jisuan("1", bean.getFare_ticket_et());

                            tvFCTime.setText("" + bean.getDeparture());
                            tvStartAddress.setText("" + bean.getSta_name());
                            tvEndAddress.setText("" + bean.getEnd_name());
                            zhandian_id_start = "" + bean.getSta_id();
                            zhandian_id_end = "" + bean.getEnd_id();

                            List<LineContentBean.InfoBean.RoadBean> road = bean.getRoad();
                            if (road.size() > 0) {
                                // Each road entry becomes a stop row that keeps its server id and
                                // time, so resubmitting the form sends them back unchanged.
                                for (int i = 0; i < road.size(); i++) {
                                    EditZhanDianListBean info = new EditZhanDianListBean();
                                    info.setName(road.get(i).getSite_name());
                                    info.setId(road.get(i).getId() + "");
                                    info.setTime(road.get(i).getSite_time() + "");
                                    myAdapter.addData(info);
                                    myAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    stopProgressDialog();
                }

                @Override
                public void requestError(String errString, int code) {
                    stopProgressDialog();
                }
            });
        } else {
            Toast.makeText(App.context, BaseText.check_net, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starting point for this screen. A null or empty id opens it in add mode, and any other value
     * opens the line with that id for editing.
     */
    public static void forward(Context context, String id) {
        Intent intent = new Intent(App.context, AddAndEditLineActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    @OnClick({R.id.ll_back, R.id.rbYY, R.id.rbPause, R.id.tvType, R.id.tvStartAddress,
            R.id.tvEndAddress, R.id.tvFCTime, R.id.ivAddZD, R.id.tv_zhanghu, R.id.tvFaBu})
    public void onClick(View view) {
        // A single intent is prepared up front. Only the three stop-picker cases use it, and each
        // sets its own "type" extra before launching.
        Intent intent = new Intent(this, ZhanDianManageActivity.class);
        switch (view.getId()) {

            case R.id.ll_back:
                finish();
                break;

            case R.id.rbYY:
                state = "0";
                break;

            case R.id.rbPause:
                state = "1";
                break;

            case R.id.tvFaBu:
                fabuPost();
                break;

            //选择车辆
            case R.id.tvType:
                // The vehicle list is fetched on every tap, so the picker always shows the
                // server's current vehicles.
                Map map = new HashMap<>();
                map.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", "") + "");
                showProgressDialog(false);
                MyHttpUtils.postHttpMessage("http://api.shop.example:99/api/business/buslist", map, BSCarListBean.class, new RequestCallBack<BSCarListBean>() {
                    @Override
                    public void requestSuccess(BSCarListBean bsCarListBean) {
                        if (200 == bsCarListBean.getStatus()) {
                            BSCarListBean.DataBean dataBean = bsCarListBean.getData();
                            if (dataBean != null) {
                                List<BSCarListBean.DataBean.ListBean> list = dataBean.getList();
                                ArrayList<String> bookList = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    bookList.add(list.get(i).getBus());
                                }
                                // The picker's indices match both bookList and list, so one
                                // selected index gives the displayed name and the vehicle id.
                                OptionsPickerView pvNoLinkOptions = new OptionsPickerView.Builder(AddAndEditLineActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                        String content = bookList.get(options1);
                                        tvType.setText(content);
                                        car_id = list.get(options1).getId() + "";
                                    }
                                })
                                        .setTitleText("选择车辆")
                                        .setDividerColor(getResources().getColor(R.color.gray))
                                        .setCancelColor(getResources().getColor(R.color._888888))
                                        .setSubmitColor(getResources().getColor(R.color.red))
                                        .setTextColorCenter(getResources().getColor(R.color.red))
                                        .setContentTextSize(20)
                                        .build();
                                pvNoLinkOptions.setPicker(bookList);
                                // A non-200 status or missing data shows no picker and only closes
                                // the progress dialog.
                                pvNoLinkOptions.setSelectOptions();
                                pvNoLinkOptions.show();
                            }
                        }
                        stopProgressDialog();
                    }

                    @Override
                    public void requestError(String errString, int code) {
                        stopProgressDialog();
                        showToastShort("服务器内部错误");
                    }
                });
                break;
            //选择时间
            case R.id.tvFCTime:
                // The picker is attached to the tapped view, and its callback writes the chosen
                // time into tvFCTime.
                pvTimeStart.show(tvFCTime);
                break;

            case R.id.tvStartAddress:
                // The "type" extra tells ZhanDianManageActivity which choice is being made. The
                // answer comes back as result code 222 for start, 333 for end or 111 for an added
                // stop, as handled in createPOIActivityResultLauncher.
                intent.putExtra("type", "start");
                mPOIActivityResultLauncher.launch(intent);
                break;

            case R.id.tvEndAddress:
                intent.putExtra("type", "end");
                mPOIActivityResultLauncher.launch(intent);
                break;

            case R.id.ivAddZD:
                intent.putExtra("type", "add");
                mPOIActivityResultLauncher.launch(intent);
                break;

            case R.id.tv_zhanghu:
                chuli();
                break;
            default:
                break;
        }
    }

    private ActivityResultLauncher<Intent> createPOIActivityResultLauncher() {
        // The result code decides what the picked stop becomes: 111 appends an intermediate stop,
        // 222 sets the start and 333 sets the end. Any other code, such as a cancelled pick,
        // changes nothing.
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult data) {
                int resultCode = data.getResultCode();

                if (resultCode == 111) {
                    String areaName = data.getData().getStringExtra("area_name");
                    String zhanDianId = data.getData().getStringExtra("zhandian_id");
                    // A pick without a name is ignored, so no empty row or blank endpoint can be
                    // added. A stop added this way has no time until its row's time is set.
                    if (!TextUtils.isEmpty(areaName)) {
                        EditZhanDianListBean bean = new EditZhanDianListBean();
                        bean.setName(areaName);
                        bean.setId(zhanDianId);
                        myAdapter.addData(bean);
                        myAdapter.notifyDataSetChanged();
                    }
                } else if (resultCode == 222) {
                    String areaName = data.getData().getStringExtra("area_name");
                    String zhanDianId = data.getData().getStringExtra("zhandian_id");
                    if (!TextUtils.isEmpty(areaName)) {
                        zhandian_id_start = zhanDianId;
                        tvStartAddress.setText(areaName);
                    }
                } else if (resultCode == 333) {
                    String areaName = data.getData().getStringExtra("area_name");
                    String zhanDianId = data.getData().getStringExtra("zhandian_id");
                    if (!TextUtils.isEmpty(areaName)) {
                        zhandian_id_end = zhanDianId;
                        tvEndAddress.setText(areaName);
                    }
                }
            }
        });
    }

    /**
     * Builds a picker with only the hour and minute columns (the six flags are year, month, day,
     * hour, minute, second) and shows the result as "HH:mm".
     */
    private void startTImeStart() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        int nowyear = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);
        Calendar endDate = Calendar.getInstance();
        // The date range only limits the hidden date columns. Only the hour and minute are kept
        // from the chosen value.
        startDate.set(nowyear - 2, month, day);
        endDate.set(2033, 11, 31);
        //时间选择器
        Calendar selectedDate1 = Calendar.getInstance();
        // set(year, month, day) leaves the clock fields alone, so the picker opens on the current
        // hour and minute, for example 14:05 if it is opened at that time.
        selectedDate1.set(nowyear, month, 1);
        pvTimeStart = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The selected Date is cut down to hour and minute, for example 9:30 in the
                // morning becomes "09:30", which is the format sent as departure.
                String str = new SimpleDateFormat("HH:mm").format(date);
                if (!TextUtils.isEmpty(str)) {
                    tvFCTime.setText(str);
                }
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", ":", "", "")
                .isCenterLabel(true)
                .setDividerColor(getResources().getColor(R.color.all_line_color))
                .setContentSize(16)
                .setCancelColor(getResources().getColor(R.color.color_pink))
                .setSubmitColor(getResources().getColor(R.color.color_pink))
                .setDate(selectedDate1)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .isDialog(false)
                .build();
    }


    /**
     * Like startTImeStart, but the callback captures the tapped row's TextView, position and bean,
     * so the chosen time is written both to the screen and to the data that fabuPost sends.
     */
    private void startTImeStartItem(TextView view, int positon, EditZhanDianListBean dianListBean) {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        int nowyear = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);
        Calendar endDate = Calendar.getInstance();
        startDate.set(nowyear - 2, month, day);
        endDate.set(2033, 11, 31);
        //时间选择器
        Calendar selectedDate1 = Calendar.getInstance();
        selectedDate1.set(nowyear, month, 1);
        pvTimeStartItem = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String str = new SimpleDateFormat("HH:mm").format(date);
                if (!TextUtils.isEmpty(str)) {
                    view.setText(str);
                    dianListBean.setTime(str);
                    // The updated bean is put back at its position so the adapter's list holds the
                    // new time. The row's TextView was already set directly just above.
                    myAdapter.setData(positon, dianListBean);
                    myAdapter.notifyDataSetChanged();
                }
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", ":", "", "")
                .isCenterLabel(true)
                .setDividerColor(getResources().getColor(R.color.all_line_color))
                .setContentSize(16)
                .setCancelColor(getResources().getColor(R.color.color_pink))
                .setSubmitColor(getResources().getColor(R.color.color_pink))
                .setDate(selectedDate1)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .isDialog(false)
                .build();
    }


    /**
     * Checks the required fields in a fixed order and shows a toast only for the first empty one,
     * then builds the request and posts it to the update or add endpoint, depending on the "id"
     * extra.
     */
    private void fabuPost() {

        String type = tvType.getText().toString().trim();
        String crPrice = etCRPrice.getText().toString().trim();
        String etPrice = etETPrice.getText().toString().trim();
        String time = tvFCTime.getText().toString().trim();
        String startAddress = tvStartAddress.getText().toString().trim();
        String endAddress = tvEndAddress.getText().toString().trim();

        // Validation stops at the first failure, so for example an empty state is reported even if
        // the vehicle is also missing.
        if (TextUtils.isEmpty(state)) {
            Toast.makeText(App.context, "请选择营运状态", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(type)) {
            Toast.makeText(App.context, "请选择车辆", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(crPrice)) {
            Toast.makeText(App.context, "请输入成人结算票价", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(etPrice)) {
            Toast.makeText(App.context, "请输入儿童结算票价", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(time)) {
            Toast.makeText(App.context, "请选择发车时间", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(startAddress)) {
            Toast.makeText(App.context, "请选择发车地点", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(endAddress)) {
            Toast.makeText(App.context, "请选择终点地点", Toast.LENGTH_SHORT).show();
        } else {
            //提交
            List<EditZhanDianListBean> data = myAdapter.getData();
            String zd_name = "";
            String road_id = "";
            String site_time = "";

            // With no intermediate stops, zd_name, road_id and site_time stay empty strings, and
            // the substring calls below never run on an empty buffer.
            if (data.size() > 0) {
                List<String> listName = new ArrayList<>();
                List<String> listID = new ArrayList<>();
                List<String> listTime = new ArrayList<>();
                // Names, ids and times are collected in matching order, so the i-th entry of each
                // joined string describes the same stop.
                for (int i = 0; i < data.size(); i++) {
                    listName.add(data.get(i).getName());

                    listID.add(data.get(i).getId());
                    listTime.add(data.get(i).getTime());

                }


                StringBuffer sb = new StringBuffer();
                StringBuffer sb_id = new StringBuffer();
                StringBuffer sb_time = new StringBuffer();

                for (int i = 0; i < listName.size(); i++) {

                    sb.append(listName.get(i).toString().trim() + ",");
                }

                for (int i = 0; i < listID.size(); i++) {

                    sb_id.append(listID.get(i).toString().trim() + ",");
                }
                for (int i = 0; i < listTime.size(); i++) {

                    sb_time.append(listTime.get(i).toString().trim() + ",");
                }

                // Each buffer ends with an extra comma, which is dropped here. For example, stops
                // A (id 5, 08:00) and B (id 7, 09:30) give "A,B", "5,7" and "08:00,09:30".
                zd_name = sb.substring(0, sb.length() - 1).toString();
                road_id = sb_id.substring(0, sb_id.length() - 1).toString();
                site_time = sb_time.substring(0, sb_time.length() - 1).toString();
            }
            Log.e("time", "" + site_time);
            Map map = new HashMap<>();
            // The shop id from preferences is sent as user_id, and the vehicle is sent by its id
            // (car_id), not by the name shown in tvType.
            map.put("user_id", "" + PrefUtils.getString(App.context, "shop_id", ""));
            map.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
            map.put("plate_id", car_id);
            map.put("departure", time);
            map.put("fare_ticket", crPrice);
            map.put("fare_ticket_et", etPrice);
            map.put("number", "");

            map.put("type", state);
            map.put("sta_id", zhandian_id_start);
            map.put("road_id", road_id + "");
            map.put("end_id", zhandian_id_end);
            map.put("zd_name", zd_name + "");
            map.put("site_time", site_time + "");

            // number_id is added only when editing, so that the update endpoint knows which line
            // to change.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
                map.put("number_id", getIntent().getStringExtra("id") + "");
            }
            showProgressDialog(false);
            if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
                // A 200 status closes the screen. The server's message is shown whether the
                // request succeeded or not.
                MyHttpUtils.postHttpMessage("http://api.shop.example:99/api/business/bus_addline_up", map, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
                    @Override
                    public void requestSuccess(CommonSuccessBean successBean) {
                        if (200 == successBean.getStatus()) {
                            finish();
                        }
                        ToastUtils.showToast(AddAndEditLineActivity.this, successBean.getMsg() + "");
                        stopProgressDialog();
                    }

                    @Override
                    public void requestError(String errString, int code) {
                        stopProgressDialog();
                        showToastShort("服务器内部错误");
                    }
                });
            } else {
                MyHttpUtils.postHttpMessage("http://api.shop.example:99/api/business/bus_addline_add", map, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
                    @Override
                    public void requestSuccess(CommonSuccessBean successBean) {
                        if (200 == successBean.getStatus()) {
                            finish();
                        }
                        ToastUtils.showToast(AddAndEditLineActivity.this, successBean.getMsg() + "");
                        stopProgressDialog();
                    }

                    @Override
                    public void requestError(String errString, int code) {
                        stopProgressDialog();
                        showToastShort("服务器内部错误");
                    }
                });
            }
        }
    }

    /**
     * Asks for confirmation before deleting. The positive button posts the line id as bus_id, and
     * the screen closes on a 200 status; unlike the other requests, this one shows no progress
     * dialog.
     */
    private void chuli() {
        new DialogUtils.Builder(this, false, false, "是否删除该线路？", "删除",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map map = new HashMap<>();
                        // The line id comes from the intent extra. This button only shows the
                        // delete label in edit mode, where that extra is set.
                        map.put("bus_id", getIntent().getStringExtra("id") + "");
                        MyHttpUtils.postHttpMessage("http://api.shop.example:99/api/business/buslinedel", map, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
                            @Override
                            public void requestSuccess(CommonSuccessBean successBean) {
                                if (200 == successBean.getStatus()) {
                                    finish();
                                }
                                ToastUtils.showToast(AddAndEditLineActivity.this, successBean.getMsg() + "");
                            }

                            @Override
                            public void requestError(String errString, int code) {
                                showToastShort("服务器内部错误");
                            }
                        });


                    }
                }, "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling only dismisses the dialog and sends no request.
                        dialog.dismiss();
                    }
                }).create().show();
    }
}
