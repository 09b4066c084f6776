package com.selrador.mdm.serial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.selrador.mdm.R;
import com.selrador.mdm.core.StandInBackend;
import com.selrador.mdm.core.room.SerialHistoryCmd;
import com.selrador.mdm.databinding.ActivitySerialPortBinding;
import com.selrador.mdm.databinding.FragmentSerialAutoTestBinding;
import com.selrador.mdm.module.serial.SerialPortActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.logging.BaseScreen;
import app.serial.history.CmdListDialogFragment;
import app.serialtest.SerialAutoTestFragment;
import app.serialtest.SerialTestViewModel;
import app.serialtest.TransferStats;

/** The serial port assistant over the serial stand-in, which loops what is sent back as received. */
@RunWith(RobolectricTestRunner.class)
public class SerialPortTest {

    @Rule
    public final StandInBackend server = new StandInBackend();
    private ActivityController<SerialPortActivity> controller;

    @After
    public void closeScreen() {
        // Destroying the screen stops its save threads and closes the port.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int rows(String sql) {
        try (android.database.Cursor cursor = BaseScreen.database.query(sql, null)) {
            return cursor.getCount();
        }
    }

    private SerialPortActivity openPort() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SerialPortActivity.class);
        controller = Robolectric.buildActivity(SerialPortActivity.class, intent).setup();
        SerialPortActivity screen = controller.get();
        shadowOf(screen).clickMenuItem(R.id.setting);
        shadowOf(Looper.getMainLooper()).idle();
        screen.serialParamsFragment.getBinding().openSerial.performClick();
        StandInBackend.waitFor(() -> screen.serialManager.serialOpened());
        return screen;
    }

    /** Text goes out and comes back as text, hex as hex; the sent text lands in the history and the save file. */
    @Test
    public void sendsAndReceivesTextAndHexAndSavesThem() throws Exception {
        SerialPortActivity screen = openPort();
        ActivitySerialPortBinding binding = screen.getBinding();
        binding.hexSend.setChecked(false);
        binding.hexReceive.setChecked(false);
        binding.save2File.setChecked(true);
        binding.save2Log.setChecked(true);
        binding.etSent.setText("hello");
        binding.send.performClick();
        StandInBackend.waitFor(() -> screen.adapter.getData().size() == 1);
        assertEquals("hello", screen.adapter.getData().get(0));
        assertEquals("1", binding.tvReceiveCount.getText().toString());

        binding.hexSend.setChecked(true);
        binding.hexReceive.setChecked(true);
        binding.etSent.setText("0102ff");
        binding.send.performClick();
        StandInBackend.waitFor(() -> screen.adapter.getData().size() == 2);
        assertEquals("0102FF", screen.adapter.getData().get(1).toString().toUpperCase());

        File saved = new File(screen.getViewModel().saveThread.dataFile);
        // Both ways are saved, and the port loops back: hello twice, then 01 02 FF twice.
        StandInBackend.waitFor(() -> saved.length() == 16);
        byte[] bytes = Files.readAllBytes(saved.toPath());
        assertEquals("hello", new String(bytes, 0, 5, StandardCharsets.UTF_8));
        File log = new File(screen.getViewModel().saveThread.logFile);
        StandInBackend.waitFor(log::exists);
        assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("hello"));

        StandInBackend.waitFor(() -> rows("SELECT cmd FROM SerialHistoryCmd") == 2);
        assertEquals(2, rows("SELECT cmd FROM SerialHistoryCmd WHERE cmd IN ('hello', '0102ff')"));

        // Clearing empties the received list and its count.
        binding.clearReceive.performClick();
        assertEquals(0, screen.adapter.getData().size());
        assertEquals("", binding.tvReceiveCount.getText().toString());

        // The server's command list: a command picked from its group goes into the send box.
        HttpURLConnection admin = (HttpURLConnection) new URL("http://127.0.0.1:" + server.backend.port() + "/admin/serialCmds").openConnection();
        admin.setRequestMethod("POST");
        admin.setDoOutput(true);
        admin.getOutputStream().write("[{\"title\":\"GNSS\",\"cmdList\":[{\"name\":\"version\",\"cmd\":\"AT+VER\"}]}]".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, admin.getResponseCode());
        binding.selectCmd.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CmdListDialogFragment commands = (CmdListDialogFragment) screen.getSupportFragmentManager().findFragmentByTag(CmdListDialogFragment.class.getName());
        StandInBackend.waitFor(() -> commands.adapter.getData().size() == 1);
        commands.adapter.getOnItemClickListener().onItemClick(commands.adapter, binding.selectCmd, 0);
        commands.adapter.getOnItemClickListener().onItemClick(commands.adapter, binding.selectCmd, 1);
        assertEquals("AT+VER", binding.etSent.getText().toString());
    }

    /**
     * The auto test counts the frames the other end sends that pass their checksum, and logs
     * them. (Its timed self test is left out: on this host SystemClock.sleep does not wait, so the
     * send thread would not pace its sends.)
     */
    @Test
    public void autoTestCountsTheFramesThatPassTheirChecksum() throws Exception {
        SerialPortActivity screen = openPort();
        shadowOf(screen).clickMenuItem(R.id.actionTest);
        shadowOf(Looper.getMainLooper()).idle();
        SerialAutoTestFragment test = (SerialAutoTestFragment) screen.getSupportFragmentManager().findFragmentByTag(screen.getLocalClassName());
        FragmentSerialAutoTestBinding binding = test.getBinding18();
        binding.inputHeader.setText("AA");
        binding.inputFooter.setText("55");
        binding.inputLength.setText("2");
        binding.inputInterval.setText("100");
        binding.inputTime.setText("1");
        binding.modeGroup.check(R.id.modeReceive);
        // The start clears the log folder in the background: a file left there shows when that is done.
        File earlier = new File(app.device4.DeviceInfoHelper.getCacheFile(screen, "SerialPort"), "earlier.log");
        Files.write(earlier.toPath(), new byte[] {1});
        binding.startOrStop.performClick();
        assertEquals(screen.getString(R.string.stop), binding.startOrStop.getText().toString());
        StandInBackend.waitFor(() -> !earlier.exists());

        // Payload 01 02 with XOR 03 passes; 04 in place of the XOR fails. The second good frame comes in two pieces.
        screen.serialManager.sendHex("AA010203 55 AA010204 55 AA0102");
        screen.serialManager.sendHex("0355");
        TransferStats[] stats = new TransferStats[1];
        StandInBackend.waitFor(() -> (stats[0] = (TransferStats) ((androidx.lifecycle.LiveData) test.getViewModel().state.logData).getValue()).successCount == 2);
        assertEquals(2, stats[0].successCount);
        File log = new File(((app.serialtest.SerialLogThread) test.getViewModel().state.logThread).logFile);
        StandInBackend.waitFor(log::exists);
        assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("AA01020355"));

        binding.startOrStop.performClick();
        assertEquals(screen.getString(R.string.start), binding.startOrStop.getText().toString());
    }

    /** An empty frame (header then footer) and noise before a header: the good frame after them still counts. */
    @Test
    public void autoTestCountsAFrameAfterNoiseAndAnEmptyFrame() throws Exception {
        SerialPortActivity screen = openPort();
        SerialTestViewModel model = new SerialTestViewModel();
        model.state.header = new byte[] {(byte) 0xAA};
        model.state.footer = new byte[] {0x55};
        shadowOf(Looper.getMainLooper()).idle();
        screen.serialManager.addSerialListener(model);
        screen.serialManager.sendHex("AA55 07 AA010203 55");
        StandInBackend.waitFor(() -> ((TransferStats) ((androidx.lifecycle.LiveData) model.state.logData).getValue()).successCount == 1);
    }
}
