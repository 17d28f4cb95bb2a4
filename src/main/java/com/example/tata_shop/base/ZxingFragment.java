/*
 * Turns a camera QR/barcode scan into an action chosen by the "type" fragment argument.
 * onCreateView builds an NBZxingView whose resultBack callback either extracts an order number
 * from the scanned text or forwards the raw text through EventBus and closes the host activity. In
 * the order-number branches, one of four checkInfo* methods posts the order number and the stored
 * scenic and shop ids to a validation endpoint. Depending on the returned status, it then opens a
 * result activity, shows an action dialog or shows the server message. onViewCreated must run
 * after onCreateView so that the scanner view field is already set.
 */
package com.example.tata_shop.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ailiwean.core.Result;
import com.ailiwean.core.view.style1.NBZxingView;
import com.example.SpeedDialog.dialog.SpeedDialog;
import com.example.tata_shop.bean.BSCheckIndentBean;
import com.example.tata_shop.bean.CheckIndentBean;
import com.example.tata_shop.bean.LXCheckIndentBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.ui.IndentResultActivity;
import com.example.tata_shop.ui.bashi.BSIndentResultActivity;
import com.example.tata_shop.ui.lvpai.LPIndentResultActivity;
import com.example.tata_shop.ui.travel.LXIndentResultActivity;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.utils.YanPiaoActionUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ZxingFragment extends Fragment {

    /**
     * Scanner view returned as this fragment's root. It stays null unless onCreateView found
     * arguments, and onViewCreated dereferences it.
     */
    private NBZxingView NBZxingView;

    /**
     * Argument key under which the caller passes the scan mode string that fills type.
     */
    private static final String ARG_PARAM1 = "type";
    /**
     * Scan mode that resultBack compares against fixed strings. It stays "" when no arguments are
     * given, and becomes null if the arguments lack the key; in both cases no branch matches and a
     * scan does nothing.
     */
    private String type ="";


    /**
     * Without arguments no scanner is created, so this returns null and the fragment has no view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments()!=null){
            type = getArguments().getString(ARG_PARAM1);
            // Anonymous subclass whose resultBack override receives each decoded result. It reads
            // type through ZxingFragment.this, so it sees the value set just above.
            NBZxingView = new NBZxingView(container.getContext()) {
                @Override
                public void resultBack(Result result) {
                    // Empty or null scan text is ignored, so no branch runs and nothing is sent.
                    if (!TextUtils.isEmpty(result.getText())){
                        // Only "menpiao_" codes carry an order number; the other prefixes are parsed but not used
                        if ("main".equals(ZxingFragment.this.type)) {
                            String menpiao_order_num="";
                            if (!TextUtils.isEmpty(result.getText())) {
                                // The prefixes are tested in order and the first match wins. Text
                                // that contains both "ercode_jiahaoyou" and "menpiao_" takes this
                                // branch, so the order number stays empty.
                                if (result.getText().contains("ercode_jiahaoyou")) {
                                    // With limit -1 the split keeps empty pieces, and contains()
                                    // guarantees at least two of them, so index 1 exists. For
                                    // example, "ercode_jiahaoyouAB" gives ["", "AB"] and index 1
                                    // is "AB".
                                    String friendCode = result.getText().split("ercode_jiahaoyou", -1)[1];
                                } else if (result.getText().contains("huiyuan_")) {
                                    // Newlines are stripped before splitting, so a code wrapped
                                    // across lines still yields one piece after the prefix.
                                    String memberCode = result.getText().replace("\n", "").split("huiyuan_", -1)[1];
                                } else if (result.getText().contains("menpiao_")) {
                                    String[] split = result.getText().split("menpiao_");
                                    // Takes the text after the last "menpiao_". For example, "x
                                    // menpiao_a menpiao_b" splits into ["x ", "a ", "b"], and "b"
                                    // is sent.
                                    menpiao_order_num = split[split.length - 1];
                                }
                                // Runs whichever prefix matched. When none matched, it still runs
                                // with "" as the order number, and checkInfo sends an empty
                                // order_id.
                                checkInfo(menpiao_order_num);
                            }
                        }else if ("bs_main".equals(ZxingFragment.this.type)) {
                            String menpiao_order_num="";
                            if (!TextUtils.isEmpty(result.getText())) {
                                if (result.getText().contains("ercode_jiahaoyou")) {
                                    String friendCode = result.getText().split("ercode_jiahaoyou", -1)[1];
                                } else if (result.getText().contains("huiyuan_")) {
                                    String memberCode = result.getText().replace("\n", "").split("huiyuan_", -1)[1];
                                } else if (result.getText().contains("menpiao_")) {
                                    String[] split = result.getText().split("menpiao_");
                                    menpiao_order_num = split[split.length - 1];
                                }
                                // Same parsing as the "main" branch, but the number goes to
                                // checkInfoBS and its own endpoint.
                                checkInfoBS(menpiao_order_num);
                            }
                        }else if ("lx_main".equals(ZxingFragment.this.type)) {
                            String menpiao_order_num="";
                            if (!TextUtils.isEmpty(result.getText())) {
                                if (result.getText().contains("ercode_jiahaoyou")) {
                                    String friendCode = result.getText().split("ercode_jiahaoyou", -1)[1];
                                } else if (result.getText().contains("huiyuan_")) {
                                    String memberCode = result.getText().replace("\n", "").split("huiyuan_", -1)[1];
                                } else if (result.getText().contains("menpiao_")) {
                                    String[] split = result.getText().split("menpiao_");
                                    menpiao_order_num = split[split.length - 1];
                                }
                                // Same parsing, validated through checkInfoLX.
                                checkInfoLX(menpiao_order_num);
                            }
                        }else if ("lvpai".equals(ZxingFragment.this.type)) {
                            String menpiao_order_num="";
                            if (!TextUtils.isEmpty(result.getText())) {
                                if (result.getText().contains("ercode_jiahaoyou")) {
                                    String friendCode = result.getText().split("ercode_jiahaoyou", -1)[1];
                                } else if (result.getText().contains("huiyuan_")) {
                                    String memberCode = result.getText().replace("\n", "").split("huiyuan_", -1)[1];
                                } else if (result.getText().contains("menpiao_")) {
                                    String[] split = result.getText().split("menpiao_");
                                    menpiao_order_num = split[split.length - 1];
                                }
                                // Same parsing, validated through checkInfoLP.
                                checkInfoLP(menpiao_order_num);
                            }
                        } else if ("ewcode".equals(ZxingFragment.this.type)){
                            // Passes the raw scanned text, with no prefix parsing, to EventBus
                            // subscribers under a fixed label.
                            EventBus.getDefault().post(new MyEvent("刷新EWCodeActivity",result.getText()));
                            // Closes the host activity once the text is posted. The scan is handed
                            // off and not shown here.
                            getActivity().finish();
                        } else if ("recommendmanage".equals(ZxingFragment.this.type)){
                            // Same hand-off as the "ewcode" branch, but under a different event
                            // label.
                            EventBus.getDefault().post(new MyEvent("刷新RecommendManageActivityActivity",result.getText()));
                            getActivity().finish();
                        }
                    }
                }
            };
        }
        return NBZxingView;
    }


    /**
     * Validates an order for "main" scans. It builds a form map from the scanned number plus the
     * scenic_id and shop_id stored in preferences, and posts it with CheckIndentBean as the
     * response type. Results arrive in the callback, and this method returns at once.
     */
    private void checkInfo(final String menpiao_order_num) {
        Map map = new HashMap<>();
        Log.e("menpiao_order_num",""+menpiao_order_num);
        // Ids come from preferences with "" as the default, so a missing stored id is sent as an
        // empty field and not left out.
        map.put("scenic_id", ""+PrefUtils.getString(App.context, "scenic_id", ""));
        // A null or empty order number is sent as "".
        map.put("order_id", TextUtils.isEmpty(menpiao_order_num) ? "" : menpiao_order_num);
        map.put("id", ""+PrefUtils.getString(App.context, "shop_id", ""));
        // Only this variant sends buy_ydnum, and always as "0".
        map.put("buy_ydnum", "0");
        MyHttpUtils.postHttpMessage("http://ticket-service.example:99/api/business/validateorderusernew", map, CheckIndentBean.class, new RequestCallBack<CheckIndentBean>() {
            @Override
            public void requestSuccess(CheckIndentBean checkIndentBean) {
                // The response can arrive after the fragment has left its activity. In that case
                // getActivity() is null, and returning here avoids starting activities or dialogs
                // on a null context.
                if (getActivity() == null) {
                    return;
                }
                // Only statuses 200, 300 and 400 are handled; any other status produces no visible
                // reaction.
                if (200 == checkIndentBean.getStatus()) {
                    IndentResultActivity.forward(getActivity(), "" + menpiao_order_num,checkIndentBean.getData().getTt_status());
                    // Posts the refresh event before finish(), so that subscribers hear it while
                    // the activity is still closing.
                    EventBus.getDefault().post(new MyEvent("刷新主页数据"));
                    getActivity().finish();
                } else if (300 == checkIndentBean.getStatus()) {
                    // Status 300 leaves this activity open and hands the order number and the
                    // server's buy_num to YanPiaoActionUtils, tagged "scan".
                    YanPiaoActionUtils.show(getActivity(), "" + menpiao_order_num,checkIndentBean.getData().getBuy_num(),"scan");
                }else if(400 == checkIndentBean.getStatus()){
                    // Status 400 shows the server msg in a dialog that cannot be dismissed with
                    // back. The ""+ prefix turns a null msg into the text "null".
                    SpeedDialog speedDialog = new SpeedDialog(getActivity(),3);
                    speedDialog.setCancelable(false);
                    speedDialog.setTitle("温馨提示").setMessage(""+checkIndentBean.getMsg()).show();
                }
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {
                // Uses the application context, so the toast shows even when the fragment is
                // detached. errorMsg and errorCode are not shown.
                Toast.makeText(App.context, "服务器内部错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Variant for "bs_main" scans. It uses the same form fields without buy_ydnum and parses into
     * BSCheckIndentBean. There is no 300 branch here, so a 300 reply is silently ignored.
     */
    private void checkInfoBS(final String menpiao_order_num) {
        Map map = new HashMap<>();
        Log.e("menpiao_order_num",""+menpiao_order_num);
        map.put("scenic_id", ""+PrefUtils.getString(App.context, "scenic_id", ""));
        map.put("order_id", TextUtils.isEmpty(menpiao_order_num) ? "" : menpiao_order_num);
        map.put("id", ""+PrefUtils.getString(App.context, "shop_id", ""));

        MyHttpUtils.postHttpMessage("http://travel-service.example:99/api/business/validateorderusernew", map, BSCheckIndentBean.class, new RequestCallBack<BSCheckIndentBean>() {
            @Override
            public void requestSuccess(BSCheckIndentBean checkIndentBean) {
                if (getActivity() == null) {
                    return;
                }
                if (200 == checkIndentBean.getStatus()) {
                    BSIndentResultActivity.forward(getActivity(), "" + menpiao_order_num,checkIndentBean.getData().getTt_status());
                    EventBus.getDefault().post(new MyEvent("刷新主页数据"));
                    getActivity().finish();
                }else if(400 == checkIndentBean.getStatus()){
                    SpeedDialog speedDialog = new SpeedDialog(getActivity(),3);
                    speedDialog.setCancelable(false);
                    speedDialog.setTitle("温馨提示").setMessage(""+checkIndentBean.getMsg()).show();
                }
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {
                Toast.makeText(App.context, "服务器内部错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Variant for "lx_main" scans, with the same three fields and the same 200/300/400 handling as
     * checkInfo. It differs only in endpoint, response bean and result activity.
     */
    private void checkInfoLX(final String menpiao_order_num) {
        Map map = new HashMap<>();
        Log.e("menpiao_order_num",""+menpiao_order_num);
        map.put("scenic_id", ""+PrefUtils.getString(App.context, "scenic_id", ""));
        map.put("order_id", TextUtils.isEmpty(menpiao_order_num) ? "" : menpiao_order_num);
        map.put("id", ""+PrefUtils.getString(App.context, "shop_id", ""));
        MyHttpUtils.postHttpMessage("http://travel-service.example:99/api/Itineraryiness/validateorderusernew", map, LXCheckIndentBean.class, new RequestCallBack<LXCheckIndentBean>() {
            @Override
            public void requestSuccess(LXCheckIndentBean checkIndentBean) {
                if (getActivity() == null) {
                    return;
                }
                if (200 == checkIndentBean.getStatus()) {
                    LXIndentResultActivity.forward(getActivity(), "" + menpiao_order_num,checkIndentBean.getData().getTt_status());
                    EventBus.getDefault().post(new MyEvent("刷新主页数据"));
                    getActivity().finish();
                } else if (300 == checkIndentBean.getStatus()) {
                    YanPiaoActionUtils.show(getActivity(), "" + menpiao_order_num,checkIndentBean.getData().getBuy_num(),"scan");
                }else if(400 == checkIndentBean.getStatus()){
                    SpeedDialog speedDialog = new SpeedDialog(getActivity(),3);
                    speedDialog.setCancelable(false);
                    speedDialog.setTitle("温馨提示").setMessage(""+checkIndentBean.getMsg()).show();
                }
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {
                Toast.makeText(App.context, "服务器内部错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Variant for "lvpai" scans. It reuses LXCheckIndentBean as its response type, does not log
     * the order number, and opens LPIndentResultActivity on status 200.
     */
    private void checkInfoLP(final String menpiao_order_num) {
        Map map = new HashMap<>();
        map.put("scenic_id", ""+PrefUtils.getString(App.context, "scenic_id", ""));
        map.put("order_id", TextUtils.isEmpty(menpiao_order_num) ? "" : menpiao_order_num);
        map.put("id", ""+PrefUtils.getString(App.context, "shop_id", ""));
        MyHttpUtils.postHttpMessage("http://travel-service.example:99/api/Travelshop/validateorderusernew", map, LXCheckIndentBean.class, new RequestCallBack<LXCheckIndentBean>() {
            @Override
            public void requestSuccess(LXCheckIndentBean checkIndentBean) {
                if (getActivity() == null) {
                    return;
                }
                if (200 == checkIndentBean.getStatus()) {
                    LPIndentResultActivity.forward(getActivity(), "" + menpiao_order_num,checkIndentBean.getData().getTt_status());
                    EventBus.getDefault().post(new MyEvent("刷新主页数据"));
                    getActivity().finish();
                } else if (300 == checkIndentBean.getStatus()) {
                    YanPiaoActionUtils.show(getActivity(), "" + menpiao_order_num,checkIndentBean.getData().getBuy_num(),"scan");
                }else if(400 == checkIndentBean.getStatus()){
                    SpeedDialog speedDialog = new SpeedDialog(getActivity(),3);
                    speedDialog.setCancelable(false);
                    speedDialog.setTitle("温馨提示").setMessage(""+checkIndentBean.getMsg()).show();
                }
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {
                Toast.makeText(App.context, "服务器内部错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    

    /**
     * Runs after onCreateView has returned the view. It passes this fragment to the scanner
     * through synchLifeStart, which is where the scanner gets access to the fragment.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NBZxingView.synchLifeStart(this);
    }
}
