/*
 * Carries out the MDM shell subcommands and writes every result to the output writer of the shell
 * command that owns it. MdmShellCommand builds one handler around itself and calls one method per
 * command. The handler keeps only that shell reference. Device queries go through Android system
 * services and the core MDM singletons, while queryAi sends a chat request and streams the reply
 * as it arrives. Failures that printTopActivity and clearDeviceOwner do not catch reach the
 * caller, and queryAi rethrows its own through sneakyThrow.
 */
package mdm.shell;

import android.content.ComponentName;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.selrador.mdm.core.NativeFunc;
import com.selrador.mdm.core.impl.mdm.hook.MdmDeviceFunc;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import app.chat.model.ChatMessage;
import app.chat.model.ChatRequest;
import app.chat.model.ChatResponse;
import app.chat.model.DeltaPayload;

import util.AppUtils;
import util.JsonParser;

import app.context.AppContext;

import app.ipc.ExceptionLogger;

import retrofit2.Response;
import app.network.api.IoDispatchers;
import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

import text.StringUtils;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import app.util.functional.Failure;

public final class MdmCommandHandler {
    /**
     * Supplies the output writer and the command arguments; it is set once, in the constructor.
     */
    public final MdmShellCommand shell;

    public MdmCommandHandler(MdmShellCommand shellCommand) {
        Intrinsics.checkNotNullParameter(shellCommand, "shellCommand");
        this.shell = shellCommand;
    }

    /**
     * Prints the command list in Chinese. MdmShellCommand also shows this list for any name it
     * does not recognise.
     */
    public final void printHelp() {
        PrintWriter outPrintWriter = this.shell.getOutPrintWriter();
        outPrintWriter.println();
        outPrintWriter.println("MDM 15.3.5 支持如下指令:");
        outPrintWriter.println("help                 显示帮助信息");
        outPrintWriter.println("top-activity         显示当前栈顶Activity");
        outPrintWriter.println("clear-device-owner   取消MDM设备所有者");
        outPrintWriter.println("device-info          获取设备信息");
    }

    public final void printTopActivity() {
        // Asks for a single running task and takes the first one. An empty list makes get(0)
        // throw, and the command then ends in onCommand's catch.
        ComponentName componentName = AppUtils.getActivityManager().getRunningTasks(1).get(0).topActivity;
        MdmShellCommand mdmShellCommand = this.shell;
        if (componentName != null) {
            mdmShellCommand.getOutPrintWriter().println("包名:" + componentName.getPackageName());
            mdmShellCommand.getOutPrintWriter().println("类名:" + componentName.getClassName());
            return;
        }
        mdmShellCommand.getOutPrintWriter().println("没有获取到执行结果");
    }

    public final void clearDeviceOwner() {
        // The boolean picks the suffix, so a cleared owner prints 取消成功 and a refusal prints 取消失败.
        boolean clearDeviceOwner = MdmDeviceFunc.getInstance().clearDeviceOwner();
        this.shell.getOutPrintWriter().println("取消".concat(clearDeviceOwner ? "成功" : "失败"));
    }

