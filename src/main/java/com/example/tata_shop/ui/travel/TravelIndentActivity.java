/*
 * Shows an order-management screen with three tabbed order lists and a date-range filter popup.
 * initData creates three MyLXOrderListFragment pages with status arguments "0", "1" and "2" and
 * links them to a MagicIndicator tab strip through ViewPagerHelper. Tapping ivTop goes through
 * changPopState to showBottomMenu, which builds the popup and two date pickers. The popup reads
 * and writes the chosen start and end dates in PrefUtils and posts a MyEvent on EventBus. The
 * isOpenPop flag, popupWindow and tv_start/tv_end are shared by the popup methods, and the dismiss
 * listener resets the flag and the window dimming.
 */
package com.example.tata_shop.ui.travel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.example.tata_shop.R;
import com.example.tata_shop.adapter.MyPagerAdapter;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.bean.CommonBean;
import com.example.tata_shop.fragment.MyLXOrderListFragment;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.view.ColorFlipPagerTitleView;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TravelIndentActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    private PopupWindow popupWindow;
    /**
     * True while the filter popup should be open. changPopState flips it, and poponDismissListener
     * clears it, so a popup closed by any route leaves the next ivTop tap opening it again.
     */
    private boolean isOpenPop;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    /**
     * Height of rlTop, rewritten on every global layout pass by the listener registered in
     * initView.
     */
    private int measuredHeight;
    private CommonBean commonBean = new CommonBean();
    /**
     * Reassigned each time showBottomMenu inflates a fresh popup layout. The picker callbacks and
     * the confirm button read them, so they refer to the most recently built popup.
     */
    private TextView tv_start, tv_end;
    /**
     * Rebuilt by startTImeStart and startTImeEnd on every popup open, after tv_start and tv_end
     * are assigned, so their callbacks write into the current popup's views.
     */
    private TimePickerView pvTimeStart, pvTimeEnd;
    /**
     * Tab titles, padding spaces included. Their order must match the fragment order added in
     * initTabAndViewpager, because the adapter and the indicator both index into this list.
     */
    private static final String[] CHANNELS = new String[]{"  全部  ", "  待使用  ", "  已使用  "};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_indent;
    }

    @Override
    protected void initView() {
        // Must run before the ImmersionBar and ivTop calls below, because the bound fields stay
        // null until ButterKnife fills them.
        ButterKnife.bind(this);
        // Pads rlTitle for the status bar and keeps the status bar icons light rather than dark.
        ImmersionBar.with(this)
                .titleBar(rlTitle)
                .statusBarDarkFont(false)
                .init();
        ivTop.setImageResource(R.mipmap.shaixuan);
        // The listener is never removed, so measuredHeight is refreshed on every layout pass, not
        // only the first.
        rlTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                measuredHeight = rlTop.getMeasuredHeight();
            }
        });
    }

    public static void forward(Context context) {
        context.startActivity(new Intent(context, TravelIndentActivity.class));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        tvTitle.setText("订单管理");
        initTabAndViewpager();
    }

    @OnClick({R.id.ll_back, R.id.ivTop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ivTop:
                // The same icon both opens and closes the popup, because changPopState toggles
                // isOpenPop on each tap.
                changPopState(ivTop);
                break;
        }
    }

    private void initTabAndViewpager() {
        // Status arguments "0", "1" and "2" line up with tab indices 0 to 2 of CHANNELS.
        mFragments.add(MyLXOrderListFragment.newInstance("0", ""));
        mFragments.add(MyLXOrderListFragment.newInstance("1", ""));
        mFragments.add(MyLXOrderListFragment.newInstance("2", ""));
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mDataList);
        mViewPager.setAdapter(myPagerAdapter);
        // A limit of 4 is more than the three pages, so every page within reach of the current one
        // is kept, and no fragment is torn down on swipe.
        mViewPager.setOffscreenPageLimit(4);
        //创建CommonNavigator,用来显示MagicIndicator左右切换控制功能
        CommonNavigator commonNavigator = new CommonNavigator(this);
        //设置CommonNavigator的滚动中心点为0.65
        commonNavigator.setScrollPivotX(0.65f);
        //设置适配器
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            //获取需要切换的条目数量
            @Override
            public int getCount() {
                // Drives how many titles the navigator asks getTitleView for, here 3.
                return mDataList == null ? 0 : mDataList.size();
            }

            //返回TabTitle的View
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                //返回ColorFlipPagerTitleView
                SimplePagerTitleView titleView = new ColorFlipPagerTitleView(context);
                //初始化
                titleView.setText(mDataList.get(index));
                titleView.setTextSize(16);
                // Normal and selected colors are the same value, so the title text does not change
                // color. The selected tab is shown only by the pink indicator line.
                titleView.setNormalColor(Color.parseColor("#101010"));
                titleView.setSelectedColor(Color.parseColor("#101010"));
                // index is captured as final, so each title jumps to its own page.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击切换位置
                        mViewPager.setCurrentItem(index);
                    }
                });

                return titleView;
            }

            //返回指示器
            @Override
            public IPagerIndicator getIndicator(final Context context) {
                //返回LinePagerIndicator
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                //设置样式为固定宽度
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                //线的宽高
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 5));
                // With MODE_EXACTLY the line is drawn at this fixed 30dp width whatever the
                // title's text width.
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 30));
                //圆角半径
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                //设置动画
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                // Separate start and end interpolators move the line's two edges at different
                // speeds while swiping between tabs.
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                //指示器的颜色
                linePagerIndicator.setColors(Color.parseColor("#F72C81"));
                return linePagerIndicator;
            }
        });
        //magicIndicator设置CommonNavigator
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page changes to the indicator. Together with the title
        // clicks calling setCurrentItem, this keeps tabs and pages in step in both directions.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Flips the flag before acting. If the popup was closed elsewhere, onDismiss has already set
     * the flag to false, so this call opens a new popup instead of trying to close the old one.
     */
    public void changPopState(View view) {
        isOpenPop = !isOpenPop;
        if (isOpenPop) {
            showBottomMenu(view);
        } else {
            // popupWindow is null until the first showBottomMenu call.
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }
    }


    /**
     * A dismiss here also fires poponDismissListener, which restores the window alpha and clears
     * isOpenPop.
     */
    private void dismissBottomMenu() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    private String getTimes(Date date) {
        // The zero-padded yyyy-MM-dd form makes string order equal to date order, which the
        // confirm button's compareTo check depends on. A new formatter is built on each call with
        // the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String format = sdf.format(date);
        return format;
    }

    /**
     * Builds the start picker. Its range runs from the same month and day two years back up to
     * today. For month index 4, day 17 of year Y, the range is Y-2/4/17 to Y/4/17 and the
     * preselection is Y/4/1.
     */
    private void startTImeStart() {
        //控制时间范围
        Calendar nowDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        int year = nowDate.get(Calendar.YEAR);
        int elseYear = year - 2;
        int mon = nowDate.get(Calendar.MONTH);
        int day = nowDate.get(Calendar.DATE);
        Calendar endDate = Calendar.getInstance();
        // Despite its name, selectedDate is the lower bound of the range, not the preselection.
        // Month stays zero-based on both get and set, so no offset is needed.
        selectedDate.set(elseYear, mon, day);
        endDate.set(year, mon, day);

        //默认时间
        Calendar strDate = Calendar.getInstance();
        // Preselects day 1 of the current month.
        strDate.set(year, mon, 1);

        pvTimeStart = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                String mTime = getTimes(date);
                // The picked date goes into tv_start, where the confirm button later reads it.
                if (!TextUtils.isEmpty(mTime))
                    tv_start.setText(mTime);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(true) //是否显示为对齐样式
                .setDividerColor(getResources().getColor(R.color.all_line_color))
                .setContentSize(16)
                .setCancelColor(getResources().getColor(R.color.color_pink))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.color_pink))//确定按钮文字颜色
                .setDate(strDate)//默认选中时间
                .setRangDate(selectedDate, endDate)//起始终止年月日设定
                .setDecorView(null)
                .isDialog(true)//是否显示为对话框样式
                .build();


    }

    /**
     * Builds the end picker with the same two-year range as the start picker but preselects today
     * through nowDate.
     */
    private void startTImeEnd() {
        //控制时间范围
        Calendar nowDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        int year = nowDate.get(Calendar.YEAR);
        int elseYear = year - 2;
        int mon = nowDate.get(Calendar.MONTH);
        int day = nowDate.get(Calendar.DATE);
        Calendar endDate = Calendar.getInstance();
        selectedDate.set(elseYear, mon, day);
        endDate.set(year, mon, day);

        pvTimeEnd = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                String mTime = getTimes(date);
                if (!TextUtils.isEmpty(mTime))
                    tv_end.setText(mTime);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(true) //是否显示为对齐样式
                .setDividerColor(getResources().getColor(R.color.all_line_color))
                .setContentSize(16)
                .setCancelColor(getResources().getColor(R.color.color_pink))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.color_pink))//确定按钮文字颜色
                .setDate(nowDate)//默认选中时间
                .setRangDate(selectedDate, endDate)//起始终止年月日设定
                .setDecorView(null)
                .isDialog(true)//是否显示为对话框样式
                .build();


    }


    /**
     * Inflates a new popup layout on every open, rebuilds both pickers, prefills the saved range,
     * wires the buttons, then shows the popup below rlTitle and dims the window.
     */
    private void showBottomMenu(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dia_choose_layout, null);
        LinearLayout llAll = contentView.findViewById(R.id.llAll);
        tv_start = contentView.findViewById(R.id.tv_start);
        tv_end = contentView.findViewById(R.id.tv_end);
        TextView tvOK = contentView.findViewById(R.id.btn_shaixuan);
        TextView tvAll = contentView.findViewById(R.id.tv_all);
        // The pickers are built after tv_start and tv_end are reassigned, so their callbacks
        // target this popup's views.
        startTImeStart();
        startTImeEnd();

        // The range saved by the last confirm. An empty string means no filter, and the layout's
        // own text is then left in place.
        String timeStart = PrefUtils.getString(App.context, "start_time_order", "");
        String timeEnd = PrefUtils.getString(App.context, "end_time_order", "");
        if (!TextUtils.isEmpty(timeStart)) tv_start.setText(timeStart);
        if (!TextUtils.isEmpty(timeEnd)) tv_end.setText(timeEnd);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The click handlers are attached only when the anchor is ivTop. With any other view the
        // popup shows without them.
        if (view == ivTop) {
            tv_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pvTimeStart.show(tv_start);
                }
            });
            tv_end.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pvTimeEnd.show(tv_end);

                }
            });
            tvAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // "All" clears both saved dates to empty and posts the same event as confirm,
                    // so receivers query with no date range.
                    PrefUtils.putString(App.context, "start_time_order", "");
                    PrefUtils.putString(App.context, "end_time_order", "");
                    EventBus.getDefault().post(new MyEvent("根据时间查询订单"));
                    dismissBottomMenu();
                }
            });
            tvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String strStart = tv_start.getText().toString().trim();
                    String strEnd = tv_end.getText().toString().trim();
                    // Both dates are required, and the start may not be later than the end.
                    if (TextUtils.isEmpty(strStart)) {
                        ToastUtils.showToast(App.context, "请选择开始日期");
                        return;
                    }
                    if (TextUtils.isEmpty(strEnd)) {
                        ToastUtils.showToast(App.context, "请选择结束日期");
                        return;
                    }
                    // Lexicographic order works because of the fixed yyyy-MM-dd format. For
                    // "Y-09-30" against "Y-10-01", the month tens digit '0' sorts before '1', so
                    // the result is negative and the range is accepted. Equal dates give 0 and
                    // pass as a one-day range.
                    if (strStart.compareTo(strEnd) > 0) {
                        ToastUtils.showToast(App.context, "开始日期不能晚于结束日期");
                        return;
                    }
                    // Saving only after the checks means the stored pair is always non-empty with
                    // start not after end.
                    PrefUtils.putString(App.context, "start_time_order", strStart);
                    PrefUtils.putString(App.context, "end_time_order", strEnd);
                    EventBus.getDefault().post(new MyEvent("根据时间查询订单"));
                    dismissBottomMenu();
                }
            });
            // A tap on the popup's root layout closes it. Children with their own listeners handle
            // their taps first.
            llAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissBottomMenu();
                }
            });

        }
        popupWindow.setTouchable(true);//设置可以点击
        popupWindow.setFocusable(true);//获取焦点
        popupWindow.setOutsideTouchable(true);//设置点击外面可以取消显示
        // Anchored under the title bar with no x or y offset.
        popupWindow.showAsDropDown(rlTitle, 0, 0);//弹出位置
        // Dims the whole activity window to half opacity until poponDismissListener restores it to
        // 1.
        backgroundAlpha(0.5f);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //如果点击了popupwindow的外部，popupwindow也会消失
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismissBottomMenu();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 设置背景透明度
     *
     * @param bgAlpha 窗口透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        // The alpha is applied to the activity's own window attributes, so it fades everything
        // behind the popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * An inner class, so it can reach backgroundAlpha and isOpenPop. It runs on every dismissal,
     * whether from a button, an outside tap or changPopState.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        public void onDismiss() {
            backgroundAlpha(1f);
            isOpenPop = false;
        }
    }

}
