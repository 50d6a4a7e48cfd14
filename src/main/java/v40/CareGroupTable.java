package v40;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * A page of PullNewQrActivity: the QR code of the link the page is about (subclasses say which,
 * from the page's arguments), for another phone to scan.
 */
public abstract class CareGroupTable extends Fragment {

    private static final int QR_SIZE = 600;

    /** The link the QR code carries; null or empty shows no code. */
    protected abstract String getQrContent();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView qrView = new ImageView(inflater.getContext());
        qrView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String content = getQrContent();
        if (!TextUtils.isEmpty(content)) {
            qrView.setImageBitmap(createQrCode(content));
        }
        return qrView;
    }

    private static Bitmap createQrCode(String content) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            Bitmap bitmap = Bitmap.createBitmap(QR_SIZE, QR_SIZE, Bitmap.Config.RGB_565);
            for (int x = 0; x < QR_SIZE; x++) {
                for (int y = 0; y < QR_SIZE; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }
}
