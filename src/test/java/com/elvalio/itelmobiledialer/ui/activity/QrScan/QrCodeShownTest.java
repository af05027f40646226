package com.elvalio.itelmobiledialer.ui.activity.QrScan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Phone;

/** The QR screen's own code, as My Account's QR item opens it: it reads back as the signed-in user's number. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeShownTest {

    @Test
    public void theShownCodeCarriesTheUsersNumber() throws Exception {
        PreferenceDataManager.setUserName("8801711000661");
        Phone phone = new Phone();
        phone.start(new Intent(phone.app, QrGeneratorActivity.class));

        assertEquals("8801711000661", phone.text("tvUserSubtitle"));
        Bitmap code = ((BitmapDrawable) ((ImageView) phone.find("ivQrCode")).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertTrue(text, text.contains("phone=8801711000661"));
    }
}
