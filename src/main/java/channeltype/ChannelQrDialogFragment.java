/*
 * newInstance picks the link text once and keeps it in the fragment's arguments, so a re-created
 * dialog shows the same link. onCreateDialog encodes that text into a square bitmap and shows it
 * above the link text.
 */
package channeltype;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.vv51.mvbox.channel.create.channeltype.CreateChannelTypeData;

/**
 * The QR code of a channel's link, with the link under it: the link built from the channel's
 * domain and share id where the data has a domain, else the share id as given (the link pages pass
 * the whole link there).
 */
public class ChannelQrDialogFragment extends DialogFragment {

    private static final String KEY_LINK = "link";
    private static final int QR_SIZE = 600;

    public static ChannelQrDialogFragment newInstance(CreateChannelTypeData data) {
        ChannelQrDialogFragment fragment = new ChannelQrDialogFragment();
        Bundle args = new Bundle();
        // Either way the value is fixed here, so later changes to data do not reach the dialog.
        args.putString(KEY_LINK, TextUtils.isEmpty(data.getDefDomain()) ? data.getChannelShareId() : data.getShareLink());
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String link = requireArguments().getString(KEY_LINK);
        ImageView qrView = new ImageView(requireContext());
        // An empty link leaves the image empty but still sets the message, so the dialog opens
        // either way.
        if (!TextUtils.isEmpty(link)) {
            qrView.setImageBitmap(createQrCode(link));
        }
        return new AlertDialog.Builder(requireContext()).setView(qrView).setMessage(link).create();
    }

    private static Bitmap createQrCode(String content) {
        try {
            // QR_SIZE is 600, so the matrix and the bitmap are both 600 by 600, and each of the
            // 360,000 pixels is set one by one.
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
