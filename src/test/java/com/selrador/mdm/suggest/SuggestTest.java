package com.selrador.mdm.suggest;

import static com.selrador.mdm.core.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selrador.mdm.R;
import com.selrador.mdm.core.StandInBackend;
import com.selrador.mdm.core.entity.SuggestEntity;
import com.selrador.mdm.core.entity.SuggestReplyEntity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.databinding.ActivitySuggestBinding;
import com.selrador.mdm.databinding.ActivitySuggestHistoryBinding;
import com.selrador.mdm.host.Device;
import com.selrador.mdm.module.suggest.view.SuggestActivity;
import com.selrador.mdm.module.suggest.view.SuggestDetailActivity;
import com.selrador.mdm.module.suggest.view.SuggestHistoryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.mdm.MdmBackend;

@RunWith(RobolectricTestRunner.class)
public class SuggestTest {

    @Rule
    public StandInBackend server = new StandInBackend();

    /** Submit sends title, content and, with "upload file" on, the screenshots to suggest/propose; the form is cleared. */
    @Test
    public void feedbackIsSubmittedWithItsPictures() throws Exception {
        MdmBackend.Device device = server.backend.register(MdmManager.getInstance().getMdmId(), "c1");
        File shots = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots");
        shots.mkdirs();
        Files.write(new File(shots, "shot.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});

        SuggestActivity screen = (SuggestActivity) Device.start("activity", SuggestActivity.class.getName());
        ActivitySuggestBinding binding = binding(screen);
        binding.title.setText("Scanner");
        binding.content.setText("The scanner stops after lunch");
        binding.uploadFile.setChecked(true);
        binding.submit.performClick();

        waitFor(() -> binding.content.getText().length() == 0);
        assertEquals(1, device.suggestions.size());
        JsonObject sent = device.suggestions.get(0);
        assertEquals("Scanner", sent.get("title").getAsString());
        assertEquals("The scanner stops after lunch", sent.get("content").getAsString());
        assertTrue(sent.get("files").getAsString().endsWith("shot.png"));
        assertEquals("", binding.title.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mdm_result_successful), ShadowToast.getTextOfLatestToast());
    }

    /** Rules: empty text is not sent, the screen asks for it; a refused submission keeps the text. */
    @Test
    public void emptyOrRefusedFeedbackKeepsTheForm() throws Exception {
        SuggestActivity screen = (SuggestActivity) Device.start("activity", SuggestActivity.class.getName());
        ActivitySuggestBinding binding = binding(screen);
        binding.title.setText("Only a title");
        binding.submit.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.input_required_parameters), ShadowToast.getTextOfLatestToast());

        // The server down: the request fails and the text stays for another try.
        server.backend.stop();
        binding.content.setText("and some content");
        binding.submit.performClick();
        waitFor(() -> !RuntimeEnvironment.getApplication().getString(R.string.input_required_parameters).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("and some content", binding.content.getText().toString());
        assertEquals("Only a title", binding.title.getText().toString());
    }

    /** The history lists this device's feedback from suggest/list; a tap opens the thread with it. */
    @Test
    public void historyListsTheFeedbackAndOpensOne() throws Exception {
        MdmBackend.Device device = server.backend.register(MdmManager.getInstance().getMdmId(), "c1");
        device.suggestions.add(suggestion("s1", "Battery drains"));
        device.suggestions.add(suggestion("s2", "Screen flickers"));

        SuggestHistoryActivity history = (SuggestHistoryActivity) Device.start("activity", SuggestHistoryActivity.class.getName());
        waitFor(() -> history.adapter.getData().size() == 2);
        assertEquals("Screen flickers", ((SuggestEntity) history.adapter.getData().get(1)).getContent());

        RecyclerView list = ((ActivitySuggestHistoryBinding) history.bindingProperty.getValue(history, SuggestHistoryActivity.PROPERTIES[0])).rvContent;
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SuggestDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("s2", ((SuggestEntity) opened.getParcelableExtra("KEY_EXTRA1")).getId());
    }

    /** The thread shows the replies from suggest/detail; a reply goes to suggest/reply and the thread reloads with it. */
    @Test
    public void threadShowsRepliesAndSendsOne() throws Exception {
        // The device's IMEIs as the start gives them: the reply, which carries none, must still find its thread.
        Device.ids();
        String mdmId = MdmManager.getInstance().getMdmId();
        MdmBackend.Device device = server.backend.register(mdmId, "c1");
        JsonObject stored = suggestion("s3", "Keyboard lags");
        JsonObject answer = new JsonObject();
        answer.addProperty("id", "s3");
        answer.addProperty("content", "Which app?");
        answer.addProperty("type", "1");
        stored.getAsJsonArray("replyList").add(answer);
        device.suggestions.add(stored);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuggestDetailActivity.class)
                .putExtra("KEY_EXTRA1", new SuggestEntity("s3", "Keyboard", "Keyboard lags", 1, mdmId, null, 0L));
        SuggestDetailActivity thread = Robolectric.buildActivity(SuggestDetailActivity.class, intent).setup().get();
        assertEquals("Keyboard lags", thread.getBinding().includeLayout.title.getText().toString());
        waitFor(() -> thread.adapter.getData().size() == 1);
        assertEquals("Which app?", ((SuggestReplyEntity) thread.adapter.getData().get(0)).getContent());

        thread.getBinding().input.setText("The mail app");
        thread.getBinding().send.performClick();
        waitFor(() -> thread.adapter.getData().size() == 2);
        assertEquals("The mail app", ((SuggestReplyEntity) thread.adapter.getData().get(1)).getContent());
        assertEquals("0", stored.getAsJsonArray("replyList").get(1).getAsJsonObject().get("type").getAsString());
        assertEquals("", thread.getBinding().input.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject suggestion(String id, String content) {
        JsonObject suggestion = new JsonObject();
        suggestion.addProperty("id", id);
        suggestion.addProperty("title", id);
        suggestion.addProperty("content", content);
        suggestion.addProperty("imei", MdmManager.getInstance().getMdmId());
        suggestion.addProperty("flag", 0);
        suggestion.addProperty("lastUpdateTime", 1_000L);
        suggestion.add("replyList", new JsonArray());
        return suggestion;
    }

    private static ActivitySuggestBinding binding(SuggestActivity screen) {
        return (ActivitySuggestBinding) screen.bindingProperty.getValue(screen, SuggestActivity.PROPERTIES[0]);
    }
}
