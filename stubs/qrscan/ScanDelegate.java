// Stand-in for BGAQRCode-Android's QRCodeView.Delegate under the name DeviceRegisterCameraActivity implements (the library is not served).
package qrscan;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/** What the camera register screen hears from its scan view: the decoded text. */
public interface ScanDelegate extends QRCodeView.Delegate {
    void onScanResult(String result);

    @Override
    default void onScanQRCodeSuccess(String result) {
        onScanResult(result);
    }
}
