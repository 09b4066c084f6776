// Stand-in for BGAQRCode-Android's QRCodeView.Delegate under the name CloneChildActivity implements (the library is not served).
package scan;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/** What the clone screen hears from its scan view: the decoded text. */
public interface ScanDelegate extends QRCodeView.Delegate {
    void handleScanResult(String result);

    @Override
    default void onScanQRCodeSuccess(String result) {
        handleScanResult(result);
    }
}
