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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.logging.BaseScreen;
import app.serialtest.SerialAutoTestFragment;
import app.serialtest.TransferStats;

/** The serial port assistant over the serial stand-in, which loops what is sent back as received. */
@RunWith(RobolectricTestRunner.class)
public class SerialPortTest {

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

    /** J83: text goes out and comes back as text, hex as hex; the sent text lands in the history and the save file. */
    @Test
    public void sendsAndReceivesTextAndHexAndSavesThem() throws Exception {
        SerialPortActivity screen = openPort();
        ActivitySerialPortBinding binding = screen.getBinding();
        binding.hexSend.setChecked(false);
        binding.hexReceive.setChecked(false);
        binding.save2File.setChecked(true);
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
        StandInBackend.waitFor(() -> saved.length() == 8);
        byte[] bytes = Files.readAllBytes(saved.toPath());
        assertEquals("hello", new String(bytes, 0, 5, StandardCharsets.UTF_8));

        StandInBackend.waitFor(() -> rows("SELECT cmd FROM SerialHistoryCmd") == 2);
        assertEquals(2, rows("SELECT cmd FROM SerialHistoryCmd WHERE cmd IN ('hello', '0102ff')"));

        // Clearing empties the received list and its count.
        binding.clearReceive.performClick();
        assertEquals(0, screen.adapter.getData().size());
        assertEquals("", binding.tvReceiveCount.getText().toString());
    }

    /** J84: the self test sends framed packets on a timer; every frame looped back passes its checksum and counts. */
    @Test
    public void autoTestCountsSentAndReceivedFrames() throws Exception {
        SerialPortActivity screen = openPort();
        shadowOf(screen).clickMenuItem(R.id.actionTest);
        shadowOf(Looper.getMainLooper()).idle();
        SerialAutoTestFragment test = (SerialAutoTestFragment) screen.getSupportFragmentManager().findFragmentByTag(screen.getLocalClassName());
        FragmentSerialAutoTestBinding binding = test.getBinding18();
        binding.inputHeader.setText("AA");
        binding.inputFooter.setText("55");
        binding.inputLength.setText("8");
        binding.inputInterval.setText("400");
        binding.inputTime.setText("1");
        binding.modeGroup.check(R.id.modeSelf);
        binding.startOrStop.performClick();
        TransferStats[] stats = new TransferStats[1];
        StandInBackend.waitFor(() -> (stats[0] = (TransferStats) ((androidx.lifecycle.LiveData) test.getViewModel().state.logData).getValue()) != null && stats[0].successCount >= 2);
        binding.startOrStop.performClick();
        assertTrue(stats[0].totalCount >= 2);
        assertTrue(stats[0].successCount >= 2);
        assertEquals(screen.getString(R.string.start), binding.startOrStop.getText().toString());
    }
}
