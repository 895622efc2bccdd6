/*
 * Runs the media flows end to end under Robolectric against a stub server: photo upload through
 * the picker and its preview, buying a private photo with and without balance, video and voice
 * certification with a later edit, and an avatar that is picked, cropped and uploaded. Every test
 * begins with start(), which resets the install, the fake media store, permissions and the shared
 * SimpleInterestImgList, then seeds the logged-in user. Screens are followed one at a time as they
 * open. When a child finishes, returnResult hands its result to the parent, innermost screen
 * first. settle and idleUntil advance the main looper so posted work and dialogs catch up before
 * the next tap.
 */
package com.chat.vt.vidtalk.ui.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.chat.baselib.utils.SpUtils;
import com.chat.mediapicker.ClipActivity;
import com.chat.mediapicker.Microphone;
import com.chat.mediapicker.PickerActivity;
import com.chat.mediapicker.TakePhotoActivity;
import com.chat.mediapicker.TestMediaStore;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.TestApp;
import com.chat.vt.vidtalk.base.SimpleInterestImgList;
import com.chat.vt.vidtalk.ui.image.activity.ShowBigImgActivity;
import com.chat.vt.vidtalk.ui.image.activity.ShowImgActivity;
import com.chat.vt.vidtalk.ui.image.activity.UpdateImgActivity;
import com.chat.vt.vidtalk.ui.my.activity.AuthenticationActivity;
import com.chat.vt.vidtalk.ui.space.activity.OtherSpaceActivity;
import com.chat.vt.vidtalk.ui.userinfo.activity.UserInfoActivity;
import com.chat.vt.vidtalk.ui.videovoice.activity.PlayMyVideoActivity;
import com.chat.vt.vidtalk.ui.videovoice.activity.TranscribeActivity;
import com.chat.vt.vidtalk.ui.videovoice.activity.UpdateVideoActivity;
import com.chat.vt.vidtalk.ui.videovoice.activity.UpdateVoiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import com.google.gson.JsonObject;

import stubserver.MediaApi;
import stubserver.StubServer;
import stubserver.User;

