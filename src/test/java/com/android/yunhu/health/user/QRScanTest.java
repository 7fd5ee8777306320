/*
 * Opens the scan screen from the home tab's scan icon, then feeds it text through ZXingView's test
 * hook or through a picture from the album. It checks which page opens, which toast shows, and
 * server state such as bound doctors. The app's own codes are built by Base64-encoding JSON after
 * the open-app address. Album pictures are drawn with ZXing's QRCodeWriter and written as PNG into
 * the screen's cache. openScan keeps the home tab's view in a field, so Main is launched once per
 * test and later scans reuse it.
 */
package com.android.yunhu.health.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.android.yunhu.health.user.module.home.view.HomeFragment;
import com.android.yunhu.health.user.module.main.view.MainActivity;
import com.android.yunhu.health.user.module.qrscan.view.QRScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solvavex.android.arch.lib.base.utils.KVUtil;

import example.healthapp.server.ApiServer;
import example.healthapp.server.ServerState;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Scanning a QR code from the home page's scan icon: camera or album, torch, and what each code opens. */
@RunWith(RobolectricTestRunner.class)
public class QRScanTest {
    /**
     * An app code for a pay bill; reading it opens PAY_PAGE, which carries the same order_sn and
     * order_type.
     */
    private static final String BILL = code("{\"type\":\"patient_pay\",\"order_sn\":\"SN20210601001\",\"order_type\":\"2\"}");
    private static final String PAY_PAGE =
            "http://h5.health-app.example/mjkc-newMall/index.html#/scanCodePay?order_sn=SN20210601001&order_type=2";

    @Rule
    public final AppDriver app = new AppDriver();
    /**
     * Set by the first openScan of a test and reused by later ones, so Main is not launched again.
     */
    private View home;

    @Test
    public void aDoctorCodeBindsTheDoctorAndOpensTheirPage() {
        ServerState.User user = app.logIn("13800138000");
        QRScanActivity scan = openScan();
        // A doctor code carries the doctor's uid and a unique code; both must reach the server's
        // doctor_info query.
        camera(scan).readByCameraForTest(code("{\"type\":\"doctor_info\",\"doctor_uid\":\"30002\",\"unique_code\":\"qr7731\"}"));

        AppDriver.idleUntil(scan::isFinishing);
        assertEquals("http://h5.health-app.example/mjkc-clinic/index.html#/doctorDetail?doctor_uid=30002", AppDriver.openedPage());
        assertEquals("绑定医生成功", ShadowToast.getTextOfLatestToast());
        // bound_doctors maps a user id to that user's set of doctor ids; exactly one doctor is
        // bound.
        assertEquals(Collections.singleton(30002L), app.server.state().bound_doctors.get(user.id));
        AppDriver.idleUntil(() -> !app.server.calls("doctor/doctor_info").isEmpty());
        ApiServer.Call info = app.server.calls("doctor/doctor_info").get(0);
        // The query string is the failure message, so a mismatch shows what was actually sent.
        assertTrue(info.query, info.query.contains("doctor_uid=30002") && info.query.contains("unique_code=qr7731"));
    }

