package com.pelterio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelterio.pay.activity.FeedBackActivity;
import com.pelterio.pay.activity.FeedBackDetailsActivity;
import com.pelterio.pay.base.AppConstant;
import com.yanzhenjie.album.AlbumActivity;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/**
 * Jobs that stop at a photo: the feedback form with a picture and the chat's photo, and the avatar in
 * 设置. The test answers the system picker and camera that the album opens, as the system would, and checks
 * what the backend stand-in was sent. `mvn -B test -Dtest=PhotoJobsTest`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
public class PhotoJobsTest extends JobTest {
    @Test
    public void feedbackWithAPictureIsSubmittedAndShownInTheChat() throws Exception {
        AppDriver.track(AppDriver.signIn("13966000001"));
        // OpenVipActivity's tvHourPeople opens the chat for gold and diamond members
        Activity chat = AppDriver.track(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class))).get();
        AppDriver.click(chat, R.id.btnDetails);
        Activity form = AppDriver.open(FeedBackDetailsActivity.class).get();
        // one picture is attached, then two at once (each uploaded once), then the first is taken off again
        RecyclerView thumbs = form.findViewById(R.id.ivPushImg);
        for (int n = 1; n <= 2; n++) {
            AppDriver.pickFromGallery(form, R.id.ivSendImg, n);
            int count = n == 1 ? 1 : 3;
            AppDriver.await("uploaded pictures in the form", 10_000, () -> thumbs.isShown() && thumbs.getAdapter() != null
                    && thumbs.getAdapter().getItemCount() == count && thumbs.getChildCount() == count);
        }
        AppDriver.pump(500);
        assertEquals(3, thumbs.getAdapter().getItemCount());
        thumbs.getChildAt(0).findViewById(R.id.ivCloseUpImg).performClick();
        AppDriver.await("two pictures left in the form", 5_000, () -> thumbs.getAdapter().getItemCount() == 2);
        AppDriver.type(form.findViewById(R.id.etUserName), "李四");
        AppDriver.type(form.findViewById(R.id.etQues), "磅单照片看不清");
        AppDriver.type(form.findViewById(R.id.etUserPhone), "13966000001");
        AppDriver.click(form, R.id.btnSendMes);
        AppDriver.await("the form to close", 10_000, form::isFinishing);

        // the chat reloads and shows the question's picture in place of its text
        RecyclerView list = chat.findViewById(R.id.rclView);
        AppDriver.await("the picture in the chat", 10_000, () -> AppDriver.find(list, v -> v.getId() == R.id.ivUser1 && v.isShown()));
        JsonObject sent = feedback().get(0).getAsJsonObject();
        assertEquals("李四", sent.get("linkman").getAsString());
        assertTrue(sent.get("imgUrl").getAsString(), sent.get("imgUrl").getAsString().matches("http://cdn\\.example/upload/\\d+-[^,]+\\.png,http://cdn\\.example/upload/\\d+-[^,]+\\.png"));
    }

    @Test
    public void chatPhotoFromTheCameraIsSentAsAPicture() throws Exception {
        AppDriver.track(AppDriver.signIn("13966000002"));
        Activity chat = AppDriver.track(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class))).get();
        AppDriver.click(chat, R.id.ivImgSelector);
        AppDriver.clickText(AppDriver.dialogWith("上传图片").getWindow().getDecorView(), "拍一张照片");
        Activity album = AppDriver.open(AlbumActivity.class).get();
        // the app declares the camera permission, so the camera may be used only once the user grants it
        PermissionsRequest ask = shadowOf(album).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, ask.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        album.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent camera = AppDriver.await("the camera", 5_000, () -> shadowOf(album).getNextStartedActivity());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app writes the photo where it was asked to
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream o = album.getContentResolver().openOutputStream(out)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(album).receiveResult(camera, Activity.RESULT_OK, null);

        RecyclerView list = chat.findViewById(R.id.rclView);
        AppDriver.await("the photo in the chat", 10_000, () -> AppDriver.find(list, v -> v.getId() == R.id.ivUser1 && v.isShown()));
        String url = feedback().get(0).getAsJsonObject().get("imgUrl").getAsString();
        assertTrue(url, url.matches("http://cdn\\.example/upload/\\d+-.+\\.jpg"));
    }

    @Test
    public void avatarIsUploadedOnlyWhenAPictureIsPicked() throws Exception {
        Activity settings = AppDriver.settings(AppDriver.track(AppDriver.signIn("13966000003")).get());

        // the user backs out of the picker: nothing is uploaded (the avatar row takes one tap a second)
        AppDriver.pump(1100);
        AppDriver.click(settings, R.id.rlHead);
        AppDriver.pickPicture(false);
        AppDriver.pump(1100);
        assertEquals("", headImg());

        AppDriver.click(settings, R.id.rlHead);
        AppDriver.pickPicture(true);
        String url = AppDriver.await("the new avatar at the stand-in", 10_000, () -> headImg().isEmpty() ? null : headImg());
        assertTrue(url, url.startsWith("http://cdn.example/upload/"));
        // the avatar 设置 and 我的 load
        AppDriver.await("the signed-in user's new avatar", 5_000, () -> url.equals(AppConstant.USER_VO.getHead_img()));
    }

    // ---- steps ----

    private static JsonArray feedback() {
        return standIn("/member/service/selectPage").getAsJsonObject("data").getAsJsonArray("records");
    }

    private static String headImg() {
        return standIn("/v1/manage/user/info").getAsJsonObject("data").get("head_img").getAsString();
    }

    /** AppDriver.standIn for the waits, which take no checked exceptions. */
    private static JsonObject standIn(String path) {
        try {
            return AppDriver.standIn(path, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