    public final void queryAi() {
        try {
            // Builds a two-message chat: a system prompt that asks for Chinese-only replies, and
            // the user's question taken from the next shell argument.
            ChatMessage[] chatMessageArr = new ChatMessage[2];
            ChatMessage chatMessage = new ChatMessage(0);
            chatMessageArr[0] = chatMessage;
            chatMessage.setRole("system");
            chatMessage.setContent("只用中文回复");
            ChatMessage chatMessage2 = new ChatMessage(0);
            chatMessageArr[1] = chatMessage2;
            chatMessage2.setRole("user");
            chatMessage2.setContent(this.shell.getNextArg());
            ChatRequest chatRequest = new ChatRequest();
            chatRequest.setMessages(ArraysKt.asList(chatMessageArr));
            // Runs the request synchronously on the shell thread, with endpoint and credentials
            // from NativeFunc. Any status outside 2xx prints a refusal line and stops.
            Response<ResponseBody> execute = IoDispatchers.client().downloadFile(chatRequest, NativeFunc.getAiUrl(), NativeFunc.getAiAuth()).execute();
            if (!execute.raw().isSuccessful()) {
                this.shell.getOutPrintWriter().println("这问题回答不了");
                return;
            }
            // The body is read as a server-sent event stream, where each "data: {...}" line holds
            // one JSON chunk.
            ResponseBody responseBody = execute.body();
            if (responseBody != null) {
                // The finally block closes the body even when reading fails partway through.
                try {
                InputStream byteStream = responseBody.byteStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(byteStream));
                while (true) {
                    String readLine = bufferedReader.readLine();
                    // The end of the stream ends the answer.
                    if (readLine == null) {
                        break;
                    }
                    // Blank separator lines and the end marker carry no content
                    if (TextUtils.isEmpty(readLine) | TextUtils.equals(readLine, "data: [DONE]")) {
                        continue;
                    }
                    // A line that fails to parse is logged and skipped, so one bad chunk does not
                    // end the answer.
                    try {
                        // Strips the "data: " prefix before parsing. For example, "data:
                        // {"choices":[...]}" becomes the bare JSON object.
                        ChatResponse chatResponse = (ChatResponse) JsonParser.fromJson(ChatResponse.class, StringUtils.removePrefix(readLine, "data: "));
                        if (chatResponse != null) {
                            List<DeltaPayload> choices = chatResponse.getChoices();
                            if (choices != null) {
                                for (DeltaPayload deltaPayload : choices) {
                                    // Each delta is written and flushed right away, so the answer
                                    // appears piece by piece. No newline is added between pieces.
                                    this.shell.getOutPrintWriter().write(deltaPayload.getDelta().getContent());
                                    this.shell.getOutPrintWriter().flush();
                                }
                            }
                        }
                    } catch (Throwable th) {
                        ExceptionLogger.log(th);
                    }
                }
                } finally {
                    responseBody.close();
                }
            }
        } catch (Throwable th) {
            // Any other failure, such as an IOException from execute, leaves as an unchecked throw
            // and lands in onCommand's catch.
            throw sneakyThrow(th);
        }
    }

    /**
     * Prints the serial number, both IMEIs, the first ICCID, the build display string, the battery
     * level and the MEID, each on its own labelled line.
     */
    public final void printDeviceInfo() {
        String[] deviceId;
        String[] deviceId2;
        MdmShellCommand mdmShellCommand = this.shell;
        mdmShellCommand.getOutPrintWriter().println("SN号:" + Build.getSerial());
        PrintWriter outPrintWriter = mdmShellCommand.getOutPrintWriter();
        TelephonyManager telephonyManager = AppContext.getInstance().context.getSystemService(TelephonyManager.class);
        String str = null;
        // A missing IMEI slot reads as "unknown". Without a TelephonyManager the line becomes
        // "IMEI1:null".
        if (telephonyManager != null) {
            String imei = telephonyManager.getImei(0);
            if (imei == null) {
                imei = "unknown";
            }
            String imei2 = telephonyManager.getImei(1);
            deviceId = new String[]{imei, imei2 != null ? imei2 : "unknown"};
        } else {
            deviceId = null;
        }
        outPrintWriter.println("IMEI1:" + (deviceId != null ? deviceId[0] : null));
        PrintWriter outPrintWriter2 = mdmShellCommand.getOutPrintWriter();
        // The TelephonyManager lookup runs again for the second line, which prints index 1 of the
        // new pair.
        TelephonyManager telephonyManager2 = AppContext.getInstance().context.getSystemService(TelephonyManager.class);
        if (telephonyManager2 != null) {
            String imei3 = telephonyManager2.getImei(0);
            if (imei3 == null) {
                imei3 = "unknown";
            }
            String imei4 = telephonyManager2.getImei(1);
            deviceId2 = new String[]{imei3, imei4 != null ? imei4 : "unknown"};
        } else {
            deviceId2 = null;
        }
        outPrintWriter2.println("IMEI2:" + (deviceId2 != null ? deviceId2[1] : null));
        PrintWriter outPrintWriter3 = mdmShellCommand.getOutPrintWriter();
        Object obj;
        try {
            SubscriptionManager subscriptionManager = AppContext.getInstance().context.getSystemService(SubscriptionManager.class);
            List<SubscriptionInfo> activeSubscriptionInfoList = subscriptionManager != null ? subscriptionManager.getActiveSubscriptionInfoList() : null;
            String[] iccIds;
            if (activeSubscriptionInfoList != null) {
                // A null ICCID is stored as an empty string, so the array stays in line with the
                // subscription list.
                ArrayList<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activeSubscriptionInfoList, 10));
                for (SubscriptionInfo subscriptionInfo : activeSubscriptionInfoList) {
                    String iccId = subscriptionInfo.getIccId();
                    if (iccId == null) {
                        iccId = "";
                    }
                    arrayList.add(iccId);
                }
                iccIds = arrayList.toArray(new String[0]);
            } else {
                iccIds = null;
            }
            // Only the first active subscription is shown. An empty list makes index 0 throw, and
            // a null list prints "ICCID:null".
            obj = iccIds != null ? iccIds[0] : null;
        } catch (Throwable th) {
            // The logger's return value takes the place of the ICCID. When that value is a
            // Failure, 无 is printed instead.
            obj = ExceptionLogger.log(th);
        }
        boolean z = obj instanceof Failure;
        Object obj2 = obj;
        if (z) {
            obj2 = "无";
        }
        outPrintWriter3.println("ICCID:" + String.valueOf(obj2));
        mdmShellCommand.getOutPrintWriter().println("系统版本:" + Build.DISPLAY);
        mdmShellCommand.getOutPrintWriter().println("电池电量:" + MdmManager.getInstance().getBatteryPercent());
        PrintWriter outPrintWriter4 = mdmShellCommand.getOutPrintWriter();
        StringBuilder sb = new StringBuilder("MEID:");
        String meid = AppUtils.getTelephonyManager().getMeid();
        // A null MEID and an empty MEID both print 无.
        if (meid != null && meid.length() != 0) {
            str = meid;
        }
        sb.append(str != null ? str : "无");
        outPrintWriter4.println(sb.toString());
    }

    // Rethrows checked exceptions such as IOException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast is unchecked, so the original throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write "throw sneakyThrow(th)".
        throw (T) thrown;
    }
}
