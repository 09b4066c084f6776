/*
 * Turns sensor events into three readings: altitude from the barometer, bearing in whole degrees
 * from the rotation vector, and linear acceleration from the accelerometer after a low-pass
 * gravity estimate, averaged into averageMotion. An event is handled only if the matching sensor
 * field is non-null, and any exception while handling it is swallowed. stop unregisters each
 * sensor separately and clears registered, so it acts once per registration.
 */
package app.identifier;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

public final class SensorHelper implements SensorEventListener {
    public Sensor accelSensor = null;       // 加速度传感器
    /**
     * 线性加速度
     */
    public double linearX = 0.0D;
    public double linearY = 0.0D;
    public double linearZ = 0.0D;
    /**
     * Must hold three elements before the first accelerometer event; otherwise
     * updateLinearAcceleration throws and onSensorChanged silently drops the event.
     */
    public double[] gravity; // 重力向量
    public volatile double motionSum = 0.0d;     // 运动平均值累积
    public long sampleCount = 0;      // 运动平均值样本数
    public double averageMotion = 0.0d; // 运动平均值
    public long lastSampleTime = 0; // 上次样本时间戳
    public Handler handler = null;

    public boolean registered = false;
    public SensorManager sensorManager = null;
    public Sensor pressureSensor = null;   // 气压计
    public Sensor rotationSensor = null; // 旋转向量传感器
    public float bearing = 0.0f;

    public double altitude = 0;
    public SensorHelper() {
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event != null) {
            try {
                int sensorType = event.sensor.getType();
                if (sensorType != Sensor.TYPE_PRESSURE) {
                    if (sensorType != 11) { // TYPE_ROTATION_VECTOR (旋转向量)
                        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                            if (this.accelSensor != null) {
                                float[] values = event.values.clone();// = { x, y, z }
                                updateLinearAcceleration(values);
                            }
                        }
                    } else if (this.rotationSensor != null) {
                        // 将旋转向量转换为旋转矩阵
                        float[] rotationMatrix = new float[9];
                        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values.clone());

                        // 从旋转矩阵提取方位角
                        float[] orientation = new float[3];
                        SensorManager.getOrientation(rotationMatrix, orientation);

                        // 转换为角度 (0-360)
                        float azimuth = (float) Math.toDegrees(orientation[0]);
                        this.bearing = azimuth;
                        // getOrientation gives azimuth in radians from -π to π, so the degrees
                        // range from -180 to 180. Values that are not positive get 360 added, and
                        // the result is floored. Example: -90.4 becomes 269.6, then 269, and
                        // exactly 0 becomes 360.
                        if (!(azimuth > 0)) {
                            azimuth += 360;
                        }

                        this.bearing = (float) Math.floor(azimuth);
                    }
                } else if (this.pressureSensor != null) {
                    float pressure = event.values.clone()[0];
                    // Altitude is computed against the standard sea-level pressure constant, not a
                    // local reference pressure.
                    final float altitude = SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, pressure);
                    // Truncates toward zero to two decimals: 123.456 becomes 12345, then 123.45.
                    this.altitude = (float) ((long) (altitude * 100.0) / 100.0);
                }
            } catch (Throwable tx) {
            }
        }
    }

    // 阻尼系数，值越大越平滑
    private static final float ALPHA = 0.8f; // 阻尼系数 (0.0-1.0)
    private static final float BETA = 1.0F - ALPHA; // 1.0-alpha
    private static final long SAMPLE = 100L; // 检测周期时间(ms)
    /**
     * Low-pass filter: gravity keeps 80% of its old value and takes 20% of the new reading, and
     * what remains of the reading is the linear part. Example: gravity 9.8 and a reading of 10.8
     * give gravity 10.0 and linear 0.8.
     */
    public void updateLinearAcceleration(float[] values) {
        // 计算去除重力后的线性加速度
        this.gravity[0] *= ALPHA;
        this.gravity[0] += BETA * values[0];

        this.gravity[1] *= ALPHA;
        this.gravity[1] += BETA * values[1];

        this.gravity[2] *= ALPHA;
        this.gravity[2] += BETA * values[2];

        this.linearX = values[0] - this.gravity[0];
        this.linearY = values[1] - this.gravity[1];
        this.linearZ = values[2] - this.gravity[2];

        // 计算向量运动长度
        final long currentTime = System.currentTimeMillis();
        // A magnitude is counted only when at least 100 ms of wall-clock time has passed since the
        // last counted sample. After 30 counted samples averageMotion becomes their mean and the
        // sums restart, so it updates about every 3 s at most.
        boolean stable = (currentTime - this.lastSampleTime) < SAMPLE;
        if (!stable) {
            double motionLen = Math.sqrt(this.linearX * this.linearX + this.linearY * this.linearY + this.linearZ * this.linearZ);
            this.sampleCount++;
            this.lastSampleTime = currentTime;

            this.motionSum += motionLen;

            if (this.sampleCount >= 30) {
                this.averageMotion = this.motionSum / this.sampleCount;

                this.motionSum = 0.0d;
                this.sampleCount = 0;
            }
        }
    }

    public final void stop() {
        // Does nothing unless a manager exists and registered is set. The flag is cleared first,
        // and each unregister has its own try, so one failure does not stop the others.
        if (this.sensorManager != null && this.registered) {
            this.registered = false;

            try {
                if (this.pressureSensor != null) {
                    this.sensorManager.unregisterListener(this, this.pressureSensor);
                }
            } catch (Throwable th) {
            }
            try {
                if (this.rotationSensor != null) {
                    this.sensorManager.unregisterListener(this, this.rotationSensor);
                }
            } catch (Throwable th) {
            }
            try {
                if (this.accelSensor != null) {
                    this.sensorManager.unregisterListener(this, this.accelSensor);
                }
            } catch (Throwable th) {
            }
        }
    }
}
