/*
 * Acts as a lazy factory: each instance holds a fixed id, and invoke, the Function0 entry point,
 * switches on it to build or fetch one object. Ids 0 to 28 each have their own case, covering a
 * GPIO list adapter, task builders, device actions, a disk cache, fetcher and decoder lists, and
 * policy observers and receivers. Any other id yields an MmsObserver. Most cases construct a new
 * object on every call, while ids 2 and 16 return shared INSTANCE objects.
 */
package app.gpio;

import android.os.StatFs;

import com.selrador.mdm.R;
import com.selrador.mdm.module.config.annotation.action.A2;
import com.selrador.mdm.module.config.annotation.action.A3;
import com.selrador.mdm.module.config.annotation.action.A5;
import com.selrador.mdm.module.func.gpio.GpioDebugActivity;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import app.cache.SizedDiskCache;
import app.common.AppRegistry;
import app.decode.DecoderLoaderTarget;
import app.defaults.SharedDefaults;
import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;
import okio.FileSystem;
import okio.Path;
import kotlin.ranges.RangesKt;
import kotlin.sequences.SequencesKt;
import app.monitor.AutoTimeObserver;
import app.monitor.BluetoothPolicyHandler;
import app.monitor.DataConnectionObserver;
import app.monitor.DevelopmentSettingsObserver;
import app.monitor.LocationReceiver;
import app.monitor.MmsObserver;
import app.monitor.NfcReceiver;
import app.monitor.PackagePolicyListener;
import app.monitor.SmsObserver;
import app.monitor.WlanApPolicyHandler;
import app.net.FetcherFactory;
import app.net.FetcherLoaderTarget;
import kotlin.reflect.KProperty;

import app.state.StateHolder;
import app.task.MineRepository;
import app.task.RequestBuilder;
import app.task.ServiceFactory;
import app.task.TaskBuilder;
import app.value.DefaultValue;

public final class ProviderFactory implements Function0 {
    /**
     * Chooses the branch of invoke; it is set once in the constructor and never changes, so one
     * instance always takes the same case.
     */
    public final int id;

    /**
     * No range check is made: an id outside 0 to 28, including a negative one, is accepted and
     * later falls to the default branch.
     */
    public ProviderFactory(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0: {
                // touches the activity class so its static state is initialized
                KProperty[] properties = GpioDebugActivity.$$delegatedProperties;
                return new GpioAdapter(R.layout.view_item_gpio_layout, null);
            }
            case 1:
                return new StateHolder();
            case 2:
                return DefaultValue.INSTANCE;
            case 3:
                return new ServiceFactory();
            case 4:
                return new TaskBuilder();
            case 5:
                return new RequestBuilder();
            case 6:
                return A2.establishVpnAction();
            case 7:
                return A2.lockDeviceAction();
            case 8:
                return A2.wipeDeviceAction();
            case 9:
                return A2.shutdownDeviceAction();
            case 10:
                return A2.rebootDeviceAction();
            case 11:
                return A3.clearAutoStartApps();
            case 12:
                return A5.clearNetworkBlacklist();
            case 13:
                return A5.clearNetworkWhitelist();
            case 14:
                return new MineRepository();
            case 15: {
                FileSystem fileStore = FileSystem.SYSTEM;
                // The cache lives in a fixed subdirectory of the system temp directory, and
                // maxSize starts at the 10485760-byte floor.
                Path directory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("coil3_disk_cache");
                long maxSize = 10485760L;
                // If anything in this block throws, for example StatFs on a path it cannot read,
                // maxSize stays at the value set above.
                try {
                    File file = directory.toFile();
                    // The boolean result of mkdir is ignored, so a directory that already exists
                    // is fine; only the last path segment is created.
                    file.mkdir();
                    String absolutePath = file.getAbsolutePath();
                    StatFs fs = new StatFs(absolutePath);
                    // Block size times block count is the volume's total capacity, not its free
                    // space. A 1 GiB volume gives 0.02 × 1073741824 = 21474836 bytes, which is
                    // kept. A 64 GiB volume gives about 1374389534, clamped to 262144000. A 256
                    // MiB volume gives 5368709, raised to 10485760.
                    long blockCountLong = fs.getBlockCountLong();
                    // 2% of the volume, kept between 10 MB and 250 MB
                    maxSize = RangesKt.coerceIn((long) (0.02 * (fs.getBlockSizeLong() * blockCountLong)), 10485760L,
                            262144000L);
                } catch (Exception e) {
                    // keep the minimum size
                }
                // The cache gets the computed size, the system file system and the resolved
                // directory, whether or not the sizing succeeded.
                return new SizedDiskCache(maxSize, fileStore, directory);
            }
            case 16:
                return SharedDefaults.INSTANCE;
            case 17: {
                // Every call builds a separate client with default OkHttp settings.
                OkHttpClient client = new OkHttpClient.Builder().build();
                return new FetcherFactory(client);
            }
            case 18: {
                Iterator iterator;
                // Building the list is wrapped so that any Throwable surfaces as a
                // ServiceConfigurationError carrying the same message, with the original as its
                // cause.
                try {
                    iterator = Arrays.asList(new FetcherLoaderTarget[]{new FetcherLoaderTarget()}).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                // The iterator is drained through a sequence into a list holding exactly one
                // FetcherLoaderTarget, which is then passed to AppRegistry.freeze.
                return AppRegistry.freeze(SequencesKt.toList(SequencesKt.asSequence(iterator)));
            }
            case 19: {
                Iterator iterator;
                try {
                    // The array is empty, so the list handed to freeze holds no decoder targets.
                    iterator = Arrays.asList(new DecoderLoaderTarget[0]).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                return AppRegistry.freeze(SequencesKt.toList(SequencesKt.asSequence(iterator)));
            }
            case 20:
                return new PackagePolicyListener();
            case 21:
                return new DevelopmentSettingsObserver();
            case 22:
                return new DataConnectionObserver();
            case 23:
                return new NfcReceiver();
            case 24:
                return new LocationReceiver();
            case 25:
                return new WlanApPolicyHandler();
            case 26:
                return new BluetoothPolicyHandler();
            case 27:
                return new AutoTimeObserver();
            case 28:
                return new SmsObserver();
            default:
                // Reached for id 29 and for every id not matched above.
                return new MmsObserver();
        }
    }
}
