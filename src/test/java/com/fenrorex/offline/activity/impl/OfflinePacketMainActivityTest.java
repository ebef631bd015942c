/*
 * Robolectric tests that drive OfflinePacketMainActivity through an ActivityController. Each test
 * writes section and item JSON files and mp3 bytes into the DownloadUtil folders, registers those
 * mp3 paths with ShadowMediaPlayer, then builds the screen and acts on its views. Every click
 * helper then idles the main looper, so work the screen posts has run before the asserts. A create
 * listener keeps the last MediaPlayer made for the playback checks, and MediaPlayerHelper is
 * released after each test. StartScreen calls the static store helpers too.
 */
package com.fenrorex.offline.activity.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;
import com.fenrorex.moui.common.applicationServer.CommonApplication;
import com.fenrorex.moui.common.mediaServer.MediaPlayerHelper;
import com.fenrorex.moui.common.utils.CommonUtil;
import com.fenrorex.moui.common.utils.DownloadUtil;
import com.fenrorex.offline.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each job of the screen, started as the launcher starts it, on files stored where DownloadUtil
 * names them. The standard store: section s1 "故宫" with items 1 and 2, section s2 "天坛" with item 3.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflinePacketMainActivityTest {

    /**
     * Actions of the broadcasts the screen sends when playback starts (STOP) and when it ends or
     * is stopped (RECOVER). Tests compare them with what shadowOf(activity) recorded.
     */
    private static final String STOP = "com.fenrorex.action.STOP_TALKBACK";
    private static final String RECOVER = "com.fenrorex.action.RECOVER_TALKBACK";

    /**
     * Kept so a test can drive the rest of the lifecycle (pause, stop, destroy) after open().
     */
    private ActivityController<OfflinePacketMainActivity> controller;
    private OfflinePacketMainActivity activity;
    /**
     * Last MediaPlayer created, set by the listener that open() installs; null until the screen
     * creates one.
     */
    private MediaPlayer player;

    @After
    public void releasePlayer() {
        // The helper comes from getInstance and is not built per test, so it is released after
        // every test.
        MediaPlayerHelper.getInstance().realese();
    }

    /**
     * Writes <cacheTypeDir><tid>.json. The folder path and the name are joined by plain
     * concatenation, so the path must end in a separator. totalCount is what the header shows:
     * storeSection("s1", "故宫", 2) gives a row reading "(2条)". aLogo is the file URI of a project
     * image, so the logo loads from disk.
     */
    static void storeSection(String tid, String name, int count) {
        write(DownloadUtil.getCacheTypeDir() + tid + ".json", new JSONObject()
                .fluentPut("tid", tid).fluentPut("aName", name).fluentPut("totalCount", count)
                .fluentPut("aLogo", new File("src/main/res/mipmap-xhdpi/offline_module_ic_play.png").toURI().toString()).toJSONString());
    }

    /**
     * Writes the item JSON under getCacheDir and a three-byte mp3 under getDownloadDir, both named
     * md5(tid). It then tells ShadowMediaPlayer that this path holds 65000 ms of audio with no
     * preparation delay, since Robolectric's player rejects data sources it has no info for. For
     * tid "1" the row shows 语音1 and 10:21, and the tests get the tid back with substring(2).
     */
    static void storeItem(String tid, String section) {
        write(DownloadUtil.getCacheDir() + md5(tid) + ".json", new JSONObject().fluentPut("tid", tid)
                .fluentPut("belongsId", section).fluentPut("audioUrl", "http://audio.example/" + tid + ".mp3")
                .fluentPut("audioName", "语音" + tid).fluentPut("duration", 65000).fluentPut("createtime", "2026-12-01")
                .fluentPut("currentHMS", "10:2" + tid).toJSONString());
        write(DownloadUtil.getDownloadDir() + md5(tid) + ".mp3", "mp3");
        ShadowMediaPlayer.addMediaInfo(audio(tid), new ShadowMediaPlayer.MediaInfo(65000, 0));
    }

    /**
     * Must build the same audio URL as storeItem, because the screen names an item's files by the
     * MD5 of its audioUrl.
     */
    static String md5(String tid) {
        return CommonUtil.md5("http://audio.example/" + tid + ".mp3");
    }

    /**
     * Same path as the mp3 storeItem writes, used both to register media info and to compare with
     * the player's data source.
     */
    static DataSource audio(String tid) {
        return DataSource.toDataSource(DownloadUtil.getDownloadDir() + md5(tid) + ".mp3");
    }

    /**
     * UTF-8 keeps the Chinese names intact. The folder must already exist, or FileOutputStream
     * throws. Any IOException becomes an AssertionError, so a failed setup fails the test at once.
     */
    static void write(String path, String text) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * s1 gets two items and s2 one, matching each totalCount.
     */
    static void storeStandard() {
        storeSection("s1", "故宫", 2);
        storeSection("s2", "天坛", 1);
        storeItem("1", "s1");
        storeItem("2", "s1");
        storeItem("3", "s2");
    }

    private void open() {
        // Installed before setup, so a player the screen creates while starting is caught too;
        // each new player overwrites the field.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
        // setup() runs create, start and resume and makes the window visible. One test calls
        // open() twice, which builds a second activity, and the fields then point at the second
        // one.
        controller = Robolectric.buildActivity(OfflinePacketMainActivity.class).setup();
        activity = controller.get();
    }

    private static void settle() {
        // Advances the paused main looper by 500 ms of virtual time, so posted and delayed tasks
        // such as scrolls run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.rv_offline_manager_recycle);
    }

    private View row(int position) {
        // Throws NullPointerException for a position that is not laid out, so the tests that
        // expect this check findViewHolderForAdapterPosition directly.
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void click(int position, int id) {
        row(position).findViewById(id).performClick();
        settle();
    }

    private int icon(int position) {
        // getCreatedFromResId gives the resource the drawable came from, so a row's icon can be
        // compared with R.mipmap ids.
        return shadowOf(((ImageView) row(position).findViewById(R.id.record_img)).getDrawable()).getCreatedFromResId();
    }

    private List<String> broadcasts() {
        // Actions of every broadcast sent since the activity started or since the last
        // clearBroadcastIntents, in sending order.
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(activity).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private void search(String key) {
        ((EditText) activity.findViewById(R.id.offline_module_main_activity_search_editetext)).setText(key);
        // Taps the search text view, the way to search without a key event.
        activity.findViewById(R.id.offline_module_main_activity_search_textview).performClick();
        settle();
    }

    private void delete(int position, int button) {
        // Opens the confirm dialog from the row's delete button, then presses the given button of
        // the newest dialog: BUTTON_NEGATIVE cancels and BUTTON_POSITIVE deletes.
        click(position, R.id.item_btnDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        settle();
    }

    @Test
    public void opensWithStoredSectionsCollapsedInReverseOrder() {
        storeStandard();
        open();

        assertEquals("离线包管理", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        // While collapsed, the adapter holds only the two headers. s2, stored second, is at
        // position 0 and s1 at 1.
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("天坛", text(row(0), R.id.saname_tv));
        assertEquals("故宫", text(row(1), R.id.saname_tv));
        assertEquals("(2条)", text(row(1), R.id.section_spots_number));
        assertFalse(((ToggleButton) row(0).findViewById(R.id.toggle_button_section)).isChecked());
        assertEquals(View.GONE, visibility(R.id.tv_offline_manager_null));
        assertEquals(View.VISIBLE, visibility(R.id.offline_module_main_activity_search_layout));
    }

    @Test
    public void emptyOrUnreadableStoreShowsOnlyTheEmptyHint() {
        // A section with no stored items alone gives the empty screen.
        storeSection("s1", "故宫", 2);
        open();
        assertEquals(View.VISIBLE, visibility(R.id.tv_offline_manager_null));
        assertEquals(View.GONE, visibility(R.id.offline_module_main_activity_search_layout));
        assertEquals(View.GONE, visibility(R.id.rv_offline_manager_recycle));

        // Even with an item now in s1, an unparsable s2.json leaves the screen showing only the
        // empty hint.
        storeItem("1", "s1");
        write(DownloadUtil.getCacheTypeDir() + "s2.json", "not json");
        open();
        assertEquals(View.VISIBLE, visibility(R.id.tv_offline_manager_null));
        assertEquals(View.GONE, visibility(R.id.rv_offline_manager_recycle));
    }

    @Test
    public void searchFillsTheSearchListWithMatchingSections() {
        storeStandard();
        open();
        EditText field = activity.findViewById(R.id.offline_module_main_activity_search_editetext);
        RecyclerView results = activity.findViewById(R.id.rv_offline_manager_recycle_search);

        // Enter on an empty field only shows a toast; the result list stays hidden.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, results.getVisibility());

        field.setText("天");
        // Typing makes the search text view visible.
        assertEquals(View.VISIBLE, visibility(R.id.offline_module_main_activity_search_textview));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, list().getVisibility());
        // Only s2's name contains the key, so there is one result, a bare TextView holding the
        // name.
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("天坛", ((TextView) results.getChildAt(0)).getText().toString());

        search("颐和园");
        // No match shows a toast and puts the main list back in place of the results.
        assertEquals("没有相关数据", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, list().getVisibility());

        // The keyboard's search action carries no key event.
        field.setText("故");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals("故宫", ((TextView) results.getChildAt(0)).getText().toString());
    }

    @Test
    public void tappingAResultScrollsTheMainListToItsSection() {
        // Twenty sections, s10 to s29. They are stored in that order and shown reversed, so s10
        // sits at position 19, beyond the rows laid out at first. The one item under s10 keeps the
        // store from counting as empty.
        for (int i = 10; i < 30; i++) {
            storeSection("s" + i, "景区" + i, 0);
        }
        storeItem("1", "s10");
        open();
        assertNull(list().findViewHolderForAdapterPosition(19));

        search("景区10");
        RecyclerView results = activity.findViewById(R.id.rv_offline_manager_recycle_search);
        // Only 景区10 contains the key, so the first result is s10. Tapping it hides the results and
        // scrolls until position 19 is the last visible row.
        results.getChildAt(0).performClick();
        settle();

        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, list().getVisibility());
        assertEquals(19, ((LinearLayoutManager) list().getLayoutManager()).findLastVisibleItemPosition());
    }

    @Test
    public void headerOrToggleExpandsAndCollapsesTheSectionItems() throws InterruptedException {
        storeStandard();
        open();
        // The logo loader decodes on its own thread and posts the bitmap, so the loop sleeps in
        // real time and idles the looper until the bitmap arrives, giving up after 100 rounds.
        ImageView logo = row(1).findViewById(R.id.section_avatar);
        for (int i = 0; i < 100 && logo.getDrawable() == null; i++) {
            Thread.sleep(20);
            settle();
        }
        assertNotNull(logo.getDrawable());

        // Tapping s1's header expands it: two headers plus two items make 4. The patterns allow
        // either item order, and 65000 ms shows as 01:05.
        click(1, R.id.main_view);
        assertEquals(4, list().getAdapter().getItemCount());
        View item = row(2);
        assertTrue(text(item, R.id.tv_spots_name).matches("语音[12]"));
        assertEquals("时长：01:05", text(item, R.id.tv_audio_size));
        assertEquals("2026-12-01", text(item, R.id.tv_date));
        assertTrue(text(item, R.id.tv_time).matches("10:2[12]"));

        // A header holder bound to another section leaves the section it showed before as it is.
        list().getAdapter().bindViewHolder(list().findViewHolderForAdapterPosition(0), 1);
        assertEquals(4, list().getAdapter().getItemCount());
        // Rebinds every holder, so position 0 shows its own section again before the toggle is
        // tapped.
        list().getAdapter().notifyDataSetChanged();
        settle();

        click(1, R.id.toggle_button_section);
        assertEquals(2, list().getAdapter().getItemCount());
    }

    @Test
    public void playIconPlaysTheStoredAudioAndSecondTapStopsIt() {
        storeStandard();
        open();
        click(1, R.id.main_view);
        // The floating player and its flag start on, so the test can see the tap turn them off.
        activity.findViewById(R.id.play_view).setVisibility(View.VISIBLE);
        CommonApplication.isShow = true;

        // Playing hides the floating player, clears CommonApplication.isShow, sends STOP and loads
        // that row's own mp3. Only the playing row swaps its icon.
        click(2, R.id.record_img);
        assertEquals(View.GONE, visibility(R.id.play_view));
        assertFalse(CommonApplication.isShow);
        assertTrue(broadcasts().contains(STOP));
        assertEquals(audio(text(row(2), R.id.tv_spots_name).substring(2)), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertEquals(R.mipmap.offline_module_ic_time_out, icon(2));
        assertEquals(R.mipmap.offline_module_ic_play, icon(3));

        shadowOf(activity).clearBroadcastIntents();
        // A second tap on the same row stops playback and sends only RECOVER.
        click(2, R.id.record_img);
        assertFalse(player.isPlaying());
        assertEquals(R.mipmap.offline_module_ic_play, icon(2));
        assertEquals(Collections.singletonList(RECOVER), broadcasts());

        click(3, R.id.record_img);
        shadowOf(activity).clearBroadcastIntents();
        // 70 s of virtual time passes the 65000 ms registered for the file, so playback completes
        // by itself, the icon resets and RECOVER is sent once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        assertFalse(player.isPlaying());
        assertEquals(R.mipmap.offline_module_ic_play, icon(3));
        assertEquals(Collections.singletonList(RECOVER), broadcasts());
    }

    @Test
    public void deleteAsksFirstThenRemovesTheFilesAndTheRow() {
        storeStandard();
        open();
        click(1, R.id.main_view);
        // The expanded row's tid is taken from its name; for example, 语音2 gives "2".
        String tid = text(row(2), R.id.tv_spots_name).substring(2);

        // Cancelling dismisses the dialog and keeps all 4 rows.
        delete(2, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(4, list().getAdapter().getItemCount());

        // Confirming removes the row and both of the item's files. s1.json stays because s1 still
        // has an item.
        delete(2, AlertDialog.BUTTON_POSITIVE);
        assertEquals(3, list().getAdapter().getItemCount());
        assertFalse(new File(DownloadUtil.getCacheDir() + md5(tid) + ".json").exists());
        assertFalse(new File(DownloadUtil.getDownloadDir() + md5(tid) + ".mp3").exists());
        assertTrue(new File(DownloadUtil.getCacheTypeDir() + "s1.json").exists());
    }

    @Test
    public void deletingTheLastItemsRemovesTheirSectionsThenShowsTheEmptyHint() {
        storeStandard();
        open();
        // Expands s2 at position 0, whose only item then sits at row 1, and plays that item.
        click(0, R.id.main_view);
        click(1, R.id.record_img);
        shadowOf(activity).clearBroadcastIntents();

        // Deleting the playing item stops the player with a single RECOVER. It was s2's last item,
        // so s2.json and the s2 header go too.
        delete(1, AlertDialog.BUTTON_POSITIVE);
        assertFalse(player.isPlaying());
        assertEquals(Collections.singletonList(RECOVER), broadcasts());
        assertFalse(new File(DownloadUtil.getCacheTypeDir() + "s2.json").exists());
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("故宫", text(row(0), R.id.saname_tv));

        click(0, R.id.main_view);
        // After the first of s1's two items is gone, the list still shows.
        delete(1, AlertDialog.BUTTON_POSITIVE);
        assertEquals(View.GONE, visibility(R.id.tv_offline_manager_null));
        delete(1, AlertDialog.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, visibility(R.id.tv_offline_manager_null));
        assertEquals(View.GONE, visibility(R.id.offline_module_main_activity_search_layout));
        assertEquals(View.GONE, visibility(R.id.rv_offline_manager_recycle));
    }

    @Test
    public void deletingAnItemWhoseSectionIdHasSpacesRemovesItsSection() {
        storeSection("s1", "故宫", 1);
        // Spaces around belongsId still group the item under s1, and deleting it still removes
        // s1.json.
        storeItem("1", " s1 ");
        open();
        click(0, R.id.main_view);

        delete(1, AlertDialog.BUTTON_POSITIVE);
        assertFalse(new File(DownloadUtil.getCacheTypeDir() + "s1.json").exists());
        assertEquals(View.VISIBLE, visibility(R.id.tv_offline_manager_null));
    }

    @Test
    public void backFinishesTheScreen() {
        open();
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingStopsAndReleasesThePlayer() {
        storeStandard();
        open();
        click(1, R.id.main_view);
        click(2, R.id.record_img);
        assertNotNull(player);

        // END is the ShadowMediaPlayer state after release(), so the test expects leaving the
        // screen to release its player.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
