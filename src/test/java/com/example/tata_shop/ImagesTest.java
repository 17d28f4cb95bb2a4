/*
 * Exercises the travel-line editor's picture handling against the backend store reachable through
 * the inherited backend field. The publish test seeds a saved draft in preferences with one top
 * picture, one bottom picture and text fields. It then publishes the draft with helpers shared
 * with the travel goods test and compares three things with the local files: the stored product
 * row, the stored upload bytes and the bytes served at each returned address. The grid test fills
 * the grid to its maximum by calling the picture selector's config callbacks directly, deletes one
 * picture and checks that saving keeps the remaining seven in order. Pictures come from a seeded
 * generator, so each run writes the same bytes.
 */
package com.example.tata_shop;

import static com.example.tata_shop.ui.travel.TravelGoodsTest.newLine;
import static com.example.tata_shop.ui.travel.TravelGoodsTest.page;
import static com.example.tata_shop.ui.travel.TravelGoodsTest.products;
import static com.example.tata_shop.ui.travel.TravelGoodsTest.publish;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.example.tata_shop.adapter.XdGridImageAdapter;
import com.example.tata_shop.base.App;
import com.example.tata_shop.utils.PrefUtils;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;

/** Pictures picked into the editor's grid, kept in drafts, uploaded through Qiniu and served by the CDN. */
public class ImagesTest extends AppTest {

