/*
 * Drives the bus merchant's screens: vehicle actions, adding, editing and deleting lines, the
 * running calendar and the operating data. Static helpers at the end are shared with
 * BusStationsOrdersTest. open logs in and taps an icon; child and result act out the
 * start-for-result round trip with a picker screen; station uses both to pick a station by name.
 * Lists reload when resume calls onResume, which is why each test calls resume after a child
 * screen finishes.
 */
package com.example.tata_shop.ui.bashi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.example.tata_shop.AppTest;
import com.example.tata_shop.R;
import com.example.tata_shop.bean.ZhanDianListBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/** The bus merchant's vehicles, lines (with the station picker), calendar and operating data. */
public class BusFleetTest extends AppTest {

    @Test
    public void vehiclesPauseDeleteEditAndAdd() {
        Activity cars = open("车辆管理");
        rowWith(cars, "黑A12345").findViewById(R.id.tvStart).performClick();
        clickText(dialog(), "暂停");
        // After the pause is confirmed, the row's button offers 启动运营 instead.
        waitUntil(() -> findText(rowWith(cars, "黑A12345"), "启动运营") != null);
        rowWith(cars, "黑A23456").findViewById(R.id.ivDelete).performClick();
        clickText(dialog(), "删除");
        waitUntil(() -> data(cars).size() == 2);

        rowWith(cars, "吉A34567").findViewById(R.id.tv_update).performClick();
        Activity edit = next(cars);
        // The edit screen fills its fields from an asynchronous load, so both fields are awaited
        // before anything is changed.
        waitUntil(() -> text(edit, R.id.etCarNum).equals("吉A34567") && text(edit, R.id.tvCarType).equals("小巴"));
        type(edit, R.id.etSeatNum, "22");
        click(edit, R.id.tvFaBu);
        waitUntil(edit::isFinishing);

        click(cars, R.id.tv_save);
        Activity add = next(cars);
        type(add, R.id.etCarNum, "黑A88888");
        type(add, R.id.etSeatNum, "50");
        click(add, R.id.tvCarType);
        pickWhenShown("大巴");
        click(add, R.id.tvFaBu);
        waitUntil(add::isFinishing);
        assertEquals("添加成功", toast());
        // The list reloads in onResume, so the new vehicle appears only after this call; with the
        // delete earlier, the count is back to 3.
        resume(cars);
        waitUntil(() -> data(cars).size() == 3);
        assertNotNull(findText(rowWith(cars, "黑A88888"), "大巴"));
        assertNotNull(findText(rowWith(cars, "吉A34567"), "乘坐数 22位"));
    }

    @Test
    public void addsLineWithPickedBusStationsAndTimedStop() {
        Activity lines = open("线路管理");
        waitUntil(() -> data(lines).size() == 2);
        click(lines, R.id.tv_save);
        Activity edit = next(lines);
        click(edit, R.id.rbYY);
        click(edit, R.id.tvType);
        pickWhenShown("吉A34567");
        type(edit, R.id.etCRPrice, "30");
        // A typed adult price of 30 shows a selling price of 33.00.
        waitUntil(() -> text(edit, R.id.tvCRPrice).equals("售卖票价33.00元"));
        type(edit, R.id.etETPrice, "15");
        click(edit, R.id.tvFCTime);
        clickText(dialog(), "确定");
        station(edit, R.id.tvStartAddress, "长春站");
        station(edit, R.id.tvEndAddress, "太阳岛风景区");
        // ivAddZD adds a stop in the middle of the line, which becomes row 0 of the recycler.
        station(edit, R.id.ivAddZD, "中央大街");
        // laidOut gives the recycler child views, so that row 0 exists and its time picker can be
        // tapped.
        laidOut((RecyclerView) edit.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.tvTime).performClick();
        clickText(dialog(), "确定");
        click(edit, R.id.tvFaBu);
        waitUntil(edit::isFinishing);
        resume(lines);
        waitUntil(() -> data(lines).size() == 3);
        // The new line is the third entry in bus_lines; its road JSON must hold the middle stop
        // and a site_time in HH:MM form.
        String road = Store.text(backend.store.list("bus_lines").get(2).getAsJsonObject(), "road");
        assertEquals(true, road.contains("中央大街") && road.matches(".*\"site_time\":\"\\d\\d:\\d\\d\".*"));
    }

    @Test
    public void editLoadsLineAndDeletesIt() {
        Activity lines = open("线路管理");
        rowWith(lines, "太阳岛风景区").findViewById(R.id.tvEdit).performClick();
        Activity edit = next(lines);
        // 27.50 is the stored selling price of the line being edited, shown once the load
        // completes.
        waitUntil(() -> text(edit, R.id.tvCRPrice).equals("售卖票价27.50元"));
        assertEquals("哈尔滨站", text(edit, R.id.tvStartAddress));
        assertNotNull(findText(laidOut(edit.findViewById(R.id.recycler)), "08:20"));
        // On the edit screen, tv_zhanghu deletes the line after the dialog is confirmed, leaving 1
        // line of the 2.
        click(edit, R.id.tv_zhanghu);
        clickText(dialog(), "删除");
        waitUntil(edit::isFinishing);
        resume(lines);
        waitUntil(() -> data(lines).size() == 1);
    }