/**
 * Photos, private-photo purchase, video and voice certification, and the picker with its preview and crop.
 * Media come from the phone's media store (TestMediaStore); the microphone writes AMR frames.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Microphone.class)
public class MediaTest {
    /**
     * Passed to TestMediaStore.add to mark each seeded file as a picture or a video.
     */
    private static final int IMAGE = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
    private static final int VIDEO = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;

    /**
     * Two pictures are seeded, both are picked and previewed, and they are sent with one caption.
     * The server must then hold both files byte for byte, and reopening the grid must list two
     * entries.
     */
    @Test
    public void uploadedPhotosAreListed() {
        StubServer server = TestApp.server();
        User tom = start(server);
        Activity main = TestApp.loginAs(tom);
        // A real picture: its bytes of 0x80 and above must reach the server unchanged.
        File a = TestMediaStore.add(main, "a.jpg", IMAGE, png());
        TestMediaStore.add(main, "b.jpg", IMAGE, "photo-b".getBytes());

        ShowImgActivity.jumpShowImgActivity(main, 1, 1);
        Activity grid = TestApp.next();
        click(grid, R.id.title_send_btn);
        Activity update = TestApp.next();
        assertTrue(update instanceof UpdateImgActivity);
        Activity picker = TestApp.next();
        RecyclerView cells = picker.findViewById(R.id.recycler_view);
        // The picker shows three cells for two seeded pictures, so position 0 is not a picture and
        // the picks are positions 1 and 2.
        TestApp.idleUntil(() -> cells.getAdapter().getItemCount() == 3);
        cell(cells, 1).performClick();
        cell(cells, 2).performClick();
        click(picker, R.id.preview);
        Activity preview = TestApp.next();
        // The preview counter reads first of the two picked items.
        assertEquals("1/2", text(preview, R.id.preview_title_tv));
        click(preview, R.id.preview_done_btn);
        // Results travel back in the reverse of the order the screens were stacked: preview to
        // picker, then picker to the upload form.
        returnResult(picker, preview);
        returnResult(update, picker);

        ((EditText) update.findViewById(R.id.private_img_et)).setText("Beach day");
        click(update, R.id.title_send_btn);
        TestApp.idleUntil(update::isFinishing);
        List<MediaApi.Photo> photos = MediaApi.photos(tom.id, MediaApi.PUBLIC_PHOTO);
        // On the server, index 0 holds b.jpg's bytes together with the caption, and index 1 holds
        // a.jpg's PNG.
        assertEquals(2, photos.size());
        assertEquals("Beach day", photos.get(0).content());
        assertArrayEquals("photo-b".getBytes(), MediaApi.file(photos.get(0).url()).bytes());
        // fileBytes reads the file exactly as the media store wrote it, so the comparison covers
        // every byte of the encoded picture.
        assertArrayEquals(fileBytes(a), MediaApi.file(photos.get(1).url()).bytes());

        // A second grid is opened, and it must load the two stored photos from the server.
        ShowImgActivity.jumpShowImgActivity(main, 1, 1);
        RecyclerView listed = TestApp.next().findViewById(R.id.show_img_recycler);
        TestApp.idleUntil(() -> listed.getAdapter().getItemCount() == 2 && listed.getAdapter().getItemViewType(0) != 0x555);
    }

    /**
     * A private photo is seeded for a second user, opened from that user's space, and bought twice
     * over. At zero balance the purchase is refused. After the balance is set to 100 the purchase
     * goes through and the price is charged once.
     */
    @Test
    public void privatePhotoIsBoughtOnlyWithBalance() {
        StubServer server = TestApp.server();
        User tom = start(server);
        User ann = server.seedUser(0, 25, "Ann", 2);
        MediaApi.Photo photo = MediaApi.addPhoto(server.url(), ann.id, MediaApi.PRIVATE_PHOTO, "p.jpg", "P".getBytes());
        Activity main = TestApp.loginAs(tom);
        OtherSpaceActivity.jumpOtherSpaceActivity(main, ann.id);
        Activity space = TestApp.next();
        // Waiting on the name text makes sure the space has loaded before its private photo tile
        // is clicked.
        TestApp.idleUntil(() -> "Ann".equals(text(space, R.id.other_space_name_tv)));
        click(space, R.id.other_space_private_pic1_layout);
        Activity big = TestApp.next();
        assertTrue(big instanceof ShowBigImgActivity);

        // No diamonds: the purchase is refused and the diamond offer opens.
        View image = bigImage(big);
        // tap is used instead of a bare performClick so the confirmation dialog gets its settle
        // time before it is read.
        tap(image);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((android.widget.TextView) confirm.findViewById(R.id.dialog_content_tv)).getText().toString()
                .contains("" + MediaApi.PRIVATE_PHOTO_PRICE));
        tap(confirm.findViewById(R.id.dialog_right_btn));
        // Waits for a dialog different from the confirmation that contains a recycler, which is
        // the diamond offer.
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().findViewById(R.id.recycler) != null);
        assertFalse(MediaApi.bought(tom.id, photo.id()));
        // Entry 0 of the shared SimpleInterestImgList must still have status 0 after the refusal;
        // later the test waits for status 1.
        assertEquals(0, SimpleInterestImgList.getInstance().getData(0).getStatus());

        // With diamonds the photo is bought and shown.
        tom.balance = 100;
        tap(image);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn));
        TestApp.idleUntil(() -> MediaApi.bought(tom.id, photo.id()));
        // For example, a price of 30 must leave 70, which proves exactly one charge.
        assertEquals(100 - MediaApi.PRIVATE_PHOTO_PRICE, tom.balance);
        TestApp.idleUntil(() -> SimpleInterestImgList.getInstance().getData(0).getStatus() == 1);
    }

    @Test
    public void videoAndVoiceCertificationAreUploaded() {
        StubServer server = TestApp.server();
        User tom = start(server);
        Activity main = TestApp.loginAs(tom);
        File video = TestMediaStore.add(main, "clip.mp4", VIDEO, "video-bytes".getBytes());
        // The clip's path is given a 32x32 frame at time 1 and a duration of 12000 ms in
        // Robolectric's metadata retriever, so reading the clip's first frame and length returns
        // these.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");

        // Video: pick, preview, upload with progress, describe, save.
        AuthenticationActivity.jumpAuthenticationActivity(main, -1, -1);
        Activity auth = TestApp.next();
        click(auth, R.id.my_skill_certification_btn);
        Activity upVideo = TestApp.next();
        assertTrue(upVideo instanceof UpdateVideoActivity);
        click(upVideo, R.id.update_video_add_video_btn);
        Activity picker = TestApp.next();
        RecyclerView cells = picker.findViewById(R.id.recycler_view);
        // There is one cell for the one seeded video. Clicking the cell body opens playback, while
        // the check layout inside the cell selects it.
        TestApp.idleUntil(() -> cells.getAdapter().getItemCount() == 1);
        cell(cells, 0).performClick();
        assertTrue(TestApp.next() instanceof PlayMyVideoActivity);
        cell(cells, 0).findViewById(R.id.media_item_check_layout).performClick();
        click(picker, R.id.done);
        returnResult(upVideo, picker);
        // Once the result is back, the add-video layout is gone and the player is shown. The
        // schedule text reading 100% shows the upload finished before saving.
        TestApp.idleUntil(() -> upVideo.findViewById(R.id.update_video_layout).getVisibility() == View.GONE);
        assertTrue(upVideo.findViewById(R.id.video_view).isShown());
        assertEquals("100%", text(upVideo, R.id.update_video_schedule_tv));
        ((EditText) upVideo.findViewById(R.id.update_video_content_et)).setText("My dance");
        click(upVideo, R.id.title_send_btn);
        TestApp.idleUntil(upVideo::isFinishing);
        JsonObject saved = MediaApi.media(tom.id, MediaApi.VIDEO_SHOW);
        assertArrayEquals("video-bytes".getBytes(), MediaApi.file(saved.get("filePath").getAsString()).bytes());
        // Besides the clip itself, videoFirstPath must name a file that exists on the server.
        assertNotNull(MediaApi.file(saved.get("videoFirstPath").getAsString()));
        assertEquals("My dance", saved.get("content").getAsString());
        // The stored time is the registered 12000 ms duration expressed in seconds.
        assertEquals(12, saved.get("time").getAsLong());

        // Voice: record, three pictures, text, upload.
        for (int i = 0; i < 4; i++) {
            TestMediaStore.add(main, "v" + i + ".jpg", IMAGE, ("voice-pic-" + i).getBytes());
        }
        AuthenticationActivity.jumpAuthenticationActivity(main, -1, -1);
        auth = TestApp.next();
        click(auth, R.id.my_voice_certification_btn);
        Activity upVoice = TestApp.next();
        assertTrue(upVoice instanceof UpdateVoiceActivity);
        record(upVoice);
        ((EditText) upVoice.findViewById(R.id.update_video_content_et)).setText("Hello there");
        click(upVoice, R.id.title_send_btn);
        // Sending with a recording but no pictures is refused with the three-picture toast, and
        // the form stays open until three are picked.
        assertEquals(upVoice.getString(R.string.toa_three_pic), ShadowToast.getTextOfLatestToast());
        pickImages(upVoice, 3);
        click(upVoice, R.id.title_send_btn);
        TestApp.idleUntil(upVoice::isFinishing);
        JsonObject voice = MediaApi.media(tom.id, MediaApi.VOICE_SHOW);
        // The recording reaches the server as a file whose name ends in .amr.
        assertTrue(MediaApi.file(voice.get("filePath").getAsString()).name().endsWith(".amr"));
        assertEquals(3, voice.getAsJsonArray("images").size());
        assertEquals("Hello there", voice.get("content").getAsString());

        // Edit it: drop a picture, add one, drop that one, add another.
        AuthenticationActivity.jumpAuthenticationActivity(main, 1, 1);
        auth = TestApp.next();
        click(auth, R.id.my_voice_certification_btn);
        Activity edit = TestApp.next();
        RecyclerView pics = edit.findViewById(R.id.update_voice_img_recycler);
        TestApp.idleUntil(() -> "Hello there".equals(text(edit, R.id.update_video_content_et)));
        // The original image at index 1 is remembered because deleting cell 0 moves it to the
        // front.
        String kept = voice.getAsJsonArray("images").get(1).getAsString();
        cell(pics, 0).findViewById(R.id.private_img_item_delete_btn).performClick();
        pickImages(edit, 1);
        // After the first delete and pick the cells are old 1, old 2, new, then the + tile, so
        // cell 2 is the newly picked picture. The final entry must keep three images, start with
        // the remembered one, and keep the same recording path.
        cell(pics, 2).findViewById(R.id.private_img_item_delete_btn).performClick();
        pickImages(edit, 1);
        click(edit, R.id.title_send_btn);
        TestApp.idleUntil(edit::isFinishing);
        JsonObject edited = MediaApi.media(tom.id, MediaApi.VOICE_SHOW);
        assertEquals(3, edited.getAsJsonArray("images").size());
        assertEquals(kept, edited.getAsJsonArray("images").get(0).getAsString());
        assertEquals(voice.get("filePath"), edited.get("filePath"));
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() {
        StubServer server = TestApp.server();
        User tom = start(server);
        Activity main = TestApp.loginAs(tom);
        TestMediaStore.add(main, "me.png", IMAGE, png());
        click(main, R.id.main_my_btn);
        TestApp.idleUntil(() -> "Tom".equals(text(main, R.id.me_tv_name)));
        click(main, R.id.me_rel_info);
        Activity info = TestApp.next();
        assertTrue(info instanceof UserInfoActivity);

        click(info, R.id.user_info_icon_btn);
        Activity picker = TestApp.next();
        assertTrue(picker instanceof PickerActivity);
        RecyclerView cells = picker.findViewById(R.id.recycler_view);
        // Two cells for one seeded picture: position 0 is the camera tile and position 1 is
        // me.png.
        TestApp.idleUntil(() -> cells.getAdapter().getItemCount() == 2);
        // The camera tile opens the camera screen.
        cell(cells, 0).performClick();
        // The camera start is read from the application's queue of started activities, and only
        // its target class is checked.
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TakePhotoActivity.class.getName(), camera.getComponent().getClassName());
        // A picture goes to the crop; its square comes back as the pick.
        cell(cells, 1).performClick();
        Activity clip = TestApp.next();
        assertTrue(clip instanceof ClipActivity);
        // Waits until the crop view has been laid out with a nonzero width, then settles, before
        // the crop is posted.
        TestApp.idleUntil(() -> clip.findViewById(R.id.clip_clip_view).getWidth() > 0);
        settle();
        click(clip, R.id.clip_post_btn);
        // The crop screen must finish with RESULT_OK. Passing that result to the picker must
        // finish the picker as well.
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        returnResult(picker, clip);
        assertTrue(picker.isFinishing());
        returnResult(info, picker);
        TestApp.idleUntil(() -> info.getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()));

        // The stub user's icon must become a stored file whose path contains clip_, with
        // iconStatus 0. A second click on the avatar must then show the head-image-auditing toast.
        TestApp.idleUntil(() -> tom.iconStatus == 0 && tom.icon.contains("clip_"));
        assertNotNull(MediaApi.file(tom.icon));
        settle();
        click(info, R.id.user_info_icon_btn);
        assertEquals(info.getString(R.string.head_image_auditing), ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    private static User start(StubServer server) {
        // Grants storage, camera and microphone permissions up front so none of the flows is
        // stopped by a request. It empties the shared SimpleInterestImgList obtained through
        // getInstance before seeding the user.
        TestApp.freshInstall();
        TestMediaStore.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        SimpleInterestImgList.getInstance().setData(new java.util.ArrayList<>());
        return server.seedUser(1, 30, "Tom", 1);
    }

    /** Records a few seconds in the recorder screen and keeps it. */
    private static void record(Activity form) {
        click(form, R.id.update_video_add_video_btn);
        Activity rec = TestApp.next();
        assertTrue(rec instanceof TranscribeActivity);
        View button = rec.findViewById(R.id.voice_popup_transcribe_view);
        // Two ACTION_DOWN presses bracket the wait for the timer to read 3s.
        touch(button);
        TestApp.idleUntil(() -> text(rec, R.id.voice_popup_time_tv).equals("3s"));
        touch(button);
        click(rec, R.id.voice_popup_right_btn);
        // The recorder must finish with result code 200 before its result is passed to the form.
        assertEquals(200, shadowOf(rec).getResultCode());
        returnResult(form, rec);
    }

    /** Taps the "+" tile of the voice form and picks the first n pictures shown. */
    private static void pickImages(Activity form, int n) {
        RecyclerView pics = form.findViewById(R.id.update_voice_img_recycler);
        TestApp.idleUntil(() -> pics.getAdapter().getItemCount() > 0);
        // The + tile is the last cell, so its position is the item count minus one.
        cell(pics, pics.getAdapter().getItemCount() - 1).performClick();
        Activity picker = TestApp.next();
        RecyclerView cells = picker.findViewById(R.id.recycler_view);
        TestApp.idleUntil(() -> cells.getAdapter().getItemCount() > n);
        // Picks start at position 1 because position 0 of the picker is the camera tile. For
        // example, n = 3 clicks cells 1, 2 and 3, which is why the wait needs more than n cells.
        for (int i = 1; i <= n; i++) {
            cell(cells, i).performClick();
        }
        click(picker, R.id.done);
        returnResult(form, picker);
    }

    private static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN at (1, 1) is dispatched, with no ACTION_UP. The event is recycled
        // after dispatch.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0);
        v.dispatchTouchEvent(down);
        down.recycle();
    }

    /** A tap, then half a second passes (a shown dialog holds posted work until its frame). */
    private static void tap(View v) {
        v.performClick();
        settle();
    }

    /** A tap on a view of the screen once earlier taps have settled. */
    private static void click(Activity a, int id) {
        // Settling before the click lets earlier posted work finish before the view is looked up.
        settle();
        TestApp.click(a, id);
    }

    private static void settle() {
        // Advances the main looper's clock by 500 ms, running anything posted or delayed within
        // that time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    private static View bigImage(Activity big) {
        TestApp.idleUntil(() -> big.findViewById(R.id.show_big_img) != null);
        return big.findViewById(R.id.show_big_img);
    }

    private static View cell(RecyclerView list, int position) {
        TestApp.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        // Once a holder is bound, the list settles, and the holder is then looked up again instead
        // of reusing the one found during the wait.
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void returnResult(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // Hands the child's starting intent, result code and result data to the parent. The
        // always-true idleUntil then lets the parent process the result.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        TestApp.idleUntil(() -> true);
    }

    private static String text(Activity a, int id) {
        // Fails with a ClassCastException if the id is not a TextView.
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /** A real 64x64 picture. */
    private static byte[] png() {
        // Fills a bitmap with a single color and returns its encoded PNG bytes rather than raw
        // pixels.
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static byte[] fileBytes(File f) {
        try {
            return java.nio.file.Files.readAllBytes(f.toPath());
        } catch (java.io.IOException e) {
            // An IOException is rethrown as an AssertionError, so a failed read fails the test.
            throw new AssertionError(e);
        }
    }
}
