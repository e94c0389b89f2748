/*
 * Drives the address list and address form screens through Robolectric against the base class's
 * server, checking both what the screens show and what the server's "addresses" list holds
 * afterwards. Most tests log in and open the list with openList, then start the form from the
 * intent the list fired. They fill the form with type and the region picker and save it. The list
 * is then handed a cancelled result, and the test waits for its rows to change. Work that finishes
 * later is awaited with waitFor, not asserted at once, and server records are read back by numeric
 * id through findAddress and address.
 */
package com.bradatix.jnx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatix.jnx.activity.JnxAddressActivity;
import com.bradatix.jnx.activity.JnxAddressListActivity;
import com.bradatix.jnx.widget.BottomDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class AddressTest extends JnxTestBase {

    @Test
    public void listShowsTheMembersAddressesWithTheDefaultMarkedOrTheEmptyView() throws Exception {
        // demo01 owns two addresses, the first marked default. friend owns none, so its list hides
        // the ListView and shows the empty layout instead.
        JnxAddressListActivity list = openList("demo01");
        assertEquals(2, lv(list).getChildCount());
        assertEquals("张三", text(row(list, 0), R.id.tv_name));
        assertEquals("北京市 北京市 朝阳区 建国路88号", text(row(list, 0), R.id.tv_address));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_default).getVisibility());
        assertEquals("李四", text(row(list, 1), R.id.tv_name));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_default).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.ll_no_address).getVisibility());

        JnxAddressListActivity none = openList("friend");
        assertEquals(View.VISIBLE, none.findViewById(R.id.ll_no_address).getVisibility());
        assertEquals(View.GONE, lv(none).getVisibility());
    }

    @Test
    public void addAnAddressWithARegionPickedInTheDialog() throws Exception {
        JnxAddressListActivity list = openList("demo01");
        list.findViewById(R.id.ll_add_new_adress).performClick();
        Intent started = nextStarted(list);
        // The add entry starts the form with type "2". The edit entries in later tests instead
        // pass the whole address in extras.
        assertEquals("2", started.getStringExtra("type"));
        JnxAddressActivity form = Robolectric.buildActivity(JnxAddressActivity.class, started).setup().get();
        type(form, R.id.hzwb_edt_name, "赵六");
        type(form, R.id.hzwb_edt_phone, "13700000006");
        type(form, R.id.hzwb_edt_detail, "科技园1号");
        // Name, phone and detail are typed first so the save meets no empty-field toast. The
        // region comes from three picks, province, city then district, and the third pick closes
        // the dialog.
        Dialog picker = openPicker(form);
        pick(picker, "广东省");
        pick(picker, "深圳市");
        pick(picker, "南山区");
        assertEquals("广东省深圳市南山区", text(form, R.id.txt_ssq));
        assertFalse(picker.isShowing());

        save(form);
        // The server starts with three addresses, so the one just saved gets id 4. It is stored as
        // not default, "2", because the box was never checked.
        JsonObject added = address(4);
        assertEquals("demo01", added.get("member").getAsString());
        assertEquals(202, added.get("cityid").getAsInt());
        assertEquals(20201, added.get("disid").getAsInt());
        assertEquals("2", added.get("isdefault").getAsString());

        // Even a cancelled result makes the list fetch again, and the new row shows third once
        // that answer arrives.
        shadowOf(list).receiveResult(started, Activity.RESULT_CANCELED, null);
        waitFor(() -> lv(list).getChildCount() == 3);
        assertEquals("赵六", text(row(list, 2), R.id.tv_name));
        assertEquals("广东省 深圳市 南山区 科技园1号", text(row(list, 2), R.id.tv_address));
    }

    @Test
    public void eachEmptyFieldGivesItsToastAndNothingIsSent() throws Exception {
        logIn("demo01");
        JnxAddressActivity form = launch(JnxAddressActivity.class,
                new Intent(app(), JnxAddressActivity.class).putExtra("type", "2"));
        // Each step pairs the expected toast with the text typed into fields[i] before that click;
        // step 0 types nothing. With every field empty, the click gives the name toast. After "
        // name" goes in, it gives the phone toast, and after "  phone" the detail toast. After "
        // detail" only the region is missing, so leading spaces never count as empty.
        String[][] steps = {{"收货人姓名不能为空", null}, {"手机号码不能为空", "name"},
                {"详细地址不能为空", "phone"}, {"请选择省份、城市、区县", "detail"}};
        int[] fields = {0, R.id.hzwb_edt_name, R.id.hzwb_edt_phone, R.id.hzwb_edt_detail};
        for (int i = 0; i < steps.length; i++) {
            if (i > 0) {
                type(form, fields[i], "  " + steps[i][1]);
            }
            form.findViewById(R.id.com_tv_righttitle).performClick();
            assertEquals(steps[i][0], lastToast());
        }
        // No step may close the form or add a record, so the server still holds its three starting
        // addresses.
        assertFalse(form.isFinishing());
        assertEquals(3, server.list("addresses").size());
    }

    @Test
    public void editAnAddressFromItsFilledFormAndThePickerOpenOnItsRegion() throws Exception {
        JnxAddressListActivity list = openList("demo01");
        // Row 1 is address 2, and the form must open filled with its values. Its box stays
        // unchecked because it is not the default.
        row(list, 1).findViewById(R.id.ll_edit).performClick();
        Intent started = nextStarted(list);
        JnxAddressActivity form = Robolectric.buildActivity(JnxAddressActivity.class, started).setup().get();
        assertEquals("李四", text(form, R.id.hzwb_edt_name));
        assertEquals("13900000002", text(form, R.id.hzwb_edt_phone));
        assertEquals("天河路100号", text(form, R.id.hzwb_edt_detail));
        assertEquals("广东省广州市天河区", text(form, R.id.txt_ssq));
        assertFalse(((CheckBox) form.findViewById(R.id.rb)).isChecked());

        Dialog picker = openPicker(form);
        View root = picker.getWindow().getDecorView();
        // The picker loads its lists on its own. Waiting until the saved province, city and
        // district all show proves it opened on that region before the district is changed.
        waitFor(() -> find(root, "广东省") != null && find(root, "广州市") != null && find(root, "越秀区") != null);
        pick(picker, "越秀区");
        type(form, R.id.hzwb_edt_detail, "越秀路5号");
        save(form);

        JsonObject edited = address(2);
        assertEquals(20102, edited.get("disid").getAsInt());
        assertEquals("越秀区", edited.get("disname").getAsString());
        assertEquals("1", address(1).get("isdefault").getAsString());
        shadowOf(list).receiveResult(started, Activity.RESULT_CANCELED, null);
        waitFor(() -> "广东省 广州市 越秀区 越秀路5号".equals(text(row(list, 1), R.id.tv_address)));
        assertEquals(2, lv(list).getChildCount());
    }

    @Test
    public void setAnAddressAsTheDefault() throws Exception {
        JnxAddressListActivity list = openList("demo01");
        row(list, 1).findViewById(R.id.ll_edit).performClick();
        Intent started = nextStarted(list);
        JnxAddressActivity form = Robolectric.buildActivity(JnxAddressActivity.class, started).setup().get();
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_rb).getVisibility());
        form.findViewById(R.id.rb).performClick();
        save(form);

        // Checking the box moves the default: address 2 becomes "1" and address 1 drops to "2".
        // Address 3, which is not among demo01's two rows, keeps its "1".
        assertEquals("1", address(2).get("isdefault").getAsString());
        assertEquals("2", address(1).get("isdefault").getAsString());
        assertEquals("1", address(3).get("isdefault").getAsString());
        shadowOf(list).receiveResult(started, Activity.RESULT_CANCELED, null);
        waitFor(() -> row(list, 1).findViewById(R.id.tv_default).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_default).getVisibility());
    }

    @Test
    public void deleteAnAddressFromItsRowsBackView() throws Exception {
        JnxAddressListActivity list = openList("demo01");
        ListView lv = lv(list);
        ViewGroup row = (ViewGroup) row(list, 0);
        View back = row.findViewById(R.id.delete);
        // The delete button's parent stays INVISIBLE until the row is swiped open.
        assertEquals(View.INVISIBLE, ((View) back.getParent()).getVisibility());
        // y is the row's vertical middle, and the swipe runs right to left, from 20 pixels short
        // of the list's right edge to x = 20.
        float y = row.getTop() + row.getHeight() / 2f;
        touch(lv, lv.getWidth() - 20, 20, y);
        assertEquals(View.VISIBLE, ((View) back.getParent()).getVisibility());

        // x is the centre of the delete button in the list's coordinates: the row's left, plus its
        // parent's left, plus half its width. Passing x twice makes touch a tap.
        float x = row.getLeft() + ((View) back.getParent()).getLeft() + back.getWidth() / 2f;
        touch(lv, x, x, y);
        waitFor(() -> "删除成功".equals(lastToast()));
        waitFor(() -> lv.getChildCount() == 1);
        assertEquals("李四", text(row(list, 0), R.id.tv_name));
        assertEquals(null, findAddress(1));
    }

    @Test
    public void anExpiredSessionShowsTheLoginDialogOnTheListAndOnSave() throws Exception {
        logIn("demo01");
        // With the tokens cleared the logged-in token is stale, so the list's first request ends
        // in the login-timeout alert and the list falls back to its empty view.
        server.tokens.clear();
        JnxAddressListActivity list = launch(JnxAddressListActivity.class);
        waitFor(() -> latestAlert() != null);
        assertEquals("登录超时，或已在其他设备上登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_no_address).getVisibility());

        JnxAddressActivity form = launch(JnxAddressActivity.class, new Intent(app(), JnxAddressActivity.class)
                .putExtra("type", "1").putExtra("addid", "1").putExtra("name", "张三").putExtra("phone", "1")
                .putExtra("dft", "x").putExtra("pro", "北京市").putExtra("city", "北京市").putExtra("dis", "朝阳区")
                .putExtra("isdefault", "1").putExtra("pid", "1").putExtra("cid", "101").putExtra("did", "10102"));
        // The form is an edit of address 1 built from extras. first is the alert already on
        // screen, so the wait below needs a new alert raised by the save.
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        form.findViewById(R.id.com_tv_righttitle).performClick();
        waitFor(() -> latestAlert() != null && latestAlert() != first);
        // The failed save keeps the form open and leaves address 1's stored detail unchanged.
        assertFalse(form.isFinishing());
        assertEquals("建国路88号", address(1).get("detail").getAsString());
    }

    @Test
    public void onlyTheBackKeyLeavesTheListSayingWhetherAnAddressExists() throws Exception {
        JnxAddressListActivity list = openList("demo01");
        // A volume key is ignored. Back finishes the list with result code 1 and type "1" because
        // demo01 has addresses.
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(list.isFinishing());
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(list.isFinishing());
        assertEquals(1, shadowOf(list).getResultCode());
        assertEquals("1", shadowOf(list).getResultIntent().getStringExtra("type"));
    }

    @Test
    public void leavingTheListBeforeItLoadsCrashesNothing() throws Exception {
        logIn("demo01");
        // The list is set up and destroyed inside leaveBeforeAnswer, and the test asks only that
        // nothing throws.
        leaveBeforeAnswer(() -> Robolectric.buildActivity(JnxAddressListActivity.class).setup().destroy());
    }

    // ---- helpers ----

    private JnxAddressListActivity openList(String user) throws Exception {
        logIn(user);
        JnxAddressListActivity list = launch(JnxAddressListActivity.class);
        // Loading counts as done once either a row or the empty layout shows; callers then check
        // which of the two it was.
        waitFor(() -> lv(list).getChildCount() > 0 || list.findViewById(R.id.ll_no_address).getVisibility() == View.VISIBLE);
        return list;
    }

    private static ListView lv(Activity list) {
        return list.findViewById(R.id.lv_adress);
    }

    private static View row(Activity list, int i) {
        return lv(list).getChildAt(i);
    }

    private static String text(Object root, int id) {
        // root may be an Activity or a View. Any other object fails the cast to View, and an id
        // that is not a TextView fails the cast to TextView.
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static void type(Activity form, int id, String value) {
        ((EditText) form.findViewById(id)).setText(value);
    }

    private Dialog openPicker(Activity form) {
        form.findViewById(R.id.rl_jnx_ssq).performClick();
        // The region row must raise a BottomDialog that is already showing, read as the latest
        // dialog Robolectric recorded.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof BottomDialog);
        assertTrue(picker.isShowing());
        return picker;
    }

    /** Taps the row of that name in the picker's list, once the list shows it. */
    private void pick(Dialog picker, String name) throws Exception {
        // The first ListView found in the dialog is the one picked from. The item's position is
        // taken from its own view, so the click listener sees the right entry.
        ListView items = find(picker.getWindow().getDecorView(), ListView.class);
        waitFor(() -> find(items, name) != null);
        View item = find(items, name);
        items.performItemClick(item, items.getPositionForView(item), 0);
    }

    private void save(Activity form) throws Exception {
        form.findViewById(R.id.com_tv_righttitle).performClick();
        waitFor(form::isFinishing);
        assertEquals("成功", lastToast());
    }

    /** A swipe (or a tap when from == to) across the view at height y. */
    private static void touch(View v, float from, float to, float y) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // The four events are DOWN at from, MOVE to the midpoint, MOVE to to and UP at to, 10
            // ms apart. With from 460 and to 20, the x values are 460, 240, 20, 20; with from ==
            // to, all four land on one spot.
            float x = i == 0 ? from : i == 1 ? (from + to) / 2 : to;
            MotionEvent e = MotionEvent.obtain(t, t + 10 * i, actions[i], x, y, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        // Idling the main looper runs the work the gesture posted before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // The search is depth-first with parents before children. The root itself counts, the
        // first match wins, and the result is null when nothing matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View root, String text) {
        // Only a TextView whose whole text equals text matches, searched in the same order as the
        // class search.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private JsonObject findAddress(int id) {
        // The server's current list is read on each call, and the result is null when no record
        // has that id, as the delete test expects.
        for (JsonElement e : server.list("addresses")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject address(int id) {
        // A missing id fails here at once instead of later on a null.
        JsonObject a = findAddress(id);
        assertNotNull(a);
        return a;
    }
}
