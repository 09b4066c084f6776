/*
 * After one second, if the activity's QR view still exists, sets one of its fields, calls one of
 * its methods and, when its provider's check passes, registers the view for a preview frame.
 */
package app.camera

import com.selrador.mdm.core.device.register.DeviceRegisterCameraActivity
import kotlinx.coroutines.delay

class CameraPreviewStarter(private val activity: DeviceRegisterCameraActivity) {

    suspend fun start() {
        delay(1000)
        val qrCodeView = activity.qrView
        // 相机未销毁时，才重新显示相机扫码
        if (qrCodeView != null) {
            qrCodeView.މ = true
            qrCodeView.ԫ()
            // 关键代码，什么时候去触发相机保存画面，什么时候去分析 。
            // 开启图片分析的预览回调
            if (qrCodeView.މ) {
                val provider = qrCodeView.ކ
                if (provider.ԩ()) {
                    try {
                        // One-shot: only the next frame is delivered; failures are printed, not
                        // thrown.
                        qrCodeView.ޅ.setOneShotPreviewCallback(qrCodeView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