    @Test
    public void anUnknownDoctorIsRefusedAndScanningGoesOnASecondLater() {
        app.logIn("13800138000");
        QRScanActivity scan = openScan();
        camera(scan).readByCameraForTest(code("{\"type\":\"doctor_info\",\"doctor_uid\":\"39999\",\"unique_code\":\"qr0001\"}"));
        // settle lets the refused bind and its toast complete before checking that the screen
        // stayed open and nothing was bound.
        app.settle();
        assertEquals("医生不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());
        assertTrue(app.server.state().bound_doctors.isEmpty());

        // A read right after the refusal is ignored and the screen stays. After the main looper
        // idles for one second, the same code is accepted and opens the pay page.
        camera(scan).readByCameraForTest(BILL);
        assertFalse(scan.isFinishing()); // not spotting yet
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        camera(scan).readByCameraForTest(BILL);
        assertTrue(scan.isFinishing());
        assertEquals(PAY_PAGE, AppDriver.openedPage());
    }

    @Test
    public void otherTextOpensNothingAndAnAppLinkOpensItsPage() {
        QRScanActivity scan = openScan();
        camera(scan).readByCameraForTest("http://www.example.com/hello");
        // Idling runs any pending start, so a null next activity means the plain link opened
        // nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(scan.isFinishing());
        // Back closes this scan screen before the next one is opened from home.
        scan.findViewById(R.id.btnTopBarBack).performClick();

        QRScanActivity again = openScan();
        camera(again).readByCameraForTest("https://api.health-app.example/activity/spring?from=qr");
        // An address on the app's api host is opened directly as a page, and the scan screen
        // finishes.
        assertTrue(again.isFinishing());
        assertEquals("https://api.health-app.example/activity/spring?from=qr", AppDriver.openedPage());
    }

    @Test
    public void anAlbumPictureWithoutACodeIsRefusedAndOneWithACodeIsRead() throws Exception {
        QRScanActivity scan = openScan();
        // A blank picture has no code to find, so parsing fails with a toast and scanning stays
        // open.
        pickFromAlbum(scan, picture(scan, "blank.png", null));
        assertEquals("解析失败", ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());

        pickFromAlbum(scan, picture(scan, "bill.png", BILL));
        assertTrue(scan.isFinishing());
        assertEquals(PAY_PAGE, AppDriver.openedPage());
    }

    @Test
    public void theTorchTurnsOnAndOff() {
        QRScanActivity scan = openScan();
        TextView torch = scan.findViewById(R.id.btnOpenLight);
        torch.performClick();
        assertTrue(camera(scan).isFlashlightOnForTest());
        assertEquals("轻触关闭手电筒", torch.getText().toString());
        torch.performClick();
        assertFalse(camera(scan).isFlashlightOnForTest());
        assertEquals("轻触打开手电筒", torch.getText().toString());
    }

    // ---- steps ----------------------------------------------------------------------------------

    /** The scan screen, from the scan icon of Main's home tab (Main as a later start opens it, once a test). */
    private QRScanActivity openScan() {
        // Only the first call per test launches Main and finds the home tab's view.
        if (home == null) {
            KVUtil.instance.putBoolean("IS_FIRST_INSTALL", false);
            ActivityController<MainActivity> main = AppDriver.launch(MainActivity.class);
            app.settle();
            // The tab host is the fragment in R.id.content; among its child fragments, the
            // HomeFragment's view holds the scan icon.
            Fragment tabs = main.get().getSupportFragmentManager().findFragmentById(R.id.content);
            for (Fragment tab : tabs.getChildFragmentManager().getFragments()) {
                if (tab instanceof HomeFragment) home = tab.getView();
            }
        }
        // Camera and storage are granted before every open, so the camera preview and the album
        // pick start without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Drains every queued start, so the follow below sees only the scan screen this tap starts
        // and not Main's earlier starts or previously opened pages.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        home.findViewById(R.id.imgScan).performClick();
        return AppDriver.follow(QRScanActivity.class);
    }

    private static ZXingView camera(QRScanActivity scan) {
        return scan.findViewById(R.id.zxingview);
    }

    /** A code of the app's own: its JSON in Base64 after the open-app address. */
    private static String code(String json) {
        // The JSON is turned into UTF-8 bytes and Base64-encoded, then put after the "?" of the
        // open-app address, as the scanner expects for the app's own codes.
        return "http://open.health-app.example/openApp/index.html?"
                + Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    /** A PNG picture of the QR code of this text, or a blank one for null. */
    private static File picture(Activity screen, String name, String text) throws Exception {
        // new BitMatrix(240) is a 240 by 240 square with no bit set. The loop turns set bits black
        // and unset bits white, so null gives an all-white picture.
        BitMatrix code = text == null ? new BitMatrix(240) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        File file = new File(screen.getCacheDir(), name);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Album (top right), and the album (another app) hands back the picture. */
    private static void pickFromAlbum(QRScanActivity scan, File picture) {
        // The top-right text button opens the album. The pick must be the next activity started
        // for a result, and RESULT_OK with the file Uri hands the picture to the scan screen.
        scan.findViewById(R.id.btnTopBarTextRight).performClick();
        ShadowActivity screen = shadowOf(scan);
        Intent pick = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }
}