    /**
     * Writes 2048 pseudo-random bytes into the app's cache directory. java.util.Random with a
     * given seed always produces the same sequence, and different seeds (1 and 2, or the loop
     * index) make each picture's content distinct, so received bytes can be matched to one file.
     */
    private static File picture(String name, int seed) throws Exception {
        byte[] bytes = new byte[2048];
        new java.util.Random(seed).nextBytes(bytes);
        File f = new File(App.context.getCacheDir(), name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    /**
     * Sets the sandbox path to the file's own path and marks the entry as JPEG, matching what the
     * grid test's copy callback records after the selector copies a pick.
     */
    private static LocalMedia media(File f) {
        LocalMedia m = LocalMedia.generateLocalMedia(App.context, f.getPath());
        m.setMimeType("image/jpeg");
        m.setSandboxPath(f.getPath());
        return m;
    }

    @Test
    public void publishUploadsTheDraftsPicturesAndPostsTheirAddresses() throws Exception {
        File top = picture("top.jpg", 1), bottom = picture("bottom.jpg", 2);
        // Each list key gets exactly one entry, so each product field is expected to hold a single
        // address.
        PrefUtils.putListData("travel_top_banner", Collections.singletonList(media(top)));
        PrefUtils.putListData("travel_bottom_content", Collections.singletonList(media(bottom)));
        String[][] draft = {{"travel_title", "江南水乡三日游"}, {"travel_label", "水乡,美食"}, {"travel_content", "乌篷船、古桥与评弹"},
                {"travel_cost_content", "含住宿两晚"}, {"travel_buy_rule", "提前三天预订"}};
        // The text fields are stored before the editor opens, so the editor opened next works from
        // this saved draft.
        for (String[] kv : draft) PrefUtils.putParameter(kv[0], kv[1]);

        Activity list = products();
        Activity editor = newLine(list, "普通线路");
        publish(editor);
        // Publishing is asynchronous; the editor finishing marks the point after which the stored
        // row is checked.
        waitUntil(editor::isFinishing);

        JsonObject p = backend.store.find("lx_products", "title", "江南水乡三日游");
        assertEquals("含住宿两晚", p.get("cost").getAsString());
        assertEquals("1", p.get("tg").getAsString());
        for (String[] field : new String[][]{{"img", top.getPath()}, {"dec_img", bottom.getPath()}}) {
            String url = p.get(field[0]).getAsString();
            assertTrue(url, url.matches("http://cdn\\.travelshop\\.example/pic_\\d+\\.jpg"));
            JsonObject stored = backend.store.find("qiniu_files", "key", url.substring(url.lastIndexOf('/') + 1));
            byte[] sent = Files.readAllBytes(new File(field[1]).toPath());
            // The upload is kept base64-encoded; decoded, it must equal this field's own file, so
            // swapping the top and bottom pictures would fail because their seeds differ.
            assertArrayEquals(sent, Base64.getDecoder().decode(stored.get("data").getAsString()));
            // Fetching the address checks that the served bytes match as well; try-with-resources
            // closes the stream.
            try (InputStream in = new URL(url).openStream()) {
                assertArrayEquals(sent, in.readAllBytes());
            }
        }
        // An empty title shows the draft was cleared after a successful publish.
        assertEquals("", PrefUtils.getParameter("travel_title"));

        // Runs the list's onResume as when the finished editor uncovers it; the new row is looked
        // for only after that.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        rowWith(list, "江南水乡三日游").performClick();
        Activity detail = next(list);
        // The detail screen loads asynchronously, so the test waits for exactly one picture view
        // in llPics.
        waitUntil(() -> ((ViewGroup) detail.findViewById(R.id.llPics)).getChildCount() == 1);
        assertEquals("乌篷船、古桥与评弹", ((android.widget.TextView) detail.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void pickedPicturesShowInTheGridAndStayInTheDraft() throws Exception {
        Activity list = products();
        Activity editor = newLine(list, "普通线路");
        RecyclerView grid = page(editor, 0).findViewById(R.id.recyclerTop);
        // An empty grid holds a single item: the cell that opens the picker.
        assertEquals(1, grid.getAdapter().getItemCount());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the library ignores a tap within 0.6 s of the device's start
        // A RecyclerView has no child views until it is laid out, hence laidOut before getChildAt.
        laidOut(grid).getChildAt(0).performClick();
        // The selector activity is not run. Instead, the test takes the SelectorConfig the library
        // registered and plays the user's side through its callbacks.
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        SelectorConfig picker = SelectorProviders.getInstance().getSelectorConfig();

        // the user picks 8 pictures (the maximum); the library copies each into the sandbox
        ArrayList<LocalMedia> picked = new ArrayList<>();
        // maxSelectNum is the picker's limit, 8 by the assertion below. For each pick, the
        // configured uri-to-file engine copies the file and its callback stores the sandbox path
        // on the entry, as the library does before returning results.
        for (int i = 0; i < picker.maxSelectNum; i++) {
            LocalMedia m = LocalMedia.generateLocalMedia(App.context, picture("p" + i + ".jpg", i).getPath());
            picker.uriToFileTransformEngine.onUriToFileAsyncTransform(App.context, m.getPath(), m.getMimeType(), (src, sandbox) -> m.setSandboxPath(sandbox));
            picked.add(m);
        }
        // onResult delivers the list to the editor as if the user had confirmed the selection.
        picker.onResultCallListener.onResult(picked);
        assertEquals(8, grid.getAdapter().getItemCount()); // no add cell at the maximum
        assertTrue(new File(picked.get(0).getSandboxPath()).exists());

        // After the first picture is deleted, the second one is expected to lead the list.
        String second = picked.get(1).getSandboxPath();
        laidOut(grid).getChildAt(0).findViewById(R.id.xd_del).performClick();
        // Deleting one of eight leaves seven pictures, so the add cell comes back at position 7,
        // the end of the grid.
        assertEquals(XdGridImageAdapter.TYPE_CAMERA, grid.getAdapter().getItemViewType(7));

        // Saving asks for confirmation in a dialog. After the editor closes, a new line of the
        // same kind is opened, which reads the saved draft back.
        click(editor, R.id.tvSave);
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存");
        editor.finish();
        Activity again = newLine(list, "普通线路");
        ArrayList<LocalMedia> kept = ((XdGridImageAdapter) ((RecyclerView) page(again, 0).findViewById(R.id.recyclerTop)).getAdapter()).getData();
        assertEquals(7, kept.size());
        // The kept list starts with the former second picture, so the deletion removed the first
        // entry and the order was kept.
        assertEquals(second, kept.get(0).getSandboxPath());
    }
}
