/*
 * Shows the merchant's referral QR code for a bound number and lets the user bind, save or unbind
 * that number. The bound number lives in PrefUtils under "tata_number". initData reads it once to
 * choose between drawing the code and offering a bind button, and the bind and unbind callbacks
 * rewrite the stored number and the screen together. Binding goes through bangding: a search
 * request fills three text fields in the dialog, then the confirm button posts that found number
 * to the server. onEvent feeds scanned text into the same search request and the same dialog
 * fields, so it relies on bangding having run first. Saving and unbinding both pass through the
 * confirm dialog built by commonDia.
 */
package com.example.tata_shop.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.BaseText;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.base.ScanActivity;
import com.example.tata_shop.bean.SalesManAddBean;
import com.example.tata_shop.bean.SearchTTUserBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.DialogUtils;
import com.example.tata_shop.utils.DonwloadSaveImg;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.utils.ProcessResultUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
      1  商家推荐二维码绑定沓沓号
      2  保存二维码
 */
public class EWCodeActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvNoNum)
    TextView tvNoNum;
    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.btSave)
    Button btSave;
    @BindView(R.id.tv_right)
    TextView tvZhanghu;
    /**
     * Point into the most recently inflated bind dialog. Only bangding assigns them, so they stay
     * null until that dialog has opened once. Search results from both the dialog and onEvent are
     * written here.
     */
    private TextView tvTTNum;
    private TextView tvName;
    private TextView tvPhone;
    private int REQUEST_CODE_SCAN = 11111;
    /**
     * Holds the last generated code bitmap, which commonDia's save path hands to the image saver;
     * it stays null until a bound number has been rendered.
     */
    private Bitmap qrCode;//二维码图片
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    private ProcessResultUtil mProcessResultUtil;
    @Override
    protected void initView() {
        // Binding must come first because the next call uses rlTitle.
        ButterKnife.bind(this);
        // Fits the title bar under the status bar and keeps light status-bar icons.
        ImmersionBar.with(this)
                .titleBar(rlTitle)
                .statusBarDarkFont(false)
                .init();
        mProcessResultUtil = new ProcessResultUtil(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        if (mProcessResultUtil != null) {
            mProcessResultUtil.release();
        }
    }
    /**
     * Starts this screen with a plain intent carrying no extras; everything shown is read from
     * preferences.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, EWCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_ew_code;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The unbind button stays hidden unless a bound number is found below.
        tvZhanghu.setText("解绑");
        tvZhanghu.setVisibility(View.GONE);
        tvTitle.setText("商家推荐二维码");
        String tata_number = PrefUtils.getString(App.context, "tata_number", "");
        Log.e("tata_number", "" + tata_number);
        // Registers only once, since EventBus refuses a second registration of the same
        // subscriber; onDestroy removes it again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The number appears twice: as the ta_id parameter and directly after the ercode_jiahaoyou
        // marker, which is the text onEvent splits on. For number 123 the URL ends with
        // ta_id=123&ercode_jiahaoyou123.
        String url = "http://qr.example/downloads/index/index?ta_id=" + tata_number + "&ercode_jiahaoyou" + tata_number;
        // A number counts as bound when it is non-empty and not the literal text "null". Only then
        // is the code drawn and the button set to save; otherwise the button offers binding.
        if (!TextUtils.isEmpty(tata_number)&&!tata_number.equals("null")&&tata_number!=null) {
            tvZhanghu.setVisibility(View.VISIBLE);
            tvNoNum.setText("沓沓号：" + tata_number);
            btSave.setText("保存相册");
            // Encodes the URL into a 3500 by 3500 bitmap and keeps it in qrCode for saving.
            qrCode = AppUtils.createQRCode(url, 3500, 3500, null);
            ivCode.setImageBitmap(qrCode);
        } else {
            btSave.setText("绑定沓沓号");
        }
    }

    private Bitmap getBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    @OnClick({R.id.ll_back, R.id.btSave, R.id.tv_right})
    public void onClick(View view) {
        // Each id here is one of the three views given a click listener in
        // EWCodeActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btSave:
                // Re-reads preferences on each click, so a bind or unbind done earlier on this
                // screen changes which branch runs. An empty or "null" value opens the bind
                // dialog, and any other value asks to save.
                if (TextUtils.isEmpty(PrefUtils.getString(App.context, "tata_number", ""))||PrefUtils.getString(App.context, "tata_number", "").equals("null")||PrefUtils.getString(App.context, "tata_number", "")==null) {
                    bangding();
                } else {
                    commonDia("save", "您是否保存到相册？");
                }
                break;
            case R.id.tv_right:
                // The type "jiebang" matters only in that it is not "save"; commonDia treats every
                // other type as unbind.
                commonDia("jiebang", "您是否解绑该二维码？");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus 2 delivers MyEvent here by the method name onEvent. Only events whose message
     * equals the refresh text are handled, and their data is the scanned content.
     */
    public void onEvent(MyEvent event) {
        if (TextUtils.equals("刷新EWCodeActivity", event.getMsg())) {
            String data = event.getData();
            if (!TextUtils.isEmpty(data)) {
                // Two formats are accepted. The ercode_jiahaoyou marker is checked first, so text
                // holding both markers is parsed as this kind.
                if (data.contains("ercode_jiahaoyou")) {
                    // The limit of -1 keeps a trailing empty piece, so text ending in the marker
                    // gives ss[1] as "" and reaches the toast instead of an index error. For
                    // "abcercode_jiahaoyou123", ss[1] is "123". If the marker occurs twice, only
                    // the text between the two occurrences is used.
                    String[] ss = data.split("ercode_jiahaoyou", -1);
                    String tata_num = ss[1];
                    if (!TextUtils.isEmpty(tata_num)) {
                        Map<String, String> params = new HashMap<>();
                        params.put("tata_num", tata_num);
                        // Same lookup as the dialog's search button. A 200 status fills the
                        // dialog's fields, which tv_define then reads, and the server message is
                        // shown whatever the status.
                        MyHttpUtils.postHttpMessage("http://api.example:99/api/business/salesmanselect", params, SearchTTUserBean.class, new RequestCallBack<SearchTTUserBean>() {
                            @Override
                            public void requestSuccess(SearchTTUserBean bean) {
                                if (bean.getStatus() == 200) {
                                    tvTTNum.setText(bean.getData().getTt_number());
                                    tvName.setText(bean.getData().getUser_name());
                                    tvPhone.setText(bean.getData().getUser_phone());
                                }
                                Toast.makeText(App.context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void requestError(String errorMsg, int errorType) {

                            }
                        });
                    } else {
                        Toast.makeText(App.context, BaseText.input_tt_num, Toast.LENGTH_SHORT).show();
                    }
                } else if (data.contains("huiyuan_")) {
                    // Newlines are removed before splitting, so "huiyuan_42\n" becomes ["", "42"]
                    // and the number is "42".
                    String ta_num = data.replace("\n", "");
                    String[] ss = ta_num.split("huiyuan_", -1);
                    String tata_num = ss[1];
                    if (!TextUtils.isEmpty(tata_num)) {
                        Map<String, String> params = new HashMap<>();
                        params.put("tata_num", tata_num);
                        // Same lookup and field filling as in the branch above.
                        MyHttpUtils.postHttpMessage("http://api.example:99/api/business/salesmanselect", params, SearchTTUserBean.class, new RequestCallBack<SearchTTUserBean>() {
                            @Override
                            public void requestSuccess(SearchTTUserBean bean) {
                                if (bean.getStatus() == 200) {
                                    tvTTNum.setText(bean.getData().getTt_number());
                                    tvName.setText(bean.getData().getUser_name());
                                    tvPhone.setText(bean.getData().getUser_phone());
                                }
                                Toast.makeText(App.context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void requestError(String errorMsg, int errorType) {

                            }
                        });
                    } else {
                        Toast.makeText(App.context, BaseText.input_tt_num, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    //添加沓沓号
    private void bangding() {
        // Inflates a fresh dialog layout on each call and repoints the three result fields at it.
        View dialogView = LayoutInflater.from(App.context).inflate(R.layout.dialog_bangding_layout, null);
        EditText et_tt_number = dialogView.findViewById(R.id.et_tt_number);
        ImageView iv_scan = dialogView.findViewById(R.id.iv_scan);
        TextView tv_search = dialogView.findViewById(R.id.tv_search);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tv_define = dialogView.findViewById(R.id.tv_define);
        tvTTNum = dialogView.findViewById(R.id.tvTTNum);
        tvName = dialogView.findViewById(R.id.tvName);
        tvPhone = dialogView.findViewById(R.id.tvPhone);
        // The single-element array holds the dialog so the anonymous listeners below can reach it;
        // the builder already shows it here.
        final AlertDialog[] dialog = {new AlertDialog.Builder(this, R.style.MyDialog).setView(dialogView).show()};
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Sizes the window in pixels: 200 narrower than the screen and half its height. A 1080 by
        // 2340 screen gives 880 by 1170.
        WindowManager.LayoutParams layoutParams = dialog[0].getWindow().getAttributes();
        layoutParams.width = width - 200;//定义宽度
        layoutParams.height = height / 2;//定义高度
        dialog[0].getWindow().setAttributes(layoutParams);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before each dialog action so it does not stay up once the
                // dialog changes or closes.
                AppUtils.hideInput(EWCodeActivity.this, et_tt_number);
                dialog[0].dismiss();
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideInput(EWCodeActivity.this, et_tt_number);
                // Input is trimmed, so whitespace alone counts as empty and shows the prompt toast
                // instead of sending a request.
                String tt_num = et_tt_number.getText().toString().trim();
                if (!TextUtils.isEmpty(tt_num)) {
                    Map<String, String> params = new HashMap<>();
                    params.put("tata_num", tt_num);
                    // On status 200 the found number, name and phone go into the dialog fields.
                    // tv_define requires the number field to be non-empty, so confirming works
                    // only after a successful lookup.
                    MyHttpUtils.postHttpMessage("http://api.example:99/api/business/salesmanselect", params, SearchTTUserBean.class, new RequestCallBack<SearchTTUserBean>() {
                        @Override
                        public void requestSuccess(SearchTTUserBean bean) {
                            if (bean.getStatus() == 200) {
                                tvTTNum.setText(bean.getData().getTt_number());
                                tvName.setText(bean.getData().getUser_name());
                                tvPhone.setText(bean.getData().getUser_phone());
                            }
                            Toast.makeText(App.context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void requestError(String errorMsg, int errorType) {

                        }
                    });
                } else {
                    Toast.makeText(App.context, BaseText.input_tt_num, Toast.LENGTH_SHORT).show();
                }
            }
        });
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideInput(EWCodeActivity.this, et_tt_number);
                // An empty number field means no lookup has succeeded yet, so the request is
                // skipped with a toast.
                if (!TextUtils.isEmpty(tvTTNum.getText().toString().trim())) {
                    Map<String, String> params = new HashMap<>();
                    // scenic_id comes from preferences and is sent as "" when absent; type is sent
                    // as "1" on every bind.
                    params.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", "") + "");
                    params.put("tata_num", tvTTNum.getText().toString().trim());
                    params.put("type", "1");
                    MyHttpUtils.postHttpMessage("http://api.example:99/api/business/salesmanadd", params, SalesManAddBean.class, new RequestCallBack<SalesManAddBean>() {
                        @Override
                        public void requestSuccess(SalesManAddBean bean) {
                            // Only a 200 status binds. The screen switches to the bound state, the
                            // number is stored under both tata_number and ew_tt_number, and the
                            // dialog closes. Any other status leaves the dialog open, and the
                            // message toast still shows.
                            if (bean.getStatus() == 200) {
                                PrefUtils.putString(App.context, "ew_type", "save");
                                tvNoNum.setVisibility(View.VISIBLE);
                                ivCode.setVisibility(View.VISIBLE);
                                tvZhanghu.setVisibility(View.VISIBLE);
                                // Rebuilds the same URL form as initData, here at 3000 by 3000, so
                                // the new code can be saved straight away.
                                qrCode = AppUtils.createQRCode("http://qr.example/downloads/index/index?ta_id=" + tvTTNum.getText().toString().trim() +
                                        "&ercode_jiahaoyou" + tvTTNum.getText().toString().trim(), 3000, 3000, null);
                                ivCode.setImageBitmap(qrCode);
                                PrefUtils.putString(App.context, "tata_number", tvTTNum.getText().toString().trim());
                                PrefUtils.putString(App.context, "ew_tt_number", tvTTNum.getText().toString().trim());
                                btSave.setText("保存相册");
                                // Reads the number back from preferences after storing it, so the
                                // label matches what the next check in onClick will see.
                                tvNoNum.setText("沓沓号：" + PrefUtils.getString(EWCodeActivity.this, "tata_number", ""));
                                dialog[0].dismiss();
                            }
                            Toast.makeText(App.context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void requestError(String errorMsg, int errorType) {

                        }
                    });
                } else {
                    Toast.makeText(App.context, BaseText.search_one_people, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Scanning needs camera and storage read permission. When granted, the scanner opens with
        // the tag "ewcode"; when denied, the app's system settings page opens so the user can
        // grant them by hand.
        iv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndPermission.with(EWCodeActivity.this)
                        .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                ScanActivity.forward(EWCodeActivity.this,"ewcode");
                            }
                        }).onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }).start();
            }
        });
        // The back key and outside touches no longer close the dialog; only cancel or a successful
        // bind does.
        dialog[0].setCancelable(false);
        dialog[0].show();
    }

    /**
     * Shows a confirm dialog with the given title. On confirm, type "save" writes qrCode to the
     * album once storage permission is granted, and any other type sends the unbind request. The
     * confirm dialog is dismissed right after this work starts, before any request answers.
     */
    private void commonDia(String type, String title) {
        new DialogUtils.Builder(this, false, false, title,
                "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if ("save".equals(type)) {
                    // A denied permission does nothing here: no save and no message.
                    AndPermission.with(EWCodeActivity.this)
                            .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .onDenied(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {

                                }
                            })
                            .onGranted(new com.yanzhenjie.permission.Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    DonwloadSaveImg.donwloadImgBitmap(EWCodeActivity.this, qrCode);
                                }
                            }).start();
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", "") + "");
                    // Unbinds the number currently stored, sent along with scenic_id ("" when
                    // absent).
                    params.put("tt_number", PrefUtils.getString(EWCodeActivity.this, "tata_number", ""));
                    MyHttpUtils.postHttpMessage("http://api.example:99/api/business/salesmanunbound", params, SalesManAddBean.class, new RequestCallBack<SalesManAddBean>() {
                        @Override
                        public void requestSuccess(SalesManAddBean bean) {
                            // On 200 the screen returns to the unbound state and both stored
                            // numbers are cleared, so the next btSave click opens the bind dialog.
                            if (bean.getStatus() == 200) {
                                tvNoNum.setText("您还未绑定沓沓号\n绑定成功后生成商家推荐二维码");
                                ivCode.setImageResource(R.mipmap.no_bd_code);
                                tvZhanghu.setVisibility(View.GONE);
                                PrefUtils.putString(App.context, "tata_number", "");
                                PrefUtils.putString(App.context, "ew_tt_number", "");
                                btSave.setText("绑定沓沓号");
                            }
                            PrefUtils.putString(App.context, "tata_number", "");
                            Toast.makeText(App.context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void requestError(String errorMsg, int errorType) {

                        }
                    });
                }
                dialog.dismiss();
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }
}