    @Test
    public void lineSaveChecksBusTimeStationsAndStopTime() {
        Activity lines = open("线路管理");
        click(lines, R.id.tv_save);
        Activity edit = next(lines);
        click(edit, R.id.rbPause);
        click(edit, R.id.tvFaBu);
        // The checks run in order: vehicle, departure time, start station, end station, then each
        // middle stop's time.
        assertEquals("请选择车辆", toast());
        click(edit, R.id.tvType);
        pickWhenShown("黑A12345");
        type(edit, R.id.etCRPrice, "20");
        type(edit, R.id.etETPrice, "10");
        click(edit, R.id.tvFaBu);
        assertEquals("请选择发车时间", toast());
        click(edit, R.id.tvFCTime);
        clickText(dialog(), "确定");
        click(edit, R.id.tvFaBu);
        assertEquals("请选择发车地点", toast());
        station(edit, R.id.tvStartAddress, "哈尔滨站");
        click(edit, R.id.tvFaBu);
        assertEquals("请选择终点地点", toast());
        station(edit, R.id.tvEndAddress, "长春站");
        station(edit, R.id.ivAddZD, "中央大街");
        click(edit, R.id.tvFaBu);
        waitUntil(() -> "请选择途经站点中央大街的到站时间".equals(toast()));
        // A middle stop without an arrival time blocks the save, and the edit screen stays open.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void calendarSwitchesADay() {
        Activity lines = open("线路管理");
        rowWith(lines, "太阳岛风景区").findViewById(R.id.tvRiLi).performClick();
        Activity days = next(lines);
        waitUntil(() -> data(days).size() == 7);
        // The calendar lists 7 dates; the date two days ahead is already marked 已停运.
        assertNotNull(findText(rowWith(days, day(2)), "已停运"));
        rowWith(days, day(0)).performClick();
        clickText(dialog(), "确定");
        // Confirming on today's row switches today to 已停运.
        waitUntil(() -> findText(rowWith(days, day(0)), "已停运") != null);
    }

    @Test
    public void operatingDataPerDay() {
        Activity lines = open("线路管理");
        click(lines, R.id.tv_zhanghu);
        Activity ops = next(lines);
        waitUntil(() -> data(ops).size() == 4);
        View today = rowWith(ops, day(0));
        // Today's operating row shows 12 seats sold and 33 remaining.
        assertNotNull(findText(today, "已售：12"));
        assertNotNull(findText(today, "剩余：33"));
    }

    // ---- shared with BusStationsOrdersTest ----

    static String day(int plus) {
        // LocalDate.toString gives ISO dates such as 2024-05-01, and rows are matched by that
        // text; the date uses the JVM's default time zone.
        return java.time.LocalDate.now().plusDays(plus).toString();
    }

    /** Logs the bus merchant in, taps the home icon with this name and opens the screen it starts. */
    static Activity open(String icon) {
        // Both location permissions are granted to the application before logging in and opening
        // the screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return openIcon(login("bashi", "巴士商家"), icon);
    }

    static void pickWhenShown(String option) {
        // pick needs the option list to be present, so this waits for a dialog that contains a
        // ListView.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && find(dialog(), ListView.class) != null);
        pick(option);
    }

    static void resume(Activity a) {
        // Calls onResume through instrumentation so the screen reloads its data, then idles so the
        // reload runs.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        idle();
    }

    /** Starts the screen `from` launched for a result, as the system would. */
    static Activity child(Activity from) {
        // Takes the intent most recently started for a result and starts its component with that
        // same intent, so the child receives the caller's extras.
        Intent i = shadowOf(from).getNextStartedActivityForResult().intent;
        try {
            return start(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
        } catch (ClassNotFoundException e) {
            // A class that cannot be found is rethrown unchecked, so the test fails at this point.
            throw new RuntimeException(e);
        }
    }

    /** Hands the finished child's result back to `from`. */
    static void result(Activity from, Activity child) {
        // The child must have finished. Its result code and data go to the caller's
        // onActivityResult, with the child's own intent as the request.
        assertEquals(true, child.isFinishing());
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Taps the view that opens the station list, taps the station there and hands it back. */
    static void station(Activity edit, int id, String name) {
        click(edit, id);
        Activity picker = child(edit);
        ListView list = picker.findViewById(R.id.listview_all_city);
        waitUntil(() -> list.getAdapter() != null && list.getCount() > 0);
        // Scans the picker's rows in order and clicks the first whose site_name matches. If none
        // matches, nothing is clicked, and the result is still handed back.
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(((ZhanDianListBean.DataBean) list.getItemAtPosition(i)).getSite_name())) {
                list.performItemClick(null, i, i);
                break;
            }
        }
        result(edit, picker);
    }
}
